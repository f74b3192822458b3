/*
 * Unit of work bound to a task group, whose logger and settings it uses.
 */
package com.ixdaria.sharepoint;

public abstract class Task
{
    protected TaskGroup group;

    protected Task(TaskGroup group)
    {
        this.group = group;
    }

    public abstract void run();
}
