/*
 * Pairs a ChangeObjectKind with an optional custom name. fromName picks the first non-UNKNOWN kind
 * whose value equals the name, or keeps the unrecognised name on an UNKNOWN instance. getName
 * prefers the custom name, and equals compares instances by getName alone.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ChangeObjectScope implements Serializable
{
	private ChangeObjectKind kind;
	private String customName;

	private ChangeObjectScope(ChangeObjectKind kind)
	{
		this(kind, null);
	}

	private ChangeObjectScope(ChangeObjectKind kind, String customName)
	{
		this.kind = kind;
		this.customName = customName;
	}

	public String getName()
	{
		if (this.customName != null)
		{
			return customName;
		}

		return this.kind.value;
	}

	public boolean equals(Object iObj)
	{
		if (iObj instanceof ChangeObjectScope)
		{
			return getName().equals(((ChangeObjectScope) iObj).getName());
		}
		else
		{
			return false;
		}
	}

	public boolean matches(ChangeObjectKind kind)
	{
		// Requires the same kind and a name equal to that kind's value, so an UNKNOWN scope that
		// carries a different custom name does not match UNKNOWN.
		return this.kind.ordinal() == kind.ordinal() && this.getName().equals(kind.value);
	}

	public static ChangeObjectScope of(ChangeObjectKind type)
	{
		return new ChangeObjectScope(type);
	}

	public static ChangeObjectScope fromName(String name)
	{
		ChangeObjectKind[] kinds = ChangeObjectKind.getValues();

		for (ChangeObjectKind kind : kinds)
		{
			if (kind.ordinal() != ChangeObjectKind.UNKNOWN.ordinal() && kind.value.equals(name))
			{
				return new ChangeObjectScope(kind);
			}
		}

		// A null name matches no kind and gives UNKNOWN with no custom name; getName then falls
		// back to UNKNOWN's value.
		return new ChangeObjectScope(ChangeObjectKind.UNKNOWN, name);
	}
}
