/*
 * Holds fixed lists of Exchange product versions and connection types, each entry pairing a code
 * string with a display label. MapiSettings extends this interface, so code that uses it sees
 * these lists too.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.sharepoint.BackupTypeInfo;

public interface ExchangeVersions
{
	/**
	 * Holds nine entries. As interface fields these arrays are public, static and final, but their
	 * contents can still be reassigned.
	 */
	static BackupTypeInfo[] allVersions = new BackupTypeInfo[]
	{
		new BackupTypeInfo("8", "Microsoft Exchange Server 2007"),
		new BackupTypeInfo("14", "Microsoft Exchange Server 2010"),
		new BackupTypeInfo("15", "Microsoft Exchange Server 2013"),
		new BackupTypeInfo("15.1", "Microsoft Exchange Server 2016"),
		new BackupTypeInfo("15.2", "Microsoft Exchange Server 2019"),
		new BackupTypeInfo("DAG", "Microsoft Exchange Server 2010 (DAG)"),
		new BackupTypeInfo("DAG13", "Microsoft Exchange Server 2013 (DAG)"),
		new BackupTypeInfo("DAG16", "Microsoft Exchange Server 2016 (DAG)"),
		new BackupTypeInfo("DAG19", "Microsoft Exchange Server 2019 (DAG)")
	};
	
	/**
	 * Matches allVersions except that the plain 2010 DAG entry is left out, which leaves eight.
	 */
	static BackupTypeInfo[] supportedVersions = new BackupTypeInfo[]
	{
		new BackupTypeInfo("8", "Microsoft Exchange Server 2007"),
		new BackupTypeInfo("14", "Microsoft Exchange Server 2010"),
		new BackupTypeInfo("15", "Microsoft Exchange Server 2013"),
		new BackupTypeInfo("15.1", "Microsoft Exchange Server 2016"),
		new BackupTypeInfo("15.2", "Microsoft Exchange Server 2019"),
		new BackupTypeInfo("DAG13", "Microsoft Exchange Server 2013 (DAG)"),
		new BackupTypeInfo("DAG16", "Microsoft Exchange Server 2016 (DAG)"),
		new BackupTypeInfo("DAG19", "Microsoft Exchange Server 2019 (DAG)")
	};
	
	/**
	 * Offers two choices, EWS and MAPI, with MAPI labelled as deprecated.
	 */
	static BackupTypeInfo[] connectionTypes = new BackupTypeInfo[]
	{
			new BackupTypeInfo("EWS", "EWS"),
			new BackupTypeInfo("MAPI", "MAPI (Deprecated)")
	};	
}
