/*
 * Builds a task over every module from BackupModule.listAll(), each paired with Integer.MAX_VALUE,
 * in a list filled once when the class loads. The public constructor uses that shared list, and
 * the protected one lets subclasses supply their own, as CblDefaultTask does with its core-only
 * list.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CbpDefaultTask extends BaseBackupTask
{
    protected static final ArrayList<TimeRangeEntry> ENTRIES = new ArrayList();

    static
    {
        BackupModule modules[] = BackupModule.listAll();
        for (BackupModule m : modules)
        {
            ENTRIES.add(new TimeRangeEntry(m.getId(), Integer.MAX_VALUE));
        }
    }

    public CbpDefaultTask(TaskContext taskContext)
    {
        this(taskContext, ENTRIES);
    }

    protected CbpDefaultTask(TaskContext taskContext, ArrayList<TimeRangeEntry> modules)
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
        return 2;
    }
}
