package net.sourceforge.rennonor.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.faces.FacesException;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceUnit;
import javax.persistence.Query;
import javax.transaction.UserTransaction;

import net.sourceforge.rennonor.persistence.reflect.ClassFieldIntrospector;

import org.apache.commons.logging.Log;

/**
 * This locator gets its EntityManager either from an EntityManagerFactory, set by injection or
 * setEmf, or directly through setEm.
 */
public class PersistenceServiceLocator implements IPersistenceServiceLocator {

	 private String persistenceUnitName;
	 private Log log;

	@PersistenceUnit
	private EntityManagerFactory emf;
	
	private EntityManager em;

	@Resource
	UserTransaction ut;

	static ClassFieldIntrospector introspector; 
	
	public PersistenceServiceLocator() {
		try {
			// Unless setIntrospector set one, the introspector is loaded by name. Any failure to
			// load or instantiate it aborts construction with a FacesException.
			if (introspector==null) {
				introspector=(ClassFieldIntrospector)Class.forName("net.sourceforge.rennonor.persistence.reflect.ClusterizedClassFieldIntrospector").newInstance();
			}
		
		} catch (Exception e) {
			throw new FacesException("Error BBDD",e);
		} 

	}

	@Override
	public boolean create(Serializable o) throws FacesException {
		try {
			this.getEntityManager().persist(o);
			// Runs only after persist returns. An exception from either step is wrapped in a
			// FacesException.
			getIntrospector().clearFieldValues(o);
			return true;
		} catch (Exception e) {
			throw new FacesException("Error BBDD",e);
		}
	}

	@Override
	public Serializable update(Serializable o) {
		return getEntityManager().merge(o);
	}

	@Override
	public boolean delete(Serializable o) {
		// remove needs a managed instance, so o is merged first. This lets a detached object
		// coming from the view be deleted.
		getEntityManager().remove(getEntityManager().merge(o));
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Serializable> getList(Serializable o) {
		Query q =createQuery(o);
		return q.getResultList();
	}

	@Override
	public Serializable find(Serializable pojo, Object id) {
		return getEntityManager().find(pojo.getClass(), id);
	}


	/**
	 * Operation used to convert any POJO into a JPA query. 
	 * @param o the POJO to retrieve its data received.
	 * @return Query modelled by bean instance 'o'
	 */
	public Query createQuery(Object o){
		return getJPAQueryFromObject(o);
	}

	/**	Basic implementation for converting any object in a query as we could use it in JPA. */	
	public Query getJPAQueryFromObject(Object o){
		// Selects the entity itself, filtered by every field value the introspector reports
		StringBuilder jpql = new StringBuilder("select distinct a from ").append(o.getClass().getSimpleName()).append(" a");
		List<Object> parameters = new ArrayList<Object>();

		Map<String,Object []> fields = introspector.getFieldValuesFromObject(o);
		int k=0;
		// When no fields are reported, no where clause is added and every instance of the entity
		// matches.
		for (Iterator<Map.Entry<String,Object []>> j=fields.entrySet().iterator();j.hasNext();k++){

			Map.Entry<String,Object []> field= j.next();
			String propertyName=field.getKey();
			// Index 1 of each introspector entry holds the field value used as the filter.
			Object value=field.getValue()[1];

			jpql.append(k==0 ? " where " : " and ");
			// Strings match case-insensitively with like, so wildcards in the value take effect;
			// other types use equality. Example: name "jo%" and age 30 give "... where
			// lower(a.name) like lower(?1) and a.age = ?2".
			if (!(value instanceof String)){
				jpql.append("a.").append(propertyName).append(" = ?").append(k+1);
			}else{
				jpql.append("lower(a.").append(propertyName).append(") like lower(?").append(k+1).append(")");
			}
			parameters.add(value);
		}
		
		Query query = getEntityManager().createQuery(jpql.toString());
		for (int i=0;i<parameters.size();i++){
			// Positional parameters count from 1 in the order they were appended, so i+1 lines up
			// with ?k+1 above.
			query.setParameter(i+1, parameters.get(i));
		}
		return query;	
	}
	
	public String getPersistenceUnitName() {
		return persistenceUnitName;
	}

	public void setPersistenceUnitName(String persistenceUnitName) {
		this.persistenceUnitName = persistenceUnitName;
	}

	private EntityManager getEntityManager() {
		// The factory is injected after construction, so the manager is created on first use
		if (em==null && getEntityManagerFactory()!=null) {
			// Once created, the manager is kept for the life of this locator. With no factory and
			// no setEm, this returns null and callers fail with NullPointerException.
			em=getEntityManagerFactory().createEntityManager();
		}
		return em;
	}


	private EntityManagerFactory getEntityManagerFactory() {
			return getEmf();
	}


	public EntityManagerFactory getEmf() {
		return emf;
	}


	public void setEmf(EntityManagerFactory emf) {
		this.emf = emf;
	}


	public EntityManager getEm() {
		return em;
	}


	public void setEm(EntityManager em) {
		this.em = em;
	}

	@SuppressWarnings("unused")
	private UserTransaction getUserTransaction() throws NamingException{
		return null;
	}


	public UserTransaction getUt() {
		return ut;
	}


	public void setUt(UserTransaction ut) {
		this.ut = ut;
	}


	@Override
	@SuppressWarnings("unchecked")
	public List<Object[]> getList(String query) {
		// Rows come back as arrays only when the select has several items. ComboDataProvider's
		// generated query selects two items, so each row is an array.
		return getEntityManager().createQuery(query).getResultList();
	}

	public ClassFieldIntrospector getIntrospector() {
		return introspector;
	}

	public static void setIntrospector(ClassFieldIntrospector introspector) {
		PersistenceServiceLocator.introspector=introspector;
	}
}
