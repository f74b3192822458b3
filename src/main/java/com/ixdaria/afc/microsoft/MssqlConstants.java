/*
 * Collects the fixed tables the MSSQL code looks up: system database names, SQL Server version
 * codes with product names, and registry locations of the client tools path. It also holds display
 * labels, backup types, authentication modes and groups of error codes. MssqlBackupManager
 * implements the interface so it can use these names unqualified. Adding a version means updating
 * several tables together: registryPaths and versionLabels line up entry for entry. Each registry
 * entry also carries the version code used as the first field of sqlVersions.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.LocationOption;

import java.util.ArrayList;

public interface MssqlConstants {
	
	/**
	 * Built with an anonymous ArrayList subclass and an instance initialiser. Final fixes only the
	 * reference, so the list itself stays modifiable. A contains lookup is case-sensitive,
	 * matching "master" but not "MASTER".
	 */
	public static final ArrayList<String> systemDatabases = new ArrayList<String>() {
		{
			add( "master" );
			add( "model" );
			add( "msdb" );
			add( "tempdb" );
		}
	};
	
	// update this for newer version
	public static final LocationOption[] sqlVersions = {
			new LocationOption( "7", "Microsoft SQL Server 7" ),
			new LocationOption( "80", "Microsoft SQL Server 2000" ),
			new LocationOption( "90", "Microsoft SQL Server 2005" ),
			new LocationOption( "100", "Microsoft SQL Server 2008" ),
			new LocationOption( "110", "Microsoft SQL Server 2012" ),
			new LocationOption( "120", "Microsoft SQL Server 2014" ),
			new LocationOption( "130", "Microsoft SQL Server 2016" ),
			new LocationOption( "140", "Microsoft SQL Server 2017" ),
			new LocationOption( "150", "Microsoft SQL Server 2019" ),
			new LocationOption( "160", "Microsoft SQL Server 2022" ),
			new LocationOption( "170", "Microsoft SQL Server 2025" ) };
	
	/**
	 * Ordered newest first: each version from 170 down to 80 appears twice, native key then
	 * Wow6432Node key, and version 7 appears once under a different key, 21 entries in all.
	 * versionLabels holds 21 labels in the same order, so "2025 (32-bit)" at index 1 pairs with
	 * the Wow6432Node path for 170. sqlVersions runs the other way, oldest first.
	 */
	public static final LocationOption[] registryPaths = {
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\170\\Tools\\ClientSetup\\SQLPath", "170" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\170\\Tools\\ClientSetup\\SQLPath", "170" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\160\\Tools\\ClientSetup\\SQLPath", "160" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\160\\Tools\\ClientSetup\\SQLPath", "160" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80" ),
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80" ), // 32bit SQL Server Management Studio on 64bit OS
			new LocationOption( "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\MSSQLServer\\Setup\\SQLPath", "7" ) };
	
	// update this for newer version
	public final static String[] versionLabels = {
			"2025", "2025 (32-bit)", "2022", "2022 (32-bit)", "2019", "2019 (32-bit)", "2017", "2017 (32-bit)", "2016", "2016 (32-bit)", "2014",
			"2014 (32-bit)", "2012", "2012 (32-bit)", "2008", "2008 (32-bit)", "2005", "2005 (32-bit)", "2000", "2000 (32-bit)", "7" };
	
	/**
	 * Each option pairs a stored string code, "0" or "1", with its display name, in the same shape
	 * as sqlVersions; authModes below follows the same pattern.
	 */
	public static final LocationOption[] backupTypes = { new LocationOption( "0", "VSS" ), new LocationOption( "1", "ODBC" ) };
	
	public static final LocationOption[] authModes = { new LocationOption( "0", "SQL Server" ), new LocationOption( "1", "Windows" ) };
	
	/**
	 * Nine arrays are declared in one statement, and their members overlap. "17" belongs to every
	 * group except recoverableErrorCodes, and "11" belongs to the recoverable, transient,
	 * connection and logon groups. A membership test can therefore place one code in several
	 * groups at once.
	 */
	public static final String[] recoverableErrorCodes = { "11" }, transientErrorCodes = { "11", "13", "17" },
	    connectionErrorCodes = { "11", "13", "17", "18" }, logonErrorCodes = { "11", "13", "17", "18" },
	    backupErrorCodes = { "13", "17", "18" }, restoreErrorCodes = { "13", "17", "18" }, fatalErrorCodes = { "17", "18" },
	    abortErrorCodes = { "17", "18" }, skipErrorCodes = { "17", "18" };
	
}
