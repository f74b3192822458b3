package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean;
import com.ixdaria.cbs.obs.access.ShowAccessBean.ActiveDirectoryBean.RemoveUsersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import java.util.ArrayList;
import java.util.TimeZone;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Builds a one-line text summary of every schedule list in the backup set. Each of the four
	 * lists is always written as a bracketed group, so an empty list still appears as "[Daily
	 * Schedule: ]" and similar.
	 */
	public static String getSchStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		ScheduleSettings schSet = bSet.getScheduleSettings();
		if (schSet.getComputerName() != null)
		{
			buf.append("[Computer Name: " + schSet.getComputerName() + "]");
		}
		buf.append("[Daily Schedule: ");
		{
			for (DailySchedule dailySch : schSet.getDailyScheduleList())
			{
				buf.append("[Name: " + dailySch.getName() + ", Time: " + dailySch.getHour() + ":" + dailySch.getMinute() + ", Type: " + dailySch.getBackupType() + ", Duration: " + dailySch.getDuration() + ", Run Retention Policy: " + dailySch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");
		
		buf.append("[Weekly Schedule: ");
		{
			for (WeeklySchedule weeklySch : schSet.getWeeklyScheduleList())
			{
				// The days array is read by index 0 to 6, labelled Sunday through Saturday, so it
				// must hold at least seven entries.
				buf.append("[Name: " + weeklySch.getName() + ", Time: " + weeklySch.getHour() + ":" + weeklySch.getMinute() + ", Sun: " + weeklySch.getDays()[0] + ", Mon: " + weeklySch.getDays()[1] + ", Tue: " + weeklySch.getDays()[2] + ", Wed: " + weeklySch.getDays()[3] + ", Thu: " + weeklySch.getDays()[4] + ", Fri: " + weeklySch.getDays()[5] + ", Sat: " + weeklySch.getDays()[6] + ", Type: " + weeklySch.getBackupType() + ", Duration: " + weeklySch.getDuration() + ", Run Retention Policy: " + ", " + weeklySch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");
		
		buf.append("[Monthly Schedule: ");
		{
			for (MonthlySchedule monthlySch : schSet.getMonthlyScheduleList())
			{
				buf.append("[Name: " + monthlySch.getName() + ", Time: " + monthlySch.getHour() + ":" + monthlySch.getMinute() + ", Occurrence: " + monthlySch.getOccurrence() + ", Criteria: " + monthlySch.getCriteria() + ", Type: " + monthlySch.getBackupType() + ", Duration: " + monthlySch.getDuration() + ", Run Retention Policy: " + monthlySch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");

		buf.append("[Custom Schedule: ");
		{
			for (CustomSchedule customSch : schSet.getCustomScheduleList())
			{
				buf.append("[Name: " + customSch.getName() + ", Date: " + customSch.getDate() + ", Time: " + customSch.getHour() + ":" + customSch.getMinute() + ", Type: " + customSch.getBackupType() + ", Duration: " + customSch.getDuration() + ", Run Retention Policy: " + customSch.isSpaceFreeUpEnabled() + "]");
			}
		}
		buf.append("]");
		
		return buf.toString();
	}

	/**
	 * Summarises the continuous data protection settings. The detail fields and the exclude
	 * filters are only written when protection is enabled and a non-empty computer name is set;
	 * otherwise the result is just "[Enabled: false]" or "[Enabled: true]".
	 */
	public static String getCdpStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		CdpSettings cdpSet = bSet.getCdpSettingsV7();

		buf.append("[Enabled: " + cdpSet.isEnable());
		if (cdpSet.isEnable() && cdpSet.getComputerName() != null && cdpSet.getComputerName().length() > 0)
		{
			buf.append(", Computer Name: " + cdpSet.getComputerName() + ", Type: " + cdpSet.getType() + ", Interval: " + cdpSet.getTimeMarkInterval() + ", Backup Type: " + cdpSet.getBackupType() + ", Max File Size: " + cdpSet.getMaxFileSize() + ", Exclude system files: " + cdpSet.isExcludeSystemFiles()  + ", Exclude Filter: ");
			for (Filter filter : cdpSet.getFilterList())
			{
				buf.append(getFilterStr(filter));
			}
		}
		buf.append("]");
		
		return buf.toString();
	}


	/**
	 * Concatenates one bracketed entry per destination. System destinations are left out of the
	 * summary entirely.
	 */
	public static String getDestStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		for (AbstractDestination dest : bSet.getDestinationSettings().getDestinationList())
		{
			if (dest instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
			{
				continue;
			}

			buf.append(getDestStr(dest));
		}
		return buf.toString();
	}


	/**
	 * Writes name and type for any destination, then the fields for its concrete type. The first
	 * matching instanceof branch wins, so a subclass must be tested before its parent type. Types
	 * with no branch still get name and type.
	 */
	public static String getDestStr(AbstractDestination dest)
	{
		StringBuffer buf = new StringBuffer();
		buf.append("[Name: " + dest.getName() + ", Type: " + dest.getType());
		if (dest instanceof com.ixdaria.obx.cxp.obs.PooledDestination)
		{
			// A pooled destination recurses into its members, so the nested entries appear inside
			// this entry's brackets.
			buf.append(", Pooled Destinations: ");
			for (AbstractDestination poolDest : ((com.ixdaria.obx.cxp.obs.PooledDestination)dest).getDestinationList())
			{
				buf.append(getDestStr(poolDest));
			}
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
		{
			buf.append(", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof AmazonS3Destination)
		{
			// Access keys go through maskLongKeyPartially so the full key is never written into
			// this text.
			buf.append(", Access Key: " + EditDestinationBean.maskLongKeyPartially(((AmazonS3Destination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof AliyunDestination)
		{
			buf.append(", Access ID: " + EditDestinationBean.maskLongKeyPartially(((AliyunDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof AWSCompatibleDestination)
		{
			buf.append(", Host: " + ((AWSCompatibleDestination)dest).getHostName() + ", Port: " + ((AWSCompatibleDestination)dest).getPort() + ", Access ID: " + EditDestinationBean.maskLongKeyPartially(((AWSCompatibleDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)
		{
			buf.append(", Access Key: " + EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof GoogleDriveDestination)
		{
			buf.append(", Account: " + ((GoogleDriveDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof AmazonCloudDriveDestination)
		{
			buf.append(", Account: " + ((AmazonCloudDriveDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.WindowsAzureDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.WindowsAzureDestination)dest).getAccountName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OneDriveDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.OneDriveDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.OneDrive4BizDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.RackspaceDestination)
		{
			buf.append(", Username: " + ((com.ixdaria.obx.cxp.obs.RackspaceDestination)dest).getUserName() + ", Storage: " + dest.getTopDir() + "@" + ((com.ixdaria.obx.cxp.obs.RackspaceDestination)dest).getRegion());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.OpenStackDestination)
		{
			buf.append(", Host: " + ((com.ixdaria.obx.cxp.obs.OpenStackDestination)dest).getHostName() + ", Port: " + ((com.ixdaria.obx.cxp.obs.OpenStackDestination)dest).getPort() + ", Stroage: " + dest.getTopDir());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.DropboxDestination)
		{
			buf.append(", Account: " + ((com.ixdaria.obx.cxp.obs.DropboxDestination)dest).getUserDisplayName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.CTYunDestination)
		{
			buf.append(", Access Key: " + EditDestinationBean.maskLongKeyPartially(((com.ixdaria.obx.cxp.obs.CTYunDestination)dest).getAccessKey()) + ", Top Directory: " + dest.getTopDir());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.FtpDestination)
		{
			buf.append(", Host: " + ((com.ixdaria.obx.cxp.cloud.FtpDestination)dest).getHostName() + ", Port: " + ((com.ixdaria.obx.cxp.cloud.FtpDestination)dest).getPort() + ", User: " + ((com.ixdaria.obx.cxp.cloud.FtpDestination)dest).getUserName());
		}
		else if (dest instanceof com.ixdaria.obx.cxp.obs.SftpDestination)
		{
			buf.append(", Host: " + ((SftpDestination)dest).getHostName() + ", Port: " + ((SftpDestination)dest).getPort() + ", User: " + ((SftpDestination)dest).getUserName());
		}
		buf.append("]");

		return buf.toString();
	}

	
	/**
	 * Summarises in-file delta settings, followed by the weekly and monthly variations. A day or
	 * month is listed only when both its name and its delta type are non-empty.
	 */
	public static String getDeltaStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
	    InFileDeltaSettings inFileDeltaSet = bSet.getInFileDeltaSettings();
	    
	    buf.append("[Enabled: " + inFileDeltaSet.isEnabled() + ", Default Type: " + inFileDeltaSet.getDefaultDeltaType() + ", Block Size: " + inFileDeltaSet.getDeltaBlockSize() + ", Minimum delta file size = " + inFileDeltaSet.getMinDeltaFileSize() + ", Maximum number of delta = " + inFileDeltaSet.getMaxNumOfDelta() + ", Maximum delta ratio = " + inFileDeltaSet.getMaxDeltaRatio()  + ", Weekly variations: [");
	    WeeklyInFileDeltaSchedule weekInFileDeltaSch = inFileDeltaSet.getWeeklyInFileDeltaSchedule();	    
	    // Index 0 to 6 covers the seven days of the weekly schedule.
	    for (int i = 0; i < 7; i++)
	    {
	    	String dayName = weekInFileDeltaSch.getDay(i);
	    	String deltaType  = weekInFileDeltaSch.getDeltaType(i);
	    	if (dayName.length() > 0 && deltaType.length() > 0)
	    	{
	    		if (i > 0)
	    		{
	    			buf.append(", ");
	    		}
		    	buf.append(dayName + ": " + deltaType);
	    	}
	    }
	    buf.append("], Monthly Variations: [");
	    MonthlyInFileDeltaSchedule monInFileDeltaSch = inFileDeltaSet.getMonthlyInFileDeltaSchedule();
	    // Index 0 to 11 covers the twelve months. The delta type is resolved against the server's
	    // default time zone, so the text can differ between servers in different zones.
	    for (int i = 0; i < 12; i++)
	    {
	    	String monthName = monInFileDeltaSch.getMonth(i);
	    	String deltaType  = monInFileDeltaSch.getDeltaType(i, TimeZone.getDefault());
	    	if (monthName.length() > 0 && deltaType.length() > 0)
	    	{
	    		if (i > 0)
	    		{
	    			buf.append(", ");
	    		}
		    	buf.append(monthName + ": " + deltaType);
	    	}
	    }
	    if (buf.length() > 0)
	    {
	    	buf.append(", ");
	    }
	    buf.append("Day: " + monInFileDeltaSch.getDate() + ", Criteria: " + monInFileDeltaSch.getCriteria() + ", Occurrence: " + monInFileDeltaSch.getOccurrence() + "]");
	    
	    return buf.toString();
	}
	
	/**
	 * A "SIMPLE" policy prints only its period and unit. Any other type lists every advanced
	 * policy with its day flags and date fields.
	 */
	public static String getRetentStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		RetentionPolicySettings retentSet = bSet.getRetentionPolicySettings();
		buf.append("[Type: " + retentSet.getType());
		if ("SIMPLE".equals(retentSet.getType()))
		{
			buf.append(", Period: " + retentSet.getPeriod() + ", Unit: " + retentSet.getUnit());
		}
		else
		{
			buf.append(", Advanced Retention Policies: ");
			for (AdvancedRetentionPolicy advRetentPolicy : retentSet.getAdvancedRetentionPolicyList())
			{
				buf.append("[Name: " + advRetentPolicy.getName() + ", Type: " + advRetentPolicy.getType() + ", Numbers to keep: " + advRetentPolicy.getNumbersToKeep() + ", Date Type: " + advRetentPolicy.getDateType() + ", Sun: " + advRetentPolicy.isSun() + ", Mon: " + advRetentPolicy.isMon() + ", Tue: " + advRetentPolicy.isTue() + ", Wed: " + advRetentPolicy.isWed() + ", Thu: " + advRetentPolicy.isThu() + ", Fri: " + advRetentPolicy.isFri() + ", Sat: " + advRetentPolicy.isSat() + ", Day: " + advRetentPolicy.getDay() + ", Month: " + advRetentPolicy.getMonth() + ", Year: " + advRetentPolicy.getYear() + "]");
			}
		}		
	
		buf.append("]");		
		return buf.toString();		
	}
	
	/**
	 * Pre-backup commands are written before post-backup commands, each as its own bracketed
	 * entry. With no commands the result is an empty string.
	 */
	public static String getCmdStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		for (Command cmd : bSet.getPreCommandList())
		{
			buf.append("[Pre-backup Name: " + cmd.getName() + ", Command: " + cmd.getCommand() + ", Working Directory: " + cmd.getWorkingDir() + "]"); 
		}
		for (Command cmd : bSet.getPostCommandList())
		{
			buf.append("[Post-backup Name: " + cmd.getName() + ", Command: " + cmd.getCommand() + ", Working Directory: " + cmd.getWorkingDir() + "]");			
		}
		return buf.toString();		
	}

	/**
	 * Unlike the other summaries, this one has no enclosing brackets.
	 */
	public static String getReminderStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		ReminderSettings reminderSet = bSet.getReminderSettings();
		buf.append("Log Off Reminder Computer Name: " + reminderSet.getLogoutBackupReminderComputerName() + ", Offline Backup Reminder Computer Name: " + reminderSet.getOfflineBackupReminderComputerName() + ", Tolerance period: " + reminderSet.getBackupIntervalDay() + " Days " + reminderSet.getBackupIntervalHour() + " hours");
		return buf.toString();		
	}

	public static String getBandwidthStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		BandwidthControlSettings bCtrlSet = bSet.getBandwidthControlSettings();
		
		buf.append("[Enabled: " + bCtrlSet.isEnabled() + ", Mode: " + bCtrlSet.getMode() + ", Bandwidth Control: ");
		for (BandwidthControl bCtrl : bCtrlSet.getBandwidthControlList())
		{
			buf.append("[Name: " + bCtrl.getName() + ", Start Day: " + bCtrl.getStartDay() + ", Start Time: " + bCtrl.getStartHour() + ":" + bCtrl.getStartMinute() + ", End Day: " + bCtrl.getEndDay() + ", End Time: " + bCtrl.getEndHour() + ":" + bCtrl.getEndMinute() + ", Maximum Transfer Rate: " + bCtrl.getMaxTransferRateInBitsPerSec() + "]"); 
		}
		buf.append("]");
		return buf.toString();		
	}
	
	/**
	 * The buffer already holds "[", so a length above 1 means an earlier range was written and a
	 * separator is needed. For example, two ranges give "[[From: a, To: b], [From: c, To: d]]".
	 */
	public static String getIPAllowedStr(BackupSet bSet)
	{
		StringBuffer buf = new StringBuffer();
		buf.append("[");
		for (AllowedIP ip : bSet.getAllowedIPList())
		{
			if (buf.length() > 1)
			{
				buf.append(", ");
			}
			buf.append("[From: " + ip.getStartIP() + ", To: " + ip.getEndIP() + "]");			
		}
		buf.append("]");		
		return buf.toString();		
	}
	
	public static String getOthersStr(BackupSet bSet)
	{
		return "Remove Temporary Files: " + bSet.isDeleteTempFile() + ", Follow Link: " + bSet.isFollowLink() + ", Volume Shadow Copy: " + bSet.isShadowCopyEnabled() + ", File Permissions: " + bSet.isUploadPermission() + ", Compression Type: " + bSet.getCompressType();
	}

	/**
	 * Shared trigger instance used for this tab.
	 */
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure17();

	/**
	 * Copies the LDAP settings from the server configuration into the bean's Active Directory
	 * section. A missing section is created and attached first. A null argument is replaced by a
	 * local bean, and that bean is not visible to the caller.
	 */
	private void editActiveDirectory(ShowAccessBean showAccessBn)
	{
		if (showAccessBn == null)
		{
			showAccessBn = new ShowAccessBean();
		}

		ActiveDirectoryBean activeDirBn = showAccessBn.getActiveDirectory();
		if (activeDirBn == null)
		{
			activeDirBn = new ActiveDirectoryBean();
			showAccessBn.setActiveDirectory(activeDirBn);
		}

		EditServerConfigForm esf = ServerContext.getServerConfigForm();

		activeDirBn.setEnable(esf.isUseLdap());
		activeDirBn.setDomainName(esf.getDomainName());
		activeDirBn.setDomainControllerIP(esf.getHost());
		activeDirBn.setDomainControllerName(esf.getDomainNameController());

		// The deleted-users and disabled-users options each get their own freshly built list of
		// day choices. The stored day count is parsed with a fallback of 30.
		RemoveUsersBean deletedUsersBn = new RemoveUsersBean(esf.getEnableLdapDeleteUser(), getDays(esf.getLdapDeleteUserDays()), getDaysList());
		activeDirBn.setDeletedUsers(deletedUsersBn);

		RemoveUsersBean disabledUsersBn = new RemoveUsersBean(esf.getEnableLdapDisableUser(), getDays(esf.getLdapDisableUserDays()), getDaysList());
		activeDirBn.setDisabledUsers(disabledUsersBn);
	}

	// Falls back to 30 days when the stored value is not a number
	private int getDays(String daysStr)
	{
		try
		{
			return Integer.parseInt(daysStr);
		}
		catch (NumberFormatException e)
		{
			return 30;
		}
	}

	// Options 0..29 one by one, then 30..90 in steps of 15
	private ArrayList<SelectOption> getDaysList()
	{
		ArrayList<SelectOption> daysList = new ArrayList<>();

		// Each option uses the same string for both its value and its label.
		for (int i = 0; i < 30; i++)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		// Adds 30, 45, 60, 75 and 90, which brings the list to 35 options. A stored value outside
		// these choices, such as 40, is still returned by getDays but has no matching option.
		for (int i = 30; i <= 90; i += 15)
		{
			daysList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return daysList;
	}
}
