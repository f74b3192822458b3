/*
 * Turns the cloud manager's progress events into status log entries for the owning
 * BackupCloudFileCmd. Each of the four handlers ignores a null event, makes the event's text the
 * current file, then logs it at its own level: info when started, warning when skipped, error on
 * failure and completed when finished.
 */
package com.ixdaria.sharepoint;

class BackupEventListener
	extends EventAdapterBase
	{
		final BackupCloudFileCmd owner;
		
		BackupEventListener(BackupCloudFileCmd owner)
		{
			super();
			this.owner = owner;
		}
		
		@Override
		public void onStarted(AppEvent ae)
		{
			if (ae == null) return;
			
			// The event's toString is used as the path, and a new PathInfo with an empty
			// description and index -1 is built for every event.
			String path = ae.toString();
			PathInfo pathInfo = new PathInfo();
			pathInfo.name = path;
			pathInfo.description = "";
			pathInfo.index = -1;
			owner.statusLogger.setCurrentFile(pathInfo);
			
			owner.statusLogger.logInfo(path);
		}
		
		@Override
		public void onSkipped(AppEvent ae)
		{
			if (ae == null) return;
			
			String path = ae.toString();
			PathInfo pathInfo = new PathInfo();
			pathInfo.name = path;
			pathInfo.description = "";
			pathInfo.index = -1;
			owner.statusLogger.setCurrentFile(pathInfo);
			
			owner.statusLogger.logWarning(path);
		}
		
		@Override
		public void onErrored(AppEvent ae)
		{
			if (ae == null) return;
			
			String path = ae.toString();
			PathInfo pathInfo = new PathInfo();
			pathInfo.name = path;
			pathInfo.description = "";
			pathInfo.index = -1;
			owner.statusLogger.setCurrentFile(pathInfo);
			
			owner.statusLogger.logError(path);
		}
		
		@Override
		public void onFinished(AppEvent ae)
		{
			if (ae == null) return;
			
			String path = ae.toString();
			PathInfo pathInfo = new PathInfo();
			pathInfo.name = path;
			pathInfo.description = "";
			pathInfo.index = -1;
			owner.statusLogger.setCurrentFile(pathInfo);
			
			owner.statusLogger.logCompleted(path);
		}
	}
