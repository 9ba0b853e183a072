/*
 * Drives SinglePageCRUDBean through its create, update, delete, cancel and choose actions on two
 * stored Person rows, checking the database as well as the bean's list model, form view flag and
 * current operation. Each test runs with a mocked FacesContext whose remote user is set in setUp
 * and a fresh locator whose transaction tearDown rolls back. The last test checks
 * SingletonUserObjectUpdateBean, which loads the one Person whose name property equals the remote
 * user.
 */
package net.sourceforge.rennonor.jsf.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.faces.component.UIInput;

import net.sourceforge.rennonor.persistence.PersistenceServiceLocator;
import net.sourceforge.rennonor.test.Person;
import net.sourceforge.rennonor.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SinglePageCRUDBeanTest {

	PersistenceServiceLocator locator;
	SinglePageCRUDBean bean = new SinglePageCRUDBean();

	@Before
	public void setUp() {
		// The remote user set here is the name the singleton test expects to find among the stored
		// rows.
		TestSupport.faces("Mary");
		locator = TestSupport.locator();
		locator.create(new Person("John", 30, "Madrid"));
		locator.create(new Person("Mary", 31, "Paris"));
		bean.setClassName(Person.class.getName());
		bean.persistenceService = locator;
	}

	@After
	public void tearDown() {
		TestSupport.rollback(locator);
	}

	private int stored(String name) {
		// Counts stored rows by example; only the name is set, so the null age and city add no
		// criteria.
		return locator.getList(new Person(name, null, null)).size();
	}

	@Test
	public void createAddsRowAndRestoresCriteria() {
		Person criteria = (Person) bean.getDto();
		bean.getModel();
		bean.preCreate(null);
		assertTrue(bean.isFormView());
		assertEquals(ICrudoController.CREATE_OPERATION, bean.getOperation());
		((Person) bean.getDto()).setName("Zoe");
		bean.create(null);
		assertEquals(1, stored("Zoe"));
		// Three rows: the two from setUp plus the one just created.
		assertEquals(3, bean.getModel().getRowCount());
		// After create the dto is again the criteria object read before preCreate, so the form's
		// new object does not replace the search criteria.
		assertSame(criteria, bean.getDto());
		assertFalse(bean.isFormView());
		assertEquals(ICrudoController.READ_OPERATION, bean.getOperation());
	}

	@Test
	public void updateAndDeleteTheSelectedRow() {
		// The row index is set first so that preUpdate works on that model row.
		bean.getModel().setRowIndex(1);
		bean.preUpdate(null);
		Person row = (Person) bean.getDto();
		row.setName("Marion");
		bean.update(null);
		assertEquals("Marion", ((Person) bean.getModel().getRow()).getName());
		assertEquals(1, stored("Marion"));

		bean.getModel().setRowIndex(0);
		bean.preDelete(null);
		assertEquals(ICrudoController.DELETE_OPERATION, bean.getOperation());
		bean.delete(null);
		// One row left: the two from setUp minus the deleted one, since the rename above does not
		// change the count.
		assertEquals(1, bean.getModel().getRowCount());
		assertEquals(0, stored("John"));
	}

	@Test
	public void cancelRestoresCriteria() {
		Person criteria = (Person) bean.getDto();
		bean.getModel().setRowIndex(0);
		bean.preUpdate(null);
		bean.cancel(null);
		assertSame(criteria, bean.getDto());
		assertFalse(bean.isFormView());
	}

	@Test
	public void chooseShowsOnlyTheFoundRow() {
		Person mary = (Person) locator.getList(new Person("Mary", null, null)).get(0);
		bean.setUiinput(new UIInput());
		// The UIInput value holds the id that choose looks up; the model then holds only that row.
		bean.getUiinput().setValue(mary.getId());
		bean.choose(null);
		assertEquals(1, bean.getModel().getRowCount());
		bean.getModel().setRowIndex(0);
		assertSame(mary, bean.getModel().getRowData());
	}

	@Test
	public void singletonBeanShowsTheUsersObject() {
		SingletonUserObjectUpdateBean user = new SingletonUserObjectUpdateBean();
		user.setClassName(Person.class.getName());
		user.setUserPropertyName("name");
		user.persistenceService = locator;
		assertEquals("Mary", ((Person) user.getDto()).getName());
		assertEquals(1, user.getModel().getRowCount());
	}
}
