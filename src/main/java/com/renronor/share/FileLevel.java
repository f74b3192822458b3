/*
 * Wraps a file level code. '1', '2' and '255' map to PUBLISHED, DRAFT and CHECKOUT, and any other
 * text becomes UNKNOWN keeping the raw string. fromValue and fromDefines build instances through
 * the private constructors. The public no-argument constructor leaves both fields null.
 */
package com.renronor.share;

import java.io.Serializable;

public class FileLevel implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		PUBLISHED("1"),
		DRAFT("2"),
		CHECKOUT("255"),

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

	public FileLevel()
	{

	}

	private FileLevel(Defines defines)
	{
		this(defines, null);
	}

	private FileLevel(Defines defines, String customValue)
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
		if (obj instanceof FileLevel)
		{
			// Compares by string value; hashCode agrees with this.
			return getValue().equals(((FileLevel) obj).getValue());
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		// Mirrors getValue, checking custom text first and then the constant's code, so equal
		// instances hash alike.
		if (customValue != null)
		{
			return customValue.hashCode();
		}
		// An instance made by the no-argument constructor has no constant and hashes to 0.
		return defines == null ? 0 : defines.value.hashCode();
	}

	// --- Logical Methods -------------------------------------------------

	public static FileLevel fromDefines(Defines defines)
	{
		return new FileLevel(defines);
	}

	public static FileLevel fromValue(String value)
	{
		// Exact, case-sensitive match on the code. For example, '255' gives CHECKOUT, while ' 255'
		// or '0' falls through to UNKNOWN.
		for (Defines lDefines : Defines.values())
		{
			if (lDefines.ordinal() != Defines.UNKNOWN.ordinal())
			{
				if (lDefines.value.equals(value))
				{
					return new FileLevel(lDefines);
				}
			}
		}

		// Handle custom value.
		return new FileLevel(Defines.UNKNOWN, value);
	}
}
