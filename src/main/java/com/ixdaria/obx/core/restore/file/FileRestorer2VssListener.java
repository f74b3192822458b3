/*
 * Sends a restorer's VSS messages to its job reporter as both a log line and a report entry, at
 * the matching severity.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.vssdatabase.VssEventAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.obx.core.ObxResources;

class FileRestorer2VssListener extends VssEventAdapter
{
	final FileRestorer2 owner;
	
	FileRestorer2VssListener( FileRestorer2 owner )
	{
		this.owner = owner;
	} 
	
	@Override
	public void onInfo( LogMessage2 e )
	{
		owner.job.reporter.logInfo( e.toString( ) );
		owner.job.reporter.addReportEntry( e.toString( ), "", -1 );
	}

	@Override
	public void onWarning( LogMessage2 e )
	{
		owner.job.reporter.logWarning( e.toString( ) );
		owner.job.reporter.addReportEntry( e.toString( ), "", -1 );
	}

	/**
	 * Unlike info and warning, error text is first looked up as a resource key and the localized
	 * result is logged.
	 */
	@Override
	public void onError( LogMessage2 e )
	{
		String formatMsg = ObxResources.resources.getMessage( e.toString( ), owner.appEnv.getLocale( ) );
		
		owner.job.reporter.logError( formatMsg );
		owner.job.reporter.addReportEntry( formatMsg, "", -1 );
	}
}
