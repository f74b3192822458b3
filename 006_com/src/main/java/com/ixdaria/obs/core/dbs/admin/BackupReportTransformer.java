/*
 * Turns raw restore-log rows into display text, one column at a time. transformStr dispatches on
 * the column id. The owner, backup set, destination and report-link columns resolve the row's user
 * through findUser, which caches the last user looked up, so consecutive rows of one user share a
 * single lookup. findBackupSet and findDestination only consult the user's settings when the user
 * registered before the row time in row[3]. Any exception escaping a column branch turns the cell
 * into an empty string.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.IDataManager;
import com.ixdaria.atl.jsp.IDataManager$RowMatcher$RowTransformer;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.monitor.obs.RestoredFileView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.DownloadPdf;
import com.ixdaria.cbs.obs.access.user.report.EditRestoreReport;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Date;
import java.util.Iterator;

public class BackupReportTransformer extends IDataManager$RowMatcher$RowTransformer
{
	/**
	 * Login name from row[0] of the user held in cachedUser. It is null before the first lookup
	 * and set to empty after a failed one.
	 */
	String cachedUserId;

	User cachedUser;

	@Override
	public String transformStr(String[] row, long columnId, String str, int strIdx)
	{
		try
		{
			if (columnId == RestoredFileView.loginNameColumnSpec.getID())
			{
				return ServerContext.getUserAccessManager().getSubPath(row[0]);
			}
			else if (columnId == RestoredFileView.ownerColumnSpec.getID())
			{
				return BackupJobSummaryLog.getOwnerOrDefault(findUser(row), row[0], row[3]);
			}
			else if (columnId == RestoredFileView.restoreStartTimeColumnSpec.getID() || columnId == RestoredFileView.restoreEndTimeColumnSpec.getID())
			{
				return SystemLog.formatTimestamp(str);
			}
			else if (columnId == RestoredFileView.backupSetColumnSpec.getID())
			{
				// A row shorter than the cell index means the column was not recorded, and it is
				// shown as a double dash.
				if (strIdx >= row.length)
				{
					return "--";
				}
				User u = findUser(row);
				if (u != null)
				{
					String backupSetName = row.length >= 9 && row[9].length() != 0 ? row[9] : "";
					if ("".equals(backupSetName))
					{
						/*
						 * The backup set id is not stored in row[9]. In this case,
						 * we try to find it from the restore report of the session.
						 */
						RestoreReport2 rp = new RestoreReport2();
						try
						{
							ServerContext.getUserManager().getReportManager().loadRestoreReport(u, row[1], rp);
							for (Iterator itr = rp.entries.iterator(); itr.hasNext(); )
							{
								RestoreLogEntry re = (RestoreLogEntry)itr.next();

								String backupSetGUID = re.getBackupSetId();

								// Writing the id back into row[9] lets findBackupSet below, and
								// later columns of the same row, use it. Only the first report
								// entry is read.
								if (row.length >= 9)
								{
									row[9] = backupSetGUID;
								}
								break;
							}
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
					// A SettingRuntimeException leaves bs null, so the row falls to the name-based
					// fallbacks below.
					BackupSet bs = null;
					try
					{
						bs = findBackupSet(row);
					}
					catch (SettingRuntimeException ex)
					{}

					if (bs == null)
					{
						// Check if it is a pre-V7 or V7 deleted backup
						if (row.length > 10 && row[10].length() > 0)
						{
							/*
							 * A backup set name is stored in the row, but the backup set
							 * could not be found.
							 */
							String tmpBuSetName = row[10] + "(" + row[9] + ")";

							return tmpBuSetName;
						}
						else if ((row.length >= 9 && row[9].length() == 0) || row.length < 9)
						{
							/*
							 * The backup set name is not found. Assumption is it is a pre-V7 backup.
							 */
							return MessageBundle.getMessage("en", "jsp.cbs.obs.report.backupReport.PreV7");
						}
						else
						{
							/*
							 * We could not determine the backup set name. In this case,
							 * the stored backup set id is shown.
							 */
							return row[9];
						}
					}
					// A found set shows as its name plus the id, so a set named Daily with id 123
					// gives "Daily (123)".
					return bs.getName() + " (" + row[9] + ")";
				}
				// Without a resolvable user the cell stays empty.
				return "";
			}
			else if (columnId == RestoredFileView.destinationColumnSpec.getID())
			{
				if (strIdx >= row.length)
				{
					return "--";
				}
				// Destination ids starting with a minus sign are resolved against the server-wide
				// destination list rather than the backup set's own settings.
				if (row[11].startsWith("-"))
				{
					String destinationName = "";

					String destId = row[11];
					if (User.isPreemptedDestination(destId))
					{
						// resolve the original destination id of a preempted destination
						destId = User.getPreemptedDestinationOriginalID(destId);
					}

					Object[] ds = CbsConfig.getInstance().getDestinations();
					for (Object element : ds)
					{
						EditDestinationBean d = (EditDestinationBean)element;
						if (d.getDestId().equals(destId))
						{
							destinationName = d.getName();
							break;
						}
					}

					if (destinationName.length() > 0)
					{
						// destination is available in the settings registry
						return destinationName;
					}
					else
					{
						// destination is not found in the settings registry,
						// we assume it removed
						if (row.length > 11 && row[11].length() > 0)
						{
							return row[11] + "[Removed Destination]";
						}
						else
						{
							return "Removed Destination";
						}
					}
				}

				BackupSet bs = null;
				try
				{
					// Here a SettingRuntimeException is shown as a removed set, whereas the backup
					// set column swallows it.
					bs = findBackupSet(row);
				}
				catch (SettingRuntimeException ex)
				{
					if (row.length > 10 && row[10].length() > 0)
					{
						return row[10] + "[Removed Backup Set]";
					}
					else
					{
						return "Removed Backup Set";
					}
				}

				String agentVersion = "";
				try
				{
					// Rows with no agent version at row[15] keep the empty string.
					agentVersion = row[15];
				}
				catch (ArrayIndexOutOfBoundsException ex)
				{}

				// Agents judged legacy by CbsFileUtil, using the set's mobile flag, get the pre-V7
				// label instead of a destination name.
				if (CbsFileUtil.isLegacyVersion(agentVersion, bs == null ? false : bs.isMobileType()))
				{
					return MessageBundle.getMessage("en", "jsp.cbs.obs.report.backupReport.PreV7");
				}

				AbstractDestination d = null;
				try
				{
					// Can yield null when the user is missing or the time check fails; that is
					// shown as a removed destination.
					d = findDestination(row);
				}
				catch (SettingRuntimeException ex)
				{
					return "Removed Destination";
				}

				if (d == null)
				{
					return "Removed Destination";
				}
				// destination is found in the backup set settings
				return d.getName();
			}
			else if (columnId == RestoredFileView.statusColumnSpec.getID())
			{
				if (strIdx >= row.length)
				{
					return "jsp.system.monitor.restore.Undefined";
				}
				// The stop code in row[13] maps to a message key rather than to display text.
				// Unknown codes pass through unchanged.
				String stopCode = row[13];
				if ("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(stopCode))
				{
					return "jsp.system.log.backupJob.jsp.Status.CompletedWithError";
				}
				else if ("RESTORE_STOP_SUCCESS_WITH_WARNING".equals(stopCode))
				{
					return "jsp.system.log.backupJob.jsp.Status.CompletedWithWarn";
				}
				else if ("RESTORE_STOP_SUCCESS".equals(stopCode))
				{
					return "jsp.system.log.backupJob.jsp.Status.OK";
				}
				else if ("RESTORE_STOP_BY_USER".equals(stopCode))
				{
					return "jsp.system.log.backupJob.jsp.Status.UserInterrupted";
				}
				else if ("RESTORE_STOP_BY_ERROR".equals(stopCode))
				{
					return "jsp.system.log.backupJob.jsp.Status.ErrorInterrupted";
				}
				return stopCode;
			}
			else if (columnId == RestoredFileView.sizeColumnSpec.getID())
			{
				// A zero size falls back to row[14] when that column exists. A non-numeric value
				// throws, and the outer handler then returns an empty string.
				long s = Long.parseLong(str);
				if (s == 0 && row.length > 14)
				{
					s = Long.parseLong(row[14]);
				}
				return NumberUtil.formatSize(s);
			}
			else if (columnId == RestoredFileView.destinationHtmlColumnSpec.getID())
			{
				// link to download the restore report, if the report exists
				User u = findUser(row);
				if (u != null)
				{
					BackupSet bs = null;
					try
					{
						bs = findBackupSet(row);
					}
					catch (SettingRuntimeException ex)
					{}
					// The raw id in row[9] is used when no backup set is found; a found set's own
					// id replaces it.
					String backupSetId = row[9];
					if (bs != null)
					{
						backupSetId = bs.getID();
					}
					String sessionId = row[1];
					// The link is produced only when DownloadPdf accepts the report at the path
					// built from the user, the set id and the session id in row[1].
					if (DownloadPdf.isReportValid(ReportGenerator.restoreReportPath(u, backupSetId, sessionId)))
					{
						String downloadUrl = EditRestoreReport.getDownloadReportLink(u.getID(), backupSetId, "", sessionId);

						return "<a href='" + downloadUrl + "'>Download</a>";
					}
				}
				return "";
			}
			else
			{
				return str;
			}

		}
		catch (Exception ex)
		{
			return "";
		}
	}

	/**
	 * Returns null when the user is missing or registered at or after the time in row[3]. Rows
	 * older than the registration therefore never resolve to the user's current sets. A
	 * non-numeric row[3] throws NumberFormatException.
	 */
	public BackupSet findBackupSet(String[] row)
	{
		User u = findUser(row);
		BackupSet bs = null;
		if (u != null)
		{
			Date backupTime = new Date(Long.parseLong(row[3]));
			Date registrationDate = new Date(u.getRegistrationDate());

			if (registrationDate.before(backupTime))
			{
				bs = u.getBackupSet(row[9]);
			}
		}
		return bs;
	}

	/**
	 * Caches by the full login name in row[0] but looks the user up by its last path segment. A
	 * null result is cached like any other. A failed lookup stores null with an empty id, so the
	 * next row with the same name triggers a fresh lookup.
	 */
	public User findUser(String[] row)
	{
		if (cachedUserId != null && row[0].equals(cachedUserId))
		{
			return cachedUser;
		}
		else
		{
			cachedUserId = row[0];
			try
			{
				cachedUser = ServerContext.getUserManager().getUser(ServerContext.getUserAccessManager().getLastSegment(row[0]), "");
			}
			catch (Exception ex)
			{
				cachedUser = null;
				cachedUserId = "";
			}
		}
		return cachedUser;
	}

	/**
	 * Applies the same registration-time check as findBackupSet. It then reads the destination
	 * with id row[11] from the backup set named by row[9].
	 */
	public AbstractDestination findDestination(String[] row)
	{
		AbstractDestination d = null;
		User u = findUser(row);
		if (u != null)
		{
			Date backupTime = new Date(Long.parseLong(row[3]));
			Date registrationDate = new Date(u.getRegistrationDate());

			if (registrationDate.before(backupTime))
			{
				d = u.getBackupSet(row[9]).getDestinationSettings().getDestination(row[11]);
			}
		}
		return d;
	}
}
