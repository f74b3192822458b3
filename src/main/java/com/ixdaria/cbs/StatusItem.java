package com.ixdaria.cbs;

/**
 * One named part of a tree (a path level, a component); id is the text that identifies it.
 */
public class StatusItem
{
	protected String id;

	protected String status;

	/** The item's type name (ROOT_TYPE, MAILBOX_DATABASE_TYPE, PUBLIC_FOLDER_DIR_TYPE, ...). */
	protected String name;

	/** The selection path the item was listed under. */
	protected String selectionPath;

	public StatusItem()
	{
	}

	/** As the 006 IVSSBasic$Node(type, logicalPath, name): name is the type, id the item's own name. */
	public StatusItem(String name, String selectionPath, String id)
	{
		this.name = name;
		this.selectionPath = selectionPath;
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}

	public boolean isActive()
	{
		return "ACTIVE".equals(getStatus());
	}

	public boolean isPassive()
	{
		return "PASSIVE".equals(getStatus());
	}

	/** The state text of the item; a subclass that works it out (ExchangeEntry) overrides this. */
	public String getStatus()
	{
		return status;
	}
}
