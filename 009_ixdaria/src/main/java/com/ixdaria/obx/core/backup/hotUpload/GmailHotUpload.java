/*
 * Runs the hot-upload sync for one Gmail account in two passes. First it walks the folder tree
 * under the account, pairing indexed entries with the remote listing by name. Then it reconciles
 * the messages under All Mail and saves a history id as that folder's change token. Messages go
 * through a partial sync from the stored history id when one exists and yields results, and
 * otherwise through a full sorted merge of remote and local message lists. dirStateMap holds a
 * running position index per key, which nextDirIndex advances to give each added or queued item
 * its index. Label copies of a message are found in the index by joining account, label path and
 * message name.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.google.workspace.GoogleChatPathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailFolderUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabelResolver;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailSyncHandler;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableIterator;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.UploadSettings;
import com.ixdaria.obx.core.CommandInfo;
import com.ixdaria.obx.core.backup.file.FileBackupManager;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupSession;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.google.api.services.gmail.model.Message;
import lombok.SneakyThrows;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GmailHotUpload extends HotUploadBase implements GmailSyncHandler
{
    /**
     * Taken from the context's backup manager and cast, so the context must hold a
     * GmailBackupSession.
     */
    private final GmailBackupSession backupMgr;
    private final GmailLabelResolver labelResolver;
    private final String accountName;
    private final String allMailPath;
    /**
     * Keys are path ids for walked parents and new remote items, plain names for matched local
     * items, and label ids as looked up during message reconciliation. The values are mutable, and
     * their last element is a child counter advanced in place.
     */
    private final HashMap<String, ArrayList<Integer>> dirStateMap;
    /**
     * Set to true by partialSync and to false by fullSync.
     */
    private boolean partialSyncMode;

    public GmailHotUpload(CommandInfo commandInfo, FileBackupManager fileMgr, HotUploadContext context, UploadSettings uploadSettings,
            String backupSourceName, boolean isTask)
    {
        super(commandInfo, fileMgr, context, uploadSettings, backupSourceName, isTask);
        this.backupMgr = this.getBackupMgr();
        this.labelResolver = (GmailLabelResolver) backupMgr.getLabelResolver();
        this.accountName = backupMgr.getAccountName();
        // All Mail is left out of the folder walk and handled only by updateChangeToken.
        this.allMailPath = accountName + "/All Mail";
        this.dirStateMap = new HashMap<>();
        this.partialSyncMode = false;
    }

    public GmailBackupSession getBackupMgr()
    {
        return (GmailBackupSession) this.getContext().getBackupManager();
    }

    /**
     * The folder walk runs first because it fills dirStateMap, which the All Mail pass reads
     * through nextDirIndex.
     */
    @Override
    public void sync(HotUploadCallback callback, boolean isTask)
    {
        // The account's children start from [1,1,1,1,1,0], so the first child gets [1,1,1,1,1,1].
        ArrayList<Integer> baseDirIndex = new ArrayList<Integer>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1)));
        this.syncFolder(accountName, baseDirIndex);

        // sync "All Mail" and update change token
        this.updateChangeToken();
    }

    /**
     * Each indexed child, except All Mail, takes the same-named entry out of the remote map. A
     * match is synced and recursed into if it is a folder, and an indexed child with no remote
     * entry is queued. The remote entries left over are new; they are added and, if they are
     * folders, walked.
     */
    private void syncFolder(String parentPath, ArrayList<Integer> parentIdx)
    {
        String parentId = CloudSession.getPathId(parentPath);
        // The parent is registered before its children so that nextDirIndex(parentId) finds a
        // counter to advance.
        this.dirStateMap.put(parentId, this.extendIndex(parentIdx));

        BackupFileIterator localFileList = fileIndex.listFiles(parentPath, true, false);
        HashMap<String, BackupFileLocal> remoteFileMap = this.backupMgr.listFolderFiles(parentPath);
        remoteFileMap.remove("All Mail");
        while(localFileList.hasNext()) {
            BackupFileLocal localFile = new BackupFileLocal(localFileList.next());

            String localName = localFile.getName();
            if("All Mail".equals(localName))
            {
                continue;
            }

            // Removing the match leaves only remote-only entries in the map for the loop below.
            BackupFileLocal remoteFile = remoteFileMap.remove(localName);

            // The slot is taken before the branch, so matched and vanished entries both consume a
            // position.
            ArrayList<Integer> currIdx = this.nextDirIndex(parentId);
            if(remoteFile != null)
            {
                this.syncFile(remoteFile, currIdx, localFile);

                this.dirStateMap.put(localName, this.extendIndex(currIdx));
                String localPath = localFile.getFullPath();
                if(GmailFolderUtil.isFolder(GoogleChatPathUtil.parsePath(localPath)))
                {
                    this.syncFolder(localPath, currIdx);
                }
            }
            else
            {
                queue(callback, localFile, currIdx, true, localFile);
            }
        }

        for(BackupFileLocal remoteFile : remoteFileMap.values())
        {
            ArrayList<Integer> currIdx = this.nextDirIndex(parentId);
            this.addItem(remoteFile, currIdx);

            String remotePath = remoteFile.getFullPath();
            String remoteId = CloudSession.getPathId(remotePath);
            this.dirStateMap.put(remoteId, this.extendIndex(currIdx));
            if(GmailFolderUtil.isFolder(GoogleChatPathUtil.parsePath(remotePath)))
            {
                syncFolder(remotePath, currIdx);
            }
        }
    }

    @SneakyThrows
    private void updateChangeToken()
    {
        ArrayList<Integer> allMailIdx = new ArrayList<Integer>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0)));
        BackupFileLocal bflAllMail = this.findBackupFile(allMailPath);
        BigInteger token = null;
        if (bflAllMail == null)
        {
            HashMap<String, BackupFileLocal> remoteFileMap = backupMgr.listFolderFiles(accountName);
            BackupFileLocal bflNewAllMail = (BackupFileLocal) remoteFileMap.get("All Mail");
            if (bflNewAllMail == null)
            {
                throw new Exception("bflNewAllMail is null");
            }
            bflNewAllMail.setRunTaskDirectly(true);
            this.addItem(bflNewAllMail, allMailIdx);

            bflAllMail = this.findBackupFile(allMailPath);
            if (bflAllMail == null)
            {
                throw new Exception("bflAllMail is null");
            }
        }
        else
        {
            token = this.parseChangeToken(bflAllMail);
        }

        // Messages are numbered under [1,1,1,1,1,0], and each merge step advances the last
        // element.
        ArrayList<Integer> previousIndex = new ArrayList<Integer>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0)));
        BigInteger oldToken = null;
        if(token != null)
        {
            oldToken = partialSync(token, previousIndex);
        }
        // A partial sync that returns null falls back to a full sync, which starts from the same
        // token.
        if(oldToken == null)
        {
            oldToken = fullSync(token, previousIndex);
        }

        // A null token is stored as "", and the index is updated only when the stored string
        // actually changes.
        String newTokenStr = oldToken != null ? String.valueOf(oldToken) : "";
        if(!StringUtil.isEqual(bflAllMail.getChangeToken(), newTokenStr))
        {
            bflAllMail.setChangeToken(newTokenStr);
            this.fileIndex.update(bflAllMail, allMailIdx);
        }
    }

    /**
     * Returns null when hot upload is unsupported or no token is stored, which forces a full sync.
     * A non-numeric token throws CloudServiceException rather than falling back.
     */
    private BigInteger parseChangeToken(BackupFileLocal bfl) throws CloudServiceException
    {
        if(!isSupported())
        {
            return null;
        }

        String token = bfl.getChangeToken();
        if(token == null || token.isEmpty())
        {
            return null;
        }

        try
        {
            return new BigInteger(token);
        }
        catch(NumberFormatException e)
        {
            throw new CloudServiceException("Invalid change token: " + token);
        }
    }

    /**
     * Merges two name-sorted streams, so both iterators must yield names in the order
     * StringUtil.compareTo uses. For example, with remote [a,c] and local [b,c]: a<b adds a as
     * new, then c>b handles local-only b through syncLabels, then c=c goes to syncByListId. The
     * last remote message's history id becomes the new token. With no remote messages, the
     * incoming token is returned unchanged.
     */
    private BigInteger fullSync(BigInteger oldToken, ArrayList<Integer> previousIndex)
    {
        logger.info("Full sync '" + accountName + "'");
        partialSyncMode = false;
        BigInteger newDataToken = oldToken;

        Iterator remoteMsgLoop = backupMgr.listMessages();
        BackupFileIterator localMailLoop = fileIndex.listFiles(allMailPath, false, true);
        BackupFileLocal nextRemoteMail = null;
        BackupFileLocal nextLocalMail = null;
        int indexNum;

        while (remoteMsgLoop.hasNext() || localMailLoop.hasNext())
        {
            previousIndex.set(previousIndex.size() - 1, previousIndex.get(previousIndex.size() - 1) + 1);

            if(nextRemoteMail == null && remoteMsgLoop.hasNext())
            {
                nextRemoteMail = (BackupFileLocal) remoteMsgLoop.next();

                // The history id is read when the last remote message is pulled, before that
                // message is processed.
                if (!remoteMsgLoop.hasNext()) // last remote mail
                {
                    newDataToken = getMessage(nextRemoteMail).getHistoryId();
                }
            }

            if(nextLocalMail == null && localMailLoop.hasNext())
            {
                nextLocalMail = new BackupFileLocal(localMailLoop.next());
            }

            // An exhausted local side forces -1, so the pending remote message is treated as new.
            // An exhausted remote side forces 1, so the pending local message is treated as gone
            // remotely.
            if (nextLocalMail == null)
            {
                indexNum = -1;
            }
            else if(nextRemoteMail == null)
            {
                indexNum = 1;
            }
            else
            {
                indexNum = StringUtil.compareTo(nextRemoteMail.getName(), nextLocalMail.getName());
            }

            if(indexNum == 0)
            {
                this.syncByListId(nextRemoteMail, previousIndex, nextLocalMail);
                nextRemoteMail = null;
                nextLocalMail = null;
                continue;
            }

            if(indexNum < 0)
            {
                this.handleNewMessage(nextRemoteMail, previousIndex);
                nextRemoteMail = null;
                continue;
            }

            this.syncLabels(nextLocalMail, previousIndex, callback);
            nextLocalMail = null;
        }
        return newDataToken;
    }

    /**
     * listChanges fills a temporary table and returns the next history id, and null tells the
     * caller to fall back to a full sync. CREATED changes are added as new messages. Other changes
     * without an indexed entry are ignored. UPDATED changes compare labels, and every remaining
     * type queues the message and its label copies. Each change uses its own dirIdx, and the
     * iterator and table are released even on failure.
     */
    private BigInteger partialSync(BigInteger token, ArrayList<Integer> previousIndex)
    {
        logger.info("Partial sync '" + accountName + "' with history id '" + token + "'");
        partialSyncMode = true;

        TemporaryTable changeList = backupMgr.getTempTableManager().createTable(BackupFileLocal.class);
        try {
            BigInteger dataToken = backupMgr.listChanges(changeList, token, previousIndex);
            if (dataToken == null) {
                return null;
            }

            TemporaryTableIterator changeListIter = changeList.openIterator();
            try {

            while (changeListIter.hasNext()) {
                BackupFileLocal change = (BackupFileLocal) changeListIter.next();
                String changeType = change.getChangeType();
                if (ChangeType2.CREATED.name().equals(changeType)) {
                    handleNewMessage(change, change.getDirIdx());
                    continue;
                }

                BackupFileLocal currentLocal = this.findBackupFile(change.getFullPath());
                if (currentLocal == null) {
                    continue;
                }

                if (ChangeType2.UPDATED.name().equals(changeType)) {
                    syncByListId(change, change.getDirIdx(), currentLocal);
                } else {
                    syncLabels(currentLocal, change.getDirIdx(), callback);
                }
            }
            return dataToken;
        } finally {
            changeListIter.close();
        }
        } finally
        {
            changeList.release();
        }
    }

    /**
     * List ids are comma-separated label ids. On a mismatch, local labels that are missing
     * remotely have their indexed copies queued, and remote labels that are new locally are added.
     * For example, local "A,B" against remote keys {B,C} queues A's copy and adds C's file. The
     * remote list id must be non-null. A null label map returns early without syncing the message
     * itself.
     */
    private void syncByListId(BackupFileLocal remoteFile, ArrayList<Integer> currIndex, BackupFileLocal localFile)
    {
        String listId = localFile.getListID();
        if(!remoteFile.getListID().equals(listId))
        {
            HashSet<String> labels = new HashSet<String>();
            if(listId != null && !listId.isEmpty())
            {
                labels.addAll(Arrays.asList(StringUtil.split(listId, ",")));
            }
            HashSet<String> labelsTemp = new HashSet<String>(labels);
            HashMap<String,BackupFileLocal> listFileMap = this.backupMgr.getLabelFiles(this
                    .getMessage(remoteFile));
            if(listFileMap == null)
            {
                return;
            }
            labels.removeAll(listFileMap.keySet());
            listFileMap.keySet().removeAll(labelsTemp);

            for(String labelId : labels)
            {
                // Labels unknown to the resolver are skipped without touching their counter.
                if(!labelResolver.exists(labelId))  // only queue task when the label exists
                {
                    continue;
                }

                ArrayList<Integer> labelIdx = this.nextDirIndex(labelId);
                String labelPath = String.join("/", accountName, labelResolver.getLabelPath(labelId), localFile
                        .getName());
                BackupFileLocal bfl = this.findBackupFile(labelPath);
                if(bfl == null)
                {
                    continue;
                }
                queue(callback, bfl, labelIdx, false, bfl);
            }

            Set<Map.Entry<String,BackupFileLocal>> listFile = listFileMap.entrySet();
            for(Map.Entry<String,BackupFileLocal> listEntry : listFile)
            {
                ArrayList<Integer> listIdx = this.nextDirIndex(listEntry.getKey());
                this.addItem(listEntry.getValue(), listIdx);
            }
        }

        // The indexed site id is carried onto the remote record before it is synced.
        remoteFile.setSiteID(localFile.getSiteID());
        this.syncFile(remoteFile, currIndex, localFile);
    }

    /**
     * Adds the message and then one entry for each of its label files, each under that label's
     * next index.
     */
    private void handleNewMessage(BackupFileLocal remoteFile, ArrayList<Integer> currIndex)
    {
        this.addItem(remoteFile, currIndex);

        Message msg = this.getMessage(remoteFile);
        HashMap<String,BackupFileLocal> listFileMap = backupMgr.getLabelFiles(msg);
        if(listFileMap == null)
        {
            return;
        }
        Set<Map.Entry<String,BackupFileLocal>> listFile = listFileMap.entrySet();
        for(Map.Entry<String,BackupFileLocal> listEntry : listFile)
        {
            ArrayList<Integer> listIdx = this.nextDirIndex(listEntry.getKey());
            this.addItem(listEntry.getValue(), listIdx);
        }
    }

    /**
     * Every addItem call in this class, including those made during the folder walk and for label
     * files, goes through here. A path that is already indexed is therefore synced instead of
     * being added a second time.
     */
    @Override
    public void addItem(BackupFileLocal bfl, ArrayList<Integer> currIdx)
    {
        String bflPath = bfl.getFullPath();
        BackupFileLocal localFile = this.findBackupFile(bflPath);
        if(localFile == null)
        {
            super.addItem(bfl, currIdx);
        }
        else // already in the index, sync the existing entry only
        {
            this.syncFile(bfl, currIdx, localFile);
        }
    }

    /**
     * Queues the indexed copy under each listed label, skipping labels with no counter in
     * dirStateMap or no indexed copy. The message itself is always queued last.
     */
    private void syncLabels(BackupFileLocal localFile, ArrayList<Integer> currIndex, HotUploadCallback callback)
    {
        String listId = localFile.getListID();
        if(listId != null && !listId.isEmpty())
        {
            String[] listIdAry = StringUtil.split(listId, ",");
            for(String label : listIdAry)
            {
                ArrayList<Integer> labelIdx = this.nextDirIndex(label);
                if(labelIdx == null)
                {
                    continue;
                }
                String path = String.join("/", this.accountName, labelResolver.getLabelPath(
                        label), localFile.getName());
                BackupFileLocal bfl = this.findBackupFile(path);
                if(bfl == null)
                {
                    continue;
                }
                this.queue(callback, bfl, labelIdx, false, bfl);
            }
        }
        this.queue(callback, localFile, currIndex, false, localFile);
    }

    /**
     * Returns a copy with a trailing 0, so the first child of [1,1] becomes [1,1,1].
     */
    private ArrayList<Integer> extendIndex(ArrayList<Integer> idx)
    {
        ArrayList<Integer> newIdx = new ArrayList<Integer>(idx);
        newIdx.add(0);
        return newIdx;
    }

    /**
     * Advances the stored counter in place and returns a copy, so callers cannot alter the
     * counter. A stored [1,1,0] becomes [1,1,1], and the next call returns [1,1,2]. An unknown key
     * returns null and changes nothing.
     */
    private ArrayList<Integer> nextDirIndex(String path)
    {
        ArrayList<Integer> parentIdx = this.dirStateMap.get(path);
        if(parentIdx == null)
        {
            return null;
        }
        int currIdx = parentIdx.get(parentIdx.size() - 1).intValue();
        this.dirStateMap.get(path).set(parentIdx.size() - 1, currIdx + 1);

        ArrayList<Integer> newIdx = new ArrayList<Integer>(this.dirStateMap.get(path));
        return newIdx;
    }

    /**
     * Probes the index with a record that has only the full path set, and wraps any hit in a new
     * BackupFileLocal.
     */
    private BackupFileLocal findBackupFile(String fullPath)
    {
        BackupFileLocal bfl = new BackupFileLocal();
        bfl.setFullPath(fullPath);
        BackupFile file = this.fileIndex.find(bfl);
        if(file == null)
        {
            return null;
        }
        return new BackupFileLocal(file);
    }

    @SneakyThrows
    private Message getMessage(BackupFileLocal bfl)
    {
        if(bfl instanceof GmailBackupMgr.BackupFileLocalGmail)
        {
            GmailBackupMgr.BackupFileLocalGmail bflmail = (GmailBackupMgr.BackupFileLocalGmail)bfl;
            Message message = bflmail.getMessage();
            if(message == null)
            {
                throw new Exception("Message is null");
            }
            return message;
        }
        throw new Exception("BackupFileLocal is not instance of BackupFileLocalGmail");
    }
}
