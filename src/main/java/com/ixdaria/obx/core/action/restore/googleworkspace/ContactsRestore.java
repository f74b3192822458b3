/*
 * Restores backed-up Google contacts either into the remote account or, when the restore location
 * is raw, into a local vCard export. The constructor builds a label filter from the People root
 * and both label directories. restoreFileList opens the exporter only for raw locations and closes
 * it in a finally block; while it is open, a non-null groupRestorer switches createFileDownloader,
 * restoreFile and restoreItem into local-export mode. restoreItem rewrites each person's
 * comma-separated label ids: it drops excluded or missing labels and, in remote mode, recreates
 * user labels through createRemoteItem and swaps in the restored location.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsManager;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsPaths;
import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsUtil;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.ContactLabelFilter;
import com.ixdaria.backup.cmd.ContactsRestorer;
import com.ixdaria.backup.cmd.VCardExporter;
import com.ixdaria.obx.core.backup.googleworkspace.ContactsBackupFolder;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.google.api.services.people.v1.model.ContactGroup;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;

public class ContactsRestore
	extends RestoreGwsSubCmd
{

	/**
	 * Answers, for a person file and one label id, whether that label is excluded from the restore
	 * selection; built from the People root and the entries of both label directories.
	 */
	private final ContactLabelFilter contactsHelper;

	/**
	 * Non-null only while a raw-location restore runs inside restoreFileList; every other method
	 * treats non-null as "write to the local export instead of the remote account".
	 */
	private VCardExporter groupRestorer = null;

	protected ContactsRestore(RestoreGwsSubCmdArgs subCmdArgs)
		throws CloudException
	{
		super(subCmdArgs);

		// Both label directories are listed as "DIR" entries and concatenated, so the filter sees
		// system and user labels together.
		var systemLabels = listBackupFiles(objectPath + "/System Defined Labels", "DIR");
		var userLabels = listBackupFiles(objectPath + "/User Defined Labels", "DIR");

		contactsHelper = new ContactLabelFilter(
			restoreJob.restoreSet, // the restore set holding the selection (007 twin jobContext.destination)
			resolveRootPaths(objectPath + "/People"),
			Stream.concat(systemLabels.stream(), userLabels.stream()).collect(Collectors.toList()));
	}

	protected ContactsBackupFolder ensureRootPathsExist()
	{
		return (ContactsBackupFolder) backupJob;
	}

	@Override
	protected FileRestorer createFileDownloader(DownloadFileSet downloadFileSet, File heartBeatTime, String localDir, BlockDB blockDB, BlockDB indexDB)
	{
		// In export mode the downloaded photo stream goes to the exporter for the current file;
		// the IOException is rethrown unchecked because the lambda cannot throw it.
		if (groupRestorer != null) {
			var f = downloadFileSet.getCurrentFile();
			return resolver.createDownload(restoreJob, f, is -> {
				try {
					groupRestorer.addPhoto2(f, is);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			});
		} else {
			return new ContactsRestorer(restoreJob, downloadFileSet, heartBeatTime,  localDir, blockDB, indexDB, this, ensureRootPathsExist());
		}
	}

	@Override
	protected void restoreFileList(RestoreJobListUtil rSet, BackupFileIterator<BackupFile> repository) throws Exception
	{
		try {
			if (restoreLocation.isRaw()) {
				startGroupRestorer();
			}

			super.restoreFileList(rSet, repository);

		} finally {
			closeGroupRestorer();
		}
	}

	private void startGroupRestorer()
		throws CloudException
	{
		groupRestorer = new VCardExporter(getDestinationDir());
	}

	private void closeGroupRestorer()
	{
		if (groupRestorer != null) {
			groupRestorer.close();
		}
	}

	@Override
	protected void restoreFile(FileRestoreSession session, BackupFile file)
	{
		// Only CONTACTS_PERSON_PHOTO entries go further here; every other file type returns
		// without being restored by this method.
		if (!"CONTACTS_PERSON_PHOTO".equals(file.getExtType())) {
			return;
		}

		// In remote mode, photos whose mail class is not "CONTACT" are only counted as progress;
		// in export mode every photo continues.
		if (groupRestorer == null && !"CONTACT".equals(file.getExMailClass())) {
			addProgress(file);
			return;
		}

		super.restoreFile(session, file);
	}

	@SneakyThrows
	@Override
	protected void restoreItem(FileRestoreSession session, BackupFile file, boolean lastLevel)
	{
		String type = file.getExtType();
		// Container entries are never restored as items themselves.
		if ("CONTACTS_SYSTEM_CONTACT_GROUPS".equals(type) || "CONTACTS_USER_CONTACT_GROUPS".equals(type)
			|| "CONTACTS_PEOPLE".equals(type) || "CONTACTS_PERSON_LINK".equals(type)) {
			return;
		}

		// In export mode group entries are registered with the exporter; in remote mode they fall
		// through to super.restoreItem.
		if (("CONTACTS_SYSTEM_CONTACT_GROUP".equals(type) || "CONTACTS_USER_CONTACT_GROUP".equals(type))
			&& groupRestorer != null) {
			groupRestorer.addGroup(file);
		}

		if ("CONTACTS_PERSON".equals(type)) {
			// The list id holds comma-separated label ids and is rewritten in place, so later
			// steps see only the kept and possibly remapped ids.
			String labels = file.getListID();
			if (labels != null && !labels.isEmpty()) {
				List<String> ids = new LinkedList<>();
				for (String id : StringUtil.split(labels, ",")) {

					// check if label is excluded
					if (contactsHelper.isExcluded(file, id)) {
						continue;
					}

					// Ids that fail isNotAlphaName's check are looked up under User Defined
					// Labels, and a label with no backup entry is dropped from the list.
					if (ContactsUtil.isNotAlphaName(id)) {
						BackupFile label = resolveRootPaths(objectPath + "/User Defined Labels/" + id);
						if (label == null) {
							continue; // label missing
						}

						if (groupRestorer == null) {
							// check recreated id
							RestoredFile rf = getRestoredFile(id);
							if (rf == null) {
								addRestoreItem(session, label, lastLevel); // not exists, add to restore list
								rf = getRestoredFile(id);
							}
							if (rf != null) {
								id = rf.getRestoredLoc();
							}
						}
					}

					ids.add(id);
				}
				// An empty result stores "" rather than null.
				file.setListID(ids.isEmpty() ? "" : StringUtils.join(ids, ","));

				// Each group must be known to the exporter before the contact is added; a missing
				// one is loaded from the path built by ContactsPaths.rewriteLabelPath, and if that
				// is absent the whole item fails with an exception.
				if (groupRestorer != null) {
					for (String id : ids) {
						if (!groupRestorer.containsGroup(id)) {
							String groupPath = ContactsPaths.rewriteLabelPath(id, file.getFullPath());
							BackupFile group = resolveRootPaths(groupPath);
							if (group == null) {
								throw new Exception("Parent contact group not found: " + groupPath);
							}
							groupRestorer.addGroup(group);
						}
					}
					groupRestorer.addContact(file, ids);
				}
			} else if (groupRestorer != null) {
				// Contacts without labels are still exported, with an empty group list.
				groupRestorer.addContact(file, new LinkedList<>());
			}
		}

		if (groupRestorer != null) {
			return; // write to local file only
		}
		super.restoreItem(session, file, lastLevel);
	}

	@Override
	protected RestoredFile createRemoteItem(String path, String parent)
	{
		var folder = ensureRootPathsExist();
		var manager = (ContactsManager) folder.getCloudMgr();

		// loc is the last segment of path relative to the backup folder; the label's display name
		// comes from parent's last segment, unescaped and with its id suffix stripped.
		String loc = FileUtil.getName(folder.getRelativePath(path));
		String name = FileUtil.getName(parent);
		name = stripIdSuffix(CloudStorage.unescapeFileName(name));

		// Creates a user contact group remotely, and the returned RestoredFile maps loc to the new
		// resource name.
		String resourceName = manager.createLabel(new ContactGroup().setGroupType("USER_CONTACT_GROUP").setName(name));
		return new RestoredFile(loc, resourceName);
	}

	@Override
	protected SingleInstanceBackupMgr getBackupJob()
	{
		return ensureRootPathsExist();
	}
}
