package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.LevelLogger;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the hot uploads: it records what the <code>UploadContext</code> lists in the backup
 * set's change file. Written from the older forms of the class (HotUploadScanner,
 * HotUploadWatcher), with their logic on the v10 names. The v10 upload loop (upload, beginUpload,
 * endUpload and its hooks) is not in any form and is not here; uploader and backupSet are set by
 * it or by the subclasses.
 */
public class HotUploadTask
{
	public static final boolean DEBUG = DebugLog2.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.debug"));
	public static final boolean MOVE_DEBUG = DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.move.debug"));
	public static final boolean GEN_DELTA_DEBUG = DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.hotUpload.genDelta.debug"));

	protected AbstractCommandInfo commandInfo;
	protected BackupSetEvent logger;
	protected static String rootPath = "";
	protected BackupSet backupSet;
	protected BackupSetChangeFile fileMgr;
	protected boolean cancelled = false;
	protected UploadContext lister = null;
	protected HotUploader uploader;
	protected boolean isMove = false;
	protected HashMap<String, String> vmUuidMap = new HashMap<String, String>();

	public HotUploadTask(AbstractCommandInfo commandInfo, BackupSetChangeFile fileMgr, UploadContext lister, BackupSetEvent logger)
	{
		this.commandInfo = commandInfo;
		this.fileMgr = fileMgr;
		this.logger = logger;
		this.lister = lister;

		// An empty remote means move mode. Pending changes are flushed in that case, and committed
		// otherwise.
		isMove = this.fileMgr.isRemoteEmpty();

		if (isMove)
			this.fileMgr.flushPending();
		else
			this.fileMgr.commit();
	}

	protected String getReadingMessage()
	{
		return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", commandInfo.getLocale(),
				new Object[]{ObxResources.resources.getMessage("BS_START_READ_LOCAL_FILES", commandInfo.getLocale())});
	}

	public UploadContext getUploadSource()
	{
		return lister;
	}

	public UploadContext getContext()
	{
		return lister;
	}

	protected boolean supportsChangeToken()
	{
		return false;
	}

	// Returns an empty string when there is no data file, which turns off the change-token path
	// for that entry.
	protected String findChangeToken(String pathName, BackupFileLocal file)
	{
		BackupFile bf = this.fileMgr.getLastDataFile(pathName, "T");
		return bf != null ? bf.getChangeToken() : "";
	}

	protected void applyFile(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		fileMgr.addNew(bfl, entryIds);
	}

	protected void addFile(BackupFileLocal bfl, ArrayList<Integer> entryIds)
	{
		fileMgr.addFile(bfl, entryIds);
	}

	protected void syncFile(BackupFileLocal bfl, ArrayList<Integer> entryIds, BackupFile bfRemote)
	{
		fileMgr.update(bfl, entryIds, bfRemote);
	}

	/**
	 * Decides whether a file missing from the source is removed from the backup destination.
	 */
	protected boolean markDeleted(HotUploader uploader, BackupFileLocal bfVirtual, ArrayList<Integer> entryIds,
			boolean runFromRoot, BackupFileLocal bfRemote)
	{
		// A null entry reports success without recording a deletion.
		if (bfVirtual == null)
			return true;

		String sPath = bfVirtual.getFullPath();
		String sPathRemote = bfRemote.getFullPath();
		// Returning false keeps the remote entry and, through the recursion, all of its parents.
		if (this.fileMgr.shouldSkip(bfVirtual))
		{
			if (DEBUG)
				DebugLog2.printDebug("HotUploadTask", "markDeleted", "Skip deleting network drive when it is not available: " + sPath);
			return false;
		}
		if (lister.isSelectedSource(sPath, sPathRemote))
		{
			if (DEBUG)
				DebugLog2.printDebug("HotUploadTask", "markDeleted", "Skip deleting file in backup data: " + sPath);
			return false;
		}

		// UUID Replacement for VM Files/Folder
		if (uploader != null && sPath != null && "VMware Virtualization".equals(backupSet.getType()))
		{
			if ("VMFOLDER_NODE".equals(bfVirtual.getExtType()))
			{
				Map<String, String> virtualMap = ConfigEntry.parseSettings(bfVirtual.getFilePermission());
				String vmName = virtualMap.get("vmName");
				String uuid = virtualMap.get("uuid");

				// Records name to uuid the first time a uuid is seen. A 'T' status on the uuid keeps
				// the folder. HotUploader's filter status needs a file entry, so the uuid is
				// checked as a selected path.
				if (!this.vmUuidMap.containsValue(uuid))
				{
					this.vmUuidMap.put(vmName, uuid);
					if ('T' == uploader.getPathStatus(uuid))
						return false;
				}
			}
			else if ("VMFILE_NODE".equals(bfVirtual.getExtType()))
			{
				// The first path part is a VM name. It is swapped for its uuid, and the last part
				// is converted, before the filter check. A selected .vmdk is kept.
				String[] pathSplit = StringUtil.split(sPath.trim(), "/");
				if (this.vmUuidMap.containsKey(pathSplit[0]))
				{
					pathSplit[0] = this.vmUuidMap.get(pathSplit[0]);
					pathSplit[pathSplit.length - 1] = ConfigEntry.convertName(pathSplit[pathSplit.length - 1], "HotUploadTask.markDeleted", new LevelLogger());

					String filterPath = "";
					for (int i = 0; i < pathSplit.length; i++)
					{
						if (i > 0)
							filterPath += "/";
						filterPath += pathSplit[i];
					}
					if (filterPath.endsWith(".vmdk") && uploader.isSelected(filterPath))
						return false;
				}
			}
		}

		boolean result = true;

		// From root, a directory's remote children are removed first. If any child is kept, the
		// directory itself is not marked deleted. Recursive calls pass a null uploader, so the
		// VMware checks apply only at the top.
		if (runFromRoot && bfVirtual.isDir())
		{
			int iCounter = 0;
			var listBackupFiles = this.fileMgr.listFiles(sPath);
			try
			{
				while (listBackupFiles.hasNext())
				{
					if (this.cancelled)
						return false;

					BackupFile bf = listBackupFiles.next();
					entryIds.add(iCounter++);
					try
					{
						if (!markDeleted(null, new BackupFileLocal(bf), entryIds, runFromRoot, bfRemote))
							result = false;
					}
					finally
					{
						entryIds.remove(entryIds.size() - 1);
					}
				}
			}
			finally
			{
				listBackupFiles.refresh();
			}
		}

		// A cancel during the child walk means nothing is recorded as deleted.
		if (this.cancelled)
			return false;

		if (result)
			result = fileMgr.addDeleted(bfVirtual, entryIds);

		return result;
	}
}
