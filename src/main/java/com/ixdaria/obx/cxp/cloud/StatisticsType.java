package com.ixdaria.obx.cxp.cloud;

/**
 * Kind of a StatisticsBean of a Statistics key. The bean stores the constant's name as its "type"
 * value (as StatisticsBean.Type of the earlier settings did, e.g. "DATA_AREA"), and Statistics finds
 * a bean by comparing that text; the ordinal is not stored.
 */
public enum StatisticsType
{
	DATA_AREA,
	RETENTION_AREA,
	TOTAL_BACKUP,
	TOTAL_RESTORE,
	LAST_BACKUP,
	LAST_RESTORE,
	DEDUPE_SAVING,
	RECYCLE_BIN;

	/** The text stored in a bean's "type" value: the constant's name. */
	public String getValue()
	{
		return name();
	}

	public String getType()
	{
		return getValue();
	}

	public String getName()
	{
		return getValue();
	}

	/** The constant whose stored text is value; an unknown or null text gives null. */
	public static StatisticsType fromValue(String value)
	{
		for (StatisticsType type : values())
		{
			if (type.getValue().equals(value))
			{
				return type;
			}
		}
		return null;
	}
}
