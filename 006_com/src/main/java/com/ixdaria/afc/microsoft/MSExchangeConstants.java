/*
 * Holds the fixed list of Exchange Server choices, kept as ComboItem entries that code elsewhere
 * can offer.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.ComboItem;

public interface MSExchangeConstants
{
	/**
	 * Each entry pairs a short key string with a display label. The first four are single-server
	 * releases and the last three are their Database Availability Group forms.
	 */
	public static final ComboItem exchangeVersions[] = {
		new ComboItem("8", "Microsoft Exchange Server 2007"),
		new ComboItem("14", "Microsoft Exchange Server 2010"),
		new ComboItem("15", "Microsoft Exchange Server 2013"),
		new ComboItem("15.1", "Microsoft Exchange Server 2016"),
		new ComboItem("DAG", "Microsoft Exchange Server 2010 (Database Availability Group)"),
		new ComboItem("DAG13", "Microsoft Exchange Server 2013 (Database Availability Group)"),
		new ComboItem("DAG16", "Microsoft Exchange Server 2016 (Database Availability Group)")
	};		
}
