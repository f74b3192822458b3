/*
 * Holds shared constants for SQL Server handling: version codes with product names, registry
 * values naming the tools path, display labels, connection and authentication choices, and sets of
 * string codes. sqlVersions runs from oldest to newest with the version code first, while
 * sqlRegistryPaths runs newest first with the registry value first and the version code second.
 * sqlRegistryPaths and sqlYearLabels both have 19 entries in matching order, each 64-bit path
 * followed by its Wow6432Node twin labelled "(32-bit)", so an entry added to one needs its partner
 * at the same index in the other. All fields are implicitly public, static and final as interface
 * members, but final fixes only the reference: array and list contents can still be changed by any
 * user.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

public interface SqlServerConstants
{
	/**
	 * One SystemDatabaseNames instance is shared by every class that reads or implements this
	 * interface; its declared type means SystemDatabaseNames is an ArrayList.
	 */
	public static final ArrayList nodeList = new SystemDatabaseNames();

	/**
	 * SQL Server version numbers with their product names
	 */
	public static final com.ixdaria.sharepoint.BackupTypeInfo[] sqlVersions = {
			new com.ixdaria.sharepoint.BackupTypeInfo( "7", "Microsoft SQL Server 7" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "80", "Microsoft SQL Server 2000" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "90", "Microsoft SQL Server 2005" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "100", "Microsoft SQL Server 2008" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "110", "Microsoft SQL Server 2012" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "120", "Microsoft SQL Server 2014" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "130", "Microsoft SQL Server 2016" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "140", "Microsoft SQL Server 2017" ),
				new com.ixdaria.sharepoint.BackupTypeInfo( "150", "Microsoft SQL Server 2019" ),
				new com.ixdaria.sharepoint.BackupTypeInfo( "160", "Microsoft SQL Server 2022" ),};

	/**
	 * Registry values holding the SQL Server tools path, each with the SQL Server version it belongs to.
	 */

	public static final com.ixdaria.sharepoint.BackupTypeInfo[] sqlRegistryPaths = new com.ixdaria.sharepoint.BackupTypeInfo[]
	{
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\160\\Tools\\ClientSetup\\SQLPath", "160" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\160\\Tools\\ClientSetup\\SQLPath", "160" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\MSSQLServer\\Setup\\SQLPath", "7" )
	};

	/**
	 * Labels matching the entries of sqlRegistryPaths, in the same order
	 */
	public final static String[] sqlYearLabels =
	{
			"2022",
			"2022 (32-bit)",
			"2019",
			"2019 (32-bit)",
			"2017",
			"2017 (32-bit)",
			"2016",
			"2016 (32-bit)",
			"2014",
			"2014 (32-bit)",
			"2012",
			"2012 (32-bit)",
			"2008",
			"2008 (32-bit)",
			"2005",
			"2005 (32-bit)",
			"2000",
			"2000 (32-bit)",
			"7"
	};

	/**
	 * Pairs "0" with VSS and "1" with ODBC, in the same first-argument, second-argument order as
	 * sqlVersions.
	 */
	public static final com.ixdaria.sharepoint.BackupTypeInfo[] connectionTypes = new com.ixdaria.sharepoint.BackupTypeInfo[]
	{
			new com.ixdaria.sharepoint.BackupTypeInfo( "0", "VSS" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "1", "ODBC" )
	};

	/**
	 * Pairs "0" with SQL Server authentication and "1" with Windows authentication.
	 */
	public static final com.ixdaria.sharepoint.BackupTypeInfo[] authTypes = new com.ixdaria.sharepoint.BackupTypeInfo[]
	{
			new com.ixdaria.sharepoint.BackupTypeInfo( "0", "SQL Server" ),
			new com.ixdaria.sharepoint.BackupTypeInfo( "1", "Windows" )
	};

	/**
	 * A single-entry array, distinct from the "11" entries in the larger sets below.
	 */
	public static final String[] codesV11 =
	{
			"11"
	};

	/**
	 * Each code set is listed in ascending numeric order; this one omits "18".
	 */
	public static final String[] codesV11To17 =
	{
			"11",
			"13",
			"17"
	};

	/**
	 * Holds the same four codes as codesAll, but as a separate array, so changing one leaves the
	 * other as it is.
	 */
	public static final String[] codesV11To18 =
	{
			"11",
			"13",
			"17",
			"18"
	};

	public static final String[] codesAll =
	{
			"11",
			"13",
			"17",
			"18"
	};

	/**
	 * Holds the same three codes as codesV13To18Alt in a separate array.
	 */
	public static final String[] codesV13To18 =
	{
			"13",
			"17",
			"18"
	};

	public static final String[] codesV13To18Alt =
	{
			"13",
			"17",
			"18"
	};

	/**
	 * Holds the same two codes as codesV17To18Alt in a separate array.
	 */
	public static final String[] codesV17To18 =
	{
			"17",
			"18"
	};

	public static final String[] codesV17To18Alt =
	{
			"17",
			"18"
	};

}
