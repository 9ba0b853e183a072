package net.sourceforge.rennonor.jsf.combo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.rennonor.persistence.IPersistenceServiceLocator;
import net.sourceforge.rennonor.persistence.PersistenceServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clase que la taglib utiliza para proveer items a los encoders.
 * la idea es configurar esta clase para que contenga una query JQL o una claseDto o un hashMap de k-v
 * El metodo getData se encarga de entregar segun los datos el HashMap.
 */
public class ComboDataProvider implements Serializable {

	HashMap<Object,Object> data=new HashMap<Object, Object>(); // Usado para el caso de que nos pasen un valor directo ejemplo : 'M','Hombre','F','Mujer'
	String idField="id";
	String nameField="name";
	/** Entity class used to build the query that loads the combo items */
	String className=null;
	boolean cached=false;
	String query=null;
	
	IPersistenceServiceLocator persistenceService;
	Log log=LogFactory.getLog(this.getClass());
	
	public ComboDataProvider()
	{
		persistenceService=PersistenceServiceFactory.createDefaultPersistenceSevice();
	}
	
	public HashMap getData() {
		
		// Cached data is reused only when an earlier load left at least one entry, so an empty
		// result is fetched again on every call.
		if(cached && data.size()>0)return data;
		
		if (this.query!=null)
		{
			log.debug(" Query : "+query);
			// A configured query takes priority over className. Each load replaces data with a new
			// map and does not add to the old one.
			this.transformResultToData(persistenceService.getList(query));
			return data;
		}
		
		if(this.className!=null)
		{
			// The generated query is stored in query, so later calls take the query branch above.
			// Changing className or nameField afterwards has no effect.
			query=createQueryFromName();
			log.debug(" Query : "+query);
			this.transformResultToData(persistenceService.getList(query));
		}
		
		return data;
	}


	/**
	 * Function to transform a resultSet into the Hash that combo need
	 * @param result
	 */
	private void transformResultToData(List<Object []>result)
	{
		data=new HashMap<Object, Object>();
		for (Object[] objects : result) {
			// Each row is keyed by its second column (the name) and maps to its first column (the
			// entity). When two rows share a name, only the last one is kept.
			data.put(objects[1],objects[0]);
		}
	}

	
	
	
	/**
	 * Method to generate a query from the class name and the name field
	 * @return
	 */
	private String createQueryFromName()
	{
		// Example: className "Person" and nameField "name" give " select a, a.name from Person a
		// ".
		return " select a, a."+nameField+" from "+className+" a ";
	}
	
	public void setData(HashMap data) {
		this.data = data;
	}

	public String getIdField() {
		return idField;
	}

	public void setIdField(String idField) {
		this.idField = idField;
	}

	public String getNameField() {
		return nameField;
	}

	public void setNameField(String nameField) {
		this.nameField = nameField;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

}
