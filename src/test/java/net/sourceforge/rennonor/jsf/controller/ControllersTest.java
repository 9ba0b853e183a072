/*
 * Tests the page-to-page controllers on two stored Person rows. EditController returns the edit
 * page's outcome from each pre-step and the search page's outcome after update or delete, while
 * SearchController filters its model by the fields set on its dto and shows all rows again after
 * cancel.
 */
package net.sourceforge.rennonor.jsf.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.sourceforge.rennonor.persistence.PersistenceServiceLocator;
import net.sourceforge.rennonor.test.Person;
import net.sourceforge.rennonor.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ControllersTest {

	PersistenceServiceLocator locator;

	@Before
	public void setUp() {
		locator = TestSupport.locator();
		locator.create(new Person("John", 30, "Madrid"));
		locator.create(new Person("Mary", 31, "Paris"));
	}

	@After
	public void tearDown() {
		TestSupport.rollback(locator);
	}

	@Test
	public void editControllerUpdatesAndDeletes() {
		EditController edit = new EditController();
		edit.setClassName(Person.class.getName());
		edit.persistenceService = locator;
		// For the Person class the outcome suffix is person.
		assertEquals("EDIT_person", edit.preCreate());
		assertTrue(edit.isEditable());

		Person mary = (Person) locator.getList(new Person("Mary", null, null)).get(0);
		edit.setDto(mary);
		assertEquals("EDIT_person", edit.preUpdate());
		mary.setName("Marion");
		assertEquals("SEARCH_person", edit.update());
		assertEquals(1, locator.getList(new Person("Marion", null, null)).size());

		assertEquals("EDIT_person", edit.preDelete());
		assertEquals("SEARCH_person", edit.delete());
		// find returns null once the row is deleted within the same transaction.
		assertNull(locator.find(new Person(), mary.getId()));
	}

	@Test
	public void searchControllerFiltersByItsDto() {
		SearchController search = new SearchController();
		search.setClassName(Person.class.getName());
		search.persistenceService = locator;
		assertEquals("SEARCH_person", search.preSearch());
		assertEquals(2, search.getModel().getRowCount());
		((Person) search.getDto()).setName("jo%");
		search.search(null);
		assertEquals(1, search.getModel().getRowCount());
		// cancel drops the criteria, and both rows are listed again.
		search.cancel(null);
		assertEquals(2, search.getModel().getRowCount());
	}
}
