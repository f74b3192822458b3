package com.ixdaria.obx.core.restore.office365.teams;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.Date;

/**
 * Written for this build (no part holds it), from the Exchange Online / Office 365 restorer table
 * renderers: the column texts of a backed-up Teams chat or channel entry. A Teams message keeps its
 * text in the mail subject field (RestoreFile.getTeamsMessageContent) and its time in the mail
 * sent / received date fields as epoch milliseconds (the form the renderer's formatDateString reads).
 */
public final class TeamsRestoreHelper
{
	private TeamsRestoreHelper()
	{
	}

	/**
	 * The value column: a message's text, a message file's name; "" for any other entry.
	 */
	public static String getValueText(RestoreFile file)
	{
		if (file == null)
			return "";
		if (file.isTeamsMessage())
		{
			String content = file.getTeamsMessageContent();
			return content == null ? "" : content;
		}
		if (file.isTeamsMessageFile())
			return file.getDisplayName();
		return "";
	}

	/**
	 * The message time as epoch-millisecond text: the sent date, else the received date ("" when
	 * neither is stored).
	 */
	public static String getTimestamp(RestoreFile file)
	{
		if (file == null)
			return "";
		String ts = file.getExMailSentDate();
		if (ts == null || ts.isEmpty() || "0".equals(ts))
			ts = file.getExMailRecievedDate();
		return ts == null ? "" : ts;
	}

	/**
	 * The date shown for an entry of a channel in the given restore set: the message time when the
	 * entry has one, else the entry's last-modified date as backed up; null when the entry is not
	 * in a set (no file) or has neither.
	 */
	public static Date getDate(CloudRestoreSet restoreSet, RestoreFile file)
	{
		return getDate((RestoreSet) restoreSet, file);
	}

	/**
	 * getDate for any restore set (the server restore explorers hold a plain obx RestoreSet).
	 */
	public static Date getDate(RestoreSet restoreSet, RestoreFile file)
	{
		if (restoreSet == null || file == null)
			return null;
		String ts = getTimestamp(file);
		try
		{
			long time = Long.parseLong(ts);
			if (time > 0L)
				return new Date(time);
		}
		catch (NumberFormatException e)
		{
			// not a stored message time: fall back to the entry's own date
		}
		return file.getDateLastModified();
	}

	/**
	 * The "From" column of a chat file row: the sender stored in the entry's mail-from field ("" when
	 * none is stored).
	 */
	public static String getSender(RestoreFile file)
	{
		return file == null ? "" : file.getExMailFrom();
	}

	/**
	 * The entry a download of this row reads: the row itself when it is a downloadable Teams entry (a
	 * message's file or hosted content, as the server download GetImages resolves them); null for
	 * folders, messages and other entries, which offer no download.
	 */
	public static RestoreFile getDownloadSource(RestoreSet restoreSet, RestoreFile file)
	{
		if (restoreSet == null || file == null || file.isDir())
			return null;
		return file.isTeamsMessageFile() || file.isTeamsHostedContent() ? file : null;
	}

	/**
	 * The user a Teams chat root belongs to: the account segment of its path
	 * ("Office 365/Users/<User>/Teams Chat" gives "<User>"); "" when the path has no account segment.
	 */
	public static String getUserInfo(com.ixdaria.afc.bfs.BackupFile rootFile)
	{
		String path = rootFile == null ? null : rootFile.getFullPath();
		if (path == null || "".equals(path))
		{
			return "";
		}
		String[] p = com.ixdaria.afc.util.StringUtil.split(path, "/");
		return p.length >= 3 ? p[2] : "";
	}
}
