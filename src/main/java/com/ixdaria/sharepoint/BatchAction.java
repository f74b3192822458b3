/*
 * Action that gathers items into a fresh list through collectItems and then executes each item in
 * list order.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BatchAction extends BaseAction
{

    public abstract void collectItems(List list);

    public void run()
    {
        List list = new LinkedList();
        collectItems(list);
        // Every collected item must be a CleanupStep, or the cast throws ClassCastException and
        // the remaining steps do not run.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ( (CleanupStep) iterator.next()).execute()) {}
    }
}
