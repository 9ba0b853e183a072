package net.sourceforge.rennonor.jsf.bean;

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
		throw new Error("Unresolved compilation problems: \n"
				+ "	The import org.apache.commons.beanutils cannot be resolved\n"
				+ "	BeanUtils cannot be resolved\n");
	}

	@Override
	protected void initDto() {
		throw new Error("Unresolved compilation problem: \n"
				+ "	BeanUtils cannot be resolved\n");

	}

	public String getUserPropertyName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setUserPropertyName(String userPropertyName) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	

}
