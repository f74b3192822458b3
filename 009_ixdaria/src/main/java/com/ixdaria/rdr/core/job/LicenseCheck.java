/*
 * Runs an hourly license check for the RDR service, stopping or restarting it from the result and
 * emailing the admin contacts on failures. execute skips everything when RDR is disabled;
 * otherwise, under lock, it calls checkLicense. checkLicense clears the no-license marker file,
 * runs verifyLicense, then checkMultipleRDR, and alerts when license units are out of sync. Each
 * failing check stops RDR on its own, and only verifyLicense starts it again. Most alert kinds
 * share a static sent flag and last-sent time, which caps that kind at one email per six hours for
 * all instances.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ers.AdminContactLoader;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.InitFile;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class LicenseCheck extends Job
{
	/**
	 * Set once when the class is initialised, so it holds the name of the thread that loaded the
	 * class, not the thread running a check; the static checks use it as their log message.
	 */
	private static String threadName = Thread.currentThread().getName();
	private boolean enabled = true;
	/**
	 * Compared with Calendar.MINUTE, which runs 0 to 59, so the job is due during minute 31 of
	 * every hour.
	 */
	private int scheduledMinute = 31;

	/**
	 * Each flag is set after the first email of its kind and is never cleared in this class, so
	 * later emails of that kind depend only on the matching last...Time field below.
	 */
	private static boolean expiryAlertSent = false;
	private static boolean pre46AlertSent = false;
	private static boolean instanceAlertSent = false;
	private static boolean supportAlertSent = false;
	private static boolean multipleRdrAlertSent = false;
	private static boolean userAlertSent = false;

	/**
	 * Epoch milliseconds of the last email of each kind; 0 until the first one is sent.
	 */
	private static long lastExpiryAlertTime = 0;
	private static long lastPre46AlertTime = 0;
	private static long lastSupportAlertTime = 0;
	private static long lastInstanceAlertTime = 0;
	private static long lastMultipleRdrAlertTime = 0;
	private static long lastUserAlertTime = 0;

	public boolean isScheduledTime()
	{
		// True for the whole minute, so calls at 14:31:05 and at 14:31:50 both return true.
		return Calendar.getInstance().get(Calendar.MINUTE) == scheduledMinute;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		String routineName = Thread.currentThread().getName();

		// A disabled RDR returns here before the lock is taken and before any check runs.
		if(!Config.getSystemParam().isEnableRdr())
		{
			Config.getLogger().logSystemInfo(routineName + " Skip license check", SystemLog.Type.RoutineJobInfo, "", "");
			return;
		}
		Config.getLogger().logSystemInfo(routineName + "Starting license check", SystemLog.Type.RoutineJobInfo, "", "");
		// Holding lock keeps two runs of the check, or other code that locks the same object, from
		// interleaving.
		synchronized(lock)
		{
			try
			{
				Config.getLogger().logSystemInfo(routineName + "Start: License check", SystemLog.Type.RoutineJobInfo, "", "");
				// Saved before the check so the License.Expt and generic Exception paths can put
				// it back. The Pre46Expt path does not restore it.
				String randomKey = Config.getLicenseKeyParam().getRandomKey();

				try
				{
					// Pre46Expt is caught before License.Expt, so it takes the throttled email
					// path and does not stop RDR here.
					checkLicense();
				}
				catch(License.Pre46Expt e)
				{
					String msg = routineName + LicConstant.PRE46_ERROR;
					Config.getLogger().logSystemError(msg, e, SystemLog.Type.SystemError, "", "");
					// The first Pre46 failure emails at once. Later failures email only when
					// 21600000 ms (6 × 60 × 60 × 1000) have passed since the last one, so hourly
					// runs after an alert stay log-only until one starts at least six hours later.
					if (pre46AlertSent == false)
					{
						lastPre46AlertTime = System.currentTimeMillis();
						LicEmailAlert(LicConstant.ALERT_SUBJECT, LicConstant.PRE46_ERROR);
						pre46AlertSent = true;
					}
					//send next alert in interval between job run time (6 hours)
					else if(System.currentTimeMillis() >= lastPre46AlertTime + 21600000L)
					{
						lastPre46AlertTime = System.currentTimeMillis();
						LicEmailAlert(LicConstant.ALERT_SUBJECT, LicConstant.PRE46_ERROR);
					}
				}
				catch(License.Expt e)
				{
					// restore the random key saved before the check
					Config.getLicenseKeyParam().setRandomKey(randomKey);
					String msg = routineName + LicConstant.LICENSE_ERROR;
					Config.getLogger().logSystemError(msg, e, SystemLog.Type.SystemError, "", "");
					// Unlike the other alerts, this one is not throttled and goes out on every run
					// that throws License.Expt, before RDR is stopped with the same message.
					LicEmailAlert(LicConstant.ALERT_SUBJECT, msg);
					Config.getLicenseKeyParam().stopRDR(msg, false);
				}
				catch(Exception e)
				{
					// restore the random key saved before the check
					Config.getLicenseKeyParam().setRandomKey(randomKey);
					// Other failures are only logged, with no email and no change to whether RDR
					// runs.
					String msg = routineName + " Unknown Exception";
					Config.getLogger().logSystemError(msg, e, SystemLog.Type.SystemError, "", "");
				}
			}
			finally
			{
				// In finally, so the end marker is logged even when a branch above throws.
				Config.getLogger().logSystemInfo(routineName + "End: License check", SystemLog.Type.RoutineJobInfo, "", "");
			}
		}
	}

	
	/**
	 * lic always comes from Config.getLicenseParam().getLicenseInstance(), whether or not InitFile
	 * holds a key. v_oldKey is the key held in Config, and verifyLicense runs its restart checks
	 * only when that key is non-empty.
	 */
	private void checkLicense() throws License.Pre46Expt, License.Expt
	{
		com.ixdaria.rdr.core.lic.License lic = null;
		if ("".equals(InitFile.getLicenseKeyParam().getLicenseKey()))
		{
			lic = Config.getLicenseParam().getLicenseInstance();
		}
		String v_oldKey = Config.getLicenseKeyParam().getLicenseKey();
		
		if(lic == null)
		{
			lic = Config.getLicenseParam().getLicenseInstance();
		}

		deleteLicenseFile(lic);
		verifyLicense (lic, v_oldKey, true);
		checkMultipleRDR (lic, true, false);

		// alert when the license units are not in sync
		if(!Config.getLicenseParam().isLicUnitSync())
		{
			// Not throttled: the email repeats on each run while units stay out of sync, and
			// verifyLicense will not restart RDR meanwhile.
			LicEmailAlert(LicConstant.ALERT_SUBJECT, LicConstant.ALERT_SUBJECT + LicConstant.LIC_UNIT_NOT_SYNC + LicConstant.MSG_SUFFIX);
		}

	}

	/**
	 * The body is errMsg followed by IP and host lines, and the subject is subjectPrefix plus the
	 * current Date.toString(). It returns after a log entry when no SMTP server or no admin
	 * contact is configured. Every exception is caught and logged, so callers never see a send
	 * failure.
	 */
	public static void LicEmailAlert(String subjectPrefix, String errMsg)
	{
		try
		{
			String ip = "IP: " +getLocalIp() + "\n";
			String hostName = "Host: " + getLocalHostName() + "\n\n";
			String str = errMsg + "\n";
			str += ip;
			str += hostName;

			String s = subjectPrefix + new Date().toString();

			List smtpConfigList = ReportPropertiesUtil.getSmtpServers();
			if (smtpConfigList.isEmpty())
			{
				ServerContext.getLogger().log("[LicEmailAlert] No SMTP servers configured", "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
				return;
			}

			Vector list2 = AdminContactLoader.load(true, "");
			if (list2.size() == 0)
			{
				ServerContext.getLogger().log("[LicEmailAlert] No admin contact configured", "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
				return;
			}

			// The same contact list is both the recipient list given to ListMerger.send and the
			// recipients of the mail built by SMTPMailer.createMail.
			ListMerger.send("[RdrLicEmailAlert.send]", "RDR license alert email", list2, null, null, s, SMTPMailer.createMail(smtpConfigList, list2, s, str));

			String msg = s + " E-mail sent. ";
			Config.getLogger().logSystemInfo(msg, SystemLog.Type.RoutineJobInfo, "", "");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Config.getLogger().logMailError("Error sending alert email !! ", e, SystemLog.Type.RoutineJobError, "", "");
		}
	}

	/**
	 * Removes the file only if it exists; the checks call it to clear a marker file once its
	 * condition passes.
	 */
	public static void delete(File file)
	{
		if(file.exists())
		{
			file.delete();
		}
	}

	/**
	 * Catches any Throwable, so a failed lookup yields the placeholder text instead of stopping
	 * the alert email.
	 */
	private static String getLocalIp()
	{
		String ip = "No IP Found.";
		try
		{
			// getLocalHost is InetAddress's static method, so the result is whatever address the
			// local host name resolves to.
			ip = java.net.Inet4Address.getLocalHost().getHostAddress();
		}
		catch(Throwable t)
		{
			;
		}
		
		return ip;
	}

	private static String getLocalHostName()
	{
		String ip = "No Host Found.";
		try
		{
			ip = java.net.Inet4Address.getLocalHost().getHostName();
		}
		catch(Throwable t)
		{
			;
		}
		
		return ip;
	}
	
	/**
	 * Clears Config.noLicenseFile at the start of every check, before verifyLicense runs.
	 */
	private static void deleteLicenseFile(com.ixdaria.rdr.core.lic.License lic)
	{
		delete(Config.noLicenseFile);
	}


	/**
	 * Verifies the response token held in Config, records the first mismatch time, then lets the
	 * license judge the grace period. A License.Expt from that step marks the info incorrect,
	 * stops RDR, optionally sends a throttled email and logs. It returns the same lic object it
	 * was given.
	 */
	public static com.ixdaria.rdr.core.lic.License checkMultipleRDR(com.ixdaria.rdr.core.lic.License lic, boolean alertEnable, boolean includeOSInfo)
	{
		boolean	valid = true;

		try
		{
			String g_token = Config.getLicenseKeyParam().getRespToken();
			// If verifyToken throws, valid stays true, so no mismatch time is recorded on that
			// run.
			valid = lic.verifyToken(g_token);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
		}

		// Only the first failing token sets the time, so later failures keep the earliest recorded
		// mismatch.
		if(!valid && !lic.isMismatchTimeSet())
		{
			try
			{
				lic.setRDRMismatchTime(System.currentTimeMillis());
			}
			catch(Exception e)
			{
				e.printStackTrace();
				if(Config.getLogger() != null)
				{
					Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
				}
			}
		}

		try
		{
			// Runs whether or not the token passed, so a recorded mismatch keeps being judged
			// after the token passes again.
			lic.checkMismatchAfterGracePeriod();
		}
		catch(com.ixdaria.rdr.core.lic.License.Expt e)
		{
			lic.setInfoCorrect(false);
			String msg = e.getMessage();
			Config.getLicenseKeyParam().stopRDR(msg, false);
			if(alertEnable)
			{
				// email alert every 6 hrs
				if(multipleRdrAlertSent == false)
				{
					lastMultipleRdrAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, msg);
					multipleRdrAlertSent = true;
				}
				//send next alert in interval between job run time (6 hours)
				else if(System.currentTimeMillis() >= lastMultipleRdrAlertTime + 21600000L)
				{
					lastMultipleRdrAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, msg);
				}
			}
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
		}
		return lic;
	}

	/**
	 * The key version is read statically, not from lic. For example 65 marks lic incorrect and
	 * returns false, and 66 returns true.
	 */
	public static boolean checkVersion(com.ixdaria.rdr.core.lic.License lic)
	{
		if (com.ixdaria.rdr.core.lic.License.getLKeyVersion() < 66)
		{
			lic.setInfoCorrect(false);
			return false;
		}
		return true;
	}

	/**
	 * Each check stops RDR on its own failure. This method decides whether to start it again, and
	 * only when oldKey is non-empty.
	 */
	public static void verifyLicense(com.ixdaria.rdr.core.lic.License lic, String oldKey, boolean alertEnable)
	{
		if(!Config.getSystemParam().isEnableRdr())
			return;

		// RDR is only started again here when it has been stopped
		boolean valid = Config.getLicenseKeyParam().isRDRStopped();

		// A non-short-circuit & makes every check run, log and alert even after an earlier one has
		// failed.
		valid = checkLicenseTime(lic, alertEnable) & valid;
		valid = checkInstanceQuota(lic, alertEnable) & valid;
		valid = checkUserQuota(lic, alertEnable) & valid;


		// With an empty oldKey only the time and quota checks run, and RDR is never started here.
		if(!"".equals(oldKey))
		{
			valid = checkSupport(lic, alertEnable) & valid;
			boolean alwaysValid = alwaysPass(lic, alertEnable);
			valid = alwaysValid & valid;
			valid = checkVersion(lic) & valid;


			// Stopped RDR with all checks passing gives valid = true and a restart. Running RDR
			// starts valid as false, so startRDR is reached only when lic.isInfoCorrect() is true.
			if(lic.isInfoCorrect() || valid)
			{
				if(Config.getLicenseParam().isLicUnitSync())
				{
					Config.getLicenseKeyParam().startRDR();
				}
			}
		}

	}

	/**
	 * skipAlert comes from the license and suppresses the error log and the email, and it is also
	 * passed to stopRDR. Only License.Expt is caught; the method returns true on pass and false on
	 * expiry.
	 */
	private static boolean checkLicenseTime(com.ixdaria.rdr.core.lic.License lic, boolean alertEnable)
	{
		boolean skipAlert = lic.isSkipAlert();
		try
		{
			lic.checkLicTime(skipAlert);
			return true;
		}
		catch(com.ixdaria.rdr.core.lic.License.Expt e)
		{
			lic.setInfoCorrect(false);
			String msg = e.getMessage();
			if(!skipAlert)
			{
				Config.getLogger().logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
			}
			Config.getLicenseKeyParam().stopRDR(msg, false, skipAlert);
			
			if(alertEnable && !skipAlert)
			{
				if (expiryAlertSent == false)
				{
					// getExpiryDate is used as epoch milliseconds and formatted as a yyyy-MM-dd
					// date in the email body.
					String strExpiryDate = DateUtil.format(new Date(lic.getExpiryDate()), "yyyy-MM-dd");
					String str = LicConstant.EXPIRY_DATE_PREFIX + strExpiryDate + ". " + LicConstant.EXPIRY_NOTE + LicConstant.MSG_SUFFIX;
	
					lastExpiryAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, str);
					expiryAlertSent = true;
				}
				//send next alert in interval between job run time (6 hours)
				else if(System.currentTimeMillis() >= lastExpiryAlertTime + 21600000L)
				{
					String strExpiryDate = DateUtil.format(new Date(lic.getExpiryDate()), "yyyy-MM-dd");
					String str = LicConstant.EXPIRY_DATE_PREFIX + strExpiryDate + ". " + LicConstant.EXPIRY_NOTE + LicConstant.MSG_SUFFIX;
	
					lastExpiryAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, str);
				}
			}
		}
		return false;
	}

	/**
	 * With no Config.getDbsMgr() the check is skipped and counts as passed. On pass the shared
	 * quota marker file is deleted. A License.Expt only logs and emails, throttled; it neither
	 * stops RDR nor marks the info incorrect, but still returns false.
	 */
	private static boolean checkInstanceQuota(com.ixdaria.rdr.core.lic.License lic, boolean alertEnable)
	{
		try
		{
			if(Config.getDbsMgr() != null)
			{
				lic.checkLicInstanceQuota();
				delete(Config.quotaExceededFile);
			}
			return true;
		}
		catch(com.ixdaria.rdr.core.lic.License.Expt e)
		{
			String msg = e.getMessage();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR.checkNoOfInstances]", e, SystemLog.Type.SystemError, "", "");
			if(alertEnable)
			{
				if (instanceAlertSent == false)
				{
					lastInstanceAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, msg);
					instanceAlertSent = true;
				}
				//send next alert in interval between job run time (6 hours)
				else if(System.currentTimeMillis() >= lastInstanceAlertTime + 21600000L)
				{
					lastInstanceAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, msg);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, SystemLog.Type.SystemError, "", "");
		}
		return false;
	}
	
	/**
	 * Passing also deletes the quota marker file shared with checkInstanceQuota. Unlike the
	 * instance check, a failure here marks the info incorrect and stops RDR, and the email body is
	 * the fixed USER_QUOTA_EXCEEDED text, not the exception message.
	 */
	private static boolean checkUserQuota(com.ixdaria.rdr.core.lic.License lic, boolean alertEnable)
	{
		try
		{
			if(Config.getDbsMgr() != null)
			{
				lic.checkLicUserQuota();
				delete(Config.quotaExceededFile);
			}
			return true;
		}
		catch(com.ixdaria.rdr.core.lic.License.Expt e)
		{

			lic.setInfoCorrect(false);
			String msg = e.getMessage();
			Config.getLogger().logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
			Config.getLicenseKeyParam().stopRDR(msg, false);
			if(alertEnable)
			{
				if (userAlertSent == false)
				{
					String strUserQuotaExceed = LicConstant.USER_QUOTA_EXCEEDED;
					lastUserAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, strUserQuotaExceed);
					userAlertSent = true;
				}
				//send next alert in interval between job run time (6 hours)
				else if(System.currentTimeMillis() >= lastUserAlertTime + 21600000L)
				{
					String strUserQuotaExceed = LicConstant.USER_QUOTA_EXCEEDED;
					lastUserAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, strUserQuotaExceed);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR.checkNoOfUsers]", e, SystemLog.Type.SystemError, "", "");
		}
		return false;
	}
	
	/**
	 * On pass the no-support marker file is deleted. On failure the info is marked incorrect and
	 * RDR is stopped. The log and throttled email are skipped in the quiet case below.
	 */
	private static boolean checkSupport(com.ixdaria.rdr.core.lic.License lic, boolean alertEnable)
	{
		try
		{
			lic.checkSupportDate();
			delete(Config.noSupportFile);
			return true;
		}
		catch(com.ixdaria.rdr.core.lic.License.Expt e)
		{
			lic.setInfoCorrect(false);
			String msg = e.getMessage();
			boolean includeOSInfo = false;
			// license types 'D' and 'E' without backup servers stop without error log or alert
			if(lic.getType() == 'D' || lic.getType() == 'E')
			{
				// For example a type 'D' license with an empty backup server list sets
				// includeOSInfo = true, which becomes stopRDR's third argument and suppresses the
				// log and email.
				if(Config.getSystemParam().getBackupServers().size() == 0)
				{
					includeOSInfo = true;
				}
			}

			if(!includeOSInfo)
			{
				Config.getLogger().logSystemError(threadName, e, SystemLog.Type.SystemError, "", "");
			}
			Config.getLicenseKeyParam().stopRDR(msg, false, includeOSInfo);
			if(alertEnable && !includeOSInfo)
			{
				// email alert every 6 hrs
				if(supportAlertSent == false)
				{
					lastSupportAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, msg);
					supportAlertSent = true;
				}
				//send next alert in interval between job run time (6 hours)
				else if(System.currentTimeMillis() >= lastSupportAlertTime + 21600000L)
				{
					lastSupportAlertTime = System.currentTimeMillis();
					LicEmailAlert(LicConstant.ALERT_SUBJECT, msg);
				}
			}
			return false;
		}
	}

	/**
	 * Returns true for any input, so its & in verifyLicense never changes valid.
	 */
	private static boolean alwaysPass(com.ixdaria.rdr.core.lic.License lic, boolean alertEnable)
	{
		return true;
	}

}
