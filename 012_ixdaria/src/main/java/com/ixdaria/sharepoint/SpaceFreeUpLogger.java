/*
 * Marks the manager's hasWarning or hasError flag whenever a warning or error is recorded, before
 * the usual handling, so the job-end summary and level reflect problems seen during the run.
 */
package com.ixdaria.sharepoint;

public class SpaceFreeUpLogger extends JobLogHandler
{
	final SpaceFreeUpManager manager;
		
	public SpaceFreeUpLogger(SpaceFreeUpManager manager, JobRegistry jobRegistry, SpaceFreeUpPaths progressMonitor, String indentMark)
	{
		super(jobRegistry, progressMonitor, indentMark);
		this.manager = manager;
	}
	
    @Override
    public void recordWarning(BackupEvent e)
    {
    	manager.hasWarning = true;
    	super.recordWarning(e);
    }

    @Override
    public void recordError(BackupEvent e)
    {
    	manager.hasError = true;
    	super.recordError(e);	
    }
}
