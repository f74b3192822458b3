/*
 * Sorts BackupUserForm.BackupSetBean objects by backup set name in ascending, case-insensitive
 * order. It checks the objects for null before any cast, then checks the extracted names before
 * comparing them.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.obs.www.system.user.BackupUserForm;

import java.util.Comparator;

final class BackupUserBackupSetNameComparator implements Comparator 
{
    /** Comparing the name of the the BackupUserForm.BackupSetBean, case insensitively 
     * @param o2 java.lang.Object a BackupUserForm.BackupSetBean object
     */
    @Override
    public int compare(Object o1, Object o2) 
    {
    	CompareUtil.checkNotNull(o1, o2, "cmpBkpUsrBackupSetBeanNameCI");
    	// The type checks come before the casts, so a wrong type gets a message naming o1 or o2
    	// instead of a ClassCastException.
    	if (!(o1 instanceof BackupUserForm.BackupSetBean)) {
            throw new RuntimeException("[cmpBkpUsrBackupSetBeanNameCI] o1 is not an instance of BackupUserForm.BackupSetBean");
    	}
    	if (!(o2 instanceof BackupUserForm.BackupSetBean)) {
            throw new RuntimeException("[cmpBkpUsrBackupSetBeanNameCI] o2 is not an instance of BackupUserForm.BackupSetBean");
    	}
    	
        BackupUserForm.BackupSetBean t1 = (BackupUserForm.BackupSetBean) o1; 
        BackupUserForm.BackupSetBean t2 = (BackupUserForm.BackupSetBean) o2;
    	String s1 = t1.getBackupSetName();
    	String s2 = t2.getBackupSetName();
    	// The names need their own check because compareToIgnoreCase is called on s1 and given s2.
    	// With case ignored, "Set1" and "set1" compare as 0.
    	CompareUtil.checkNotNull(s1, s2, "cmpBkpUsrBackupSetBeanNameCI.Name");
        return s1.compareToIgnoreCase(s2);
    }

}
