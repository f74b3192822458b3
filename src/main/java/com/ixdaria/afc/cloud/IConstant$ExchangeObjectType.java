package com.ixdaria.afc.cloud;

/**
 * The kinds of Exchange items. The ordinal goes into the keys that match restored items with
 * existing ones: add new kinds at the end only and never reorder.
 */
public enum IConstant$ExchangeObjectType
{
	Mail,
	Contact,
	Calendar,
	Task,
	Note,
	Journal,
	Post,
	/**
	 * An item of a folder with no folder class, taken as mail.
	 */
	MailByDefault,
	/**
	 * A meeting response.
	 */
	Response,
	Unknown;

	/**
	 * The kind with the given ordinal.
	 * 
	 * @throws IllegalArgumentException for an ordinal that is no kind's
	 */
	public static IConstant$ExchangeObjectType getInstance(int ordinal)
	{
		IConstant$ExchangeObjectType[] all = values();
		if (ordinal < 0 || ordinal >= all.length)
		{
			throw new IllegalArgumentException("[ExchangeObjectType.getInstance] Invalid ordinal: " + ordinal);
		}
		return all[ordinal];
	}
}
