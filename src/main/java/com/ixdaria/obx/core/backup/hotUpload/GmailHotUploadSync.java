/*
 * Synchronises a Gmail mailbox with its stored backup records in two passes. syncFolder walks the
 * stored label folders against the remote label tree under the user's root and records a version
 * counter for each folder in syncVersions. syncAllMail then reconciles every message under All
 * Mail, either from a history id (incrementalSync) or by a full merge of remote and stored
 * listings (fullSync), and saves the newest history id as All Mail's change token. Each message
 * also has a link entry under every label it carries, so adding, relabelling or deleting a message
 * updates those entries with versions drawn from the counters the folder pass registered.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailPathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailUtil;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupMgr$BackupFileLocalGmail;
import com.ixdaria.obx.core.backup.googleworkspace.GmailFolder;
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

public class GmailHotUploadSync extends BaseHotUpload implements GmailLabels {
  /**
   * The Gmail folder backup taken from the upload context; it supplies remote listings, label
   * mapping and the temporary database.
   */
  private final GmailFolder         backupMgr;
  private final GmailManager        gmailMgr;
  /**
   * The backup root path, used as the user's folder and as the first segment of every path built
   * here.
   */
  private final String              userEmail;
  private final String              allMailPath;
  /**
   * Maps a folder or label id to a version list whose last element is a counter. nextVersion bumps
   * that counter for each child, so sibling entries get versions that differ only in the last
   * position.
   */
  private final HashMap<String, ArrayList<Integer>> syncVersions;
  private boolean partialSync;
  private final Predicate<IFilterable> excludeFilter; // tests BackupFileLocalGmail entries: BackupFile is the IFilterable AbstractFilter.getStatus(IFilterable, boolean) takes

  public GmailHotUploadSync(AbstractCommandInfo c, BackupSetChangeFile bfs, UploadContext ul, BackupSetEvent event,
                            String p, boolean backupDeleted)
    throws CloudException {
    super(c, bfs, ul, event, p, backupDeleted);

    backupMgr = getBackupMgr();
    gmailMgr = (GmailManager) backupMgr.getCloudMgr3();
    userEmail = backupMgr.getRootPath();
    allMailPath = userEmail + "/All Mail";
    syncVersions = new HashMap<>();
    partialSync = false;

    List<? extends AbstractFilter> filters = ul.getBackupSet().getEffectiveFilterList();
    if (filters != null && !filters.isEmpty()) {
      // An entry is excluded when any effective filter returns status 1 for it. With no filters
      // the predicate stays null and isFiltered excludes nothing.
      excludeFilter = fe -> {
        for (AbstractFilter f : filters) {
          if (f.getStatus(fe, false) == 1) {
            return true;
          }
        }

        return false;
      };
    } else {
      excludeFilter = null;
    }
  }

  public GmailFolder getBackupMgr() {
    return (GmailFolder) getContext().getFileBackup();
  }

  @Override
  public void runSync(HotUploader hotUploader, boolean force)
    throws Exception {
    // Label folders are synced first, which registers the counters nextVersion needs when messages
    // are later linked under their labels.
    ArrayList<Integer> av = new ArrayList<>(Arrays.asList( 1, 1, 1, 1, 1 ));
    syncFolder(userEmail, av);
    syncAllMail();
  }

  private void syncFolder(String parentPath, ArrayList<Integer> parentVersion) {
    String parentID = CloudStorage.getBaseName(parentPath);
    // The parent's counter starts at 0. For example, [1,1,1,1,1] is stored as [1,1,1,1,1,0]; its
    // first child then gets [1,1,1,1,1,1] and the second [1,1,1,1,1,2].
    syncVersions.put(parentID, appendCounter(parentVersion));

    BackupFileValidator itLocal = fileMgr.listValidatedFiles(parentPath, true, false); // listFiles(path, includeDir, onlyCurrent) = listValidatedFiles (003 twin BackupState.listFiles(3) gives a BackupFileValidator)
    HashMap<String,GmailBackupMgr$BackupFileLocalGmail> childFolders = backupMgr.listChildren(parentPath);
    // Excluded remote folders are dropped from the map, so any stored copy of them falls to the
    // deleted branch below.
    if (excludeFilter != null) {
      childFolders.entrySet().removeIf(pair -> excludeFilter.test(pair.getValue()));
    }

    // All Mail is skipped on both sides here because syncAllMail handles it.
    childFolders.remove("All Mail");
    while(itLocal.hasNext()) {
      BackupFileLocal bfl = new BackupFileLocal(itLocal.next());
      String entryName = bfl.getName();

      if ("All Mail".equals(entryName)) {
        continue;
      }

      // Removing the match leaves only remote-only folders in the map for the second loop.
      GmailBackupMgr$BackupFileLocalGmail dirNew = childFolders.remove(entryName);
      ArrayList<Integer> dirVersion = nextVersion(parentID);

      if (dirNew != null) {
        syncFile(dirNew, dirVersion, bfl);
        // The child is registered by its entry name so that its own children and messages can draw
        // versions from it.
        syncVersions.put(entryName, appendCounter(dirVersion));

        String path = bfl.getFullPath();
        // Only user labels or the root are descended into.
        if (GmailPathUtil.isUserLabelOrRoot(PathUtil.getUserAppSubPath(path))) {
          syncFolder(path, dirVersion);
        }
      } else {
        // A stored folder with no remote counterpart is marked deleted.
        markDeleted(uploader, bfl, dirVersion, true, bfl);
      }
    }

    // add the remote folders that have no local copy yet
    for (GmailBackupMgr$BackupFileLocalGmail dirOld : childFolders.values()) {
      ArrayList<Integer> dirVersion = nextVersion(parentID);
      applyFile(dirOld, dirVersion);

      String path = dirOld.getFullPath();
      String entryId = CloudStorage.getBaseName(path);
      // Folders new to the backup are registered under the base name of their path.
      syncVersions.put(entryId, appendCounter(dirVersion));

      if (GmailPathUtil.isUserLabelOrRoot(PathUtil.getUserAppSubPath(path))) {
        syncFolder(path, dirVersion);
      }
    }
  }

  private void syncAllMail()
    throws Exception {
    // 1. init all mail
    ArrayList<Integer> lastVersion = new ArrayList<>(Arrays.asList( 1, 1, 1, 1, 0 ));
    // The history id stays null when All Mail is first created here, which forces a full sync.
    BigInteger allMailHistoryId = null;
    BackupFileLocal bflAllMail = findLocalFile(allMailPath);

    if (bflAllMail == null) {
      GmailBackupMgr$BackupFileLocalGmail bflNewAllMail = backupMgr.listChildren(userEmail).get("All Mail");

      if (bflNewAllMail == null) {
        throw new Exception("bflNewAllMail is null");
      }

      // The new All Mail entry is applied with runTaskDirectly set and then read back, because the
      // rest of the method works on the stored record. If either lookup fails, the sync is
      // aborted.
      bflNewAllMail.setRunTaskDirectly(true);
      applyFile(bflNewAllMail, lastVersion);
      bflAllMail = findLocalFile(allMailPath);

      if (bflAllMail == null) {
        throw new Exception("bflAllMail is null");
      }
    } else {
      allMailHistoryId = parseChangeToken(bflAllMail);
    }

    // 2. attempt to do partial sync
    ArrayList<Integer> syncVersion = new ArrayList<>(Arrays.asList( 1, 1, 1, 1, 1, 0 ));
    // Messages use a six-element version. fullSync bumps its last element once per merge step;
    // incrementalSync uses each delta's own dir index instead.
    BigInteger newHistoryId = null;

    // A null result from incrementalSync means the history id could not be used, so full sync runs
    // instead, still starting from the stored id.
    if (allMailHistoryId != null) {
      newHistoryId = incrementalSync(allMailHistoryId, syncVersion);
    }

    // 3. full sync
    if (newHistoryId == null)
      newHistoryId = fullSync(allMailHistoryId, syncVersion);

    // 4. save the changed tokens
    String fileChangeToken = newHistoryId != null ? newHistoryId.toString() : "";
    // A null history id is saved as an empty token, and the record is rewritten only when the
    // token changed.
    if (!StringUtil.isEqual(bflAllMail.getChangeToken(), fileChangeToken)) {
      bflAllMail.setChangeToken(fileChangeToken);
      fileMgr.updateFile(bflAllMail, new ArrayList<>(Arrays.asList( 1, 1, 1, 1, 1 )));
    }
  }

  private BigInteger parseChangeToken(BackupFileLocal bflAllMail)
    throws CloudServiceException {
    // Returns null, and so forces a full sync, when change tokens are unsupported or none is
    // stored. A stored token such as '12345' becomes 12345; a non-numeric one raises an error.
    if (!supportsChangeToken()) {
      return null;
    }

    String changeToken = bflAllMail.getChangeToken();
    if (changeToken != null && !changeToken.isEmpty()) {
      try {
        return new BigInteger(changeToken);
      } catch (NumberFormatException nfe) {
        throw new CloudServiceException("Invalid change token: " + changeToken);
      }
    }

    return null;
  }

  private BigInteger fullSync(BigInteger historyId, ArrayList<Integer> syncVersion) {
    logger.fireLogHideInfoEvent("Full sync '" + userEmail + "'");
    partialSync = false;

    // Merges two name-ordered sequences: remote messages (columns) and stored records under All
    // Mail (rows). Both must follow the order StringUtil.compareTo gives; otherwise a message
    // present on both sides would be seen as one addition plus one deletion.
    Iterator itColumn = backupMgr.allMailIterator();
    GmailBackupMgr$BackupFileLocalGmail column = null;

    BackupFileValidator itRow = fileMgr.listValidatedFiles(allMailPath, false, true);
    BackupFileLocal row = null;

    while (column != null || row != null || itColumn.hasNext() || itRow.hasNext()) {
      int n = syncVersion.size() - 1;
      // The last version element counts merge steps, so each step's work gets its own version. The
      // list is changed in place and passed on as it is.
      syncVersion.set(n, syncVersion.get(n) + 1);
      int compare;

      while (column == null && itColumn.hasNext()) {
        column = (GmailBackupMgr$BackupFileLocalGmail) itColumn.next();
        // The history id comes from the last remote message and is read before filtering, so a
        // filtered last message still sets it. With no remote messages, the id passed in is
        // returned.
        if (!itColumn.hasNext()) {
          historyId = fetchMessage(column).getHistoryId();
        }

        // Filtered messages are skipped, so a stored copy of one ends up on the deleted side.
        if (isFiltered(column)) {
          column = null;
        }
      }

      if (row == null && itRow.hasNext()) {
        row = new BackupFileLocal(itRow.next());
      }

      if (column == null && row == null) {
        break;
      } else if (row == null) {
        compare = -1;
      } else if (column == null) {
        compare = 1;
      } else {
        compare = StringUtil.compareTo(column.getName(), row.getName());
      }

      // Equal names mean the same message on both sides, where only labels may differ. A smaller
      // remote name is a new message; a smaller stored name is a message gone remotely. For
      // example, remote [a, c] and stored [a, b] give: a checked for label changes, b deleted, c
      // added.
      if (compare == 0) {
        syncLabels(column, syncVersion, row);
        column = null;
        row = null;

      } else if (compare < 0) {
        syncMessageLinks(column, syncVersion);
        column = null;
      } else {
        syncLocalFile(row, syncVersion, uploader);
        row = null;
      }
    }

    return historyId;
  }

  private BigInteger incrementalSync(BigInteger historyId, ArrayList<Integer> syncVersion) {
    logger.fireLogHideInfoEvent("Partial sync '" + userEmail + "' with history id '" + historyId + "'");
    partialSync = true;

    // Delta rows are staged in a temporary table that the finally block drops, also when
    // fetchMessages returns null and the method returns early.
    TemporaryTable tt = backupMgr.getTempDb().createTable(GmailBackupMgr$BackupFileLocalGmail.class);
    RowIterator it;
    GmailBackupMgr$BackupFileLocalGmail deltaFile;

    try {
      historyId = backupMgr.fetchMessages(tt, historyId, syncVersion);
      // Null tells syncAllMail to fall back to a full sync.
      if (historyId == null) {
        return null;
      }

      it = tt.rowIterator();
      try {
        while (it.hasNext()) {
          deltaFile = (GmailBackupMgr$BackupFileLocalGmail) it.next();
          String changeType = deltaFile.getChangeType();

          if (ChangeType2.CREATED.name().equals(changeType)) {
            if (isFiltered(deltaFile)) {
              continue;
            }
            // New messages use the version the delta row carries rather than a merge counter.
            syncMessageLinks(deltaFile, deltaFile.getDirIdx());
          } else {
            BackupFileLocal bfl = findLocalFile(deltaFile.getFullPath());
            // Changes to messages that were never stored are ignored.
            if (bfl == null) {
              continue;
            }

            if (ChangeType2.UPDATED.name().equals(changeType) &&
                !isFiltered(deltaFile)) {
              syncLabels(deltaFile, deltaFile.getDirIdx(), bfl);
            } else {
              // Deletions, and updates to messages the filter now excludes, remove the stored
              // message and its label links.
              syncLocalFile(bfl, deltaFile.getDirIdx(), uploader);
            }
          }
        }
      } finally {
        it.close();
      }
    } finally {
      tt.drop();
    }

    return historyId;
  }

  private void syncLabels(GmailBackupMgr$BackupFileLocalGmail msgNew, ArrayList<Integer> msgVer, BackupFileLocal msgOld) {
    // see if there is any label change
    String oldLabelList = msgOld.getListID();
    if (!msgNew.getListID().equals(oldLabelList)) {
      // newLabels starts as a copy of the old label set. After the removals below it holds the
      // labels dropped from the message, and newLabelMap holds only the added ones. For example,
      // old 'A,B' and current {B,C} leave newLabels {A} and newLabelMap {C}.
      HashSet<String> newLabels = new HashSet<>();
      if (oldLabelList != null && !oldLabelList.isEmpty()) {
        newLabels.addAll(Arrays.asList(StringUtil.split(oldLabelList, ",")));
      }

      HashSet<String> oldLabels = new HashSet<>(newLabels);
      Message message = fetchMessage(msgNew);

      HashMap<String, GmailBackupMgr$BackupFileLocalGmail> newLabelMap = backupMgr.mapMessageLabels(message);
      // Without a label map, the method returns before syncing the message entry itself.
      if (newLabelMap == null) {
        return;
      }

      newLabels.removeAll(newLabelMap.keySet());
      newLabelMap.keySet().removeAll(oldLabels);

      for (String lastRemovedLabelId : newLabels) {
        // Labels no longer known to the account are skipped.
        if (!gmailMgr.hasLabelId(lastRemovedLabelId)) {
          continue;
        }

        ArrayList<Integer> lastRemovedVer = nextVersion(lastRemovedLabelId);
        // The link entry lives at user/labelPath/messageName.
        BackupFileLocal msgLabel = findLocalFile(String.join("/", userEmail, gmailMgr.getFullLabelPath(lastRemovedLabelId), msgOld.getName()));

        if (msgLabel == null) {
          continue;
        }

        markDeleted(uploader, msgLabel, lastRemovedVer, false, msgLabel);
      }

      for (Map.Entry<String, GmailBackupMgr$BackupFileLocalGmail> e : newLabelMap.entrySet()) {
        ArrayList<Integer> labelVer = nextVersion(e.getKey());
        applyFile(e.getValue(), labelVer);
      }
    }

    // The stored site id is carried onto the new entry before the comparison.
    msgNew.setSiteID(msgOld.getSiteID());
    syncFile(msgNew, msgVer, msgOld);
  }

  private void syncMessageLinks(GmailBackupMgr$BackupFileLocalGmail msgNew, ArrayList<Integer> msgVer) {
    // The message goes under All Mail first, then gets a link entry under each of its labels, each
    // with the next version of that label's counter.
    applyFile(msgNew, msgVer);

    Message message = fetchMessage(msgNew);
    HashMap<String, GmailBackupMgr$BackupFileLocalGmail> newLabels = backupMgr.mapMessageLabels(message);
    if (newLabels == null) {
      return;
    }

    for (Map.Entry<String, GmailBackupMgr$BackupFileLocalGmail> e : newLabels.entrySet()) {
      ArrayList<Integer> labelVer = nextVersion(e.getKey());
      applyFile(e.getValue(), labelVer);
    }
  }

  @Override
  public void applyFile(BackupFileLocal newBfl, ArrayList<Integer> version) {
    // An entry whose path is already stored is synced against that record rather than handed to
    // the base apply.
    BackupFileLocal oldBfl = findLocalFile(newBfl.getFullPath());

    if (oldBfl == null) {
      super.applyFile(newBfl, version);
    } else {
      syncFile(newBfl, version, oldBfl);
    }
  }

  private void syncLocalFile(BackupFileLocal bfl, ArrayList<Integer> msgVer, HotUploader hotUploader) {
    String listID = bfl.getListID();

    // listID must not be null. The link entry under each label is deleted first, skipping labels
    // with no registered counter or no stored link; then the message itself is deleted.
    if (!listID.isEmpty()) {
      for (String labelId : StringUtil.split(listID, ",")) {
        ArrayList<Integer> labelVer = nextVersion(labelId);

        if (labelVer == null) continue;
        BackupFileLocal msgLabel = findLocalFile(String.join("/", userEmail, gmailMgr.getFullLabelPath(labelId), bfl.getName()));

        if (msgLabel == null) {
          continue;
        }

        markDeleted(hotUploader, msgLabel, labelVer, false, msgLabel);
      }
    }

    markDeleted(hotUploader, bfl, msgVer, false, bfl);
  }

  private ArrayList<Integer> appendCounter(ArrayList<Integer> syncVersion) {
    // Works on a copy, so the caller's list is untouched; for example, [1,1,1,1,1] gives
    // [1,1,1,1,1,0].
    ArrayList<Integer> newVersion = new ArrayList<>(syncVersion);
    newVersion.add(0);
    return newVersion;
  }

  private ArrayList<Integer> nextVersion(String folderId) {
    ArrayList<Integer> folderVersion = syncVersions.get(folderId);
    // Unknown ids give null.
    if (folderVersion == null) {
      return null;
    }

    int n = folderVersion.get(folderVersion.size() - 1);
    // The stored counter is bumped in place and a copy is returned, so callers cannot change the
    // shared counter through the result.
    syncVersions.get(folderId).set(folderVersion.size() - 1, n + 1);
    return new ArrayList<>(syncVersions.get(folderId));
  }

  private BackupFileLocal findLocalFile(String filePath) {
    // A probe entry holding only the path is passed to the lookup. A stored record is wrapped as a
    // new BackupFileLocal; otherwise the result is null.
    BackupFileLocal bfl = new BackupFileLocal();
    bfl.setFullPath(filePath);
    BackupFile bf = fileMgr.getValidatedFile(bfl);
    return bf != null ? new BackupFileLocal(bf) : null;
  }

  /**
   * SneakyThrows lets the missing-message exception escape without a throws clause, so callers
   * such as fullSync and isFiltered pass it up undeclared.
   */
  @SneakyThrows
  private Message fetchMessage(GmailBackupMgr$BackupFileLocalGmail eml) {
    Message message = eml.getMessage();
    if (message == null) {
      throw new Exception("Message is null");
    }

    return message;
  }

  private void storeMessage(GmailBackupMgr$BackupFileLocalGmail eml, Message message) {
    eml.setMessage(message);
  }

  private HashMap<String, GmailBackupMgr$BackupFileLocalGmail> getLocalMsgLinks(GmailBackupMgr$BackupFileLocalGmail eml) {
    // The label map is built from the message once and cached on the entry.
    HashMap<String, GmailBackupMgr$BackupFileLocalGmail> labelMap = eml.getLocalMsgLinkBfl();

    if (labelMap == null) {
      labelMap = backupMgr.mapMessageLabels(fetchMessage(eml));
      eml.setLocalMsgLinkBfl(labelMap);
    }

    return labelMap;
  }

  private boolean isFiltered(GmailBackupMgr$BackupFileLocalGmail column)
  {
    if (excludeFilter == null) {
      return false;
    }

    // A message the filter matches is excluded outright; otherwise its label links are checked.
    if (excludeFilter.test(column)) {
      return true;
    }

    Message msg = fetchMessage(column);
    HashMap<String, GmailBackupMgr$BackupFileLocalGmail> linkBfl = getLocalMsgLinks(column);
    if (linkBfl == null || linkBfl.isEmpty()) return false;

    // Excluded labels are removed from the link map, the message's label ids and the entry's list
    // id, so later syncing sees only the kept labels. The message counts as filtered only when no
    // label remains. For example, labels {A,B} with B excluded keep A; a message with only B is
    // filtered.
    if (linkBfl.entrySet().removeIf(e -> excludeFilter.test(e.getValue()))) {
      List<String> newLabelIds = new ArrayList<>(linkBfl.keySet());
      msg.setLabelIds(newLabelIds);
      storeMessage(column, msg);
      column.setListID(GmailUtil.getLabelList(msg));
      return newLabelIds.isEmpty();
    }

    // No label was excluded, so the message is kept unchanged.
    return false;
  }
}
