/*
 * Backs up one site collection on a pool thread: it clones the owner's backup set, narrows the
 * clone to this site's keys, clones the event, and runs a SharePointSiteCollectionCmd. cancel()
 * may come from another thread at any point; it sets a flag and, once the event exists, fires an
 * interruption on it, and run() rechecks the flag right after cloning the event. Exceptions become
 * error events on the owner's main event.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.HashSet;

class SiteCollectionTask implements Task2
{
	/**
	 * Written by run() and read by cancel() on another thread, hence volatile.
	 */
	volatile BackupSetEvent event;

	private volatile boolean cancelled;

	final ArrayList sourceKeys;

	final String siteKey;

	final SharePointBackupCmd owner;

	SiteCollectionTask( SharePointBackupCmd pCmd, ArrayList pSourceKeys, String pSiteKey )
	{
		owner = pCmd;
		sourceKeys = pSourceKeys;
		siteKey = pSiteKey;
	}

	@Override
	public void cancel()
	{
		// Stays null until run() clones the event; cancelling before that point is recorded in the
		// flag, which run() checks again.
		cancelled = true;
		if( event != null )
		{
			event.fireInterruptedByUserEvent( "" );
		}
	}

	@Override
	public void run()
	{
		try
		{
			// Does no work if this task, the owner or the main event was already stopped.
			if( cancelled || owner.isAborted() || owner.mainEvent.isInterrupted() )
			{
				return;
			}

			// Works on a clone so that narrowing the selection leaves the owner's backup set
			// unchanged for the other site tasks.
			BackupSet lBackupSet = owner.backupSet.clone();

			lBackupSet.setSelectedSourceKeyList( sourceKeys );
			AbstractBreakDownableMainCmd.removeSourceSelection( owner.backupSet, lBackupSet, siteKey, SharePointBackupCmd.defaultKeys );

			event = owner.event.clone();
			// Catches a cancel() that came between the first check and the event clone, when
			// cancel() saw a null event.
			if( cancelled )
			{
				event.fireInterruptedByUserEvent( "" );
			}

			SharePointOnlineManager lManager = ( (Office365SharePointOnlineBackupMgr) owner.backupMgr ).getManager();

			// Starts with an empty set of selected user ids and pDirect false.
			SharePointSiteCollectionCmd lCmd = new SharePointSiteCollectionCmd( owner.cmdInfo, lBackupSet, owner.cmdName, owner.userGenStartTime, event, owner.tmpRootDir, owner.mainCmd, owner.destination, lManager, new HashSet<String>(), siteKey, false, owner );

			// Check if we're cancelled before running the sub-command
			if( event.isInterrupted() )
			{
				return;
			}

			lCmd.run();
		}
		catch( Exception e )
		{
			// Only the message is reported; Errors are not caught here.
			owner.mainEvent.fireErrorEvent( e.getMessage() );
		}
	}
}
