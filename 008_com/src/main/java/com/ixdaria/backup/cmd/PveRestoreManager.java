/*
 * Manages Proxmox restore controls. registerRestoreFiles creates one PveQemuRestoreControl per VM
 * id and one per-disk task per claimed disk, indexing them by VM id and by backup file path.
 * getRandomAccessWriter hands out the outputs that ProxmoxRawWriter writes through, and the QMP
 * managers it creates are QmpRestoreManager instances tied to this manager's instance key.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.RandomAccessOutput;
import com.ixdaria.afc.pve.api.PveApiStorage;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PveRestoreManager extends PveManagerBase
{
	public PveRestoreManager(ControlManagerBase global, File workDir, File sourceFile, String pid) throws Exception
	{
		super(global, workDir, sourceFile, pid);
	}

	@Override
	protected String getLogName()
	{
		return "PveRestoreControlManager";
	}

	protected QmpRestoreManager newRestoreTask(SshManager tm, boolean flag, int tag)
	{
		return new QmpRestoreManager(tm, flag, tag, instanceKey);
	}

	public void registerRestoreFiles(PveRestoreQemuInfo vmInfo, Map<String, PveApiStorage> apiMap, List<PveRestoreEntry> fileList, List<RunDirectDisk> diskList)
	{
		// Locking itemsByIndex makes the duplicate check and the inserts atomic against concurrent
		// registrations.
		synchronized (itemsByIndex)
		{
			// A VM that is already registered is left as it is and adds nothing to fileList or
			// diskList.
			if (itemsByIndex.containsKey(vmInfo.getVmId()))
				return;

			List<RunDirectDisk> claimedDisks = new LinkedList<>();
			for (RunDirectDisk disk : vmInfo.getDisks().values())
			{
				// Prepared disks are skipped. An EFI disk with a mount point goes to diskList
				// instead of getting a task, while an EFI disk without one is claimed like any
				// other disk. Example: one prepared disk, one mounted EFI disk and two data disks
				// give two claimed disks and a child count of 2.
				if (disk.isPrepared()) continue;
				
				if (disk.isEfiDisk())
				{
					String efiPath = disk.getMountPoint();
					if (efiPath != null)
					{
						logger.log(this, getLogName(), 0, efiPath);

						if (diskList != null)
						{
							diskList.add(disk);
						}
						continue;
					}
				}

				claimedDisks.add(disk);
			}

			PveQemuRestoreControl vm = new PveQemuRestoreControl(logger, this, vmInfo, claimedDisks.size(), apiMap, hostId);

			itemsByIndex.put(vmInfo.getVmId(), vm);

			for (RunDirectDisk rdd : claimedDisks)
			{
				PveRestoreControlQemuDisk task = new PveRestoreControlQemuDisk(logger, 1, this, vm, rdd.diskName);
				// Keyed by the backup file's full path, the same value PveRestoreEntry.getText
				// returns.
				itemsByName.put(rdd.backupFile.getFullPath(), task);

				if (fileList != null)
				{
					fileList.add(new PveRestoreEntry(rdd.backupFile, task));
				}
			}
		}
	}

	public RandomAccessOutput getRandomAccessWriter(String path)
	{
		return managerFactory.getWriter(path);
	}

	@Override
	protected QmpClient createQmpManager(SshManager sshManager, boolean b, int i)
	{
		return newRestoreTask(sshManager, b, i);
	}

}
