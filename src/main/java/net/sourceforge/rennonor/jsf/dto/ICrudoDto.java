package net.sourceforge.rennonor.jsf.dto;

/**
 * This interface defines the basic contract of any Crudo dto.
 */
public interface ICrudoDto {

	/**
	 * Setter of h:dataTable selected record.
	 * @param id
	 */
	 void setId(Object id);

	/**
	 * Getter of h:dataTable selected record
	 * @return
	 */
	Object getId();
	
}
