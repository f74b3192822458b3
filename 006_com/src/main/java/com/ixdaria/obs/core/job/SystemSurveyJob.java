/*
 * Once per report period, builds a survey record describing the server environment and sends it to
 * the report URL from the registration. isScheduledTime computes the period and compares it with
 * the last saved one; execute repeats that check, calls prepareSurvey to load registration,
 * customer and licence details and to count hardware and recently active backup set types, then
 * sends the record through a proxy-aware connection with retries and saves the period.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MacAddressHelper;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.Constants;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerInitializer;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenceKeys;
import com.ixdaria.obs.core.lic.RequestInfo;
import com.ixdaria.obs.core.util.survey.CompInfo;
import com.ixdaria.obs.core.util.survey.SurveyCounter;
import com.ixdaria.obs.core.util.survey.SurveyData;
import com.ixdaria.obs.core.util.survey.SurveyRecord;
import com.ixdaria.obs.core.util.survey.SurveyXmlReport;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Send the server environment details for survey.
 */
public class SystemSurveyJob extends ScheduledJob {
	
	private static final int randomMinute = (int) (Math.random() * 60);
	private static int counter = 0;
	private static final String licenseKey = LicenceKeys.LICENSE_KEY;
	private static final String licenseToken = LicenceKeys.LICENSE_TOKEN;
	/**
	 * Name of the thread that loaded this class, used as the message when logging errors.
	 */
	private static final String mainThreadName = Thread.currentThread().getName();
	
	private SurveyXmlReport connection;
	private SurveyRecord request;
	private String profileId;
	private String profileKey;
	private String customerNo;
	private Constants proxyConnection;
	private ArrayList extraInfo;
	private Licence licenseInfo;
	private String clientId;
	
	/**
	 * Period computed by the latest isScheduledTime call; prepareSurvey and the save in execute
	 * both use it.
	 */
	private String reportPeriod = "";
	private boolean firstRun = false;

	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Before the 15th the period is the previous month, wrapping across years: day 10 of month 01
	 * in year Y gives month 0, so month becomes 12 and year Y-1. Periods are zero-padded yyyy-MM
	 * strings, so compareTo orders them by date, and a period later than the saved one returns
	 * true. The debug flag returns true once per instance regardless.
	 */
	@Override
	public boolean isScheduledTime() {
		Calendar cal = Calendar.getInstance();
		int year = Integer.parseInt(DateUtil.format(new Date(), "yyyy"));
		int month = Integer.parseInt(DateUtil.format(new Date(), "MM"));
		int day = Integer.parseInt(DateUtil.format(new Date(), "dd"));

		// before the 15th the report covers the previous month
		if (day < 15 && --month == 0) {
			month = 12;
			--year;
		}

		reportPeriod = year + "-" + String.format("%02d", month);
		
		if (DebugFlags2.runCompinfoOnceDebug && !firstRun) {
			firstRun = true;
			return true;
		}
		
		if (reportPeriod.compareTo(ServerContext.getSystemConfig().getLastCompInfoReport()) > 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Refreshes the survey state on each call. A failure while reading addresses or the licence is
	 * logged only in debug mode and leaves the remaining fields as they were.
	 */
	private void prepareSurvey() {
		profileId = ServerContext.getRegistration().getProfileId();
		profileKey = ServerContext.getRegistration().getProfileKey();
		clientId = ServerContext.getCustomerInfo().getClientId();
		customerNo = ServerContext.getCustomerInfo().getCustomerNo();

		try {
			extraInfo = MacAddressHelper.getInstance().getAddresses();
			licenseInfo = ServerInitializer.getLicenseManager().getLicence();
			if ("".equals(customerNo)) {
				licenseInfo = ServerInitializer.getAlternateLicenseManager().getLicence();
			}
		} catch (Exception e) {
			if (DebugFlags2.systemSurveyReportDebug) {
		    	ServerContext.getLogger().logErrorWithStack(SystemSurveyJob.mainThreadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		}
		
		connection = new SurveyXmlReport();
		
		SurveyCounter cpuCount = new SurveyCounter();
		// Comp-info entries not accessed for 60 days (5,184,000,000 ms) are removed, entries whose
		// OS field is a yyyy-MM string are skipped, and the rest are counted by CPU, OS, RAM,
		// vendor and time zone. rollback runs whether or not iteration fails, and an exception
		// keeps whatever was counted so far.
		try {
			BlockDb blocks = ServerContext.getCompInfoDb();
			try {
				Iterator itr = blocks.iterateAll();
				while(itr.hasNext()) {
					CompInfo block = (CompInfo) itr.next();
					// remove the record if it is inactive for long time
					if (System.currentTimeMillis() - block.getLastAccess() > 60L * 24L * 60L * 60L * 1000L) { // 60 days
						itr.remove();
						continue;
					}
					
					// ignore the month data
					if (block.getOS().matches("\\d{4}-\\d{2}")) {
						if (DebugFlags2.systemSurveyReportDebug) {
							ServerContext.getLogger().logUserMessage("Skip date info " + block.getOS(), "", "", SystemLog.Type.RoutineJobInfo);
						}
						continue;
					}
					
					cpuCount.addCpu(block.getCpu());
					cpuCount.addOs(block.getOS());
					cpuCount.addRam(block.getRam());
					cpuCount.addHv(block.getVendor());
					cpuCount.addTz(block.getTimezone());
				}
			} finally {
				blocks.rollback();
			}
		} catch (Exception e) {

		}

		HashMap userCount = new HashMap();
		Collection usernames;
		// Counts backup sets by type, only those whose last normal or last CDP backup started less
		// than 30 days ago; a user that fails to load is skipped.
		try {
			usernames = ServerContext.getDbsManager().listUsers(true);
			for (Iterator i = usernames.iterator(); i.hasNext();) {
				try {
					User u = ServerContext.getDbsManager().getUser((String) i.next());
					List backupSets = u.getBackupSetList();
					for (Iterator bs = backupSets.iterator(); bs.hasNext();) {
						BackupSet bsItem = (BackupSet) bs.next();
						// skip the backup set that has not run within the last 30 days
						if (System.currentTimeMillis() - bsItem.getLastBackupStartTime() >= 30L * 24L * 60L * 60L * 1000L
								&& System.currentTimeMillis() - bsItem.getLastCdpBackupStartTime() >= 30L * 24L * 60L * 60L * 1000L) {
							continue;
						}
						SurveyCounter.increment(userCount, bsItem.getType());
					}
				} catch (Exception e) {
					continue;
				}
			}
		} catch (Exception e) {
			;
		}
		
		ComputerInfo ci = ServerContext.getComputerInfo();
		
		SurveyData data = new SurveyData(cpuCount, userCount, ci, reportPeriod);
		
		request = new SurveyRecord("request", SystemSurveyJob.licenseKey, SystemSurveyJob.licenseToken, 
			profileId, profileKey, customerNo, extraInfo, new LinkedList(), "N", RequestInfo.collectRequestInfo());
		request.setData(data);
		
		connection.setRecord(request);
	}

	/**
	 * Returns early unless the period is due, the licence allows surveys, and a client id or
	 * customer number is set; prepareSurvey runs before the licence check.
	 */
	@Override
	public void execute() {
		if (!isScheduledTime()) {
			return;
		}
		
		prepareSurvey();
		
		if (licenseInfo.isSurveyDisabled()) {
			return;
		}
		
		// skip when neither a client id nor a customer number is set
		if ("".equals(clientId) && "".equals(customerNo)) {
			return;
		}
		
		String name = Thread.currentThread().getName();
		if (DebugFlags2.systemSurveyReportDebug) {
			ServerContext.getLogger().logUserMessage(name + "Starting System Survey Report", "", "", SystemLog.Type.RoutineJobInfo);
		}
		try {
			proxyConnection = Constants.create(ServerContext.getRegistration().getReportUrl(),
				CbsServer.getConfig().getProxyType(),
				CbsServer.getConfig().getProxyHost(),
				CbsServer.getConfig().getProxyPort(),
				CbsServer.getConfig().getProxyUsername(),
				CbsServer.getConfig().getProxyPassword());
					
			proxyConnection.setSocketCreator(SocketCreator.DEFAULT);
			byte[] buf = new byte[1];
			
			// Up to 11 attempts, five minutes apart; reading one byte waits for the server's
			// reply. The period is saved after the loop even when every attempt failed, so the
			// next send waits for a later period.
			for (int i = 0; ; ++i) {
				try {
					proxyConnection.send(connection).read(buf);
					break;
				} catch (Exception e) {
					// retry up to 10 times
					e.printStackTrace();
					if (i >= 10) {
						break;
					}
					new MessageQueue().sleep(5L * 60L * 1000L);
				}
			}

			// record the reported period
			ServerContext.saveLastCompInfoReport(reportPeriod);
		} catch (Exception e) {
			if (DebugFlags2.systemSurveyReportDebug) {
		    	ServerContext.getLogger().logErrorWithStack(SystemSurveyJob.mainThreadName, e, "", "", SystemLog.Type.RoutineJobError);
			}
		} finally {
			if (DebugFlags2.systemSurveyReportDebug) {
				ServerContext.getLogger().logUserMessage(name + "End: System Survey Report", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
}
