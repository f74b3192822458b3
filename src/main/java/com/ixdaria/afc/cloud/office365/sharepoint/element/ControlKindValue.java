// Written for this build from the flattened 012 com.ixdaria.sharepoint.ControlKindValue (its only form), in the package
// its 008 caller DependencyController names: the control kind of a list, kept with the raw text of an unknown one.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import java.io.Serializable;

public class ControlKindValue implements Serializable
{
	private ControlKind kind;
	private String value;

	public ControlKindValue()
	{
		super();
	}

	private ControlKindValue(ControlKind kind)
	{
		this(kind, null);
	}

	/**
	 * The raw value is kept only for UNKNOWN kinds.
	 */
	private ControlKindValue(ControlKind kind, String value)
	{
		super();

		this.kind = kind;
		this.value = value;
	}

	public ControlKind getKind()
	{
		return kind;
	}

	public String getValue()
	{
		if (value != null)
		{
			return value;
		}
		else
		{
			return kind.value;
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// Equality compares the value text, not the kind.
		if (o instanceof ControlKindValue)
		{
			return this.getValue().equals(((ControlKindValue) o).getValue());
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return getValue().hashCode();
	}

	public static ControlKindValue of(ControlKind kind)
	{
		return new ControlKindValue(kind);
	}

	/**
	 * Unmatched text, including null, gives UNKNOWN with that text kept as its value.
	 */
	public static ControlKindValue fromString(String value)
	{
		for (ControlKind kind : ControlKind.getAll())
		{
			if (kind.ordinal() != ControlKind.UNKNOWN.ordinal() && kind.value.equals(value))
			{
				return new ControlKindValue(kind);
			}
		}
		return new ControlKindValue(ControlKind.UNKNOWN, value);
	}
}
