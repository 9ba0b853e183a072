package net.sourceforge.rennonor.persistence.reflect;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClassFieldIntrospector {

	protected Log log = LogFactory.getLog(this.getClass());

	@SuppressWarnings("unchecked")
	public Hashtable getPersistentMehods(Object entity) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		log.debug(" Evalutating object :" + entity); //$NON-NLS-1$
		// Only fields declared on the runtime class; inherited fields are not seen.
		Field[] campos = entity.getClass().getDeclaredFields();
		for (int i = 0; i < campos.length; i++) {
			if (campos[i].getAnnotation(javax.persistence.Column.class) != null) {

				log.debug(" Adding  field "	+ campos[i].getName() + " : " + campos[i].getType().toString().replace("class", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				table.put(campos[i].getName(), campos[i].getType().toString().replace("class", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return table;
	}


	/**
	 * Search criteria held by o: one entry per persistent field (as getPersistentMehods names it)
	 * whose value is neither null nor an empty String, valued {type name, field value}.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object[]> getFieldValuesFromObject(Object o) {
		Map<String, Object[]> values = new HashMap<String, Object[]>();
		Map<String, String> table = getPersistentMehods(o);
		try {
			for (Map.Entry<String, String> field : table.entrySet()) {
				Object value = PropertyUtils.getNestedProperty(o, field.getKey());
				if (value != null && !"".equals(value)) {
					values.put(field.getKey(), new Object[] { field.getValue(), value });
				}
			}
		} catch (Exception e) {
			log.error(e);
			throw new IllegalStateException(e);
		}
		return values;
	}

	/**
	 * Sets to null each persistent field of o that holds an empty String, as an untouched JSF
	 * input leaves it.
	 */
	@SuppressWarnings("unchecked")
	public void clearFieldValues(Object o) {
		Map<String, String> table = getPersistentMehods(o);
		try {
			for (String property : table.keySet()) {
				if ("".equals(PropertyUtils.getNestedProperty(o, property))) {
					PropertyUtils.setNestedProperty(o, property, null);
				}
			}
		} catch (Exception e) {
			log.error(e);
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getPersistentMehodTree(Object entity) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		log.debug(" Evalutating object :" + entity); //$NON-NLS-1$
		
		Field[] campos = getEntityPersistentFields(entity);
		
		for (int i = 0; i < campos.length; i++) {
			if (campos[i].getAnnotation(javax.persistence.Column.class) != null) {

				log.debug(" Adding  field "	+ campos[i].getName() + " : " + campos[i].getType().toString().replace("class", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// The value is the type name without the "class" prefix, e.g. "java.lang.String";
				// primitives give "int".
				table.put(campos[i].getName(), campos[i].getType().toString().replace("class", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$

			} else if (campos[i].getAnnotation(javax.persistence.ManyToOne.class) != null || campos[i].getAnnotation(javax.persistence.OneToOne.class) != null) {
				log.debug(" Evaluating field "+ campos[i].getName() + " : " + campos[i].getType().toString().replace("class", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				try {
					campos[i].setAccessible(true);
					Object o = campos[i].get(entity);
					// A null relation adds no keys.
					if (o != null) {
						Map<String, String> map = getPersistentMehodTree(o);
						for (String key : map.keySet()) {
							// Nested keys are dotted paths, e.g. "owner.name".
							table.put(campos[i].getName() + "." + key, map.get(key)); //$NON-NLS-1$
						}
					}
				}catch(Exception e) {
					// A failed read skips only this relation; the remaining fields are still
					// mapped.
					log.error(e);
					e.printStackTrace();
				}

			}
		}
		return table;
	}

	@SuppressWarnings("unchecked")
	private Field[] getEntityPersistentFields(Object entity) {
		Class cl = entity.getClass();
		Vector<Field> fi = new Vector<Field>();
		// Walks up while each class has @Entity or @MappedSuperclass; the first class without
		// either, even the runtime class itself, ends the walk. Subclass fields come before
		// inherited ones.
		while (cl.getAnnotation(javax.persistence.Entity.class) != null || cl.getAnnotation(javax.persistence.MappedSuperclass.class) != null) {
			fi.addAll(Arrays.asList(cl.getDeclaredFields()));
			cl = cl.getSuperclass();
		}
		
		for (Iterator<Field> it = fi.iterator();it.hasNext();) {
			Field f = it.next();
			// Only @Column, @Id, @ManyToOne or owning @OneToOne fields are kept; the mappedBy side of a
			// one-to-one is left out, as following it back would never end.
			javax.persistence.OneToOne oneToOne = f.getAnnotation(javax.persistence.OneToOne.class);
			if (f.getAnnotation(javax.persistence.Column.class) == null && f.getAnnotation(javax.persistence.Id.class) == null
					&& f.getAnnotation(javax.persistence.ManyToOne.class) == null && (oneToOne == null || !"".equals(oneToOne.mappedBy()))) {
				it.remove();
			}
		}
		
		return fi.toArray(new Field[]{});
	}
}
