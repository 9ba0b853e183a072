/*
 * Backs a query-by-example search form: the dto holds the criteria and is created from className
 * on first access, and the model wraps the list the persistence service returns for that dto.
 * getModel fills the model once, when it is first requested. search refills it from the current
 * dto, and cancel replaces the dto with a fresh instance before searching again.
 */
package net.sourceforge.rennonor.jsf.controller;

import java.io.Serializable;

import javax.faces.event.ActionEvent;
import javax.faces.model.ListDataModel;

import net.sourceforge.rennonor.jsf.bean.ExtendedListDataModel;
import net.sourceforge.rennonor.persistence.IPersistenceServiceLocator;
import net.sourceforge.rennonor.persistence.PersistenceServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SearchController implements a JSF MVC2 controller for the search form. A simple search would be:
 * <h:commandButton value="search" actionListener="#{myBean.search}">
 */
public class SearchController {

	Log log=LogFactory.getLog(getClass());
	protected Serializable dto;
	protected String className;
	protected ListDataModel model;
	protected IPersistenceServiceLocator persistenceService=PersistenceServiceFactory.createDefaultPersistenceSevice();

	public String preSearch(){
		return NavigationUtils.getSearchFormName(getDto());
	}
	
	public void search(ActionEvent e) {
		// getModel is evaluated before the argument, so while the model is still null this call
		// also creates the dto before the dto field is read.
		this.getModel().setWrappedData(persistenceService.getList(dto));
	}
	
	/**	Method that initialize the dto */
	protected void initDto() {
		try{
			dto=(Serializable)Class.forName(className).newInstance();
		}catch(Exception e){
			LogFactory.getLog(getClass()).error(" Error initializing bean, you mus set a valid class name in the faces config file, className is : "+className);
			LogFactory.getLog(getClass()).error(e);
			throw new IllegalStateException(e);
			
		}
	}
	
	/**
	 * Resets the search criteria and repeats the search.
	 */
	public void cancel(ActionEvent e) {
		initDto();
		// search does not read its event, so null is passed.
		this.search(null);
	}



	public Serializable getDto() {
		if(dto==null){
			initDto();
		}
		return dto;
	}


	public ListDataModel getModel() {
		if(model==null){
			model=new ListDataModel();
			model.setWrappedData(persistenceService.getList(getDto()));
		}
		return model;
	}


	public void setDto(Serializable dto) {
		this.dto = dto;
	}


	public String getClassName() {
		return className;
	}


	public void setClassName(String className) {
		this.className = className;
	}

	public void setModel(ExtendedListDataModel model) {
		this.model = model;
	}



}
