/*
 * Task that takes its module list from the caller and reports type name "CBP" with type id 1.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CbpListTask extends BaseBackupTask
{
    CbpListTask(TaskContext taskContext, ArrayList<TimeRangeEntry> modules)
    {
        super(taskContext, modules);
    }

    @Override
    public String getTypeName()
    {
        return "CBP";
    }

    @Override
    public int getTypeId()
    {
        return 1;
    }
}
