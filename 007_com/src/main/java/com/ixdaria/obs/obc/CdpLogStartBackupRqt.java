/*
 * Handles a client's notice that a CDP backup job has started. doPost decodes the request block
 * from the body. doCdpLogStartBackup then resolves the user's owner, records the client version,
 * starts the backup job, stamps the destination's last CDP start time, and saves the last job and
 * job status. doPost turns the outcome into an OK, no-such-user, user-locked or error reply, and
 * writes each failure to the system log. A failure while starting the job is logged as a backup
 * error with both timestamps and rethrown, so the client gets the error reply.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;

public class CdpLogStartBackupRqt extends ObcRequest
{
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Result result = new Result();
		ObcRequest.Param param = null;
		Writer writer = null;

		try
		{
			InputStream in = null;
			try
			{
				in = new BufferedInputStream(request.getInputStream());
				param = (new RequestBlock()).get(in);
			}
			catch (Exception ex)
			{
				// If the body cannot be decoded, the failure is only logged and the response is
				// left empty; the sibling log handlers reply with an error instead.
				ServerConfig.getSystemLogger().logException("[CdpLogStartBackupRqt]", ex, param != null ? param.getLoginName() : "", "", Type.V6ServiceError);
				return;
			}
			finally
			{
				if (in != null)
				{
					in.close();
				}
			}

			// The content type is set only after the body has parsed, so the early return above
			// leaves the response untouched.
			response.setContentType("text/html");

			try
			{
				ServletOutputStream sos = response.getOutputStream();

				// Everything that writeOK and the error writers produce goes through this writer,
				// and the finally block below closes it.
				writer = new OutputStreamWriter(sos, "UTF8");
				doCdpLogStartBackup(param, writer, request);
				writeOK(writer);
			}
			catch (UserNotFoundException e)
			{
				ServerConfig.getSystemLogger().logMessage("[CdpLogStartBackupRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", Type.V6ServiceInfo);
				writeNoSuchUser(writer);
			}
			catch (UserLockedException ex)
			{
				ServerConfig.getSystemLogger().logMessage("[CdpLogStartBackupRqt]" + ex.getMessage(), param.getLoginName(), "", Type.V6ServiceInfo);
				writeUserLocked(writer);
			}
			catch (Exception ex)
			{
				ServerConfig.getSystemLogger().logException("[CdpLogStartBackupRqt]", ex, param.getLoginName(), "", Type.V6ServiceError);
				writeError(writer, ex);
			}
			finally
			{
				if (writer != null)
				{
					writer.close();
				}
			}
		}
		catch (Exception ex)
		{
			// Catches failures from closing the input stream or the writer, which happen outside
			// the inner handlers.
			ServerConfig.getSystemLogger().logException("[CdpLogStartBackupRqt]", ex, param.getLoginName(), "", Type.V6ServiceError);
		}
	}

	private void doCdpLogStartBackup(Param param, Writer writer, HttpServletRequest request)
	{
		// Taken once before any work, so the same instant goes to the destination statistics and
		// to the StartTime field of a failure message; the failure branch takes its own current
		// time for CurrentTime.
		long currentTime = System.currentTimeMillis();
		// generate client address
		String clientAddress = Util.getRemoteAddr(request) + ":" + Integer.toString(request.getRemotePort());
		DbsManager manager = ServerConfig.removeUnsafeUserXmlValues();
		String loginName = param.getLoginName();
		String password = param.getPassword();
		String hostname = getSubAdminHostname(request, param);

		// The owner comes from the request's host name and the login name, and both touchUser and
		// getUser need it.
		String owner = ServerConfig.loadUsersXml().resolveOwner(hostname, loginName);
		manager.touchUser(loginName, owner);

		User user = manager.getUser(loginName, password, owner);
		String backupSet = param.getBackupSet();

		String jobname = param.getJobName();
		// job start at the beginning of the job's day
		String startTime = jobname.substring(0, 11) + "00-00-00";
		// The major version comes from the servlet path, then a dot, then the ver query parameter;
		// if that parameter is missing, the text null follows the dot.
		String ver = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		String host = Util.getHost(request);
		String databaseNames = param.getDatabaseNames();
		String publicFolderNames = param.getPublicFolderNames();
		MigrationUtil.updateVerifiedClientVersion(user, backupSet, ver, "CDP Backup", Type.V6ServiceError);

		BackupSet bset = user.getBackupSet(backupSet);
		// Stays empty when the user has no backup set with this ID, and that empty ID is passed to
		// the job start and log calls.
		String dest = "";
		if (bset != null)
		{
			dest = getDestinationID(bset);
		}
		try
		{
			long now = System.currentTimeMillis();
			// FBS start logging happens only when the debug file logger's host name has this
			// prefix and the user-group setting enables FBS.
			if (ServerConfig.getDebugFileLogger().getHostName().startsWith("free.backup.example"))
			{
				if(ServerConfig.getUserGroupValid().isUseFbs())
				{
					manager.logFbsBackupStart(loginName, now, backupSet, jobname, clientAddress, ver, true, user, 
							host, dest);
				}
			}
			String rsIP = Util.getRequestHost(request);// get request server hostname
			String sIP = request.getParameter("host");

			// This call opens the job; the destination statistic and the last-job and job-status
			// records after it are updated only if it returns normally.
			manager.startBackupJob(user, backupSet, startTime, true, ver, "", databaseNames, publicFolderNames, host, dest, Util.getRemoteAddr(request, true), false, false, rsIP, sIP, "", request);
			if (bset != null)
			{
				AbstractDestination destination = bset.getDestinationSettings().getDestination(dest);
				// A destination ID that matches nothing in the set's settings gives null here, and
				// the statistic is skipped.
				if (destination != null)
				{
					destination.getStatistics().setLastCdpBackupStartTime(currentTime);
				}
			}

			// keep last job
			manager.setLastJob(user, backupSet, jobname, true);
			// keep the job status
			manager.updateJobStatus(user.getName(), backupSet, startTime, true);
		}
		catch (Exception e)
		{
			String info = e.getMessage();
			String bsetdesc = bset != null ? bset.getName() + " (" + backupSet + ")" : backupSet;
			long now = System.currentTimeMillis();
			String pattern = "yyyy-MM-dd HH:mm:ss";
			// In MessageFormat two single quotes print one literal quote, so each field appears
			// quoted; argument {6}, the client address, is printed first.
			String msg = MessageFormat
							.format("[CdpLogStartBackupRqt] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''. Client agent will retry shortly.",
									loginName, bsetdesc, jobname, DateUtil.format(new Date(currentTime), pattern), DateUtil
													.format(new Date(now), pattern), info, clientAddress);
			ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, startTime, msg, true, ver,
					host, dest);
			// Rethrown so that doPost's generic handler logs it again and sends the error reply.
			throw e;
		}
	}
}
