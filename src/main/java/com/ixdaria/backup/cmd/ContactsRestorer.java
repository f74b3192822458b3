/*
 * Restores backed-up Google contacts through the ContactsManager of the backup folder. Each
 * restore file carries its original People API JSON: contact groups are recreated as labels, and
 * persons are recreated together with the group IDs from the file's list ID. The new resource ID
 * goes back through the callback. Bytes written to the stream from openOutputStream become the
 * photo of the contact named by the cloud path's parent, and skipFile and isSameFile decide
 * whether an existing target is left alone.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsAttribute;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsManager;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.io.CommitOnCloseOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.action.restore.googleworkspace.ContactsRestore;
import com.ixdaria.obx.core.action.restore.googleworkspace.RestoreGwsSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.ContactsBackupFolder;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.googleworkspace.GoogleWorkspaceRestoreTask;
import com.ixdaria.obx.core.restore.googleworkspace.ResourceIdCallback;
import com.google.api.services.people.v1.model.ContactGroup;
import com.google.api.services.people.v1.model.FieldMetadata;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.Photo;
import com.google.api.services.people.v1.model.Source;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContactsRestorer extends GoogleWorkspaceRestoreTask {

    public ContactsRestorer(RestoreContext restoreContext, DownloadFileSet downloadFileSet, File backupRoot, String destination,
            BlockDB refBlockDB, BlockDB deltaBlockDB, RestoreGwsSubCmd restoreAction, ContactsBackupFolder backupAction) {
        super(restoreContext, downloadFileSet, backupRoot, destination, refBlockDB, deltaBlockDB, restoreAction, backupAction);
    }

    /**
     * The inherited options and backupFile fields must hold these types, or the casts throw
     * ClassCastException.
     */
    protected ContactsRestore getRestoreAction() {
        return (ContactsRestore)options;
    }

    protected ContactsBackupFolder getBackupAction() {
        return (ContactsBackupFolder)backupFile;
    }

    @Override
    protected void downloadFile(RestoreFile file, ResourceIdCallback cb) {
        ContactsManager api = (ContactsManager)getBackupAction().getCloudMgr();
        String exType = file.getExtType();
        if ("CONTACTS_USER_CONTACT_GROUP".equals(exType)) {
            // The ExMailBCCs attribute holds the original group JSON.
            String origJson = file.getExMailBCCs();
            ContactGroup group = GoogleApiUtil.parseJsonObject(origJson, ContactGroup.class);
            cb.doNewResourceId(api.createLabel(group));
        } else if ("CONTACTS_PERSON".equals(exType)) {
            String origJson = file.getExMailBCCs();
            Person origPerson = GoogleApiUtil.parseJsonObject(origJson, Person.class);
            String memberOfGroups = file.getListID();
            // ListID holds the group IDs joined by commas and is split here; null or empty gives
            // no groups.
            List<String> groups = memberOfGroups == null || memberOfGroups.isEmpty() ? Collections.emptyList() : Arrays.asList(StringUtil.split(memberOfGroups, ","));
            Person newPerson = api.createContact(origPerson, groups);
            cb.doNewResourceId(ContactsUtil.personId(newPerson));
        }
        // ContactsManager API supports only CONTACTS_USER_CONTACT_GROUP and CONTACTS_PERSON restoration; ignore other types
    }

    @Override
    protected OutputStream openOutputStream(Long length, ResourceIdCallback cb) {
        ContactsManager api = (ContactsManager)getBackupAction().getCloudMgr();
        // For a cloud path a/b/c the contact name is b, the name of the parent folder.
        final String name = FileUtil.getName(FileUtil.getParent(getCloudPath()));
        return new CommitOnCloseOutputStream() {
            @Override
            protected void saveData(byte[] bytes) {
                // Hands the stream's collected bytes to updatePhoto as the contact's new photo.
                api.updatePhoto(name, bytes);
            }
        };
    }

    /**
     * Returns true when the target should be left untouched. Photo files get the special rules
     * only when the output attribute is a ContactsAttribute; every other case falls back to
     * comparing the file set's modification time and size.
     */
    public boolean skipFile(String parentPath) {
        String exType = downloadFileSet.getCurrentFile().getExtType();
        if ("CONTACTS_PERSON_PHOTO".equals(exType) && outputAttribute instanceof ContactsAttribute) {
            // The photo belongs to another contact when the parent folder names of the target and
            // the backup file differ, so it is skipped.
            if (!StringUtil.isEqual(FileUtil.getName(FileUtil.getParent(getCloudPath())), FileUtil.getName(FileUtil.getParent(downloadFileSet.getCurrentFile().getFullPath())))) {
                return true;
            }
            Photo photo = ((ContactsAttribute)outputAttribute).getPhoto();
            if (photo == null) {
                return true;
            }
            // The photo URL of the contact matches the one in the backup, so don't skip it.
            if (StringUtil.isEqual(photo.getUrl(), downloadFileSet.getCurrentFile().getMailFrom())) {
                return false;
            }
            // skip it, if the photo is not provided by "CONTACT".
            FieldMetadata metadata = photo.getMetadata();
            Source source = metadata != null ? metadata.getSource() : null;
            // Missing metadata or source yields an empty type, which is not CONTACT, so such
            // photos are skipped.
            String sourceType = source != null ? source.getType() : "";
            
            // Calls super.isSameFile because this class's isSameFile calls skipFile, and calling
            // it here would recurse without end.
            return !("CONTACT".equals(sourceType)) || super.isSameFile(fileSet.getLastModified(), fileSet.getActualSize());
        } else {
            return super.isSameFile(fileSet.getLastModified(), fileSet.getActualSize());
        }
    }

    /**
     * The cloud restorer's check that the existing target needs no rewrite (CloudFileRestoreFileSet
     * prepareTarget / restoreFileIfNeeded) is where skipFile applies (007 twin GoogleContactsRestore
     * isRestoreRequired, same photo rules); the times and sizes compared are the file set's.
     */
    @Override
    protected boolean isSameFile(java.util.Date sourceModDate, long sourceSize) {
        // Both arguments are ignored; the photo rules and the fallback comparison live in
        // skipFile.
        return skipFile(FileUtil.getParent(getCloudPath()));
    }

    /**
     * This and the next two overrides hand the same cast objects back under the types the base
     * task asks for.
     */
    @Override
    protected SingleInstanceBackupMgr getBackupTask() {
        return getBackupAction();
    }

    @Override
    protected RestoreGwsSubCmd getFileSource() {
        return getRestoreAction();
    }

    @Override
    protected CloudFileRestoreCmd getOptions() {
        return getRestoreAction();
    }

}
