/*
 * Builds JSF navigation outcomes from a DTO's runtime class: the prefix EDIT_ or SEARCH_ followed
 * by the lowercased simple class name.
 */
package net.sourceforge.rennonor.jsf.controller;

import java.io.Serializable;

/**
 * Utils to navigate from actions
 */
public final class NavigationUtils {

	private NavigationUtils(){}
	
	public static String getEditFormName(Serializable dto) {
		return "EDIT_"+getSimpleClassName(dto);
	}

	
	public static String getSearchFormName(Serializable dto) {
		return "SEARCH_"+getSimpleClassName(dto);
	}
	
	/**
	 * For a dto of class Person this gives "person", so the edit outcome is "EDIT_person".
	 */
	public static String getSimpleClassName(Serializable dto){
		return dto.getClass().getSimpleName().toLowerCase();
	}
	
}
