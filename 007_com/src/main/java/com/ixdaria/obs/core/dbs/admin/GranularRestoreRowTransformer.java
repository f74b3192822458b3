/*
 * Turns the raw string columns of a granular restore summary row into display text for the report
 * view, switching on the column's ID. Several columns need the row's user, backup set or
 * destination, so getUser, getBackupSet and getDestination3 resolve these on demand. getUser
 * caches the last loaded user so that consecutive rows for the same login skip a reload. Values
 * taken from user data are HTML-escaped before they are returned, and any exception turns the cell
 * into an empty string.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.cbs.monitor.obs.GranularRestoreView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.DownloadPdf;
import com.ixdaria.cbs.obs.access.user.report.EditGranularRestoreReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Date;

public class GranularRestoreRowTransformer extends IDataManager$RowMatcher$RowTransformer
{
	/**
	 * Login name and user from the most recent getUser call; together they form a one-entry cache
	 * that persists across rows.
	 */
	String currentUserLoginName;
	User currentUser;

	@Override
	public String transformStr(String[] row, long columnId, String defaultVal, int columnIndex)
	{
		try
		{
			if (columnId == GranularRestoreView.loginNameColumn.getID())
			{
				// The login column shows the parent path of the row's login name, not the name
				// itself.
				return ServerConfig.loadUsersXml().getParentPath(row[ 0 ]);
			}
			else if (columnId == GranularRestoreView.ownerColumn.getID())
			{
				return BackupJobSummaryLog.resolveOwner(getUser(row), row[0], row[3]);
			}
			else if (columnId == GranularRestoreView.restoreStartTimeColumn.getID() || columnId == GranularRestoreView.restoreEndTimeColumn.getID())
			{
				// Both time columns format the value supplied for the cell with the viewer's
				// locale.
				return SystemLog.formatTime(defaultVal, getLocale());
			}
			else if (columnId == GranularRestoreView.backupSetColumn.getID())
			{
				// Rows shorter than the requested column index show "--" instead of indexing past
				// the end.
				if (columnIndex >= row.length)
				{
					return "--";
				}
				if(getUser(row) == null)
				{
					return "--";
				}
				BackupSet bs = getBackupSet(row);
				if(bs == null)
				{
					// With no live backup set, an empty ID in column 7 is shown as the localized
					// pre-v7 label; otherwise the stored name and ID from the row are shown.
					if(row[ 7 ] == null || "".equals(row[ 7 ]))
					{
						return WebResources.getLanguageMessage("en", "jsp.cbs.obs.report.backupReport.PreV7");
					}
					else
					{
						return escapeHtml(row[ 8 ] + "(" + row[ 7 ] + ")");
					}
				}
				else
				{
					return escapeHtml(bs.getName() + " (" + row[ 7 ] + ")");
				}
			}
			else if (columnId == GranularRestoreView.destinationColumn.getID())
			{
				if (columnIndex >= row.length)
				{
					return "--";
				}
				
				final String destinationID = row[11];
				// IDs beginning with "-" are looked up among the server-wide destinations from
				// CbsConfig. Preempted IDs are first mapped back to their original ID.
				if (destinationID.startsWith("-"))
				{
					String name = "";
					String id = User.isPreemptedDestination(destinationID) ?
								User.getPreemptedDestinationOriginalID(destinationID) :
								destinationID;
							
					for (EditDestinationBean destination : CbsConfig.getInstance().getDestinations())
					{
						if (destination.getID().equals(id))
						{
							name = destination.getName();
							break;
						}
					}

					// If no destination matches, column 10's stored name is shown with a removed
					// marker, or the bare marker when that column is empty.
					if (name == null || "".equals(name))
					{
						if (row[ 10 ] != null && !"".equals(row[ 10 ]))
						{
							return escapeHtml(row[ 10 ] + "[Removed Destination]");
						}
						else
						{
							return "Removed Destination";
						}
					}
					else
					{
						return escapeHtml(name);
					}
				}
				else
				{
					BackupSet bs = getBackupSet(row);
					if (bs == null)
					{
						if (row[ 8 ] != null && !"".equals(row[ 8 ]))
						{
							return escapeHtml(row[ 8 ] + "[Removed Backup Set]");
						}
						else
						{
							return "Removed Backup Set";
						}
					}
					else
					{
						// For legacy run versions (column 12) the destination is not resolved and
						// the pre-v7 label is shown instead.
						if (CbsWebUtil.isLegacyVersion(row[12], bs.isMobileType()))
						{
							return WebResources.getLanguageMessage("en", "jsp.cbs.obs.report.backupReport.PreV7");
						}
						else
						{
							AbstractDestination dest = getDestination3(row);
							if (dest == null)
							{
								return escapeHtml(row[ 10 ] + "[Removed Destination]");
							}
							else
							{
								return escapeHtml(dest.getName());
							}
						}
					}
				}
			}
			else if (columnId == GranularRestoreView.restoreStatusColumn.getID())
			{
				if (columnIndex >= row.length)
				{
					return "jsp.system.monitor.restore.Undefined";
				}
				// Shows column 11 as is; rows too short for the column get an untranslated message
				// key.
				return row[ 11 ];
			}
			else if (columnId == GranularRestoreView.reportDestinationColumn.getID())
			{
				User u = getUser(row);
				if (u == null)
				{
					return "";
				}
				BackupSet bs = getBackupSet(row);
				// The backup set ID comes from the live set when it exists, otherwise from column
				// 9, and column 1 is used as the date folder. The download link appears only when
				// a valid report exists at that path.
				String bsID = bs == null ? row[9] : bs.getID();
				String dateFolderName = row[1];
				if (!DownloadPdf.isReportValid(PdfReportGenerator.findOpenDirectLogPath(u, bsID, dateFolderName)))
				{
					return "";
				}
				else
				{
					return "<a href='" + EditGranularRestoreReport.getDownloadReportLink(u.getID(), bsID, "", dateFolderName) + "'>Download</a>";
				}
			}
			else
			{
				return defaultVal;
			}
		}
		catch (Exception ex)
		{
			return "";
		}
	}
	
	/**
	 * Replaces the five HTML-special characters with entities; null passes through as null.
	 */
	private static String escapeHtml(String s)
	{
		if (s == null)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public BackupSet getBackupSet(String[] row)
	{
		User u = getUser(row);
		if(u == null)
		{
			return null;
		}
		// Column 3 must be a millisecond timestamp. The backup set is resolved only when the user
		// registered before that start time; otherwise null is returned.
		Date startDate = new Date(Long.parseLong(row[3]));
		if(new Date(u.getRegistrationDate()).before(startDate))
		{
			return u.getBackupSet(row[ 7 ]);
		}
		return null;
	}
	
	public User getUser(String[] row)
	{
		//reuse previous user to save time
		if (currentUserLoginName != null && row[0].equals(currentUserLoginName))
		{
			return currentUser;
		}
		
		currentUserLoginName = row[ 0 ];
		//reload user
		try
		{
			currentUser = ServerConfig.removeUnsafeUserXmlValues().loadUser(ServerConfig.loadUsersXml().getLastSegment(row[0]), "");
		}
		catch (Exception ex)
		{
			// After a failed load the name is reset to "", so only a row with an empty login
			// reuses the null result; any other name triggers a fresh load.
			currentUser = null;
			currentUserLoginName = "";
		}
		return currentUser;
	}

	public AbstractDestination getDestination3(String[] row)
	{
		User u = getUser(row);
		if(u == null)
		{
			return null;
		}
		Date startDate = new Date(Long.parseLong(row[3]));
		if(new Date(u.getRegistrationDate()).before(startDate))
		{
			BackupSet bs = u.getBackupSet(row[ 7 ]);
			if(bs == null)
			{
				return null;
			}
			// Uses the same registration-date check as getBackupSet, then looks up the destination
			// by the ID in column 9 within that set.
			return bs.getDestinationSettings().getDestination(row[9]);
		}
		return null;
	}

}
