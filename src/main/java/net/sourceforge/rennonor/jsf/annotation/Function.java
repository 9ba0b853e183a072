/*
 * Runtime-retained annotation with seven boolean flags, one each for search, list, create, read,
 * update, delete and unique.
 */
package net.sourceforge.rennonor.jsf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Function {
	public abstract boolean  search();
	public abstract boolean  list();
	public abstract boolean  create();
	public abstract boolean  read();
	public abstract boolean  update();
	public abstract boolean  delete();
	public abstract boolean  unique();
}
