/*
 * Walks a list of restore job summary rows one at a time in fetchNext, which sets the inherited
 * current field and returns whether a row was found. It compares each row's stored names with the
 * live user, backup set and destination. Changed names are refreshed and names of removed items
 * are tagged. A row whose lookup fails for any other reason is logged and skipped.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.BufferedListIterator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.List;

/**
 * Iterates restore job summaries, refreshing the backup set, destination and user names
 * and marking the ones that have been removed.
 */
public class RestoreJobSummaryIterator extends BufferedListIterator<RestoreJobSummary$Row>
{
	public RestoreJobSummaryIterator(List<RestoreJobSummary$Row> aList)
	{
		super(aList);
	}
	
	
	@Override
	protected boolean fetchNext() 
	{
		while (iterator.hasNext())
		{
			RestoreJobSummary$Row lRow = iterator.next();
			try
			{
				User lUser = ServerConfig.getDbsManager().loadUser(lRow.getLoginName(), ""); // getUserManager().getUser (null for a removed user) -> DbsManager.loadUser: throws the UserNotFoundException the catch below handles
				
				BackupSet lBSet = lUser.getBackupSet(lRow.getBackupSet()); // getProfileManager().getProfile(user) -> the 007 User, which holds its backup sets
				// A missing backup set keeps the row but tags its stored name: "Daily" becomes
				// "Daily [Removed]", and a null or empty name becomes "[Removed Backup Set]". The
				// destination is not checked in this case.
				if (lBSet == null)
				{
					String lBackupSetName = lRow.getBackupSetName();					
					lRow.setBackupSetName((lBackupSetName == null || "".equals(lBackupSetName)) ? "[Removed Backup Set]" : lBackupSetName + " [Removed]");
					
				}
				else
				{
					String lBackupSetName = lBSet.getName();
					// The row is written only when the live name differs, so renamed backup sets
					// show their latest name.
					if (!lBackupSetName.equals(lRow.getBackupSetName()))
					{
						lRow.setBackupSetName(lBackupSetName);
					}
					
					AbstractDestination lDestination = lBSet.getDestinationSettings().getDestination(lRow.getDestination());
					if (lDestination != null)
					{
						String lLatestDestName = ServerConfig.getDbsManager().getDestinationName(lDestination); // getProfileManager().getDestinationAccessInfo -> DbsManager.getDestinationName (the destination's shown name)
						if (!lLatestDestName.equals(lRow.getDestinationName()))
						{
							lRow.setDestinationName(lLatestDestName);	
						}
					}
					else
					{
						// The destination is tagged the same way as a removed backup set, with
						// "[Removed Destination]" when no name was stored.
						String lDestinationName = lRow.getDestinationName();
						lRow.setDestinationName((lDestinationName == null || "".equals(lDestinationName)) ? "[Removed Destination]" : lDestinationName + " [Removed]");
					}
				}
			}
			catch (UserNotFoundException e)
			{
				// For a removed user the login name comes from the user manager and is tagged like
				// the backup set name, and the row is still returned.
				String lLoginName = ServerConfig.getUserManager().getLoginName(lRow.getLoginName());
				lRow.setLoginName((lLoginName == null || "".equals(lLoginName)) ? "[Removed User]" : lLoginName + " [Removed]");
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLog().logInfo("Error when get next restore job summary: Login name = '" + lRow.getLoginName()
					+ "', BSet ID = '" + lRow.getBackupSet() + "', Job ID = '" + lRow.getRestoreJob(),
					lRow.getLoginName(), "", SystemLog.Type.SystemInfo);
				// Rows failing for any other reason are not returned; the loop moves on to the
				// next row.
				continue;
			}
			current = lRow;
			return true;
		}
		// Clearing current once the list is exhausted tells the caller that no row is left.
		current = null;
		return false;
	}
}
