/*
 * Runs one downgrade to a chosen version on its UpdateManager in the background, keeping the
 * owner's jobRunning flag raised while it works. The boolean that downgradeVersion returns becomes
 * the owner's uninstallAllowed flag.
 */
package com.ixdaria.autoupdate;

class ManualDowngradeTask implements Runnable
{
    private String targetVersion;
    final UpdateManager owner;

    ManualDowngradeTask(UpdateManager parentUpdateManager, String targetVersion)
    {
        owner = parentUpdateManager;
        this.targetVersion = targetVersion;    	 
    }
    
    public void run()
    {
        owner.jobRunning = true;
        // uninstallAllowed is cleared before the attempt, so an exception leaves it false; only a
        // true result from downgradeVersion turns it back on.
        owner.uninstallAllowed = false;

        try
        {
            owner.uninstallAllowed = owner.downgradeVersion(targetVersion);
        }
        catch (Exception e)
        {
            owner.logger.error("Manual Downgrade Exception: " + " " + e);
        }
        // Reached after success and after any caught Exception, so the owner never stays marked
        // busy after a failed downgrade.
        owner.jobRunning = false;
    }    
} // end of ManualDowngradeTask
