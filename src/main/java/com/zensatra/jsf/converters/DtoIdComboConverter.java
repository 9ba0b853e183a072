package com.zensatra.jsf.converters;

import java.io.Serializable;
import java.lang.reflect.Field;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import net.sourceforge.rennonor.persistence.IPersistenceServiceLocator;
import net.sourceforge.rennonor.persistence.PersistenceServiceFactory;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Converts the entities of a select to their idField value and back: the text is converted to the
 * type of idField in className and the entity is fetched with the persistence service.
 */
public class DtoIdComboConverter implements Converter{
	String className;
	String idField;	
	IPersistenceServiceLocator persistenceService;
	Log log;	
	public DtoIdComboConverter() {
		persistenceService = PersistenceServiceFactory.createDefaultPersistenceSevice();
		log = LogFactory.getLog(getClass());
	}

	public Object getAsObject(FacesContext context, UIComponent component,
			String value) {
		// An empty value is the select's "no selection" item.
		if (value == null || value.length() == 0) {
			return null;
		}
		log.debug(" Converting " + value + " to " + className);
		try {
			Class type = Class.forName(className);
			Object id = ConvertUtils.convert(value, getField(type, idField).getType());
			return persistenceService.find((Serializable) type.newInstance(), id);
		} catch (ReflectiveOperationException e) {
			throw new ConversionException(e);
		}
	}

	public String getAsString(FacesContext context, UIComponent component,
			Object value) {
		if (value == null) {
			return "";
		}
		try {
			return ConvertUtils.convert(getField(value.getClass(), idField).get(value));
		} catch (IllegalAccessException e) {
			throw new ConversionException(e);
		}
	}



	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getIdField() {
		return idField;
	}

	public void setIdField(String idField) {
		this.idField = idField;
	}
	
	private Field getField(Class type,String name){
		// The field may be declared in a superclass, such as a @MappedSuperclass holding the id.
		for (Class c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				log.debug(" No field " + name + " in " + c);
			}
		}
		throw new ConversionException("No field " + name + " in " + type);
	}
}
