/*
 * Path helpers for restore commands: choosing a key from a download entry, building canonical
 * upper-case paths, choosing a separator and sorting.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RestorePathUtil
{
	/**
	 * Entries whose canonical path is exactly the Oracle Database Server label yield their file
	 * permission; other entries yield their mail ID, and null yields null.
	 */
	public static String getRestoreKey(DownloadFileSet file)
	{
		if (file != null)
		{
			if (isOracleDatabase(file.getCanonicalPath()))
			{
				return file.getFilePermission();
			}
			else
			{
				return file.getMailID();
			}
		}
		return null;
	}

	private static boolean isOracleDatabase(String strCanonicalPath)
	{
		String strOracle = "Oracle Database Server";

		return strOracle.equals(strCanonicalPath);
	}

	public static String toCanonicalUpperPath(String path)
	{
		File file = new File(path);
		try
		{
			// Falls back to the absolute path when canonical resolution throws; both results are
			// upper-cased.
			return file.getCanonicalPath().toUpperCase();
		}
		catch (Exception e)
		{
			return file.getAbsolutePath().toUpperCase();
		}
	}

	public static String getPathSeparator(String path)
	{
		String separator = FileUtil.getFileSeparatorString(path);
		// When the path lacks its detected separator, the platform separator is used instead.
		if (path == null || !path.contains(separator))
		{
			// path does not contain the separator
			separator = File.separator;
		}
		return separator;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void sortPathList(ArrayList<String> inPaths)
	{
		// Nulls sort before strings, other values compare by String.compareTo, and any exception
		// counts as equal.
		Collections.sort(inPaths, new Comparator() 
		{		
			public int compareNullSafe(String o1, String o2) 
			{
				try {
					if (o1 != null){
						if (o2 == null){
							return 1;
						}else{
							return o1.compareTo(o2);
						}
					}else{
						if (o2 == null){
							return 0;
						}else{
							return -1;
						}
					}	
				}catch(Exception e){
					return 0;
				}
			}
			@Override
			public int compare(Object obj1, Object obj2) {
			return compareNullSafe((String)obj1, (String)obj2);
			}
		});	
	}
}
