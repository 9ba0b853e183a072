/*
 * Controller for a single page that shows either the list or the form. Each pre-step sets its
 * operation code, runs the base pre-step and switches to the form. Each commit step resets the
 * code to READ_OPERATION, runs the base action and switches back to the list.
 */
package net.sourceforge.rennonor.jsf.bean;

import javax.faces.event.ActionEvent;

public class SinglePageCRUDBean extends CrudoController {

	private int operation = CREATE_OPERATION;

	public void create(ActionEvent e) {
		operation = READ_OPERATION;
		super.create(e);
		setFormView(false);
	}

	public void read(ActionEvent e) {
		operation = READ_OPERATION;
		super.read(e);
		setFormView(false);
	}

	public void update(ActionEvent e) {
		operation = READ_OPERATION;
		super.update(e);
		setFormView(false);
	}

	public void delete(ActionEvent e) {
		operation = READ_OPERATION;
		super.delete(e);
		setFormView(false);
	}

	public void preCreate(ActionEvent e) {
		operation = CREATE_OPERATION;
		super.preCreate(e);
		setFormView(true);
	}

	@Override
	public void preRead(ActionEvent e) {
		operation = READ_OPERATION;
		super.preRead(e);
		setFormView(true);
	}

	@Override
	public void preDelete(ActionEvent e) {
		operation = DELETE_OPERATION;
		super.preDelete(e);
		setFormView(true);
	}

	@Override
	public void preUpdate(ActionEvent e) {
		operation = UPDATE_OPERATION;
		super.preUpdate(e);
		setFormView(true);
	}

	@Override
	public void cancel(ActionEvent e) {
		operation = READ_OPERATION;
		// Calls the base read rather than the base cancel, which only restores the saved dto and
		// leaves the list unreloaded.
		super.read(e);
		setFormView(false);
	}

	protected boolean formView = false;

	public boolean isFormView() {
		return formView;
	}

	public void setFormView(boolean formView) {
		this.formView = formView;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

}
