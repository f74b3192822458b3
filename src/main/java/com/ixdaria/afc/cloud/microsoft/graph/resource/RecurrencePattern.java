// Written for this build: the Graph "recurrencePattern" resource with its documented type and week-index values; members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown JSON properties are skipped during deserialization instead of failing it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecurrencePattern implements IEntity, Serializable
{
	/**
	 * Each constant reads and writes as the string in its JsonProperty; for example,
	 * absoluteMonthly maps to ABSOLUTE_MONTHLY and back.
	 */
	public enum Type
	{
		@JsonProperty("daily") DAILY,
		@JsonProperty("weekly") WEEKLY,
		@JsonProperty("absoluteMonthly") ABSOLUTE_MONTHLY,
		@JsonProperty("relativeMonthly") RELATIVE_MONTHLY,
		@JsonProperty("absoluteYearly") ABSOLUTE_YEARLY,
		@JsonProperty("relativeYearly") RELATIVE_YEARLY
	}

	/** Which week of the month a relative pattern falls in (Graph "weekIndex"). */
	public enum Index
	{
		@JsonProperty("first") FIRST,
		@JsonProperty("second") SECOND,
		@JsonProperty("third") THIRD,
		@JsonProperty("fourth") FOURTH,
		@JsonProperty("last") LAST
	}

	/**
	 * Has no default, so a payload without type leaves it null.
	 */
	@JsonProperty("type")
	protected Type type;

	/**
	 * interval and dayOfMonth are primitives and stay 0 when the payload omits them.
	 */
	@JsonProperty("interval")
	protected int interval;

	@JsonProperty("dayOfMonth")
	protected int dayOfMonth;

	/**
	 * This field and the two after it start as an empty list, SUNDAY and FIRST, and keep those
	 * values when the payload omits them. getDaysOfWeek returns this same list, so changing that
	 * list changes the pattern.
	 */
	@JsonProperty("daysOfWeek")
	protected List<DayOfWeek> daysOfWeek = new ArrayList<>();

	@JsonProperty("firstDayOfWeek")
	protected DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;

	@JsonProperty("index")
	protected Index index = Index.FIRST;

	public Type getType()
	{
		return type;
	}

	public int getInterval()
	{
		return interval;
	}

	public int getDayOfMonth()
	{
		return dayOfMonth;
	}

	public List<DayOfWeek> getDaysOfWeek()
	{
		return daysOfWeek;
	}

	public DayOfWeek getFirstDayOfWeek()
	{
		return firstDayOfWeek;
	}

	public Index getIndex()
	{
		return index;
	}
}
