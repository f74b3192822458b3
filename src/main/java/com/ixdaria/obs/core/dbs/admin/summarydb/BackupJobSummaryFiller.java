/*
 * Walks a list of backup job summary rows and, before handing each one out, fills in details from
 * the owner's stored user settings: the backup set name, a destination ID found through an
 * existing PDF report, or a destination name. getName advances the shared iterator, stores the
 * finished row in current and returns true; when the list is used up it sets current to null and
 * returns false. Rows whose lookup throws anything other than UserNotFoundException are logged and
 * skipped, so callers may see fewer rows than the list held.
 */
package com.ixdaria.obs.core.dbs.admin.summarydb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.obs.access.user.report.DownloadPdf;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.PrefetchIterator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class BackupJobSummaryFiller extends PrefetchIterator<BackupJobSummary$Row>
{

	public BackupJobSummaryFiller(List<BackupJobSummary$Row> lsiData)
	{
		super(lsiData);
	}

	@Override
	protected boolean getName()
	{
		// Looping instead of reading one row means a row that fails can be skipped and the next
		// one tried within the same call.
		while (iterator.hasNext())
		{
			BackupJobSummary$Row nextRow = iterator.next();
			try
			{
				User oUser = ServerConfig.removeUnsafeUserXmlValues().loadUser(nextRow.getLoginName(), ""); // getUser -> loadUser: the look-up that declares the UserNotFoundException caught below
				BackupSet oBackupSet = oUser.getBackupSet(nextRow.getBackupSet());
				// If the backup set is no longer on the user, the row is returned as stored.
				if (oBackupSet != null)
				{
					// From here on, a null destination ID throws at the length() check, so that
					// row is logged and skipped.
					nextRow.setBackupSetName(oBackupSet.getName());
					
					// Rows without a destination ID take the ID of the destination that has a PDF report for this job
					if (nextRow.getDestinationID().length() == 0 && nextRow.isReportGenerated() == true) {
						// Every destination is checked and the loop never exits early, so when
						// more than one has a PDF file, the last one in the list wins.
						for (Iterator it = oBackupSet.getDestinationSettings().getDestinationList().iterator(); it.hasNext(); ) {
							AbstractDestination dest = (AbstractDestination) it.next();
							String destinationId = dest.getID();
							
							File file = DownloadPdf.getPdfFile(oUser.getID(), oBackupSet.getID(), nextRow.getBackupJob(), destinationId, "Backup");
							
							if(file != null && FileUtil.exists(file)) {
								nextRow.setDestinationID(destinationId);
							}
						}
					} else {
						
						AbstractDestination dest = oBackupSet.getDestinationSettings().getDestination(nextRow.getDestinationID());
						// The destination name is filled only when the row does not match the run
						// version for the set's mobile type and the ID resolves to a destination.
						if (!nextRow.matchesRunVersion(oBackupSet.isMobileType())  && dest != null)
						{
							nextRow.setDestinationName(ServerConfig.removeUnsafeUserXmlValues().getDestinationName(dest));
						}
						
					}
					
				}
			}
			catch (UserNotFoundException e)
			{
				// deleted user: the row is returned without further details
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().log("Error when get next backup job summary: Login name = '"
								+ nextRow.getLoginName() + "', BSet ID = '" + nextRow.getBackupSet() + "', Backup Job ID = '"
								+ nextRow.getBackupJob() + "', Destination ID = '" + nextRow.getDestinationID(), nextRow.getLoginName(), "",
						SystemLog.Type.EmailReportInfo);
				// Skips only this row; the while loop goes on to the next one.
				continue;
			}
			this.current = nextRow;
			return true;
		}
		this.current = null;
		return false;
	}
}
