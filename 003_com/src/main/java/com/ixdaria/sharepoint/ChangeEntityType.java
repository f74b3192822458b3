/*
 * Pairs a ChangeEntityKind with an optional custom name, so names outside the known kinds survive
 * a round trip. fromName maps a name to the first non-UNKNOWN kind whose value equals it, and
 * otherwise keeps the name on an UNKNOWN instance. getName returns the custom name when there is
 * one, else the kind's value, and equality compares those names.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ChangeEntityType implements Serializable
{
	private ChangeEntityKind kind;
	private String customName;

	private ChangeEntityType(ChangeEntityKind kind)
	{
		this(kind, null);
	}

	private ChangeEntityType(ChangeEntityKind kind, String customName)
	{
		this.kind = kind;
		this.customName = customName;
	}

	public String getKindName()
	{
		return kind.name();
	}

	public String getName()
	{
		if (this.customName != null)
		{
			return customName;
		}

		return kind.value;
	}

	public boolean equals(Object iObj)
	{
		if (iObj instanceof ChangeEntityType)
		{
			return getName().equals(((ChangeEntityType) iObj).getName());
		}
		else
		{
			return false;
		}
	}

	public boolean matches(ChangeEntityKind kind)
	{
		// Needs the same kind and a name equal to that kind's value, so an UNKNOWN instance whose
		// custom name differs from UNKNOWN's value does not match UNKNOWN.
		return this.kind.ordinal() == kind.ordinal() && this.getName().equals(kind.value);
	}

	public static ChangeEntityType of(ChangeEntityKind type)
	{
		return new ChangeEntityType(type);
	}

	public static ChangeEntityType fromName(String name)
	{
		ChangeEntityKind[] kinds = ChangeEntityKind.getValues();

		for (ChangeEntityKind kind : kinds)
		{
			if (kind.ordinal() != ChangeEntityKind.UNKNOWN.ordinal() && kind.value.equals(name))
			{
				return new ChangeEntityType(kind);
			}
		}

		// A null name matches no kind and yields UNKNOWN with no custom name, whose getName then
		// returns UNKNOWN's own value.
		return new ChangeEntityType(ChangeEntityKind.UNKNOWN, name);
	}
}
