/*
 * Mirrors a Gmail-style mailbox into the backup store in two passes run by syncFiles. syncFolder
 * walks the folder tree from the root and pairs each scanned entry with a listed child by name,
 * recursing into user and category folders and skipping "All Mail". updateChangeToken then brings
 * the messages under "All Mail" up to date, replaying changes since the stored token through
 * applyChanges or else doing a full name-ordered merge in fetchChanges, and saves the resulting
 * token on the "All Mail" entry. The message pass looks up by label id the counters that the
 * folder walk registers in counterMap, so the walk must come first; an id that was never
 * registered yields a null counter.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.BackupContext;
import com.ixdaria.cloud.BackupException;
import com.ixdaria.cloud.CloudEntry;
import com.ixdaria.cloud.CloudException;
import com.ixdaria.cloud.CloudStorage;
import com.ixdaria.cloud.CacheConfig;
import com.ixdaria.cloud.EntryIterator;
import com.ixdaria.cloud.EntryState;
import com.ixdaria.cloud.ErrorReason;
import com.ixdaria.cloud.FileSystemConfig;
import com.ixdaria.cloud.GmailFolder;
import com.ixdaria.cloud.GmailManager;
import com.ixdaria.cloud.GmailMessageEntry;
import com.ixdaria.cloud.GmailPaths;
import com.ixdaria.cloud.GoogleWorkspacePaths;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloud.RateLimitRetryHandler;
import com.ixdaria.cloud.SyncContext;
import com.ixdaria.obx.core.backup.file.FileStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class IncrementalFolderSync extends FileSyncTask
{
    /**
     * Field initializers run after the base constructor returns, so getSession() must already have
     * a session by then, and the fields below depend on each other in declaration order.
     */
    private GmailFolder manager = getSessionManager();
    private GmailManager folderResolver = (GmailManager) manager.getGmailManager();
    private final String rootPath = manager.getRootPath();

    // The path of 'All Mail' folder under the root path
    private final String allMailPath = rootPath + "/" + "All Mail";

    // Counters keyed by folder path or label id
    private final HashMap<String, ArrayList<Integer>> counterMap = new HashMap<>();

    public IncrementalFolderSync(BackupContext backupContext, FileStore fileStore, BackupSelection selection, SyncContext syncContext, String taskPath, boolean sortByName) throws BackupException
    {
        super(backupContext, fileStore, selection, syncContext, taskPath, sortByName);
    }

    public GmailFolder getSessionManager()
    {
        return (GmailFolder) getSession().getFolder();
    }

    /**
     * Sync all email metadata
     *
     * @throws CloudException
     */
    @Override
    public void syncFiles(SessionHandle handle, boolean skipPreScan) throws CloudException
    {
        // This is the root counter, and each nested level appends one position: the root folder is
        // registered as 1,1,1,1,1,0, and its first child then gets 1,1,1,1,1,1.
        ArrayList<Integer> parentCounter = new ArrayList<Integer>(Arrays.asList(1, 1, 1, 1, 1));
        syncFolder(rootPath, parentCounter);

        //update change token
        updateChangeToken();
    }

    /**
     * Sync the entries under the folder, recursing into user and category folders.
     */
    private void syncFolder(String parentPath, ArrayList<Integer> parentCounter)
    {
        String associatePath = CloudStorage.getAssociatePath(parentPath);
        // The folder's counter is the parent's counter with a trailing 0, so incrementCounter on
        // this path numbers the children 1, 2, 3 and so on.
        counterMap.put(associatePath, appendCounter(parentCounter));

        EntryIterator folderIterator = scanner.listEntries(parentPath, true, false);

        // The scanner iterates the folder's entries, while the manager supplies a map of its
        // children keyed by name.
        HashMap<String, BackupFile> oldChildList = this.manager.listChildren(parentPath);
        // "All Mail" is dropped from both sides because updateChangeToken handles its messages.
        oldChildList.remove("All Mail");        // skip the "All Mail" folder

        // handle all the scanned items
        while (folderIterator.hasNext())
        {
            BackupFile item = new BackupFile((CloudEntry) folderIterator.next());
            String itemName = item.getName();
            if ("All Mail".equals(itemName)) continue;

            // Removing each match from the map leaves only the children that have no scanned
            // entry, and the loop below handles those.
            BackupFile oldItem = oldChildList.remove(itemName);
            ArrayList<Integer> newItemCounter = incrementCounter(associatePath);
            if (oldItem != null)
            {
                // The listed child takes the scanned entry's attributes before the metadata
                // counter is applied.
                copyAttributes(oldItem, item);
                applyMetadataCounter(oldItem, newItemCounter, item);
                // This registration is keyed by the item's name, whereas the loop below keys by
                // the associate path.
                counterMap.put(itemName, appendCounter(newItemCounter));
                String subPath = item.getPath();
                // Of the matched children, only user and category folders are walked further.
                if (GmailPaths.isUserOrCategory(GoogleWorkspacePaths.getUserAppSubPath(subPath)))
                {
                    syncFolder(subPath, newItemCounter);
                }
            }
            else
            {
                // A scanned entry with no listed child is synced as a new entry.
                syncEntry(session, item, newItemCounter, true, item);
            }
        }

        // handle the remaining items that have no scanned entry
        for (BackupFile item : oldChildList.values())
        {
            ArrayList<Integer> newItemCounter = incrementCounter(associatePath);
            // A child with no scanned entry is removed, but a user or category folder is still
            // walked so that its contents are handled too.
            removeEntry(item, newItemCounter);
            String subPath = item.getPath();
            String associateSubPath = CloudStorage.getAssociatePath(subPath);
            counterMap.put(associateSubPath, appendCounter(newItemCounter));
            if (GmailPaths.isUserOrCategory(GoogleWorkspacePaths.getUserAppSubPath(subPath)))
            {
                syncFolder(subPath, newItemCounter);
            }
        }
    }

    private void updateChangeToken() throws CloudException
    {
        // This counter serves only the possible removal of "All Mail"; the message pass below uses
        // a counter one level deeper, whose last element grows with each step.
        ArrayList<Integer> counter = new ArrayList<Integer>(Arrays.asList(1, 1, 1, 1, 0));

        BackupFile bflMessages = findFile(allMailPath);
        if (bflMessages == null)
        {
            removeEntry(manager.listChildren(rootPath).get("All Mail"), counter);
        }

        counter = new ArrayList<Integer>(Arrays.asList(1, 1, 1, 1, 1, 0));
        BigInteger newToken = null;
        BigInteger token = getChangeToken();
        if (token != null)
        {
            try
            {
                newToken = applyChanges(token, counter); // 1/1/1/1/1/n
            }
            catch (Exception e)
            {
                // An error that findRateLimitError matches with the notFound reason is absorbed,
                // which leaves newToken null so that the full merge below runs instead; any other
                // error propagates.
                RateLimitRetryHandler rrh = RateLimitRetryHandler.findRateLimitError(e, ErrorReason.notFound);
                if (rrh == null) throw e;
            }
        }
        // This runs when there is no stored token, after an absorbed error, or when applyChanges
        // returns null.
        if (newToken == null) newToken = fetchChanges(token, counter);

        // The entry is looked up again because the passes above may have removed or changed it.
        bflMessages = findFile(allMailPath);        // fetch bflMessages by allMailPath
        if (bflMessages != null)
        {
            // A null token is saved as the empty string, which getChangeToken reads back as no
            // token, so the next run does a full merge.
            String strNewToken = (newToken != null) ? newToken.toString() : "";
            // The token is written only when it differs, so an unchanged token causes no store
            // update.
            if (!StringUtil.isEqual(bflMessages.getChangeToken(), strNewToken))
            {
                bflMessages.setChangeToken(strNewToken);
                scanner.updateEntry(bflMessages, new ArrayList<Integer>(Arrays.asList(1, 1, 1, 1, 1)));
            }
        }
        else
        {
            // Without an "All Mail" entry the token cannot be kept, so the sync fails.
            throw new CloudException("bflMessages is null");
        }
    }

    /**
     * Return change token saved in BackupFile representing "All Mail" folder. Return null when not
     * incremental mode or if not recorded in "All Mail"'s BackupFile object.
     *
     * @throws CloudException
     */
    private BigInteger getChangeToken() throws CloudException
    {
        if (!isIncremental()) return null;
        BackupFile bflMessages = findFile(allMailPath);
        if (bflMessages == null) return null;
        String strToken = bflMessages.getChangeToken();
        if (strToken == null || strToken.isEmpty()) return null;
        try
        {
            // The token must be a decimal integer string, so "48213" parses to 48213, while
            // anything else raises CloudException.
            return new BigInteger(strToken);
        }
        catch (NumberFormatException e)
        {
            throw new CloudException("Invalid change token: " + strToken);
        }
    }

    /**
     * Walks the All Mail iterator and the scanner's listing of allMailPath side by side as a merge
     * on name, so both must be ordered the way StringUtil.compare orders names. For example, with
     * iterator items a, c and listing items b, c: a against b goes to queueFolder, c against b
     * sends b to processChildren, and c against c goes to applyMetadata.
     */
    private BigInteger fetchChanges(BigInteger token, ArrayList<Integer> counter)
    {
        Iterator<BackupFile> cloudChildren = manager.getAllMailIterator();
        EntryIterator localChildren = scanner.listEntries(allMailPath, false, true);

        BackupFile cloudItem = null;
        BackupFile localItem = null;

        while (cloudChildren.hasNext() || localChildren.hasNext() || cloudItem != null || localItem != null)
        {
            // The last counter element grows once per merge step, so steps are numbered 1, 2, 3
            // from a starting 0.
            counter.set(counter.size() - 1, counter.get(counter.size() - 1) + 1);
            if (cloudItem == null && cloudChildren.hasNext())
            {
                cloudItem = cloudChildren.next();
                // 当查询到最后一封邮件时，更新token
                if (!cloudChildren.hasNext())
                {
                    token = ((GmailMessageEntry) manager.getMessageEntry(cloudItem.getPath())).getMessage().getHistoryId();
                }
            }
            if (localItem == null && localChildren.hasNext()) localItem = new BackupFile((CloudEntry) localChildren.next());

            // A missing side sorts after the other: once the listing is exhausted, the remaining
            // iterator items go to queueFolder, and once the iterator is exhausted, the remaining
            // listing items go to processChildren.
            int diff = 0;
            if (localItem == null)
            {
                diff = -1;
            }
            else if (cloudItem == null)
            {
                diff = 1;
            }
            else
            {
                diff = StringUtil.compare(cloudItem.getName(), localItem.getName());
            }

            if (diff == 0)
            {
                applyMetadata(cloudItem, counter, localItem);
                cloudItem = null;
                localItem = null;
            }
            else if (diff < 0)
            {
                queueFolder(cloudItem, counter);
                cloudItem = null;
            }
            else
            {
                processChildren(localItem, counter, session);
                localItem = null;
            }
        }
        // If the iterator yields no message, this is still the token passed in, which may be null.
        return token;
    }
    
    /**
     * copyMessages fills a cache with the changes since the token, and they are replayed in cache
     * order. Deletions go to processChildren, creations go to queueFolder, and any other state
     * goes to applyMetadata. Each item's child list serves as its own counter; the passed-in
     * counter reaches only copyMessages.
     */
    private BigInteger applyChanges(BigInteger token, ArrayList<Integer> counter)
    {
        CacheConfig cache = this.manager.getCacheManager().openCache(BackupFile.class);

        try
        {
            BigInteger newToken = this.manager.copyMessages(cache, token, counter);
            FileSystemConfig changes = cache.openIterator();
            
            try
            {
                while (changes.hasNext())
                {
                    BackupFile item = (BackupFile) changes.next();
                    if (item.getStateName().equals(EntryState.DELETED.name()))
                    {
                        processChildren(item, item.getChildList(), this.session);
                    }
                    else if (item.getStateName().equals(EntryState.CREATED.name()))
                    {
                        queueFolder(item, item.getChildList());
                    }
                    else
                    {
                        // A change whose path has no stored entry is skipped.
                        BackupFile oldItem = findFile(item.getPath());
    
                        if (oldItem != null)
                        {
                            applyMetadata(item, item.getChildList(), oldItem);
                        }
                    }
                }
                
                return newToken;
            }
            finally
            {
                // Because the finally blocks nest, the iterator is always closed before the cache
                // is released, on success or on exception.
                changes.close();
            }
        }
        finally
        {
            cache.release();
        }
    }

    private void applyMetadata(BackupFile cloudItem, ArrayList<Integer> counter, BackupFile localItem)
    {
        // Child ids hold the message's label ids as a comma-separated list, and a change in that
        // list triggers the label handling below.
        String oldIds = localItem.getChildIds();

        // handle labels linked with this message, if folder change
        if (!cloudItem.getChildIds().equals(oldIds))
        {
            // labels in oldIds
            HashSet<String> oldLabels = new HashSet<String>();
            if (oldIds != null && !oldIds.isEmpty())
            {
                oldLabels.addAll(Arrays.asList(StringUtil.split(oldIds, ",")));
            }

            // copy of all labels in oldIds
            HashSet<String> newLabels = new HashSet<String>(oldLabels);

            // fetch labels linked with this message
            GmailMessageEntry message = (GmailMessageEntry) manager.getMessageEntry(cloudItem.getPath());
            HashMap<String, BackupFile> labelLinksMap = manager.listLabelLinks(message);
            // With no label links the method returns before copying attributes or applying the
            // metadata counter, so the stored metadata stays as it is.
            if (labelLinksMap == null) return;

            // keep only the labels that differ
            oldLabels.removeAll(labelLinksMap.keySet());
            // This computes the set differences: with stored ids "L1,L2" and links for L2 and L3,
            // oldLabels ends as L1 and the returned map keeps only L3, since this removeAll
            // deletes entries from that map itself.
            labelLinksMap.keySet().removeAll(newLabels);

            // process old labels
            for (String oldLabel : oldLabels)
            {
                // Dropped labels the resolver does not know are skipped.
                if (!folderResolver.containsLabelId(oldLabel)) continue;
                ArrayList<Integer> counterNew = incrementCounter(oldLabel);
                String subPath = folderResolver.getParentLabelPath(oldLabel);
                String relPath = oldLabel;
                if (!subPath.isEmpty())
                {
                    relPath = subPath + "/" + oldLabel;
                }
                // With root "R", parent label path "P", label "L1" and message "m", the copy is
                // looked up at "R/P/L1/m"; with an empty parent path the lookup is at "R/L1/m".
                BackupFile oldItem = findFile(String.join("/", this.rootPath, relPath, localItem.getName()));
                if (oldItem == null) continue;
                syncEntry(this.session, oldItem, counterNew, false, oldItem);
            }

            // process new labels
            for (String labelId : labelLinksMap.keySet())
            {
                ArrayList<Integer> counterNew = incrementCounter(labelId);
                // Each added label's linked entry goes to removeEntry with that label's counter,
                // which is null if the label id was never registered.
                removeEntry(labelLinksMap.get(labelId), counterNew);
            }
        }

        // The scanned message takes the stored entry's attributes and keeps the stored revision
        // before the counter is applied.
        copyAttributes(cloudItem, localItem);
        cloudItem.setRevision(localItem.getRevision());
        applyMetadataCounter(cloudItem, counter, localItem);
    }

    private void queueFolder(BackupFile parent, ArrayList<Integer> counter)
    {
        // The message entry is removed first, and then each entry linked to it by a label, each
        // with that label's own counter.
        removeEntry(parent, counter);

        GmailMessageEntry message = (GmailMessageEntry) manager.getMessageEntry(parent.getPath());

        // handle the labels linked with this message
        HashMap<String, BackupFile> oldLabels = manager.listLabelLinks(message);
        if (oldLabels == null) return;
        for (String name : oldLabels.keySet())
        {
            ArrayList<Integer> counterNew = incrementCounter(name);
            removeEntry(oldLabels.get(name), counterNew);
        }
    }

    private void processChildren(BackupFile parent, ArrayList<Integer> counter, SessionHandle parentHandle)
    {
        String childList = parent.getChildIds();
        // An empty child list goes straight to syncing the parent, and ids without a registered
        // counter are skipped.
        if (!childList.isEmpty())
        {
            for (String id : StringUtil.split(childList, ","))
            {
                ArrayList<Integer> counterNew = incrementCounter(id);
                if (counterNew != null)
                {
                    String subPath = folderResolver.getParentLabelPath(id);
                    String relPath = subPath.isEmpty() ? id : subPath + "/" + id;
                    BackupFile oldItem = findFile(String.join("/", this.rootPath, relPath, parent.getName()));
                    if (oldItem == null) continue;
                    syncEntry(parentHandle, oldItem, counterNew, false, oldItem);
                }
            }
        }
        // The message entry itself is synced last, after the copies under its labels.
        syncEntry(parentHandle, parent, counter, false, parent);
    }

    /**
     * Copies file attributes from source into target; path, name, revision, change token and child
     * ids are not touched.
     */
    private void copyAttributes(BackupFile target, BackupFile source)
    {
        target.setSize(source.getSize());
        target.setCreateTime(source.getCreateTime());
        target.setModifyTime(source.getModifyTime());
        target.setOwner(source.getOwner());
        target.setAcl(source.getAcl());
        target.setHidden(source.getHidden());
        target.setReadOnly(source.getReadOnly());
        target.setArchive(source.getArchive());
        target.setSystem(source.getSystem());
        target.setAttributes(source.getAttributes());
        target.setLinks(source.getLinks());
        target.setFlags(source.getFlags());
        target.setExtra(source.getExtra());
    }

    private ArrayList<Integer> appendCounter(ArrayList<Integer> parentCounter)
    {
        // Working on a copy leaves the parent's counter unchanged, so 1,1,1,1,1 becomes
        // 1,1,1,1,1,0 only in the result.
        ArrayList<Integer> targetCount = new ArrayList<>(parentCounter);
        targetCount.add(0);
        return targetCount;
    }

    /**
     * @param getId subpath for parent or labelid
     * @return MessageCounter
     */
    private ArrayList<Integer> incrementCounter(String getId)
    {
        ArrayList<Integer> counter = counterMap.get(getId);
        // An unregistered id returns null and leaves the map unchanged.
        if (counter == null) return null;
        int lastCount = counter.get(counter.size() - 1);
        // The stored counter is raised in place and a copy is returned, so later calls see the
        // raised value: a stored 1,1,1,1,1,0 becomes 1,1,1,1,1,1, and that copy is what the caller
        // gets.
        counterMap.get(getId).set(counter.size() - 1, lastCount + 1);
        return new ArrayList<Integer>(counterMap.get(getId));
    }

    private BackupFile findFile(String path)
    {
        // A probe entry carrying only the path is enough for findEntry, and a miss returns null.
        BackupFile oldItem = new BackupFile();
        oldItem.setPath(path);
        CloudEntry cloudEntry = this.scanner.findEntry(oldItem);
        return (cloudEntry != null) ? new BackupFile(cloudEntry) : null;
    }
}
