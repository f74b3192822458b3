/*
 * A do-nothing Operation that carries the name, owner, host, type, timeout and retry count given
 * to it; every override is empty, it never reports a lock conflict, and its display name is empty.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;

public class EmptyBackgroundTask extends Operation
{
    public EmptyBackgroundTask(String name,
                         String owner,
                         String host,
                         int type,
                         long timeout,
                         int totalRetry)
    {
        // The fixed values 0, -1L and "" fill the remaining Operation parameters.
        super(name, owner, host, type, timeout, 0, totalRetry,
              -1L, "");
    }

    @Override
    public void interrupt()
    {
    }


    @Override
    public boolean isConflict(EntryList lockList)
    {
        return false;
    }

    @Override
    public void handleConflict(EntryList lockList)
    {
    }


    @Override
    public void retry()
    {
    }

    @Override
    public String getDisplayName()
    {
        return "";
    }

    @Override
    public void release()
    {
    }

    @Override
    public void run()
    {
    }

}
