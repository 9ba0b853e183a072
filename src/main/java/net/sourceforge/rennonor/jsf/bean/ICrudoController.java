/*
 * Contract for a serializable CRUD controller. It declares pre-step and commit action listeners
 * for each operation, plus search, cancel, the data model, an edit flag, the bound input and the
 * current dto.
 */
package net.sourceforge.rennonor.jsf.bean;

import java.io.Serializable;

import javax.faces.component.UIInput;
import javax.faces.event.ActionEvent;
import javax.faces.model.DataModel;

public interface ICrudoController extends Serializable {
	/**
	 * Operation codes 0 to 3, which SinglePageCRUDBean stores to record which operation the form
	 * is showing.
	 */
	final int CREATE_OPERATION = 0;
	final int READ_OPERATION = 1;
	final int UPDATE_OPERATION = 2;
	final int DELETE_OPERATION = 3;
	/**
	 * Session-map key under which the controller saves the dto before an operation and reads it
	 * back afterwards.
	 */
	final String DTO_BACUP_NAME="backup_dto";
	
	public abstract void create(ActionEvent e);

	public abstract void read(ActionEvent e);

	public abstract void update(ActionEvent e);

	public abstract void delete(ActionEvent e);
	
	public abstract void preCreate(ActionEvent e);

	public abstract void preRead(ActionEvent e);

	public abstract void preDelete(ActionEvent e);
	
	public abstract void preUpdate(ActionEvent e);

	public abstract void search(ActionEvent e);
	
	public abstract void cancel(ActionEvent e);
	
	public abstract DataModel getModel();
	
	public abstract  boolean isEditable() ;

	public abstract  void setEditable(boolean editable) ;

	public  abstract UIInput getUiinput() ;

	public  abstract void setUiinput(UIInput uiinput) ;

	public  abstract Serializable getDto() ;

	public  abstract void setDto(Serializable dto);



}
