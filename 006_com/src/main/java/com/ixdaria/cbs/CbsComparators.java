package com.ixdaria.cbs;

import java.util.Comparator;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm$BackupSetListBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * Collection of comparators mainly for sorting of presentation records.
 */

public class CbsComparators {
	/**
	 * Compares names of 2 FileRef objects, ignoring case on Windows and Mac.
	 * Returns 0 if either object is null.
	 */
	public static Comparator nameOrderCIComparator = new FileRefNameComparator();

	/** Compares users or usage records by their long login names */
	public static Comparator userLoginNameComparator = new UserLoginNameComparator();

	/** Comparing the login name of usage records, case insensitive */
	public static final Comparator loginNameCIComparator = new UserLoginNameCiComparator();

	/** Sorting CPF User objects in ascending order by login name */
	public static Comparator cpfUserNameComparator = new CpfUserNameComparator();

	/** Comparing the name of the object, case insensitive */
	public static final Comparator backupSetNameCIComparator = new BackupSetNameCIComparator();

	/** Compares BackupFile objects by their backup job */
	public static Comparator backupFileByJobComparator = new BackupFileByJobComparator();
	
	/** Compares BackupFile objects by their backup job, in descending order */
	public static Comparator backupFileByJobDescComparator = new BackupFileByJobDescComparator();

	/** Comparing the name of the object, directories after files */
	public static final Comparator backupFileNameComparator = new BackupFileNameComparator();

	/** Comparing job names in descending order, case insensitive, with "Current" first */
	public static final Comparator backupJobDescCIComparator = new BackupJobDescCIComparator() ;
	
	/** Comparing the bean name of a backup set */
	public static final Comparator backupSetBeanNameComparator = new BackupSetBeanNameComparator();

	/** Compares two UserBean objects by their registration times. */
	public static final Comparator userBeanRegTimeComparator = new UserBeanRegTimeComparator();

	/**
	 * Compares username of 2 BackupUser objects, without take the case into
	 * consideration. Returns the result of <code>String.compareToIgnoreCase</code>
	 * on the usernames.
	 */
	public static Comparator sysUserNameComparator = new SysUserNameComparator();
	
	/**
	 * Job name sorting in descending alphabetical order, case insensitive
	 */
	public static Comparator backupFileByJobDescCIComparator = new BackupFileByJobDescCIComparator();

	/** Comparing the name of the the BackupUserForm.BackupSetBean */
	public static final Comparator backupUserBackupSetNameComparator = new BackupUserBackupSetNameComparator();

	/** Default, secondary and tertiary sort orders. */
	public static final Comparator defaultOrderComparator = new LoginNameCiComparator();
	/**
	 * Used as the tie-breaker after defaultOrderComparator has returned 0; the order of the three
	 * fields is the order in which they should be chained.
	 */
	public static final Comparator secondaryOrderComparator = new AliasCiComparator();
	/**
	 * Last tie-breaker, applied only when both the default and the secondary order consider two
	 * records equal.
	 */
	public static final Comparator tertiaryOrderComparator = new ShowBackupFileComparator();
	
	/** Comparing the name of the the BackupSetListBean or BackupSet */
	public static final Comparator backupReportComparator = new BackupReportComparator();

	/** Sorting mailboxes by name, then by backup set path */
	public static Comparator mailboxNameComparator = new MailboxNameComparator();

	/** Sorting BackupJobListBeanHourMinuteSecond beans by id in descending order, case insensitive */
	public final static Comparator backupJobListBeanComparator = new BackupJobListBeanComparator();
	
	/** Comparing backup jobs in descending order, case insensitive */
	public final static Comparator backupJobDescComparator = new BackupJobDescComparator();

	/** Sorting replication users into ascending order by long login name */
	public static final Comparator replicationUserBeanComparator = new ReplicationUserBeanComparator();

	/** Sorting in ascending alphabetical order for UserGroup objects, using groupID */
	public static final Comparator userGroupByIdComparator = new UserGroupByIdComparator();

	/** Comparing java.util.Date objects, will sort from the later date to earlier date */
	public static final Comparator dateComparator = new DateComparator();

	/** Backup status Comparator */
	public static final Comparator backupStatusComparator = new BackupStatusComparator();

	/**
	 * Shared guard used by most comparators here, so a null argument fails fast with the
	 * comparator's tag in the message instead of a bare NullPointerException deeper in the
	 * comparison.
	 */
	public static void checkBothNotNull(Object o1, Object o2, String methodName) {
		if (o1 == null) {
			// o1 is checked before o2, so when both are null the message always names o1.
			throw new RuntimeException("[" + methodName + "] o1 is null");
		}

		if (o2 == null) {
			throw new RuntimeException("[" + methodName + "] o2 is null");
		}
	}

/**
 * Sorting backupSetList/backupSets (BackupSetListBean/BackupSet) by name.
 */
static final class BackupReportComparator implements Comparator {
    /** Comparing the name of the the BackupSetListBean or BackupSet, case insensitively 
     * @param o2 java.lang.Object a backupset list bean or a backupset object
     */
    @Override
    public int compare(Object o1, Object o2) 
    {
    	CbsComparators.checkBothNotNull(o1, o2, "cmpBkpReport");
    	// Both arguments must be the same kind; a list bean compared with a BackupSet falls
    	// through to the exception.
    	if (o1 instanceof ShowBackupReportForm$BackupSetListBean && o2 instanceof ShowBackupReportForm$BackupSetListBean)
    	{
    		ShowBackupReportForm$BackupSetListBean t1 = (ShowBackupReportForm$BackupSetListBean) o1;
    		ShowBackupReportForm$BackupSetListBean t2 = (ShowBackupReportForm$BackupSetListBean) o2;
    		String s1 = t1.getName();
        	String s2 = t2.getName();
        	CbsComparators.checkBothNotNull(s1, s2, "cmpBkpReport.list.name");
            return s1.compareToIgnoreCase(s2);
    	}
    	if (o1 instanceof BackupSet && o2 instanceof BackupSet)
    	{
    		BackupSet b1 = (BackupSet) o1;
    		BackupSet b2 = (BackupSet) o2;
    		String s1 = b1.getName();
        	String s2 = b2.getName();
        	CbsComparators.checkBothNotNull(s1, s2, "cmpBkpReport.backupset.name");
            return s1.compareToIgnoreCase(s2);
    	}
    	// Reached for mixed types as well as for unsupported ones.
    	throw new RuntimeException("[cmpBkpReport] Type does not match");
    }
}
}
