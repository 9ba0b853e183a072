/*
 * ListDataModel over a List that adds row edits. Each method casts the wrapped data to List and
 * then sets, removes or appends a row, either at the current row index or at a given row.
 */
package net.sourceforge.rennonor.jsf.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.faces.model.ListDataModel;

public class ExtendedListDataModel extends ListDataModel {

	public ExtendedListDataModel() {
		super();
		// Starts with an empty Vector so that the row edits have a mutable list to work on.
		setWrappedData(new Vector());
	}

	public ExtendedListDataModel(List<Serializable> list) {
		super();
		setWrappedData(list);
	}

	public Object getRow() {
		return ((List) getWrappedData()).get(getRowIndex());
	}

	public void updateRow(Serializable data) {
		((List) getWrappedData()).set(getRowIndex(), data);
	}

	public void removeSelectedRow() {
		((List) getWrappedData()).remove(getRowIndex());
	}

	public void updateRow(Serializable data, int row) {
		((List) getWrappedData()).set(row, data);
	}

	public void removeSelectedRow(int row) {
		((List) getWrappedData()).remove(row);
	}

	public void addRow(Serializable data) {
		((List) getWrappedData()).add(data);
	}
}
