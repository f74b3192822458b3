/*
 * Pairs a ChangeScopeType with an optional custom name. fromName resolves a name to a known type,
 * or keeps it on UNKNOWN. getName prefers the custom name, and equals and hashCode are both
 * derived from getName.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ChangeScope implements Serializable
{
	private ChangeScopeType type;
	private String customName;
	
	private ChangeScope(ChangeScopeType type)
	{
		this(type, null);
	}

	private ChangeScope(ChangeScopeType type, String customName)
	{
		this.type = type;
		this.customName = customName;
	}

	public String getName()
	{
		if (this.customName != null)
		{
			return customName;
		}

		return this.type.value;
	}

	public boolean equals(Object iObj)
	{
		if (iObj instanceof ChangeScope)
		{
			return getName().equals(((ChangeScope) iObj).getName());
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		// Hashes the same name that equals compares, so equal scopes land in the same hash bucket.
		return getName().hashCode();
	}

	public static ChangeScope of(ChangeScopeType type)
	{
		return new ChangeScope(type);
	}

	public static ChangeScope fromName(String name)
	{
		ChangeScopeType[] types = ChangeScopeType.getValues();

		for (ChangeScopeType type : types)
		{
			if (type.ordinal() != ChangeScopeType.UNKNOWN.ordinal() && type.value.equals(name))
			{
				return new ChangeScope(type);
			}
		}

		// Names that match no type, null included, produce UNKNOWN; a null name leaves no custom
		// name, so getName returns UNKNOWN's value.
		return new ChangeScope(ChangeScopeType.UNKNOWN, name);
	}
}
