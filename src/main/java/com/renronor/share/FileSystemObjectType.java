/*
 * Maps an object type code to FILE, FOLDER, WEB or INVALID and keeps any other code as UNKNOWN
 * with its raw text. Equality and hash code both come from getValue. matches also requires the
 * same constant, which separates a known constant from an UNKNOWN carrying the same text.
 */
package com.renronor.share;

import java.io.Serializable;

public class FileSystemObjectType implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		FILE("0"),
		FOLDER("1"),
		WEB("2"),
		/**
		 * INVALID ('-1') is an ordinary constant, so fromValue('-1') returns it rather than
		 * UNKNOWN.
		 */
		INVALID("-1"),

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

	public FileSystemObjectType()
	{
	}

	private FileSystemObjectType(Defines defines)
	{
		this(defines, null);
	}

	private FileSystemObjectType(Defines defines, String customValue)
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
		if (obj instanceof FileSystemObjectType)
		{
			return getValue().equals(((FileSystemObjectType) obj).getValue());
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		return getValue().hashCode();
	}

	// --- Logical Methods -------------------------------------------------

	public boolean matches(Defines defines)
	{
		// Example: fromValue('1').matches(FOLDER) is true. An UNKNOWN holding '7' fails
		// matches(UNKNOWN), because its value is '7', not 'Unknown'.
		return (this.defines.ordinal() == defines.ordinal()) && (getValue().equals(defines.value));
	}

	public static FileSystemObjectType fromDefines(Defines defines)
	{
		return new FileSystemObjectType(defines);
	}

	public static FileSystemObjectType fromValue(String value)
	{
		// Looks for an exact code among every constant except UNKNOWN; null or unmatched text ends
		// at the UNKNOWN fallback.
		for (Defines lDefines : Defines.values())
		{
			if (lDefines.ordinal() != Defines.UNKNOWN.ordinal())
			{
				if (lDefines.value.equals(value))
				{
					return new FileSystemObjectType(lDefines);
				}
			}
		}

		// Handle custom value.
		return new FileSystemObjectType(Defines.UNKNOWN, value);
	}
}
