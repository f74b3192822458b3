package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.SourcePathFormatter;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.core.pol.PolicyResolver;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.mobile.MobileSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import java.util.Iterator;
import java.util.Locale;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{

	public static String getBSetStr(BackupSet aBackupSet, Locale aL)
	{
		return (LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.Name") + ": " + aBackupSet.getName() + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.WinUserAuth") + ": [" + LocaleStrings.getMessage(aL, "jsp.system.config.jsp.LDAPSetting.LdapDomainName") + ": " + aBackupSet.getLanDomain() + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.winUserAuth.Username") + ": " + aBackupSet.getLanUsername() + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.winUserAuth.Username") + ": " + aBackupSet.getLanPassword() + "]" + ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.BackupSource") + ": " + ShowAccess.getSrcStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter") + ": " + ShowAccess.getFilterStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.policy.values.BackupSchedule") + ": " + ShowAccess.getSchStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.ContinuousBackup") + ": " + ShowAccess.getCdpStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.cbs.obs.report.consolidatedReport.backupJobsActivities.Destinations") + ": " + ShowAccess.getDestStr(aBackupSet, aL) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.InFileDelta") + ": " + ShowAccess.getDeltaStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backup.RunBackup.RetentionPolicy") + ": " + ShowAccess.getRetentStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.CommandLineTool") + ": " + ShowAccess.getCmdStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.Reminder") + ": " + ShowAccess.getReminderStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.BandwidthControl") + ": " + ShowAccess.getBandwidthStr(aBackupSet, aL, null) + ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.AllowedIP") + ": " + ShowAccess.getIPAllowedStr(aBackupSet, aL) + ", " + ShowAccess.getOthersStr(aBackupSet, aL, null));
	}
	
	public static String getSrcStr(com.ixdaria.obx.cxp.cloud.BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		
		if (aBackupSet.getApplicationSettings() instanceof com.ixdaria.obx.cxp.cloud.FileSettings)
		{
			com.ixdaria.obx.cxp.cloud.FileSettings fs = (com.ixdaria.obx.cxp.cloud.FileSettings) aBackupSet.getApplicationSettings();
			FileSettingsList fil = av != null ? av.getFileSettingsList() : null;
			if (fil != null && fil.isEnable())
			{
				Key fsObj = PolicyResolver.resolveForModule
				        (
				                fil,
				                com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(aBackupSet.getType()),
				                true
				        );
				if (fsObj instanceof com.ixdaria.obx.cxp.cloud.FileSettings)
				{
					fs = (com.ixdaria.obx.cxp.cloud.FileSettings) fsObj;
				}
			}
			if (fs.isWindowsDesktop())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winDesktop") + "]");
			}
			if (fs.isWindowsFavourites())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winFavourites") + "]");
			}
			if (fs.isWindowsLiveMail())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winLiveMail") + "]");
			}
			if (fs.isWindowsMail())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winMail") + "]");
			}
			if (fs.isWindowsMyDocuments())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments") + "]");
			}
			if (fs.isWindowsOutlook())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winOutlook") + "]");
			}
			if (fs.isWindowsOutlookExpress())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress") + "]");
			}
		} else if (aBackupSet.getApplicationSettings() instanceof MobileSettings)
		{
			MobileSettings ms = (MobileSettings) aBackupSet.getApplicationSettings();
			if (ms.getMobileSrcSettings().isBackupAudios())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.audio") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupBookmarks())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.bookmark") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupContacts())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.contact") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupPhotos())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.photo") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupSms())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.sms") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupVideos())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.video") + "]");
			}
			if (ms.getMobileSrcSettings().isBackupWhatsapp())
			{
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.backupSource.whatsapp") + "]");
			}
		}
		
		String src = null;
		
		for (Iterator it = aBackupSet.getSelectedSourceList().iterator(); it.hasNext(); )
		{
			src = (String) it.next();
			
			src = SourcePathFormatter.toDisplayPath(aBackupSet.getCloudFileSourceType(), src);
			
			lReturn.append("[" + src + "]");
		}

		return lReturn.toString();
	}
	
	public static String getFilterStr(BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		FilterSettings tBackupsetFS = aBackupSet.getFilterSettings();
		
		FilterSettingsList fsl = av != null ? av.getFilterSettingsList() : null;
		if (fsl != null && fsl.isEnable())
		{
			Key fsObj = PolicyResolver.resolveForModule
			        (
			                fsl,
			                com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(aBackupSet.getType()),
			                true
			        );
			if (fsObj instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings)
			{
				// the policy filters are shown alone, or before / after the backup set's own ones
				com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings defaultFS = (com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings) fsObj;
				lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + defaultFS.isEnabled() + "]");
				Iterator tFilter = null;
				
				AppliedValueSettings avs = defaultFS.getAppliedValueSettings();
				if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(avs.getMode()))
				{
					for (tFilter = defaultFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
					for (tFilter = tBackupsetFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
				}
				else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(avs.getMode()))
				{
					for (tFilter = tBackupsetFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
					for (tFilter = defaultFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
				}
				else
				{
					for (tFilter = defaultFS.getFilterList().iterator(); tFilter.hasNext(); )
					{
						lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
					}
				}
				return lReturn.toString();
			}
		}
		lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + tBackupsetFS.isEnabled() + "]");
		for (Iterator tFilter = tBackupsetFS.getFilterList().iterator(); tFilter.hasNext(); )
		{
			lReturn.append(ShowAccess.getFilterStr((Filter) tFilter.next(), aL));
		}

		return lReturn.toString();
	}
	
	public static String getFilterStr(Filter aFilter, Locale aL)
	{
		StringBuffer lReturn = new StringBuffer();
		lReturn.append(
			"[" + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Name") + ": " + aFilter.getName() +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Type") + ": " + ShowAccess.getFilterTypeName(aFilter.getType(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + aFilter.getTopDir() +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Type.Include") + ": " + ShowAccess.getValue(aFilter.isInclude(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Only") + ": " + ShowAccess.getValue(aFilter.isOnly(), aL) +
			", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.source.filter.ApplyToDirectory") + ": " + ShowAccess.getValue(aFilter.isApplyToDir(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.DeltaBlock.ApplyTo") + ": " + ShowAccess.getValue(aFilter.isApplyToFile(), aL) +
			", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Filter.Pattern") + ": ");
		
		for (Iterator j = aFilter.getPatternList().iterator(); j.hasNext();)
		{
			lReturn.append("[" + ((Pattern) j.next()).getPattern() + "]");
		}
		
		lReturn.append("]");
		return lReturn.toString();
	}
	
	public static String getSchStr(BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		ScheduleSettings ss = aBackupSet.getScheduleSettings();
		
		if (ss.getComputerName() != null)
		{
			lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.reminder.ComputerName") + ": " + ss.getComputerName() + "]");
		}
		
		ScheduleSettingsList ssl = av != null ? av.getScheduleSettingsList() : null ;
		if (ssl != null && ssl.isEnable())
		{
			Key scheduleSet = 
			    PolicyResolver.resolveForVersion
			    (
			            ssl,
			            true,
			            aBackupSet.getType(),
			            aBackupSet.getApplicationVersion()
			    );
			if (scheduleSet instanceof ScheduleSettings)
			{
				com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings oss = 
				    (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings) scheduleSet;
			    AppliedValueSettings avs = oss.getAppliedValueSettings();
				if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(avs.getMode()))
				{
					ShowAccess.appendSchStr(lReturn, oss, aL);
					ShowAccess.appendSchStr(lReturn, ss, aL);
				}
				else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(avs.getMode()))
				{
					ShowAccess.appendSchStr(lReturn, ss, aL);
					ShowAccess.appendSchStr(lReturn, oss, aL);
				}
				else
				{
					ShowAccess.appendSchStr(lReturn, oss, aL);
				}
			}
			else
			{
				ShowAccess.appendSchStr(lReturn, ss, aL);
			}
		}
		else
		{
			ShowAccess.appendSchStr(lReturn, ss, aL);
		}
		
		return lReturn.toString();
	}
	
	public static void appendSchStr(StringBuffer aReturn, ScheduleSettings ss, Locale aL)
	{
		DailySchedule tDailySchedule = null;
		WeeklySchedule tWeeklySchedule = null;
		MonthlySchedule tMonthlySchedule = null;
		CustomSchedule tCustomSchedule = null;
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.DailySchedule") + ": ");
		for (Iterator i = ss.getDailyScheduleList().iterator(); i.hasNext();)
		{
			tDailySchedule = (DailySchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tDailySchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ": " + tDailySchedule.getHour() + ": " + tDailySchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tDailySchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tDailySchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tDailySchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.WeeklySchedule") + ": ");
		for (Iterator i = ss.getWeeklyScheduleList().iterator(); i.hasNext();)
		{
			tWeeklySchedule = (WeeklySchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tWeeklySchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ":" + tWeeklySchedule.getHour() + ": " +
			               tWeeklySchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [0], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [1], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [2], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [3], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [4], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [5], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat") + ": " + ShowAccess.getValue(tWeeklySchedule.getDays() [6], aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tWeeklySchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tWeeklySchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tWeeklySchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.MonthlySchedule") + ": ");
		for (Iterator i = ss.getMonthlyScheduleList().iterator(); i.hasNext();)
		{
			tMonthlySchedule = (MonthlySchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tMonthlySchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ": " + tMonthlySchedule.getHour() + ": " + tMonthlySchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Occurrence") + ": " + ShowAccess.getOccurrenceTypeName(tMonthlySchedule.getOccurrence(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "com.ixdaria.atl.jsp.EditViewBean.Criteria") + ": " + ShowAccess.getCriteriaTypeName(tMonthlySchedule.getCriteria(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tMonthlySchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tMonthlySchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tMonthlySchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
		
		aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.CustomSchedule") + ": ");
		for (Iterator i = ss.getCustomScheduleList().iterator(); i.hasNext();)
		{
			tCustomSchedule = (CustomSchedule) i.next();
			aReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Name") + ": " + tCustomSchedule.getName() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Date") + ": " + tCustomSchedule.getDate() +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.DateTime.Time") + ": " + tCustomSchedule.getHour() + ":" + tCustomSchedule.getMinute() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.Type") + ": " + ShowAccess.getBackupTypeName(tCustomSchedule.getBackupType(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "GLOBAL.BackupSet.Duration") + ": " + tCustomSchedule.getDuration() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.backupSchedule.run.RetentionPolicy") + ": " + ShowAccess.getValue(tCustomSchedule.isSpaceFreeUpEnabled(), aL) + "]");
		}
		aReturn.append("]");
	}
	
	public static String getCdpStr(BackupSet aBackupSet, Locale aL, PreemptedValues av)
	{
		StringBuffer lReturn = new StringBuffer();
		CdpSettings cs = aBackupSet.getCdpSettingsV7();
		CdpSettings defaultCS = cs;
		
		CdpSettingsList csl = av != null ? av.getCdpSettingsList() : null;
		if (csl != null && csl.isEnable())
		{
			Key cdpObj = 
			    PolicyResolver.resolveForVersion
			    (
			            csl,
			            true,
			            aBackupSet.getType(),
			            aBackupSet.getApplicationVersion()
			    );
			if (cdpObj instanceof CdpSettings)
			{
			    defaultCS = (CdpSettings) cdpObj;
			}
		}
		lReturn.append("[" + LocaleStrings.getMessage(aL, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + ShowAccess.getValue(defaultCS.isEnable(), aL));
		
		if (defaultCS.isEnable() && (defaultCS.getComputerName() != null) && (defaultCS.getComputerName().length() > 0))
		{
			lReturn.append(", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.reminder.ComputerName") + ": " + defaultCS.getComputerName() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.general.Type") + ": " + defaultCS.getType() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.Interval") + ": " + defaultCS.getTimeMarkInterval() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.BackupType") + ": " + defaultCS.getBackupType() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.max.FileSize") + ": " + defaultCS.getMaxFileSize() +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title") + ": " + ShowAccess.getValue(defaultCS.isExcludeSystemFiles(), aL) +
			               ", " + LocaleStrings.getMessage(aL, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter") + ": ");
			for (Iterator j = defaultCS.getFilterList().iterator(); j.hasNext();)
			{
				lReturn.append(ShowAccess.getFilterStr((Filter) j.next(), aL));
			}
		}
		lReturn.append("]");
		
		return lReturn.toString();
	}
	
	public static String getDestStr(BackupSet aBackupSet, Locale aL)
	{
		StringBuffer lReturn = new StringBuffer();
		for (Iterator j = aBackupSet.getDestinationSettings().getDestinationList().iterator(); j.hasNext();)
		{
			lReturn.append(ShowAccess.getDestStr((AbstractDestination) j.next(), aL));
		}
		
		return lReturn.toString();
	}
	
}
