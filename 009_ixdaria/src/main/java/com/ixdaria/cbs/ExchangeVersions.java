/*
 * Fixed tables pairing version and protocol codes with display labels. ExchangeVersionUtil
 * implements this interface and looks up labels here by key. The keys in the version tables are
 * the same codes that its isDag and toVersionNumber recognise.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.KeyLabel;

/**
 * Interface fields are implicitly public, static and final, so the arrays are shared constants;
 * their elements are still reachable by every implementer.
 */
public interface ExchangeVersions
{
	//##################################################################################

	public static final KeyLabel[] exchangeVersions = { new KeyLabel( "8", "Microsoft Exchange Server 2007" ),
	                                                    new KeyLabel( "14", "Microsoft Exchange Server 2010" ),
	                                                    new KeyLabel( "15", "Microsoft Exchange Server 2013" ),
	                                                    new KeyLabel( "15.1", "Microsoft Exchange Server 2016" ),
	                                                    new KeyLabel( "15.2", "Microsoft Exchange Server 2019" ),
	                                                    new KeyLabel( "DAG", "Microsoft Exchange Server 2010 (DAG)" ),
	                                                    new KeyLabel( "DAG13", "Microsoft Exchange Server 2013 (DAG)" ),
	                                                    new KeyLabel( "DAG16", "Microsoft Exchange Server 2016 (DAG)" ),
	                                                    new KeyLabel( "DAG19", "Microsoft Exchange Server 2019 (DAG)" ) };

	/**
	 * Holds the same entries as exchangeVersions except the plain "DAG" code, so it has eight
	 * entries; the 2013 and later DAG codes remain.
	 */
	public static final KeyLabel[] exchangeVersionsWithoutDag = { new KeyLabel( "8", "Microsoft Exchange Server 2007" ),
	                                                              new KeyLabel( "14", "Microsoft Exchange Server 2010" ),
	                                                              new KeyLabel( "15", "Microsoft Exchange Server 2013" ),
	                                                              new KeyLabel( "15.1", "Microsoft Exchange Server 2016" ),
	                                                              new KeyLabel( "15.2", "Microsoft Exchange Server 2019" ),
	                                                              new KeyLabel( "DAG13", "Microsoft Exchange Server 2013 (DAG)" ),
	                                                              new KeyLabel( "DAG16", "Microsoft Exchange Server 2016 (DAG)" ),
	                                                              new KeyLabel( "DAG19", "Microsoft Exchange Server 2019 (DAG)" ) };

	/**
	 * Two entries; getProtocolName returns these labels, and the label for "MAPI" carries a
	 * deprecation note.
	 */
	public static final KeyLabel[] protocols = { new KeyLabel( "EWS", "EWS" ),
	                                             new KeyLabel( "MAPI", "MAPI (Deprecated)" ) };

	//##################################################################################
}
