/*
 * Wraps a field type code either as one of the known Defines constants or, for any other code, as
 * UNKNOWN carrying the raw text. fromValue looks up a constant by code, and getValue gives the
 * code back. getDescription gives a type-name string that falls back to 'SP.Field'. Equality and
 * hash code both come from getValue, so two instances with the same code act as the same map key.
 */
package com.renronor.share;

import java.io.Serializable;

public class FieldType implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		/**
		 * Each constant pairs a numeric code with a type name. The constructor turns a null name
		 * into 'SP.Field', so getDescription never returns null for a constant.
		 */
		INTEGER("1", null),
		TEXT("2", "SP.FieldText"),
		NOTE("3", "SP.FieldMultiLineText"),
		DATE_TIME("4", "SP.FieldDateTime"),
		COUNTER("5", null),
		CHOICE("6", "SP.FieldChoice"),
		LOOKUP("7", "SP.FieldLookup"),
		BOOLEAN("8", null),
		NUMBER("9", "SP.FieldNumber"),
		CURRENCY("10", "SP.FieldCurrency"),
		URL("11", "SP.FieldUrl"),
		COMPUTED("12", "SP.FieldComputed"),
		THREADING("13", null),
		GUID("14", "SP.FieldGuid"),
		MULTI_CHOICE("15", "SP.FieldMultiChoice"),
		GRID_CHOICE("16", "SP.FieldRatingScale"),
		CALCULATED("17", "SP.FieldCalculated"),
		FILE("18", null),
		ATTACHMENTS("19", null),
		USER("20", "SP.FieldUser"),
		RECURRENCE("21", null),
		CROSS_PROJECT_LINK("22", null),
		MOD_STAT("23", null),
		ERROR("24", null),
		CONTENT_TYPE_ID("25", null),
		PAGE_SEPARATOR("26", null),
		THREAD_INDEX("27", null),
		WORKFLOW_STATUS("28", null),
		ALL_DAY_EVENT("29", null),
		WORKFLOW_EVENT_TYPE("30", null),
		GEOLOCATION("31", "SP.FieldGeolocation"),
		/**
		 * OUTCOME_CHOICE shares its type name with CHOICE but has its own code, so the two still
		 * compare unequal.
		 */
		OUTCOME_CHOICE("32", "SP.FieldChoice"),
		MAX_ITEMS("33", null),

		/**
		 * NONE uses the code '0'. fromValue skips UNKNOWN's own 'Unknown', so that text yields an
		 * UNKNOWN that holds 'Unknown' as its custom value.
		 */
		NONE("0", null),

		UNKNOWN("Unknown", null);

		// - Instance variables
		final String value; // lookup value
		final String description; // description

		// - - Constructors

		Defines(String value, String description)
		{
			this.value = value;
			this.description = (description != null ? description : "SP.Field");
		}
	}

	// --- Instance Variables ----------------------------------------------

	private Defines defines; // element attribute definition value
	private String customValue; // custom element attribute value if defines.UNKNOWN

	// --- Constructors ----------------------------------------------------

	public FieldType()
	{
	}

	private FieldType(Defines defines)
	{
		this(defines, null);
	}

	private FieldType(Defines defines, String customValue)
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
		if (obj instanceof FieldType)
		{
			return getValue().equals(((FieldType) obj).getValue());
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
		// Both tests are needed. An UNKNOWN holding '5' would equal fromDefines(COUNTER) by value,
		// but matches(COUNTER) still fails on the constant check.
		return (this.defines.ordinal() == defines.ordinal()) && (getValue().equals(defines.value));
	}

	public static FieldType fromDefines(Defines defines)
	{
		return new FieldType(defines);
	}

	public static FieldType fromValue(String value)
	{
		// Scans in declaration order and returns the first constant whose code equals value. A
		// null value matches nothing and gives an UNKNOWN with a null custom value, whose getValue
		// then returns 'Unknown'.
		for (Defines lDefines : Defines.values())
		{
			if (lDefines.ordinal() != Defines.UNKNOWN.ordinal())
			{
				if (lDefines.value.equals(value))
				{
					return new FieldType(lDefines);
				}
			}
		}

		return new FieldType(Defines.UNKNOWN, value);
	}

	// --- Debug Method ----------------------------------------------------

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("FieldType");
		// Prints the constant name and the custom value; for a known constant the value part shows
		// null.
		sb.append("{type=").append(defines);
		sb.append(", value='").append(customValue);
		sb.append("'}");
		return sb.toString();
	}
}
