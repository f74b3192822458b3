package com.renronor.share;

import java.io.Serializable;

/**
 * No constructor or factory sets defines, so getValue throws unless customValue is set.
 */
public class JoinType implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		INNER("INNER"),
		LEFT_OUTER("LEFT OUTER"),
		RIGHT_OUTER("RIGHT OUTER"),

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
		if (obj instanceof JoinType)
		{
			// Compares by value; "LEFT OUTER" with a space is the stored form.
			return getValue().equals(((JoinType) obj).getValue());
		}
		else
		{
			return false;
		}
	}
}
