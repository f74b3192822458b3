/*
 * Brings the backed-up copy of a Gmail account in line with the live mailbox during a hot upload.
 * The label tree is walked recursively first, matching stored entries to listed labels by name to
 * update, delete or add them. All Mail messages are then reconciled, either from a stored history
 * id (partial sync) or by merging the full message listing with the stored entries (full sync).
 * Every write carries an integer index path; listIndexes keeps the last index used under each
 * directory key, so a directory must be registered before its children are numbered. Each message
 * also has per-label link entries, which are added, updated or removed together with the message.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudPathUtil;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.google.workspace.WorkspacePathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailHelper;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabelUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailMessageUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailSyncCallback;
import com.ixdaria.afc.db.tmp.TableIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.cbs.SelectionManager;
import com.ixdaria.obx.core.JobContext;
import com.ixdaria.obx.core.backup.file.BackupFileManager;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupMgr.BackupFileLocalGmail;
import com.ixdaria.obx.core.backup.googleworkspace.GmailMailboxManager;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.google.api.services.gmail.model.Message;
import lombok.SneakyThrows;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GmailSyncManager extends BaseSyncManager implements GmailSyncCallback
{
	private final GmailMailboxManager gmailMgr;
    private final GmailHelper gmailHelper;
    private final String accountName;

	private final String allMailPath;
	/**
	 * Maps a directory key to the index path of its last-numbered child. nextIndex increments the
	 * last element in place and returns null for a key that was never registered.
	 */
	private final HashMap<String, ArrayList<Integer>> listIndexes;

	private boolean partialSync;
	/**
	 * Null when the effective filter list is null or empty. Otherwise it is true when any rule
	 * reports status 1 for the item, and a true result drops that item from the sync.
	 */
	private final Predicate<IFilterable> filter;

	public GmailSyncManager(JobContext jobCtx, BackupFileManager fileMgr, HotUploadContext backupSet, SelectionManager selectionMgr, String sourcePath, boolean isRollback)
	{
		super(jobCtx, fileMgr, backupSet, selectionMgr, sourcePath, isRollback);
		gmailMgr = getGmailMgr();
        this.gmailHelper = (GmailHelper) gmailMgr.getHelper();
        this.accountName = gmailMgr.getAccountName();
		allMailPath = accountName + "/All Mail";
		listIndexes = new HashMap<>();
		partialSync = false;
		List<AbstractFilter> filterList = backupSet.getBackupSet().getEffectiveFilterList();
		filter = (filterList == null || filterList.isEmpty()) ? null : (filterable) ->
		{
			for (AbstractFilter filterRule : filterList)
			{
				if (filterRule.getStatus(filterable, false) == 1)
				{
					return true;
				}
			}
			return false;
		};
	}

	public GmailMailboxManager getGmailMgr()
	{
		return (GmailMailboxManager) getContext().getManager();
	}

	@Override
	public void sync(SyncAction jobCtx, boolean doNothing)
	{
		// Root index path: the account folder's children become [1,1,1,1,1,n], while ensureAllMail
		// numbers All Mail under [1,1,1,1,0].
		ArrayList<Integer> query = new ArrayList<Integer>(Arrays.asList(1, 1, 1, 1, 1));
		syncFolder(accountName, query);
		// Runs after the label walk, so label directories already have listIndexes entries when
		// message links are numbered through nextIndex.
		ensureAllMail();
	}

	private void syncFolder(String path, ArrayList<Integer> parentPrefix)
	{
		String msgDirPath = CloudPathUtil.toKey(path);
		// Registers this folder so its children get [prefix..., 1], [prefix..., 2], and so on; for
		// example, prefix [1,1,1,1,1] is stored as [1,1,1,1,1,0].
		listIndexes.put(msgDirPath, appendIndex(parentPrefix));

		BackupFileIterator iter = fileMgr.listFiles(path, true, false);
		HashMap<String, BackupFileLocal> msgMap = gmailMgr.listFolder(path);
		// Labels the filter rejects are dropped from the live map, so their stored entries fall
		// through to the delete branch below.
		if (filter != null)
		{
			msgMap.entrySet().removeIf(e -> filter.test(e.getValue()));
		}

		// Let caller process All Mail inbox
		msgMap.remove("All Mail");

		// Stored entries found by name in the live map are updated, and recursed into when the
		// label has sub-labels; the rest are deleted. Matched names are removed from msgMap, so
		// only new labels remain after the loop.
		while (iter.hasNext())
		{
			BackupFileLocal link = new BackupFileLocal(iter.next());
			String linkName = link.getName();
			if ("All Mail".equals(linkName))
			{
				continue;
			}
			BackupFileLocal newLink = msgMap.remove(linkName);
			// An index is used for every stored entry, whether kept or deleted, so numbering
			// follows the stored order.
			ArrayList<Integer> msgQuery = nextIndex(msgDirPath);
			if (newLink != null)
			{
				updateEntry(newLink, msgQuery, link);
				listIndexes.put(CloudPathUtil.toKey(link.getFullPath()), appendIndex(msgQuery));
				String linkPath = link.getFullPath();
				if (GmailLabelUtil.hasSubLabels(WorkspacePathUtil.getLabelName(linkPath)))
				{
					syncFolder(linkPath, msgQuery);
				}
			}
			else
			{
				applyAction(deleteAction, link, msgQuery, true, link);
			}
		}

		// Labels left in the map are new to the backup and are numbered after all existing ones.
		for (BackupFileLocal newLink : msgMap.values())
		{
			ArrayList<Integer> msgQuery = nextIndex(msgDirPath);
			addEntry(newLink, msgQuery);
			String linkPath = newLink.getFullPath();
			// Here the key comes from the full path, as in the loop above. nextIndex must be
			// called with the same form for the label to be found.
			String linkName = CloudPathUtil.toKey(linkPath);
			listIndexes.put(linkName, appendIndex(msgQuery));
			if (GmailLabelUtil.hasSubLabels(WorkspacePathUtil.getLabelName(linkPath)))
			{
				syncFolder(linkPath, msgQuery);
			}
		}
	}

	@SneakyThrows
	private void ensureAllMail()
	{
		ArrayList<Integer> query;
		// Ensure that the "All Mail" directory always has a change token
		{
			// All Mail itself is written at [1,1,1,1,0].
			query = new ArrayList<Integer>(Arrays.asList(1, 1, 1, 1, 0));
			BigInteger historyId = null;
			// A missing All Mail entry is created from the live listing and read back. historyId
			// then stays null, so a full sync follows.
			BackupFileLocal allMail = findLocalByPath(allMailPath);
			if (allMail == null)
			{
				BackupFileLocal newAllMail = (BackupFileLocal) gmailMgr.listFolder(accountName).get("All Mail");
				if (newAllMail == null)
				{
					throw new Exception("bflNewAllMail is null");
				}
				newAllMail.setRunTaskDirectly(true);
				addEntry(newAllMail, query);
				allMail = findLocalByPath(allMailPath);
				if (allMail == null)
				{
					throw new Exception("bflAllMail is null");
				}
			}
			else
			{
				// get history id from allMail's changeToken
				historyId = getHistoryId2(allMail);
			}

			// Base for message indexes. fullSync increments the last element before each step, so
			// the first message gets [1,1,1,1,0,1].
			query = new ArrayList<>(Arrays.asList(1, 1, 1, 1, 0, 0));
			BigInteger newHistoryId = null;
			if (historyId != null)
			{
				newHistoryId = partialSync(historyId, query);
			}
			// Covers both the no-token case and partialSync returning null when loadHistory yields
			// no new id.
			if (newHistoryId == null)
			{
				newHistoryId = fullSync(historyId, query);
			}
			// replace old change token and update fileMgr
			String changeToken = newHistoryId != null ? newHistoryId.toString() : "";
			// The entry is rewritten only when the token actually changed.
			if (!StringUtil.isEqual(allMail.getChangeToken(), changeToken))
			{
				allMail.setChangeToken(changeToken);
				fileMgr.updateFile(allMail, new ArrayList<>(Arrays.asList(1, 1, 1, 1, 0)));
			}
		}
	}

	/**
	 * Return changeToken as historyId from the All Mail entry.
	 *
	 * @param allMail All Mail in the account
	 * @throws CloudException if an invalid change token is found
	 */
	private BigInteger getHistoryId2(BackupFileLocal allMail) throws CloudException
	{
		// Unsupported or empty tokens give null, which leads to a full sync; only a non-numeric
		// token throws.
		if (!isChangeTokenSupported())
		{
			return null;
		}
		String changeToken = allMail.getChangeToken();
		if (changeToken == null || changeToken.isEmpty())
		{
			return null;
		}
		try
		{
			return new BigInteger(changeToken);
		}
		catch (NumberFormatException e1)
		{
			throw new CloudException("Invalid change token: " + changeToken);
		}
	}

	/**
	 * Merges two name-ordered streams, the live messages and the stored All Mail entries. Equal
	 * names are synced, a name found only live is added, and a name found only in storage is
	 * deleted along with its label links. Returns the history id of the last live message, or the
	 * passed-in id when there are none.
	 */
	private BigInteger fullSync(BigInteger historyId, ArrayList<Integer> query)
	{
		logger.info("Full sync '" + accountName + "'");

		partialSync = false;
		Iterator iter = gmailMgr.iterateMessages();

		BackupFileIterator fileIter = fileMgr.listFiles(allMailPath, false, true);
		BackupFileLocal message = null;
		BackupFileLocal link = null;
		while (iter.hasNext() || fileIter.hasNext())
		{
			// An index is used on every step, including steps that only delete.
			query.set(query.size() - 1, query.get(query.size() - 1) + 1);
			// Skips filtered-out messages. The history id is still taken from the last live
			// message even when the filter then drops it.
			while (message == null && iter.hasNext())
			{
				message = (BackupFileLocal) iter.next();
				if (!iter.hasNext())
				{
					historyId = getMessage2(message).getHistoryId();
				}
				if (removeFilteredLabels(message))
				{
					message = null;
				}
			}
			if (link == null && fileIter.hasNext())
			{
				link = new BackupFileLocal(fileIter.next());
			}
			if (message == null && link == null)
			{
				break;
			}
			// A missing side sorts last: with no stored link the message is new (-1), and with no
			// message the link is stale (1). For example, message "b" against link "a" gives a
			// positive value, so "a" is deleted and "b" waits for the next pass.
			int cmp;
			if (link == null)
			{
				cmp = -1;
			}
			else if (message == null)
			{
				cmp = 1;
			}
			else
			{
				cmp = StringUtil.compareTo(message.getName(), link.getName());
			}
			if (cmp == 0)
			{
				syncLabelledMessage(message, query, link);
				message = null;
				link = null;
			}
			else if (cmp < 0)
			{
				addNewMessage(message, query);
				message = null;
			}
			else
			{
				syncMessageLinks(link, query, deleteAction);
				link = null;
			}
		}
		return historyId;
	}

	/**
	 * Applies only the changes loadHistory reports since historyId, each with its own index path
	 * from getDirIdx. Returns null without applying anything when loadHistory returns null, so the
	 * caller falls back to a full sync.
	 */
	private BigInteger partialSync(BigInteger historyId, ArrayList<Integer> query)
	{
		logger.info("Partial sync '" + accountName + "' with history id '" + historyId + "'");

		partialSync = true;
		BigInteger newHistoryId;
		// The temporary table is dropped in the outer finally and its iterator released in the
		// inner one, whatever path is taken.
		TemporaryTable messages = gmailMgr.getTableFactory().createTable(BackupFileLocal.class);
		try
		{
			newHistoryId = gmailMgr.loadHistory(messages, historyId, query);
			if (newHistoryId == null)
			{
				return newHistoryId;
			}
			TableIterator iter = messages.openIterator();
			try
			{
				while (iter.hasNext())
				{
					BackupFileLocal message = (BackupFileLocal) iter.next();
					String changeType = message.getChangeType();
					if (ChangeType2.CREATED.name().equals(changeType))
					{
						if (removeFilteredLabels(message))
						{
							continue;
						}
						addNewMessage(message, message.getDirIdx());
					}
					else
					{
						// Non-create changes only affect messages already in the backup. An update
						// whose message the filter drops entirely takes the delete path with its
						// links.
						BackupFileLocal link = findLocalByPath(message.getFullPath());
						if (link == null)
						{
							continue;
						}
						if (ChangeType2.UPDATED.name().equals(changeType) &&
							!removeFilteredLabels(message))
						{
							syncLabelledMessage(message, message.getDirIdx(), link);
						}
						else
						{
							syncMessageLinks(link, message.getDirIdx(), deleteAction);
						}
					}
				}
			}
			finally
			{
				iter.release();
			}
		}
		finally
		{
			messages.drop();
		}
		return newHistoryId;
	}

	/**
	 * Updates a stored message from its live copy. When the comma-separated label ids differ,
	 * links under removed labels are deleted and links under added labels are created. For
	 * example, stored "A,B" with live links {B,C} leaves oldLabels {A} to delete and newLinks {C}
	 * to add, and B is untouched.
	 */
	private void syncLabelledMessage(BackupFileLocal message, ArrayList<Integer> query, BackupFileLocal link)
	{
		String labelIds = link.getListID();
		if (!message.getListID().equals(labelIds))
		{
			HashSet<String> oldLabels = new HashSet<>();
			if (labelIds != null && !labelIds.isEmpty())
			{
				oldLabels.addAll(Arrays.asList(StringUtil.split(labelIds, ",")));
			}
			// Copy taken before oldLabels is trimmed; it strips unchanged labels out of newLinks.
			HashSet<String> newLabels = new HashSet<>(oldLabels);

			Message msg = getMessage2(message);

			// create new links and delete unused links
			HashMap<String, BackupFileLocal> newLinks = gmailMgr.getLabelLinks(msg);
			// With no link map, the message entry itself is not updated either.
			if (newLinks == null)
			{
				return;
			}

			// remove unused label
			oldLabels.removeAll(newLinks.keySet());
			// remove unchanged label
			newLinks.keySet().removeAll(newLabels);

			for (String oldLabel : oldLabels)
			{
				if (!gmailHelper.isSyncableLabel(oldLabel))
				{
					continue;
				}
				ArrayList<Integer> msgQuery = nextIndex(oldLabel);
				BackupFileLocal bfl =
					findLocalByPath(String.join("/", accountName,
						gmailHelper.getLabelPath(oldLabel), link.getName()));
				if (bfl == null)
				{
					continue;
				}
				applyAction(deleteAction, bfl, msgQuery, false, bfl);
			}
			for (Map.Entry<String, BackupFileLocal> entry : newLinks.entrySet())
			{
				ArrayList<Integer> msgQuery = nextIndex(entry.getKey());
				addEntry(entry.getValue(), msgQuery);
			}
		}
		// Carries the stored entry's site id onto the live entry before updating.
		message.setSiteID(link.getSiteID());
		updateEntry(message, query, link);

	}

	/**
	 * Adds the message under All Mail, then one link entry per returned label, each numbered from
	 * that label's own counter.
	 */
	private void addNewMessage(BackupFileLocal message, ArrayList<Integer> query)
	{
		addEntry(message, query);
		Message msg = getMessage2(message);
		HashMap<String, BackupFileLocal> links = gmailMgr.getLabelLinks(msg);
		if (links == null)
		{
			return;
		}
		for (Map.Entry<String, BackupFileLocal> entry : links.entrySet())
		{
			ArrayList<Integer> msgQuery = nextIndex(entry.getKey());
			addEntry(entry.getValue(), msgQuery);
		}
	}

	/**
	 * Turns an add into an update when an entry already exists at the same full path, so adding
	 * the same path twice does not create a second entry.
	 */
	@Override
	public void addEntry(BackupFileLocal entry, ArrayList<Integer> query)
	{
		BackupFileLocal link = findLocalByPath(entry.getFullPath());
		if (link == null)
		{
			super.addEntry(entry, query);
		}
		else
		{
			updateEntry(entry, query, link);
		}
	}

	/**
	 * Applies the action to each label link of a stored message first, then to the message itself.
	 * Labels without a registered index or a stored link are skipped, and an empty label list
	 * affects only the message.
	 */
	private void syncMessageLinks(BackupFileLocal message, ArrayList<Integer> query, SyncAction jobCtx)
	{
		String labelIds = message.getListID();
		if (!labelIds.isEmpty())
		{
			String[] labels = StringUtil.split(labelIds, ",");
			for (String labelId : labels)
			{
				ArrayList<Integer> newQuery = nextIndex(labelId);
				if (newQuery != null)
				{
					BackupFileLocal link =
						findLocalByPath(String.join("/", accountName,
							gmailHelper.getLabelPath(labelId), message.getName()));
					if (link == null)
					{
						continue;
					}
					applyAction(jobCtx, link, newQuery, false, link);
				}
			}
		}
		applyAction(jobCtx, message, query, false, message);
	}

	// Helper functions

	private ArrayList<Integer> appendIndex(ArrayList<Integer> query)
	{
		ArrayList<Integer> newQuery = new ArrayList<Integer>(query);
		newQuery.add(0);
		return newQuery;
	}

	/**
	 * Increments the stored counter in place and returns a copy of it. For example, a stored
	 * [1,1,1,1,1,2] becomes [1,1,1,1,1,3], and that value is returned.
	 */
	private ArrayList<Integer> nextIndex(String relPath)
	{
		ArrayList<Integer> query = listIndexes.get(relPath);
		if (query == null)
		{
			return null;
		}
		int index = query.get(query.size() - 1);
		listIndexes.get(relPath).set(query.size() - 1, index + 1);
		return new ArrayList<Integer>(listIndexes.get(relPath));
	}

	private BackupFileLocal findLocalByPath(String fullPath)
	{
		// Matches on full path alone through a probe object, and wraps any hit in a new
		// BackupFileLocal.
		BackupFileLocal refBFL = new BackupFileLocal();
		refBFL.setFullPath(fullPath);
		BackupFile bf = fileMgr.findFile(refBFL);
		return bf != null ? new BackupFileLocal(bf) : null;
	}

	private BackupFileLocalGmail asGmailBfl(BackupFileLocal m)
	{
		if (!(m instanceof BackupFileLocalGmail))
		{
			throw new IllegalArgumentException("BackupFileLocal is not instance of " +
				"BackupFileLocalGmail");
		}
		return (BackupFileLocalGmail) m;
	}

	/**
	 * Throws a checked exception without declaring it when the entry holds no message; asGmailBfl
	 * throws first for entries of another type.
	 */
	@SneakyThrows
	private Message getMessage2(BackupFileLocal message)
	{
		Message msg = asGmailBfl(message).getMessage();
		if (msg == null)
		{
			throw new Exception("Message is null");
		}
		return msg;
	}

	private void setMessage2(BackupFileLocal message, Message msg)
	{
		asGmailBfl(message).setMessage(msg);
	}

	/**
	 * Label links are computed once and cached on the entry, so later calls return the same map.
	 */
	private HashMap<String, BackupFileLocal> getLocalMsgLinkBfl(BackupFileLocal message)
	{
		BackupFileLocalGmail gmailBfl = asGmailBfl(message);
		HashMap<String, BackupFileLocal> localMsgLink = gmailBfl.getLocalMsgLinkBfl();
		if (localMsgLink == null)
		{
			Message msg = getMessage2(message);
			localMsgLink = gmailMgr.getLabelLinks(msg);
			gmailBfl.setLocalMsgLinkBfl(localMsgLink);
		}
		return localMsgLink;
	}

	/**
	 * Returns true when the message should be dropped, either because the filter rejects the
	 * message or because it rejects every label link. When only some links are rejected, the label
	 * ids and list id are rewritten to the kept labels and false is returned.
	 */
	private boolean removeFilteredLabels(BackupFileLocal message)
	{
		if (filter == null)
		{
			return false;
		}
		if (filter.test(message))
		{
			// If the message file itself is filtered out, let caller delete all
			// links to that file.
			return true;
		}
		Message msg = getMessage2(message);

		HashMap<String, BackupFileLocal> links = getLocalMsgLinkBfl(message);
		if (links == null || links.isEmpty())
		{
			return false;
		}

		// remove filtered label in message
		if (!links.entrySet().removeIf(e -> filter.test(e.getValue())))
		{
			return false;
		}

		List<String> labelIds = new ArrayList<>(links.keySet());
		msg.setLabelIds(labelIds);
		setMessage2(message, msg);
		message.setListID(GmailMessageUtil.getListId(msg));
		return labelIds.isEmpty();
	}

}
