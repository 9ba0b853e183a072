/*
 * Static helpers that log an exception and a related object at error level, with an optional
 * action label logged first, and then always throw a new IllegalStateException.
 */
package net.sourceforge.rennonor.jsf.support;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionHandler {
	
	/**
	 * Prevents instance creation
	 */
	private ExceptionHandler(){}

	public static void handleInvalidatingException(Exception e, Object object) {
		Log log=LogFactory.getLog(ExceptionHandler.class);
		log.error(e);
		log.error(object);
		throw new IllegalStateException();
	}

	public static void handleInvalidatingException(Exception e, Object object,
			String action) {
		Log log=LogFactory.getLog(ExceptionHandler.class);
		log.error(action);
		handleInvalidatingException(e,object);
	}

}
