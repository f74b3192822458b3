// Stand-in for the bundled EWS library's enum formatter (EnumFormatter in the flattened package): the EWS XML values of the request enums and of response codes, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * Writes an enum constant as the value EWS expects in a request: the words of the constant name
 * joined in Pascal case (HARD_DELETE is HardDelete, ACTIVE_DIRECTORY is ActiveDirectory), the
 * meeting send policies as their EWS names (SEND_TO_ALL is SendOnlyToAll) and a server version as
 * Exchange2007_SP1 and the like. Response codes are already EWS text and are returned as they are.
 */
public final class EnumFormatter
{
	private EnumFormatter()
	{
	}

	public static String format(String responseCode)
	{
		return responseCode;
	}

	public static String format(ExchangeVersion version)
	{
		// EXCHANGE_2010_SP2 -> Exchange2010_SP2
		String name = version.name();
		int sp = name.indexOf("_SP");
		return "Exchange" + (sp < 0 ? name.substring("EXCHANGE_".length()) : name.substring("EXCHANGE_".length(), sp) + name.substring(sp));
	}

	public static String format(Enum value)
	{
		if (value instanceof ExchangeVersion)
			return format((ExchangeVersion)value);
		String name = value.name();
		if ("SEND_TO_ALL".equals(name))
			return "SendOnlyToAll";
		if ("SEND_TO_CHANGED".equals(name))
			return "SendOnlyToChanged";
		StringBuilder sb = new StringBuilder();
		for (String word : name.split("_"))
		{
			if (word.isEmpty())
				continue;
			sb.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return sb.toString();
	}

	/** The RequestServerVersion value, under the name the upload request writer uses. */
	public static String formatVersion(ExchangeVersion version)
	{
		return format(version);
	}

	/** The DateTimePrecision value, under the name the upload request writer uses. */
	public static String formatPrecision(TimeUnitType precision)
	{
		return format(precision);
	}

	/** The ResponseClass attribute of a response message (Success, Warning, Error). */
	public static ResultStatus parseResponseClass(String value)
	{
		return ResultStatus.valueOf(value.toUpperCase());
	}
}
