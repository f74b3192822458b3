/*
 * Builds an include filter for Microsoft 365 mailbox items matched by folder patterns. It passes a
 * fixed set of flags (true, true, true, false) and the pattern list to M365Filter. A class-level
 * debug flag, read once when the class loads, is combined with the parent's check in isDebug.
 * Equality, cloning and copying add a type check over the parent versions.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class M365IncludeFilter extends M365Filter
{
	/**
	 * True when AbstractFilter.DEBUG is on or when the system property equals "true" in any letter
	 * case, for example "TRUE". Because it is read once, later changes to the property are not
	 * seen.
	 */
	public static final boolean debug = AbstractFilter.DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.M365IncludeFilter.debug"));

	public M365IncludeFilter()
	{
		this(null, null, null, null, null, null);
	}

	public M365IncludeFilter(String id, String mailbox, String mailboxDisplayName, String serialNum, String objectType, List<Pattern> folders)
	{
		this(generateID(), id, mailbox, mailboxDisplayName, serialNum, objectType, folders);
	}

	public M365IncludeFilter(String domainId, String id, String mailbox, String mailboxDisplayName, String serialNum, String objectType, List<Pattern> folders)
	{
		this("com.ixdaria.obx.cxp.cloud.M365IncludeFilter", domainId, id, mailbox, mailboxDisplayName, serialNum, objectType, folders);
	}

	protected M365IncludeFilter(String key, String domainId, String id, String mailbox, String mailboxDisplayName, String serialNum, String objectType, List<Pattern> folders)
	{
		super(key, domainId, id, mailbox, mailboxDisplayName, serialNum, objectType, true, true, true, false, folders);
	}

	protected String getClassName()
	{
		return "M365IncludeFilter";
	}

	protected boolean isDebug()
	{
		return debug || super.isDebug();
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof M365IncludeFilter))
		{
			return false;
		}
		return super.equals(obj);
	}

	public M365IncludeFilter clone()
	{
		return (M365IncludeFilter)super.clone(new M365IncludeFilter());
	}

	/**
	 * A null source gives a clone and other key types raise IllegalArgumentException; otherwise
	 * the parent copy does the work and its result is cast back.
	 */
	public M365IncludeFilter copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof M365IncludeFilter))
		{
			throw new IllegalArgumentException("[M365IncludeFilter.copy] Incompatible type, M365IncludeFilter object is required.");
		}

		return (M365IncludeFilter)super.copy((M365IncludeFilter)from);
	}
}
