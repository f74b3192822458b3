/*
 * Checks the redirector license about once an hour and stops, restarts or alerts about the
 * redirector based on the result. The inherited run loop calls execute when the local minute is
 * 31. execute takes licenseLock and calls checkLicense, which deletes the license check file, runs
 * verifyLicense over the time, quota, support and version checks, and then runs checkMultipleRDR.
 * Most failing checks mark the license incorrect and stop the redirector, and e-mails go out
 * through LicEmailAlert. Alert state lives in static fields shared by all instances and the public
 * static methods, and throttled alerts are re-sent at most once per 21600000 ms (six hours) while
 * the failure persists.
 */
package com.ixdaria.rdr.core.job;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.InitFile;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;

import java.io.File;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class LicenseCheck extends Job
{
	/**
	 * Captured once when the class loads, so it holds the loading thread's name rather than the
	 * job thread's; several checks use it as their log tag.
	 */
	private static String threadName = Thread.currentThread().getName();
	private boolean enabled = true;
	private int scheduledMinute = 31;

	/**
	 * Only ever set to true in this class, so after the first alert of a kind, later ones depend
	 * only on the matching last...Time field. verifyLicenseTime and checkUserQuota share
	 * expiryAlertSent and lastExpiryAlertTime, so either alert holds back the other for six hours.
	 */
	private static boolean expiryAlertSent = false, pre46AlertSent = false, instanceQuotaAlertSent = false, supportAlertSent = false, mismatchAlertSent = false, multipleRdrAlertSent = false;
	private static long lastExpiryAlertTime = 0, lastPre46AlertTime = 0, lastSupportAlertTime = 0, lastInstanceAlertTime = 0, lastMismatchAlertTime = 0, lastMultipleRdrAlertTime = 0;

	@Override
	public boolean isScheduledTime()
	{
		// With the default one-minute run loop this matches once per hour, normally on the tick
		// just after minute 31 begins.
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.MINUTE) == scheduledMinute;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		String logPrefix = Thread.currentThread().getName();
		// When redirection is disabled the whole check is skipped, so no alerts or restarts happen
		// either.
		if (!Config.getSystemParam().isEnableRdr())
		{
			Config.getLogger().logSystemInfo(logPrefix + " Skip license check", Type.RoutineJobInfo, "", "");
			return;
		}
		Config.getLogger().logSystemInfo(logPrefix + "Starting license check", Type.RoutineJobInfo, "", "");

		synchronized (licenseLock)
		{
			try
			{
				Config.getLogger().logSystemInfo(logPrefix + "Start: License check", Type.RoutineJobInfo, "", "");
				// Saved so the License.Expt handler and the generic handler can put the random key
				// back after a failed check.
				String randomKey = Config.getLicenseKeyParam().getRandomKey();
				try
				{
					checkLicense();
				}
				catch (License.Pre46Expt e)
				{
					// A Pre46Expt is caught first and only logs and e-mails, throttled to once per
					// six hours; it does not stop the redirector.
					String logText = logPrefix + LicConstant.PRE46_LICENSE_ERROR;
					Config.getLogger().logSystemError(logText, e, Type.SystemError, "", "");
					if (!pre46AlertSent)
					{
						lastPre46AlertTime = System.currentTimeMillis();
						LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, LicConstant.PRE46_LICENSE_ERROR);
						pre46AlertSent = true;
					}
					else
					{
						if (System.currentTimeMillis() >= (lastPre46AlertTime + 21600000L))
						{
							lastPre46AlertTime = System.currentTimeMillis();
							LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, LicConstant.PRE46_LICENSE_ERROR);
						}
					}
				}
				catch (License.Expt e)
				{
					// Any other license failure restores the saved random key, e-mails on every
					// run without throttling, and stops the redirector.
					Config.getLicenseKeyParam().setRandomKey(randomKey);
					String logText = logPrefix + LicConstant.LICENSE_ERROR;
					Config.getLogger().logSystemError(logText, e, Type.SystemError, "", "");
					LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					Config.getLicenseKeyParam().stopRDR(logText, false);
				}
				catch (Exception e)
				{
					Config.getLicenseKeyParam().setRandomKey(randomKey);
					String logText = logPrefix + " Unknown Exception";
					Config.getLogger().logSystemError(logText, e, Type.SystemError, "", "");
				}
			}
			finally
			{
				Config.getLogger().logSystemInfo(logPrefix + "End: License check", Type.RoutineJobInfo, "", "");			
			}
		}
	}

	/**
	 * @throws License.Expt
	 * @throws Exception
	 */
	private void checkLicense() throws License.Expt, Exception
	{
		License license = null;
		// Both paths fetch the license with getLicenseInstance; they differ only in whether
		// InitFile's license key is empty.
		if ("".equals(InitFile.getLicenseKeyParam().getLicenseKey()))
		{
			license = Config.getLicenseParam().getLicenseInstance();
		}
		
		// The configured license key is passed to verifyLicense as its respToken argument, so an
		// empty key skips the support, reserved and version checks and any restart.
		String licenseKey = Config.getLicenseKeyParam().getLicenseKey();
		if (license == null)
		{
			license = Config.getLicenseParam().getLicenseInstance();
		}
		deleteLicenseFile(license);
		verifyLicense(license, licenseKey, true);
		checkMultipleRDR(license, true, false);
		if (!Config.getLicenseParam().isLicUnitSync())
		{
			// Sent on every hourly run while units are out of sync, with no throttling.
			LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, LicConstant.ALERT_TITLE + LicConstant.UNIT_NOT_SYNC + LicConstant.ALERT_FOOTER);
		}
	}

	/**
	 * Builds a body from the message plus the local IP and host name, and a subject from the title
	 * plus the current date. If no SMTP server or no admin contact is configured, it logs that and
	 * returns. Every exception is caught and logged as a mail error, so callers carry on after a
	 * failed send.
	 */
	public static void LicEmailAlert(final String title, final String value)
	{
		try
		{
			String ipInfo = "IP: " + LicenseCheck.getLocalIp() + "\n";
			String hostInfo = "Host: " + LicenseCheck.getLocalHostName() + "\n\n";
			String msgText = value + "\n";
			msgText += ipInfo;
			msgText += hostInfo;

			String subjectTitle = title + new Date().toString();
			List aServers = ReportUtil.getSmtpServerList();
			if (aServers.isEmpty())
			{
				ServerConfig.getSystemLogger().logInfo("[LicEmailAlert] No SMTP servers configured", "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
				return;
			}
			Vector aTo = ReportEmailSender.getAdminContacts2(true, "");
			if (aTo.size() == 0)
			{
				ServerConfig.getSystemLogger().logInfo("[LicEmailAlert] No admin contact configured", "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
				return;
			}
			long timeSpent = SMTPMailer.sendEmail(aServers, aTo, subjectTitle, msgText);
			CbsWebUtil.logEmailReport("[RdrLicEmailAlert.send]", "RDR license alert email", aTo, null, null, subjectTitle, timeSpent);

			String logSubjectTitle = subjectTitle + " E-mail sent. ";
			Config.getLogger().logSystemInfo(logSubjectTitle, Type.RoutineJobInfo, "", "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String logText = "Error sending alert email !! ";
			Config.getLogger().logMailError(logText, e, Type.RoutineJobError, "", "");
		}
	}

	/**
	 * Deletes the file if it exists.
	 * @param file
	 */
	public static void delete(File file)
	{
		if (file.exists())
		{
			file.delete();
		}
	}

	private static String getLocalIp()
	{
		// Any Throwable, including an unresolvable local host, yields the fallback text so the
		// alert is still sent.
		String noIPFound = "No IP Found.";
		try
		{
			InetAddress thisIp = InetAddress.getLocalHost();
			return thisIp.getHostAddress();
		}
		catch (Throwable t)
		{
			return noIPFound;
		}
	}

	private static String getLocalHostName()
	{
		String noHostFound = "No Host Found.";
		try
		{
			InetAddress thisHostname = InetAddress.getLocalHost();
			return thisHostname.getHostName();
		}
		catch (Throwable t)
		{
			return noHostFound;
		}
	}

	private static void deleteLicenseFile(License license)
	{
		// Deletes Config.licenseCheckFile at the start of each check.
		delete(Config.licenseCheckFile);
	}

	public static License checkMultipleRDR(License license, boolean enableAlert, boolean redirectionOnlyRDR)
	{
		boolean isNewRDR = false;
		try
		{
			// isNewRDR is true when the stored response token fails verification; if verification
			// throws, it stays false and only the error is logged.
			isNewRDR = !license.verifyToken(Config.getLicenseKeyParam().getRespToken());
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, Type.SystemError, "", "");
		}

		// The mismatch time is recorded only on first detection, so later runs do not move it
		// forward.
		if (isNewRDR && !license.isMismatchTimeSet())
		{
			try
			{
				license.setRDRMismatchTime(System.currentTimeMillis());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				if (Config.getLogger() != null)
				{
					Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, Type.SystemError, "", "");
				}
			}
		}

		try
		{
			// A License.Expt here marks the license incorrect and stops the redirector with the
			// exception message; e-mail goes out only when enableAlert is true.
			license.checkMismatchAfterGracePeriod();
		}
		catch (License.Expt e)
		{
			license.setInfoCorrect(false);
			String logText = e.getMessage();
			Config.getLicenseKeyParam().stopRDR(logText, false);
			if (enableAlert)
			{
				if (!mismatchAlertSent)
				{
					lastMismatchAlertTime = System.currentTimeMillis();
					LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					mismatchAlertSent = true;
				}
				else
				{
					if (System.currentTimeMillis() >= (lastMismatchAlertTime + 21600000L))
					{
						lastMismatchAlertTime = System.currentTimeMillis();
						LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					}
				}
			}
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, Type.SystemError, "", "");
		}
		// Returns the same license object it was given, possibly with updated state.
		return license;
	}

	public static boolean checkVersion(License license)
	{
		// Check license key version
		int lKeyVersion = License.getLKeyVersion();
		// Versions below 66 mark the license incorrect and return false; 66 and above pass.
		if (lKeyVersion < 66)
		{
			license.setInfoCorrect(false);
			return false;
		}
		else
		{
			return true;
		}
	}

	public static void verifyLicense(License license, String respToken, boolean enableAlert)
	{
		if (!Config.getSystemParam().isEnableRdr())
		{
			return;
		}
		boolean rdrStopped = false;
		if (Config.getLicenseKeyParam().isRDRStopped())
		{
			rdrStopped = true;
		}
		// True only when the redirector is currently stopped; if it is running, this stays false
		// and a restart depends on license.isInfoCorrect() alone.
		boolean infoCorrect = rdrStopped;

		// The compound &= always evaluates its right side, so every check runs, and can log, stop
		// or alert, even after an earlier one has failed.
		infoCorrect &= verifyLicenseTime(license, enableAlert);
		infoCorrect &= checkInstanceQuota(license, enableAlert);
		infoCorrect &= checkUserQuota(license, enableAlert);
		if (!"".equals(respToken))
		{
			infoCorrect &= checkSupportPeriod(license, enableAlert);
			infoCorrect &= checkReserved(license, enableAlert);
			infoCorrect &= checkVersion(license);
			// E.g. if the redirector is stopped and all six checks pass, infoCorrect stays true
			// and startRDR is called when units are in sync; if the user quota check fails,
			// infoCorrect becomes false and a restart depends on license.isInfoCorrect().
			if ((license.isInfoCorrect() || infoCorrect) && Config.getLicenseParam().isLicUnitSync())
			{
				Config.getLicenseKeyParam().startRDR();
			}
		}
	}

	private static boolean verifyLicenseTime(License license, boolean enableAlert)
	{
		// When the license asks to skip alerts, the error log and e-mail are suppressed, but the
		// redirector is still stopped.
		boolean skipAlert = license.isSkipAlert();
		try
		{
			license.checkLicTime(skipAlert);
			return true;
		}
		catch (License.Expt e)
		{
			license.setInfoCorrect(false);
			String logText = e.getMessage();
			if (!skipAlert)
			{
				Config.getLogger().logSystemError(threadName, e, Type.SystemError, "", "");
			}
			Config.getLicenseKeyParam().stopRDR(logText, false, skipAlert);
			if (enableAlert && !skipAlert)
			{
				if (!expiryAlertSent)
				{
					// The alert text carries the expiry date formatted as yyyy-MM-dd.
					String sDate = DateUtil.format(new Date(license.getExpiryDate()), "yyyy-MM-dd");
					logText = LicConstant.EXPIRY_PREFIX + sDate + ". " + LicConstant.EXPIRY_NOTICE + LicConstant.ALERT_FOOTER;
					lastExpiryAlertTime = System.currentTimeMillis();
					LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					expiryAlertSent = true;
				}
				else
				{
					if (System.currentTimeMillis() >= (lastExpiryAlertTime + 21600000L))
					{
						String sDate = DateUtil.format(new Date(license.getExpiryDate()), "yyyy-MM-dd");
						logText = LicConstant.EXPIRY_PREFIX + sDate + ". " + LicConstant.EXPIRY_NOTICE + LicConstant.ALERT_FOOTER;
						lastExpiryAlertTime = System.currentTimeMillis();
						LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					}
				}
			}
			return false;
		}
	}

	private static boolean checkInstanceQuota(License license, boolean enableAlert)
	{
		try
		{
			// Without a database manager the quota check is skipped and counts as passed.
			if (Config.getDbsMgr() != null)
			{
				license.checkLicInstanceQuota();
				delete(Config.quotaCheckFile);
			}
			return true;
		}
		catch (License.Expt e)
		{
			// An instance quota failure neither stops the redirector nor marks the license
			// incorrect; it only logs, alerts and returns false.
			String logText = e.getMessage();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR.checkNoOfInstances]", e, Type.SystemError, "", "");
			//removed instance check shutdown.
			if (enableAlert)
			{
				// do not stop redirector when unit quota exceeded, only alert administrator to notify client
				if (!instanceQuotaAlertSent)
				{
					lastInstanceAlertTime = System.currentTimeMillis();
					LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					instanceQuotaAlertSent = true;
				}
				else
				{
					if (System.currentTimeMillis() >= (lastInstanceAlertTime + 21600000L))
					{
						lastInstanceAlertTime = System.currentTimeMillis();
						LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Other exceptions also return false, but send no alert.
			e.printStackTrace();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR]", e, Type.SystemError, "", "");
		}
		return false;
	}

	private static boolean checkUserQuota(License license, boolean enableAlert)
	{
		try
		{
			if (Config.getDbsMgr() != null)
			{
				license.checkLicUserQuota();
				delete(Config.quotaCheckFile);
			}
			return true;
		}
		catch (License.Expt e)
		{
			license.setInfoCorrect(false);
			String logText = e.getMessage();
			Config.getLogger().logSystemError(threadName, e, Type.SystemError, "", "");
			Config.getLicenseKeyParam().stopRDR(logText, false);
			if (enableAlert)
			{
				if (!expiryAlertSent)
				{
					// The alert uses the fixed user-quota message rather than the exception text.
					logText = LicConstant.USER_QUOTA_EXCEEDED;
					lastExpiryAlertTime = System.currentTimeMillis();
					LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					expiryAlertSent = true;
				}
				else
				{
					if (System.currentTimeMillis() >= (lastExpiryAlertTime + 21600000L))
					{
						logText = LicConstant.USER_QUOTA_EXCEEDED;
						lastExpiryAlertTime = System.currentTimeMillis();
						LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Config.getLogger().logSystemError("[LicenseCheck.checkMultipleRDR.checkNoOfUsers]", e, Type.SystemError, "", "");
		}
		return false;
	}

	private static boolean checkSupportPeriod(License license, boolean enableAlert)
	{
		try
		{
			license.checkSupportDate();
			delete(Config.supportCheckFile);
			return true;
		}
		catch (License.Expt e)
		{
			license.setInfoCorrect(false);
			String logText = e.getMessage();
			boolean skipAlert = false;
			// For license types 68 or 69 with no backup servers configured, the error log and
			// e-mail are suppressed, but stopRDR is still called.
			if ((license.getType() == 68 || license.getType() == 69) && Config.getSystemParam().getBackupServers().size() == 0)
			{
				skipAlert = true;
			}
			if (!skipAlert)
			{
				Config.getLogger().logSystemError(threadName, e, Type.SystemError, "", "");
			}
			Config.getLicenseKeyParam().stopRDR(logText, false, skipAlert);
			if (enableAlert && !skipAlert)
			{
				if (!supportAlertSent)
				{
					lastSupportAlertTime = System.currentTimeMillis();
					LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					supportAlertSent = true;
				}
				else
				{
					if (System.currentTimeMillis() >= (lastSupportAlertTime + 21600000L))
					{
						lastSupportAlertTime = System.currentTimeMillis();
						LicenseCheck.LicEmailAlert(LicConstant.ALERT_TITLE, logText);
					}
				}
			}
			return false;
		}
	}

	private static boolean checkReserved(License license, boolean enableAlert)
	{
		// Always passes.
		return true;
	}

}
