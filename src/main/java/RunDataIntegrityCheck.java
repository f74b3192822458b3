/*
 * Runs a data integrity check on one backup set as a standalone process. main reads positional
 * arguments through a running index, decrypts credentials, logs in a user and calls
 * runIntegrityCheck. That method loads the job info and builds an IntegrityCheckManager from its
 * cache manager and storage context. It then checks either all destinations or one, with a
 * listener that routes log events back to logEvent for console output.
 */
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.LogEventListener2;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.serverRun.SeparateProcessJob;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckOption;
import lombok.SneakyThrows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RunDataIntegrityCheck extends RunSeparateProcessJob
{

	private final LogEventListener2 dataIntegrityCheckEvtLsnr = new RunDataIntegrityCheck$1(this);
	
	/**
	 * Called from the listener class. LogMessage objects flagged hidden print nothing; otherwise
	 * the content is unwrapped, an Exception contributes its message, and anything else uses the
	 * event's own toString. An info event prints as the log time, then " [info] ", then the
	 * description.
	 */
	final void logEvent(EventModel.ModelObject<?> eo, String type)
	{
		// messages flagged as hidden are not printed
        if (! ((eo.getObject() instanceof LogMessage)
				&& (((LogMessage)eo.getObject()).isHidden())))
		{
			Object eoObj = eo.getObject();
			if (eoObj instanceof LogMessage)
			{
				eoObj = ((LogMessage)eoObj).getContent();
			}
			String desc = "";
			if (eoObj instanceof Exception)
			{
				desc = ((Exception)eoObj).getMessage();
			}
			else
			{
				// Uses the event, not the unwrapped content, so a non-exception LogMessage prints
				// through the event's toString.
				desc = eo.toString();
			}
			
			String oneLog = DateUtil.getLogTime(locale, true) + " [" + type + "] " + desc;
			System.out.println(oneLog);
		}
	}
	
	/**
	 * SneakyThrows lets the checked exception leave without a throws clause, so a null job info
	 * fails instead of building a manager.
	 */
	@SneakyThrows
	private IntegrityCheckManager createIntegrityCheckManager(SeparateProcessJob info)
	{
		if (info != null)
			return new IntegrityCheckManager(info.getCacheManager(), info.getStorageContext());
		else
			throw new Exception("[RunDataIntegrityCheck.createDataIntegrityManager] Unable to create data integrity check manager. Command Info cannot be loaded");
	}
	
	@Override
	protected String getJobName()
	{
		return "RunDataIntegrityCheck";
	}

	private void runIntegrityCheck(User<BackupSet> user, String onePass, String logPath, String destId, boolean md, boolean db, boolean ib,
								   String obHome, String userHome, String sessionKey, String ver, int delayIdleMs, String sessionID)
	{
		SeparateProcessJob jobInfo = getCommandInfo(obHome, userHome, user, onePass, sessionKey, null, sessionID, "dataIntegrityCheck");
		obsManager.setCommandInfo(jobInfo);
		BackupSet bs = jobInfo.getBackupSet();
		IntegrityCheckManager dataIntegrityMgr = createIntegrityCheckManager(jobInfo);
        // The one-pass value, empty or not, becomes the only filter entry; a null leaves the
        // filter list empty.
        ArrayList<String> filterList = new ArrayList();
        if (onePass != null)
        {
            filterList.add(onePass);
        }
        try
        {
		    // Unlike the backup runner, "ALL" must match exactly. It checks the loaded set as a
		    // one-element list, and any other value names a single destination of that set.
		    if ("ALL".equals(destId))
			{
				List<BackupSet> bsList = new ArrayList<BackupSet>(1);
				bsList.add(bs);

                // Both branches use a full-mode option carrying the three command-line flags and a
                // fresh log made for the job's locale.
                dataIntegrityMgr.runCheckAll(
                		jobInfo,
						bsList,
                        logPath,
                        new IntegrityCheckOption(
                                IntegrityCheck.Mode.FULL,
                                false,
                                md,
                                db,
                                ib),
                        dataIntegrityCheckEvtLsnr,
                        filterList,
                        dataIntegrityMgr.getNewLog(logPath, jobInfo.getLocale()), null);
			}
			else
			{
                dataIntegrityMgr.runCheck(
                		jobInfo,
						bs,
                        bs.getDestination(destId),
                        logPath,
                        new IntegrityCheckOption(
                                IntegrityCheck.Mode.FULL,
                                false,
                                md,
                                db,
                                ib),
                        dataIntegrityCheckEvtLsnr,
                        filterList,
                        dataIntegrityMgr.getNewLog(logPath, jobInfo.getLocale()), null);
			}
        }
        finally
        {
            // Runs whether the check finished or threw. Once more than three connection errors are
            // counted it logs a lost connection, then pauses one second before control returns to
            // main.
            if (aiConnectionErrCount[0] > 3)
            {
                logEvent(new EventModel.ModelObject(new DefaultLogModel(), "Cannot connect to server"), "erro");
            }

            new IdleTask().sleep(1000);
        }
        
	}

	public static void main(String[] args)
	{
		RunDataIntegrityCheck j = new RunDataIntegrityCheck();
		String SOURCE = "[RunDataIntegrityCheck.main]";
		CloudBackupUtil.printArgs(args);

		String desc = "";
		try
		{
			int argCnt = 0;
			// argCnt advances only when an argument is consumed, so each value takes the next
			// position and missing trailing ones fall back to defaults.
			String obHome = ((args.length > argCnt) ? args[argCnt++] : "..");
			
			File appHomeDir = new File(obHome);
			if (!appHomeDir.isDirectory())
			{
				CloudBackupUtil.printArgs(args);
				String msg = SOURCE + " The specified application installation location (APP_HOME) '" + appHomeDir.getAbsolutePath() + "' does not exist.";
				throw new Exception(msg);
			}
			
			String userHome = ((args.length > argCnt) ? args[argCnt++] : "");
			if (! "".equals(userHome))
			{
				userHome = CloudBackupUtil.decrypt(userHome);

				File userHomeDir = new File(userHome);
				if (!userHomeDir.isDirectory())
				{
					CloudBackupUtil.printArgs(args);
					String msg = SOURCE + " The specified user settings location (SETTING_HOME) '" + userHomeDir.getAbsolutePath() + "' does not exist.";
					throw new Exception(msg);
				}
			}
			
			String onePwd = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String logPath = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String destId = ( (args.length > argCnt) ? args[argCnt++] : "ALL" );
			// The short-circuit keeps argCnt from moving past the end: with no argument left, the
			// flag is false and nothing is read.
			boolean md = (args.length > argCnt) && Boolean.parseBoolean(args[argCnt++]);
			boolean db = (args.length > argCnt) && Boolean.parseBoolean(args[argCnt++]);
			boolean ib = (args.length > argCnt) && Boolean.parseBoolean(args[argCnt++]);
			String sa = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String sap = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String ut = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String dp = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String ver = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String desc1 = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String conAttp = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String ownr = ( (args.length > argCnt) ? args[argCnt++] : "" );
			String sk = ( (args.length > argCnt) ? args[argCnt++] : "" );

			sa = CloudBackupUtil.decrypt(sa);
			sap = CloudBackupUtil.decrypt(sap);
			ut = CloudBackupUtil.decrypt(ut);
			dp = CloudBackupUtil.decrypt(dp);

			sk = CloudBackupUtil.decrypt(sk);
			ownr = CloudBackupUtil.decrypt(ownr);

			User user = j.getUser(sa, "", "", sap, ut, ver, desc1, conAttp, sk, true);
			// The connection-attempt string must be an int; an empty or non-numeric value throws
			// here, is printed by the catch, and the process still exits after the pause.
			j.runIntegrityCheck(user, onePwd, logPath, destId, md, db, ib, obHome, userHome, dp, desc1, Integer.parseInt(conAttp), ownr);
			
			// Logout happens only when a non-empty value remains after decrypting the last
			// argument.
			if (sk != null && !"".equals(sk))
			{
				j.obsManager.logout(sa, ut, sap);
			}
		}
		catch (Throwable t)
		{
			System.err.println(ThrowableFormatter.describeThrowable(t));
		}
		finally
		{
			// Success or failure, the process sleeps ten seconds and exits with status 0.
			IdleTask idleTask = new IdleTask();
			idleTask.sleep(10000L);

			System.exit(0);
		}
	}
}
