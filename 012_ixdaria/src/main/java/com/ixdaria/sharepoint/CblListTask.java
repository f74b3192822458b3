/*
 * Passes a caller-supplied module list straight to CbpListTask, reporting type name "CBL" and type
 * id 3.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CblListTask extends CbpListTask
{
    CblListTask(TaskContext taskContext, ArrayList<TimeRangeEntry> modules)
    {
        super(taskContext, modules);
    }

    @Override
    public String getTypeName()
    {
        return "CBL";
    }

    @Override
    public int getTypeId()
    {
        return 3;
    }
}
