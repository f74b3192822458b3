/*
 * Holds the fixed data for SQL Server support: system database names, version codes paired with
 * product names, registry value paths per version, display names, writer and logon choices, and
 * lists of client version strings. Any implementing class, such as the backup manager, can use
 * these fields without qualification. registryPaths and versionNames both run newest first and
 * line up index by index.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.OptionItem;

import java.util.ArrayList;

public interface MSSQLConstants {
	/**
	 * Interface fields are implicitly public, static and final, but only the reference is final.
	 * The list is filled by an anonymous subclass initializer, and its contents can still be
	 * changed.
	 */
	ArrayList<String> systemDatabaseNames = new ArrayList<String>() {{
		add("master");
		add("model");
		add("msdb");
		add("tempdb");
	}};
	
	/**
	 * Maps each version code to a product name, oldest first, from 7 to 170; these codes are the
	 * same ones that appear as values in registryPaths.
	 */
	public static final OptionItem[] sqlServerVersions = new OptionItem[] {
		new OptionItem("7", "Microsoft SQL Server 7"),
		new OptionItem("80", "Microsoft SQL Server 2000"),
		new OptionItem("90", "Microsoft SQL Server 2005"),
		new OptionItem("100", "Microsoft SQL Server 2008"),
		new OptionItem("110", "Microsoft SQL Server 2012"),
		new OptionItem("120", "Microsoft SQL Server 2014"),
		new OptionItem("130", "Microsoft SQL Server 2016"),
		new OptionItem("140", "Microsoft SQL Server 2017"),
		new OptionItem("150", "Microsoft SQL Server 2019"),
		new OptionItem("160", "Microsoft SQL Server 2022"),
		new OptionItem("170", "Microsoft SQL Server 2025")
	};
	
	/**
	 * Pairs a registry value path with its version code, newest first. Each version from 170 down
	 * to 80 has two entries: the plain SOFTWARE key, then the Wow6432Node key that Windows uses
	 * for 32-bit programs on 64-bit systems. Version 7 has a single entry under a different key,
	 * for 21 entries in all.
	 */
	public static final OptionItem[] registryPaths = new OptionItem[] {
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\170\\Tools\\ClientSetup\\SQLPath", "170"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\170\\Tools\\ClientSetup\\SQLPath", "170"),
	
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\160\\Tools\\ClientSetup\\SQLPath", "160"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\160\\Tools\\ClientSetup\\SQLPath", "160"),
	
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150"),

		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140"),

		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130"),

		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120"),
		
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110"),
		
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100"),
		
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90"),
		
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80"),
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80"),
		
		new OptionItem("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\MSSQLServer\\Setup\\SQLPath", "7")				
	};
	
	/**
	 * Holds 21 names in the same order as registryPaths. Each year is followed by its 32-bit
	 * variant, which matches the Wow6432Node entry at the same index, and 7 stands alone like its
	 * single registry entry.
	 */
	public final static String[] versionNames = new String[] {
		"2025",
		"2025 (32-bit)",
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
		"7" };
	
	/**
	 * Each choice pairs a code of 0 or 1 with the label shown beside it.
	 */
	public final static OptionItem[] writerTypes = new OptionItem[] { new OptionItem("0","VSS"), new OptionItem("1","ODBC")};
	public final static OptionItem[] logonTypes = new OptionItem[] { new OptionItem("0","SQL Server"), new OptionItem("1","Windows")};
	
	public final static String[] clientVersionsA = new String[] { "11" };
	public final static String[] clientVersionsB = new String[] { "11", "13", "17" };
	public final static String[] clientVersionsC = new String[] { "11", "13", "17",  "18" };
	public final static String[] clientVersionsD = new String[] { "11", "13", "17", "18" };
	public final static String[] clientVersionsE = new String[] { "13", "17", "18" };
	public final static String[] clientVersionsF = new String[] { "13", "17", "18" };
	public final static String[] clientVersionsG = new String[] { "17", "18" };
	public final static String[] clientVersionsH = new String[] { "17", "18" };
	public final static String[] clientVersionsI = new String[] { "17", "18" };
}
