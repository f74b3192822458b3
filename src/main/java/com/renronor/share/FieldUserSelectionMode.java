/*
 * Represents a selection mode code. '0' and '1' map to the two modes, '-1' maps to NONE, and any
 * other text is kept under UNKNOWN. Both constructors are private, so instances come only from
 * fromDefines and fromValue. getValue, equals and matches all read the stored constant or custom
 * text.
 */
package com.renronor.share;

import java.io.Serializable;

public class FieldUserSelectionMode implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		PEOPLE("0"),
		PEOPLE_AND_GROUPS("1"),

		/**
		 * NONE is a real code, so fromValue('-1') returns NONE rather than UNKNOWN.
		 */
		NONE("-1"),

		UNKNOWN("Unknown");

		// - Instance variables
		final String value; // lookup value

		// - - Constructors

		Defines(String value)
		{
			this.value = value;
		}
	}

	// --- Instance Variables ----------------------------------------------

	private Defines defines; // element attribute definition value
	private String customValue; // custom element attribute value if defines.UNKNOWN

	// --- Constructors ----------------------------------------------------

	private FieldUserSelectionMode(Defines defines)
	{
		this(defines, null);
	}

	private FieldUserSelectionMode(Defines defines, String customValue)
	{
		this.defines = defines;
		this.customValue = customValue;
	}

	// --- Standard Methods ------------------------------------------------

	public String getValue()
	{
		if (customValue != null)
		{
			return customValue;
		}
		return defines.value;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof FieldUserSelectionMode)
		{
			// Equal when the codes match; for example, fromValue('1') equals
			// fromDefines(PEOPLE_AND_GROUPS).
			return getValue().equals(((FieldUserSelectionMode) obj).getValue());
		}
		else
		{
			return false;
		}
	}

	// --- Logical Methods -------------------------------------------------

	public boolean matches(Defines defines)
	{
		// True only for the given constant carrying its own code; an UNKNOWN holding '0' would
		// still fail matches(PEOPLE).
		return (this.defines.ordinal() == defines.ordinal()) && (getValue().equals(defines.value));
	}

	public static FieldUserSelectionMode fromDefines(Defines defines)
	{
		return new FieldUserSelectionMode(defines);
	}

	public static FieldUserSelectionMode fromValue(String value)
	{
		// Falls back to UNKNOWN with the raw text when no code matches. For null, getValue then
		// reads 'Unknown'.
		for (Defines lDefines : Defines.values())
		{
			if (lDefines.ordinal() != Defines.UNKNOWN.ordinal())
			{
				if (lDefines.value.equals(value))
				{
					return new FieldUserSelectionMode(lDefines);
				}
			}
		}

		return new FieldUserSelectionMode(Defines.UNKNOWN, value);
	}
}
