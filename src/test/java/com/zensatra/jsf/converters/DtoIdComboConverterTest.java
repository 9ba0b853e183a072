/*
 * Tests DtoIdComboConverter on a Person stored inside a rolled-back H2 transaction: an entity
 * turns into its id string and back into the same managed instance, null maps to an empty string
 * and back, and an id field the class lacks makes getAsObject throw ConversionException.
 */
package com.zensatra.jsf.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import net.sourceforge.rennonor.persistence.PersistenceServiceLocator;
import net.sourceforge.rennonor.test.Person;
import net.sourceforge.rennonor.test.TestSupport;

import org.apache.commons.beanutils.ConversionException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DtoIdComboConverterTest {

	PersistenceServiceLocator locator;
	DtoIdComboConverter converter = new DtoIdComboConverter();

	@Before
	public void setUp() {
		locator = TestSupport.locator();
		// The locator is set directly on the field rather than injected.
		converter.persistenceService = locator;
		converter.setClassName(Person.class.getName());
		converter.setIdField("id");
	}

	@After
	public void tearDown() {
		TestSupport.rollback(locator);
	}

	@Test
	public void roundTripsAnEntityThroughItsId() {
		Person john = new Person("John", 30, "Madrid");
		locator.create(john);
		String id = converter.getAsString(null, null, john);
		assertEquals(john.getId().toString(), id);
		// assertSame holds because the lookup runs in the same EntityManager that created the row,
		// whose persistence context hands back the instance it already manages.
		assertSame(john, converter.getAsObject(null, null, id));
		assertEquals("", converter.getAsString(null, null, null));
		assertNull(converter.getAsObject(null, null, ""));
	}

	@Test(expected = ConversionException.class)
	public void unknownIdFieldFails() {
		// Person has no field named code.
		converter.setIdField("code");
		converter.getAsObject(null, null, "1");
	}
}
