package net.sourceforge.rennonor.jsf.controller;

import java.io.Serializable;

import net.sourceforge.rennonor.jsf.bean.ICrudoController;
import net.sourceforge.rennonor.persistence.IPersistenceServiceLocator;
import net.sourceforge.rennonor.persistence.PersistenceServiceFactory;

import org.apache.commons.logging.LogFactory;

/**
 * EditDialog implements a JSF MVC2 controller for the details/edit view of an entity. The action handlers of JSF tag UICommand redirect
 * their request to the positive cases. For instance <h:commandButton value="create" action="#{myEditDialogBean.preCreate}"> will call
 * preCreate() automatically. A set of possible full request-handling cycles may be visualized by the following table: 
 * <div><table border=1>
 * <th><tr><td bgcolor="cccccc">UI Command</td><td bgcolor="cccccc">Controller 1</td><td bgcolor="cccccc">View</td>
 * <td bgcolor="cccccc">UI Command</td><td bgcolor="cccccc">Controller2</td><td bgcolor="cccccc">View3</td>
 * <td bgcolor="cccccc">UI Command</td> <td bgcolor="cccccc">Controller3</td></tr></th>
 * <tr><td>preCreate()</td><td>EditDialog</td><td>"EDIT_"+dto.class</td><td>create()</td><td>EditDialog</td><td>"SEARCH_"+dto.class</td><td></td><td></td></tr>
 * </table></div>
 */
public class EditController implements Serializable{
	
	private int operation=-1;
	protected boolean editable;
	protected Serializable dto;
	protected String className;
	
	protected IPersistenceServiceLocator persistenceService=PersistenceServiceFactory.createDefaultPersistenceSevice();
	
	@SuppressWarnings("unchecked")
	public String preUpdate() {
		LogFactory.getLog(getClass()).debug(" Entering update dialog "+getDto());
		this.operation=ICrudoController.UPDATE_OPERATION;
		setEditable(true);
		// The outcome is "EDIT_" plus the lowercased simple class name, e.g. "EDIT_person" for a
		// Person dto. If no dto is set yet, getDto() creates one from className.
		return NavigationUtils.getEditFormName(getDto());
	}

	@SuppressWarnings("unchecked")
	public String preCreate() {
		this.operation=ICrudoController.CREATE_OPERATION;
		LogFactory.getLog(getClass()).debug(" Entering create dialog "+getDto());
		setEditable(true);
		// Replaces any current dto with a new instance, so the create form always starts from an
		// unfilled object.
		initDto();
		return NavigationUtils.getEditFormName(getDto());
	}
	
	@SuppressWarnings("unchecked")
	public String preRead() {
		LogFactory.getLog(getClass()).debug(" Entering read dialog "+getDto());
		this.operation=ICrudoController.READ_OPERATION;
		// Unlike the other pre* methods, this leaves editable as it was.
		return NavigationUtils.getEditFormName(getDto());
	}

	@SuppressWarnings("unchecked")
	public String preDelete() {
		LogFactory.getLog(getClass()).debug(" Entering delete dialog "+getDto());
		this.operation=ICrudoController.DELETE_OPERATION;
		// The delete dialog is shown read-only.
		this.editable=false;
		
		return NavigationUtils.getEditFormName(getDto());
	}
	
	/**
	 * As normal controller action a method like "publicString doSomething()" return the name of the navigation case. 
	 */
	@SuppressWarnings("unchecked")
	public String create(){
		persistenceService=PersistenceServiceFactory.createDefaultPersistenceSevice();
		LogFactory.getLog(getClass()).debug(" Creating "+getDto());
		this.persistenceService.create(dto);
		setEditable(false);
		
		return NavigationUtils.getSearchFormName(getDto());
	}
	
	/**
	 * As normal controller action a method like "publicString doSomething()" return the name of the navigation case. 
	 */
	@SuppressWarnings("unchecked")
	public String read() {
		LogFactory.getLog(getClass()).debug(" Reading "+getDto());
		this.operation=ICrudoController.READ_OPERATION;
		setEditable(false);
		return NavigationUtils.getSearchFormName(getDto());
	}
	
	/**
	 * As normal controller action a method like "public String doSomething()" return the name of the navigation case. 
	 */
	@SuppressWarnings("unchecked")
	public String update() {


		LogFactory.getLog(getClass()).debug(" Updating "+getDto());
		this.operation=ICrudoController.UPDATE_OPERATION;
		// The merged instance that update returns replaces dto, so later actions work on that
		// copy.
		this.dto=this.persistenceService.update(dto);
		setEditable(false);
		return NavigationUtils.getSearchFormName(getDto());
	}
	
	/**
	 * As normal controller action a method like "public String doSomething()" return the name of the navigation case. 
	 */
	@SuppressWarnings("unchecked")
	public String delete() {
		LogFactory.getLog(getClass()).debug(" Deleting "+getDto());
		this.operation=ICrudoController.DELETE_OPERATION;
		setEditable(false);
		
		// The dto is kept after the delete so the search outcome can still be named from its
		// class.
		this.persistenceService.delete(dto);
		return NavigationUtils.getSearchFormName(getDto());
	}
	
	/**
	 * As normal controller action a method like "public String doSomething()" return the name of the navigation case. 
	 */
	@SuppressWarnings("unchecked")
	public String cancel() {
		LogFactory.getLog(getClass()).debug(" Cancelling "+getDto());
		setEditable(false);
		return NavigationUtils.getSearchFormName(getDto());
	}
	
	/**	Method that initialize the dto */
	@SuppressWarnings("unchecked")
	protected void initDto() {
		
		LogFactory.getLog(getClass()).debug(" Iniciando : "+className);
		try{
			// newInstance needs an accessible no-arg constructor. A null, unknown or
			// uninstantiable name is logged and rethrown as IllegalStateException.
			dto=(Serializable)Class.forName(className).newInstance();
		}catch(Exception e){
			LogFactory.getLog(getClass()).error(" Error initializing bean, you mus set a valid class name in the faces config file, className is : "+className);
			LogFactory.getLog(getClass()).error(e);
			throw new IllegalStateException(e);
			
		}
	}
	
	/**
	 * All operations over the DTO are disabled when this property is false.
	 * You can use this field to perform and special edit/create/etc actions. 
	 */
	@SuppressWarnings("unchecked")
	public boolean isEditable() {
		return editable;
	}

	@SuppressWarnings("unchecked")
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@SuppressWarnings("unchecked")
	public Serializable getDto() {
		// Created lazily, so a view that reads dto before any action still gets an instance of
		// className.
		if(dto==null){
			LogFactory.getLog(getClass()).debug(" Iniciando Dto : "+dto);
			initDto();
		}
		LogFactory.getLog(getClass()).debug(" Getter Dto : "+dto);
		return dto;
	}

	@SuppressWarnings("unchecked")
	public void setDto(Serializable dto) {
		this.dto = dto;
	}

	@SuppressWarnings("unchecked")
	public String getClassName() {
		return className;
	}

	@SuppressWarnings("unchecked")
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Current operation being performed: 0 create, 1 read, 2 update, 3 delete, -1 none yet.
	 */
	@SuppressWarnings("unchecked")
	public int getOperation(){
		LogFactory.getLog(getClass()).debug(" Operation : "+operation);
		return this.operation;
	}
	
	@SuppressWarnings("unchecked")
	public void setOperation(int operation) {
		this.operation = operation;
	}	
}
