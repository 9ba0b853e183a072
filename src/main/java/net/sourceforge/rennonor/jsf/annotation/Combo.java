/*
 * Runtime-retained annotation carrying a class name, an id field, a name field and a query string.
 */
package net.sourceforge.rennonor.jsf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Combo {
	public abstract String idField();
	public abstract String nameField();
	public abstract String className();
	public abstract String query();
}
