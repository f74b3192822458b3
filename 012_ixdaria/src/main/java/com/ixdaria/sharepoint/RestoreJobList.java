/*
 * Walks the backup index depth-first to produce the items a restore covers, starting either from a
 * restore set's selected items or from the index root, and records handled paths in temporary
 * tables. The walk is a stack: currentNode is the top and pendingNodes holds the rest, and
 * offerLast with pollLast gives last-in-first-out order. Callers either use hasNext and next,
 * which keep one item of lookahead, or get an asynchronous handle whose worker thread drains the
 * list. A walk begins with listJobs, listDefault or listFromIndex and ends with release, which is
 * what lets the next walk start.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.exchange.mapi.MapiUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Releasable;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreJobList
  implements RestoreList
{
  private static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.RestoreJobListUtil.debug"));
  
  /**
   * Saved nodes below the current top, used LIFO through offerLast and pollLast; expandDir and
   * collectAncestors also queue nodes here.
   */
  private ConcurrentLinkedDeque pendingNodes = new ConcurrentLinkedDeque();
  /**
   * Top of the walk stack; when it is null, fetch pops the next saved node.
   */
  private ListNode currentNode = null;
  
  RestoreSet jobInfo;
  
  /**
   * True when no walk is in progress; the listing methods refuse to start while it is false, and
   * release sets it back.
   */
  private boolean      idle            = true;
  /**
   * One-item lookahead filled by fetchNext and cleared by takeNext, so repeated hasNext calls do
   * not advance the walk.
   */
  private BackupFile   nextItem        = null;
  private boolean      cancelled       = false;
  /**
   * Depth limit for child listing; -1 means no limit, otherwise openChildren yields nothing at
   * depths at or beyond it.
   */
  private int          startIndex      = -1;
  private CloudBasic cloudBasic;
  private List         subIndexes;
  private FileFilter2 cache;
  /**
   * True for a walk from the index root, where unselected items still pass if the source set lists
   * them; false for a walk over selected items.
   */
  private boolean      indexed         = false;
  private BackupDestination        context;
  /**
   * Session key passed with every temporary-table lookup and insert.
   */
  private final AtomicLong            sessionId = new AtomicLong(1L);
  /**
   * Path table shared by the selected-item and restore-item caches; it outlives a single walk and
   * is dropped only by closeAll.
   */
  private TemporaryTable pathTbl         = null;
  /**
   * Per-walk table of selected paths, recreated by each openTables call and dropped by release.
   */
  private TemporaryTable selectedItemTbl = null;
  private TableCache selectedItemUtil = null;
  /**
   * Restore-item table, created once and kept across walks so callers can read it after listing.
   */
  private TemporaryTable restoreItemTbl  = null;
  private TableCache restoreItemUtil = null;
  /**
   * First failure from insertRestoreItem, rethrown by getRestoreItemUtil and cleared when closeAll
   * drops the restore-item table.
   */
  private Exception    error           = null;
  /**
   * Ancestor paths already queued during Exchange Online walks, so an ancestor shared by several
   * selected items is queued only once.
   */
  private TemporaryTable parentTbl        = null;
  /**
   * Cleared by release; syncChildren does nothing once it is false.
   */
  private boolean      running         = true;
  private String sourceType;
  private RestoreSet sourceInfo;
  private ItemFinder itemFinder;
  private boolean      isFileSource    = true;
  private boolean      selectionEnabled    = true;
  private boolean      restoreItemEnabled  = true;
  
  private volatile boolean stopped           = false;
  
  /**
   * Flat-list mode reads entries from every job and keys selections by job time instead of one key
   * for all jobs.
   */
  private boolean flatList = false;
  
  /**
   * Virtual directories and files are expanded to their real matches only when this is set.
   */
  private boolean recurseSubtree       = false;
  private String  filter               = "ALL";
  private boolean defaultMode;
  /**
   * Asynchronous handle while a background walk runs; it is told of each fetched item and is
   * finished by release.
   */
  BackupFileCache handler              = null;
  
  public RestoreJobList(RestoreContext restoreContext, BackupDestination destination, boolean listImmediately)
    throws BackupException
  {
    this(restoreContext, destination, listImmediately, "ALL");
  }
  
  public RestoreJobList(RestoreContext restoreContext, BackupDestination destination, boolean listImmediately, String filterMode)
    throws BackupException
  {
    this.jobInfo = restoreContext.restoreSet;
    this.sourceInfo = restoreContext.restoreSet.getSourceSet();
    this.sourceType = restoreContext.restoreSet.getSourceType();
    // Items queued by expandDir emit themselves only for file-based sources, which include
    // Exchange Online.
    this.isFileSource = ("FILE".equals(this.sourceType) || "Office 365 Exchange Online".equals(this.sourceType) || this.jobInfo.isFileBased());
    this.cloudBasic = restoreContext.restoreSet.getCloudBasic();
    if (this.cloudBasic == null) {
      throw new RuntimeException("[RestoreJobListUtil] CloudBasic is NULL");
    }
    this.defaultMode = restoreContext.asyncList;
    // Selection tracking is kept only for recursive, immediate or flat listings; without it the
    // selected-item table is never created and handled checks return false.
    this.selectionEnabled = (restoreContext.recursive || listImmediately || restoreContext.isFlatList());
    this.restoreItemEnabled = restoreContext.recordRestoreItems;
    // Sub-index names, consulted in list order to pick the reader for a job.
    this.subIndexes = this.cloudBasic.getJobList();
    this.itemFinder = new ItemFinder(restoreContext.restoreSet.getIndexHome());
    this.flatList = restoreContext.isFlatList();
    this.recurseSubtree = restoreContext.recursive;
    this.filter = filterMode;
    // Without a shared filter cache a fresh filter is used; otherwise one is fetched or created
    // for this locale, source type, version, edition and cloud file source type.
    if (restoreContext.filterCache == null)
    {
      this.cache = new FileFilter2();
    }
    else
    {
      FileFilterCache filterCache = restoreContext.filterCache;
      boolean createIfMissing = true;
      String type = restoreContext.restoreSet.getSourceType();
      String version = restoreContext.restoreSet.getVersion();
      String edition = restoreContext.restoreSet.getEdition();
      String cloudFileSourceType = restoreContext.getSourceSettings().getCloudFileSourceType();
      this.cache = filterCache.getOrCreateFilter(createIfMissing, Locale.getDefault(), type, version, edition, cloudFileSourceType);
    }
    this.context = destination;
    // A deferred listing stops here, and the caller later starts a walk with listDefault or
    // listJobs.
    if (!listImmediately) {
      return;
    }
    // An immediate listing walks the whole tree from the root synchronously and discards the
    // items, so only what the walk changed in the restore set remains; release in finally ends the
    // walk even if fetching throws.
    listFromStart(false);
    try
    {
      while (fetchNext()) {
        takeNext();
      }
    }
    finally
    {
      release();
    }
  }
  
  private void openTables(boolean withParentTable)
  {
    // Prepares tables for a new walk: the path and restore-item tables are created only if absent
    // and are then kept, while the selected-item and parent tables are dropped and recreated so
    // each walk starts with no handled paths or queued ancestors.
    if ((this.selectionEnabled) || (this.restoreItemEnabled))
    {
      if (this.pathTbl == null) {
        this.pathTbl = this.context.createTable(PathRow.class, true);
      }
    }
    // pathTbl exists at this point, because the first branch creates it whenever restore items are
    // enabled; the cache pairs both tables.
    if ((this.restoreItemEnabled) && (this.restoreItemTbl == null))
    {
      this.restoreItemTbl = this.context.createTable(RestoreItemRow.class, true);
      this.restoreItemUtil = new TableCache(this.pathTbl, PathRow.class, this.restoreItemTbl, RestoreItemRow.class);
    }
    if (this.selectedItemTbl != null)
    {
      this.selectedItemTbl.drop();
      this.selectedItemTbl = null;
      this.selectedItemUtil = null;
    }
    if (this.selectionEnabled)
    {
      this.selectedItemTbl = this.context.createTable(SelectedPathRow.class, true);
      this.selectedItemUtil = new TableCache(this.pathTbl, PathRow.class, this.selectedItemTbl, SelectedPathRow.class);
    }
    if (this.parentTbl != null)
    {
      this.parentTbl.drop();
      this.parentTbl = null;
    }
    // Only Exchange Online walks over selected items ask for the parent table.
    if (withParentTable) {
      this.parentTbl = this.context.createTable(ParentRow.class, true);
    }
  }
  
  private void closeTables(boolean all)
  {
    // Per-walk tables are dropped on every call.
    if (this.selectedItemTbl != null)
    {
      this.selectedItemTbl.drop();
      this.selectedItemTbl = null;
      this.selectedItemUtil = null;
    }
    if (this.parentTbl != null)
    {
      this.parentTbl.drop();
      this.parentTbl = null;
    }
    // Only closeAll passes true, so the restore-item table and its recorded error are cleared
    // together.
    if (all)
    {
      if (this.pathTbl != null)
      {
        this.pathTbl.drop();
        this.pathTbl = null;
      }
      if (this.restoreItemTbl != null)
      {
        this.restoreItemTbl.drop();
        this.restoreItemTbl = null;
        this.restoreItemUtil = null;
        this.error = null;
      }
    }
  }
  
  private RestoreList listFromStart(boolean async)
  {
    return listFromIndex(-1, async);
  }
  
  private RestoreList listFromIndex(int maxDepth, boolean async)
  {
    try
    {
      // The idle flag admits one walk at a time; starting a second one before release throws.
      if (!this.idle) {
        throw new Exception("List is in use");
      }
      this.idle = false;
      this.cancelled = false;
      // Marks a root walk, so visit admits unselected items that the source set lists.
      this.indexed = true;
      this.startIndex = maxDepth;
      openTables(false);
      // Synthetic root with an empty path, pushed with emitSelf false; the walk proceeds through
      // what lies under it.
      FileNode root = new FileNode();
      root.setPath("");
      root.setType("T");
      pushNode(null, root, 0, false, false);
      if (async) {
        return startListing();
      }
      return this;
    }
    catch (Throwable t)
    {
      // Any failure, checked or not, propagates unchanged through sneakyThrow.
      throw sneakyThrow(t);
    }
  }
  
  public RestoreList listDefault()
  {
    return listJobs(this.defaultMode);
  }
  
  public RestoreList listJobs(boolean async)
  {
    try
    {
      if (!this.idle) {
        throw new Exception("List is in use");
      }
      this.idle = false;
      this.cancelled = false;
      // Not indexed: only items the restore set selects, or forced Exchange writer folders, pass
      // visit.
      this.indexed = false;
      this.startIndex = -1;
      openTables("Office 365 Exchange Online".equals(this.sourceType));
      ArrayList selectedItems = this.jobInfo.getSelectedItems();
      Iterator iterator = selectedItems.iterator();
      while (iterator.hasNext())
      {
        FileNode item = (FileNode)iterator.next();
        // Relative, alias, shared and mapped selections are resolved to real index paths before
        // walking.
        if ((item.isRelativePath()) || (item.isAliasPath()) || (item.isSharedPath()) || (item.isMappedPath())) {
          item.setPath(this.jobInfo.resolvePath(item));
        }
        // Each selected item becomes its own depth-0 stack entry, marked as selected.
        pushNode(null, item, 0, true, true);
        // For Exchange Online the just-pushed item is saved onto the stack and its ancestors are
        // queued above it, so pollLast returns the outermost ancestor first, then inner ones, and
        // finally the item.
        if (this.parentTbl != null)
        {
          if (this.currentNode != null) {
            this.pendingNodes.offerLast(this.currentNode);
          }
          this.currentNode = null;
          collectAncestors(item.getParentPath(), this.jobInfo.getJob(), this.parentTbl, this.pendingNodes);
        }
      }
      // With async, a worker drains the walk and the handle from startListing is returned;
      // otherwise this list is itself the iterator.
      if (async) {
        return startListing();
      }
      return this;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  private FileNode findItem(String sourceId, String path, String job)
    throws BackupFileException
  {
    // Looks up one entry by splitting its path into parent and name and scanning the parent's
    // listing for the job; returns null for an empty path or for a path with no name that still
    // has a parent.
    if ((path == null) || ("".equals(path))) {
      return null;
    }
    String parentPath = FileUtil.getParent(path);
    String name = FileUtil.getName(path);
    if ((name == null) || ("".equals(name)))
    {
      if (parentPath != null) {
        return null;
      }
      // A path with neither name nor parent is treated as a top-level entry named by the whole
      // path.
      name = path;
    }
    if (parentPath == null) {
      parentPath = "";
    }
    CloudBasic reader = this.cloudBasic;
    // The first sub-index in list order that is Current or does not sort before the job must exist
    // for this path; a missing one raises an error.
    if (this.subIndexes != null)
    {
      Iterator iterator = this.subIndexes.iterator();
      while (iterator.hasNext())
      {
        String subIndex = (String)iterator.next();
        if ((!"Current".equals(subIndex)) && (subIndex.compareTo(job) < 0)) {
          continue;
        }
        if (reader.getSubIndex(subIndex, path) == null) {
          throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
        }
        break;
      }
    }
    ArrayList items = new ArrayList();
    this.itemFinder.findItems(job, items, parentPath, null, 0, -1, "ALL", null, "", job.equals("") ? "ALL" : "");
    Iterator itemIterator = items.iterator();
    while (itemIterator.hasNext())
    {
      FileNode item = (FileNode)itemIterator.next();
      // The first entry whose name matches wins, provided its source id also matches when one is
      // given; later duplicates are ignored.
      if (item.getName().equals(name)) {
        if ((sourceId == null) || (item.getSourceId().equals(sourceId))) {
          return item;
        }
      }
    }
    return null;
  }
  
  private Iterator openChildren(FileNode parent, int depth)
    throws BackupFileException
  {
    // With a depth limit set, nodes at or beyond it get no children; for example, with startIndex
    // 2, a call at depth 2 returns an empty iterator while depth 1 still lists.
    if ((this.startIndex > -1) && (depth >= this.startIndex)) {
      return new EmptyIterator(this);
    }
    CloudBasic reader = this.cloudBasic;
    String job = this.jobInfo.getJob();
    // Picks the first sub-index in list order that is Current or does not sort before the job by
    // string order, and reads children from it instead of the base reader.
    if (this.subIndexes != null)
    {
      Iterator iterator = this.subIndexes.iterator();
      while (iterator.hasNext())
      {
        String subIndex = (String)iterator.next();
        if ((!"Current".equals(subIndex)) && (subIndex.compareTo(job) < 0)) {
          continue;
        }
        reader = reader.getSubIndex(subIndex, parent.getPath());
        if (reader == null) {
          throw new RuntimeException("[RestoreJobListUtil.list] Subindex CloudBasic is NULL");
        }
        break;
      }
    }
    Iterator children;
    // Flat lists read entries from all jobs; otherwise only the current job's view of the
    // directory is read.
    if (this.flatList) {
      children = reader.listAllJobs(parent.getPath(), this.cache, "", "", this.filter);
    } else {
      children = reader.list(job, parent.getPath(), this.cache, this.filter);
    }
    // Children are copied out in full and the index iterator is released in finally, so it is
    // closed before returning even if reading fails.
    ArrayList files = new ArrayList();
    try
    {
      while (children.hasNext()) {
        files.add((BackupFile)children.next());
      }
    }
    finally
    {
      if ((children instanceof Releasable)) {
        ((Releasable)children).releaseResources();
      }
    }
    // Wrapping attaches parent to each FileNode produced.
    return new BackupItemIterator(files.iterator(), parent);
  }
  
  private ListNode visit(ListNode node)
    throws BackupFileException, IllegalAccessException, InstantiationException, SQLException
  {
    // Takes one child of node and decides whether it enters the walk; a null result means the
    // child was dropped or none was left, and fetch simply loops.
    FileNode item = node.nextChild();
    if (item == null) {
      return null;
    }
    int depth = node.depth + 1;
    // Deleted, excluded and skipped entries are dropped before any selection check.
    if (item.isDeleted()) {
      return null;
    }
    if (item.isExcluded()) {
      return null;
    }
    if (item.isSkipped()) {
      return null;
    }
    // Selected items, including forced Exchange writer folders, are recorded as handled;
    // unselected ones survive only in a root walk where the source set lists them.
    boolean selected = needsSpecialHandling(item);
    if (!selected)
    {
      if ((!this.indexed) || (!this.sourceInfo.isListed(item))) {
        return null;
      }
    }
    else {
      markSelected(item);
    }
    ListNode child = new ListNode(this, node, item, depth, false, selected);
    // Virtual entries queue their real matches through expandDir, while real directories are
    // pushed as the new stack top, so the next fetch iteration descends into them depth-first.
    if ((item.isVirtualDir()) || (item.isVirtualFile())) {
      expandDir(child, item, depth, selected);
    } else if (item.isDir()) {
      pushNode(node, item, depth, false, selected);
    }
    return child;
  }
  
  private void pushNode(ListNode parentNode, FileNode item, int depth, boolean emitSelf, boolean selected)
  {
    ListNode node = new ListNode(this, parentNode, item, depth, emitSelf, selected);
    if (this.currentNode != null) {
      this.pendingNodes.offerLast(this.currentNode);
    }
    this.currentNode = node;
  }
  
  private void popNode()
  {
    // Disposes the finished top before taking the most recently saved node; on an empty stack
    // current becomes null, which fetch treats as the end.
    if (this.currentNode != null)
    {
      this.currentNode.dispose();
      this.currentNode = null;
    }
    this.currentNode = ((ListNode)this.pendingNodes.pollLast());
  }
  
  @Override
  public boolean hasNext()
  {
    return fetchNext();
  }
  
  final boolean fetchNext()
  {
    try
    {
      try
      {
        // A pending lookahead is returned as is, so hasNext can be called repeatedly and the
        // handler hears of each item only once.
        if (this.nextItem != null) {
          return true;
        }
        this.nextItem = fetch();
        if ((this.handler != null) && (this.nextItem != null)) {
          this.handler.onItem(this.nextItem.getDisplayName(), this.nextItem.getFileSize(), this.nextItem.isDir());
        }
        return this.nextItem != null;
      }
      catch (Throwable e)
      {
        // Failures are printed, then rethrown unchecked; a throwable that is not an Exception is
        // wrapped first.
        e.printStackTrace();
        if ((e instanceof Exception)) {
          throw ((Exception)e);
        }
        throw new Exception(e);
      }
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  public BackupFile next()
  {
    return takeNext();
  }
  
  final BackupFile takeNext()
  {
    try
    {
      try
      {
        // Returns null at the end instead of throwing, which ListWorker checks as its stop signal.
        if (!fetchNext()) {
          return null;
        }
        BackupFile item = this.nextItem;
        // Clearing the lookahead is what makes the next fetchNext advance the walk.
        this.nextItem = null;
        if (DEBUG) {
          System.out.println("list " + item + " job=" + item.getBackupJob());
        }
        return item;
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        if ((e instanceof Exception)) {
          throw ((Exception)e);
        }
        throw new Exception(e);
      }
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Loops once for each skipped child or finished node until an item is found or the walk ends.
   */
  private BackupFile fetch()
    throws BackupFileException, IllegalAccessException, InstantiationException, SQLException
  {
    while (true)
    {
    // Cancellation ends the walk as if it were exhausted.
    if (isCancelled()) {
      return null;
    }
    // The top is null after listJobs saved it to queue ancestors, or after a pop; pop once more,
    // and end if nothing is left.
    if (this.currentNode == null)
    {
      popNode();
      if (this.currentNode == null) {
        return null;
      }
    }
    // A node marked to emit itself does so once: if its path is not yet handled, it is marked
    // selected when the restore set selects it, its virtual matches are queued, and its own item
    // is returned.
    if ((this.currentNode != null) && (this.currentNode.emitPending))
    {
      this.currentNode.emitPending = false;
      if (!isPathHandled(this.currentNode.item.getPath(), this.currentNode.item.getJobTime(), this.currentNode.item.isDir()))
      {
        if (this.jobInfo.isSelected(new FileNode(this.currentNode.item))) {
          markSelected(this.currentNode.item);
        }
        expandDir(this.currentNode, this.currentNode.item, this.currentNode.depth, this.currentNode.selected);
        return this.currentNode.item;
      }
    }
    // An exhausted node is popped; if the stack is now empty the walk ends, otherwise the loop
    // continues with the restored node.
    if (!this.currentNode.hasNextChild())
    {
      popNode();
      if (this.currentNode == null) {
        return null;
      }
    }
    else
    {
      // Looping instead of recursing keeps long runs of dropped children off the call stack.
      ListNode child = visit(this.currentNode);
      if (child != null) {
        return child.item;
      }
    }
    }
  }
  
  @Override
  public void stop()
  {
    release();
  }
  
  final void release()
  {
    // A second call, or a call with no walk started, returns at once.
    if (this.idle) {
      return;
    }
    this.idle = true;
    // The handler is finished and detached so that later fetches stop reporting items.
    if (this.handler != null)
    {
      this.handler.finish();
      this.handler = null;
    }
    this.running = false;
    // Every saved node and then the top are disposed, leaving the stack empty.
    while (!this.pendingNodes.isEmpty()) {
      popNode();
    }
    if (this.currentNode != null)
    {
      this.currentNode.dispose();
      this.currentNode = null;
    }
    // Only per-walk tables are dropped; the path and restore-item tables stay for
    // getRestoreItemUtil until closeAll.
    closeTables(false);
  }
  
  private RestoreList startListing()
  {
    // The handle is assigned before the worker starts, so the worker's first fetch already reports
    // items to it; the worker is registered on the handle after starting.
    this.handler = new RestoreListHandle(this, this.context, this.cloudBasic);
    Thread worker = new ListWorker(this);
    worker.start();
    this.handler.setWorker(worker);
    return this.handler;
  }
  
  /**
   * Hook called by ListWorker with the counted totals when a background walk ends uninterrupted;
   * it does nothing here.
   */
  protected void onFinished(long fileCount, long totalSize) {}
  
  public boolean isCancelled()
  {
    return this.cancelled;
  }
  
  private void expandDir(ListNode node, FileNode item, int depth, boolean selected)
    throws BackupFileException, IllegalAccessException, InstantiationException
  {
    // Only virtual directories and files expand, and only when recursion is enabled; other entries
    // return untouched.
    if ((item.isVirtualDir()) || (item.isVirtualFile())) {
      if (!this.recurseSubtree) {
        return;
      }
    } else {
      return;
    }
    // Matches are the real entries that share the virtual item's original name.
    List matches = findMatching(item, depth);
    // In a root walk, selections under the virtual path are copied to each match the restore set
    // does not already list.
    if (this.indexed)
    {
      Iterator matchIterator = matches.iterator();
      while (matchIterator.hasNext())
      {
        FileNode match = (FileNode)matchIterator.next();
        if (!this.jobInfo.isListed(match)) {
          syncChildren(item, match);
        }
      }
    }
    // Works on a copy of the selected list and stores it back once after the loop, so the restore
    // set's list is not changed while it is being iterated.
    ArrayList selectedItems = new ArrayList(this.jobInfo.getSelectedItems());
    Iterator iterator = matches.iterator();
    while (iterator.hasNext())
    {
      FileNode match = (FileNode)iterator.next();
      // Under a selected parent, matches that are not yet selected are added; for example, a
      // selected virtual directory with two unselected matches adds both.
      if ((!this.jobInfo.isSelected(match)) && (selected)) {
        selectedItems.add(match);
      }
      // Each match is queued on the stack at the same depth, so matches are taken after the
      // current top is exhausted, the last match first; they emit themselves only for file-based
      // sources.
      this.pendingNodes.offerLast(new ListNode(this, node, match, depth, this.isFileSource, selected));
    }
    this.jobInfo.setSelectedItems(selectedItems);
  }
  
  // Copies selected and excluded entries under oldItem's path over to newItem's path.
  private void syncChildren(FileNode oldItem, FileNode newItem)
    throws BackupFileException
  {
    // release clears running, so no sync runs after a walk has been released.
    if (!this.running) {
      return;
    }
    if (!oldItem.isVirtualDir()) {
      return;
    }
    String oldPath = oldItem.getPath();
    int oldLength = oldPath.length();
    BackupFileType oldType = BackupFileType.fromCode(oldItem.getTypeCode());
    String oldJob = oldItem.getBackupJob();
    String oldSourceId = oldItem.getSourceId();
    // knownPaths gathers every selected and excluded path, so a remapped path is added at most
    // once across both lists.
    ArrayList knownPaths = new ArrayList();
    Iterator iterator = this.jobInfo.getSelectedItems().iterator();
    while (iterator.hasNext()) {
      knownPaths.add(((FileNode)iterator.next()).getPath());
    }
    iterator = this.jobInfo.getExcludedItems().iterator();
    while (iterator.hasNext()) {
      knownPaths.add(((FileNode)iterator.next()).getPath());
    }
    // New entries go to a copy; the original list is iterated unchanged and is replaced at the
    // end.
    ArrayList selectedItems = new ArrayList(this.jobInfo.getSelectedItems());
    iterator = this.jobInfo.getSelectedItems().iterator();
    while (iterator.hasNext())
    {
      FileNode entry = (FileNode)iterator.next();
      String path = entry.getPath();
      int length = path.length();
      // An exact match on the virtual path selects the new item itself; in flat lists, a
      // non-directory entry must also agree in type, source id and job.
      if (oldPath.equals(path))
      {
        if ((this.flatList) && (!entry.isDir()))
        {
          String sourceId = entry.getSourceId();
          String job = entry.getBackupJob();
          if ((!isCompatibleType(oldType, BackupFileType.fromCode(entry.getTypeCode()))) || (!oldSourceId.equals(sourceId)) || (!oldJob.equals(job))) {
            continue;
          }
        }
        selectedItems.add(newItem);
        continue;
      }
      // startsWith alone would accept siblings such as /a/bc under /a/b, so the chain of parents
      // from FileUtil.getParent is walked to confirm the path really lies below.
      if ((length >= oldLength) && (path.startsWith(oldPath)))
      {
        boolean isDescendant = false;
        for (String ancestor = path; ancestor != null; ancestor = FileUtil.getParent(ancestor)) {
          if (ancestor.equals(oldPath))
          {
            isDescendant = true;
            break;
          }
        }
        if (isDescendant)
        {
          // Example: with old path /v/docs and new item /d/docs, the entry /v/docs/x.txt becomes
          // /d/docs/x.txt.
          String newPath = newItem.getPath() + path.substring(oldLength);
          if (!knownPaths.contains(newPath))
          {
            // Prefers the real index entry at the new path in the current job, and otherwise
            // copies the old entry with its path replaced.
            FileNode mapped = findItem(entry.getSourceId(), newPath, this.jobInfo.getJob());
            if (mapped == null)
            {
              mapped = entry.copy();
              mapped.setPath(newPath);
            }
            selectedItems.add(mapped);
            knownPaths.add(newPath);
          }
        }
      }
    }
    this.jobInfo.setSelectedItems(selectedItems);
    // Excluded entries are remapped the same way, except that an exact match adds a copy of the
    // new item rather than the item itself.
    ArrayList excludedItems = new ArrayList(this.jobInfo.getExcludedItems());
    iterator = this.jobInfo.getExcludedItems().iterator();
    while (iterator.hasNext())
    {
      FileNode entry = (FileNode)iterator.next();
      String path = entry.getPath();
      int length = path.length();
      if (oldPath.equals(path))
      {
        if ((this.flatList) && (!entry.isDir()))
        {
          String sourceId = entry.getSourceId();
          String job = entry.getBackupJob();
          if ((!isCompatibleType(oldType, BackupFileType.fromCode(entry.getTypeCode()))) || (!oldSourceId.equals(sourceId)) || (!oldJob.equals(job))) {
            continue;
          }
        }
        excludedItems.add(new FileNode(newItem));
        continue;
      }
      if ((length >= oldLength) && (path.startsWith(oldPath)))
      {
        boolean isDescendant = false;
        for (String ancestor = path; ancestor != null; ancestor = FileUtil.getParent(ancestor)) {
          if (ancestor.equals(oldPath))
          {
            isDescendant = true;
            break;
          }
        }
        if (isDescendant)
        {
          String newPath = newItem.getPath() + path.substring(oldLength);
          if (!knownPaths.contains(newPath))
          {
            FileNode mapped = findItem(entry.getSourceId(), newPath, this.jobInfo.getJob());
            if (mapped == null)
            {
              mapped = entry.copy();
              mapped.setPath(newPath);
            }
            excludedItems.add(mapped);
            knownPaths.add(newPath);
          }
        }
      }
    }
    this.jobInfo.setExcludedItems(excludedItems);
  }
  
  // A link counts as the same type as a file or a delta.
  private boolean isCompatibleType(BackupFileType destinationItemType, BackupFileType sourceItemType)
  {
    // The check is symmetric, so either argument may be the link; two different non-link types,
    // such as FILE and DELTA_INC, do not match.
    if (destinationItemType == sourceItemType) {
      return true;
    }
    if (destinationItemType == BackupFileType.LINK)
    {
      if (sourceItemType == BackupFileType.FILE) {
        return true;
      }
      if (sourceItemType == BackupFileType.DELTA_DIFF) {
        return true;
      }
      if (sourceItemType == BackupFileType.DELTA_INC) {
        return true;
      }
    }
    if (sourceItemType == BackupFileType.LINK)
    {
      if (destinationItemType == BackupFileType.FILE) {
        return true;
      }
      if (destinationItemType == BackupFileType.DELTA_DIFF) {
        return true;
      }
      if (destinationItemType == BackupFileType.DELTA_INC) {
        return true;
      }
    }
    return false;
  }
  
  private ArrayList findMatching(FileNode item, int depth)
    throws BackupFileException, IllegalAccessException, InstantiationException
  {
    // Searches the listing of the original path's parent for entries with the same name and kind
    // as the virtual item.
    String originalPath = item.getOriginalPath();
    long jobTime = item.getJobTime();
    byte typeFlag = item.getTypeFlag();
    ArrayList matches = new ArrayList(32);
    // An original path that is already handled yields no matches.
    if (isPathHandled(originalPath, jobTime, 0 == typeFlag)) {
      return matches;
    }
    String parentPath = FileUtil.getParent(originalPath);
    String name = FileUtil.getName(originalPath);
    ArrayList seenDirs = new ArrayList(10);
    // A copy of the item, repathed to its parent, is the directory that gets listed.
    FileNode parent = item.copy();
    parent.setPath(parentPath);
    Iterator iterator = openChildren(parent, depth);
    try
    {
      while (iterator.hasNext())
      {
        FileNode candidate = (FileNode)iterator.next();
        // The scan relies on names arriving in ascending order: a candidate that sorts after the
        // name ends the search. For example, seeking b in a, b, c stops at b, or at c if b is
        // absent. Kind is checked first, so an entry of the other kind never ends the scan.
        int i = name.compareTo(candidate.getName());
        boolean sameKind = ((item.isFile()) && (candidate.isFile())) || ((item.isDir()) && (candidate.isDir()));
        if (!sameKind) {
          continue;
        }
        if (i < 0) {
          return matches;
        }
        if (i != 0) {
          continue;
        }
        // Real directories count only once per path.
        if ((candidate.isDir()) && (!candidate.isVirtualDir()))
        {
          String candidatePath = candidate.getPath();
          if (seenDirs.contains(candidatePath)) {
            continue;
          }
          seenDirs.add(candidatePath);
        }
        matches.add(candidate);
        // Flat lists keep collecting, so one name can match entries from several jobs; otherwise
        // the first match is returned.
        if (this.flatList) {
          continue;
        }
        return matches;
      }
    }
    finally
    {
      if ((iterator instanceof Releasable)) {
        ((Releasable)iterator).releaseResources();
      }
    }
    return matches;
  }
  
  public synchronized void markSelected(BackupFile file)
    throws IllegalAccessException, InstantiationException, SQLException
  {
    // Records file as handled in the selected-item table unless it already is; does nothing when
    // selection tracking is off.
    if (!this.selectionEnabled) {
      return;
    }
    String path = file.getPath();
    // Outside flat lists the job key is -1, so one row covers a path across all jobs.
    SelectedItem item = new SelectedItem(path, this.flatList ? file.getJobTime() : -1L);
    if (!isSelectedPathHandled(item, file.isDir())) {
      insertOrUpdateSelectedPathHandled(item, file.isDir(), true);
    }
  }
  
  public boolean isPathHandled(String path, long jobTime, boolean isDir)
    throws IllegalAccessException, InstantiationException
  {
    // Uses the same key rule as markSelected, so a path marked there is found here.
    return isSelectedPathHandled(new SelectedItem(path, this.flatList ? jobTime : -1L), isDir);
  }
  
  public boolean isSelectedPathHandled(SelectedItem item, boolean isDir)
    throws IllegalAccessException, InstantiationException
  {
    // Always false when tracking is off, so every self-emitting node is emitted by fetch.
    if (!this.selectionEnabled) {
      return false;
    }
    // The table exists only between openTables and release, so a call outside a walk throws.
    if (this.selectedItemUtil == null) {
      throw new RuntimeException("[RestoreJobListUtil.isSelectedPathHandled] tblSelectedItemUtil is NULL");
    }
    String path = item.getPath();
    long job = item.getJob();
    // Rows are keyed by parent path, name, directory flag and job within the session; a path with
    // no name, such as the root, uses the whole path as its name.
    String parentPath = FileUtil.getParent(path);
    String name = FileUtil.getName(path);
    if ((name == null) || ("".equals(name))) {
      name = path;
    }
    SelectedPathRow row = new SelectedPathRow(-1L, name, isDir, job, false);
    SelectedPathRow found = (SelectedPathRow)this.selectedItemUtil.find(parentPath, this.sessionId, row);
    // Only a row with the handled flag counts; a missing row means not handled.
    return (found != null) && (found.isHandled());
  }
  
  public void insertOrUpdateSelectedPathHandled(SelectedItem item, boolean isDir, boolean handled)
    throws IllegalAccessException, InstantiationException, SQLException
  {
    if (!this.selectionEnabled) {
      return;
    }
    if (this.selectedItemUtil == null) {
      throw new RuntimeException("[RestoreJobListUtil.insertOrUpdateSelectedPathHandled] tblSelectedItemUtil is NULL");
    }
    String path = item.getPath();
    long job = item.getJob();
    String parentPath = FileUtil.getParent(path);
    String name = FileUtil.getName(path);
    if ((name == null) || ("".equals(name))) {
      name = path;
    }
    // Inserts or overwrites the row for this key with the given handled flag, using the same key
    // layout as isSelectedPathHandled.
    SelectedPathRow row = new SelectedPathRow(-1L, name, isDir, job, handled);
    this.selectedItemUtil.insertOrUpdate(parentPath, this.sessionId, row);
  }
  
  public TableCache getRestoreItemUtil()
  {
    try
    {
      // An earlier failed insert is rethrown here, so insertRestoreItem errors reach whoever reads
      // the table.
      if (this.error != null) {
        throw this.error;
      }
      return this.restoreItemUtil;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  public void insertRestoreItem(String path, boolean isDir)
  {
    // Does nothing when restore items are not recorded.
    if (!this.restoreItemEnabled) {
      return;
    }
    // Failures are not thrown; the first one is kept in error and later ones are dropped.
    try
    {
      if (this.restoreItemUtil == null) {
        throw new Exception("Fail to insert item to restore table. Reason=tbl2RestoreItemUtil is NULL");
      }
      String parentPath = FileUtil.getParent(path);
      String name = FileUtil.getName(path);
      RestoreItemRow row = new RestoreItemRow(-1L, name, isDir);
      this.restoreItemUtil.insertOrUpdate(parentPath, this.sessionId, row);
    }
    catch (Exception e)
    {
      if (this.error == null) {
        this.error = e;
      }
    }
  }
  
  public void closeAll()
  {
    // Drops every table, including the ones release keeps, and clears any recorded insert error.
    closeTables(true);
  }
  
  private boolean needsSpecialHandling(FileNode item)
  {
    // Starts from the restore set's own selection, then forces in the components and writers
    // folders for Exchange Server versions that use a VSS writer.
    boolean selected = this.jobInfo.isSelected(item);
    String version = this.jobInfo.getVersion();
    if ("Microsoft Exchange Server".equals(this.jobInfo.getSourceType()))
    {
      if ((MapiUtil.usesVssWriter(version)) && (("components".equals(item.getName())) || ("writers".equals(item.getName())))) {
        selected = true;
      }
    }
    return selected;
  }
  
  private void collectAncestors(String path, String job, TemporaryTable table, ConcurrentLinkedDeque deque)
    throws IOException
  {
    // Recurses upward from path, queuing one self-emitting depth-0 node per ancestor; it stops at
    // a null path or at a path already in table, because that path's ancestors were queued along
    // with it.
    if (path == null) {
      return;
    }
    String parentPath = FileUtil.getParent(path);
    if ((ParentRow)table.find(new ParentRow(path)) != null) {
      return;
    }
    table.insert(new ParentRow(path));
    // An ancestor missing from the index aborts walk setup with an IOException.
    FileNode item = findItem(null, path, job);
    if (item == null) {
      throw new IOException("Cannot get backup file \"" + path + "\" at job \"" + job + "\"");
    }
    deque.offerLast(new ListNode(this, null, item, 0, true, needsSpecialHandling(item), false));
    collectAncestors(parentPath, job, table, deque);
  }
  
  public FileFilter2 getCache()
  {
    return this.cache;
  }
  
  @Override
  public Object nextElement()
  {
    // Enumeration-style alias of next.
    return next();
  }
  
  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // Callers write throw sneakyThrow(t) so that the compiler sees the branch end; the method
    // never returns normally, and T is inferred as an unchecked type.
    throw (T)thrown;
  }
}
