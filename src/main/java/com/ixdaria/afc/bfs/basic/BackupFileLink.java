package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.StringUtil;

import lombok.SneakyThrows;

/**
 * A link from one backup file to another: the job it was backed up in, the backup job of the
 * target, the target's client path and its type, and whether the link is flagged. This program
 * alone writes and reads the link text, the comma separated form the v10 BackupLink uses:
 * {@code <job>,<backup job>,<URL-encoded client path>,<type>[,Y|N]}.
 */
public class BackupFileLink
{
	public String job;

	public String backupJob;

	public String clientPath;

	public String type;

	public boolean flagged;

	public BackupFileLink(String job, String backupJob, String clientPath, String type, boolean flagged)
	{
		this.job = job;
		this.backupJob = backupJob;
		this.clientPath = clientPath;
		this.type = type;
		this.flagged = flagged;
	}

	/**
	 * Reads a link from its text; a null, empty or malformed text throws InvalidTargetException.
	 */
	@SneakyThrows
	public static BackupFileLink parse(String link)
	{
		if (link == null)
		{
			throw new InvalidTargetException("[BackupFileLink.parse] link is null");
		}
		if ("".equals(link))
		{
			throw new InvalidTargetException("[BackupFileLink.parse] link is empty");
		}
		String[] columns = StringUtil.split(link, ",");
		// the fifth column, the flag, is optional
		if (columns.length != 4 && columns.length != 5)
		{
			throw new InvalidTargetException("[BackupFileLink.parse] link doesn't split into 4 or 5 columns, link = " + link);
		}
		boolean flagged = columns.length > 4 && "Y".equals(columns[4]);
		return new BackupFileLink(columns[0], columns[1], UrlEncoder.decode(columns[2]), columns[3], flagged);
	}

	/**
	 * Throws InvalidTargetException where the text is not a link.
	 */
	public static void validate(String link)
	{
		parse(link);
	}

	/**
	 * The link text without the flag, the same on every platform; null or empty gives "".
	 */
	public static String toPortablePath(String link)
	{
		if (link == null || "".equals(link))
		{
			return "";
		}
		return parse(link).getKey();
	}

	// The 007 open-BFS names of the link's columns (BackupSetBfs rebuild): the link file's job,
	// its backup job, client path and type; "verified" is the flag column, set on a link whose
	// target lists it back.
	public String getInBackupJob() { return job; }

	public String getBackupJob() { return backupJob; }

	public String getFullPath() { return clientPath; }

	public String getType() { return type; }

	public boolean isVerified() { return flagged; }

	public void setVerified(boolean verified) { this.flagged = verified; }

	/**
	 * The link text without the flag: what tells the target apart.
	 */
	public String getKey()
	{
		return job + "," + backupJob + "," + UrlEncoder.encode(clientPath) + "," + type;
	}

	/**
	 * The full link text, with the flag.
	 */
	public String toLinkString()
	{
		return getKey() + "," + (flagged ? "Y" : "N");
	}

	@Override
	public String toString()
	{
		return toLinkString();
	}
}
