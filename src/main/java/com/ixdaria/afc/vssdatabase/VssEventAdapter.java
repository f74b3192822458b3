// Adapter of the VSS listener callbacks, so a subclass overrides only the ones it needs: written for this build, in no file (008 FileRestorer2VssListener overrides the VssEventListener ones; 012 VssWriterLogger/BackupEventLogger the VSSDatabaseListener ones).
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.backup.cmd.LogMessage2;

public abstract class VssEventAdapter extends VSSDatabaseListenerAdapter implements VssEventListener
{
	@Override
	public void onInfo(LogMessage2 e) {}

	@Override
	public void onWarning(LogMessage2 e) {}

	@Override
	public void onError(LogMessage2 e) {}
}
