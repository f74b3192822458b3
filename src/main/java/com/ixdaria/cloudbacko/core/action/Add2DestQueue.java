/*
 * Takes one CDP change record and appends it to the change queue of every tracked backup set whose
 * selection covers the record's source or destination path. It returns early if the command is
 * interrupted. It also returns early for a rename that has a null path or whose two paths expand
 * to the same file. The rest runs while holding the command's lock, checking the size limit and
 * the selection per queue. interrupt does nothing, so the only stop is the interrupted check at
 * the start.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.ani.util.WinFileList$WinFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.backup.file.CdpQueue;
import com.ixdaria.obx.core.backup.file.CdpRecord;
import com.ixdaria.obx.core.backup.file.ICDPConstants;
import com.ixdaria.obx.core.backup.file.ICDPConstants.PathMatched;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

class Add2DestQueue implements Task2, Interruptible
{

	private CdpRecord change;
	final RunCDPCmd cmd;

	Add2DestQueue(RunCDPCmd cmd, CdpRecord change)
	{
		this.cmd = cmd;
		this.change = change;
	}

	@Override
	public void interrupt()
	{
	}

	@Override
	public void run()
	{
		// The flag is checked once, on entry. An interruption set later does not stop the queueing
		// loop.
		if (cmd.interrupted)
		{
			return;
		}

		if (ICDPConstants.DEBUG)
		{
			String sFromPath = change.getName();
			String sToPath = change.getData();
			byte byAction = change.getType();

			String sPattern = "[Add2DestQueue.run] sFromPath={0}, sToPath={1}, byAction={2}";
			String sAction;
			// Action codes 1 to 4 are named only for this debug message. Any other code prints
			// "Unknown".
			switch (byAction)
			{
				case 1:
				{
					sAction = "Added";
					break;
				}
				case 2:
				{
					sAction = "Removed";
					break;
				}
				case 3:
				{
					sAction = "Modified";
					break;
				}
				case 4:
				{
					sAction = "Renamed";
					break;
				}
				default:
				{
					sAction = "Unknown";
					break;
				}
			}

			String sMsg = MessageFormat.format(sPattern, sFromPath, sToPath, sAction);
			System.out.println(sMsg);
			cmd.logInfo(sMsg);
		}

		// For a rename (type 4), both paths are expanded with getLongPathName before comparing.
		// Two spellings of the same file therefore count as a no-op and are not queued.
		String sFromPath = change.getName();
		String sToPath = change.getData();
		// 4 = renamed
		if (4 == change.getType())
		{
			if (sToPath == null)
			{
				return;
			}

			if (sFromPath == null)
			{
				return;
			}

			String sShortFrom = RunCDPCmd.pathHelper.getLongPathName(sFromPath);
			File fFrom = new File(sShortFrom);

			String sShortTo = RunCDPCmd.pathHelper.getLongPathName(sToPath);
			File fTo = new File(sShortTo);

			if (fFrom.equals(fTo))
			{
				return;
			}
		}

		// Locking cmd serializes this walk over backupSetMap and its queues with other code
		// synchronized on the same command object.
		synchronized (cmd)
		{
			for (BackupSetTracker cur : cmd.backupSetMap.values())
			{
				BackupSet bs = cur.getBackupSet();
				// Unknown means not yet evaluated. The selection is computed at the first queue of
				// a set that gets past the size check, and is reused for that set's other queues.
				PathMatched bIn = PathMatched.Unknown;

				for (CdpQueue cq : cur.getChangedFiles().values())
				{
					try
					{
						FileCDPSettings cdpSettings = (FileCDPSettings) bs.getCdpSettings();

						long nMaxFileSize = cdpSettings.getMaxFileSize();
						// The limit only applies when it is non-negative and the source exists.
						// With a limit of 1000 and a 1500-byte file, only this queue is skipped,
						// by continue, before any selection check.
						if (nMaxFileSize >= 0 && RunCDPCmd.pathHelper.exists(sFromPath))
						{
							WinFileList$WinFile f = RunCDPCmd.pathHelper.getWinFile(sFromPath, true);

							if (f != null && f.isFile() && f.getSize() > nMaxFileSize)
							{
								continue;
							}

							// When the destination differs and exists, it must also be within the
							// limit, so moving to an oversized file is skipped too.
							if (!sFromPath.equals(sToPath) && RunCDPCmd.pathHelper.exists(sToPath))
							{
								WinFileList$WinFile ff = RunCDPCmd.pathHelper.getWinFile(sToPath, true);
								if (ff != null && ff.isFile() && ff.getSize() > nMaxFileSize)
								{
									continue;
								}
							}
						}

						List selectedSourceKeyList = bs.getSelectedSourceKeyList();
						List deselectedSourceKeyList = bs.getDeselectedSourceKeyList();

						// The CDP filters come first, then the set's effective filters. Together
						// they form one list passed to both isSelected and isPartial.
						List dbCdpFilterList = new ArrayList();
						for (FileCDPFilter fileFilter : cdpSettings.getFilterList())
						{
							dbCdpFilterList.add(fileFilter);
						}

						List<AbstractFilter> list = bs.getEffectiveFilterList();
						for (AbstractFilter fileFilter : list)
						{
							dbCdpFilterList.add(fileFilter);
						}

						if (bIn == PathMatched.Unknown)
						{
							// The source is tested first, and the destination only if the source
							// is not matched. A move into or out of the selected area is therefore
							// queued when either side matches.
							bIn = bs.isSelected(new FilePathWrapper(sFromPath), selectedSourceKeyList, deselectedSourceKeyList, dbCdpFilterList, SystemInfo.IS_WINDOWS) || bs.isPartial(sFromPath, selectedSourceKeyList, deselectedSourceKeyList, dbCdpFilterList) ? PathMatched.True : PathMatched.False;
							if (bIn != PathMatched.True)
							{
								bIn = bs.isSelected(new FilePathWrapper(sToPath), selectedSourceKeyList, deselectedSourceKeyList, dbCdpFilterList, SystemInfo.IS_WINDOWS) || bs.isPartial(sToPath, selectedSourceKeyList, deselectedSourceKeyList, dbCdpFilterList) ? PathMatched.True : PathMatched.False;
							}
						}

						if (bIn == PathMatched.True)
						{
							cq.append(change);
						}
					}
					catch (FileNotFoundException fne)
					{
						String sMsg = DebugLog.getExceptionDetail(fne);
						cmd.logError("Failed to add change file info to queue. Error: " + sMsg);
					}
					catch (BlockDBException bdbe)
					{
						String sMsg = DebugLog.getExceptionDetail(bdbe);
						cmd.logError("Failed to add change file info to queue. Error: " + sMsg);
					}
					catch (IOException ioe)
					{
						String sMsg = DebugLog.getExceptionDetail(ioe);
						cmd.logError("Failed to add change file info to queue. Error: " + sMsg);
					}
				}
			}
		}
	}
}
