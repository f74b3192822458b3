/*
 * Version 2 of the backup set update action, overriding hooks of the v1 UpdateBackupSet.
 * adjustCdpSettings refuses the versioned CDP fields and any CDP settings on sets whose type is
 * not FILE. validateBackupSet checks the daily and weekly schedule intervals and durations, the
 * recycle bin retention and the restore drill interval, throwing DbsException at the first
 * failure. migrateRetentionPolicySettings does nothing in this version.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;

import java.util.Iterator;

import lombok.SneakyThrows;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONObject;

public class UpdateBackupSet extends com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet
{
	@Override
	@SneakyThrows
	public void adjustCdpSettings(JSONObject pParam, BackupSet pBs)
	{

		if (pParam.has("CdpSettingsV6") || pParam.has("CdpSettingsV7"))
		{
			throw new DbsException("v2 API /obs/api/json/2/UpdateBackupSet.do does not support to update CdpSettingsV6 or CdpSettingsV7.");
		}

		// Only the FILE type may carry CdpSettings; any other type with that key is rejected.
		if (pParam.has("CdpSettings") && !StringUtil.isEqual("FILE", pBs.getType()))
			throw new DbsException(pBs.getType() + " backup set does not support Continuous Data Protection (CDP).");
	}

	@Override
	public void validateBackupSet(BackupSet pBS)
	{
		validateDurationAndInterval(pBS);
		validateRecycleBinSettings(pBS.getRecycleBinSettings());
		validateRestoreDrillSettings(pBS.getRestoreDrillSettings());
	}

	@SneakyThrows
	public static void validateDurationAndInterval(BackupSet pBS)
	{
		ScheduleSettings lSS = pBS.getScheduleSettings();
		DailySchedule lDS;
		// Raw iterators, so each element is cast to its schedule type.
		for (Iterator lDSI = lSS.getDailyScheduleList().iterator(); lDSI.hasNext(); )
		{
			lDS = (DailySchedule)lDSI.next();
			int lBackupInterval = lDS.getBackupInterval();
			int lDuration = lDS.getDuration();

			// -1 is accepted in addition to the values in AddSchedule.INTERVAL_LIST.
			if (!AddSchedule.INTERVAL_LIST.contains(lBackupInterval) && lBackupInterval != -1)
			{
				throw new DbsException("DailySchedule parameter BackupInterval only can be -1 OR one of the following value: " + AddSchedule.INTERVAL_LIST.toString());
			}

			// Only a positive interval combined with a positive duration is rejected. An interval
			// from the list with a duration of 0 or -1 passes, and an interval of -1 passes with
			// any duration.
			if (lBackupInterval > 0 && lDuration > 0)
			{
				throw new DbsException("DailySchedule parameter Duration must be -1 AND parameter FullBackup must be true when BackupInterval is greater 0.");
			}
		}

		WeeklySchedule lWS;
		for (Iterator lWSI = lSS.getWeeklyScheduleList().iterator(); lWSI.hasNext(); )
		{
			lWS = (WeeklySchedule)lWSI.next();
			int lWeekBackupInterval = lWS.getBackupInterval();
			int lWeekDuration = lWS.getDuration();

			if (lWeekBackupInterval != -1 && !AddSchedule.INTERVAL_LIST.contains(lWeekBackupInterval))
			{
				throw new DbsException("WeeklySchedule parameter BackupInterval only can be -1 OR one of the following value: " + AddSchedule.INTERVAL_LIST.toString());
			}

			if (lWeekBackupInterval > 0 && lWeekDuration > 0)
			{
				throw new DbsException("WeeklySchedule parameter Duration must be -1 AND parameter FullBackup must be true when BackupInterval is greater 0.");
			}
		}
	}

	@SneakyThrows
	private void validateRecycleBinSettings(RecycleBinSettings pRecycleBinSettings)
	{
		// A retention of 0 or less is rejected; 1 is the smallest accepted value.
		if (pRecycleBinSettings.getRetentionPeriod() < 1)
		{
			throw new DbsException("RecycleBinSettings parameter RetentionPeriod must be greater than 0.");
		}
	}

	/**
	 * Validate parameters within input parameters for restore drill settings
	 * @param pRestoreDrillSettings RestoreDrillSettings
	 */
	@SneakyThrows
	private void validateRestoreDrillSettings(RestoreDrillSettings pRestoreDrillSettings)
	{
		// The interval must equal one of RESTORE_INTERVALS, and the error message lists them.
		if (!ArrayUtils.contains(RestoreDrillSettings.RESTORE_INTERVALS, pRestoreDrillSettings.getRestoreInterval()))
		{
			throw new DbsException(ApiStructsAction.getInvalidStringValueMessage("RestoreInterval", ArrayUtils.toString(RestoreDrillSettings.RESTORE_INTERVALS)));
		}
	}

	/**
	 * Empty body, so calling it leaves pBS unchanged.
	 */
	@Override
	public void migrateRetentionPolicySettings(BackupSet pBS)
	{
	}

	@Override
	protected String getActionName()
	{
		return "UpdateBackupSetV2";
	}

}
