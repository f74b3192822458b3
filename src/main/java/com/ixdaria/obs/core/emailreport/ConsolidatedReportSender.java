/*
 * Builds and emails consolidated reports over a one-day window that ends today at a set hour and
 * minute, either for one user or, in administrator mode, for each name given through
 * setAdminNames. getHostPort, reached through run, first checks the system SMTP server list, then
 * works out the window and calls doSendConsolidatedReport for each recipient set.
 * doSendConsolidatedReport creates the report, gathers recipients, sends the body with attachment
 * parts, and then deletes the body file and closes the attachment streams. In administrator mode
 * each name is handled in its own try: a failed send puts the name back as pending, while a sent
 * or skipped name is removed from the pending list. finished3 is cleared at the start and set in
 * the finally block.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.AttachmentDataSource;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.AccountProfile;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.core.rpt.ReportSource;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.system.config.EditConfigBean.ReportSettingsBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.eclipse.angus.mail.util.MailConnectException;

public class ConsolidatedReportSender extends ReportEmailSender implements Runnable
{
	/**
	 * Supplies the send hour and minute for user reports and the BCC contacts. In administrator
	 * mode the time comes from the system settings or the current clock instead.
	 */
	private EmailReportSettings settings;
	private User				user;
	private boolean				administratorReport;
	private boolean				finished3 = false;
	/**
	 * Starts empty, so administrator mode with no names set sends nothing.
	 */
	private ArrayList<String>	adminNames = new ArrayList<String>();

	public ConsolidatedReportSender(
		EmailReportSettings settings,
		User dbUser,
		boolean isAdministratorReport)
	{
		this.settings				= settings;
		this.user						= dbUser;
		this.administratorReport 		= isAdministratorReport;
	}

	/**
	 * Returns finished3, which becomes true once getHostPort's finally block has run.
	 */
	public boolean getLocalIpAddresses()
	{
		return finished3;
	}

	/**
	 * The list is stored as given and iterated by getHostPort, so it must be set before run.
	 */
	public void setAdminNames(ArrayList<String> names)
	{
		adminNames = names;
	}

	@Override
	public void run()
	{
		getHostPort();
	}

	public void getHostPort()
	{
		final String TAG = "[ConsolidatedReport.send]";

		finished3 = false;

		try
		{
			if (DebugFlags.consolidatedReportDebug)
			{
				String msg = TAG + " Start sending consolidated report, SmtpServers().length: " + CbsConfig.getConfigBean().getSmtpServers().length;

				ServerConfig.getSystemLogger().info(msg, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
			}
			// This checks the system-wide server list; doSendConsolidatedReport checks again with
			// the per-owner list.
			if (CbsConfig.getConfigBean().getSmtpServers().length == 0)
			{
				ServerConfig.getSystemLogger().info(TAG + "No SMTP servers configured", "", "", Type.EmailReportInfo);

				setFinished(true);

				return;
			}

			// With send hour 6 and minute 30, the window runs from yesterday 06:30:00.000 to today
			// 06:30:00.000, whatever time the run starts.
			Date dStartTime	= getStartTime(settings.getConsolidatedReportSendHour(), settings.getConsolidatedReportSendMin());
			Date dEndTime	= getEndTime(settings.getConsolidatedReportSendHour(), settings.getConsolidatedReportSendMin());

			if (administratorReport)
			{
				// In this debug mode the window ends at the current hour and minute, so a report
				// can be produced at once.
				if (DebugFlags.adminConsolidatedReportDebug)
				{
					Date dNow = new Date();
					dStartTime	= getStartTime(dNow.getHours(), dNow.getMinutes());
					dEndTime	= getEndTime(dNow.getHours(), dNow.getMinutes());
				}
				else
				{
					// get report settings from the system preference
					ReportSettingsBean rpbean = CbsConfig.getConfigBean().getReportSettingsBean();

					dStartTime	= getStartTime(rpbean.getConsolidatedReportSendHour(), rpbean.getConsolidatedReportSendMin());
					dEndTime	= getEndTime(rpbean.getConsolidatedReportSendHour(), rpbean.getConsolidatedReportSendMin());
				}

				// For names A and B, if A's send throws, A is added back as pending and B is still
				// processed.
				for (String sAdminName : adminNames)
				{
					// Declared outside the try so the catch can tell whether the lookup found an
					// admin; a missing admin is not re-added as pending.
					com.ixdaria.cbs.account.Admin dbAdmin = null;
					try 
					{
						dbAdmin = AccountManager.getAdminByName(sAdminName);

						if(dbAdmin != null && dbAdmin.isSendConsolidatedReport())
						{
							ArrayList<User> dbUsers = ServerConfig.getCleanUpTask().getUsers(dbAdmin);

							// the report title is the role type
							String roleName = "Administrator";
							if(dbAdmin.isResellerSysUser())
							{
								roleName = "Sub Admin";
							}
							doSendConsolidatedReport(roleName, dbUsers, dStartTime, dEndTime, administratorReport, sAdminName, dbAdmin);
							// Only reached when the send threw nothing. If the send throws, this
							// line is skipped and the pending entry is added back instead.
							CbsConfig.getCbsDb().deleteConsolidatedReportForUser(sAdminName, true);
						}
						else
						{
							// An unknown or disabled admin is removed from the pending list, so it
							// is not retried.
							CbsConfig.getCbsDb().deleteConsolidatedReportForUser(sAdminName, true);
							String msg = "[Debug:ConsolidatedReport] Administrator consolidated report " + (dbAdmin == null ? "skipped for " + sAdminName : "disabled for system user " + dbAdmin.getDisplayName());
							ServerConfig.getSystemLogger().info(msg, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
						}
					}
					catch (Exception e) 
					{
						if (!DebugFlags.skipReportError)
						{
							String msg = Thread.currentThread().getName() + TAG + " Error sending consolidated report";
	
							ServerConfig.getSystemLogger().error(msg, e, "", "", Type.EmailReportError);
	
							SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
						}
						
						if(dbAdmin != null)
						{
							CbsConfig.getCbsDb().addPendingConsolidatedReport(sAdminName, true);
						}

						// the failure was caused by the SMTP connection
						if (administratorReport && ErrorUtil.findCause(e, MailConnectException.class) != null)
						{
							ReportUtil.markSmtpConnectionFailed(sAdminName);
						}
					}
				}
			}
			else
			{
				// Sends a one-user report titled with the user's name, with the owner choosing the
				// SMTP servers.
				ArrayList<User> users = new ArrayList<User>(Collections.singletonList(user));
				doSendConsolidatedReport(user.getName(), users, dStartTime, dEndTime, administratorReport, user.getOwner(), user);
			}
		}
		catch (Throwable e)
		{
			// the failure was caused by the SMTP connection
			if (!administratorReport && ErrorUtil.findCause(e, MailConnectException.class) != null)
			{
				ReportUtil.markSmtpConnectionFailed(user.getOwner());
			}

			if (!DebugFlags.skipReportError)
			{
				String msg = Thread.currentThread().getName() + TAG + " Error sending consolidated report for " +
								(administratorReport // is it for admin ?
								 ? "administrator"
								 : ("user '" + user.getName() + "'"))
								 + ".";

				ServerConfig.getSystemLogger().error(msg, e, "", "", Type.EmailReportError);

				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);

				sendErrorAlert(msg, e, "", "");
			}

			// Failure records false, while the success and skip paths record true.
			setFinished(false);
		}
		finally
		{
			finished3			 = true;
			if (DebugFlags.consolidatedReportDebug)
			{
				ServerConfig.getSystemLogger().info(TAG + " Finished sending consolidated report", "", "", Type.EmailReportInfo);
			}
		}
	}

	/**
	 * Returns early, after setFinished(true), when no report is produced or the owner has no SMTP
	 * servers. Mail goes out only if there is a recipient or a BCC address, a body file and at
	 * least one attachment part; otherwise the method ends without sending.
	 */
	private void doSendConsolidatedReport(
		String sRptTitle,
		ArrayList<User> alUsers,
		Date dStartTime,
		Date dEndTime,
		boolean isAdministratorReport,
		String sOwner, AccountProfile profile) throws IOException
	{
		String TAG					= "[ConsolidatedReport.doSendConsolidatedReport]";
		if (DebugFlags.consolidatedReportDebug)
		{
			String msg = TAG + " Start, alUsers.size: " + (alUsers.isEmpty() ? "0" : alUsers.size() + ", dStartTime: " + dStartTime + ", dEndTime: " + dEndTime + ", isAdministratorReport: " + isAdministratorReport);

			ServerConfig.getSystemLogger().info(msg, "", "", Type.EmailReportInfo);
		}
		File file					= null;
		ArrayList dateLinks			= null;
		ReportSource rptInfo		= null;

		try
		{
			// A null result means there is nothing to report. The finally block still runs but has
			// nothing to clean up.
			rptInfo = ReportManager.createConsolidatedEmailReport(sRptTitle, alUsers, dStartTime, dEndTime, isAdministratorReport, sOwner, profile);

			if (rptInfo == null)
			{
				setFinished(true);

				return;
			}

			file				= rptInfo.getFile();
			String sSubject 	= rptInfo.getName();
			AttachmentDataSource[] aiAttachment = rptInfo.getMailItems().toArray(new AttachmentDataSource[0]);

			if (DebugFlags.consolidatedReportDebug)
			{
				String msg = TAG + " aiAttachment.length: " + (aiAttachment == null ? "null" : aiAttachment.length);
				ServerConfig.getSystemLogger().info(msg, "", "", Type.EmailReportInfo);
			}

			Vector contacts = null;

			if(isAdministratorReport) // admin consolidated report: send email to the admin only
			{
				// An administrator report goes only to that admin's contacts; a user report merges
				// the contacts of every listed user.
				contacts = getAdminContacts2(false, sOwner); 
			}
			else // send user consolidated email to user
			{
				contacts = new Vector();
				
				for (User user : alUsers)
				{
					List userContacts = getUserContacts(user);

					if (userContacts != null && userContacts.size() > 0)
					{
						contacts.addAll(userContacts);
					}
				}
			}

			List smtpServers			= ReportUtil.getSmtpServerListForOwner(sOwner);

			if (smtpServers.size() == 0)
			{
				ServerConfig.getSystemLogger().info(TAG + " No SMTP servers configured", "", "", Type.EmailReportInfo);

				setFinished(true);

				return;
			}

			// Duplicates are removed after merging, since several users may share a contact
			// address.
			contacts 			= removeDuplicateContacts(contacts);

			Vector bccVecs		= new Vector();

			try
			{
				// BCC addresses come from the settings only for user reports; administrator
				// reports keep the empty vector.
				if (!isAdministratorReport)
				{
					bccVecs 	= getSettingsContacts(settings, sOwner);
				}
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().warn("Unable to get bcc email from the group policy. ", "", "", Type.EmailReportInfo);
			}

			// skip sending email if there are no contacts
			if ((contacts.size() > 0 || bccVecs.size() > 0) && file != null && aiAttachment.length > 0)
			{
				// Fetched only when the report is ready, and handed to deleteTempFiles in the
				// finally block.
				dateLinks	= null;

				if (rptInfo.isReady())
				{
					dateLinks 	= ReportUtil.getFileList(sOwner);
				}

				// Unlike the backup report sender, the attachments are passed as data sources
				// rather than files.
				long lMsgId	= SMTPMailer.sendFileBodyWithParts(smtpServers, contacts, null, bccVecs, sSubject, file, "utf-8", aiAttachment, dateLinks, ReportUtil.getDefaultImageNames());

				CbsWebUtil.logEmailReport(TAG, "Consolidated report email", contacts, null, bccVecs, sSubject, lMsgId);
			}
		}
		finally
		{
			// The body file is removed whether the send succeeded, threw or was skipped, unless
			// keepReportDebug is set.
			if (DebugFlags.keepReportDebug)
			{
				if (file != null)
				{
					ServerConfig.getSystemLogger().info("Temp report in " + file.getAbsolutePath(), "", "", Type.EmailReportError);
				}
			}
			else
			{
				if (file != null)
				{
					file.delete();
				}
			}

			if (DebugFlags.consolidatedReportDebug)
			{
				String msg = TAG + "[finally] rptInfo is null: " +
					(rptInfo == null) +
					((rptInfo == null) ? "" : (", rptInfo.getAttachmentStream() is null: " + (rptInfo.getMailItems() == null) +
						", rptInfo.getAttachmentStream().size(): " + (rptInfo.getMailItems() == null ? "0" : (rptInfo.getMailItems().size()))));

				ServerConfig.getSystemLogger().info(msg, "", "", Type.EmailReportInfo);
			}
			// The attachment streams were opened by report creation, so they are closed here on
			// every path once a report exists.
			if (rptInfo != null && rptInfo.getMailItems() != null && rptInfo.getMailItems().size() > 0)
			{
			    for (AttachmentDataSource isds : rptInfo.getMailItems())
			    {
					if (DebugFlags.consolidatedReportDebug)
					{
						String msg = TAG + "[finally][close] isds is null: " + (isds == null) + ", isds.hashCode(): " + (isds != null ? isds.hashCode() : "") + ", isds.name(): " + (isds != null ? isds.getName() : "") + ", isds.getRestartableInputStream() is null: " + (isds.getStream() == null);

						ServerConfig.getSystemLogger().info(msg, "", "", Type.EmailReportInfo);
					}
					isds.closeStream();
			    }
		    }	

			deleteTempFiles(dateLinks);
		}

		// Reached only after a path with no early return and no exception; the early returns call
		// setFinished themselves.
		setFinished(true);

		if (DebugFlags.consolidatedReportDebug)
		{
			ServerConfig.getSystemLogger().info(TAG + " End", "", "", Type.EmailReportInfo);
		}
	}

	/**
	 * Gives the same time of day one day earlier, through ReportUtil.addDays.
	 */
	private Date getStartTime(int hour, int minute)
	{
		return ReportUtil.addDays(withTimeOfDay(Calendar.getInstance().getTime(), hour, minute), -1);
	}

	private Date getEndTime(int hour, int minute)
	{
		return withTimeOfDay(Calendar.getInstance().getTime(), hour, minute);
	}

	/**
	 * Keeps the date and replaces the time in the default time zone. For example, 14:05:37.250
	 * with hour 6 and minute 30 becomes 06:30:00.000 on the same day. Because a default Calendar
	 * is lenient, an hour of 24 rolls over to midnight of the next day.
	 */
	private Date withTimeOfDay(Date date, int hour, int minute)
	{
		Calendar dayEnd = Calendar.getInstance();
		dayEnd.setTime( date );
		dayEnd.set( Calendar.HOUR_OF_DAY, hour );
		dayEnd.set( Calendar.MINUTE, minute );
		dayEnd.set( Calendar.SECOND, 0 );
		dayEnd.set( Calendar.MILLISECOND, 0 );
		return dayEnd.getTime();
	}
}
