/*
 * Debug endpoint that attaches a backup set with a given ID and name to a user's profile, creating
 * the user first when findUser reports it missing. The new account takes its home directory, email
 * address, user type and registration date from DebugFlags settings. Before the new set is added,
 * any existing set matching the ID and then any matching the name is removed. The profile is
 * written, an OK reply is sent, and the registration, login and profile-write times are logged.
 */
package com.ixdaria.obs.api.support.debug.dbs;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.mail.MailContact;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.api.support.debug.DebugRequest;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddBackupSet extends DebugRequest
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			long beginTime = System.currentTimeMillis();
			long registerTime = 0;
			long loginTime = 0;
			response.setContentType("text/xml");
			OutputStream os = null;
			Writer out = null;

			try
			{
				// The writer wraps this 512-byte buffered stream, and both are closed in the
				// finally block, writer first.
				os = new FlushOnCloseOutputStream(response.getOutputStream(), 512);
				out = new OutputStreamWriter(os, "UTF8");

				String usr = request.getParameter("user");
				String pwd = request.getParameter("pwd");
				String bkpsID = request.getParameter("backupSetID");
				String bkpsName = request.getParameter("backupSetName");

				// Each missing required parameter gets its own reply and returns at once; the
				// finally block still closes the streams.
				if (usr == null)
				{
					writeReply(out, "user is null");
					return null;
				}

				if (bkpsID == null)
				{
					writeReply(out, "backupSetID is null");
					return null;
				}

				if (bkpsName == null)
				{
					writeReply(out, "backupSetName is null");
					return null;
				}

				DbsManager u = ServerContext.getDbsManager();
				User uu;

				boolean existingAccount = true;
				try
				{
					// Only UserNotFoundException leads to account creation; any other lookup
					// failure goes to the outer catch as an error reply.
					uu = u.findUser(usr, true, "");
				}
				catch (UserNotFoundException e)
				{
					existingAccount = false;
					String timezoneId = DateUtil.getTimeZoneInfo(TimeZone.getDefault()).toString();
					String cpfrole = "";
					boolean servicePack = false;
					String comment = "Account generated automatically by debug AddBackupSet at " + new Date().toString();
					boolean isTrial = false;
					String homedir = "AUTO";
					// Spreads new accounts over the configured home directories with a shared
					// counter: with three directories and a counter of 4 the user goes under the
					// second directory, index 1, and the counter becomes 5.
					if (DebugFlags.roundRobinHomeDir)
					{
						File[] paths = ServerContext.getUserHomeDirs();
						homedir = paths[ServerContext.homeDirIndex % paths.length].getAbsolutePath() +
								  File.separator +
								  usr;
						ServerContext.homeDirIndex++;
					}

					String emailAddr = usr + "@unknown-company.com";
					if (DebugFlags.useAdminContactEmail)
					{
						// use the first admin contact's address
						emailAddr = ((MailContact) new ArrayList<>(ServerContext.getAdminSettings().getAdminContactsCol()).get(0)).getAddress();
					}

					long registerStart = System.currentTimeMillis();
					String userType = "PAID";
					if (DebugFlags.createTrialUser)
						userType = "TRIAL";
					String licenseKey = ServerContext.getLicenseKey();
					// All module flags are passed as false and the quota argument as 0, so the new
					// account starts with nothing enabled.
					u.addUser(usr, StringUtil.hashPwd(pwd), usr, emailAddr, "en", userType, timezoneId, homedir, licenseKey,
	                        servicePack, servicePack, servicePack, servicePack,
							servicePack, servicePack, servicePack, servicePack,
					        0, servicePack, servicePack, servicePack,
							comment, new ArrayList(), isTrial, 0l, "OBM", cpfrole);

					registerTime = System.currentTimeMillis() - registerStart;
					uu = u.getUser(usr, "");

					if (DebugFlags.backdateRegistration)
					{
						// Moves the registration date back 365 days, which is 31,536,000,000 ms,
						// from the current time.
						uu.setRegistrationDate( (long) (System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365));
						System.out.println(System.currentTimeMillis() +" reg date of user " + uu.getName() +
								 " is set to " + uu.getRegistrationDate());
					}

					// Counts the time after addUser returned, which covers reloading the user and
					// the optional backdating.
					loginTime = System.currentTimeMillis() - registerStart - registerTime;
				}

				long beginTime2 = System.currentTimeMillis();
				// Removing by ID and then by name means the new set shares neither its ID nor its
				// name with an older set, even when two different sets matched.
				BackupSet oldb = uu.getBackupSet(bkpsID);
				if (oldb != null)
					uu.removeSubKeyByID(oldb.getID(), BackupSet.class);

				oldb = uu.getBackupSetByName(bkpsName);
				if (oldb != null)
					uu.removeSubKeyByID(oldb.getID(), BackupSet.class);

				BackupSet bs = new BackupSet();
				bs.setID(bkpsID);
				bs.setName(bkpsName);

				uu.addSubKey(bs);

				// The profile is marked updated before write so the new backup set is stored.
				uu.setUpdated(true);

				if (existingAccount)
				{
					uu.write();
					ServerContext.getLogger().logInfo("profile of user " + usr + " is written by addbackupset",
							uu.getLongLoginName(), "", SystemLog.Type.APIServiceInfo);
				}
				else
					uu.write();

				out.write("<Reply><OK/></Reply>");

				long beginTime3 = System.currentTimeMillis() - beginTime2;

				long timeused = System.currentTimeMillis() - beginTime;
				// The summary is logged only when the elapsed time is positive, so a run that
				// rounds to 0 ms leaves no timing entry.
				if (timeused > (long) 0)
				{
				    ServerContext.getLogger().logInfo("User = " + usr + ", home = " + uu.getHomeDir() + ". Time used for " +
							"AddBackupSet = " + timeused + " ms. Add User = " +
							registerTime + " ms, " + "login = " + loginTime + " ms, " +
							"add BSet and write profile = " + beginTime3 + " ms",
							uu.getLongLoginName(), "", SystemLog.Type.APIServiceInfo);
				}
			}
			catch (Exception e)
			{
				// The prefix names this action in the reply, followed by the exception message, so
				// the caller can see where a failure came from.
				String errMsg = "[api.debug.dbs.AddBackupSet.doPost]" + e.getMessage();
		  		writeReply(out, errMsg);
			}
			finally
			{
			    if (out != null)
	              out.close();

	            if (os != null)
	              os.close();
			}

			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
