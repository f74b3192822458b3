/*
 * Runs a delta merge for one destination through a CfsManager and records the result. Only a
 * cloudType equal to the Local constant's name is merged, and the statistics returned by
 * startDeltaMerge become a DELTA_MERGE entry in the ReportManager2. Any other type only logs a
 * warning. Exceptions are caught and logged as errors, not thrown to the caller; stop forwards to
 * CfsManager.stopDeltaMerge.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class DeltaMergeHandler {
	
	private AbstractCommandInfo project;

	private CfsManager manager;

	private DefaultLogModel listener;

	private ReportManager2 reporter;

	private String cloudType;

	public DeltaMergeHandler(AbstractCommandInfo project,
			ReportManager2 reporter,
			CfsManager manager, String cloudType) {
		this.project = project;
		this.manager = manager;
		this.listener = manager.getListener();
		this.reporter = reporter;
		this.cloudType = cloudType;
	}

	public void runDeltaMerge(BackupSet bSet, AbstractDestination dest) {
		try {
			if (IConstant$Cloud.Local.name().equals(cloudType)) {
				FileStatistics newCloudInfo = manager.startDeltaMerge();
				// The reported size is the merged data plus retention compressed size, in the same
				// form as the delete reports.
				reporter.addStatisticsByType(bSet.getID(),
						bSet.getName(),
						bSet.getType(),
						CalendarUtil.getCurrentTime(),
						"" + dest.getID(),
						dest.getName(),
						dest.getDisplayType(),
						 newCloudInfo.dataCompressedSize + newCloudInfo.retentionCompressedSize,
						0,
						"DELTA_MERGE");
			} else {
				String message = MessageBundle.getMessage(
					"DELTA_MERGE_DEST_NOT_LOCAL", project.getLocale(),
					new Object[] { dest.getName() });
				listener.logWarning(message);
				listener.fireLog(message);
			}
		} catch (Exception e) {
			// This lookup passes the destination id and the error text without a locale, unlike
			// the warning branch.
			listener.logError(MessageBundle
					.getMessage("DELTA_MERGE_DEST_FAILED", dest.getID(),
							e.getMessage()));
		}
	}

	public void stop() {
		manager.stopDeltaMerge();
	}
	
	


}
