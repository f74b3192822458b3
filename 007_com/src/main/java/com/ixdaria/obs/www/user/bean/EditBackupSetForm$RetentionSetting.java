package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This is the abstract form bean for all the retention settings. the child class should implement the getType and the
 * getDateType methods.
 */
public abstract class EditBackupSetForm$RetentionSetting extends ActionForm
{
	private long id;

	private String name;

	private HttpServletRequest servletRequest;

	public EditBackupSetForm$RetentionSetting()
	{
		// The id comes from the clock in milliseconds. Settings created in the same millisecond
		// share an id, and RetentionSet lookups by id then find only the first of them.
		this(System.currentTimeMillis(), "");
	}

	/**
	 * RetentionSetting constructor
	 * 
	 * @param id retention setting id
	 * @param name retention setting name
	 */
	public EditBackupSetForm$RetentionSetting(long id, String name)
	{
		this.id = id;
		this.name = name;
	}

	/**
	 * Sets retention setting id
	 * 
	 * @param id retention setting id
	 */
	public void setId(long id)
	{
		this.id = id;
	}

	/**
	 * Gets retention setting id
	 * 
	 * @return retention setting id
	 */
	public long getId()
	{
		return id;
	}

	/**
	 * Sets retention setting name
	 * 
	 * @param name retention setting name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Gets retention setting name
	 * 
	 * @return retention setting name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Defaults the fields
	 * 
	 * @param mapping mapping
	 * @param request servlet request
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Gives the setting a new clock-based id and an empty name. Subclasses call this after
		// clearing their own fields.
		servletRequest = request;
		id = System.currentTimeMillis();
		name = "";
	}

	/**
	 * Get retention setting type
	 * 
	 * @return retention setting type
	 */
	public abstract String getType();

	/**
	 * Get retention setting date type
	 * 
	 * @return retention setting date type
	 */
	public abstract String getDateType();
}
