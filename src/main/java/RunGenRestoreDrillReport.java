/*
 * Runs as a separate process that builds the PDF report for one restore drill of a backup set
 * destination. main reads positional arguments, decrypts the protected ones, logs in through
 * getUser and calls generateReport. generateReport unpacks the drill's gzipped index files into
 * the destination's cached-index path with extractGzTree, opens a remote cloud for the drill,
 * fetches the drill summary from obsManager and turns it into a RestoreDrillJob$Row for
 * PdfReportGenerator. The cloud is destroyed afterwards. The drill temp directory is removed only
 * when the PDF was produced, and a failed PDF file is deleted.
 */
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.DefaultModelListener;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.ExitAction;
import com.ixdaria.obx.util.restoredrill.RestoreDrillManager;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class RunGenRestoreDrillReport extends RunSeparateProcessJob
{
	/**
	 * Set from the user's language inside generateReport, just before the report is generated.
	 */
	private Locale locale;
	@Override
	protected String getJobName() {
		return "RunGenRestoreDrillReport";
	}

	/**
	 * A failure to create the remote cloud ends the method quietly after printing its trace. A
	 * missing drill summary throws instead, so main prints it and skips logout.
	 */
	private void generateReport(String appHome, String settingHome, User<BackupSet> user, String bSetId, String destId, String drillId, String encryptionKey, String clientType, String ipcHome, String jobProfile, long timeout) throws Exception
	{
		user.setClientType(clientType);
		AbstractCommandJob abstractCommandJob = getCommandInfo(appHome, settingHome, user, bSetId, encryptionKey, jobProfile, ipcHome, "Report");
		BackupSet bSet = abstractCommandJob.getBackupSet();
		AbstractDestination dest = bSet.getDestination(destId);

		DefaultLogModel logModel = new DefaultLogModel();
		
		BackupSetEventDispatcher eventDispatcher = new BackupSetEventDispatcher();
		// forwards the cloud events to the log model
		eventDispatcher.addListener(new DefaultModelListener()
		{
			@Override
			public void onLoadEvent(ModelObject obj)
			{
				logModel.fireHideInfoEvent(obj);
			}

			@Override
			public void onDebugEvent(ModelObject obj)
			{
				logModel.fireInfoEvent(obj);
			}

			@Override
			public void onGroupEvent(ModelObject obj)
			{
				logModel.fireWarnEvent(obj);
			}

			@Override
			public void onHashEvent(ModelObject obj)
			{
				logModel.fireErrorEvent(obj);
			}

			@Override
			public void onMergeEvent(ModelObject obj)
			{
				logModel.fireLogProgressEvent(obj);
			}

			@Override
			public void onNotifyEvent(ModelObject obj)
			{
				// A notify event logs nothing; it only marks the log model as interrupted.
				logModel.setInterrupted();
			}
		});

		// The temp directory is resolved before any work starts and is deleted in the finally
		// block only when the report succeeded.
		String tempParentPath = abstractCommandJob.getRelativeTempPath(bSet, dest);
		File drillTempDir = new File(tempParentPath);
		
		// The gz source path is
		// settingHome/temp/ClientRestoreDrillIndex/<bSetId>/<destId>/<drillId>, with hyphens
		// removed from drillId. For example, drill id "ab-cd" gives the folder "abcd".
		File gzSrcPath = new File(StringUtil.merge(new String[] { settingHome, "temp", "ClientRestoreDrillIndex", bSetId, destId, drillId.replace("-", "") }, "/"));
		File gzDstPath = new File(RemoteBDB$Cloud.getIndexCachedPath(bSet, dest));
				
		// The index files are unpacked into the cached-index location before the remote cloud is
		// created.
		extractGzTree(gzSrcPath, gzDstPath);
		
		RemoteBDB$Cloud cloud = null;
		
		try
		{			
			cloud = abstractCommandJob.createRemoteCloud(bSet, dest, eventDispatcher, drillId, "restore-drill", logModel, RemoteBDB$Cloud$ValidationLevel.BASIC);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			return;
		}

		locale = WebResources.getLocale(user.getLanguage());

		boolean ok = false;
		
		JSONObject rdSumInfo = obsManager.getRestoreDrillSummary(drillId, bSetId, destId);
		
		if (rdSumInfo == null) {
			throw new Exception("Restore drill summary is not found.");
		}

		PdfReportGenerator rptGen = new PdfReportGenerator();

		String pdfPath = PdfReportGenerator.buildRestoreDrillPdfPath(settingHome, bSetId, drillId, destId);
		
		
		RestoreDrillJob$Row row = new RestoreDrillJob$Row();
		
		// optString yields an empty string when Status is missing. That value, like any unlisted
		// one, leaves endStatus at ERROR.
		String endStatusStr = rdSumInfo.optString("Status");
		EndStatus endStatus = EndStatus.ERROR;
		if ("ERROR".equals(endStatusStr)) {
			endStatus = EndStatus.ERROR;
		} else if ("INTERRUPTED".equals(endStatusStr)) {
			endStatus = EndStatus.INTERRUPTED;
		} else if ("WARN".equals(endStatusStr)) {
			endStatus = EndStatus.WARN;
		} else if ("INVALID_DETECTED".equals(endStatusStr)) {
			endStatus = EndStatus.INVALID_DETECTED;
		} else if ("UNVERIFIABLE_DETECTED".equals(endStatusStr)) {
			endStatus = EndStatus.UNVERIFIABLE_DETECTED;
		} else if ("SUCCESS".equals(endStatusStr)) {
			endStatus = EndStatus.SUCCESS;
		}
		
		// Missing numeric fields become 0 through optLong. The summary's Corrupted* counts fill
		// the invalid fields, and its ToBeVerified* counts fill the unverifiable fields. The row
		// is marked as report not sent.
		row.setUserID(user.getID()).setBSetID(bSetId).setDestID(destId)
			.setStartTime(rdSumInfo.optLong("StartTime"))
			.setEndTime(rdSumInfo.optLong("EndTime"))
			.setLastBackupJob(rdSumInfo.optString("LastBackupRun"))
			.setRunOnClient(rdSumInfo.optBoolean("RunOnClient"))
			.setTotalChunkCount(rdSumInfo.optLong("TotalChunkCount"))
			.setTotalChunkSize(rdSumInfo.optLong("TotalChunkSize"))
			.setValidChunkCount(rdSumInfo.optLong("ValidChunkCount"))
			.setValidChunkSize(rdSumInfo.optLong("ValidChunkSize"))
			.setInvalidChunkCount(rdSumInfo.optLong("CorruptedChunkCount"))
			.setInvalidChunkSize(rdSumInfo.optLong("CorruptedChunkSize"))
			.setUnverifiableChunkCount(rdSumInfo.optLong("ToBeVerifiedChunkCount"))
			.setUnverifiableChunkSize(rdSumInfo.optLong("ToBeVerifiedChunkSize"))
			.setEndStatus(endStatus)
			.setReportSent(false);
		
		try
		{
			rptGen.generateRestoreDrillReport(cloud, locale,
					rdSumInfo.optString("LogoPath"),
					rdSumInfo.optString("Footer"),
					settingHome, encryptionKey, pdfPath, user, bSetId, drillId, row);
			
			// ok is set only after the generator returns, so any Throwable from it leaves the temp
			// directory in place.
			ok = true;
		}
		catch (Throwable e)
		{
			if (DebugFlags.restoreDrillJobReportDebug) {
				e.printStackTrace();
			}
			
			// A partial PDF is removed on failure, and the stack trace is printed only when the
			// debug flag is on.
			FileUtil.delete(new File(pdfPath));
		}
		finally
		{
			if (cloud != null)
			{
				try
				{
					// Errors while destroying the cloud are ignored, so they cannot replace an
					// exception already propagating from the block above.
					cloud.destroy(false);
				}
				catch (Throwable e)
				{
				}
			}
			
			if (ok) {
				FileUtil.deleteTree(drillTempDir);
			}
		}
		
	}

	// moves the .gz files of the source tree into the destination tree, decompressed
	@SuppressWarnings("resource")
	private void extractGzTree(File src, File dst) throws Exception {
		// A null destination makes the whole call, and any recursion under it, a no-op, and
		// nothing in src is deleted.
		if (dst == null) {
			return;
		}
		
		// Each child is mirrored by name into dst. After the children are processed, the source
		// directory is removed with deleteTree, together with any file that was skipped or failed
		// to decompress.
		if (FileUtil.isDirectory(src)) {
			String nameList[] = src.list();
			for (String name : nameList) {
				File child1 = new File(src, name);
				File child2 = new File(dst, name);
				extractGzTree(child1, child2);
			}
			
			FileUtil.deleteTree(src);
		} else if (FileUtil.exists(src)) {
			GZIPInputStream in = null;
			FileOutputStream out = null;
			
			try {
				String name = src.getName();
				// Files without a .gz suffix are not copied.
				if (!name.endsWith(".gz")) {
					return;
				}
				
				name = name.substring(0, name.length() - ".gz".length());
				
				// The output goes beside the mirrored path, with .gz stripped. For example, src
				// .../abcd/x/idx.gz maps to dst .../cache/x/idx.gz and is written as
				// .../cache/x/idx.
				File dst2 = new File(dst.getParent(), name);
				
				// Any existing output is removed, and the grandparent and parent directories are
				// created before the output stream is opened.
				FileUtil.delete(dst2);
				
				FileUtil.ensureParentDirExistence(dst2.getParentFile().getParentFile());
				FileUtil.ensureParentDirExistence(dst2.getParentFile());
				FileUtil.ensureParentDirExistence(dst2);			
				
				in = new GZIPInputStream(new FileInputStream(src));				
				out = new FileOutputStream(dst2);
				
				// The 64 KiB buffer comes from a shared pool and goes back to it in the inner
				// finally, even when copying fails.
				byte buf[] = BufferPool.SINGLETON.allocByteArray(64 * 1024);
				
				try {
					int offset = 0;
					for (;;) {
						// Reads keep filling the same buffer, which is written only when full. For
						// example, reads of 40000 and then 25536 bytes bring offset to 65536, so
						// one full write happens and offset resets to 0.
						int read = in.read(buf, offset, buf.length - offset);
						if (read == -1) {
							break;
						} else {
							offset += read;
						}
				
						if (offset == buf.length) {
							out.write(buf);
							offset = 0;
						}
					}
					
					// The last partial buffer is flushed. For example, a 70000-byte file leaves
					// offset 4464 here after one full write.
					if (offset != 0) {
						out.write(buf, 0, offset);
					}
					
					// The source .gz is deleted only after every byte has been written. A
					// Throwable skips this step and is just printed.
					FileUtil.delete(src);
					
				} catch (Throwable e) {
					e.printStackTrace();
				} finally {
					BufferPool.SINGLETON.recycle(buf);
				}
				
			} finally {
				// Both streams are closed, and close errors are ignored.
				if (out != null) {
					try {
						out.close();
					} catch (Throwable e) {					
					}
				}
				
				if (in != null) {
					try {
						in.close();
					} catch (Throwable e) {					
					}
				}
			}
		}		
	}

	public static void main(String[] args)
	{
		RunGenRestoreDrillReport self = new RunGenRestoreDrillReport();
		String className = "[RunGenRestoreDrillReport.main]";
		CloudBackupUtil.printArgs(args);
		
		InitFile2.loadStartupOptions();

		String errorMsg = "";
		
		// This system property is set before any other work in the process.
		System.getProperties().setProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.skipDownload", "true");
		
		// The exit code starts as the error code for an undefined exit action, and the process
		// exits with it in the finally block.
		int exitStatusCode = RestoreDrillManager.toExitCode(ExitAction.UNDEFINED, EndStatus.ERROR);
		try
		{
			int index = 0;
			String appHome = args.length > index ? args[index++] : "..";
			File appHomeFolder = new File(appHome);
			if (!appHomeFolder.isDirectory())
			{
				CloudBackupUtil.printArgs(args);
				errorMsg = className + " The specified application installation location (APP_HOME) '" + appHomeFolder.getAbsolutePath() + "' does not exist.";
				throw new Exception(errorMsg);
			}
			// The positional order after appHome is bSetId, destId, setting home, drillId, login
			// name, password, server address, encryption key, clientType, clientPlatform,
			// clientVersion, IPC home, jobProfile, timeout, session token.
			String bSetId = args.length > index ? args[index++] : "";
			String destId = args.length > index ? args[index++] : "";
			String encryptedSettingHome = args.length > index ? args[index++] : "";
			String settingHome = "";
			
			if (!"".equals(encryptedSettingHome))
			{
				settingHome = CloudBackupUtil.decrypt(encryptedSettingHome);
				
				File settingHomeFolder = new File(settingHome);
				if (!settingHomeFolder.isDirectory()) {
					CloudBackupUtil.printArgs(args);
					errorMsg = className + " The specified user settings location (SETTING_HOME) '" + settingHomeFolder.getAbsolutePath() + "' does not exist.";
					throw new Exception(errorMsg);
				}
			}
			
			String drillId = args.length > index ? args[index++] : "";
			
			String encryptedLoginName = args.length > index ? args[index++] : "";
			String encryptedPassword = args.length > index ? args[index++] : "";
			String encryptedServerAddress = args.length > index ? args[index++] : "";
			String encryptedEncryptionKey = args.length > index ? args[index++] : "";
			String clientType = args.length > index ? args[index++] : "";
			String clientPlatform = args.length > index ? args[index++] : "";
			String clientVersion = args.length > index ? args[index++] : "";
			String encryptedIpcHome = args.length > index ? args[index++] : "";
			String jobProfile = args.length > index ? args[index++] : "";
			// A single "~" stands for no job profile and is turned into an empty string.
			if ("~".equals(jobProfile))
			{
				jobProfile = "";
			}
			
			long timeout = -1;
			try {
				// The argument index advances before encodeBackupJob runs, so a value that fails
				// to parse is still consumed and does not shift the session token. A failed,
				// missing or non-positive result becomes Long.MAX_VALUE.
				timeout = BackupFile.encodeBackupJob(args.length > index ? args[index++] : "");
			} catch (Throwable e) {				
			}
			
			if (timeout <= 0) {
				timeout = Long.MAX_VALUE;
			}

			// The encrypted values are decrypted only after every positional argument has been
			// read.
			String loginName = CloudBackupUtil.decrypt(encryptedLoginName);
			String password = CloudBackupUtil.decrypt(encryptedPassword);
			String serverAddress = CloudBackupUtil.decrypt(encryptedServerAddress);
			String encryptionKey = CloudBackupUtil.decrypt(encryptedEncryptionKey);
			String ipcHome = CloudBackupUtil.decrypt(encryptedIpcHome);
			
			String encryptedSessionToken = args.length > index ? args[index++] : "";
			String sessionToken = CloudBackupUtil.decrypt(encryptedSessionToken);
			
			User<BackupSet> user = self.getUser(loginName, "", "", password, serverAddress, clientType, clientPlatform, clientVersion, sessionToken, false);

			self.generateReport(appHome, settingHome, user, bSetId, destId, drillId, encryptionKey, clientType, ipcHome, jobProfile, timeout);

			// Logout is attempted only when a non-empty session token was supplied.
			if (sessionToken != null && !"".equals(sessionToken))
			{
				self.obsManager.logout(loginName, serverAddress, password);
			}
		}
		catch (Throwable e)
		{
			System.err.println("[RunGenRestoreDrillReport] Unexpected Throwable, stack=" + ThrowableFormatter.describeThrowable(e, true));
		}
		finally
		{
			System.exit(exitStatusCode);
		}
	}
}
