package net.sourceforge.rennonor.persistence;

import java.io.Serializable;
import java.util.List;

import javax.faces.FacesException;

/**
 * Persistence operations used by the controllers and ComboDataProvider. PersistenceServiceFactory
 * supplies one shared instance. Query-by-example reads its criteria from an object of the entity
 * class. getList(String) returns a row array per result, in select-clause order.
 */
public interface IPersistenceServiceLocator {

	
	
	/**
	 * Operation used to write any new POJO to permanent store
	 * @param o the POJO object to write
	 * @return true if successfully operation performed
	 * @throws FacesException could be thrown by infrastructure or persistence layer.
	 */
	public abstract boolean create(Serializable o) throws FacesException;

	/**
	 * Operation used to update the POJO o
	 * @param o the POJO to update
	 * @return pojo's updated version
	 */
	public abstract Serializable update(Serializable o);

	/**
	 * Operation used to delete o from permanent store
	 * @param o 
	 * @return true if successfully operation performed
	 */
	public abstract boolean delete(Serializable o);

	/**
	 * Operation used to perform searches based on examples. 
	 * @param o criteria to search for (like query by example)
	 * @return list of elements that matches o type and fields when they aren't null.
	 */
	public abstract List<Serializable> getList(Serializable o);
	
	/**
	 * JPA query executor
	 * @param query the query to execute
	 * @return list of tuples which are array of object
	 */
	public abstract List<Object[]> getList(String query);

	/**
	 * Find any POJO from JPA. 
	 * @param o instance of the JPA POJO whose class is searched (the bean class).
	 * @param id the id to find
	 * @return bean instance modeling retrieved data. 
	 */
	public abstract Serializable find(Serializable o, Object id);

}
