/*
 * Checks PersistenceServiceLocator's query by example and its create, update, delete and find
 * calls against three Person rows held in a transaction that tearDown rolls back.
 */
package net.sourceforge.rennonor.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.Serializable;
import java.util.List;

import net.sourceforge.rennonor.test.Person;
import net.sourceforge.rennonor.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PersistenceServiceLocatorTest {

	PersistenceServiceLocator locator;

	@Before
	public void setUp() {
		locator = TestSupport.locator();
		locator.create(new Person("John", 30, "Madrid"));
		locator.create(new Person("johanna", 40, "Paris"));
		locator.create(new Person("Mary", 30, "Madrid"));
	}

	@After
	public void tearDown() {
		TestSupport.rollback(locator);
	}

	private int count(String name, Integer age, String city) {
		return locator.getList(new Person(name, age, city)).size();
	}

	@Test
	public void searchByExample() {
		// The empty name and the null age and city add no criteria, so all three rows match.
		assertEquals("null and empty fields are ignored", 3, count("", null, null));
		// JO% matches the two names that start with jo in either case.
		assertEquals("strings match case-insensitively with like", 2, count("JO%", null, null));
		assertEquals("other types match by equality", 2, count(null, 30, null));
		assertEquals("criteria are joined with and", 1, count("jo%", 30, null));
		// city lives on the mapped superclass Party, so only inherited fields make it a criterion;
		// madrid in lower case still matches both Madrid rows.
		assertEquals("an inherited field is a criterion", 2, count(null, null, "madrid"));

		Person child = new Person("Tom", 5, null);
		// The parent is found by a lower-case name, which works only because strings match without
		// regard to case.
		child.setParent((Person) locator.getList(new Person("john", null, null)).get(0));
		locator.create(child);
		Person byParent = new Person();
		byParent.setParent(child.getParent());
		// Only the child has that parent, so one row matches.
		assertEquals("a related entity's fields are criteria", 1, locator.getList(byParent).size());
	}

	@Test
	public void createUpdateDeleteFind() {
		Person ann = new Person("Ann", 20, "");
		locator.create(ann);
		// The empty city passed to the constructor reads back as null after create.
		assertNull("create clears empty strings", ann.getCity());
		assertSame(ann, locator.find(new Person(), ann.getId()));

		ann.setName("Annie");
		Person updated = (Person) locator.update(ann);
		List<Serializable> found = locator.getList(new Person("annie", null, null));
		assertEquals(1, found.size());
		assertEquals(updated.getId(), ((Person) found.get(0)).getId());

		locator.delete(updated);
		assertNull(locator.find(new Person(), ann.getId()));
	}
}
