package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.PolicyResolver;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.AdminRegistry;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ShowAccess extends EditTabs<ShowAccess>
                    implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Shared trigger instance for this tab class, built once when the class loads.
	 */
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

	/**
	 * get the description of a destination
	 * 
	 * @param pDestination
	 *            destination to describe
	 * @param pLocale
	 * @return destination of backup set in string format
	 */
	public static String getDestStr(AbstractDestination pDestination, Locale pLocale)
	{
		StringBuffer destinationString = new StringBuffer();
		String display_name = pDestination.getName();
		String destType = pDestination.getType();

		// Predefined system destinations are shown with a localized type label, and with the
		// display name from the registry entry whose ID matches. If no entry matches, the
		// destination's own name is kept.
		if (pDestination instanceof SystemDestination)
		{
			destType = LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
			EditDestinationBean[] destBean = AdminRegistry.getInstance().getDestinations();
			int num = destBean.length;
			for (int i = 0; i < num; i++)
			{
				if (pDestination.getID().equals(destBean[i].getDestId()))
				{
					display_name = destBean[i].getName();
					break;
				}
			}
		}
		destinationString.append("[" + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Name") + ": " + display_name + ", "
						+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Type") + ": " + destType);
		// Pools are described recursively: each member's bracketed description is appended after
		// the "Pool:" label with no separator, so nested pools give nested brackets.
		if (pDestination instanceof PooledDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.type.Pool") + ": ");
			PooledDestination pooledDest = (PooledDestination) pDestination;
			for (AbstractDestination currDest : pooledDest.getDestinationList())
			{
				destinationString.append(getDestStr(currDest, pLocale));
			}
		}
		else if (pDestination instanceof LocalDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof AmazonS3Destination)
		{
			// Access keys are passed through maskLongKeyPartially before display; every access-key
			// branch below does the same.
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((AmazonS3Destination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof AliyunDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((AliyunDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof AWSCompatibleDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((AWSCompatibleDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((AWSCompatibleDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKeyID") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((AWSCompatibleDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof GoogleCloudStorageDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((GoogleCloudStorageDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof GoogleDriveDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((GoogleDriveDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof AmazonCloudDriveDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((AmazonCloudDriveDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof WindowsAzureDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((WindowsAzureDestination) pDestination).getAccountName());
		}
		else if (pDestination instanceof OneDriveDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((OneDriveDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof OneDrive4BizDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((OneDrive4BizDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof RackspaceDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Username") + ": "
							+ ((RackspaceDestination) pDestination).getUserName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.system.system.Storages") + ": " + pDestination.getTopDir() + "@"
							+ ((RackspaceDestination) pDestination).getRegion());
		}
		else if (pDestination instanceof OpenStackDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((OpenStackDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((OpenStackDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.system.system.Storages") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof DropboxDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Account") + ": "
							+ ((DropboxDestination) pDestination).getUserDisplayName());
		}
		else if (pDestination instanceof CTYunDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.AccessKey") + ": "
							+ EditDestinationBean.maskLongKeyPartially(((CTYunDestination) pDestination).getAccessKey()) + ", "
							+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Filter.TopDirectory") + ": " + pDestination.getTopDir());
		}
		else if (pDestination instanceof FtpDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.FtpDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.FtpDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.User") + ": "
							+ ((com.ixdaria.obx.cxp.cloud.FtpDestination) pDestination).getUserName());
		}
		else if (pDestination instanceof SftpDestination)
		{
			destinationString.append(", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Host") + ": "
							+ ((SftpDestination) pDestination).getHostName() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.Port") + ": "
							+ ((SftpDestination) pDestination).getPort() + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.destination.User") + ": "
							+ ((SftpDestination) pDestination).getUserName());
		}
		// Closes the bracket opened above. Destination types with no matching branch still get
		// name and type, for example "[Name: x, Type: y]".
		destinationString.append("]");
		return destinationString.toString();
	}

	/**
	 * get the description of a delta (Display format will inherit from policy if policy hold the relative value)
	 * 
	 * @param pBackupSet
	 *            BackupSet object
	 * @param pLocale
	 * @param pPreemptedValues 
	 * @return in-file delta of backup set in string format
	 */
	public static String getDeltaStr(BackupSet pBackupSet, Locale pLocale, PreemptedValues pPreemptedValues)
	{
		StringBuffer delta = new StringBuffer();

		InFileDeltaSettings inFileDeltaSettings = pBackupSet.getInFileDeltaSettings();
		InFileDeltaSettingsList inFileDeltaSettingsList = pPreemptedValues != null ? pPreemptedValues.getInFileDeltaSettingsList() : null;
		// Policy values are used only when preempted values were given, hold an in-file delta
		// list, and that list is enabled. The resolved key replaces the backup set's own settings
		// only when it is really an InFileDeltaSettings; any other result keeps the backup set's
		// settings.
		if (inFileDeltaSettingsList != null && inFileDeltaSettingsList.isEnable())
		{
			Key key = PolicyResolver.resolve(inFileDeltaSettingsList, IConstant$Module.getModule(pBackupSet.getType()), true);
			if (key instanceof InFileDeltaSettings)
			{
				inFileDeltaSettings = (InFileDeltaSettings) key;
			}
		}

		delta.append("[" + LocaleStrings.get(pLocale, "jsp.system.config.license.jsp.AddonModules.Enabled") + ": " + getValue(inFileDeltaSettings.isEnabled(), pLocale) + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.DefaultType") + ": " + inFileDeltaSettings.getDefaultDeltaType() + ", " +

				LocaleStrings.get(pLocale, "GLOBAL.BackupSet.DeltaBlock.DeltaBlockSize") + ": " + inFileDeltaSettings.getDeltaBlockSize() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MinimumDeltaFileSize") + " = " + inFileDeltaSettings.getMinDeltaFileSize() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MaximumNumberOfDelta") + " = " + inFileDeltaSettings.getMaxNumOfDelta() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MaximumDeltaRatio") + " = " + inFileDeltaSettings.getMaxDeltaRatio() + ", " +

				LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.WeeklyVariations") + ": [");

		WeeklyInFileDeltaSchedule weeklyScheduler = inFileDeltaSettings.getWeeklyInFileDeltaSchedule();
		// Walks all seven weekday slots; a slot is listed only when both its day name and its
		// delta type are non-empty. The separator is chosen by slot index, not by whether anything
		// was already written, so if slot 0 is skipped and slot 2 is the first listed, the list
		// opens with ", ".
		for (int i = 0; i < 7; i++)
		{
			String day = weeklyScheduler.getDay(i);
			String dt = weeklyScheduler.getDeltaType(i);
			if (day.length() > 0 && dt.length() > 0)
			{
				if (i > 0)
					delta.append(", ");
				delta.append(day + ": " + dt);
			}
		}

		delta.append("], " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.MonthlyVariations") + ": [");

		MonthlyInFileDeltaSchedule monthlyScheduler = inFileDeltaSettings.getMonthlyInFileDeltaSchedule();
		// Walks the twelve month slots with the same rule as the weekly loop: a month appears only
		// when both strings are non-empty, and a leading ", " can appear when month 0 is skipped.
		// The delta type for a month is taken in the server's default time zone, not the viewer's.
		for (int i = 0; i < 12; i++)
		{
			String month = monthlyScheduler.getMonth(i);
			String dt = monthlyScheduler.getDeltaType(i, TimeZone.getDefault());
			if (month.length() > 0 && dt.length() > 0)
			{
				if (i > 0)
					delta.append(", ");
				delta.append(month + ": " + dt);
			}
		}

		// The buffer already holds the opening bracket and every label before this point, so it is
		// never empty here and the separator is always written, even right after the "[" that
		// opens the monthly list.
		if (delta.length() > 0)
			delta.append(", ");

		delta.append(LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.inFileDelta.monthly.Day") + ": " + monthlyScheduler.getDate() + ", " +

		LocaleStrings.get(pLocale, "com.ixdaria.atl.jsp.EditViewBean.Criteria") + ": " + getCriteriaTypeName(monthlyScheduler.getCriteria(), pLocale) + ", " +

		LocaleStrings.get(pLocale, "GLOBAL.BackupSet.Occurrence") + ": " + getOccurrenceTypeName(monthlyScheduler.getOccurrence(), pLocale) + "]");

		return delta.toString();
	}

	/**
	 * get the description of a retention policy (Display format will inherit from policy if policy hold the relative value)
	 * 
	 * @param pBackupSet
	 *            BackupSet object
	 * @param pLocale
	 * @param pPreemptedValues 
	 * @return retention policy of backup set in string format
	 */
	public static String getRetentStr(BackupSet pBackupSet, Locale pLocale, PreemptedValues pPreemptedValues)
	{
		StringBuffer retentStr = new StringBuffer();

		RetentionPolicySettings retentionPolicySettings = pBackupSet.getRetentionPolicySettings();
		RetentionPolicySettingsList retentionPolicySettingsList = pPreemptedValues != null ? pPreemptedValues.getRetentionPolicySettingsList() : null;
		// Same rule as the delta description: an enabled policy list overrides the backup set's
		// retention settings only when resolution yields a RetentionPolicySettings.
		if (retentionPolicySettingsList != null && retentionPolicySettingsList.isEnable())
		{
			Key key = PolicyResolver.resolve(retentionPolicySettingsList, IConstant$Module.getModule(pBackupSet.getType()), true);
			if (key instanceof RetentionPolicySettings)
			{
				retentionPolicySettings = (RetentionPolicySettings) key;
			}
		}

		retentStr.append("[" + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Type") + ": ");

		// Any type other than exactly "SIMPLE" is shown as advanced. The same holds for the unit
		// below: anything other than "DAYS" is shown as jobs.
		if ("SIMPLE".equals(retentionPolicySettings.getType()))
		{
			retentStr.append(LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Simple") + ", "
					+ LocaleStrings.get(pLocale, "jsp.obs.access.user.statistics.Period") + ": " + retentionPolicySettings.getPeriod() + ", "
					+ LocaleStrings.get(pLocale, "jsp.cbs.obs.report.consolidatedReport.Unit") + ": "
					+ (("DAYS".equals(retentionPolicySettings.getUnit())) ? LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Days")
							: LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.simple.Jobs")));
		}
		else
		{
			retentStr.append(LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Advanced") + ", "
							+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.AdvancedRetentionPolicy") + ": ");

			List<AdvancedRetentionPolicy> advancedList = retentionPolicySettings.getAdvancedRetentionPolicyList();
			// Each advanced rule is written as its own bracketed group with no separator between
			// groups, for example "[...][...]".
			for (AdvancedRetentionPolicy currPolicy : advancedList)
			{
				retentStr.append("[" + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Name") + ": " + currPolicy.getName() + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.Type") + ": " + getAdvancedRetentionPolicyTypeName(currPolicy.getType(), pLocale)
								+ ", " + LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.NumbersToKeep") + ": " + currPolicy.getNumbersToKeep() + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.DateType") + ": " + currPolicy.getDateType() + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sun") + ": " + getValue(currPolicy.isSun(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Mon") + ": " + getValue(currPolicy.isMon(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Tue") + ": " + getValue(currPolicy.isTue(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Wed") + ": " + getValue(currPolicy.isWed(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Thu") + ": " + getValue(currPolicy.isThu(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Fri") + ": " + getValue(currPolicy.isFri(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sat") + ": " + getValue(currPolicy.isSat(), pLocale) + ", "
								+ LocaleStrings.get(pLocale, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day") + ": " + currPolicy.getDay() + ", "
								+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.RetentionPolicy.Month") + ": " + currPolicy.getMonth() + ", "
								+ LocaleStrings.get(pLocale, "GLOBAL.BackupSet.RetentionPolicy.Year") + ": " + currPolicy.getYear() + "]");
			}
		}

		retentStr.append("]");

		return retentStr.toString();
	}

	/**
	 * get the description of a command (Display format will inherit from policy if policy hold the relative value)
	 * 
	 * @param pBackupSet
	 *            BackupSet object
	 * @param pLocale
	 * @param pPreemptedValues 
	 * @return command of backup set in string format
	 */
	public static String getCmdStr(BackupSet pBackupSet, Locale pLocale, PreemptedValues pPreemptedValues)
	{
		StringBuffer cmdString = new StringBuffer();

		List preCmd = pBackupSet.getPreCommandList();
		List postCmd = pBackupSet.getPostCommandList();

		List preExpandCmd = null;
		List postExpandCmd = null;
		CommandSettingsList commandSettingsList = pPreemptedValues != null ? pPreemptedValues.getCommandSettingsList() : null;
		// A null pPreemptedValues or a disabled command list falls through to the backup set's own
		// pre and post commands.
		if (commandSettingsList != null && commandSettingsList.isEnable())
		{
			Key key = PolicyResolver.resolve(commandSettingsList, IConstant$Module.getModule(pBackupSet.getType()), true);
			if (key instanceof CommandSettings)
			{
				CommandSettings commandSettings = (CommandSettings) key;
				preExpandCmd = commandSettings.getPreCommandList();
				postExpandCmd = commandSettings.getPostCommandList();
				AppliedValueSettings avs = commandSettings.getAppliedValueSettings();
				// The policy mode decides how policy commands and the backup set's own commands
				// are merged. PREPEND puts the policy list first in both the pre and post
				// sections; APPEND puts it last. Every policy branch returns early, so the plain
				// pre/post output at the end is only reached when no policy command settings
				// apply.
				if (AbstractValueSettings$ValueMode.PREPEND.getName().equals(avs.getMode()))
				{
					appendCmdStr(cmdString, preExpandCmd, pLocale, true);
					appendCmdStr(cmdString, preCmd, pLocale, true);
					appendCmdStr(cmdString, postExpandCmd, pLocale, false);
					appendCmdStr(cmdString, postCmd, pLocale, false);
					return cmdString.toString();
				}
				else if (AbstractValueSettings$ValueMode.APPEND.getName().equals(avs.getMode()))
				{
					appendCmdStr(cmdString, preCmd, pLocale, true);
					appendCmdStr(cmdString, preExpandCmd, pLocale, true);
					appendCmdStr(cmdString, postCmd, pLocale, false);
					appendCmdStr(cmdString, postExpandCmd, pLocale, false);
					return cmdString.toString();
				}
				else
				{
					appendCmdStr(cmdString, preExpandCmd, pLocale, true);
					appendCmdStr(cmdString, postExpandCmd, pLocale, false);
					return cmdString.toString();
				}
			}
		}
		appendCmdStr(cmdString, preCmd, pLocale, true);
		appendCmdStr(cmdString, postCmd, pLocale, false);

		return cmdString.toString();
	}

}
