/*
 * Holds one entry of the access page (path, name, description, enabled flag, owner) plus its quota
 * state, bound to the ShowAccess it was built for. The constructors chain: the shortest fills
 * empty strings and false, the six-field one also sets quota to -1, locked and hidden to false and
 * the exceeded type to NONE, and the longest then overwrites those four. The quota checks compare
 * the stored exceeded type, so SHARED or INDIVIDUAL counts as exceeded, while NONE or null does
 * not. copy and clone build a fresh item on the same ShowAccess and fill it through setters.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.cbs.obs.access.ShowAccess$QuotaExceededType;

/**
 * Item shown on the access page, with its quota state.
 */
public class AccessItem
{
	/** The item's destination type (SortComparators.destinationTypeComparator); no file sets one: "" (plainest). */
	private String type = "";

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		// A null argument is stored as "", and the field starts as "", so getType never returns
		// null.
		this.type = type != null ? type : "";
	}

	String name;
	String path;
	String description;
	boolean enabled;
	String owner;

	long quota;

	boolean locked;

	boolean hidden;

	ShowAccess$QuotaExceededType quotaExceededType;

	final ShowAccess showAccess;

	AccessItem(ShowAccess showAccess)
	{
		this(showAccess, "", "", "", false, "");
	}

	AccessItem(ShowAccess showAccess, String path, String name, String description, boolean enabled, String owner)
	{
		this.showAccess = showAccess;
		quota = -1;
		locked = false;
		hidden = false;
		quotaExceededType = ShowAccess$QuotaExceededType.NONE;
		this.path = path;
		this.name = name;
		this.description = description;
		this.enabled = enabled;
		this.owner = owner;
	}

	AccessItem(ShowAccess showAccess, String path, String name, String description, boolean enabled, String owner, long quota, boolean locked, boolean hidden, ShowAccess$QuotaExceededType quotaExceededType)
	{
		// This chains first so its own four values replace the defaults. For example, passing null
		// as the exceeded type stores null, and then all three quota checks return false.
		this(showAccess, path, name, description, enabled, owner);
		this.quota = quota;
		this.locked = locked;
		this.hidden = hidden;
		this.quotaExceededType = quotaExceededType;
	}

	final String getPath()
	{
		return path;
	}

	private void setPath(String path)
	{
		this.path = path;
	}

	public String getName()
	{
		return name;
	}

	final void setName(String name)
	{
		this.name = name;
	}

	final String getDescription()
	{
		return description;
	}

	final void setDescription(String description)
	{
		this.description = description;
	}

	private boolean isEnabled()
	{
		return enabled;
	}

	private void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	protected String getOwner()
	{
		return owner;
	}

	final void setOwner(String owner)
	{
		this.owner = owner;
	}

	public long getQuota()
	{
		return quota;
	}

	public void setQuota(long quota)
	{
		this.quota = quota;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public ShowAccess$QuotaExceededType getQuotaExceededType()
	{
		return quotaExceededType;
	}

	public boolean isIndividualQuotaExceeded()
	{
		return quotaExceededType == ShowAccess$QuotaExceededType.INDIVIDUAL;
	}

	public boolean isSharedQuotaExceeded()
	{
		return quotaExceededType == ShowAccess$QuotaExceededType.SHARED;
	}

	public boolean isQuotaExceeded()
	{
		return quotaExceededType == ShowAccess$QuotaExceededType.SHARED || quotaExceededType == ShowAccess$QuotaExceededType.INDIVIDUAL;
	}

	public void setQuotaExceededType(ShowAccess$QuotaExceededType quotaExceededType)
	{
		this.quotaExceededType = quotaExceededType;
	}

	protected AccessItem copy()
	{
		// The one-argument constructor leaves type at "", and copyInto does not copy type.
		return copyInto(new AccessItem(showAccess));
	}

	// Copies all values except the locked and hidden flags
	private AccessItem copyInto(AccessItem item)
	{
		item.setPath(getPath());
		item.setName(getName());
		item.setDescription(getDescription());
		item.setQuota(getQuota());
		item.setEnabled(isEnabled());
		item.setOwner(getOwner());

		item.setQuotaExceededType(getQuotaExceededType());

		return item;
	}

	@Override
	protected Object clone()
	{
		// Does not call Object.clone, so the class does not need to implement Cloneable.
		return copy();
	}
}
