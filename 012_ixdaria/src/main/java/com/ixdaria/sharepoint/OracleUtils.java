/*
 * Static helpers for Oracle backups: logging controlled by a debug property, product-name checks
 * and reading or writing a backup file's path. The system properties are read once when the class
 * loads. Oracle entries keep their path in the long file path field and others in the plain field.
 * setFilePath and getFilePath pick the field the same way, from the file's database type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Oracle DB utils
 */
public class OracleUtils
{
	//
	// --- Constants --- 
	//

	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.oracledb.utils.debug"));

	static final String restoreAltDefDir = System.getProperty("com.ixdaria.cloudbacko.core.bset.oracledb.utils.restorealtdefdir");

	private static final String restoreTime = System.getProperty("com.ixdaria.cloudbacko.core.bset.oracledb.utils.restoretime");

	private static final Set ignoredErrors = new IgnoredOracleErrors(); 

	private static final Pattern errorPattern = Pattern.compile("(ORA|SP2)-[0-9]+"); 

	//
	// --- Static methods ---

	static boolean isDebugEnabled()
	{
		return debugEnabled;
	}

	public static void logRunning(String msg)
	{
		log("[Oracle] RUNNING : " + msg, false);
	}

	public static void log(String msg)
	{
		log(msg, false);
	}

	public static void log(String msg, boolean forceOutput)
	{
		// Output appears only when the debug property equals true in any letter case, or when the
		// caller forces it.
		if (isDebugEnabled() || forceOutput)
		{
			System.out.println(msg);
		}
	}

	static boolean isOracleDbType(String productName)
	{
		return OracleDB.getProductName().equals(productName);
	}

	/*
	 * Oracle DB files keep their path in the long file path field.
	 */
	public static void setFilePath(BackupFile f, String path)
	{
		if (isOracleDbType(f.getDbType()))
		{
			f.setLongFilePath(path);
		}
		else
		{
			f.setFilePath(path);
		}
	}
	
	/*
	 * Oracle DB files keep their path in the long file path field.
	 */
	public static String getFilePath(BackupFile f)
	{
		if (isOracleDbType(f.getDbType()))
		{
			return f.getLongFilePath();
		}
		else
		{
			return f.getFilePath();
		}
	}

	public static void sortList(ArrayList list)
	{
		// Null entries sort before every string.
		Collections.sort(list, new NullFirstComparator());
	} 
}
