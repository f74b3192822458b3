/*
 * Syncs an Exchange Online mailbox backup from change-token delta feeds on top of
 * ChangeTokenSyncManager. It decides per folder whether the delta feed is used, turns each
 * reported change into putFile or markDeleted on the backup, and then stores or clears the
 * folder's change token. The isRollback constructor flag drives isEnabled, which makes
 * shouldCheckPath return false for folders with a selected child.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.cbs.SelectionManager;
import com.ixdaria.obx.core.JobContext;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.core.backup.office365.ExchangePathUtil;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

public class Office365SyncManager extends ChangeTokenSyncManager
{
	protected ExchangeOnlineManager exchangeManager;
	private final boolean enabled;

	public Office365SyncManager(JobContext jobCtx, BackupFileManager fileMgr, HotUploadContext backupSet, SelectionManager selectionMgr, String sourcePath, ExchangeOnlineManager exchangeManager, boolean isRollback)
	{
		super(jobCtx, fileMgr, backupSet, selectionMgr, sourcePath, 3);
		fileMgr.prepare();
		this.exchangeManager = exchangeManager;
		this.enabled = isRollback;
	}

	@Override
	protected boolean useDeltaFeed(int backupType, int type, DirNode parent)
	{
		if (parent != null && ExchangePathUtil.isNestedItemPath(parent.entry.getFullPath()))
		{
			if (ExchangePathUtil.isDeepNestedItemPath(parent.entry.getFullPath()))
				return backupType >= 5;
			return backupType >= 4;
		}
		if (exchangeManager.getSettings().isSharedItemEnabled() && parent != null && ExchangePathUtil.isSharedItemPath(parent.entry.getFullPath()))
			return backupType >= 4;
		if (backupType >= 2 && exchangeManager.getRootPath().equals(sourcePath)
			&& parent != null && (exchangeManager.isSystemFolder(new Office365Path(parent.entry.getFilePath()), true)
			|| exchangeManager.isHiddenFolder(new Office365Path(parent.entry.getFilePath()), false)))
			return true;
		return super.useDeltaFeed(backupType, type, parent);
	}

	@Override
	protected boolean applyChange(BackupFileLocal refBFL, ArrayList<Integer> query)
	{
		if (refBFL.getChangeType().equals(ChangeType2.DELETED.name()))
		{
			BackupFile bf = fileMgr.lookupFile(refBFL.getFullPath(), refBFL.getType());
			if (bf == null)
			{
				// not in backup set, ignore
				return true;
			}

			BackupFileLocal deletedBfl = new BackupFileLocal(bf);

			// file deleted, create deleted entry in backup set
			fileMgr.markDeleted(deletedBfl, query);
			return true;
		}
		else if (refBFL.getChangeType().equals(ChangeType2.CREATED.name()) ||
			refBFL.getChangeType().equals(ChangeType2.UPDATED.name()))
		{
			// file exists, create entry in backup set
			fileMgr.putFile(refBFL, query);
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	protected void updateChangeToken(BackupFileLocal dirBFL, ArrayList<Integer> query, ChangeNode changeNode, String rawPriToken)
	{
		try
		{
			if (stopped)
				return;
			// verify that the change token can still be used
			if (!agent.isTokenValid(dirBFL, true, true, true))
			{
				if (rawPriToken != null && !"".equals(rawPriToken))
				{
					// clear changeToken
					dirBFL.setChangeToken("");
					fileMgr.updateFile(dirBFL, query);
				}
				return;
			}
			String newChangeToken = getChangeToken(changeNode);
			if (newChangeToken == null || "".equals(newChangeToken) ||
				(rawPriToken != null && rawPriToken.equals(newChangeToken)))
			{
				return;
			}
			// update change token
			dirBFL.setChangeToken(newChangeToken);
			fileMgr.updateFile(dirBFL, query);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	protected boolean isTokenReset(ChangeNode changeNode)
	{
		if (!(changeNode.getDetails() instanceof ChangeDetails))
		{
			return false;
		}
		ChangeDetails changeDetails = (ChangeDetails)changeNode.getDetails();
		return changeDetails.isReset();
	}

	@Override
	protected boolean shouldCompare(BackupFileLocal refBFL, BackupFileLocal link)
	{
		if (refBFL == null || link == null)
		{
			return false;
		}
		if (!refBFL.isDir() && !link.isDir())
		{
			return true;
		}
		Office365Path file = new Office365Path(refBFL.getFullPath());
		if (!exchangeManager.isContainer(file, false))
		{
			return true;
		}
		return exchangeManager.isComparable(file, false);
	}

	/**
	 * Null for detail types other than ChangeDetails, which updateChangeToken treats as having no
	 * token to store.
	 */
	protected String getChangeToken(ChangeNode changeNode)
	{
		if (!(changeNode.getDetails() instanceof ChangeDetails))
		{
			return null;
		}
		ChangeDetails changeDetails = (ChangeDetails)changeNode.getDetails();
		return changeDetails.getChangeToken();
	}

	@Override
	protected boolean isChangeTokenSupported()
	{
		return ((ChangeTokenAgent) agent).supportsChangeToken();
	}

	@Override
	protected boolean isEnabled()
	{
		return enabled;
	}

	@Override
	protected boolean shouldCheckPath(String path)
	{
		if (isEnabled() && path != null && !path.isEmpty())
		{
			for (String selectedPath : this.selectionMgr.getSelectedSourceList())
			{
				if (selectedPath.startsWith(path + exchangeManager.getPathSeparator()))
				{
					// a child of this directory is selected
					return false;
				}
			}
		}
		return super.shouldCheckPath(path);
	}
}
