/*
 * Tracks one tablespace through a backup. The first item to start puts the tablespace into backup
 * mode. The mode ends once every registered item has been closed the required number of times with
 * distinct stream keys, or when a call with a null item forces it. Items are registered by path,
 * each with its own key list. startBackup and onItemBackedUp are synchronized, so streams closing
 * on different threads share that state safely. A failure to start is kept and rethrown to every
 * later caller.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.tiberodb.Logger;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@SuppressWarnings("all")
public class TablespaceBackupLock extends TiberoTablespace
{
	private volatile boolean started = false;
	private volatile Exception failure = null;
	private volatile boolean locked = false;
	/**
	 * Number of distinct close keys each item needs before the tablespace is released; the session
	 * creates its locks with 1.
	 */
	private int threshold;
	private final Map<String, LinkedList<Object>> pendingItems = new HashMap();

	protected TablespaceBackupLock(TiberoTablespace pTb, int pThreshold)
	{
		// Copies the identity and online flag of the given tablespace, so the lock can be passed
		// wherever that tablespace is expected.
		super(pTb.getParentId(), pTb.getId(), pTb.getName(), pTb.getType(), pTb.isOnline());
		this.threshold = pThreshold;
	}

	public void registerItem(TiberoBackupItem pItem)
	{
		this.pendingItems.put(pItem.getPath(), new LinkedList());
		pItem.setLock(this);
	}

	public synchronized void startBackup(TiberoDatabase pDb) throws Exception
	{
		// A remembered failure is rethrown, so every item of a tablespace that could not enter
		// backup mode fails the same way rather than retrying.
		if (this.failure != null) {
			throw this.failure;
		}
		if (this.started) {
			return;
		}
		this.started = true;
		// An offline tablespace is marked started but never put into backup mode, so locked stays
		// false and the release step later returns without touching the database.
		if (!isOnline()) {
			return;
		}
		Logger logger = pDb.getLogger();
		try {
			logger.log(ObcRes.resources.getMessage("ORA_BEGIN_BACKING_UP_TABLESPACE", getName()));
			if (pDb.beginTablespaceBackup(this)) {
				// locked is set only when the database reports that the mode was entered; the
				// release step checks it before ending the mode.
				this.locked = true;
			}
		} catch (Throwable e) {
			String message = e.getMessage();
			if ((message == null) || ("".equals(message))) {
				message = DebugLog.getExceptionDetail(e);
			}
			message = ObxResources.resources.getMessage("MSG_WITH_REASON",
					ObcRes.resources.getMessage("ORA_BACKUP_SKIP_TABLESPACE", getName()), message);

			this.failure = new Exception(message);
			throw this.failure;
		}
	}

	public synchronized void onItemBackedUp(TiberoDatabase pDb, TiberoBackupItem pItem, Object pKey)
	{
		// A null item, as unlockAll passes, skips the counting and goes straight to release.
		if (pItem != null) {
			LinkedList keys = (LinkedList) this.pendingItems.get(pItem.getPath());
			// An unknown path or an already counted key returns early, so closing the same stream
			// twice counts once. With threshold 1 and items A and B, closing A's stream gives A
			// one key while B has none, so the call returns. Closing B's stream then finds both at
			// 1, and the tablespace is released.
			if ((keys != null) && (!keys.contains(pKey))) {
				keys.add(pKey);
			} else {
				return;
			}

			// the tablespace stays locked until every item has been closed often enough
			for (LinkedList itemKeys : this.pendingItems.values()) {
				if (itemKeys.size() < this.threshold)
					return;
			}
		}
		// After clearing, any later call with an item finds no key list and returns early, so the
		// mode is ended at most once per set of registrations.
		this.pendingItems.clear();

		if (!this.locked) {
			return;
		}
		Logger logger = pDb.getLogger();
		try {
			logger.log(ObcRes.resources.getMessage("ORA_END_BACKING_UP_TABLESPACE", getName()));
			pDb.endTablespaceBackup(this);
			this.locked = false;
		} catch (Throwable e) {
			String message = e.getMessage();
			if ((message == null) || ("".equals(message))) {
				message = DebugLog.getExceptionDetail(e);
			}
			logger.log(ObxResources.resources.getMessage("MSG_WITH_REASON",
					"Fail to unlock tablespace ' " + getName() + "'", message));
		}
	}
}
