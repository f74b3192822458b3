/*
 * Walks a backup set's restore selection depth-first and yields the backup entries to restore.
 * Callers either pull entries through hasNext/next, or read them from an async queue that a worker
 * thread fills. listRoots or listToDepth seeds a stack of ListNode frames, with currentNode on top
 * and pendingNodes below. computeNext then pops, emits and expands those frames, using temporary
 * database tables to remember which paths were already handled. Link-like entries are swapped for
 * their targets, and updateLinkPaths rewrites the stored selection and restore items so they point
 * under the target. A listing must end with release before another can start, and releaseAll drops
 * the tables that release keeps.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreJobList implements ResultSource {
    /**
     * Read once when the class loads; when the system property is "true", nextItem prints each
     * returned entry and its job id to standard output.
     */
    private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.RestoreJobListUtil.debug"));

    // Pending nodes are kept in a deque instead of using recursion
    private ConcurrentLinkedDeque pendingNodes = new ConcurrentLinkedDeque();
    /**
     * The frame being iterated. pushNode moves it to the tail of pendingNodes and popNode takes
     * the tail back, so the deque works as a LIFO stack and traversal is depth-first.
     */
    private ListNode currentNode = null;

    /**
     * Backup set whose selection is read here, and rewritten by expandLinks and updateLinkPaths.
     */
    RestoreSet storage;
    /**
     * True while no listing is active. listToDepth and listRoots refuse to start unless it is set,
     * and release returns early if it already is.
     */
    private boolean idle = true;
    /**
     * One-entry lookahead filled by hasNextItem and cleared by nextItem, so repeated hasNext calls
     * do not advance the walk.
     */
    private BackupFile2 nextItem = null;
    private boolean done = false;
    /**
     * Depth limit used by childIterator; -1 means no limit.
     */
    private int maxDepth = -1;
    private CloudBasic cloudBasic;
    /**
     * Sub-index names from the CloudBasic. The first that is "Current" or sorts at or after the
     * job name picks the index to list from; null means the base CloudBasic is used.
     */
    private List subIndexes;
    private FileFilter2 filter;
    /**
     * True for listToDepth and false for listRoots. In limited mode expandNode also descends into
     * entries the backup set contains, and expandLinks rewrites selection paths for link targets.
     */
    private boolean limited = false;
    private DatabaseAccess tableFactory;

    /**
     * Shared counter handed to TmpTableUtil on every row store and lookup.
     */
    private final AtomicLong sequence = new AtomicLong(1);
    /**
     * Table keyed by parent path, created once and shared by the selected-path and restore-item
     * utilities; only releaseAll drops it.
     */
    private TemporaryTable keyTable = null;

    private TemporaryTable selectedPathTable = null;
    private TmpTableUtil selectedPathUtil = null;

    private TemporaryTable restoreItemTable;
    private TmpTableUtil restoreItemUtil = null;
    /**
     * Holds the first failure from recordRestoreItem. Later failures are dropped, and it is reset
     * only when the restore-item table is dropped.
     */
    private Exception insertError = null;

    /**
     * Records ancestor paths already pushed by walkParents; it exists only during a listRoots call
     * for the "Office 365 Exchange Online" source type.
     */
    private TemporaryTable visitedTable;
    /**
     * Cleared by release so that updateLinkPaths stops rewriting the selection once the listing
     * has ended.
     */
    private boolean running = true;
    private String jobType;
    /**
     * A fresh instance from the backup set, used by expandNode to test membership when listing is
     * limited.
     */
    private RestoreSet backupSetType;

    private RestoreListUtil pathMatcher;
    private boolean supportsLinks = true;
    private boolean useSelectedPaths = true;
    private boolean useRestoreItems = true;
    private volatile boolean stopRequested = false;
    /**
     * Set when the task shows all versions. Keys then include the job number, and children are
     * listed across all versions.
     */
    private boolean versionMode = false;
    /**
     * Gate for expandLinks; without it, link entries are still emitted but never replaced by their
     * targets.
     */
    private boolean followLinks = false;
    private String fileType = "ALL";

    private boolean defaultFlag;

    /**
     * Set only by startThread. While non-null, each computed entry is also enqueued; release
     * finishes it and clears it.
     */
    AsyncResultQueue listHandle = null;

    /**
     * Delegates with file type "ALL".
     */
    public RestoreJobList(RestoreTask restoreTask, DatabaseAccess tables, boolean supportLinks)
            throws BackupException4 {
        this(restoreTask, tables, supportLinks, "ALL");
    }

    /**
     * Reads its settings from the restore task and builds the file filter. When links must be
     * resolved, it runs one full synchronous pass and discards the items. What that pass leaves
     * behind are the changes expandLinks made to the stored selection and restore items; the
     * listing is then released.
     */
    public RestoreJobList(RestoreTask restoreTask, DatabaseAccess tables, boolean supportLinks, String fileType)
            throws BackupException4 {
        // Special handling for links in restore selection
        boolean fileKey = BackupSet.isSupportRestoreLinkFile(restoreTask.backupSet.getSourceType(), restoreTask.backupSet.getDestName());
        storage = restoreTask.backupSet;
        backupSetType = restoreTask.backupSet.newInstance();

        jobType = restoreTask.backupSet.getSourceType();
        // Used as the from-selection flag of the frames that expandLinks creates for link targets.
        supportsLinks = "FILE".equals(jobType) || "Office 365 Exchange Online".equals(jobType) || storage.isEntireTeamScope() || "Google Workspace".equals(jobType);

        cloudBasic = restoreTask.backupSet.getCloudBasic();
        // A missing CloudBasic fails construction at once, since every listing and lookup goes
        // through it.
        if (cloudBasic == null) {
            throw new RuntimeException("[RestoreJobListUtil] CloudBasic is NULL");
        }

        defaultFlag = restoreTask.isDefault;

        // link file in restore selection cannot be filtered
        this.useSelectedPaths = (restoreTask.useSelectedPaths || supportLinks || restoreTask.isShowAll() || fileKey);
        this.useRestoreItems = restoreTask.restoreItems;

        this.subIndexes = cloudBasic.getSubIndexes();

        this.pathMatcher = new RestoreListUtil(restoreTask.backupSet.getRemoteBdb());

        // The show-all setting drives version mode, and it also forces useSelectedPaths on, so
        // version listings always track handled paths.
        this.versionMode = restoreTask.isShowAll();
        // Links are followed only in selected-path mode or for link-restorable sources, not merely
        // because supportLinks was passed.
        this.followLinks = restoreTask.useSelectedPaths || fileKey;
        this.fileType = fileType;

        // Default parameters for listing
        if (restoreTask.filterList == null) {
            this.filter = new FileFilter2();
        } else {
            this.filter = restoreTask.filterList.getFilter(true, Locale.getDefault(),
                    restoreTask.backupSet.getSourceType(), restoreTask.backupSet.getDestName(), restoreTask.backupSet.getDestPath2(), restoreTask.getBackupSet().getCloudFileSourceType());
        }

        // Must be set before any listing, since prepareTables draws every temporary table from it.
        this.tableFactory = tables;

        // Check for passing files into archive
        if (supportLinks || fileKey) {
            // Synchronous, so the entries come back on this thread through hasNextItem and
            // nextItem.
            listAll(false);
            try {
                while (hasNextItem()) {
                    nextItem();
                }
            } finally {
                // Runs even if the drain throws, so the list is idle again and its per-listing
                // tables are dropped.
                release();
            }
        }
    }

    /**
     * Creates the temporary tables for one listing. keyTable and the restore-item table are made
     * once and survive release. The selected-path and visited tables are dropped and recreated
     * each time, so handled marks from an earlier listing never carry over. genericItems asks for
     * the visited table used by walkParents.
     */
    private void prepareTables(boolean genericItems) {
        if ((useSelectedPaths || useRestoreItems) && keyTable == null) {
            keyTable = tableFactory.getTable(ParentPathRow.class, true);
        }

        if (useRestoreItems) {
            if (restoreItemTable == null) {
                this.restoreItemTable = tableFactory.getTable(ItemRow.class, true);
                this.restoreItemUtil = new TmpTableUtil(keyTable, ParentPathRow.class, restoreItemTable, ItemRow.class);
            }
        }

        if (selectedPathTable != null) {
            selectedPathTable.drop();
            selectedPathTable = null;
            selectedPathUtil = null;
        }

        if (useSelectedPaths) {
            this.selectedPathTable = tableFactory.getTable(SelectedItemRow.class, true);
            this.selectedPathUtil = new TmpTableUtil(keyTable, ParentPathRow.class, selectedPathTable, SelectedItemRow.class);
        }

        if (visitedTable != null) {
            visitedTable.drop();
            visitedTable = null;
        }

        if (genericItems) {
            visitedTable = tableFactory.getTable(PathRow.class, true);
        }
    }

    /**
     * Drops the per-listing tables. With all set, it also drops keyTable and the restore-item
     * table and clears insertError.
     */
    private void releaseTables(boolean all) {
        if (selectedPathTable != null) {
            selectedPathTable.drop();
            selectedPathTable = null;
            selectedPathUtil = null;
        }

        if (visitedTable != null) {
            visitedTable.drop();
            visitedTable = null;
        }

        if (all) {
            if (keyTable != null) {
                keyTable.drop();
                keyTable = null;
            }

            if (restoreItemTable != null) {
                restoreItemTable.drop();
                restoreItemTable = null;
                restoreItemUtil = null;
                insertError = null;
            }
        }
    }

    /**
     * Lists the whole tree with no depth limit.
     */
    private ResultSource listAll(boolean async) {
        return listToDepth(-1, async);
    }

    /**
     * Starts a limited listing from a root entry with an empty path and flag "T", at depth 0. With
     * async set it returns the queue of a worker thread; otherwise the caller iterates this
     * object. A second call before release throws "List is in use", passed out unchecked through
     * rethrow.
     */
    private ResultSource listToDepth(int depth, boolean async) {
        try {
            if (idle) {
                idle = false;
                done = false;
                limited = true;
                this.maxDepth = depth;
                prepareTables(false);

                ParticipantNode rootParticipant = new ParticipantNode();
                rootParticipant.setPath("");
                rootParticipant.setFlag("T");
                pushNode(null, rootParticipant, 0, false, false);

                if (async) {
                    return startThread();
                }
            } else {
                throw new Exception("List is in use");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }

        return this;
    }

    /**
     * Runs asynchronously when the task's isDefault flag was set.
     */
    public ResultSource listDefault() {
        return listRoots(this.defaultFlag);
    }

    /**
     * Starts an unlimited listing seeded with the backup set's selected items rather than the
     * root. Each item is pushed in turn, so the last item is iterated first.
     */
    public ResultSource listRoots(boolean async) {
        try {
            if (idle) {
                idle = false;
                done = false;
                limited = false;
                maxDepth = -1;
                prepareTables("Office 365 Exchange Online".equals(jobType));
                ArrayList list = storage.getSelectedItems();

                for (Iterator i = list.iterator(); i.hasNext(); ) {
                    ParticipantNode item = (ParticipantNode) i.next();
                    String aliasName = storage.getAlias(item);
                    // An alias, when present, replaces the item's path before it is pushed.
                    if (aliasName != null) {
                        item.setPath(aliasName);
                    }

                    pushNode(null, item, 0, true, true);

                    // The item is parked on the deque and its ancestors are pushed after it. Being
                    // on the tail, the ancestors are popped first, topmost first, so parents are
                    // emitted before the item.
                    if (visitedTable != null) {
                        if (currentNode != null) {
                            this.pendingNodes.offerLast(currentNode);
                        }

                        this.currentNode = null;
                        walkParents(item.getParentPath(), storage.getJobName(), visitedTable, pendingNodes);
                    }
                }

                if (async) {
                    return startThread();
                }
            } else {
                throw new Exception("List is in use");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
        return this;
    }

    /**
     * Looks up one entry by full path within a job and returns null when nothing matches. The path
     * is split into parent and name, and pathMatcher fills the parent's entries. The first entry
     * with that name, and with that type when type is non-null, is returned. Example: "a/b/c"
     * looks for "c" among the entries of "a/b".
     */
    private ParticipantNode findEntry(String type, String path, String jobName)
            throws BackupFileException {
        if (path == null || "".equals(path)) {
            return null;
        }

        String entryParentPath = FileUtil.getParentPath(path);
        String entryName = FileUtil.getBaseName(path);
        // A path with no base name is accepted only when it also has no parent; the whole path
        // then serves as the name.
        if (entryName == null || "".equals(entryName)) {
            if (entryParentPath != null) {
                return null;
            }

            entryName = path;
        }

        if (entryParentPath == null) {
            entryParentPath = "";
        }

        CloudBasic list = cloudBasic;
        // Only checks that the chosen sub-index exists for the path; the lookup below still goes
        // through pathMatcher.
        if (subIndexes != null) {
            for (Iterator i = subIndexes.iterator(); i.hasNext(); ) {
                String subIndex = (String) i.next();
                if (!"Current".equals(subIndex) && subIndex.compareTo(jobName) < 0) {
                    continue;
                }

                if (list.getSubIndex(subIndex, path) == null) {
                    throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
                }
                break;
            }
        }

        ArrayList entryList = new ArrayList();
        // An empty job name asks for "ALL" in the last argument.
        this.pathMatcher.fillList(jobName, entryList, entryParentPath, null, 0, -1, "ALL", null, "",
                jobName.equals("") ? "ALL" : "");
        // check if name and type match
        for (Iterator i = entryList.iterator(); i.hasNext(); ) {
            ParticipantNode item = (ParticipantNode) i.next();

            if (item.getNodeName().equals(entryName)) {
                if (type == null || item.getType().equals(type)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Lists the children of a parent entry, and returns an empty iterator once maxDepth is
     * reached. Otherwise it picks the sub-index and lists files, across all versions in version
     * mode. It copies them into memory so the source iterator is closed before the caller walks
     * the result.
     */
    private Iterator childIterator(ParticipantNode parentParticipant, int node_depth)
            throws BackupFileException {
        if (maxDepth > -1 && node_depth >= maxDepth) {
            return new EmptyRestoreIterator(this);
        }
        CloudBasic list = cloudBasic;
        String jobName = storage.getJobName();
        if (subIndexes != null) {
            for (Iterator i = subIndexes.iterator(); i.hasNext(); ) {
                String subIndex = (String) i.next();
                // Sub-indexes that sort before the job name are skipped. Example: for job "B" with
                // sub-indexes "A" and "C", "A" is skipped and "C" is used.
                if (!"Current".equals(subIndex) && subIndex.compareTo(jobName) < 0) {
                    continue;
                }

                list = list.getSubIndex(subIndex, parentParticipant.getPath());
                if (list == null) {
                    throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
                }
                break;
            }
        }

        Iterator list2;
        if (versionMode) {
            list2 = list.listFilesAllVersions(parentParticipant.getPath(), filter, "", "", fileType);
        } else {
            list2 = list.listFiles(jobName, parentParticipant.getPath(), filter, fileType);
        }

        // Copy all entries before releasing the source iterator
        List list3 = new ArrayList();
        try {
            while (list2.hasNext()) {
                list3.add(list2.next());
            }
        } finally {
            if (list2 instanceof CloseableIterator) {
                ((CloseableIterator) list2).close();
            }
        }

        return new BackupItemIterator(list3.iterator(), parentParticipant);
    }

    /**
     * Decides whether the entry held by the given frame is emitted and prepares its descent. It
     * returns null, emitting nothing, for hidden, link-only or placeholder entries. It also
     * returns null for entries that are neither selected nor, when limited, contained in the set,
     * and for paths already handled. Otherwise the path is marked handled before its frame is
     * built, so a second route to the same path is skipped.
     */
    private ListNode expandNode(ListNode parentNode)
            throws BackupFileException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        ParticipantNode participant = parentNode.getNode();
        if (participant == null) {
            return null;
        }
        // Children of this entry sit one level below the frame.
        int currentDepth = parentNode.depth + 1;

        if (participant.isHidden()) {
            return null;
        }

        if (participant.isLinkOnly()) {
            // Do not recurse to children
            return null;
        }

        if (participant.isPlaceholder()) {
            // Do not recurse to children
            return null;
        }

        boolean parentSelected = isSkipped(participant);
        // An unlimited listing descends only into selected entries; a limited one also accepts
        // anything the backup set contains.
        if (!parentSelected && (!limited || !backupSetType.containsItem(participant))) {
            // Do not recurse to children
            return null;
        }

        // Outside version mode the job number is -1, so all versions of a path share one key.
        SelectedItem key = new SelectedItem(participant.getPath(), versionMode ? participant.getJobNumber() : -1);

        if (isPathSelected(key, participant.isDir())) {
            // Do not recurse to children
            return null;
        } else {
            recordPath(key, participant.isDir(), true);
        }

        // This local frame carries the result back to computeNext and serves as the parent of any
        // link targets; it is never made current here.
        ListNode currentNode = new ListNode(this, parentNode, participant, currentDepth, false, parentSelected);

        if (participant.isResolved() || isLinkItem((BackupFile2) participant)) {
            expandLinks(currentNode, participant, currentDepth, parentSelected);
        } else {
            // If the current node is a directory, add all its children
            if (participant.isDir()) {
                // pushNode parks the current frame and makes a new frame for this directory
                // current. The next pass of computeNext therefore walks its children before the
                // remaining siblings.
                pushNode(parentNode, participant, currentDepth, false, parentSelected);
            }
        }

        return currentNode;
    }

    /**
     * The new frame becomes current and the previous one goes to the tail of pendingNodes, to be
     * resumed when the new frame is exhausted.
     */
    private void pushNode(ListNode parentNode, ParticipantNode childParticipant, int childDepth, boolean fromSelection, boolean fromRestore) {
        ListNode node = new ListNode(this, parentNode, childParticipant, childDepth, fromSelection, fromRestore);

        if (currentNode != null) {
            this.pendingNodes.offerLast(currentNode);
        }

        this.currentNode = node;
    }

    /**
     * Releases the exhausted frame and resumes the most recently parked one; current becomes null
     * when the deque is empty.
     */
    private void popNode() {
        if (currentNode != null) {
            currentNode.release();
            currentNode = null;
        }

        currentNode = (ListNode) pendingNodes.pollLast();
    }

    @Override
    public boolean hasNext() {
        return hasNextItem();
    }

    /**
     * Fills the lookahead once and returns whether an entry is waiting. In async mode, each new
     * entry's hash, chunk size and directory flag are also enqueued on listHandle. Errors are
     * printed and then passed on as unchecked exceptions; a Throwable that is not an Exception is
     * first wrapped in one.
     */
    final boolean hasNextItem() {
        try {
            try {
                if (nextItem != null) {
                    return true;
                }

                nextItem = computeNext();

                if (listHandle != null) {
                    if (nextItem != null) {
                        listHandle.enqueue(nextItem.getHashValue(), nextItem.getChunkSize(), nextItem.isDir());
                    }
                }

            } catch (Throwable t) {
                t.printStackTrace();
                if (t instanceof Exception) {
                    throw (Exception) t;
                } else
                    throw new Exception(t);
            }

            return nextItem != null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public BackupFile2 next2() {
        return nextItem();
    }

    /**
     * Returns the lookahead entry and clears it, or null when the walk is over.
     */
    final BackupFile2 nextItem() {
        try {
            try {
                if (hasNextItem()) {
                    BackupFile2 next = nextItem;
                    nextItem = null;

                    if (debugEnabled) {
                        System.out.println("list " + next + " job=" + next.getJobId());
                    }

                    return next;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                if (t instanceof Exception) {
                    throw (Exception) t;
                } else
                    throw new Exception(t);
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * One traversal step, repeated in a loop until an item is found or the stack is empty.
     * A pending node is returned itself once, unless already handled, before its children are
     * walked.
     */
    private BackupFile2 computeNext()
            throws BackupFileException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        while (true) {
        // done is reset to false when a listing starts, and RestoreListHandle reports it as
        // cancellation.
        if (isDone()) {
            return null;
        }

        if (currentNode == null) {
            popNode();

            if (currentNode == null) {
                return null;
            }
        }

        // The flag is cleared first, so a frame is emitted at most once even when it is resumed
        // later.
        if (currentNode != null && currentNode.pending) {
            currentNode.pending = false;

            // A pending frame whose path is already handled is not emitted; it falls through and
            // is advanced like any other frame.
            if (!isPathHandled(currentNode.node.getPath(), currentNode.node.getJobNumber(), currentNode.node.isDir())) {
                // Selected entries are recorded as handled, so later routes to the same path are
                // skipped.
                if (storage.isSelectedItem(new ParticipantNode(currentNode.node))) {
                    recordItem((BackupFile2) currentNode.node);
                }

                // Link targets are queued on pendingNodes before the link itself is returned, so
                // they come out on later calls.
                expandLinks(currentNode, currentNode.node, currentNode.depth, currentNode.linked);
                return currentNode.node;
            }
        }

        // An exhausted frame is released and the previous one resumed, and then the loop tries
        // again.
        if (!currentNode.advance()) {
            popNode();
            if (currentNode == null) {
                return null;
            }
        } else {
            ListNode childNode = expandNode(currentNode);

            // A null child was filtered out or already handled, so the loop advances the frame
            // again.
            if (childNode != null) {
                return childNode.node;
            }
        }
        }
    }

    @Override
    public void close() {
        release();
    }

    /**
     * Ends a listing: it finishes the async queue, stops link rewriting, releases every frame and
     * drops the per-listing tables. keyTable and the restore-item table are kept until releaseAll.
     * Calling it again while idle does nothing.
     */
    final void release() {
        if (idle) {
            return;
        }

        // Set before the rest, so any nested call back into release returns at once.
        idle = true;

        if (listHandle != null) {
            listHandle.finish();
            listHandle = null;
        }

        running = false;

        while (!pendingNodes.isEmpty()) {
            popNode();
        }

        if (currentNode != null) {
            currentNode.release();
            currentNode = null;
        }

        releaseTables(false);
    }

    /**
     * Creates the async queue and starts a worker on this list. The queue is returned to the
     * caller in place of this object.
     */
    private ResultSource startThread() {
        listHandle = new RestoreListHandle(this, tableFactory, cloudBasic);
        Thread bgThread = new JobWorker(this);
        bgThread.start();

        listHandle.setWorker(bgThread);
        return listHandle;
    }

    /**
     * Empty here; being protected and not final, a subclass can override it.
     */
    protected void onProgress(long totalItems, long totalBytes) {
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Treats Teams chat rooms, the listed ext type codes and chat attachments as links whose
     * targets expandLinks resolves.
     */
    private boolean isLinkItem(BackupFile2 file) {
        if (file.isTeamsChatRoom()) {
            // Special cases for Teams
            return true;
        }
        String typeCode = file.getExtType();

        return "GMAIL_MESSAGE_LINK".equals(typeCode) ||
                "CONTACTS_PERSON_LINK".equals(typeCode) ||
                "CHAT_CHAT_ATTACHMENT".equals(typeCode) ||
                "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(typeCode) ||
                "CHAT_USER_CHAT_SPACE_LINK".equals(typeCode) ||
                isChatAttachment(file);
    }

    /**
     * The two Drive-backed chat types always count; other attachment types count only when the
     * entry is a directory.
     */
    private boolean isChatAttachment(BackupFile2 file) {
        String typeCode = file.getExtType();
        if ("CHAT_DRIVE_ATTACHMENT".equals(typeCode) || "CHAT_SHARED_FILE".equals(typeCode)) {
            return true;
        } else if (Attributed.isAttachmentType(typeCode)) {
            return file.isDir();
        } else
            return false;
    }

    /**
     * Replaces a link entry with its targets. A chat attachment resolves to a DRIVE_FOLDER, to a
     * revision's content file, or to resolveLinkTarget's result. Other links resolve to the
     * matching entries from listChildrenFiltered. Each target is queued under parentNode, and with
     * fromSelection set, unselected targets are added to the stored selection.
     */
    private void expandLinks(ListNode parentNode, ParticipantNode participant, int currentDepth, boolean fromSelection)
            throws BackupFileException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        ArrayList subList;

        // If this is a link, find the target resource
        if (!participant.isResolved() && !isLinkItem((BackupFile2) participant)) {
            // This is not a link.
            return;
        }

        // Only replace links when following links is enabled
        if (!followLinks) {
            return;
        }

        // find chat references
        if (isChatAttachment(participant)) {
            String chatId = participant.getItemId();
            CloudBfs bdbx = storage.getCloudBasic();
            // The attachment is looked up in the current job by the link's item id.
            BackupFile2 file = bdbx.findChatAttachment(storage.getJobName(), chatId, ChatAttachmentPredicate.getInstance());

            if (file == null) {
                return;
            }

            String typeCode = file.getExtType();

            if ("DRIVE_SHORTCUT".equals(typeCode)) {
                // ignore
                return;
            } else if ("DRIVE_FOLDER".equals(typeCode)) {
                subList = new ArrayList();
                subList.add(new ParticipantNode(file));
            } else if (file.getRevisionId() == null || file.getRevisionId().isEmpty()) {
                // No stored revision id, so resolveLinkTarget scans the revision directories
                // instead.
                subList = resolveLinkTarget(participant);
                if (subList == null) {
                    return;
                }
            } else {
                // Latest backup file
                String latestRev = file.getRevisionId();
                // Example: path "d/f" with revision "r2" gives "d/f/revisions/r2/content".
                String path = String.join("/", file.getPath(), "revisions", latestRev, "content");
                BackupFile2 item = bdbx.findLatestBackupFile(storage.getJobName(), path);

                if (item == null) {
                    return;
                }

                subList = new ArrayList();
                subList.add(new ParticipantNode(item));
            }
        } else {
            subList = listChildrenFiltered(participant, currentDepth);
        }

        // Add the link target to selection
        if (limited) {
            // In a limited listing, a target outside the backup set causes the selection and
            // restore items under the link path to be rewritten under the target.
            for (Iterator i = subList.iterator(); i.hasNext(); ) {
                ParticipantNode linkChild = (ParticipantNode) i.next();
                if (!storage.containsItem(linkChild)) {
                    updateLinkPaths(participant, linkChild);
                }
            }
        }

        // Replace the link file in the selection with its resolved contents
        ArrayList sourceList = new ArrayList(storage.getSelectedItems());
        for (Iterator i = subList.iterator(); i.hasNext(); ) {
            ParticipantNode linkChild = (ParticipantNode) i.next();

            if (!storage.isSelectedItem(linkChild)) {
                if (fromSelection) {
                    sourceList.add(linkChild);
                }
            }

            // Every target is queued, selected or not; they go to the tail, so the last target is
            // resumed first.
            pendingNodes.offerLast(new ListNode(this, parentNode, linkChild, currentDepth, supportsLinks, fromSelection));
        }

        // The copy was taken after any updateLinkPaths rewrite above, so that rewrite is kept
        // along with the added targets.
        storage.setSelectedItems(sourceList);
    }

    /**
     * Rewrites the stored selection and then the restore items for a resolved link, keeping the
     * existing entries. An entry equal to the link path gains the target; in version mode that
     * happens only when type, name and job id also match the link's. An entry under the link path
     * gains the same subpath under the target, looked up with findEntry or stubbed by
     * computeTypeFromName.
     */
    private void updateLinkPaths(ParticipantNode linkParent, ParticipantNode target)
            throws BackupFileException {
        // Replace paths that begin with link name with subpaths of link target
        // if after replacing the subpath of the link the resulting path is already
        // in the selection, then do not add it to the selection
        if (!running) {
            // After release, nothing is rewritten.
            return;
        }

        if (!linkParent.isResolved()) {
            return;
        }

        String linkPath = linkParent.getPath();
        int linkPathLen = linkPath.length();
        BackupFileType linkType = BackupFileType.fromCode(linkParent.getTypeCode());
        String linkQualifier = linkParent.getJobId();
        String linkName = linkParent.getType();

        // Seeded with every path already in the selection or restore items, and extended with each
        // added path, so no path is added twice.
        ArrayList processedList = new ArrayList();
        for (Iterator i = storage.getSelectedItems().iterator(); i.hasNext(); ) {
            ParticipantNode selectionFile = (ParticipantNode) i.next();
            String path = selectionFile.getPath();
            processedList.add(path);
        }

        for (Iterator i = storage.getRestoreItems().iterator(); i.hasNext(); ) {
            ParticipantNode restoreItem = (ParticipantNode) i.next();
            String path = restoreItem.getPath();
            processedList.add(path);
        }

        // This list will contain the fully resolved pathnames of the link target
        // This is necessary since there must be a check if the current fully resolved path does not exist in the Selection List.
        ArrayList sourceList = new ArrayList(storage.getSelectedItems());
        for (Iterator i = storage.getSelectedItems().iterator(); i.hasNext(); ) {
            ParticipantNode selectionFile = (ParticipantNode) i.next();
            String path = selectionFile.getPath();
            int selectionPathLen = path.length();

            if (linkPath.equals(path)) {
                // This is the link file itself
                if (!versionMode || selectionFile.isDir()) {
                    sourceList.add(target);
                } else {
                    // Check if version matches selected version of link
                    String fileName = selectionFile.getType();
                    String qualifier = selectionFile.getJobId();
                    BackupFileType fileType = BackupFileType.fromCode(selectionFile.getTypeCode());
                    if (linkTypesCompatible(linkType, fileType) && linkName.equals(fileName) && linkQualifier.equals(qualifier)) {
                        sourceList.add(target);
                    }
                }
                continue;
            }
            // A cheap prefix test comes first, and the parent walk below rejects paths that merely
            // share leading characters. Example: link "a/b" matches "a/bc" by prefix, but no
            // ancestor of "a/bc" equals "a/b", so it is skipped.
            boolean match = selectionPathLen >= linkPathLen && path.startsWith(linkPath);
            if (!match) {
                continue;
            }

            boolean subPath = false;
            String entryParentPath = path;
            while (entryParentPath != null) {
                if (entryParentPath.equals(linkPath)) {
                    subPath = true;
                    break;
                }
                entryParentPath = FileUtil.getParentPath(entryParentPath);
            }

            if (!subPath) {
                continue;
            }

            // Example: link "a/b", target "x/y" and selection "a/b/c/d" give "x/y/c/d".
            String newPath = target.getPath() + path.substring(linkPathLen);

            if (!processedList.contains(newPath)) {
                // replace old link path with the new path
                ParticipantNode newNode = findEntry(selectionFile.getType(), newPath, storage.getJobName());
                if (newNode == null) {
                    // Create a stub to represent the item
                    newNode = selectionFile.computeTypeFromName();
                    newNode.setPath(newPath);
                }

                sourceList.add(newNode);
                processedList.add(newPath);
            }
        }

        storage.setSelectedItems(sourceList);
        // Process Restore Items
        ArrayList restoreList = new ArrayList(storage.getRestoreItems());
        for (Iterator i = storage.getRestoreItems().iterator(); i.hasNext(); ) {
            ParticipantNode restoreItem = (ParticipantNode) i.next();
            String path = restoreItem.getPath();
            int restorePathLen = path.length();

            if (linkPath.equals(path)) {
                if (!versionMode || restoreItem.isDir()) {
                    restoreList.add(new ParticipantNode(target));
                } else {
                    // Check if version matches selected version of link
                    String fileName = restoreItem.getType();
                    String qualifier = restoreItem.getJobId();
                    BackupFileType fileType = BackupFileType.fromCode(restoreItem.getTypeCode());

                    if (linkTypesCompatible(linkType, fileType) && linkName.equals(fileName) && linkQualifier.equals(qualifier)) {
                        restoreList.add(new ParticipantNode(target));
                    }
                }
                continue;
            }

            boolean match = restorePathLen >= linkPathLen && path.startsWith(linkPath);
            if (!match) {
                continue;
            }

            boolean subPath = false;
            String entryParentPath = path;

            while (entryParentPath != null) {
                if (entryParentPath.equals(linkPath)) {
                    subPath = true;
                    break;
                }

                entryParentPath = FileUtil.getParentPath(entryParentPath);
            }

            if (!subPath) {
                continue;
            }

            String newPath = target.getPath() + path.substring(linkPathLen);

            if (!processedList.contains(newPath)) {
                ParticipantNode newNode = findEntry(restoreItem.getType(), newPath, storage.getJobName());

                if (newNode == null) {
                    // Create a stub to represent the item
                    newNode = restoreItem.computeTypeFromName();
                    newNode.setPath(newPath);
                }

                restoreList.add(newNode);
                processedList.add(newPath);
            }
        }

        storage.setRestoreItems(restoreList);
    }

    /**
     * Equal types always pair. Otherwise LINK pairs with FILE, DELTA_DIFF or DELTA_INC in either
     * order, and every other pairing is rejected.
     */
    private boolean linkTypesCompatible(BackupFileType linkType, BackupFileType fileType) {
        // Check if different types can be part of a link together
        if (linkType == fileType) {
            return true;
        }

        if (linkType == BackupFileType.LINK) {
            if (fileType == BackupFileType.FILE) {
                return true;
            }
            if (fileType == BackupFileType.DELTA_DIFF) {
                return true;
            }
            if (fileType == BackupFileType.DELTA_INC) {
                return true;
            }
        }

        if (fileType == BackupFileType.LINK) {
            if (linkType == BackupFileType.FILE) {
                return true;
            }
            if (linkType == BackupFileType.DELTA_DIFF) {
                return true;
            }
            if (linkType == BackupFileType.DELTA_INC) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resolves a chat attachment to a single-entry list. It returns null when the attachment is
     * missing or is a DRIVE_SHORTCUT, or when a DRIVE_FILE has no revision or its revision content
     * cannot be found. A DRIVE_FILE resolves to its newest revision's content file; any other type
     * is returned as found.
     */
    private ArrayList resolveLinkTarget(ParticipantNode participant)
            throws BackupFileException {
        String chatId = participant.getItemId();
        CloudBfs bdbx = storage.getCloudBasic();
        BackupFile2 file = bdbx.findChatAttachment(storage.getJobName(), chatId, ChatAttachmentPredicate.getInstance());

        if (file == null) {
            return null;
        }

        String typeCode = file.getExtType();

        if ("DRIVE_SHORTCUT".equals(typeCode)) {
            // ignore
            return null;
        }

        if ("DRIVE_FILE".equals(typeCode)) {
            // Latest backup file
            String latestRev = file.getRevisionId();
            if (latestRev == null || latestRev.isEmpty()) {
                // Parse latest revision directory
                BackupFile2 latestRevision = null;
                // The revision directory with the greatest last time wins; on a tie the first one
                // seen is kept. Example: times 5, 9, 9 pick the first 9.
                Iterator j = bdbx.listFiles(storage.getJobName(), file.getPath() + "/revisions", (FileFilter2) null, "DIR");
                try {
                    while (j.hasNext()) {
                        BackupFile2 rev = (BackupFile2) j.next();

                        if (latestRevision != null && rev.getLastTime() <= latestRevision.getLastTime()) {
                            continue;
                        }

                        latestRevision = rev;
                    }
                } finally {
                    if (j instanceof CloseableIterator) {
                        ((CloseableIterator) j).close();
                    }
                }

                if (latestRevision == null) {
                    // No revisions in link source
                    return null;
                }

                // The revision directory's name is used as the revision id in the content path.
                latestRev = latestRevision.getNodeName();
            }

            String path = String.join("/", file.getPath(), "revisions", latestRev, "content");
            BackupFile2 item = bdbx.findLatestBackupFile(storage.getJobName(), path);

            if (item == null) {
                return null;
            }

            file = item;
        }

        return new ArrayList(Collections.singleton(new ParticipantNode(file)));
    }

    /**
     * Finds entries with the same name and kind, file or directory, as node among its parent's
     * children. Chat attachments go to resolveLinkTarget. An already handled path gives an empty
     * list.
     */
    private ArrayList listChildrenFiltered(ParticipantNode node, int depth)
            throws BackupFileException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // This method returns the list of children matching a path.
        // Outside version mode only the first match is reported.

        if (isChatAttachment(node)) {
            return resolveLinkTarget(node);
        }

        // restorePath should be used for getting children files
        String path = node.getRestorePath();
        long jobNumber = node.getJobNumber();
        byte restoreType = node.getRestoreType();

        ArrayList filteredList = new ArrayList(32);
        // The key uses "restore type equals 0" as its directory flag.
        if (isPathHandled(path, jobNumber, 0 == restoreType)) {
            // There is no need to continue since this path was already handled
            return filteredList;
        }

        String entryParentPath = FileUtil.getParentPath(path);
        String entryName = FileUtil.getBaseName(path);

        // Maintain a list of paths that have been added to filtered list
        // so that a new version of the same path will not be added multiple times
        ArrayList processedList = new ArrayList(10);

        // A copy of node whose path is set to the parent serves as the entry whose children are
        // listed, at the given depth.
        ParticipantNode parentParticipant = node.computeTypeFromName();
        parentParticipant.setPath(entryParentPath);

        Iterator j = childIterator(parentParticipant, depth);
        try {
            while (j.hasNext()) {
                ParticipantNode item = (ParticipantNode) j.next();

                // Compare the filename with the current item to see if the filename is matched
                int compareResult = entryName.compareTo(item.getNodeName());

                // This check is to skip comparing between a File and a Directory
                boolean filteredType = (node.isFile() && item.isFile()) || (node.isDir() && item.isDir());
                // Entries of the other kind are skipped before the order check, so they never end
                // the scan early.
                if (!filteredType) {
                    continue;
                }

                if (compareResult < 0) {
                    // The entries are sorted, so no later entry can match
                    break;
                }

                if (compareResult == 0) {
                    // Every matching version of a file or resolved directory is added; an
                    // unresolved directory is added only once per path.
                    if (item.isDir() && !item.isResolved()) {
                        // Only add one version of an unresolved directory
                        String newPath = item.getPath();
                        if (processedList.contains(newPath)) {
                            continue;
                        }

                        processedList.add(newPath);
                    }

                    // Add the current filename to the filtered list
                    filteredList.add(item);

                    if (!versionMode) {
                        break;
                    }
                }

            }

        } finally {
            if (j instanceof CloseableIterator) {
                ((CloseableIterator) j).close();
            }
        }

        // Return the list of items of the valid type matching the filename
        return filteredList;
    }

    /**
     * Marks a file's path as handled in the selected-path table unless it is already marked; does
     * nothing when selected paths are not in use.
     */
    public synchronized void recordItem(BackupFile2 file)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (!useSelectedPaths) {
            return;
        }

        String path = file.getPath();
        SelectedItem selectedItem = new SelectedItem(path, this.versionMode ? file.getJobNumber() : -1);

        if (!isPathSelected(selectedItem, file.isDir())) {
            recordPath(selectedItem, file.isDir(), true);
        }
    }

    /**
     * Version mode keys by path and job number; otherwise the job number is -1, so any version
     * counts.
     */
    public boolean isPathHandled(String path, long jobNumber, boolean isDir)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return isPathSelected(new SelectedItem(path, this.versionMode ? jobNumber : -1), isDir);
    }

    /**
     * Looks up the row for the key's parent path, name, directory flag and job number. It returns
     * true only when that row exists and is marked handled, and always false when selected paths
     * are not in use. It throws when the table is not prepared, that is, before a listing or after
     * release.
     */
    public boolean isPathSelected(SelectedItem key, boolean isDir)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (!useSelectedPaths) {
            return false;
        }

        if (selectedPathUtil == null) {
            throw new RuntimeException("[RestoreJobListUtil.isSelectedPathHandled] tblSelectedItemUtil is NULL");
        }

        String path = key.getPath();
        long jobNumber = key.getJobId();
        String entryParentPath = FileUtil.getParentPath(path);
        String entryName = FileUtil.getBaseName(path);
        // A path with no base name uses the whole path as its name, the same rule recordPath
        // follows, so lookups and stores agree.
        if (entryName == null || "".equals(entryName)) {
            entryName = path;
        }
        SelectedItemRow row = new SelectedItemRow(-1, entryName, isDir, jobNumber, false);

        SelectedItemRow result = (SelectedItemRow) selectedPathUtil.findRow(entryParentPath, sequence, row);

        return result != null && result.isHandled();
    }

    /**
     * Stores a row under the parent path with the given handled flag, using the same name rule as
     * isPathSelected.
     */
    public void recordPath(SelectedItem key, boolean isDir, boolean handled)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (!useSelectedPaths) {
            return;
        }

        if (selectedPathUtil == null) {
            throw new RuntimeException("[RestoreJobListUtil.insertOrUpdateSelectedPathHandled] tblSelectedItemUtil is NULL");
        }

        String path = key.getPath();
        long jobNumber = key.getJobId();
        String entryParentPath = FileUtil.getParentPath(path);
        String entryName = FileUtil.getBaseName(path);
        if (entryName == null || "".equals(entryName)) {
            entryName = path;
        }
        SelectedItemRow row = new SelectedItemRow(-1, entryName, isDir, jobNumber, handled);
        selectedPathUtil.storeRow(entryParentPath, sequence, row);
    }

    /**
     * Adds a path to the restore-item table without throwing. The first failure is kept in
     * insertError and later ones are ignored.
     */
    public void recordRestoreItem(String path, boolean isDir) {
        if (!useRestoreItems) {
            return;
        }

        try {
            if (restoreItemUtil == null) {
                throw new Exception("Fail to insert item to restore table. Reason=tbl2RestoreItemUtil is NULL");
            }

            String entryParentPath = FileUtil.getParentPath(path);
            String entryName = FileUtil.getBaseName(path);

            ItemRow row = new ItemRow(-1, entryName, isDir);
            restoreItemUtil.storeRow(entryParentPath, sequence, row);

        } catch (Exception e) {
            if (insertError == null) {
                insertError = e;
            }
        }
    }

    public void releaseAll() {
        releaseTables(true);
    }

    /**
     * Returns whether the node counts as selected, by the backup set's own test. For the
     * "Microsoft Exchange Server" source in VSS mode, entries named "components" or "writers" also
     * count, whatever the stored selection says.
     */
    private boolean isSkipped(ParticipantNode node) {
        boolean skip = storage.isSelectedItem(node);
        String exchMode = storage.getDestName();
        // Special case for VSS
        boolean isVSS = "Microsoft Exchange Server".equals(storage.getSourceType()) &&
                MSExchangeBackupManager.isVssMode(exchMode);

        if (isVSS) {
            // VSS items under these headings are always fully selected
            String name = node.getNodeName();
            if ("components".equals(name) || "writers".equals(name)) {
                skip = true;
            }
        }

        return skip;
    }

    /**
     * Pushes path and each ancestor onto the stack, nearest first, stopping when no parent is left
     * or a path is already in visitedTable. Each path is inserted before its lookup, so an
     * ancestor shared by several selected items is pushed once. A path not found in the job raises
     * IOException. Example: "a/b" pushes "a/b" then "a", so "a" is popped first.
     */
    private void walkParents(String path, String job, TemporaryTable visitedTable, ConcurrentLinkedDeque stack)
            throws IOException {
        if (path == null) {
            return;
        }

        String parent = FileUtil.getParentPath(path);
        PathRow visited = (PathRow) visitedTable.findRow(new PathRow(path));
        if (visited != null) {
            return;
        }

        visitedTable.insert(new PathRow(path));

        ParticipantNode participant = findEntry(null, path, job);
        if (participant == null) {
            throw new IOException("Cannot get backup file \"" + path + "\" at job \"" + job + "\"");
        } else {
            stack.offerLast(new ListNode(this, null, participant, 0, true, isSkipped(participant), false));
        }

        walkParents(parent, job, visitedTable, stack);
    }

    public FileFilter2 getFilter() {
        return filter;
    }

    @Override
    public Object next() {
        return next2();
    }

    /**
     * Throws the throwable unchanged, checked or not, by casting through an erased type parameter.
     * The declared RuntimeException return lets callers write "throw rethrow(t)".
     */
    private static RuntimeException rethrow(final Throwable throwable) {
        return RestoreJobList.<RuntimeException> throwThrowable(throwable);
    }

    private static <T extends Throwable> T throwThrowable(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
