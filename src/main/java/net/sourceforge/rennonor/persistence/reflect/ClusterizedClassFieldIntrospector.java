package net.sourceforge.rennonor.persistence.reflect;

import java.util.Hashtable;

/**
 * The introspector both locators load by default. Its persistent fields are those of
 * getPersistentMehodTree: inherited ones from @Entity/@MappedSuperclass parents too, and the
 * fields of related entities as dotted paths such as "owner.name".
 */
public class ClusterizedClassFieldIntrospector extends ClassFieldIntrospector {

	@SuppressWarnings("unchecked")
	@Override
	public Hashtable getPersistentMehods(Object entity) {
		return getPersistentMehodTree(entity);
	}
}
