/*
 * Uses the same wrapper scheme as FieldType, keyed by textual type names such as
 * 'TaxonomyFieldType' instead of numeric codes. fromValue maps a name to a Defines constant, or to
 * UNKNOWN with the raw text. getValue returns that text, and getDescription returns a type-name
 * string that defaults to 'SP.Field'. equals and hashCode both follow getValue.
 */
package com.renronor.share;

import java.io.Serializable;

public class FieldTypeAsString implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		/**
		 * FACILITIES maps to the lookup type name, while FREEBUSY and OVERBOOK share a taxonomy
		 * text name. Entries given null fall back to 'SP.Field'.
		 */
		FACILITIES("Facilities", "SP.FieldLookup"),
		FREEBUSY("FreeBusy", "SP.Taxonomy.FieldText"),
		OVERBOOK("Overbook", "SP.Taxonomy.FieldText"),
		CALLTO("CallTo", null),
		SENDTO("SendTo", null),
		CONTACT_INFORMATION("ContactInfo", null),
		WHERE_ABOUT("Whereabout", null),
		RELATED_ITEMS("RelatedItems", null),
		HTML("HTML", null),
		IMAGE("Image", null),
		LINK("Link", null),
		SUMMARY_LINKS("SummaryLinks", null),
		MEDIA_FIELD_TYPE("MediaFieldType", null),
		TAXONOMY("TaxonomyFieldType", "SP.Taxonomy.TaxonomyField"),
		/**
		 * Both taxonomy constants report the same description, so getDescription cannot tell
		 * single from multi. getValue or getName can.
		 */
		MULIT_TAXONOMY("TaxonomyFieldTypeMulti", "SP.Taxonomy.TaxonomyField"),
		EXTERNAL_DATA("BusinessData", "SP.FieldText"),

		NONE("none", null),

		UNKNOWN("Unknown", null);

		// - Instance variables
		final String value; // lookup value
		final String description; // description

		// - - Constructors

		Defines(String value, String description)
		{
			this.value = value;
			// The default is applied here, so description is never null once a constant exists.
			this.description = (description != null ? description : "SP.Field");
		}
	}

	// --- Instance Variables ----------------------------------------------

	private Defines defines; // element attribute definition value
	private String customValue; // custom element attribute value if defines.UNKNOWN

	// --- Constructors ----------------------------------------------------

	public FieldTypeAsString()
	{
	}

	private FieldTypeAsString(Defines defines)
	{
		this(defines, null);
	}

	private FieldTypeAsString(Defines defines, String customValue)
	{
		this.defines = defines;
		this.customValue = customValue;
	}

	// --- Standard Methods ------------------------------------------------

	public String getName()
	{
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

	public String getDescription()
	{
		return defines.description;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof FieldTypeAsString)
		{
			return getValue().equals(((FieldTypeAsString) obj).getValue());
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
		// Needs both the same constant and its own code. An UNKNOWN holding 'HTML' would equal
		// fromDefines(HTML) yet still fail matches(HTML).
		return (this.defines.ordinal() == defines.ordinal()) && (getValue().equals(defines.value));
	}

	public static FieldTypeAsString fromDefines(Defines defines)
	{
		return new FieldTypeAsString(defines);
	}

	public static FieldTypeAsString fromValue(String value)
	{
		// Matching is case-sensitive: 'html' matches nothing and becomes an UNKNOWN that holds
		// 'html'.
		for (Defines lDefines : Defines.values())
		{
			if (lDefines.ordinal() != Defines.UNKNOWN.ordinal())
			{
				if (lDefines.value.equals(value))
				{
					return new FieldTypeAsString(lDefines);
				}
			}
		}

		return new FieldTypeAsString(Defines.UNKNOWN, value);
	}

	// --- Debug Method ----------------------------------------------------

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("FieldTypeAsString");
		sb.append("{type=").append(defines);
		sb.append(", value='").append(customValue);
		sb.append("'}");
		return sb.toString();
	}
}
