/*
 * Downloads the patch for the owner's matched update in the background, from the server protocol
 * and host in the owner's environment. It first logs the full URL of each patch path, then calls
 * cleanUpVersion once and configure once per path on downloadAnt. It marks the update as
 * installPending only when every call returned without throwing. An exception is kept as text in
 * pendingMessage for the owner to report.
 */
package com.ixdaria.autoupdate;

class ManualDownloadTask implements Runnable
{
    final UpdateManager owner;

    ManualDownloadTask(UpdateManager parentUpdateManager)
    {
        owner = parentUpdateManager;
    }
    
    public void run()
    {
        owner.jobRunning = true;
        // upgradeAllowed and pendingMessage are reset at the start, so a failed run leaves
        // upgradeAllowed false and an earlier failure's text is not shown after a later success.
        owner.upgradeAllowed = false;
        owner.pendingMessage = "";
        
        try
        {
            owner.logger.info("Manual Download Started");
            
            // Build the patch download URLs
			String network_protocol = owner.environment.getNetworkDetail().getServerProtocol();
			String network_hostname = owner.environment.getNetworkDetail().getServerHost();
            // matchedUpdate must be set before this task runs; if it is null, the resulting
            // exception is caught below and ends up in pendingMessage.
            String network_filepath[] = owner.matchedUpdate.getMatchedPlatform().getUrls();
            String upgrade_file[] = new String[network_filepath.length];
            for (int i = 0; i < network_filepath.length; i++)
            {
            	upgrade_file[i] = network_protocol + "://" + network_hostname + network_filepath[i];
            }

            String install_name = owner.matchedUpdate.getVersion(true);
            String product_version = owner.environment.getVersion();
            String product_name = owner.environment.getProductDetail().getName();
            String java_version = SystemInfo2.javaVersion;

            for (int i = 0; i < upgrade_file.length; i++)
            {
                owner.logger.debug("Download patch from URL [" + (i + 1) + "]: " + upgrade_file[i]);
            }

            // Runs once for install_name before any configure call for the same name.
            owner.downloadAnt.cleanUpVersion(install_name);
            
            for (int i = 0; i < network_filepath.length; i++)
            {
            	// configure receives the raw server path, not the full URL; the URLs built above
            	// are used only for the debug log.
            	owner.downloadAnt.configure(install_name, network_filepath[i], product_name, product_version, owner.serverKey, java_version);
            }
            
            // These three flags change only after every configure call has returned, so a failure
            // partway through leaves installPending and updateAvailable as they were.
            owner.updateAvailable = false;
            owner.installPending = true;
            owner.upgradeAllowed = true;

            owner.logger.info("Manual Download Completed");
        }
        catch (Exception e)
        {
            // The full exception text, with its class name, goes into pendingMessage for the owner
            // to show.
            owner.pendingMessage = e.toString();
            owner.logger.error("Manual Install Exception: " + " " + e);
        }
        owner.jobRunning = false;
    }    
} // end of ManualDownloadTask
