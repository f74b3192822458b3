/*
 * Kinds of Tibero files; fromName needs an exact, case-sensitive constant name and maps null or
 * unknown names to Unknown.
 */
package com.ixdaria.sharepoint;

public enum TiberoFileType
{
	Unknown, Database, DataFile, TempDataFile, ArchiveLogFile, RedoLogFile, ControlFile, BackupControlFile, TraceBackupControlFile, PasswdFile, TipFile, TbdsnFile, Count;


	public static TiberoFileType[] getAll()
	{
		return values().clone();
	}

	public static TiberoFileType fromName(String name)
	{
		if (name != null)
			for (TiberoFileType fileType : getAll())
				if (fileType.name().equals(name))
					return fileType;
		return Unknown;
	}
}
