package com.renronor.share;

import java.io.Serializable;

/**
 * Wraps a known Defines constant, or keeps the raw string under UNKNOWN so values not in the list
 * survive a round trip.
 */
public class FieldReferenceType implements Serializable
{
	// --- Defines ---------------------------------------------------------

	public enum Defines
	{
		RECURRENCE("Recurrence"),
		EVENT_TYPE("EventType"),
		UID("UID"),
		RECURRENCE_ID("RecurrenceId"),
		EVENT_CANCEL("EventCancel"),
		START_DATE("StartDate"),
		END_DATE("EndDate"),
		RECURRENCE_DATA("RecurData"),
		DURATION("Duration"),
		TIME_ZONE("TimeZone"),
		XML_TIME_ZONE("XMLTZone"),
		CP_LINK("CPLink"),
		LINK_URL("LinkURL"),
		MASTER_SERIES_ITEM_ID("MasterSeriesItemID"),
		ALL_DAY_EVENT("AllDayEvent"),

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

	// --- Constructors ----------------------------------------------------

	private FieldReferenceType(Defines defines)
	{
		this(defines, null);
	}

	private FieldReferenceType(Defines defines, String customValue)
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
		if (obj instanceof FieldReferenceType)
		{
			// Equality compares wire values only, so a custom value spelled like a known one
			// equals that constant; hashCode is derived from the same wire value.
			return getValue().equals(((FieldReferenceType) obj).getValue());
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

	public static FieldReferenceType fromDefines(Defines defines)
	{
		return new FieldReferenceType(defines);
	}

	public static FieldReferenceType fromValue(String value)
	{
		for (Defines lDefines : Defines.values())
		{
			// UNKNOWN is skipped so the literal string "Unknown" is stored as a custom value, not
			// mapped to the constant.
			if (lDefines.ordinal() != Defines.UNKNOWN.ordinal())
			{
				if (lDefines.value.equals(value))
				{
					return new FieldReferenceType(lDefines);
				}
			}
		}

		// A null or unmatched input lands here; with null, getValue falls back to "Unknown".
		return new FieldReferenceType(Defines.UNKNOWN, value);
	}
}
