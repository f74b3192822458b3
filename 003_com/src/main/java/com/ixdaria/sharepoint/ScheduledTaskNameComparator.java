/*
 * Orders vCenter scheduled tasks by the names in their info objects for use with Collections.sort.
 * The raw compare casts both arguments to ScheduledTask and delegates to compareByName.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ScheduledTask;

import java.util.Comparator;

/**
 * This is a class that provides comparison for sorting ScheduledTask objects.
 */
class ScheduledTaskNameComparator implements Comparator {

    ScheduledTaskNameComparator(VCenterSchedulerConfig config) {}

    public int compareByName(ScheduledTask task1, ScheduledTask task2) {
        int result = 0;
        try {
            String name1 = "";

            // A null task on either side yields 0. So does any exception thrown while reading
            // either name. Such pairs therefore compare as equal.
            if (task1 == null || task2 == null) {
                return result;
            }

            // compare the two names
            result = task1.getInfo().getName().compareTo(task2.getInfo().getName());
        }
        catch(Exception e) {
            result = 0;
        }

        return result;
    }

    @Override
    public int compare(Object obj1, Object obj2) { return compareByName((ScheduledTask) obj1, (ScheduledTask) obj2); }
}
