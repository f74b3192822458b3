/*
 * A task that runs one command through its group. It can log a description first and can silence
 * the group's output logging while the command runs.
 */
package com.ixdaria.sharepoint;

public class CommandTask extends Task
{
    private String[] command;
    String description;
    boolean checkExitCode;
    boolean quiet;

    public CommandTask(TaskGroup group, String[] command, String description)
    {
        this(group, command, description, true, false);
    }

    public CommandTask(TaskGroup group, String[] command, String description, boolean checkExitCode, boolean quiet)
    {
        super(group);
        this.command = command;
        this.description = description;
        this.checkExitCode = checkExitCode;
        this.quiet = quiet;
    }

    @Override
    public void run()
    {
        if(description != null)
        {
            group.logger.logInfo(description);
        }

        LogLevel logLevel = null;

        try
        {
            // Quiet mode saves the group's level and sets it to OFF. The finally block puts the
            // saved level back even if the command throws.
            if(quiet)
            {
                logLevel = group.logLevel;
                group.logLevel = LogLevel.OFF;
            }
            
            group.execute(command, null, null, checkExitCode);
        }
        finally
        {
            if(logLevel != null)//restore the log level
            {
                group.logLevel = logLevel;
            }
        }
    }

    /**
     * Joins the segments with single spaces; for example, ls and -l give "ls -l". An empty first
     * segment adds no leading space.
     */
    protected String joinCommand()
    {
        String result = "";

        for(String seg : command)
        {
            if(!"".equals(result))
            {
                result += " ";
            }

            result += seg;
        }

        return result;
    }

    @Override
    public String toString()
    {
        return CommandTaskFormatter.describe(this);
    }
}
