/*
 * Task that blocks until a path exists, using its group's logger for progress and cancellation.
 * toString describes it for listings.
 */
package com.ixdaria.sharepoint;

public class WaitForPathTask extends Task
{
    private String path;

    public WaitForPathTask(TaskGroup group, String path)
    {
        super(group);
        this.path = path;
    }

    @Override
    public void run()
    {
        TaskGroup.waitForPath(path, group.logger);
    }

    @Override
    public String toString()
    {
        return "Wait '" + path + "'";
    }
}
