/*
 * Stores administrator activity as dated log files, decides which rows a signed-in admin may read,
 * and offers static helpers that collect changed settings as ChangeRecord entries. For reading,
 * listLogFiles picks the day files in a range, createRow parses each line into an AdminLogRow, and
 * checkAccess filters rows by the row user's admin path. onOpenLogFile registers opened files with
 * the RPS sender. The change helpers only append to the caller's list and report whether they
 * added an entry, and formatChanges joins that list into one line.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.monitor.cbs.AdminLogView;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

public class AdminLog extends AtlLogFile
{
	@Override
	public String getTableName()
	{
		return "AdminLog";
	}

	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs()
	{
		return AdminLogView.ALL_COLUMNS_SPEC; // columnSpecs: the picked 006 AdminLogView names the same column list (timestamp, system user, message, type) ALL_COLUMNS_SPEC
	}

	@Override
	protected File[] listLogFiles(long earliest, long latest)
	{
		// The bounds are file names compared as strings and are inclusive at both ends, as in
		// BackupErrorLog.
		final String from = getLogFile(new Date(earliest)).getName();
		final String to = getLogFile(new Date(latest)).getName();

		File path = new File(ServerConfig.getObsHomeDir(), logDir.getName());
		if (!FileUtil.exists(path))
			return new File[] {};
		
		return path.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name)
			{
				return name.matches("\\d{4}-\\d{2}-\\d{2}\\.log.*") && 
						from.compareTo(name) <= 0 && name.compareTo(to) <= 0;
			}
		});
	}

	@Override
	protected AdminLogRow createRow(File file, String[] crumbs)
	{
		return new AdminLogRow(file, crumbs);
	}

	public AdminLog(File logDir, LogFileSystem settings)
	{
		super(logDir, settings, AdminLogRowTransformer.class);
	}

	@Override
	public void onOpenLogFile(File logFile)
	{
		if (ServerConfig.getRpsSender().isEnabled())
		{
			String logPath = ServerConfig.getCanonicalPathSafe(logFile);
			// A negative size is taken as "not yet registered", so a file is added once, with its
			// current length or 0 when it does not exist yet.
			if (ServerConfig.getRpsSender().getLogFileSize(logPath) < 0)
			{
				try
				{
					// register the log file with its current length
					if (logFile.exists())
						ServerConfig.getRpsSender().addLogFile(logPath, logFile.length());
					else
						ServerConfig.getRpsSender().addLogFile(logPath, 0);
				}
				catch (Exception e)
				{
					// Registration failures are logged and swallowed, so opening the log file
					// itself proceeds.
					ServerConfig.getSystemLogger().log("Exception in fireOpenLogFileEvent: " + e.getMessage(), "", "",
																			 SystemLog.Type.SystemInfo);
					e.printStackTrace();
				}
			}
		}
	}
	
	public boolean checkAccess(String inUser, String rootUser, AdminLogRow adminLogRow)
	{
		// Unlike the backup logs, there is no standalone-user shortcut, and a row without a user
		// name is hidden rather than shown.
		if (inUser == null || "".equals(inUser)) return true;

		if ("admin".equals(rootUser)) // admin can access everything
			return true;
		
		UserKeyBuilder users = ServerConfig.loadUsersXml();
		UserAccount user = null;
		try
		{
			user = users.getUser(inUser, false);
			if (user == null) return false;
		}
		catch (Exception e1)
		{
			return false;
		}
		
		if (adminLogRow == null) return true;
		
		String userName = adminLogRow.getUserName();
		if (userName == null || "".equals(userName)) return false;
		
		// check the adminLog User Name is sub-admin user
		return checkSystemUserLogField(inUser, users.getPathSegments(userName), user); // Util.checkSystemUserLogField (in no file; src Util cannot name UserKeyBuilder) -> the check below
	}

	/**
	 * Whether the signed-in admin (inUser, its account user) stands in the log row user's admin path
	 * (UserKeyBuilder.getPathSegments: the row's user and the admins it was created under): an admin sees
	 * the rows of itself and of the sub-admins under it.
	 */
	private static boolean checkSystemUserLogField(String inUser, String[] rowUserPath, UserAccount user)
	{
		for (String name : rowUserPath)
		{
			// Names are compared case-insensitively with both the signed-in name and the account's
			// stored name. For example, the path [root, sub1] with inUser "SUB1" passes.
			if (name.equalsIgnoreCase(inUser) || name.equalsIgnoreCase(user.getName()))
				return true;
		}
		return false;
	}

	public static boolean addBooleanChange(List<ChangeRecord> changes, String paramName, boolean oldVal, boolean newVal)
	{
		// ChangeRecord stores the boolean values as "Y" or "N".
		if (oldVal != newVal)
		{
			changes.add(new ChangeRecord(paramName, oldVal, newVal));
			return true;
		}
		return false;
	}

	public static boolean addStringChange(List<ChangeRecord> changes, String paramName, String oldVal, String newVal)
	{
		return addMaskedStringChange(changes, paramName, oldVal, newVal, false);
	}

	/** Same as addStringChange: the name the system settings API (UpdateConfig.logChanges) uses. */
	public static boolean addChange(List<ChangeRecord> changes, String paramName, String oldVal, String newVal)
	{
		return addStringChange(changes, paramName, oldVal, newVal);
	}

	public static boolean addMaskedStringChange(List<ChangeRecord> changes, String paramName, String oldVal, String newVal, boolean isPassword)
	{
		// Null and empty count as the same value, so changing null to "" records nothing.
		if (oldVal == null) oldVal = "";
		if (newVal == null) newVal = "";

		if (!oldVal.equals(newVal))
		{
			// Password values are masked only when non-empty, so a set or cleared password still
			// shows which side was blank.
			changes.add(new ChangeRecord(paramName, //
					isPassword && !"".equals(oldVal) ? "******" : oldVal, //
					isPassword && !"".equals(newVal) ? "******" : newVal));
			return true;
		}
		return false;
	}

	/**
	 * Records only the comma-separated segments that differ. For example, "a,b,c" against "a,x,c"
	 * records "b" => "x". As a second example, "a,b" against "a,b,c" records "b" => "b,c", because
	 * the tail ",c" left on the new side is appended whole when the old side runs out.
	 */
	public static boolean addListChange(List<ChangeRecord> changes, String paramName, Object oldVal, Object newVal)
	{
		String old = oldVal != null ? oldVal.toString() : "";
		String val = newVal != null ? newVal.toString() : "";

		if (old.equals(val))
			return false; // no difference

		StringBuilder oldChanges = new StringBuilder();
		StringBuilder newChanges = new StringBuilder();
		// Each pass removes one differing segment from both strings. The loop ends when the
		// remainders match, or when one side runs out and the other side's rest is appended.
		while (!old.equals(val))
		{
			if (!"".equals(old) && "".equals(val))
			{
				oldChanges.append(old);
				break;
			}
			if ("".equals(old) && !"".equals(val))
			{
				newChanges.append(val);
				break;
			}
			int indexOfDiff = StringUtils.indexOfDifference(old, val);
			// The start moves back to just after the last comma before the first difference. With
			// "a,b,c" against "a,x,c" the difference is at index 2 and the start is 2, so the
			// whole segment "b" is taken.
			int startIndex = old.substring(0, indexOfDiff).lastIndexOf(",") + 1;
			// separate from the segments already collected
			if (oldChanges.length() != 0 && newChanges.length() != 0)
			{
				// append ','
				oldChanges.append(',');
				newChanges.append(',');
			}
			old = appendSegment(old, indexOfDiff, startIndex, oldChanges);
			val = appendSegment(val, indexOfDiff, startIndex, newChanges);
		}
		changes.add(new ChangeRecord(paramName, oldChanges.toString().trim(), newChanges.toString().trim()));
		return true;
	}

	private static String appendSegment(String val, int fromIndex, int startIndex, StringBuilder changes)
	{
		// Copies from startIndex up to the next comma at or after fromIndex and returns the
		// remainder beginning at that comma. With no later comma it copies the rest and returns ""
		// so the caller's loop can end.
		int indexOfNextLabel = val.indexOf(",", fromIndex);
		if (indexOfNextLabel < 0)
		{
			changes.append(val.substring(startIndex));
			return ""; // mark end of checking
		}
		changes.append(val, startIndex, indexOfNextLabel);
		return val.substring(indexOfNextLabel);
	}

	public static boolean addLongChange(List<ChangeRecord> changes, String paramName, long oldVal, long newVal)
	{
		if (oldVal != newVal)
		{
			// Both values are recorded as decimal text.
			changes.add(new ChangeRecord(paramName, oldVal + "", newVal + ""));
			return true;
		}
		return false;
	}

	public static String formatChanges(String profileName, List<ChangeRecord> records)
	{
		// The result looks like P {a ("Y" => "N"), b ("1" => "2")} for two records, and P {} for
		// an empty list.
		String output = profileName + " {";
		boolean first = true;
		for (ChangeRecord c : records)
		{
			if (first)
				first = false;
			else
				output += ", ";
			output += c;
		}
		output += "}";
		return output;
	}

	@Override
	protected boolean isAccessCheckEnabled()
	{
		return true;
	}

	@Override
	public boolean checkAccess(String inUser, String rootUser, LogEntry row)
	{
		return checkAccess(inUser, rootUser, (AdminLogRow) row);
	}
}
