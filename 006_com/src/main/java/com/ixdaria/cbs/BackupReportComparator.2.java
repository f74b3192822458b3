package com.ixdaria.cbs;

import com.ixdaria.obs.www.user.bean.ShowBackupReportForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Comparator;

/**
 * Sorting backupSetList/backupSets (BackupSetListBean/BackupSet) by name.
 */
final class BackupReportComparator implements Comparator {
    /** Comparing the name of the the BackupSetListBean or BackupSet, case insensitively 
     * @param o2 java.lang.Object a backupset list bean or a backupset object
     */
    @Override
    public int compare(Object o1, Object o2) 
    {
    	CbsComparators.checkBothNotNull(o1, o2, "cmpBkpReport");
    	// Both arguments must be the same kind; a list bean compared with a BackupSet falls
    	// through to the exception.
    	if (o1 instanceof ShowBackupReportForm.BackupSetListBean && o2 instanceof ShowBackupReportForm.BackupSetListBean)
    	{
    		ShowBackupReportForm.BackupSetListBean t1 = (ShowBackupReportForm.BackupSetListBean) o1;
    		ShowBackupReportForm.BackupSetListBean t2 = (ShowBackupReportForm.BackupSetListBean) o2;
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
