package net.sourceforge.rennonor.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.faces.FacesException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import net.sourceforge.rennonor.persistence.reflect.ClassFieldIntrospector;

import org.apache.commons.logging.Log;

/**
 * The default service. It is created with new, so no container injection fills em or ut: both are
 * looked up in JNDI on first use, the EntityManager through the web app's persistence-context-ref
 * named persistence/defaultPersistenceUnit. Writes run inside the UserTransaction.
 */
public class J2EEPersistenceServiceLocator implements IPersistenceServiceLocator {

	private static final String DEFAULT_PERSISTENCE_UNIT = "java:comp/env/persistence/defaultPersistenceUnit";

	Log log;

	@PersistenceContext
	private EntityManager em;
	
	@Resource
	UserTransaction ut;
	
	static ClassFieldIntrospector introspector; 
	

	public J2EEPersistenceServiceLocator() {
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
	public boolean create(Serializable o) throws FacesException{
		try  {
			getUserTransaction().begin();
			this.getEntityManager().persist(o);
			getUserTransaction().commit();
			// Runs only after persist returns. An exception from either step is wrapped in a
			// FacesException.
			getIntrospector().clearFieldValues(o);
			return true;
		} catch (Exception e) {
			throw rollback(e);
		}
	}


	@Override
	public Serializable update(Serializable o) {
		try {
			getUserTransaction().begin();
			Serializable merged = getEntityManager().merge(o);
			getUserTransaction().commit();
			return merged;
		} catch (Exception e) {
			throw rollback(e);
		}
	}


	@Override
	public boolean delete(Serializable o) {
		try {
			getUserTransaction().begin();
			// remove needs a managed instance, so o is merged first. This lets a detached object
			// coming from the view be deleted.
			getEntityManager().remove(getEntityManager().merge(o));
			getUserTransaction().commit();
		} catch (Exception e) {
			throw rollback(e);
		}
		return true;
	}

	/**
	 * Rolls back the transaction a failed write left open on this thread, if any, and wraps the
	 * failure.
	 */
	private FacesException rollback(Exception e) {
		try {
			if (getUserTransaction().getStatus() != Status.STATUS_NO_TRANSACTION) {
				getUserTransaction().rollback();
			}
		} catch (Exception rollbackFailure) {
			e.addSuppressed(rollbackFailure);
		}
		return new FacesException("Error BBDD",e);
	}


	@Override
	@SuppressWarnings("unchecked")
	public List<Serializable> getList(Serializable o) {
		Query q = createQuery(o);
		return q.getResultList();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<Object[]> getList(String query){
		return getEntityManager().createQuery(query).getResultList();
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

	private EntityManager getEntityManager() {
		if (em==null) {
			em=(EntityManager)lookup(DEFAULT_PERSISTENCE_UNIT);
		}
		return em;
	}

	private UserTransaction getUserTransaction(){
		if (ut==null) {
			ut=(UserTransaction)lookup("java:comp/UserTransaction");
		}
		return ut;
	}

	private Object lookup(String name) {
		try {
			return new InitialContext().lookup(name);
		} catch (NamingException e) {
			throw new FacesException("Error BBDD",e);
		}
	}

	public ClassFieldIntrospector getIntrospector() {
		return introspector;
	}
	/**
	 * Method to support customized field introspectors. By default the constructor instantiates a ClusterizedClassFieldIntrospector instance
	 * but you could write your own scheme for searching criteria to build paging widgets.
	 * @param introspector
	 */
	public static void setIntrospector(ClassFieldIntrospector introspector) {
		J2EEPersistenceServiceLocator.introspector=introspector;
	}

}
