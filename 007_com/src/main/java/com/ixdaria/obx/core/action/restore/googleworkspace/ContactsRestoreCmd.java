/*
 * Restores backed-up Google contacts either into a local folder through a vCard writer or back to
 * the cloud through GoogleContactsRestore download tasks. restoreFiles creates the writer only for
 * a local restore location and clears it in a finally block. While the writer exists, queueFile
 * and queueItem record groups, contacts and photos in it instead of passing them to the base
 * queue, and createRestoreTask turns each photo into a stream fed to the writer. For a cloud
 * restore, each contact's label IDs are rewritten to restored group IDs, restoring a user label
 * first when needed, and findRestoredFile creates the new user contact group.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactGroupHelper;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactPathHelper;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsManager;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ContactVCardWriter;
import com.ixdaria.cbs.GoogleContactsRestore;
import com.ixdaria.cbs.PeopleLabelHelper;
import com.ixdaria.obx.core.backup.googleworkspace.ContactsBackupHandler;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.google.api.services.people.v1.model.ContactGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;

public class ContactsRestoreCmd extends RestoreGwsSubCmd<ContactsBackupHandler>
{
    /**
     * Built once from every system and user label folder plus the People entry; queueFile consults
     * it for each group ID and drops the labels it reports as handled.
     */
    private final PeopleLabelHelper peopleLabelHelper;
    /**
     * Non-null only after openGroupRestorer during a local restore; its presence is what switches
     * createRestoreTask, queueFile and queueItem to the local vCard path.
     */
    private ContactVCardWriter contactGroupRestorer = null;

    protected ContactsRestoreCmd(RestoreGwsSubCmdArgs args)
    {
        super(args);
        // Each label is a "DIR" entry under these two folders, so both lists are merged into one
        // label set for the helper.
        List<BackupFile> systemLabels = listBackupFiles(rootPath + "/System Defined Labels", "DIR");
        List<BackupFile> userLabels = listBackupFiles(rootPath + "/User Defined Labels", "DIR");
        peopleLabelHelper = new PeopleLabelHelper(jobContext.destination, getCloudFile(rootPath + "/People"), Stream.concat(systemLabels.stream(), userLabels.stream()).collect(Collectors.toList()));
    }

    @Override
    protected DownloadTask createRestoreTask(DownloadFileSet restoreFileSet, File destDir, String dlConfigTokenId, BlockDB2 remoteFileTable, BlockDB2 tmpDownloadStatusDB)
    {
        // Local mode: the file's content stream is handed to the writer as a contact photo; the
        // IOException is wrapped because a Consumer cannot throw a checked exception.
        if (contactGroupRestorer != null)
        {
            RestoreFile rfile = restoreFileSet.getCurrentFile();
            Consumer<InputStream> config = mediaStream ->
            {
                try
                {
                    contactGroupRestorer.addPhoto2(rfile, mediaStream);
                }
                catch (IOException e)
                {
                    throw new RuntimeException(e);
                }
            };
            return baseConfig.createStreamTask(jobContext, rfile, config);
        }
        // Cloud mode: the restore task receives this command and the handler, so it can call back
        // into it.
        return new GoogleContactsRestore(jobContext, restoreFileSet, destDir, dlConfigTokenId, remoteFileTable, tmpDownloadStatusDB, this, (ContactsBackupHandler) backupHandler);
    }

    @Override
    protected void restoreFiles(RestoreJobListUtil fileMap, RestoreCursor<BackupFile> backupFiles) throws Exception
    {
        try
        {
            // Only a local restore uses the writer; a cloud restore leaves it null, so every later
            // check takes the cloud branch.
            if (restoreLocation.isLocal())
            {
                openGroupRestorer();
            }
            //Call base handler for the file list to restore
            super.restoreFiles(fileMap, backupFiles);
        }
        finally
        {
            // Runs even when the base restore throws, so collected groups and contacts are always
            // cleared.
            closeGroupRestorer();
        }
    }

    private void openGroupRestorer()
    {
        contactGroupRestorer = new ContactVCardWriter(getDestinationDir());
    }

    private void closeGroupRestorer()
    {
        if (contactGroupRestorer != null)
        {
            contactGroupRestorer.clearAll();
        }
    }

    @Override
    @SneakyThrows
    protected void queueFile(FileRestoreSession restoreSession, BackupFile file, boolean restoreMetadata)
    {
        String exType = file.getExtType();
        // Container and link entries are skipped before any local collection or queuing happens.
        if ("CONTACTS_SYSTEM_CONTACT_GROUPS".equals(exType) || "CONTACTS_USER_CONTACT_GROUPS".equals(exType)
                || "CONTACTS_PEOPLE".equals(exType) || "CONTACTS_PERSON_LINK".equals(exType))
            return; // These entries are not restored

        // In local mode, group entries are only recorded in the writer; the check further down
        // then returns before base queuing.
        if (("CONTACTS_SYSTEM_CONTACT_GROUP".equals(exType) || "CONTACTS_USER_CONTACT_GROUP".equals(exType)) && contactGroupRestorer != null)
        {
            contactGroupRestorer.addGroup(file);
        }
        if ("CONTACTS_PERSON".equals(exType))
        {
            String listID = file.getListID();
            // listID holds comma-separated group IDs; a null or empty value means the contact has
            // no labels.
            if (listID != null && !listID.isEmpty())
            {
                List<String> groupIds = new LinkedList<>();
                for (String groupID : StringUtil.split(listID, ","))
                {
                    // Labels the helper handles are dropped, because continue skips the
                    // groupIds.add below.
                    if (peopleLabelHelper.isHandled(file, groupID))
                    {
                        continue;
                    }
                    // In cloud mode a user label has to exist before the contact does, so its
                    // restored ID replaces the backed-up one; if the label has no backup entry,
                    // the group is dropped from the contact.
                    if (ContactGroupHelper.isUserGroup(groupID))
                    {
                        BackupFile groupFile = getCloudFile(rootPath + "/User Defined Labels/" + groupID);
                        if (groupFile == null)
                        {
                            continue;
                        }
                        // Restore the label first so that its restored ID can be used
                        if (contactGroupRestorer == null)
                        {
                            RestoredFile restoredGroup = getRestoredFile(groupID);
                            if (restoredGroup == null)
                            {
                                // Queues the label itself and then looks up the mapping again; if
                                // it is still missing, the original ID is kept.
                                addFileEntry(restoreSession, groupFile, restoreMetadata);
                                restoredGroup = getRestoredFile(groupID);
                            }
                            if (restoredGroup != null)
                            {
                                groupID = restoredGroup.getRestoredLoc();
                            }
                        }
                    }
                    groupIds.add(groupID);
                }
                // Rewrites the entry so base queuing sends the remapped IDs, e.g. "g1,g2" becomes
                // the two restored IDs; if every group was dropped, the value is empty.
                file.setListID(groupIds.isEmpty() ? "" : StringUtils.join(groupIds, ","));
                // Local mode: every referenced group must be in the writer before the contact is
                // added; a group with no backup entry aborts the file with an exception.
                if (contactGroupRestorer != null)
                {
                    for (String groupID : groupIds)
                    {
                        if (!contactGroupRestorer.hasGroup(groupID))
                        {
                            String groupPath = ContactPathHelper.getGroupPath(groupID, file.getFullPath());
                            BackupFile groupFile = getCloudFile(groupPath);
                            if (groupFile == null)
                            {
                                throw new Exception("Parent contact group not found: " + groupPath);
                            }
                            contactGroupRestorer.addGroup(groupFile);
                        }
                    }
                    contactGroupRestorer.addContact(file, groupIds);
                }
            }
            else if (contactGroupRestorer != null)
            {
                // Contacts without labels are still written, with an empty group list.
                contactGroupRestorer.addContact(file, new LinkedList<>());
            }
        }
        // In local mode nothing reaches the base queue; the writer produces all the output.
        if (contactGroupRestorer != null)
        {
            return;
        }
        super.queueFile(restoreSession, file, restoreMetadata);
    }

    @Override
    protected void queueItem(FileRestoreSession restoreSession, BackupFile file)
    {
        // Every non-photo item is ignored here without touching progress.
        if (!"CONTACTS_PERSON_PHOTO".equals(file.getExtType()))
        {
            return; // Only contact photos are queued here
        }
        else if (contactGroupRestorer != null ||
                "CONTACT".equals(file.getExMailClass()))
        {
            // Photos are downloaded when the writer needs them or when the entry's mail class is
            // "CONTACT".
            super.queueItem(restoreSession, file);
        }
        else
        { // Skip the download of the contact photo
            // Otherwise the photo is only counted through addProgress, with no download.
            addProgress(file);
        }
    }

    @Override
    protected RestoredFile findRestoredFile(String itemId, String fullPath)
    {
        // Creates a new user contact group named after the unescaped folder name with its [id]
        // suffix removed, and maps the last segment of the item path to the new group ID.
        ContactsManager config = (ContactsManager) (((ContactsBackupHandler) backupHandler).getManager());
        String itemPath = ((ContactsBackupHandler) backupHandler).getItemPath(itemId);
        String groupName = FileUtil.getName(itemPath);
        String folderName = FileUtil.getName(fullPath);

        // Remove [id] suffix in folder name
        folderName = stripIdSuffix(CloudStorage.unescapeFileName(folderName));

        ContactGroup gg = new ContactGroup().setGroupType("USER_CONTACT_GROUP")
                .setName(folderName);

        String groupId = config.createContactGroup(gg);
        return new RestoredFile(groupName, groupId);
    }

    @Override
    protected String getTempPrefix()
    {
        return "contacts";
    }
}
