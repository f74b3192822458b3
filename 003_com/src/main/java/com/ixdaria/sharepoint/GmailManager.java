/*
 * Presents a Gmail mailbox as a file tree on top of ServiceCloud. Label IDs act as directories,
 * "All Mail" and "Categories" are fixed folders, and messages are files that can be downloaded in
 * raw form or deleted. A label cache of three maps is loaded on first use and shared by the path,
 * display-name and delete methods. One read/write lock guards that cache. The constructor must log
 * in before anything else, because every server call goes through the GmailService that login
 * creates. syncHistory folds Gmail history pages into a change table and then fetches metadata for
 * created or updated messages.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.History;
import com.google.api.services.gmail.model.HistoryLabelAdded;
import com.google.api.services.gmail.model.HistoryLabelRemoved;
import com.google.api.services.gmail.model.HistoryMessageAdded;
import com.google.api.services.gmail.model.HistoryMessageDeleted;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListHistoryResponse;
import com.google.api.services.gmail.model.Message;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.io.IOUtils;
import com.ixdaria.backup.cmd.CloudException2;

public class GmailManager extends ServiceCloud {
  /**
   * Fixed when the class loads, from either the global or the Gmail-specific debug flag. isDebug
   * returns it, and login passes it to GmailService.
   */
  private static final boolean debugMode = DebugFlags.globalDebug || DebugFlags.gwsGmailDebug;
  
  /**
   * Built in the constructor before login, because login hands it to the GmailService that runs
   * the requests.
   */
  private final CachedCloudRetryController retryController;
  private final CloudSettings account;
  /* Protects the cache */
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private final Lock writeLock = lock.writeLock();
  private final Lock readLock = lock.readLock();

  /**
   * Package-visible so MessageIterator2 can build metadata requests. login sets it and replaces it
   * on each call.
   */
  GmailService gmailService;
  
  /**
   * Maps a parent label ID to a map of child label ID to Label, with top-level labels under the
   * key "". All three maps stay null until loadLabels succeeds, and ensureLoaded treats any null
   * map as not loaded.
   */
  private HashMap labelsByParent;
  /**
   * Maps a label ID to its parent label ID, or to "" for a top-level label. getParentLabelPath
   * walks it upward.
   */
  private HashMap parentIdById;
  /**
   * Maps a full label name, with '/' separators, to its label ID, and through inverse() maps an ID
   * back to its name. The root is stored as "" to "". A BiMap rejects a second key for an ID it
   * already holds.
   */
  private BiMap labelIdByPath;

  public GmailManager(CloudSettings account, GoogleCredentials credentials, File tempFolder, com.ixdaria.afc.util.LogSet logSet, ProgressListener2 progressListener,
                com.ixdaria.afc.io.InputLimiter limiterIn, boolean usedAsPrimary) throws CloudException2 {
    super(tempFolder, logSet, progressListener, limiterIn, new ClassLogger(GmailManager.class.getSimpleName()));

    try {
      this.account = account;
      pathResolver.register(this);

      // Must come before login, which passes retryController into GmailService. The flag decides
      // whether retries are enabled (see getCloudFileOperations).
      retryController = getCloudFileOperations(usedAsPrimary);

      String msg = login(credentials);
      if (printDebug) System.out.println(msg);

      // The item cache is created last, so if login fails the cache is never assigned and the
      // catch below shuts the manager down.
      cache = new ItemCache(this, this, GmailMessageItem.class, false);
    } catch (Throwable e) {
      // Any failure after the superclass constructor has run is followed by shutdown, then wrapped
      // in CloudException2.
      shutdown();
      throw new CloudException2("Failed to create GmailManager. Error=" + ErrorFormatter.format(e, true), e);
    }
  }


  /**
   * Builds a Gmail client over an HTTP transport that uses the account's proxy settings and wraps
   * it in a new GmailService. It then checks the credentials by fetching the profile, and the
   * returned text contains the account's email address. Any failure, including a failed profile
   * call, becomes CloudException2.
   */
  public String login(GoogleCredentials credentials) throws CloudException2 {
    final String ID = "GmailManager.login";
    final String PREFIX = "[" + ID + "]";
    try {
      Gmail gmail = new Gmail.Builder(CloudFactory.createHttpTransport(account.getProxyConfig()), CloudFactory.getJsonFactory(), CloudFactory.createRequestInitializer(credentials, logger))
            .setApplicationName(AppConstants2.IXDARIA_APP_NAME.getValue(1))
            .build();
      gmailService = new GmailService(gmail, retryController, progressListener, isDebug(), logger);

      return "Login successfully, Account ID: " + gmailService.getProfile2().getEmailAddress();

    } catch (Throwable e) {
      throw new CloudException2(PREFIX + "Failed to login Google Gmail", e);
    }
  }
  
  
  protected GmailService getGmailService() {
    return gmailService;
  }
  
  /**
   * Returns the labels directly under the given parent label ID.
   *
   * @param sParentId the parent label ID, or null / "" for the root
   * @return the child labels
   */
  public Collection listChildLabels(String sParentId) {

    // ensureLoaded checks under the read lock and loads under the write lock, so a second call
    // does not reload.
    ensureLoaded();
    readLock.lock();
    try {
      // Null is treated as "", the key under which loadLabels files top-level labels.
      if (sParentId == null) sParentId = "";

      Map labels = (Map) labelsByParent.get(sParentId);
      if (labels == null) {
        // An unknown parent, or a label without children, yields a new empty list rather than
        // null.
        return new LinkedList();
      }

      // This is a copy of the cached child map's values, taken under the read lock.
      return new ArrayList(labels.values());
    } finally {
      readLock.unlock();
    }
  }

  
  
  /**
   * Turns each child label of the given parent into a GmailMessageItem. The item path comes from
   * joinPath, given the label's full name and its cached parent path. For example, child "A/B"
   * whose parent "A" is cached gets joinPath("A/B", "A"). listChildLabels releases its lock before
   * returning, so this loop runs unlocked.
   */
  public List listLabelFiles(String sParentId) {
    Collection labels = listChildLabels(sParentId);
    List vFileInfo = new ArrayList(labels.size());
    for (Iterator iter = labels.iterator(); iter.hasNext();) {
      Label label = (Label) iter.next();
      String sLabelName = label.getName();
      String sLabelPath = GmailUtil.joinPath(sLabelName, getLabelPath(sLabelName));
      GmailMessageItem foo = new GmailMessageItem(label, sLabelPath);
      vFileInfo.add(foo);
    }
    return vFileInfo;
  }
  
  /**
   * This is a double-checked lazy load. The read lock only tests whether the maps exist and is
   * released before loadLabels runs, because a ReentrantReadWriteLock cannot upgrade a held read
   * lock to the write lock; trying would deadlock.
   */
  private void ensureLoaded() {
    readLock.lock();
    try {
      if (labelsByParent == null || parentIdById == null || labelIdByPath == null) {
        // Need to load
      } else {
        return;
      }
    } finally {
      readLock.unlock();
    }
    
    loadLabels();
  }
  
  
  /** 
   * Locking
   * <p>
   * Acquires the write lock itself
   */
  @SuppressWarnings("unchecked")
  private void loadLabels() {

    writeLock.lock();
    try {

      /* Check again  */
      if (labelsByParent == null || parentIdById == null || labelIdByPath == null) {
        // The maps are assigned before the fetch, so each failure path below must reset all three
        // to null. Otherwise ensureLoaded would take the empty maps as a finished load and never
        // retry.
        labelsByParent = new HashMap();
        parentIdById = new HashMap();
        labelIdByPath = HashBiMap.create(new HashMap());
        
        List gmailLabels = new ArrayList();
        
        final GmailService sv = getGmailService();
        try {
          // The list call supplies the label IDs. LabelLoader is given one labels.get request per
          // ID and fills gmailLabels with the results.
          new LabelLoader(this, sv, sv.getAllLabels().stream()
                .map(label -> sv.getLabelRequest(((Label) label).getId()))
                .iterator(), gmailLabels).load();
        } catch (IOException e) {
          labelsByParent = null;
          parentIdById = null;
          labelIdByPath = null;
          // The checked IOException is rewrapped, so callers of the cache methods see an unchecked
          // exception.
          throw new RuntimeException(e.getMessage(), e);
        } catch (RuntimeException e) {
          labelsByParent = null;
          parentIdById = null;
          labelIdByPath = null;
          throw e;
        }
        
        // The label with ID "CHAT" is dropped before any map is built, so it never appears in the
        // tree or in name lookups.
        gmailLabels.removeIf((label) -> "CHAT".equals(((Label) label).getId()));
        
        // Initialize labelIdByPath
        for (Label label : (List<Label>) gmailLabels) {
          // Every name must be in the map before the parent loop below, because findParentPath
          // looks parents up by name here.
          labelIdByPath.put(label.getName(), label.getId());
        }
        // This root entry lets findParentPath's "" result resolve to parent ID "" for top-level
        // labels.
        labelIdByPath.put("", ""); // root
        
        for ( Iterator iter = gmailLabels.iterator(); iter.hasNext(); ) {
          Label label = (Label) iter.next();
          String sLabelName = label.getName();
          // findParentPath only returns keys of labelIdByPath or "", so the lookup below always
          // finds an ID. For "A/B" with "A" present, the parent is A's ID; otherwise it is "".
          String sParentLabelPath = findParentPath(sLabelName);
          
          String sParentId = (String)labelIdByPath.get(sParentLabelPath);
          parentIdById.put(label.getId(), sParentId);
          
          // The child map for a parent ID is created the first time that ID is seen.
          HashMap children = (HashMap)labelsByParent.computeIfAbsent(sParentId, k -> new HashMap());
          children.put(label.getId(), label);
        }
      }
   
    } finally {
      writeLock.unlock();
    }
    
  }

  
  /**
   * Returns the longest known ancestor name of labelName (see findParentPath). It loads the cache
   * first and reads it under the read lock.
   */
  protected String getLabelPath(String labelName) {
    ensureLoaded();
    readLock.lock();
    try {
      return findParentPath(labelName);
    } finally {
      readLock.unlock();
    }
  }
  
  
  /**
   * Example: for "Label 3/Label 3.1/Label 3.1.1", return the path of "Label 3/Label
   * 3.1"<br>
   * for name not containing '/', it returns ""
   * <p>
   * Locking<br>
   * needs the read lock held<br>
   * 
   * @param labelName
   * @return the parent path
   */
  private String findParentPath(String labelName) {
    char[] chars = labelName.toCharArray();
    /* Don't bother to check the last char */
    for (int i = chars.length - 2; i >= 0; i--) {
      // Each position yields up to two candidates, tried from the end. A '/' at i gives the prefix
      // including that slash, and a '/' at i+1 gives the prefix before it. For "A/B/C" the order
      // is "A/B/", "A/B", "A/", "A", and the first known label name wins. A '/' at position 0 or
      // at the very end is never a split point.
      if ( (i > 0 && chars[i] == '/')
           || (chars[i + 1] == '/' && i != chars.length - 2)) {
        String path = new String(chars, 0, i + 1);
        if (labelIdByPath.containsKey(path)) return path;
      }
    }
    // No known ancestor was found, so the label counts as top-level; a one-character name always
    // ends here.
    return "";
  }

  /**
   * Get the displayName from the Gmail path.
   * For label directories, this is the label name.
   * For messages, the given file name is shown together with the message ID.
   * @param path
   * @param fileName
   * @return
   */
  public String getDisplayName(String path, String fileName) {
    ensureLoaded();
    readLock.lock();
    try {
      // The last path segment is read as an ID: a message ID for messages, or a label ID for label
      // directories.
      String[] parts = StringUtil.split(path, "/");
      String last = parts[parts.length-1];
      
      if (FolderKinds.isAllMailMessage(path)) {
        return "All Mail/" + fileName + " (ID=" + last + ")";
      }
      
      if (FolderKinds.isLabelDirectory(path)) {
        // The inverse lookup turns the label ID back into its full name. An ID not in the cache
        // gives null.
        return (String) labelIdByPath.inverse().get(last);
      }
      
      if (FolderKinds.isLabelMessage(path)) {
        // For a label message, the segment before the message ID is the label ID. For example,
        // path ending "L1/m1" with fileName "Hi" gives the name of L1 followed by "/Hi (ID=m1)".
        String labelId = parts[parts.length - 2];
        return (String) labelIdByPath.inverse().get(labelId) + "/" + fileName + " (ID=" + last + ")";
      }
      
      return path; // don't know
    } finally {
      readLock.unlock();
    }
  }
  
  
  /**
   * Tests IDs, not names, through the BiMap's value side. Once the cache is loaded, the root ID ""
   * is always present.
   */
  public boolean hasLabelId(String labelId) {
    ensureLoaded();
    readLock.lock();
    try {
      return labelIdByPath.containsValue(labelId);
    } finally {
      readLock.unlock();
    }
  }
  
  private boolean hasChildLabels(String labelId) {
    ensureLoaded();
    readLock.lock();
    try {
      // A null or empty ID means the root, which is reported as having children.
      if (labelId == null || labelId.isEmpty()) return true;
      HashMap children = (HashMap)labelsByParent.get(labelId);
      return children != null && !children.isEmpty();

    } finally {
      readLock.unlock();
    }

  }

  
  /**
   * Builds the path of the parent label IDs of the given label, joined by '/'.
   * Returns "" for a top-level label.
   *
   * @param sLabelId
   * @return the path of the parent label IDs
   */
  private String getParentLabelPath(String sLabelId) {
    ensureLoaded();
    readLock.lock();
    try {
      // hasLabelId takes the read lock again. Read locks are reentrant, so this does not block.
      if (!hasLabelId(sLabelId))
        throw new CloudException2("LabelId " + sLabelId + " does not exist");

      String sParentId = sLabelId;

      StringBuilder sb = new StringBuilder();

      // Walks upward, prepending each ancestor ID; the first lookup is the label's own parent.
      // Example: with C→B, B→A and A→"", the builder holds "/A/B" and the method returns "A/B". A
      // top-level label stops at once and gives "".
      while ((sParentId = (String) parentIdById.get(sParentId)) != null && !"".equals(sParentId)) {
        sb.insert(0, "/" + sParentId);
      }
      // Null means some ID on the chain has no parent entry, so the walk never reached the root.
      if (sParentId == null)
        throw new RuntimeException("[GmailManager.getParentLabelPath] sParentId is null");
      
      if (sb.length() == 0)
        return "";

      return sb.deleteCharAt(0).toString();

    } catch (CloudException2 ex) {
      // The unknown-ID CloudException2 leaves as an unchecked exception, so the method needs no
      // throws clause.
      throw new RuntimeException(ex);
    } finally {
      readLock.unlock();
    }
  }
  
  
  /**
   * Drops one deleted label from all three maps: its parent link, its entry in the parent's child
   * map, its own child map and its name. The name is read from the Label removed from the parent's
   * child map, so the name mapping is removed only when that map held the label.
   */
  private void removeLabelFromCache(String labelId) {
    ensureLoaded();
    writeLock.lock();
    try {
      String parent = (String) parentIdById.remove(labelId);
      String label = null;
      if (parent != null) {
        HashMap children = (HashMap) labelsByParent.get(parent);
        if (children != null) {
          Label removed = (Label) children.remove(labelId);
          label = removed.getName();
        }
      }
      labelsByParent.remove(labelId);
      labelIdByPath.remove(label);
    } finally {
      writeLock.unlock();
    }
  }

  /**
   * Builds the listing for one path as a GmailFolder. Construction errors are wrapped in
   * CloudException2 naming the path, then rethrown unchecked through rethrow.
   */
  protected GmailFolder createPathNode(String pathNode,
      boolean bFile,
      boolean bDirectory,
      boolean bRecursive,
      boolean bHidden,
      String pattern,
      boolean bIgnoreCase,
      String sinceWhen,
      ListOptions listOptions) {

    try {
      if (printDebug) System.out.println(ErrorFormatter.prefixCaller(pathNode + " (" + pattern + ")"));

      // Zero when timing is off; the finally block reads it only under the same flag.
      long start = performDebug ? System.nanoTime() : 0;

      try {
        return new GmailFolder(pathNode, this);
      } catch (Throwable e) {
        String msg = "Failed to list path: " + pathNode + ". Error: " + e;
        throw new CloudException2(ErrorFormatter.prefixCaller(msg), e);
      } finally {
        // Dividing the nanoTime difference by 1,000,000 gives milliseconds; for example, 2,500,000
        // ns prints 2ms.
        if (performDebug) System.out.println("[" + ErrorFormatter.getCallerName() + "] takes " + (System.nanoTime() - start) / 1000000L + "ms to complete.");
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
  
  /**
   * Maps a resource path to an item by its folder kind, using the last path segment as the label
   * or message ID. Label folders and messages are fetched from the server, while "All Mail" and
   * "Categories" are fixed directory items built without a call. Message items under a label get
   * type text GMAIL_MESSAGE_LINK, and those under All Mail get GMAIL_MESSAGE. Returns null for an
   * unmatched kind, or when getMessage gives null.
   */
  protected GmailMessageItem buildFileInfo(Object o, String sResource, boolean bGetCloudStatus) {
    String id = getBaseName(sResource);
    
    if (FolderKinds.isLabelFolder(sResource)) {
      Label label = gmailService.getLabel(id);
      String sLabelName = label.getName();
      // Uses the same path rule as listLabelFiles, so listing and lookup give a label the same
      // item path.
      String sLabelPath = GmailUtil.joinPath(sLabelName, getLabelPath(sLabelName));
      return new GmailMessageItem(label, sLabelPath);
    } else if (FolderKinds.isLabelMessage(sResource)) {
      Message message = gmailService.getMessage(id);
      if (message == null) return null;
      return new GmailMessageItem(message, "GMAIL_MESSAGE_LINK");
    } else if (FolderKinds.isAllMail(sResource)) {
      return new GmailMessageItem("All Mail", FileType2.DIRECTORY, "All Mail", "GMAIL_ALL_MAIL");
    } else if (FolderKinds.isAllMailMessage(sResource)) {
      Message msg = gmailService.getMessage(id);
      return msg != null ? new GmailMessageItem(msg, "GMAIL_MESSAGE") : null;
    } else if (FolderKinds.isCategories(sResource)) {
      return new GmailMessageItem("Categories", FileType2.DIRECTORY, "Categories", "GMAIL_CATEGORIES");
    }
    
    return null;
  }
  
  /**
   * Streams one message in Gmail's raw format, where sName is the message ID and only files
   * directly under "All Mail" are served. If wrapping fails before the stream is returned, the
   * download is closed here.
   */
  @Override
  public InputStream getInputStream(final String sParent, final String sName) {
    try {
      // The file check runs before the parent check, so a non-file fails with NotAFileException
      // even outside All Mail.
      if (!isFile(sParent, sName)) {
        String sMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
        throw new NotAFileException(sMsg);
      }
      
      if (!"All Mail".equals(sParent))
        throw new CloudException2("Wrong sParent");
      
      InputStream in = gmailService.downloadMessage(sName);
      
      try {
        // Progress reporting and a 256 KiB buffer (256 * 1024 bytes) are added only when
        // isCompressed() is true. In every case, the stream is then given the JSON prefix "raw": "
        // as a start marker and byte 34, an ASCII double quote, as an end byte. These match the
        // raw field of the format=raw JSON response.
        if (isCompressed()) {
          in = new com.ixdaria.afc.io.MonitoredInputStream(in, progressMonitor);
          
          in = new ProgressInputStream(in, logger);
          
          in = new com.ixdaria.afc.io.BufferedStream(in, 256 * 1024);
        }
        
        in = new com.ixdaria.afc.io.DelimitedInputStream(in, "\"raw\": \"".getBytes(StandardCharsets.UTF_8), (byte) 34);
        
        in = new com.ixdaria.afc.io.WrappedInputStream(in, true, false);
        
        return in;
        
      } catch (Throwable e) {
        /* Ensure in is closed, as no stream has been returned to the caller yet. */
        IOUtils.closeQuietly(in, null);
        
        String sMsg = "Failed to getInputStream of file:  ; Error: " + e;
        throw new CloudException2(sMsg, e);
      }
      
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
  
  
  /**
   * Builds a path of label IDs. CATEGORY_ IDs go under the fixed "Categories" folder, and other
   * IDs go under their ancestor IDs. For example, "L3" under "L1/L2" gives "L1/L2/L3", and a
   * top-level "L1" gives "L1". An unknown non-category ID throws from getParentLabelPath.
   */
  public String getFullLabelPath(String labelId) {
    if (labelId.startsWith("CATEGORY_")) {
      return "Categories/" + labelId;
    }
    
    String parent = getParentLabelPath(labelId);
    if (parent.isEmpty()) return labelId;
    return parent + "/" + labelId;
  }
  
  
  /**
   * The mailbox can only be read and deleted from here: writing, creating directories and renaming
   * all throw.
   */
  @Override
  public OutputStream getOutputStream(String sParent, String sName) {
    throw new UnsupportedOperationException("[GmailManager.getOutputStream(String sParent, String sName)] Not supported");
  }

  @Override
  public boolean mkdirs(String sDir) {
    throw new UnsupportedOperationException("[GmailManager.mkdirs(String sDir)] Not supported");
  }

  @Override
  public boolean renameTo(String sOldParent, String sOldName, String sNewParent, String sNewName) {
    throw new UnsupportedOperationException("[GmailManager.renameTo] Not supported");
  }

  /**
   * Depending on the path, deletes a label, removes a label from one message, or deletes a message
   * (see deleteLabelOrMessage). The server deletion runs before any cache change, so the caches
   * only lose entries already gone on the server. Returns true on success or when
   * checkFileAttribute ends the call early. Returns false when the target is not found, the server
   * step reports false, or the file-cache update fails.
   */
  @Override
  public boolean delete(DeleteOptions deleteOptions, String sParent, String sName, FileType2 type) throws CloudException2 {
    final boolean bForceDelete = deleteOptions.isForceDelete();
    final String METHOD_NAME = "GmailManager.delete";
    final String TAG = "[" + METHOD_NAME + "] ";

    boolean bReturn = false;
    long tStart = performDebug ? System.nanoTime() : 0;
    String sResource = pathResolver.resolve(sParent, sName);

    if (printDebug) System.out.println(TAG + sResource);

    // Rejected before any server call: an unresolved or empty path or name, and the two fixed
    // folders, which have no Gmail object behind them.
    if (sResource == null || sResource.isEmpty() || sName == null || sName.isEmpty()
          || "All Mail".equals(sName) || "Categories".equals(sName)) {
      String msg = "Invalid file name.";
      logWarning(METHOD_NAME, msg);
      throw new CloudException2(TAG + msg);
    }
    else if (FolderKinds.isSystemLabel(sResource)) {
      String msg = "Cannot delete system label.";
      logWarning(METHOD_NAME, msg);
      throw new CloudException2(TAG + msg);
    }

    try {
      // Get entry from cloud
      GmailMessageItem item = (GmailMessageItem) getNodeInfo(sResource);
      if (item == null) {
        logWarning(METHOD_NAME, "Target path does not exist ["+sResource+"]");
        return false;
      }
      boolean isDir = item.getType().isDirectory();

      if (!bForceDelete    // <-- GMAIL: skip this if force delete
            && checkFileAttribute(deleteOptions, sParent, sName, item))
        return true;

      // delete entry from cloud
      String labelId = isDir ? item.getPath() : null;
      // For a directory, the item path is the label ID. A label with cached child labels is
      // refused, and so is the root (see hasChildLabels). This exception is caught below and
      // rewrapped.
      if (labelId != null && hasChildLabels(labelId)) {
        String msg = "Cannot delete a label with nested labels.";
        logWarning(METHOD_NAME, msg);
        throw new CloudException2(TAG + msg);
      }
      
      if (!deleteLabelOrMessage(item.getPath(), sResource, isDir)) {
        return false;
      }
      
      // The label cache changes only after the server step returned true.
      if (labelId != null) {
        removeLabelFromCache(labelId);
      }
      
      try {
        // If the file cache cannot be updated, the failure is logged and false is returned,
        // although the server object is already gone.
        cache.removeEntry(sParent, sName);

        bReturn = true;

      } catch (CloudException2 ce) {
        logError(METHOD_NAME, "failed to remove: " + sParent + sName + " from cache", ce);
        bReturn = false;
      }

    } catch (Throwable e) {
      // Every failure in the block, including the refusals above, is logged and rethrown as
      // CloudException2 carrying the original message.
      logger.log(sResource);
      logError(METHOD_NAME, "delete", e);
      throw new CloudException2(TAG + e.getMessage(), e);

    } finally {
      if (performDebug) {
        long tBench = System.nanoTime() - tStart;
        System.out.println(TAG + "Takes " + tBench / 1000000L + "ms to complete.");
      }
    }
    return bReturn;
  }


  /**
   * item is the ID string taken from the item's path. For a label directory the label is deleted.
   * For a message under a label only that label, the second-to-last path segment, is removed; for
   * example, a path ending "L1/m1" removes L1 from m1. A message under All Mail is deleted
   * outright. Returns true whenever the service call returns.
   */
  @Override
  protected boolean deleteLabelOrMessage(Object item, String sResource, boolean isDirectory) {
    final String sId = (String) item;
    
    if (isDirectory) {
      gmailService.deleteLabel(sId);
      
    } else if (FolderKinds.isLabelMessage(sResource)) {
      String[] names = StringUtil.split(sResource, "/");
      String labelId = names[names.length - 2];
      gmailService.removeLabelFromMessage(labelId, sId);
      
    } else { // All Mail
      gmailService.deleteMessage(sId);
    }
    
    return true;
  }
  

  @Override
  public IAccessInfo getWrapper() {
    return account;
  }


  @Override
  protected boolean isDebug() {
    return debugMode;
  }


  @Override
  public boolean isParallel() {
    return false;
  }

  
  /**
   * Merges one history event into the change table, keeping one row per message. CREATED followed
   * by DELETED removes the row. An existing UPDATED row, or an incoming CREATED, replaces the row
   * and clears the old item's cached message. Any other pair keeps the existing row. For example,
   * CREATED then UPDATED stays CREATED, DELETED then CREATED becomes CREATED, and UPDATED then
   * DELETED becomes DELETED.
   */
  private void applyMessageChange(Message message, ChangeType status, TemporaryTable changes) {
    GmailMessageItem candidate = new GmailMessageItem(message, "GMAIL_MESSAGE");
    candidate.setStatus(status);
    
    GmailMessageItem existing = (GmailMessageItem) changes.findRow(candidate);
    if (existing != null) {
      ChangeType currentStatus = existing.getStatus();
      if (currentStatus == ChangeType.CREATED && status == ChangeType.DELETED) {
        // Created and then deleted: drop the row
        changes.deleteRow(candidate);
      } else if ((currentStatus == ChangeType.UPDATED) 
            || (status == ChangeType.CREATED /*UPDATED --> CREATED*/ )) {
        
        changes.updateRow(existing, candidate);
        
        // Clear the cached Message
        existing.clearCache();
      }
    } else {
      changes.insert(candidate);
    }
  }


  /**
   * Collects the changes on the Gmail server since the given history ID into
   * the change table and returns the new history ID.
   *
   * @param changes
   *          TemporaryTable
   * @param startId
   *          BigInteger (history ID)
   *
   * @return BigInteger (new history id), or null if the API returned 404
   */
   public BigInteger syncHistory(TemporaryTable changes, BigInteger startId) {
     try {
       
       String pageToken = null;
       BigInteger newId;
      
       // Pages through history from startId, passing each page's next token until none is left.
       // newId ends as the history ID on the last page read, and that value is returned.
       do {
         ListHistoryResponse hresponse = gmailService.listHistory(pageToken, startId);
         if (hresponse == null) {
           // The API returned 404
           return null;
         }
         List histories = hresponse.getHistory();
         if (histories != null) {

           // Within one record, adds are applied before deletes and label changes. A message added
           // and then deleted in the same record therefore has its CREATED row dropped.
           for (History history : (List<History>) histories) {
             List msgsAdded = history.getMessagesAdded();
             if (msgsAdded != null) {
               for (HistoryMessageAdded added : (List<HistoryMessageAdded>)msgsAdded) {
                 Message message = added.getMessage();
                 applyMessageChange(message, ChangeType.CREATED, changes);
               }
             }
             List msgsDeleted = history.getMessagesDeleted();
             if (msgsDeleted != null) {
               for (HistoryMessageDeleted deleted : (List<HistoryMessageDeleted>)msgsDeleted) {
                 Message message = deleted.getMessage();
                 applyMessageChange(message, ChangeType.DELETED, changes);
               }
             }
             // Label additions and removals only mark the message UPDATED; which label changed is
             // not recorded here.
             List addedLabels = history.getLabelsAdded();
             if (addedLabels != null) {
               for (HistoryLabelAdded added : (List<HistoryLabelAdded>)addedLabels) {
                 Message message = added.getMessage();
                 applyMessageChange(message, ChangeType.UPDATED, changes);
               }
             }
             List removedLabels = history.getLabelsRemoved();
             if (removedLabels != null) {
               for (HistoryLabelRemoved removed : (List<HistoryLabelRemoved>)removedLabels) {
                 Message message = removed.getMessage();
                 applyMessageChange(message, ChangeType.UPDATED, changes);
               }
             }
           }
         }
         pageToken = hresponse.getNextPageToken();
         newId = hresponse.getHistoryId();
       } while (pageToken != null);

       // In the second phase, MessageIterator2 walks the table. It turns CREATED and UPDATED rows
       // into metadata requests and records each ID's status in changedIds, which MessageSyncer
       // receives together with the table.
       RowCursor cursor = changes.list();
       try {
         HashMap changedIds = new HashMap();
         MessageIterator2 msgs = new MessageIterator2(this, cursor, changedIds);
         new MessageSyncer(this, gmailService, msgs, changedIds, changes).load();
       } catch (RuntimeException ex) {
         // An SQLException carried as the cause of a RuntimeException is unwrapped, so callers see
         // the database error; the outer catch rethrows it unchecked.
         Throwable cause = ex.getCause();
         if (cause instanceof SQLException) {
           throw (SQLException)cause;
         }
         else {
           throw ex;
         }
       } finally {
         // The cursor is closed whether or not loading succeeded.
         cursor.close();
       }
       
       return newId;

     } catch (Throwable e) {
       throw rethrow(e);
     }
  }
   
   
  @Override
  protected CachedCloudRetryController getCloudFileOperations(boolean usedAsPrimary) {
    // Retries are enabled only when they are not disabled and this manager is used as the primary
    // one.
    return new CachedCloudRetryController(this, logger, !isRetryDisabled() && usedAsPrimary);
  }


  @Override
  protected GmailMessageItem getFileAttributeFromCloud(Object o, String pathNode, boolean local) {
    return buildFileInfo(o, pathNode, local);
  }
  
  
  @Override
  protected AbstractFileIterator createFileList(String pathNode,
                                            boolean bFile,
                                            boolean bDirectory,
                                            boolean bRecursive,
                                            boolean bHidden,
                                            String pattern,
                                            boolean bIgnoreCase,
                                            String sinceWhen,
                                            ListOptions listOptions) {
    return createPathNode(pathNode, bFile, bDirectory, bRecursive, bHidden, pattern, bIgnoreCase, sinceWhen, listOptions);
  }


  
  /*
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The cast to the inferred type variable lets checked exceptions leave without a throws
    // clause. Callers write throw rethrow(e) so the compiler sees the statement end, although the
    // method never returns normally.
    throw (T) t;
  }
}
