/*
 * Holds shared Comparator constants that order report records, log entries, users, editing beans,
 * files and filter choices for display. Each comparator first passes both arguments to
 * checkCompare, and many also pass the fields they read, with a tag made of the comparator name
 * and field such as cmpBackupReport.Status. Several comparators sort descending by comparing the
 * second operand against the first. The three report comparators then break ties the same way:
 * first by whether the backup set and destination are present, then by their names. The class
 * keeps no fields besides these final lambdas.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.cbs.core.dbs.admin.MessageLogRow;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.obs.access.AccessItem;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.system.config.CountedLogEntry;
import com.ixdaria.cbs.system.config.SystemLogEntry;
import com.ixdaria.cbs.system.config.TimestampedLogEntry;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class SortComparators
{
	/** The null check each comparator runs on its arguments and fields, tagged with its name: ComparatorUtil.checkNotNull. */
	private static void checkCompare(Object o1, Object o2, String tag)
	{
		// The tag tells the checker which comparator and which field is being tested. Most tags
		// are the comparator name, with a field suffix added where a field value rather than the
		// objects themselves is passed.
		ComparatorUtil.checkNotNull(o1, o2, tag);
	}


	/**
	 * Compare backup report first by creation date descending, then by backup set, then by
	 * destination.
	 */
	public static final Comparator<BackupJobLogRecord> backupReportComparator = (
																							 org1,
																							 org2 ) ->
	{
		// Both statuses go through the null check, but the status itself is never used as a sort
		// key.
		checkCompare(org1, org2, "cmpBackupReport");

		// check status
		checkCompare(org1.getStatus(), org2.getStatus(), "cmpBackupReport.Status");

		// compare creation date
		boolean org1_hasCreationDate = org1.getStartDate() != null;
		boolean org2_hasCreationDate = org2.getStartDate() != null;
		// A record without a start date sorts after one that has a date. When both have one, or
		// both lack one, the comparison continues on getStartTimeMillis.
		if (!org1_hasCreationDate && org2_hasCreationDate)
		{
			return 1;
		}
		if (org1_hasCreationDate && !org2_hasCreationDate)
		{
			return -1;
		}

		long org1_creationDate = org1.getStartTimeMillis();
		long org2_creationDate = org2.getStartTimeMillis();
		// The later start time returns -1, so the newest job is listed first. For example, millis
		// 2000 against 1000 gives -1.
		if (org1_creationDate > org2_creationDate)
		{
			return -1;
		}
		if (org1_creationDate < org2_creationDate)
		{
			return 1;
		}

		// compare backup set's existence
		boolean org1_backupSetMissing = org1.isBackupSetMissing();
		boolean org2_backupSetMissing = org2.isBackupSetMissing();
		// When both records lack a backup set, they compare equal at this point, and destinations
		// are never examined. A missing set sorts after a present one.
		if (org1_backupSetMissing && org2_backupSetMissing)
		{
			return 0;
		}
		else if (org1_backupSetMissing && !org2_backupSetMissing)
		{
			return 1;
		}
		else if (!org1_backupSetMissing && org2_backupSetMissing)
		{
			return -1;
		}

		// compare backup set's name
		String org1_backupset_name = org1.getBackupSetName();
		String org2_backupset_name = org2.getBackupSetName();
		checkCompare(org1_backupset_name, org2_backupset_name, "cmpBackupReport.BackupSetName");
		// The names are compared second against first, so they sort in reverse order. For example,
		// "a" against "b" gives a positive result, which places "b" first.
		if (!org1_backupset_name.equals(org2_backupset_name))
		{
			return org2_backupset_name.compareTo(org1_backupset_name);
		}

		// compare destination's existence
		boolean org1_destinationMissing = org1.isDestinationMissing();
		boolean org2_destinationMissing = org2.isDestinationMissing();
		// Destination presence follows the same rule as backup set presence: both missing returns
		// 0, and missing sorts after present.
		if (org1_destinationMissing && org2_destinationMissing)
		{
			return 0;
		}
		else if (org1_destinationMissing && !org2_destinationMissing)
		{
			return 1;
		}
		else if (!org1_destinationMissing && org2_destinationMissing)
		{
			return -1;
		}

		// compare destination's name
		String org1_dest_name = org1.getDestinationName();
		String org2_dest_name = org2.getDestinationName();
		checkCompare(org1_dest_name, org2_dest_name, "cmpBackupReport.DestinationName");
		// This is the last key, and it is also reversed. Records that match on every earlier key
		// and have the same destination name return 0.
		return org2_dest_name.compareTo(org1_dest_name);
	};

	/**
	 * Compare restore report first by restore job ID, then by backup set, then by destination.
	 */
	public static final Comparator<RestoreJobSummaryRecord> restoreReportComparator = (
																							  org1,
																							  org2 ) ->
	{
		// This comparator has no status or date key. The job ID is the first key, compared as a
		// string in reverse, so IDs sort by character order rather than numerically. For example,
		// "9" against "10" gives a negative result, which places "9" before "10".
		checkCompare(org1, org2, "cmpRestoreReport");

		// compare job ID
		String org1_jobId = org1.getJobID();
		String org2_jobId = org2.getJobID();
		checkCompare(org1_jobId, org2_jobId, "cmpRestoreReport.JobID");
		if (!org1_jobId.equals(org2_jobId))
		{
			return org2_jobId.compareTo(org1_jobId);
		}
		// compare backup set's existence
		boolean org1_backupSetMissing = org1.isBackupSetMissing();
		boolean org2_backupSetMissing = org2.isBackupSetMissing();
		// From here on, the tie-breaks match backupReportComparator: backup set presence, then set
		// name reversed, then destination presence, then destination name reversed.
		if (org1_backupSetMissing && org2_backupSetMissing)
		{
			return 0;
		}
		else if (org1_backupSetMissing && !org2_backupSetMissing)
		{
			return 1;
		}
		else if (!org1_backupSetMissing && org2_backupSetMissing)
		{
			return -1;
		}

		// compare backup set's name
		String org1_backupset_name = org1.getBackupSetName();
		String org2_backupset_name = org2.getBackupSetName();
		checkCompare(org1_backupset_name, org2_backupset_name, "cmpRestoreReport.BackupSetName");
		if (!org1_backupset_name.equals(org2_backupset_name))
		{
			return org2_backupset_name.compareTo(org1_backupset_name);
		}

		// compare destination's existence
		boolean org1_destinationMissing = org1.isDestinationMissing();
		boolean org2_destinationMissing = org2.isDestinationMissing();
		if (org1_destinationMissing && org2_destinationMissing)
		{
			return 0;
		}
		else if (org1_destinationMissing && !org2_destinationMissing)
		{
			return 1;
		}
		else if (!org1_destinationMissing && org2_destinationMissing)
		{
			return -1;
		}

		// compare destination's name
		String org1_dest_name = org1.getDestinationName();
		String org2_dest_name = org2.getDestinationName();
		checkCompare(org1_dest_name, org2_dest_name, "cmpRestoreReport.DestinationName");
		return org2_dest_name.compareTo(org1_dest_name);
	};

	/**
	 * Compare granular restore report first by job ID, then by backup set, then by destination.
	 */
	public static final Comparator<GranularRestoreJobSummaryRecord> granularRestoreReportComparator = (
																											  org1,
																											  org2 ) ->
	{
		// The key order is the same as restoreReportComparator: job ID reversed, then backup set
		// and destination presence and names, each name reversed.
		checkCompare(org1, org2, "cmpGranularRestoreReport");
		String org1_jobId = org1.getJobID();
		String org2_jobId = org2.getJobID();

		// compare job ID
		checkCompare(org1_jobId, org2_jobId, "cmpGranularRestoreReport.JobID");
		if (!org1_jobId.equals(org2_jobId))
			return org2_jobId.compareTo(org1_jobId);

		// Compare Backup Set Exist
		boolean org1_backupSetMissing = org1.isBackupSetMissing();
		boolean org2_backupSetMissing = org2.isBackupSetMissing();
		if (org1_backupSetMissing && org2_backupSetMissing)
		{
			return 0;
		}
		else if (org1_backupSetMissing && !org2_backupSetMissing)
		{
			return 1;
		}
		else if (!org1_backupSetMissing && org2_backupSetMissing)
		{
			return -1;
		}

		// compare backup set's name
		String org1_backupset_name = org1.getBackupSetName();
		String org2_backupset_name = org2.getBackupSetName();
		checkCompare(org1_backupset_name, org2_backupset_name, "cmpGranularRestoreReport.BackupSetName");
		if (!org1_backupset_name.equals(org2_backupset_name))
			return org2_backupset_name.compareTo(org1_backupset_name);

		// check Destination Exist
		boolean org1_destinationMissing = org1.isDestinationMissing();
		boolean org2_destinationMissing = org2.isDestinationMissing();
		if (org1_destinationMissing && org2_destinationMissing)
		{
			return 0;
		}
		else if (org1_destinationMissing && !org2_destinationMissing)
		{
			return 1;
		}
		else if (!org1_destinationMissing && org2_destinationMissing)
		{
			return -1;
		}

		// compare destination's name
		String org1_dest_name = org1.getDestinationName();
		String org2_dest_name = org2.getDestinationName();
		checkCompare(org1_dest_name, org2_dest_name, "cmpGranularRestoreReport.DestinationName");
		return org2_dest_name.compareTo(org1_dest_name);
	};

	/**
	 * Compare system messages by timestamp descending, then by publish date descending.
	 */
	public static final Comparator<MessageLogRow> sysMsgDateComparator = (
																				 org1,
																				 org2 ) ->
	{
		checkCompare(org1, org2, "cmpSysMsgDateDesc");
		// The second timestamp is compared against the first, so the newest comes first. Only
		// equal timestamps reach the publish date, which is ordered the same way.
		int compare = org2.getTimestamp().compareTo(org1.getTimestamp());
		if (compare != 0)
			return compare;

		Date pubDate1 = org1.getPubDate();
		Date pubDate2 = org2.getPubDate();
		checkCompare(pubDate1, pubDate2, "cmpSysMsgDateDesc.PubDate");
		return pubDate2.compareTo(pubDate1);
	};

	/**
	 * Compare files by usable space, then by path.
	 */
	public static final Comparator<File> fileFreeSpaceComparator = (
																			org1,
																			org2 ) ->
	{
		// Files are ordered by usable space ascending, with space looked up for each absolute path
		// through FileSystemStat, and then by path. Equal files therefore never depend on the
		// list's input order.
		checkCompare(org1, org2, "cmpFileFreeSpace");

		String p1 = null;
		String p2 = null;
		long fs1 = 0;
		long fs2 = 0;
		try
		{
			FileSystemStat fileSystemStat = FileSystemStat.getInstance();

			fs1 = fileSystemStat.getUsableSpace(org1.getAbsolutePath());
			fs2 = fileSystemStat.getUsableSpace(org2.getAbsolutePath());
			// Padding to 19 digits, which fits any long, makes string order match numeric order
			// for non-negative sizes. For example, 500 becomes 0000000000000000500 and sorts
			// before 0000000000000001200, which is 1200.
			p1 = String.format("%019d", fs1);
			p2 = String.format("%019d", fs2);

			checkCompare(p1, p2, "cmpFileFreeSpace");
			int compare = p1.compareTo(p2);

			if (compare != 0)
				return compare;

			// same usable space, compare the paths to keep the order consistent
			p1 = org1.toString();
			p2 = org2.toString();

			checkCompare(p1, p2, "cmpFileFreeSpace");
			return p1.compareTo(p2);
		}
		catch (Exception e)
		{
			// Any exception from the lookup or formatting is logged as a system status error. The
			// result then falls back to the int-cast difference of the sizes read so far, and a
			// size not yet read stays 0.
			CbsConfig.migrateS3Locations().logError("[cmpFileFreeSpace]", e, SystemLog.Type.SystemStatusError);
		}
		return (int) (fs1 - fs2);
	};

	/**
	 * Compare edit destination bean by its free space descending, then by its name.
	 */
	public static final Comparator<EditDestinationBean> destinationFreeSpaceComparator = (
																								bean1,
																								bean2 ) ->
	{
		// Both spaces start at -1 and are only replaced when getFreeSpace is not negative. Every
		// unknown or negative free space therefore compares as -1.
		long space1 = -1;
		long space2 = -1;
		String harvardComparator1 = "";
		String harvardComparator2 = "";
		String id1 = "";
		String id2 = "";
		checkCompare(bean1, bean2, "cmpDestinationFreeSpace");
		try
		{
			if (bean1.getFreeSpace() >= 0)
			{
				space1 = bean1.getFreeSpace();
			}
			if (bean2.getFreeSpace() >= 0)
			{
				space2 = bean2.getFreeSpace();
			}

			// The padded strings follow the same 19-digit scheme as fileFreeSpaceComparator, so
			// string order matches numeric order for the non-negative values.
			harvardComparator1 = String.format("%019d", space1);
			harvardComparator2 = String.format("%019d", space2);
			checkCompare(harvardComparator1, harvardComparator2, "cmpFileFreeSpace");
			// The strings are compared second against first, so the destination with more free
			// space comes first. For example, 900 against 300 gives a negative result, which
			// places 900 first.
			int compare = harvardComparator2.compareTo(harvardComparator1);

			if (compare != 0)
				return compare;

			// same free space, compare the names to keep the order consistent
			id1 = bean1.getName();
			id2 = bean2.getName();

			checkCompare(id1, id2, "cmpDestinationFreeSpace");
			// Names break ties in ascending, case-sensitive order.
			return id1.compareTo(id2);
		}
		catch (Exception e)
		{
			CbsConfig.migrateS3Locations().logError("[cmpDestinationFreeSpace]", e, SystemLog.Type.SystemStatusError);
		}

		// for same free space number. return the smaller destination id
		if (space1 - space2 != 0)
		{
			return (int) (space1 - space2);
		}
		else
		{
			return (int) (Long.parseLong(bean1.getName()) - Long.parseLong(bean2.getName()));
		}
	};

	/**
	 * Compare edit user bean by its current login name case insensitive. Note that only login names
	 * are compared. Display names are ignored.
	 */
	public static final Comparator<EditUserBean> loginNameComparator = (
																				EditUserBean bean1,
																				EditUserBean bean2 ) ->
	{
		checkCompare(bean1, bean2, "cmpLoginNameCI");
		checkCompare(bean2, bean2, "cmpLoginNameCI");
		String userName1 = bean1.getUserProfile().getNameNOwner().getLoginName();
		String userName2 = bean2.getUserProfile().getNameNOwner().getLoginName();
		checkCompare(userName1, userName2, "cmpLoginNameCI");
		// Case is ignored, so "Alice" and "alice" compare as 0 and keep whatever relative order
		// the sort gives equal elements.
		return userName1.compareToIgnoreCase(userName2);
	};

	/**
	 * Compare edit user group bean by its current group name.
	 */
	public static final Comparator<EditUserGroupBean> userGroupNameComparator = (
																						 org1,
																						 org2 ) ->
	{
		checkCompare(org1, org2, "cmpUserGroupName");
		checkCompare(org2, org2, "cmpUserGroupName");
		// Group names come straight from the bean and are ordered ignoring case.
		String userGroupName1 = org1.getName();
		String userGroupName2 = org2.getName();
		checkCompare(userGroupName1, userGroupName2, "cmpUserGroupName");
		return userGroupName1.compareToIgnoreCase(userGroupName2);
	};

	/**
	 * Compare edit policy bean by its current policy name.
	 */
	public static final Comparator<EditPolicyBean> policyGroupNameComparator = (
																						org1,
																						org2 ) ->
	{
		checkCompare(org1, org2, "cmpPolicyGroupName");
		checkCompare(org2, org2, "cmpPolicyGroupName");
		// The policy name is read from the bean's general settings, and policies are ordered
		// ignoring case.
		String policyGroupName1 = org1.getGeneral().getName();
		String policyGroupName2 = org2.getGeneral().getName();
		checkCompare(policyGroupName1, policyGroupName2, "cmpPolicyGroupName");
		return policyGroupName1.compareToIgnoreCase(policyGroupName2);
	};

	/**
	 * Compare log entries by date descending.
	 */
	public static final Comparator<Object> logDateComparator = (
																		  org1,
																		  org2 ) ->
	{
		checkCompare(org1, org2, "cmpLogDate");
		// Both entries must pass the same one of the three instanceof checks. Any pair that
		// matches none of them, including a mixed pair of two different entry types, throws a
		// RuntimeException.
		if (org1 instanceof SystemLogEntry && org2 instanceof SystemLogEntry)
		{
			SystemLogEntry o1 = (SystemLogEntry) org1;
			SystemLogEntry o2 = (SystemLogEntry) org2;
			// Log dates are compared second against first, so the newest entry comes first.
			return o2.getLogDate().compareTo(o1.getLogDate());
		}
		else if (org1 instanceof TimestampedLogEntry && org2 instanceof TimestampedLogEntry)
		{
			TimestampedLogEntry o1 = (TimestampedLogEntry) org1;
			TimestampedLogEntry o2 = (TimestampedLogEntry) org2;
			long l1 = o1.getTime();
			long l2 = o2.getTime();
			// The larger time returns -1, so the newest entry comes first. Equal times also return
			// -1; for example, 100 against 100 gives -1.
			if (l1 > l2)
			{
				return -1;
			}
			else if (l1 < l2)
			{
				return 1;
			}
			else
				return -1;
		}
		else if (org1 instanceof CountedLogEntry && org2 instanceof CountedLogEntry)
		{
			CountedLogEntry o1 = (CountedLogEntry) org1;
			CountedLogEntry o2 = (CountedLogEntry) org2;
			// Counted entries are ordered by getTime exactly as timestamped entries are, including
			// returning -1 on equal times.
			long l1 = o1.getTime();
			long l2 = o2.getTime();
			if (l1 > l2)
			{
				return -1;
			}
			else if (l1 < l2)
			{
				return 1;
			}
			else
				return -1;
		}
		else
		{
			throw new RuntimeException("[cmpLogDate] Type does not match");
		}
	};

	/**
	 * Compare dynamic filter choice by its criteria param without using the dynamic label. A choice
	 * with the (1=1) param will be sorted to top of list.
	 */
	public static final Comparator<IConstant$FilterChoice> filterChoiceCriteriaParamComparator = (
																							   org1,
																							   org2 ) ->
	{
		checkCompare(org1, org2, "cmpFilterChoiceCriteriaParam");
		IConstant$CriteriaParam label1 = org1.getCriteriaParam1();
		IConstant$CriteriaParam label2 = org2.getCriteriaParam1();
		checkCompare(label1, label2, "cmpFilterChoiceCriteriaParam");
		// The criteria param value is cast to String, so a value of any other type throws a
		// ClassCastException before any comparison is made.
		String param1 = (String) label1.getValue();
		String param2 = (String) label2.getValue();
		checkCompare(param1, param2, "cmpFilterChoiceCriteriaParam");
		// A choice whose param is "(1=1)" sorts to the top. The first argument is tested before
		// the second, so two "(1=1)" choices give -1.
		if ("(1=1)".equals(param1))
		{
			return -1;
		}
		else if ("(1=1)".equals(param2))
		{
			return 1;
		}
		// Otherwise, just compare the param
		return param1.compareToIgnoreCase(param2);
	};

	/**
	 * Compare dynamic filter choice by its dynamic label. A choice with the (1=1) param will be
	 * sorted to top of list.
	 */
	public static final Comparator<IConstant$FilterChoice> filterChoiceDynamicLabelComparator = (
																							  org1,
																							  org2 ) ->
	{
		checkCompare(org1, org2, "cmpFilterChoiceDynamicLabel");
		IConstant$CriteriaParam label1 = org1.getCriteriaParam1();
		IConstant$CriteriaParam label2 = org2.getCriteriaParam1();
		checkCompare(label1, label2, "cmpFilterChoiceDynamicLabel");
		String param1 = (String) label1.getValue();
		String param2 = (String) label2.getValue();
		checkCompare(param1, param2, "cmpFilterChoiceDynamicLabel");
		if ("(1=1)".equals(param1))
		{
			return -1;
		}
		else if ("(1=1)".equals(param2))
		{
			return 1;
		}
		else
		{
			// The dynamic label is read only when neither param is "(1=1)", and labels are
			// compared ignoring case.
			String dynamicLabel1 = org1.getDynamicLabel();
			String dynamicLabel2 = org2.getDynamicLabel();
			checkCompare(dynamicLabel1, dynamicLabel2, "cmpFilterChoiceDynamicLabel");
			return dynamicLabel1.compareToIgnoreCase(dynamicLabel2);
		}
	};

	/**
	 * Compare case insensitive strings.
	 */
	public static final Comparator<String> stringComparator = (
																		String org1,
																		String org2 ) ->
	{
		checkCompare(org1, org2, "cmpString");
		// Plain strings are compared ignoring case, so "abc" and "ABC" give 0.
		return org1.compareToIgnoreCase(org2);
	};

	/**
	 * Compare dynamic filter choice by the English resource message of its criteria param without
	 * using the dynamic label. A choice with the (1=1) param will be sorted to top of list.
	 */
	public static final Comparator<IConstant$FilterChoice> filterChoiceCriteriaParamInKeyComparator = (
																									org1,
																									org2 ) ->
	{
		checkCompare(org1, org2, "cmpFilterChoiceCriteriaParamInKey");
		IConstant$CriteriaParam label1 = org1.getCriteriaParam1();
		IConstant$CriteriaParam label2 = org2.getCriteriaParam1();
		checkCompare(label1, label2, "cmpFilterChoiceCriteriaParamInKey");
		String param1 = (String) label1.getValue();
		String param2 = (String) label2.getValue();
		checkCompare(param1, param2, "cmpFilterChoiceCriteriaParamInKey");
		if ("(1=1)".equals(param1))
		{
			return -1;
		}
		else if ("(1=1)".equals(param2))
		{
			return 1;
		}
		else
		{
			// Each param is used as a key to look up its English resource message, and the
			// messages are compared instead of the keys. Because the locale is fixed, the order is
			// the same whatever language the page is shown in.
			param1 = WebResources.getResourceMessage(Locale.of("en"), param1);
			param2 = WebResources.getResourceMessage(Locale.of("en"), param2);
			// Otherwise, just compare the param
			return param1.compareToIgnoreCase(param2);
		}
	};

	/**
	 * Compare job time strings by job time descending.
	 */
	public static final Comparator<String> jobTimeComparator = (
																		String org1,
																		String org2 ) ->
	{
		checkCompare(org1, org2, "cmpJobTime");
		// Both strings are parsed with the pattern yyyy-MM-dd-HH-mm-ss and compared second against
		// first, so the latest job time comes first.
		java.util.Date jobtime1 = DateUtil.parseDate(org1, "yyyy-MM-dd-HH-mm-ss");
		java.util.Date jobtime2 = DateUtil.parseDate(org2, "yyyy-MM-dd-HH-mm-ss");
		return jobtime2.compareTo(jobtime1);
	};

	/**
	 * Compare backup job by job time descending
	 */
	public static final Comparator<BackupJobRef> backupJobComparator = (
																				org1,
																				org2 ) ->
	{
		checkCompare(org1, org2, "cmpBackupJob");
		// The job reference's name is treated as its job time, using the same pattern and the same
		// newest-first order as jobTimeComparator.
		java.util.Date jobtime1 = DateUtil.parseDate(org1.getName(), "yyyy-MM-dd-HH-mm-ss");
		java.util.Date jobtime2 = DateUtil.parseDate(org2.getName(), "yyyy-MM-dd-HH-mm-ss");
		return jobtime2.compareTo(jobtime1);
	};

	/**
	 * Compare user by access token.
	 */
	public static final Comparator<User> accessTokenComparator = (
																			org1,
																			org2 ) ->
	{
		checkCompare(org1, org2, "cmpAccessToken");
		// Access tokens are ordered ascending and case-sensitively, with no null check on the
		// tokens themselves.
		String accessToken1 = org1.getAccessToken();
		String accessToken2 = org2.getAccessToken();
		return accessToken1.compareTo(accessToken2);
	};

	/**
	 * Compare user by uuid.
	 */
	public static final Comparator<User> uuidComparator = (
																   org1,
																   org2 ) ->
	{
		checkCompare(org1, org2, "cmpUUID");
		// UUID strings are compared in plain ascending character order.
		String uuid1 = org1.getUUID();
		String uuid2 = org2.getUUID();
		return uuid1.compareTo(uuid2);
	};

	/**
	 * Compare user name case insensitive.
	 */
	public static final Comparator<User> userNameComparator = (
																		org1,
																		org2 ) ->
	{
		checkCompare(org1, org2, "cmpUserName");
		// User names are ordered ascending, ignoring case.
		String userName1 = org1.getName();
		String userName2 = org2.getName();
		return userName1.compareToIgnoreCase(userName2);
	};

	/**
	 * Compare by user id (case sensitive).
	 */
	public static final Comparator<User> userIdComparator = (
																	User u1,
																	User u2 ) ->
	{
		checkCompare(u1, u2, "cmpUserID");
		// IDs are compared case-sensitively, so "A" sorts before "a".
		String id1 = u1.getID();
		String id2 = u2.getID();
		return id1.compareTo(id2);
	};

	/**
	 * Compare user client type.
	 */
	public static final Comparator<User> userClientTypeComparator = (
																			 u1,
																			 u2 ) ->
	{
		checkCompare(u1, u2, "cmpUserClientType");
		String ct1 = u1.getClientType();
		String ct2 = u2.getClientType();
		// The client types are passed to StringUtil.compareTo second-first, which reverses
		// whatever order it defines.
		return StringUtil.compareTo(ct2, ct1);
	};

	/**
	 * Compare destination quota by name.
	 */
	public static final Comparator<EditUserProfileBean$DestinationQuota> destinationQuotaComparator = (
																						   org1,
																						   org2 ) ->
	{
		checkCompare(org1, org2, "cmpDestinationQuota");
		String destinationName1 = org1.getName();
		String destinationName2 = org2.getName();
		// Destination quota names are ordered ascending and case-sensitively.
		return destinationName1.compareTo(destinationName2);
	};

	/**
	 * Compare destination type.
	 */
	public static final Comparator<AccessItem> destinationTypeComparator = (
																					a1,
																					a2 ) ->
	{
		checkCompare(a1, a2, "cmpDestinationType");
		String typeString1 = a1.getType();
		String typeString2 = a2.getType();
		// The type strings of the access items are ordered ascending and case-sensitively.
		return typeString1.compareTo(typeString2);
	};

	/**
	 * Compare edit user bean by its current expiry date. Note that only expiry date are compared.
	 */
	public static final Comparator<EditUserBean> expiryDateComparator = (
																				 EditUserBean bean1,
																				 EditUserBean bean2 ) ->
	{
		checkCompare(bean1, bean2, "cmpExpiryDate");
		EditUserProfileBean profile1 = bean1.getUserProfile();
		EditUserProfileBean profile2 = bean2.getUserProfile();
		checkCompare(profile1, profile1, "cmpExpiryDate");
		Date expiryDate1 = profile1.getExpireDateInDateFormat();
		Date expiryDate2 = profile2.getExpireDateInDateFormat();
		// Dates are compared first against second, so the earliest expiry comes first.
		return expiryDate1.compareTo(expiryDate2);
	};

	/**
	 * Compare edit system user bean by its license expiry date. Note that only expiry date are
	 * compared.
	 */
	public static final Comparator<EditSysUserBean> sysUserExpiryDateComparator = (
																						  EditSysUserBean bean1,
																						  EditSysUserBean bean2 ) ->
	{
		checkCompare(bean1, bean2, "cmpSysUserExpiryDate");
		EditLicenseBean license1 = bean1.getBackupUserSettings().getLicense();
		EditLicenseBean license2 = bean2.getBackupUserSettings().getLicense();
		checkCompare(license1, license2, "cmpSysUserExpiryDate");
		// These expiry dates are Strings, so they are ordered by character order rather than
		// parsed as dates.
		String expiryDate1 = license1.getExpireDateInDateFormat();
		String expiryDate2 = license2.getExpireDateInDateFormat();
		return expiryDate1.compareTo(expiryDate2);
	};
}
