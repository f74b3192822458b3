/*
 * Turns stored backup error log columns into display text one cell at a time, choosing the
 * rendering by comparing the column ID with the BackupErrorView specs. Login names become user
 * links when the user is still found. Owners become admin display names, and timestamps are
 * formatted for the locale. Backup set and destination IDs are resolved to names. The backup set
 * column stores its lookup in a field that the destination column reads, so within a row the
 * backup set cell must be transformed first. Any exception yields an empty string.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.monitor.obs.BackupErrorView;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

public class BackupErrorLogRowTransformer extends IDataManager$RowMatcher$RowTransformer
{
	/**
	 * This is a one-entry cache: getUser returns cachedUser again while the same name is
	 * requested, which saves lookups across consecutive rows of one user.
	 */
	User cachedUser = null;
	BackupSet backupSet = null;
	String cachedUserId;

	@Override
	public String transformStr(String[] crumbs, long id, String data, int iCrumb)
	{
		try
		{
			if (id == BackupErrorView.LOGIN_NAME_COLUMN_SPEC.getID())
			{
				String name = ServerConfig.loadUsersXml().getParentPath(data);
				
				// Only convert login name to link if this log record originate from an user
				User backupUser = getUser(data);
				if (backupUser != null)
					return ViewHelper.createHtmlLink("user-link", name, backupUser.getID());
				
				return name;
			}
			else if (id == BackupErrorView.OWNER_COLUMN_SPEC.getID())
			{
				// crumbs[1] is the login name column in the order BackupErrorLogRow.getColumns
				// writes it.
				String userName = ServerConfig.loadUsersXml().getAdminDisplayName(crumbs[1]);//Admin name	
				if (userName != null && !"".equals(userName))
					return AccountManager.getAdminDisplayName(userName);
				else 
					return userName;
			}
			else if (id == BackupErrorView.TIMESTAMP_COLUMN_SPEC.getID())
			{
				return SystemLog.formatTime(data, getLocale());
			}
			else if (id == BackupErrorView.BACKUP_SET_COLUMN_SPEC.getID())
			{
				// The field is reset first, so a failed lookup cannot leave an earlier row's
				// backup set for the destination cell.
				backupSet = null;
				if (data != null && data.length() != 0)
				{
					try
					{
						// crumbs[2] is the backup set ID column. Any lookup failure, including a
						// user that cannot be found, falls through to the removed label.
						backupSet = this.getUser(crumbs[1]).getBackupSet(crumbs[2]);
					}
					catch (Exception e)
					{
					}

					if (backupSet != null)
						return ViewHelper.createHtmlLink("bset-link", backupSet.getName(), backupSet.getID());
					else
						return "[Removed Backup Set]";
				}
				return "";
			}
			else if (id == BackupErrorView.DESTINATION_COLUMN_SPEC.getID())
			{
				// A null value renders empty, and "-" means all destinations.
				if (data == null) return "";
				if (data.length() == 0) return (data = "100");
				if ("-".equals(data)) return "All";

				try
				{
					/* non-numeric values end up as an empty result */
					Long.parseLong(data);
					// When the cell index lies beyond the stored columns, the name of the first
					// configured destination of the OBS cloud type is shown, or empty if there is
					// none.
					if (iCrumb >= crumbs.length)
					{
						for (EditDestinationBean e : CbsConfig.getInstance().getDestinationsCol())
						{
							if (IConstant$Cloud.OBS.name().equals(e.getDestination()))
								return e.getName();
						}
						return "";
					}
					
					String removedDestinationText = "Removed Destination";
					
					// Negative IDs are looked up among the configured destinations, after a
					// preempted ID is mapped back to its original ID. No match gives "Removed
					// Destination".
					if (data.startsWith("-"))
					{
						String name = "";
						
						String destinationId = User.isPreemptedDestination(data) ? User.getPreemptedDestinationOriginalID(data) : data;
						for (EditDestinationBean e : CbsConfig.getInstance().getDestinations())
						{
							if (e.getID().equals(destinationId))
							{
								name = e.getName();
								break;
							}
						}
						
						return name.length() > 0 ? name : removedDestinationText;
					}
					
					if (backupSet == null)
						return "[Removed Destination]";
					
					// Other IDs are resolved through the backup set cached by the backup set
					// column.
					AbstractDestination destination = backupSet.getDestinationSettings().getDestination(data);
					return destination == null ? "[Removed Destination]" : destination.getName();
				}
				catch (Exception e)
				{
				}
				return "";
			}
			return data;
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public User getUser(String userName)
	{
		// On a failed lookup the cache key is set to empty and null is returned, so the next
		// request for that name tries again.
		if (userName.equals(cachedUserId)) return cachedUser;
		cachedUserId = userName;
		try
		{
			cachedUser = ServerConfig.removeUnsafeUserXmlValues().findUser(ServerConfig.loadUsersXml().getParentPath(userName), "");
		}
		catch (Exception e)
		{
			cachedUserId = "";
			cachedUser = null;
		}
		return cachedUser;
	}
}
