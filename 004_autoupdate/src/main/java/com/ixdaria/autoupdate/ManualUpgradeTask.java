/*
 * Runs one manual upgrade to a fixed version. It sets the owner's jobRunning flag around
 * owner.upgradeVersion and stores the result in installAllowed.
 */
package com.ixdaria.autoupdate;

/**
 * Helper class for manual upgrade only.
 *
 */
class ManualUpgradeTask implements Runnable
{
  private String version;
  final UpdateManager owner;

  ManualUpgradeTask(UpdateManager owner, String version)
  {
    this.owner = owner;
    this.version = version;
  }
    
  public void run()
  {
    owner.jobRunning = true;
    
    try
    {
      owner.installAllowed = owner.upgradeVersion(version);
    }
    
    catch(Exception e)
    {
      owner.logger.error("Manual Upgrade Exception:  " + e);
    }
      
    // Reached after success or a logged exception, so jobRunning is cleared either way. After an
    // exception, installAllowed keeps its previous value.
    owner.jobRunning = false;
  }
}
