/*
 * Sorts ShowBackupReportForm$BackupJobListBeanHourMinuteSecond beans by their string id in
 * descending, case-insensitive order. Each call checks the beans for null, checks both types,
 * checks the ids, and then compares with the operands swapped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm$BackupJobListBeanHourMinuteSecond;

import java.util.Comparator;

/** Sorting BackupJobListBeanHourMinuteSecond beans by id in descending order */
final class BackupJobListBeanComparator implements Comparator {

	/** Comparing the id of the beans, case insensitively, in descending order
     * @param o2 java.lang.Object a BackupJobListBeanHourMinuteSecond object
     */
    @Override
    public int compare(Object o1, Object o2) {
    	// The same label is used as the prefix of the type-error messages below.
    	CompareUtil.checkNotNull(o1, o2, "cmpBackupJobListBeanHourMinuteSecondDescCI");
    	
    	if (!(o1 instanceof ShowBackupReportForm$BackupJobListBeanHourMinuteSecond)) {
            throw new RuntimeException("[cmpBackupJobListBeanHourMinuteSecondDescCI] o1 is not an instance of BackupJobListBeanHourMinuteSecond");
    	}
    	if (!(o2 instanceof ShowBackupReportForm$BackupJobListBeanHourMinuteSecond)) {
            throw new RuntimeException("[cmpBackupJobListBeanHourMinuteSecondDescCI] o2 is not an instance of BackupJobListBeanHourMinuteSecond");
    	}
    	
        ShowBackupReportForm$BackupJobListBeanHourMinuteSecond t1 = (ShowBackupReportForm$BackupJobListBeanHourMinuteSecond) o1; 
        ShowBackupReportForm$BackupJobListBeanHourMinuteSecond t2 = (ShowBackupReportForm$BackupJobListBeanHourMinuteSecond) o2;
        // The ids, not the beans, are checked here because compareToIgnoreCase is called on t2's
        // id.
        CompareUtil.checkNotNull(t1.getId(), t2.getId(), "cmpBackupJobListBeanHourMinuteSecondDescCI.name");
        // t2 is the receiver, so ids "job1" (t1) and "JOB2" (t2) give a positive value, and the
        // bean with "JOB2" sorts first.
        return t2.getId().compareToIgnoreCase(t1.getId());
    }
}
