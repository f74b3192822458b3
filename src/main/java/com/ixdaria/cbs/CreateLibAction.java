/*
 * Task that calls the manager's connect with a path and name and returns the long it yields; every
 * output line goes to the manager's log, whether it is an error or not.
 */
package com.ixdaria.cbs;

public class CreateLibAction extends LongLibAction
{
    private VddkLib manager;
    private String path;
    private String name;

    protected CreateLibAction( VddkLib manager, String path, String name)
    {
        this.manager = manager;
        this.path = path;
        this.name = name;
    }

    @Override
    protected void printLine( String line, boolean error)
    {
        manager.log( line);
    }

    @Override
    protected long run()
    {
        return manager.connect( path, name);
    }

    @Override
    protected String getTaskName()
    {
        return "CreateLib";
    }
}
