/*
 * Converts a link kind code, '0' through '6', to a named constant and keeps any other code under
 * UNKNOWN with its raw text. fromValue is the only factory that sets a constant. getName gives the
 * constant's Java name, and getValue gives the code or the custom text.
 */
package com.renronor.share;

import java.io.Serializable;

public class LinkKind implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		/**
		 * These constant names are in mixed case, so getName returns, for example, 'AnonymousView'
		 * rather than an upper-case form.
		 */
		Uninitialized("0"),
		Direct("1"),
		OrganizationView("2"),
		OrganizationEdit("3"),
		AnonymousView("4"),
		AnonymousEdit("5"),
		Flexible("6"),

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

	public LinkKind()
	{
	}

	private LinkKind(Defines defines)
	{
		this(defines, null);
	}

	private LinkKind(Defines defines, String customValue)
	{
		this.defines = defines;
		this.customValue = customValue;
	}

	// --- Standard Methods ------------------------------------------------

	public String getName()
	{
		// For an UNKNOWN this returns 'UNKNOWN', not the custom text; getValue gives that text.
		return defines.name();
	}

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
		if (obj instanceof LinkKind)
		{
			// Two kinds are equal when their codes or custom texts match.
			return getValue().equals(((LinkKind) obj).getValue());
		}
		else
		{
			return false;
		}
	}

	// --- Logical Methods -------------------------------------------------

	public static LinkKind fromValue(String value)
	{
		// Example: fromValue('4') returns AnonymousView, while fromValue('7') returns an UNKNOWN
		// whose getValue is '7'.
		for (Defines lDefines : Defines.values())
		{
			if (lDefines.ordinal() != Defines.UNKNOWN.ordinal())
			{
				if (lDefines.value.equals(value))
				{
					return new LinkKind(lDefines);
				}
			}
		}

		return new LinkKind(Defines.UNKNOWN, value);
	}
}
