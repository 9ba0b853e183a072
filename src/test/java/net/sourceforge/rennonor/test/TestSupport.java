/*
 * locator and rollback form a pair: each locator gets a new EntityManager with a begun
 * transaction, and rollback undoes and closes it, so no test leaves rows behind. faces installs a
 * Mockito FacesContext as the current instance.
 */
package net.sourceforge.rennonor.test;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.sourceforge.rennonor.persistence.PersistenceServiceLocator;

/**
 * Test helper: a PersistenceServiceLocator on an in-memory H2 database, inside a transaction that
 * the test rolls back, and a current FacesContext whose session map is a plain Map.
 */
public abstract class TestSupport extends FacesContext {

	/**
	 * Created on the first call to locator and shared by every later call, so the test persistence
	 * unit is read only once per JVM.
	 */
	private static EntityManagerFactory emf;

	public static PersistenceServiceLocator locator() {
		if (emf == null) {
			emf = Persistence.createEntityManagerFactory("test");
		}
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		PersistenceServiceLocator locator = new PersistenceServiceLocator();
		locator.setEm(em);
		return locator;
	}

	public static void rollback(PersistenceServiceLocator locator) {
		// The rollback comes before close, since the transaction belongs to that EntityManager.
		locator.getEm().getTransaction().rollback();
		locator.getEm().close();
	}

	public static void faces(String remoteUser) {
		FacesContext context = mock(FacesContext.class);
		ExternalContext external = mock(ExternalContext.class);
		Map<String, Object> session = new HashMap<String, Object>();
		when(context.getExternalContext()).thenReturn(external);
		when(external.getSessionMap()).thenReturn(session);
		when(external.getRemoteUser()).thenReturn(remoteUser);
		// setCurrentInstance is protected on FacesContext, hence this class extends it; being
		// abstract, it is never instantiated.
		setCurrentInstance(context);
	}
}
