/*
 * Counts how often a run is entered and records which items have exited, so callers learn when the
 * first entry happens and when every tracked item has stopped. The tracked list is copied at
 * construction and can only shrink, through abortRun. All changes are synchronized on the tracker,
 * and results is a separate holder that is set and read under the same lock.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

/**
 * Tracks the items of a run and reports when the run starts and when all items have stopped.
 */
class RunTracker
{
    private ArrayList items = new ArrayList();
    protected int runCount = 0;
    private ArrayList runningItems = new ArrayList();
    private Object[] results = null;
    
    RunTracker(ArrayList items)
    {
        if (items != null)
        {
            this.items.addAll(items);
        }
    }
    
    private static void addUnique(ArrayList items, String item, String method)
    {
        if (!items.contains(item))
        {
            items.add(item);
        }
    }

    static void removeItem(ArrayList items, String item, String method)
    {
        if (items.contains(item))
        {
            items.remove(item);
        }
    }

    protected synchronized boolean enterRun(String item, String method)
    {
        // True only when runCount was zero before the call: the first call returns true and later
        // ones false, as nothing here lowers the count.
        boolean isStart = (runCount++ == 0);
        if (isStart && DebugLog.debugEnabled)
        {
            System.out.println(getClass().getName()+" ["+method+"] RunStart : "+item);
        }
        return isStart;
    }
    
    final synchronized boolean exitRun(String item, String method)
    {
        addUnique(runningItems, item, method);
        // Compares the number of distinct exited items with the tracked count, e.g. with items a
        // and b, exiting a, a again, then b returns false, false, true; an untracked item still
        // adds to the exited count.
        boolean isStop = (runningItems.size() == items.size());
        if (isStop && DebugLog.debugEnabled)
        {
            System.out.println(getClass().getName()+" ["+method+"] RunStop : "+item);
        }
        return isStop;
    }
    
    protected synchronized void abortRun(String item, String method)
    {
        // Dropping the item from both lists lets the others finish the run: with items a and b,
        // aborting b makes a later exitRun for a return true.
        removeItem(runningItems, item, method);
        removeItem(items, item, method);
    }

    final synchronized Object[] getResults()
    {
        return results;
    }

    final synchronized void setResults(Object[] results)
    {
        this.results = results;
    }
}
