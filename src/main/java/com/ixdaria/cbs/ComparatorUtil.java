package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm;
import com.ixdaria.obs.www.report.bean.GetUsageReportForm$UserBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$PointInTimeJobsBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$BackupSetBean;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm$BackupJobListBeanHourMinuteSecond;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class ComparatorUtil
{
	// Interface item name comparator
	public static Comparator<FlaggedName> itemNameComparator = (o1, o2) ->
	{
		if (o1 == null || o2 == null)
			return 0;

		if (SystemInfo.IS_WINDOWS || SystemInfo.IS_MAC)
			return o1.getName().compareToIgnoreCase(o2.getName());
		else
			return o1.getName().compareTo(o2.getName());
	};

	// Interface user login name comparator
	public static Comparator<UsageRecord> userLoginNameComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpUserLoginName");

		String pr1 = o1.getLongLoginName();
        String pr2 = o2.getLongLoginName();

        checkNotNull(pr1, pr2, "cmpUserLoginName");

		return pr1.compareTo(pr2);
	};

	// Interface cpf user name comparator
	public static Comparator<User> cpfUserNameComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpCpfUserName");

		String pr1 = o1.getLoginName();
        String pr2 = o2.getLoginName();

        checkNotNull(pr1, pr2, "cmpCpfUserName");

		return pr1.compareTo(pr2);
	};

	// Interface backup set name comparator
	public static final Comparator<BackupSet> backupSetNameComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpBackupSetNameCI");

		String pr1 = o1.getName();
        String pr2 = o2.getName();

        checkNotNull(pr1, pr2, "cmpBackupSetNameCI");

		return pr1.compareToIgnoreCase(pr2);
	};

	// Interface backup file job comparator
	public static Comparator<BackupFile> backupFileJobComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpBackupFileByJob");
		checkNotNull(o1.getBackupJob(), o2.getBackupJob(), "cmpBackupFileByJob");

		return o1.getBackupJob().compareTo(o2.getBackupJob());
	};

	// Backup file name comparator
	public static final Comparator<BackupFile> backupFileNameComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpBackupFileName");

		if ( ( o1.isDir() && o2.isDir() ) || ( o1.isFile() && o2.isFile() ) )
		{
			checkNotNull(o1.getName(), o2.getName(), "cmpBackupFileName");

			return o1.getName().compareToIgnoreCase(o2.getName());
		}
		else return o1.isDir() ? 1 : -1;
	};

	// Interface backup set job desc comparator
	public static final Comparator<String> jobDescComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpBackupJobDescCI");

		if ("Current".equals(o1))
			return -1;
		else if ("Current".equals(o2))
			return 1;
		else
			return o1.compareToIgnoreCase(o2) * -1;
	};

	// Interface backup set bean name comparator
	public static final Comparator<ShowBackupFileForm$BackupSetBean> backupSetBeanNameComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpBackupSetBeanNameCI");

		String pr1 = o1.getName();
        String pr2 = o2.getName();

        checkNotNull(pr1, pr2, "cmpBackupSetBeanNameCI");

		return pr1.compareToIgnoreCase(pr2);
	};

	// Interface user bean registration time comparator
	public static final Comparator<GetUsageReportForm$UserBean> userRegTimeComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpUserBeanRegTime");

		long pr1 = o1.getRegistrationTime();
        long pr2 = o2.getRegistrationTime();

		return pr1 > pr2 ? 1 : pr1 < pr2 ? -1 : 0;
	};

	// Interface system user name comparator
	public static Comparator<UserAccount> sysUserNameComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpSysUserName");

		String pr1 = o1.getName();
        String pr2 = o2.getName();

        checkNotNull(pr1, pr2, "cmpSysUserName");

		return pr1.compareToIgnoreCase(pr2);
	};

	// Interface backup file job desc comparator
	public static Comparator<Object> backupFileJobDescComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpBackupFileByJobDescCI");

		if(!(o1 instanceof BackupFile)) throw new RuntimeException("[cmpBackupFileByJobDescCI] o1 is not an instance of BackupFile");
		if(!(o2 instanceof BackupFile)) throw new RuntimeException("[cmpBackupFileByJobDescCI] o2 is not an instance of BackupFile");

		BackupFile bfO1 = (BackupFile) o1;
        BackupFile bfO2 = (BackupFile) o2;

		checkNotNull(bfO1.getBackupJob(), bfO2.getBackupJob(), "cmpBackupFileByJobDescCI");

		return bfO2.getBackupJob().compareToIgnoreCase(bfO1.getBackupJob());
	};

	// User login name comparator
	public static final Comparator<Object> loginNameComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpLoginNameCI");

		if (o1 instanceof JSONObject && o2 instanceof JSONObject)
		{
			String str1 = "";
			String str2 = "";
			JSONObject job1 = (JSONObject) o1;
            JSONObject job2 = (JSONObject) o2;

			try
			{
				str1 = job1.getString("LoginName");
                str2 = job2.getString("LoginName");
			}
			catch (JSONException e)
			{
				// Ignore
			}

			return str1.compareToIgnoreCase(str2);
		}
		else
		{
			throw new RuntimeException("[cmpLoginNameCI] Type does not match");
		}
	};

	// JSON row comparator of the advanced settings page (system/advanced Index: Debug and
	// AllowedIPOnServer rows); the 006 Index sorts the same JSON rows with
	// CbsComparators.defaultOrderComparator, whose JSON branch is loginNameComparator.
	public static final Comparator<Object> JSON_OBJECT_COMPARATOR = loginNameComparator;

    // Show Backup Files Point In Time comparator
    public static final Comparator<Object> showBackupFileComparator = (o1, o2) ->
    {
        checkNotNull(o1, o2, "cmpShowBkpFile");

        if (o1 instanceof ShowBackupFileForm$PointInTimeJobsBean && o2 instanceof ShowBackupFileForm$PointInTimeJobsBean)
        {
        	ShowBackupFileForm$PointInTimeJobsBean pit1 = (ShowBackupFileForm$PointInTimeJobsBean) o1;
            ShowBackupFileForm$PointInTimeJobsBean pit2 = (ShowBackupFileForm$PointInTimeJobsBean) o2;

            String pr1 = pit1.getValue();
            String pr2 = pit2.getValue();

            checkNotNull(pr1, pr2, "cmpShowBkpFile.pit.name");

            return pr2.compareToIgnoreCase(pr1);
        }
        else
        {
            throw new RuntimeException("[cmpShowBkpFile] Type does not match");
        }
    };

	// Mailbox name comparator; equal names are ordered by backup set path
	public static Comparator<BackupFile> mailboxComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpMailboxName");

		String name1 = o1.getName();
        String name2 = o2.getName();

        checkNotNull(name1, name2, "cmpMailboxName.mailbox");

		String bSetPath1 = o1.getBSetPath();
        String bSetPath2 = o2.getBSetPath();

        checkNotNull(bSetPath1, bSetPath2, "cmpMailboxName.bSet");

		int result = name1.compareTo(name2);
		if(result == 0) return bSetPath1.compareTo(bSetPath2);

		return result;
	};

	// Interface backup job list comparator
	public static final Comparator<ShowBackupReportForm$BackupJobListBeanHourMinuteSecond> backupJobListComparator = (o1, o2) ->
	{
		checkNotNull(o1, o2, "cmpBackupJobListBeanHourMinuteSecondDescCI");

		String pr1 = o1.getId();
        String pr2 = o2.getId();

        checkNotNull(o1.getId(), o2.getId(), "cmpBackupJobListBeanHourMinuteSecondDescCI.ID");

		return pr2.compareToIgnoreCase(pr1);
	};

	/**
	 * Helper method to check if the 2 objects are null and throws runtime exception
	 * @param o1  an object to be compared.
	 * @param o2  another object to be compared.
	 * @param pType  the name of the comparison, used in the exception message
	 * @throws RuntimeException if either object is null
	 */
	public static void checkNotNull(Object o1, Object o2, String pType) {
		if(o1 == null) throw new RuntimeException("[" + pType + "] o1 is null");
		if(o2 == null) throw new RuntimeException("[" + pType + "] o2 is null");
	}
}
