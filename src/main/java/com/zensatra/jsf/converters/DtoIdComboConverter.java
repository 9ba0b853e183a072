package com.zensatra.jsf.converters;

import java.lang.reflect.Field;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import net.sourceforge.rennonor.persistence.IPersistenceServiceLocator;

import org.apache.commons.logging.Log;

public class DtoIdComboConverter implements Converter{
	String className;
	String idField;	
	IPersistenceServiceLocator persistenceService;
	Log log;	
	public DtoIdComboConverter() {
		throw new Error("Unresolved compilation problems: \n"
				+ "	The import org.apache.commons.beanutils cannot be resolved\n"
				+ "	ConversionException cannot be resolved to a type\n");
	}

	public Object getAsObject(FacesContext context, UIComponent component,
			String value) {
		throw new Error("Unresolved compilation problem: \n");

	}

	public String getAsString(FacesContext context, UIComponent component,
			Object value) {
		throw new Error("Unresolved compilation problem: \n");

	}



	public String getClassName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setClassName(String className) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getIdField() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setIdField(String idField) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	private Field getField(Class type,String name){
		throw new Error("Unresolved compilation problem: \n"
				+ "	ConversionException cannot be resolved to a type\n");

	}
}
