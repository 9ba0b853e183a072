package net.sourceforge.rennonor.jsf.bean;

import javax.faces.context.FacesContext;

import org.apache.commons.beanutils.BeanUtils;

/**
 * CRUD bean for the signed-in user's own object: every dto it creates has its userPropertyName
 * property set to the remote user, so the list, the search and new objects are that user's.
 */
public class SingletonUserObjectUpdateBean extends SinglePageCRUDBean{
	/**
	 * These fields hide the inherited ones. getOperation and isFormView from SinglePageCRUDBean
	 * still read the superclass fields.
	 */
	private int operation;
	protected boolean formView;
	private String userPropertyName;
	
	public SingletonUserObjectUpdateBean() {
		super();
	}

	@Override
	protected void initDto() {
		super.initDto();
		try {
			BeanUtils.setProperty(dto, userPropertyName, FacesContext.getCurrentInstance().getExternalContext().getRemoteUser());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getUserPropertyName() {
		return userPropertyName;
	}

	public void setUserPropertyName(String userPropertyName) {
		this.userPropertyName = userPropertyName;
	}
	
	

}
