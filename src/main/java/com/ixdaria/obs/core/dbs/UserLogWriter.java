// Written for this build: the per-user log writer of ServerLogger; members taken from its caller.
package com.ixdaria.obs.core.dbs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

/**
 * Writes ServerLogger's user entries to the log of the user they concern: a daily file
 * db/UserLog/yyyy-MM-dd.log under the user's home (the "UserLog" directory that the resync and
 * replication code skip). A line (a format written for this build) is: time, IP address, type,
 * "Y"/"N" for success, comment and message, separated by tabs. An unknown user is skipped.
 */
public class UserLogWriter
{
	public UserLogWriter()
	{
	}

	public void addUserEntry(String userName, String msg, String ip, SystemLog.Type type, String cmt, boolean success)
	{
		User user = ServerConfig.getUserStore().getUserByLoginName(userName, null);
		if (user == null)
			return;
		File dir = new File(new File(user.getUserHome(), "db"), "UserLog");
		Date now = new Date();
		File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(now) + ".log");
		synchronized (UserLogWriter.class)
		{
			dir.mkdirs();
			try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)))
			{
				pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + "\t" + clean(ip) + "\t" + type + "\t" + (success ? "Y" : "N") + "\t" + clean(cmt) + "\t" + clean(msg));
			}
			catch (IOException e)
			{
				throw new java.io.UncheckedIOException(e);
			}
		}
	}

	private static String clean(String s)
	{
		return s == null ? "" : s.replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');
	}

	/**
	 * Writes a held row back to the log of its user (DbsFunction: the rows held while a
	 * user removal ran, when the removal fails): the line of addUserEntry at the row's own time
	 * (now when it has none), success "Y", no comment. A row of an unknown user is skipped.
	 */
	public void write(com.ixdaria.cbs.UserLogRow row)
	{
		User user = ServerConfig.getUserStore().getUserByLoginName(row.getLoginName(), null);
		if (user == null)
			return;
		Date time = row.getTimestamp() != null ? row.getTimestamp() : new Date();
		File dir = new File(new File(user.getUserHome(), "db"), "UserLog");
		File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd").format(time) + ".log");
		synchronized (UserLogWriter.class)
		{
			dir.mkdirs();
			try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)))
			{
				pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time) + "\t" + clean(row.getClientIp()) + "\t" + clean(row.getType()) + "\tY\t\t" + clean(row.getMessage()));
			}
			catch (IOException e)
			{
				throw new java.io.UncheckedIOException(e);
			}
		}
	}
}
