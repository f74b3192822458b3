/*
 * TaskBase carrying the id that PveTaskRunner passes to the QmpClient delete calls.
 */
package com.ixdaria.backup.cmd;

public class TaskSpec extends TaskBase
{
    protected final String taskName;

    public TaskSpec(String id)
    {
        taskName = id;
    }
}
