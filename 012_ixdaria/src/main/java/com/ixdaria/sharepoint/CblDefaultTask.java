/*
 * Builds a backup task limited to core modules: a static block keeps each module from
 * BackupModule.listAll() that BackupModuleUtil.isCoreModule accepts, pairs it with
 * Integer.MAX_VALUE, and the constructor hands this shared list to the parent.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CblDefaultTask extends CbpDefaultTask
{
    protected static final ArrayList<TimeRangeEntry> CORE_ENTRIES = new ArrayList();

    static
    {
        BackupModule modules[] = BackupModule.listAll();
        for (BackupModule m : modules)
        {
            long moduleId = m.getId();
            if (BackupModuleUtil.isCoreModule(moduleId))
            {
                CORE_ENTRIES.add(new TimeRangeEntry(moduleId, Integer.MAX_VALUE));
            }
        }
    }

    public CblDefaultTask(TaskContext taskContext)
    {
        super(taskContext, CORE_ENTRIES);
    }

    @Override
    public String getTypeName()
    {
        return "CBL";
    }

    @Override
    public int getTypeId()
    {
        // Type id 4, unlike the id 3 of the list-based CBL task.
        return 4;
    }
}
