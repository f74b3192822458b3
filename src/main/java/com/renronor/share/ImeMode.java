package com.renronor.share;

import java.io.Serializable;

/**
 * defines is never assigned in this class, so getValue throws NullPointerException unless
 * customValue is set.
 */
public class ImeMode implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		INACTIVE("inactive"),
		NONE("none"),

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

	// --- Logical Methods -------------------------------------------------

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
		if (obj instanceof ImeMode)
		{
			// Equality by string value only.
			return getValue().equals(((ImeMode) obj).getValue());
		}
		else
		{
			return false;
		}
	}
}
