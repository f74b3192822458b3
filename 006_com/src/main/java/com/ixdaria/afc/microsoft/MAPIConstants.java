/*
 * Holds constants shared by the MAPI backup code: flags read once from system properties when the
 * interface initialises, plus fixed lists of administrator group names and selectable Exchange
 * server versions. Because it extends MSExchangeConstants, implementers see those constants as
 * well.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.ComboItem;

public interface MAPIConstants extends MSExchangeConstants
{

	public static final String unitSeparator = new Character((char) 31).toString();

	/**
	 * Set when the system property com.ixdaria.afc.microsoft.mapi.debug is "true", ignoring case; it
	 * is read once, when the class initialises.
	 */
	public final static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.debug")) ? true : false;
	/**
	 * This flag is also true whenever debugEnabled is; that works only because debugEnabled is
	 * declared above and interface fields initialise in textual order.
	 */
	public final static boolean nodeDebugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.node.debug")) || debugEnabled;

	public final static boolean suppressStgFileAlreadyExists = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.suppressStgFileAlreadyExists")) ? true : false;

	public final static String[]	adminGroups	=	{ "Administrators",
																									"Organization Management",
																									"Exchange Organization Administrators" };

	/**
	 * Each entry is built from a short code and a descriptive name; the two DAG entries use
	 * non-numeric codes.
	 */
	public final static ComboItem[] exchangeServerVersions = { new ComboItem("8", "Microsoft Exchange Server 2007"),
																														new ComboItem("14", "Microsoft Exchange Server 2010"),
																														new ComboItem("15", "Microsoft Exchange Server 2013"),
																														new ComboItem("DAG", "Microsoft Exchange Server 2010 (Database Availability Group)"),
																														new ComboItem("DAG13", "Microsoft Exchange Server 2013 (Database Availability Group)") };

}
