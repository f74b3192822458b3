package com.ixdaria.afc.bfs;

import java.util.regex.Pattern;

/**
 * Constants shared by the classes of a backup file set (v7 name). The values are the ones the
 * v10 interfaces hold under other names (008 afc.bfs.BfsConstants, 007 afc.bfs.BackupFileSorter):
 * TYPE_NAMES = TYPE_CODES, HASHED_DIR_PATTERN = ROOT_PATTERN, VOLUME_GUID_PATTERN = VOLUME_PATTERN.
 * Those interfaces also hold comparators over the v10 index classes, so they are not used here.
 */
public interface BackupFileSetOwner
{
	/**
	 * The backup file types. A type's byte code is its index here (BackupFile.getTypeCode), so
	 * the order is stored data and must not change.
	 */
	String[] TYPE_NAMES = new String[]
	{
		"T", "C", "F", "CD", "D", "I", "LC", "LD",
		"FT", "CT", "CDT", "DT", "IT", "DC", "LDC", "GRP", "CHL", "CHT", "MSG"
	};

	/**
	 * A path inside a hashed directory: four 0xNN levels or "root", with either slash and an
	 * optional separator at the end.
	 */
	Pattern HASHED_DIR_PATTERN = Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}");

	/** A Windows volume GUID name, Volume{xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}, with an optional backslash. */
	Pattern VOLUME_GUID_PATTERN = Pattern.compile("Volume\\{[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}\\}\\\\{0,1}");
}
