/*
 * Sorts ShowBackupFileForm$BackupSetBean objects by name in ascending, case-insensitive order, and
 * throws a RuntimeException for objects of any other type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm$BackupSetBean;

import java.util.Comparator;

/**
 * Sorting BackupSetBean objects by name.
 */
final class BackupSetBeanNameComparator implements Comparator {
    /** Comparing the bean name of a backup set, case insensitively
     * @param o2 java.lang.Object a BackupSetBean object
     */
    @Override
    public int compare(Object o1, Object o2) {
    	CompareUtil.checkNotNull(o1, o2, "cmpBackupSetBeanNameCI");
    	// The type checks precede the casts, so a wrong argument is reported by position as o1 or
    	// o2 rather than as a ClassCastException.
    	if (!(o1 instanceof ShowBackupFileForm$BackupSetBean)) {
            throw new RuntimeException("[cmpBackupSetBeanNameCI] o1 is not an instance of BackupSetBean");
    	}
    	if (!(o2 instanceof ShowBackupFileForm$BackupSetBean)) {
            throw new RuntimeException("[cmpBackupSetBeanNameCI] o2 is not an instance of BackupSetBean");
    	}
    	
        ShowBackupFileForm$BackupSetBean t1 = (ShowBackupFileForm$BackupSetBean) o1; 
        ShowBackupFileForm$BackupSetBean t2 = (ShowBackupFileForm$BackupSetBean) o2;
    	
    	String s1 = t1.getName();
    	String s2 = t2.getName();
    	// The names are checked after extraction because the bean check cannot see a null name.
    	// With case ignored, "Docs" and "docs" compare as 0, so a stable sort keeps them in their
    	// input order.
    	CompareUtil.checkNotNull(s1, s2, "cmpBackupSetBeanNameCI");
        return s1.compareToIgnoreCase(s2);
    }
    
}
