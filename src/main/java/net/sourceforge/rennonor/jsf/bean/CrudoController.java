/*
 * Abstract JSF controller that runs create, read, update, delete and search on one DTO class
 * through the default persistence service, with the results held in an ExtendedListDataModel. Each
 * operation is a pre-step followed by a commit step. The pre-step saves the current dto in the
 * session, records the selected row index, and then loads or creates the dto. The commit step
 * persists the dto, patches the list at the recorded row and restores the saved dto. The model is
 * created and filled by a search on first access, and the dto is built by reflection from
 * className whenever it is missing.
 */
package net.sourceforge.rennonor.jsf.bean;

import java.io.Serializable;
import java.util.Vector;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import net.sourceforge.rennonor.persistence.IPersistenceServiceLocator;
import net.sourceforge.rennonor.persistence.PersistenceServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class CrudoController implements ICrudoController {
	Log log = LogFactory.getLog(getClass());
	protected boolean editable;
	protected UIInput uiinput;
	protected Serializable dto;
	protected String className;
	protected ExtendedListDataModel model;
	protected IPersistenceServiceLocator persistenceService;
	/**
	 * A value of -1 means no row is recorded, so update and delete fall back to the model's
	 * current row index.
	 */
	int rowindex = -1;
	String LIST_VIEW;
	String FORM_VIEW;
	
	public CrudoController() {
		super();
		persistenceService  = PersistenceServiceFactory.createDefaultPersistenceSevice();
	}

	public void create(ActionEvent e) {
		log.debug("Invocado Create");
		persistenceService.create(dto);
		getModel().addRow(dto);
		setEditable(false);
		restore();
	}

	public void read(ActionEvent e) {
		restore();
	}

	public void update(ActionEvent e) {
		dto = persistenceService.update(dto);
		
		if (rowindex > -1)
			getModel().updateRow(dto, rowindex);
		else
			getModel().updateRow(dto);
		setEditable(false);
		restore();
	}

	public void delete(ActionEvent e) {
		// The list changes only when the persistence service reports that the delete succeeded,
		// but the saved dto is restored either way.
		if (	persistenceService.delete(dto)){ 
			if ( rowindex > -1){
				getModel().removeSelectedRow(rowindex);
			}
			else
				getModel().removeSelectedRow();
		}
		restore();
	}
	
	
	public void preCreate(ActionEvent e) {
		preserve();
		log.debug("Invocado precreate");
		rowindex = getModel().getRowIndex();
		setEditable(true);
		initDto();
	}

	public void preRead(ActionEvent e) {
		preserve();
		rowindex = getModel().getRowIndex();
		dto = (Serializable) getModel().getRowData();
	}

	public void preDelete(ActionEvent e) {
		preserve();
		rowindex = getModel().getRowIndex();
		dto = (Serializable) getModel().getRowData();
	}
	
	public void preUpdate(ActionEvent e) {
		preserve();
		dto = (Serializable) getModel().getRowData();
		rowindex = getModel().getRowIndex();
		setEditable(true);
	}

	public void search(ActionEvent e) {
		getModel().setWrappedData(persistenceService.getList(getDto()));
	}
	
	public void cancel(ActionEvent e){
		setEditable(false);
		clean();
	}
	
	public void choose(ActionEvent e){
		setEditable(false);
		// clean reloads the full list first; the wrapped data is then replaced with a list that
		// holds only the found dto.
		clean();
		// The value from uiinput is passed to find as the id, and this.dto, which clean has just
		// re-initialised, supplies the entity type.
		setDto(persistenceService.find(this.dto, this.uiinput.getValue()));
		Vector<Serializable> found = new Vector<Serializable>();
		found.add(dto);
		getModel().setWrappedData(found);
	}
	
	
	protected void initDto() {
		try {
			// className must name a class with an accessible no-argument constructor. On failure
			// the stack trace is printed and dto keeps its previous value.
			dto = (Serializable) Class.forName(className).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clean(){
		rowindex=-1;
		setEditable(false);
		initDto();
		search(null);
		
	}

	// Keeps the current DTO in the session so it can be restored once the operation ends
	private void preserve(){
		FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put(DTO_BACUP_NAME,dto);
	}

	private void restore(){
		dto = (Serializable) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(DTO_BACUP_NAME); 
		
	}
	
	
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public UIInput getUiinput() {
		return uiinput;
	}

	public void setUiinput(UIInput uiinput) {
		this.uiinput = uiinput;
	}

	public Serializable getDto() {
		if (dto == null) {
			initDto();
		}
		return dto;
	}

	public void setDto(Serializable dto) {
		this.dto = dto;
	}

	public String getClassName() {
		return className;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}

	public ExtendedListDataModel getModel() {
		if (model == null) {
			model = new ExtendedListDataModel();
			// The model field is assigned before this call, so the search fills the new model
			// using the current dto as its criteria.
			search(null);
		}
		return model;
	}
	
	public void setModel(ExtendedListDataModel model) {
		this.model=model;
	}

	
}
