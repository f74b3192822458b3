/*
 * Deletes dated snapshot folders that are older than each receiver's retention period. For every
 * receiver, execute turns the retention days into a cutoff timestamp string. cleanRetentionArea
 * then scans each RPS home, plus the receiver's app and files folders, for date-named subfolders
 * that sort below that cutoff, and removes each one with deleteRecursively. Failures are caught
 * per RPS home and per receiver, so one bad folder does not end the run.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean.HomeMappingBean;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RetentionPolicyJob extends ScheduledJob
{
	private static String logPrefix     = "";
	private boolean       enabled       = true;

	private int           minute        = 0;
	/**
	 * With both fields at 0, isScheduledTime matches only during the minute 00:00 local time,
	 * which the 60-second run loop normally sees once a day.
	 */
	private int           hour          = 0;

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		return hour == this.hour && minute == this.minute;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		String threadName = Thread.currentThread().getName();
		try {
			List<EditReceiverBean> recrList = com.ixdaria.ars.ReplicationManager.getReceiverList().getReceivers();
			if (recrList == null || recrList.isEmpty()) {
				return;
			}

			CbsConfig.getSystemLog().log(threadName + " Starting retention policy", SystemLog.Type.RetentionPolicyInfo, -1L);
			CbsConfig.getSystemLog().log(threadName + " Start removing retained files", SystemLog.Type.RetentionPolicyInfo, -1L);

			for (EditReceiverBean e : recrList) {
				// Default customization policy in day
				long defaultCustPolicyInDay = e.getRetentionCustomizationPolicy();
				// Days are converted to milliseconds, so a 30-day policy gives 2,592,000,000 ms,
				// and the cutoff lies that far before now.
				long holdMs = defaultCustPolicyInDay * 1000L * 60L * 60L * 24L;
				long beforeMs = System.currentTimeMillis() - holdMs;
				// The fields are fixed-width from year down to second, so for folder names in the
				// same layout a plain string comparison orders them by time.
				String name = DateUtil.format(new Date(beforeMs), "yyyy-MM-dd-HH-mm-ss");
				for(HomeMappingBean hmb : e.getUserHomeMappings()) {
					//RPS folder
					try{
						// Each RPS home has its own try, so a failure in one is logged against
						// this receiver and the next home is still cleaned.
						cleanRetentionArea(hmb.getRPSDir(), name, e.getId());
					} catch(Throwable t){
						CbsConfig.getSystemLog().logException(threadName, t, SystemLog.Type.RetentionPolicyError, e.getId());
						t.printStackTrace();
					}
				}
				
				// app and files folders
                File appDir = new File(e.getSystemHome(), "app");
                File filesDir = new File(e.getSystemHome(), "files");

				// Failures under app or files are contained per receiver, as are failures under each RPS home.
				try{
					// app and files share one try, so a failure while cleaning app skips files for
					// this receiver. Only this path also sends an error trap.
					cleanRetentionArea(appDir.getAbsolutePath(), name, e.getId());
					cleanRetentionArea(filesDir.getAbsolutePath(), name, e.getId());
				} catch(Throwable t){
					CbsConfig.getSystemLog().logException(threadName, t, SystemLog.Type.RetentionPolicyError, e.getId());
					t.printStackTrace();
					SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.2.1.1.2", t.getMessage());
				}
			}
			CbsConfig.getSystemLog().log(threadName + " Finished removing retained files.", SystemLog.Type.RetentionPolicyInfo, -1L);

		} catch (Throwable e) {
			CbsConfig.getSystemLog().logException(threadName, e, SystemLog.Type.RetentionPolicyError, -1L);
			e.printStackTrace();
		}
	}
	
	private void cleanRetentionArea(String folderPath, String nameBeforeMs, long recvId) {
		CbsConfig.getSystemLog().log(RetentionPolicyJob.logPrefix + " Cleaning retention area for '" + folderPath + "'", SystemLog.Type.RetentionPolicyInfo, recvId);
		FolderIterator fi = FolderIterator.getInstance(folderPath);
		try {
			while (fi.hasNext()) {
				ChildFile cf = (ChildFile)fi.next();
				String fname = cf.getName();
				// Only directories whose names match the date pattern are candidates; everything
				// else in the area is left alone.
				if (cf.isDirectory() && BfsConstants.DATE_DIR_PATTERN.matcher(fname).matches()) {
					// A folder is deleted only when its name sorts strictly below the cutoff, so a
					// folder named exactly at the cutoff is kept.
					if (nameBeforeMs.compareTo(fname) > 0) {
						// Snapshot folder is older than the cutoff
						File folder = new File(folderPath, fname);
						CbsConfig.getSystemLog().log(RetentionPolicyJob.logPrefix + " Deleting snapshot '" + folder.getAbsolutePath() + "'", SystemLog.Type.RetentionPolicyInfo, recvId);
						deleteRecursively(folder, recvId);
					}
				}
			}
		} finally {
			fi.close();
		}		
	}

	/**
	 * Removes a folder depth first. Files are deleted one by one, each failure is logged and
	 * skipped, and subfolders go through the same method. After the iterator is closed, deleteTree
	 * removes whatever is left.
	 */
	private void deleteRecursively(File file, long receiverId)
	{
		FolderIterator fi = FolderIterator.getInstance(file.getPath());
		try {
			while (fi.hasNext()) {
				ChildFile cf = (ChildFile)fi.next();
				String fname = cf.getName();
				File f = new File(file, fname);
				if(cf.isDirectory()) {					
					// This is a folder
					deleteRecursively(f, receiverId);
				} else {
					boolean isSuc = false;
					try {
						// If delete throws, isSuc stays false, so the file is logged twice: once
						// with the exception and once as a plain failure.
						isSuc = FileUtil.delete(f);
					} catch (Throwable t) {
						CbsConfig.getSystemLog().log(RetentionPolicyJob.logPrefix + " Failed to delete file '" + f.getAbsolutePath() + "'. " +
														"Exception = " + t.getClass().getName() + ", message = " + t.getMessage(), SystemLog.Type.RetentionPolicyInfo, receiverId);
					}
					if (!isSuc) {
						// Failed to delete file, log issue
						CbsConfig.getSystemLog().log(RetentionPolicyJob.logPrefix + " Failed to delete file '" + f.getAbsolutePath() + "'", SystemLog.Type.RetentionPolicyInfo, receiverId);
					}
				}
			}
		} finally {
			fi.close();
		}
		
		// Delete whatever remains of the folder
		FileUtil.deleteTree(file);
		// Whether the folder still exists after deleteTree is the only test of success. A failure
		// is logged, not thrown, so the caller keeps cleaning.
		if (file.exists()) {
			// Failed to delete folder, log issue
			CbsConfig.getSystemLog().log(RetentionPolicyJob.logPrefix + " Failed to delete directory '" + file.getAbsolutePath() + "'", SystemLog.Type.RetentionPolicyInfo, receiverId);
		}
	}
}
