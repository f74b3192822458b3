// Receiver of the VSS writer's info/warning/error messages (008 FileRestorer2's vssListener): written for this build, in no file; no producer in any file yet (flattened twin: 003 sharepoint.RestoreVssListener on the built VssDatabaseListener onStart/onEnd).
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.backup.cmd.LogMessage2;

import java.util.EventListener;

public interface VssEventListener extends EventListener
{
	void onInfo(LogMessage2 e);

	void onWarning(LogMessage2 e);

	void onError(LogMessage2 e);
}
