package com.ixdaria.afc.bfs;

/**
 * One file picked for a delete or restore of backed-up files (BackupFileSelector) and reported
 * back (the DELETED_FILES and FAILED_FILES lists of the delete pages, the system log): its number
 * in the selection, its full path, the backup job it was seen in, the backup job it was backed up
 * in, and its entry type ("T" for a selected root, "BSET" for a whole backup set).
 */
public class BackupFile2
{
	private final long num;
	private final String name;
	private final String ibj;
	private final String bbj;
	private final String type;

	public BackupFile2(long num, String name, String ibj, String bbj, String type)
	{
		this.num = num;
		this.name = name;
		this.ibj = ibj;
		this.bbj = bbj;
		this.type = type;
	}

	/** The number of the file in the selection (selected and skipped files share one sequence). */
	public long getNum()
	{
		return num;
	}

	/** The full path of the file (the backup set's name for a whole backup set). */
	public String getName()
	{
		return name;
	}

	/** The backup job the file was seen in ("in backup job"). */
	public String getIbj()
	{
		return ibj;
	}

	/** The backup job the file was backed up in. */
	public String getBbj()
	{
		return bbj;
	}

	public String getType()
	{
		return type;
	}

	/** The path, as the system log lists the files. */
	@Override
	public String toString()
	{
		return name;
	}
}
