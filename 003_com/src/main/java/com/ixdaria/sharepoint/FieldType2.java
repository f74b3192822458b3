/*
 * Identifies a field type either by a known FieldKind or, for an unrecognized name, by UNKNOWN
 * together with the raw name. Equality compares only getName, so ofName with a kind's label equals
 * ofKind of that kind.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class FieldType2 implements Serializable
{
	private FieldKind kind;

	private String name;

	private FieldType2(FieldKind kind)
	{
		this(kind, null);
	}

	private FieldType2(FieldKind kind, String name)
	{
		this.kind = kind;
		this.name = name;
	}

	public String getName()
	{
		if (name != null)
		{
			return name;
		}
		else
		{
			return kind.label;
		}
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof FieldType2)
		{
			FieldType2 other = (FieldType2)obj;
			return getName().equals(other.getName());
		}
		else
		{
			return false;
		}
	}

	public static FieldType2 ofKind(FieldKind kind)
	{
		return new FieldType2(kind);
	}

	/**
	 * Skips UNKNOWN so its label never matches. ofName(null) matches nothing and gives UNKNOWN
	 * with a null name, whose getName then returns UNKNOWN's label.
	 */
	public static FieldType2 ofName(String name)
	{
		for (FieldKind kind: FieldKind.all())
		{
			if ((kind.ordinal() != FieldKind.UNKNOWN.ordinal()))
			{
				if (kind.label.equals(name))
				{
					return new FieldType2(kind);
				}
			}
		}
		return new FieldType2(FieldKind.UNKNOWN, name);
	}
}
