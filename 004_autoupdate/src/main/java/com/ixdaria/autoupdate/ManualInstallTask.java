/*
 * Installs a patch that ManualDownloadTask has already downloaded, going from the environment's
 * current version to the matched update's version. It does something only when the owner's
 * installPending flag is set. On success it clears the update flags, sets lastError to "Success",
 * allows downgrade and calls checkForUpdate to look for a further update. A FileDeleteException is
 * passed to rollbackAfterEngaged for recovery. Other failures are recorded in lastError.
 */
package com.ixdaria.autoupdate;

import java.io.IOException;

class ManualInstallTask implements Runnable
{
    final UpdateManager owner;

    ManualInstallTask(UpdateManager parentUpdateManager)
    {
        owner = parentUpdateManager;
    }
    
    public void run()
    {
        owner.jobRunning = true;
        owner.downgradeAllowed = false;
        // downgradeAllowed and lastError are reset first, so each run reports only its own
        // outcome.
        owner.lastError = "";

        try
        {
            // installPending is set only by a completed ManualDownloadTask. Without it nothing is
            // installed: only a debug line is logged and lastError stays empty.
            if (owner.installPending)
            {
                String sour_version = owner.environment.getVersion();
                String dest_version = owner.matchedUpdate.getVersion(true);

                owner.logger.info("Manual Install patch (version:" + dest_version + ")");
                owner.logger.debug("Current Version is " + sour_version);
                owner.logger.debug("New Version is " + dest_version);

                // When installVersion returns false without throwing, only an error is logged.
                // lastError stays empty and downgradeAllowed stays false.
                if (owner.installVersion(sour_version, dest_version))
                {
	                // dump update success message here
	                owner.dumpUpdateSuccessMessage();
	
	                owner.updateMatched = false;
	                owner.updateAvailable = false;
	                owner.installPending = false;
	                owner.downgradeAllowed = true;
	                // The flags are cleared before checkForUpdate runs, so any update that call
	                // finds is recorded on top of a cleared state and is not overwritten
	                // afterwards in this method.
	                owner.lastError = "Success";
	
	                // try to see if there's another available update
	                owner.checkForUpdate();
	
	                owner.logger.info("Manual Update from version " + sour_version + " to " + dest_version + " is successful");
                }
                else
                {
                    owner.logger.error("Manual Install patch (version:" + dest_version + ") failed to complete");
                }
            }
            else
            {
                // if reach here, should not continue.
                owner.logger.debug("Failed to start Manual Installation, reason: Update Patch NOT downloaded");
            }
        }
        catch (FileDeleteException ere)
        {
        	owner.downgradeAllowed = false;
        	// The failure message is recorded before recovery starts. If recovery itself throws,
        	// that message replaces it; if recovery succeeds, it stays.
        	owner.lastError = ere.getMessage();

        	// Try to recover from a file that is still engaged
        	try
        	{
        		owner.logger.info("ManualInstall encountered file engaged situation, now try to handle the situation");
        		// Receives the exception itself, so recovery can use the details it carries.
        		owner.rollbackAfterEngaged(ere);
        		owner.logger.info("ManualInstall file engaged situation is settled");
        	}
        	catch (Exception ee)
        	{
        		owner.lastError = ee.getMessage();
        		owner.logger.info("ManualInstall file engaged situation failed to settle, message: " + ee.getMessage());
        	}
        }
        catch (IOException ioe)
        {
            owner.downgradeAllowed = false;
            // Uses toString, so the stored text includes the exception class, unlike the
            // getMessage text used for FileDeleteException.
            owner.lastError = ioe.toString();
            owner.logger.error("Manual Install IOException: " + " " + ioe);
        }
        catch (Exception e)
        {
            owner.lastError = e.toString();
            owner.logger.error("Manual Install Exception: " + " " + e);
        }
        // Runs after success and after any caught Exception, so the busy flag is always released
        // unless an Error escapes.
        owner.jobRunning = false;
    }    
} // end of ManualInstallTask
