// Written for this build (in no file): what the 008 UpdateManager hands UpgradeInstaller to hear of
// each step of staging an upgrade (it passes none); only the member the installer calls.
package com.ixdaria.backup.cmd;

public interface UpgradeCallback
{
	/** One step of the upgrade done, e.g. a patch extracted or the staged version recorded. */
	void onProgress(String message);
}
