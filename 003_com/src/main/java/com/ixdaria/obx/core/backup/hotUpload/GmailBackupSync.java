/*
 * Synchronises a Gmail account's backup database with the cloud mailbox. processSelectedSources
 * first walks the label folder tree with syncFolder, then updateChangeToken reconciles the All
 * Mail messages. That reconciliation is either a partial sync from the stored history id or a full
 * merge of the cloud and database listings in name order, and partial sync falls back to full sync
 * when it yields no token. Each message is stored under All Mail and again under each of its label
 * folders, so adds, label changes and deletions are mirrored onto those copies. syncFolder must
 * run first, because it seeds the labelCounters that message processing draws from.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupMgr$BackupFileLocalGmail;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ChangeType;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailPathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailUtil;
import com.ixdaria.obx.core.backup.googleworkspace.GmailFolder;
import com.ixdaria.sharepoint.RowCursor;
import com.ixdaria.sharepoint.TemporaryTable;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.google.api.services.gmail.model.Message;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GmailBackupSync extends HotUploadFile
{
    /**
     * Gmail user manager taken from the file source; it supplies cloud listings, label maps, the
     * cache database and history fetches.
     */
    private final GmailFolder userMgr;
    private final GmailManager gmailMgr;
    private final String       accountName;
    /**
     * Database path of the All Mail folder, e.g. account "user" gives "user/All Mail"; the CProof
     * of its entry holds the stored history id.
     */
    private final String       allMailPath;
    /**
     * Counter list per folder or label name. syncFolder seeds each list with a trailing 0, and
     * nextLabelCounter advances that last element for every child placed under it.
     */
    private final HashMap<String, ArrayList<Integer>> labelCounters;

    /**
     * Set to true while partialSync runs and to false while fullSync runs.
     */
    private boolean   partialSyncMode;
    /**
     * Null when the backup set has no effective filters, which turns applyFilter and the label
     * filtering in syncFolder into no-ops.
     */
    private Predicate filterPredicate;

    public GmailBackupSync(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp backupTimestamp, String decryptedBackupDestHashKey, boolean isSchedule) throws BackupException4
    {
        super(commandInfo, backupState, uploadHandler, backupTimestamp, decryptedBackupDestHashKey, isSchedule);
        this.labelCounters = new HashMap();
        this.partialSyncMode = false;
        // Must be assigned before gmailMgr and accountName, which are both read from it.
        this.userMgr = getDebugDir();
        this.gmailMgr = (GmailManager) this.userMgr.getCloudMgr3();
        this.accountName = this.userMgr.getAccountName();
        this.allMailPath = this.accountName + "/All Mail";

        // The predicate matches an item as soon as any filter reports status 1 for it; a missing
        // or empty filter list leaves filterPredicate null.
        List filterList = uploadHandler.getBackupSet().getEffectiveFilterList();
        if (filterList != null && !filterList.isEmpty())
        {
            this.filterPredicate = (Predicate<FileItem>) item -> {
                for (AbstractFilter filter : (List<AbstractFilter>) filterList)
                {
                    if (filter.getStatus(item, false) == 1)
                    {
                        return true;
                    }
                }
                return false;
            };
        }
    }


    /**
     * Casts the file source's user manager, so a source whose manager is not a GmailFolder fails
     * with ClassCastException.
     */
    public GmailFolder getDebugDir()
    {
        return (GmailFolder) getFileSource().getUserMgr();
    }


    @Override
    public void processSelectedSources(HotUploader hotUploader, boolean isContinuous)
    {
        // Root counters for the account folder; syncFolder records from these the label counters
        // that updateChangeToken later looks up.
        ArrayList<Integer> counters = new ArrayList(Arrays.asList(1, 1, 1, 1, 1));
        syncFolder(this.accountName, counters);
        updateChangeToken();
    }
    
    private void updateChangeToken()
    {
        try
        {
            // check "All Mail" folder exists.
            ArrayList<Integer> counters = new ArrayList(Arrays.asList(1, 1, 1, 1, 0));
            BackupFileLocal bflAllMail = null;
            BigInteger changeToken = null;
            bflAllMail = findFile(this.allMailPath);
            if (bflAllMail == null)
            {
                // With no database entry yet, All Mail is taken from the cloud listing, stored
                // compact and looked up again so its CProof can carry the token; changeToken stays
                // null, so a full sync follows.
                BackupFileLocal bflNewAllMail = (BackupFileLocal) this.userMgr.listChildren(this.accountName).get("All Mail");
                if (bflNewAllMail == null)
                {
                    throw new Exception("bflNewAllMail is null");
                }
                bflNewAllMail.setCompact(true);
                backupFile(bflNewAllMail, counters);
                bflAllMail = findFile(this.allMailPath);
                if (bflAllMail == null)
                {
                    throw new Exception("bflAllMail is null");
                }
            }
            else
            {
                // Retrieve last change token
                changeToken = parseChangeToken(bflAllMail);
            }

            // One level deeper than the All Mail folder's five-level counters; fullSync advances
            // the last element once per loop pass.
            ArrayList<Integer> partialCounters = new ArrayList(Arrays.asList(1, 1, 1, 1, 1, 0));
            BigInteger newToken = null;
            if (changeToken != null)
            {
                newToken = partialSync(changeToken, partialCounters);
            }
            // Null here means there was no usable stored token or the partial sync could not
            // produce one; both cases fall back to a full sync.
            if (newToken == null)
            {
                newToken = fullSync(changeToken, partialCounters);
            }

            // A null token is stored as an empty string, which parseChangeToken reads back as no
            // token; the entry is rewritten only when the value changed.
            String changeTokenStr = newToken != null ? newToken.toString() : "";
            if (!StringUtil.isEqual(bflAllMail.getCProof(), changeTokenStr))
            {
                bflAllMail.setCProof(changeTokenStr);
                this.fileOperator.updateEntry(bflAllMail, new ArrayList(Arrays.asList(1, 1, 1, 1, 1)));
            }
        }
        catch (Throwable t)
        {
            // Any failure, including the null-folder checks above, aborts the whole sync with its
            // original exception type.
            throw rethrow(t);
        }
    }


    /**
     * Returns null, which forces a full sync, when delta is disabled or no token was saved; a
     * saved value that is not a decimal integer raises CloudException2 rather than falling back.
     */
    private BigInteger parseChangeToken(BackupFileLocal bflAllMail) throws CloudException2
    {
        if (!isDeltaEnabled())
        {
            return null;
        }

        BigInteger changeToken = null;
        String token = bflAllMail.getCProof();

        if (token == null || token.isEmpty())
        {
            return changeToken;
        }

        try
        {
            changeToken = new BigInteger(token);
        }
        catch (NumberFormatException e)
        {
            throw new CloudException2("Invalid change token: " + token);
        }

        return changeToken;
    }


    /**
     * Merge join of the cloud All Mail listing and the database listing, which relies on both
     * yielding names in StringUtil.compare order. Equal names get label reconciliation, a name
     * only in the cloud is added, and a name only in the database is marked deleted; e.g. cloud
     * [a, c] against db [b, c] adds a, deletes b, then reconciles c. Returns the last cloud
     * message's history id, or the incoming token when the cloud listing is empty.
     */
    private BigInteger fullSync(BigInteger changeToken, ArrayList<Integer> counters)
    {
        this.logger.info("Full sync '" + this.accountName + "'");

        this.partialSyncMode = false;

        // get email from cloud
        Iterator<BackupFileLocal> cloudIter = (Iterator) this.userMgr.allMailIterator();

        // get email from local db
        BackupFileValidator localIter = this.fileOperator.listEntries(this.allMailPath, false, true);

        BackupFileLocal cloudEmail = null;
        BackupFileLocal dbEmail = null;
        while (cloudEmail != null || dbEmail != null || cloudIter.hasNext() || localIter.hasNext())
        {
            // The last counter element advances once per loop pass, so entries handled in later
            // passes get higher positions.
            counters.set(counters.size() - 1, counters.get(counters.size() - 1) + 1);

            // Loop until a cloud email is not filtered out
            while (cloudEmail == null && cloudIter.hasNext())
            {
                cloudEmail = cloudIter.next();
                // Update change token for last email
                if (!cloudIter.hasNext())
                {
                    Message message = getMessage(cloudEmail);
                    changeToken = message.getHistoryId();
                }
                // Filtered messages never reach the comparison, so a database copy of one compares
                // as greater than the next cloud name and is marked deleted.
                if (applyFilter(cloudEmail))
                {
                    cloudEmail = null;
                }
            }

            if (dbEmail == null && localIter.hasNext())
            {
                // Only one database entry is held at a time; it stays pending until its name is
                // matched or passed.
                dbEmail = new BackupFileLocal((BackupFile) localIter.next());
            }

            // No more emails on either side
            if (cloudEmail == null && dbEmail == null)
            {
                break;
            }

            int compare;
            // An exhausted side always loses the comparison, so the rest of the other side is
            // drained as adds or deletes.
            if (dbEmail == null)
            {
                compare = -1;
            }
            else if (cloudEmail == null)
            {
                compare = 1;
            }
            else
            {
                compare = StringUtil.compare(cloudEmail.getName(), dbEmail.getName());
            }

            if (compare == 0) // File matched, update label if needed
            {
                applyLabelChanges(cloudEmail, counters, dbEmail);
                cloudEmail = null;
                dbEmail = null;
            }
            else if (compare < 0) // Cloud file does not exist in the db
            {
                addFile(cloudEmail, counters);
                cloudEmail = null;
            }
            else // Db file does not exist in the cloud
            {
                addLabelledFile(dbEmail, counters, this.session);
                dbEmail = null;
            }
        }

        return changeToken;
    }


    /**
     * Applies only the changes recorded since changeToken. fetchMessages fills a temporary cache
     * table with changed messages and returns the new token, or null when it cannot, which makes
     * the caller run fullSync. Each row carries its own counters, so the counters argument is used
     * only by fetchMessages.
     */
    private BigInteger partialSync(BigInteger changeToken, ArrayList<Integer> counters)
    {
        this.logger.info("Partial sync '" + this.accountName + "' with history id '" + changeToken + "'");

        this.partialSyncMode = true;

        // from cloud
        TemporaryTable tempTable = this.userMgr.getCacheDb()
                                               .createTable(BackupFileLocal.class);

        try
        {
            BigInteger newToken = this.userMgr.fetchMessages(tempTable, changeToken, counters);
            if (newToken == null)
            {
                return null;
            }

            RowCursor rowCursor = tempTable.openCursor();
            try
            {
                while (rowCursor.hasNext())
                {
                    BackupFileLocal email = (BackupFileLocal) rowCursor.next();
                    String changeType = email.getChangeType();
                    if (ChangeType.CREATED.name().equals(changeType))
                    {
                        // applies filter
                        if (applyFilter(email))
                        {
                            continue;
                        }
                        addFile(email, email.getCounters());
                    }
                    else
                    {
                        // Updates and other change types matter only for messages already in the
                        // database; rows with no database entry are skipped.
                        BackupFileLocal dbEmail = findFile(email.getFullPath());
                        if (dbEmail == null)
                        {
                            continue;
                        }

                        // An update that the filter now excludes, like any other change type,
                        // marks the message and its label copies deleted.
                        if (ChangeType.UPDATED.name().equals(changeType) && !applyFilter(email))
                        {
                            // Set email labels
                            applyLabelChanges(email, email.getCounters(), dbEmail);
                        }
                        else
                        {
                            addLabelledFile(dbEmail, email.getCounters(), this.session);
                        }
                    }
                }

                return newToken;
            }
            finally
            {
                rowCursor.release();
            }
        }
        finally
        {
            // Runs even when fetchMessages or the loop throws, after the inner finally has
            // released the cursor.
            tempTable.dispose();
        }
    }


    /**
     * Reconciles a matched message's label copies when its comma-separated label string differs
     * from the database entry. For example, db "A,B" against cloud labels {B, C} leaves A in
     * expectedLabelIds, whose copy is marked deleted, and leaves only C in labelMap, which is
     * backed up. The All Mail entry is then updated with the database's message info; a null label
     * map returns before that update.
     */
    private void applyLabelChanges(BackupFileLocal cloudEmail, ArrayList<Integer> counters, BackupFileLocal dbEmail)
    {
        String expectedLabelId = dbEmail.getLabelIds();
        if (!cloudEmail.getLabelIds()
                       .equals(expectedLabelId))
        {
            HashSet<String> expectedLabelIds = new HashSet<>();
            if (expectedLabelId != null && !expectedLabelId.isEmpty())
            {
                expectedLabelIds.addAll(Arrays.asList(StringUtil.split(expectedLabelId, ",")));
            }
            HashSet<String> unlabelIds = new HashSet<>(expectedLabelIds);

            // Get current labels from cloud
            Message message = getMessage(cloudEmail);
            HashMap labelMap = this.userMgr.mapMessageLabels(message);
            if (labelMap == null) // label does not exist
            {
                return;
            }

            // Keep the labels in the db that the message no longer has
            expectedLabelIds.removeAll(labelMap.keySet());
            // Keep the labels of the message that are not in the db yet
            labelMap.keySet()
                    .removeAll(unlabelIds);

            for (String unlabelId : expectedLabelIds)
            {
                // Removed labels that the manager no longer knows are skipped, since their folder
                // path cannot be built.
                if (!this.gmailMgr.hasLabelId(unlabelId))
                {
                    continue;
                }

                // mark the copy under the removed label as deleted
                ArrayList<Integer> counters2 = nextLabelCounter(unlabelId);
                BackupFileLocal trashEmail = findFile(String.join("/", this.accountName, this.gmailMgr.getLabelPath(unlabelId), dbEmail.getName()));
                if (trashEmail == null)
                {
                    continue;
                }
                processDeletedFile(this.session, trashEmail, counters2, false, trashEmail);
            }

            // back up the message under its new labels
            for (Map.Entry<String, BackupFileLocal> entry : (Set<Map.Entry>) labelMap.entrySet())
            {
                ArrayList<Integer> counters2 = nextLabelCounter(entry.getKey());
                backupFile(entry.getValue(), counters2);
            }
        }

        cloudEmail.setMessageInfo(dbEmail.getMessageInfo());
        updateFile(cloudEmail, counters, (BackupFile) dbEmail);
    }


    /**
     * Backs up a new message under All Mail and then one copy per label in its label map; a null
     * map stores only the All Mail entry. Label counters come from nextLabelCounter, so a label
     * that syncFolder never recorded gets a null counter list.
     */
    private void addFile(BackupFileLocal email, ArrayList<Integer> counters)
    {
        // Add txt to All Mail
        backupFile(email, counters);
        // get labels from BackupFileLocalGmail
        Message message = getMessage(email);

        // Add txt file for labels
        HashMap labelMap = this.userMgr.mapMessageLabels(message);
        if (labelMap == null) // label does not exist
        {
            return;
        }

        for (Map.Entry<String, BackupFileLocal> entry : (Set<Map.Entry>) labelMap.entrySet())
        {
            ArrayList<Integer> counters2 = nextLabelCounter(entry.getKey());
            backupFile(entry.getValue(), counters2);
        }
    }


    /**
     * Makes backupFile idempotent per path: an existing database entry is updated in place instead
     * of being added a second time.
     */
    @Override
    public void backupFile(BackupFileLocal file, ArrayList<Integer> lConv)
    {
        // check file exist in db
        BackupFileLocal existingFile = findFile(file.getFullPath());
        if (existingFile == null)
        {
            super.backupFile(file, lConv);
            return;
        }
        // update the file against the db entry
        updateFile(file, lConv, (BackupFile) existingFile);
    }


    /**
     * Marks a message deleted, first each copy under the labels in its stored label string and
     * then the All Mail entry itself. Labels without a recorded counter or without a stored copy
     * are skipped, and an empty label string deletes only the All Mail entry.
     */
    private void addLabelledFile(BackupFileLocal dbEmail, ArrayList<Integer> counters, HotUploader hotUploader)
    {
        // Back up labels for label activities
        String labelId = dbEmail.getLabelIds();
        if (!labelId.isEmpty()) // label exists
        {
            for (String id : StringUtil.split(labelId, ","))
            {
                ArrayList<Integer> lConv2 = nextLabelCounter(id);
                if (lConv2 == null) // label not exist
                {
                    continue;
                }

                BackupFileLocal trashEmail = findFile(String.join("/", this.accountName, this.gmailMgr.getLabelPath(id), dbEmail.getName()));
                if (trashEmail == null)
                {
                    continue;
                }
                // Add txt file for labels
                processDeletedFile(hotUploader, trashEmail, lConv2, false, trashEmail);
            }
        }
        // Backup email for email activities
        processDeletedFile(hotUploader, dbEmail, counters, false, dbEmail);
    }


    /**
     * Recursively reconciles the label folder tree below path. Local children are matched by name
     * against the cloud children: matches are updated, unmatched local ones are marked deleted,
     * cloud leftovers are backed up as new, and label folders are descended into in both kept
     * cases. Counter example: a root given [1,1,1,1,1] is stored as [1,1,1,1,1,0], its first child
     * gets [1,1,1,1,1,1] and its second [1,1,1,1,1,2].
     */
    private void syncFolder(String path, ArrayList<Integer> counters)
    {
        String folderName = CloudStorage.getBaseName(path);
        // Recorded before the children are processed, because each child draws its counters from
        // this entry.
        this.labelCounters.put(folderName, copyCounters(counters));

        BackupFileValidator localIter = this.fileOperator.listEntries(path, true, false);

        // get all the current labels from cloud
        HashMap<String, BackupFileLocal> cloudLabels = (HashMap) this.userMgr.listChildren(path);

        // drop the cloud labels matched by the filter
        if (filterPredicate != null)
        {
            // Filtered labels are dropped from the cloud side, so an existing local copy of one
            // falls through to the deleted branch.
            cloudLabels.entrySet()
                       .removeIf(entry -> filterPredicate.test(entry.getValue()));
        }

        // All Mail is synced separately
        cloudLabels.remove("All Mail");

        while (localIter.hasNext())
        {
            BackupFileLocal backupFileLocal = new BackupFileLocal((BackupFile) localIter.next());

            String name = backupFileLocal.getName();
            // ignore All Mail
            if ("All Mail".equals(name))
            {
                continue;
            }

            // find Label in cloud
            BackupFileLocal cloudCounterpart = cloudLabels.remove(name);
            // Advanced for every local child, whether matched or deleted, so positions follow the
            // local listing order.
            ArrayList<Integer> counters2 = nextLabelCounter(folderName);
            if (cloudCounterpart != null) // label exists on cloud
            {
                // labels matched
                updateFile(cloudCounterpart, counters2, (BackupFile) backupFileLocal);
                this.labelCounters.put(name, copyCounters(counters2));
                String nextPath = backupFileLocal.getFullPath();

                if (GmailPathUtil.isLabelFolder(PathUtil.parsePath(nextPath)))
                {
                    syncFolder(nextPath, counters2);
                }

            }
            else // label removed
            {
                // The true flag is passed only here, for whole label folders, and not for message
                // deletions.
                processDeletedFile(this.session, backupFileLocal, counters2, true, backupFileLocal);
            }
        }

        // the remaining cloud labels are not in the local backup yet, so they are new
        for (BackupFileLocal bfl : cloudLabels.values())
        {
            ArrayList<Integer> counters2 = nextLabelCounter(folderName);
            backupFile(bfl, counters2);
            String nextPath = bfl.getFullPath();
            String id = CloudStorage.getBaseName(nextPath);
            // Keyed by the base name of the new folder's path, matching the name the local branch
            // uses.
            this.labelCounters.put(id, copyCounters(counters2));

            if (GmailPathUtil.isLabelFolder(PathUtil.parsePath(nextPath)))
            {
                syncFolder(nextPath, counters2);
            }
        }

    }


    /**
     * Copies the counters and appends a 0 for the next level, e.g. [1,2] becomes [1,2,0]; the
     * argument itself is not changed.
     */
    private ArrayList<Integer> copyCounters(ArrayList<Integer> counters)
    {
        ArrayList<Integer> counters2 = new ArrayList(counters);
        counters2.add(0);
        return counters2;
    }


    /**
     * Advances the last element of the stored list for id in place and returns a copy, so later
     * calls keep counting: a stored [1,1,0] returns [1,1,1], then [1,1,2]. Returns null for an id
     * that syncFolder never recorded.
     */
    private ArrayList<Integer> nextLabelCounter(String id)
    {
        ArrayList<Integer> counters = this.labelCounters.get(id);
        if (counters == null)
        {
            return null;
        }
        int curCount = counters.get(counters.size() - 1);
        this.labelCounters.get(id)
                          .set(counters.size() - 1, curCount + 1);

        return new ArrayList<>(this.labelCounters.get(id));
    }


    /**
     * Looks up a database entry by full path alone, using a probe object, and wraps a hit in a
     * fresh BackupFileLocal; returns null when there is none.
     */
    private BackupFileLocal findFile(String path)
    {
        BackupFileLocal bfl = new BackupFileLocal();
        bfl.setFullPath(path);
        BackupFile result = this.fileOperator.findEntry(bfl);

        return result != null ? new BackupFileLocal(result) : null;
    }


    /**
     * Only the Gmail subclass carries the message and the cached label map; any other entry, such
     * as one wrapped by findFile, fails with IllegalArgumentException.
     */
    private GmailBackupMgr$BackupFileLocalGmail toLocalGmailFile(BackupFileLocal file)
    {
        if (!(file instanceof GmailBackupMgr$BackupFileLocalGmail))
        {
            throw new IllegalArgumentException("BackupFileLocal is not instance of BackupFileLocalGmail");
        }

        return (GmailBackupMgr$BackupFileLocalGmail) file;
    }


    /**
     * A missing message counts as a failure and, like the cast error, propagates unchecked through
     * rethrow.
     */
    private Message getMessage(BackupFileLocal file)
    {
        try
        {
            Message msg = toLocalGmailFile(file).getMessage();
            if (msg == null)
            {
                throw new Exception("Message is null");
            }

            return msg;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }


    private void storeMessage(BackupFileLocal file, Message message)
    {
        GmailBackupMgr$BackupFileLocalGmail bflg = toLocalGmailFile(file);
        bflg.setMessage(message);
    }


    /**
     * Computes the message's label map once and caches it on the Gmail entry, so entries that
     * applyFilter removes from it stay removed for later callers.
     */
    private HashMap getLabelMap(BackupFileLocal file)
    {
        GmailBackupMgr$BackupFileLocalGmail bflg = toLocalGmailFile(file);
        HashMap labelMap = bflg.getLocalMsgLinkBfl();
        if (labelMap == null)
        {
            Message message = getMessage(file);
            labelMap = this.userMgr.mapMessageLabels(message);
            bflg.setLocalMsgLinkBfl(labelMap);
        }

        return labelMap;
    }


    /**
     * Applies the filter to an email and drops the labels of the email that the filter matches.
     * 
     * @param backupFileLocal
     * @return boolean, true if the email is matched by the filter or no label is left.
     */
    private boolean applyFilter(BackupFileLocal backupFileLocal)
    {
        if (this.filterPredicate == null)
        {
            return false;
        }

        // check the email itself against the filter
        if (this.filterPredicate.test(backupFileLocal))
        {
            return true;
        }

        // check the labels against the filter
        Message message = getMessage(backupFileLocal);
        HashMap<String, BackupFileLocal> labelMap = getLabelMap(backupFileLocal);
        if (labelMap == null || labelMap.isEmpty())
        {
            return false;
        }

        // Remove labels matched by the filter
        if (!labelMap.entrySet()
                     .removeIf(entry -> this.filterPredicate.test(entry.getValue())))
        {
            // Nothing matched, so the message and its labels stay untouched.
            return false;
        }

        // Set email labels
        List<String> newLabels = new ArrayList<>(labelMap.keySet());
        // The message and its label string are rewritten to the surviving labels; e.g. labels {A,
        // B} with A matched leave [B] and return false. Only a message left with no labels counts
        // as filtered out.
        message.setLabelIds(newLabels);
        storeMessage(backupFileLocal, message);
        // Update labels string
        backupFileLocal.setListID(GmailUtil.getLabelList(message));

        return newLabels.isEmpty();
    }


    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased and T is inferred as RuntimeException at the call sites, so the
        // original throwable propagates unchanged; callers write throw rethrow(t) because this
        // never returns normally.
        throw (T) thrown;
    }
}
