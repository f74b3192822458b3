/*
 * Pairs each version or protocol code with its display name. VERSIONS holds six plain version
 * numbers followed by five DAG codes. VERSIONS_NO_DAG2010 is the same list without the plain DAG
 * entry, and PROTOCOLS holds two entries.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.LocationOption;

/**
 * Supported Exchange versions and protocols with their display names.
 */
public interface ExchangeVersions
{
	/**
	 * Codes here must agree with ExchangeVersionUtil, which looks names up in this table and maps
	 * DAG codes to numbers: DAG to 14, DAG13 to 15, DAG16 to 15.1, DAG19 to 15.2, DAGSE to
	 * 15.2.2562.17.
	 */
	public static final LocationOption[] VERSIONS =
	{
		new LocationOption("8", "Microsoft Exchange Server 2007"),
		new LocationOption("14", "Microsoft Exchange Server 2010"),
		new LocationOption("15", "Microsoft Exchange Server 2013"),
		new LocationOption("15.1", "Microsoft Exchange Server 2016"),
		new LocationOption("15.2", "Microsoft Exchange Server 2019"),
		new LocationOption("15.2.2562.17", "Microsoft Exchange Server SE"),

		new LocationOption("DAG", "Microsoft Exchange Server 2010 (DAG)"),
		new LocationOption("DAG13", "Microsoft Exchange Server 2013 (DAG)"),
		new LocationOption("DAG16", "Microsoft Exchange Server 2016 (DAG)"),
		new LocationOption("DAG19", "Microsoft Exchange Server 2019 (DAG)"),
		new LocationOption("DAGSE", "Microsoft Exchange Server SE (DAG)")
	};

	/**
	 * Same order as VERSIONS, but it lacks the DAG entry, so callers using this table cannot offer
	 * that choice.
	 */
	public static final LocationOption[] VERSIONS_NO_DAG2010 =
	{
		new LocationOption("8", "Microsoft Exchange Server 2007"),
		new LocationOption("14", "Microsoft Exchange Server 2010"),
		new LocationOption("15", "Microsoft Exchange Server 2013"),
		new LocationOption("15.1", "Microsoft Exchange Server 2016"),
		new LocationOption("15.2", "Microsoft Exchange Server 2019"),
		new LocationOption("15.2.2562.17", "Microsoft Exchange Server SE"),

		new LocationOption("DAG13", "Microsoft Exchange Server 2013 (DAG)"),
		new LocationOption("DAG16", "Microsoft Exchange Server 2016 (DAG)"),
		new LocationOption("DAG19", "Microsoft Exchange Server 2019 (DAG)"),
		new LocationOption("DAGSE", "Microsoft Exchange Server SE (DAG)")
	};

	/**
	 * getProtocolName looks a code up here and returns an empty string when indexOf gives -1.
	 */
	public static final LocationOption[] PROTOCOLS =
	{
		new LocationOption("EWS", "EWS"),
		new LocationOption("MAPI", "MAPI (Deprecated)")
	};
}
