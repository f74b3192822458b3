package com.ixdaria.afc.cloud.google.workspace.drive;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

/** The DriveFileUtil rules DriveManager's constructor, delete and folder-emptiness check rest on; no Drive calls. */
class DriveFileUtilTest {

	/** A user drive root (name with e-mail) is the personal drive; a shared drive id or none is not. */
	@Test
	void userDriveRootIsPersonal() {
		assertTrue(DriveFileUtil.isSharedRootId("Jane Doe (jane@example.com)"));
		assertFalse(DriveFileUtil.isSharedRootId("0ABcdEFghIJklUk9PVA"));
		assertFalse(DriveFileUtil.isSharedRootId(null));
	}

	/** Revision folders as the listing names them: only the file-as-revision entry is kept, and only binary, unpinned revisions are deletable. */
	@Test
	void revisionDeleteRules() {
		File file = new File().setId("fid").setMimeType("image/png").setMd5Checksum("abc").setSize(3L);
		DriveAttribute fileAsRevision = new DriveAttribute(DriveFileUtil.createRevisionFromFile(file, null), "fid", false, true);
		assertTrue(DriveFileUtil.isRevisionFolderPath("parent/fid/revisions/" + fileAsRevision.getName()));
		assertTrue(DriveFileUtil.isKeepForever(fileAsRevision.getName()));
		assertFalse(DriveFileUtil.isDeletable(fileAsRevision.getRevision()));

		Revision binary = new Revision().setId("0B1rev").setMd5Checksum("abc");
		assertFalse(DriveFileUtil.isKeepForever(new DriveAttribute(binary, "fid", false, true).getName()));
		assertTrue(DriveFileUtil.isDeletable(binary));
		assertFalse(DriveFileUtil.isDeletable(binary.clone().setKeepForever(true)));

		Revision doc = new Revision().setId("12").setExportLinks(Collections.singletonMap("application/pdf", "https://x"));
		assertFalse(DriveFileUtil.isDeletable(doc));
		assertFalse(DriveFileUtil.isDeletable(null));
	}

	/** A folder's own metadata entry does not make it non-empty; its children and other entries do. */
	@Test
	void folderMetaEntryIsIgnored() {
		File folder = new File().setId("folderId").setMimeType("application/vnd.google-apps.folder");
		assertTrue(DriveFileUtil.isIgnoredName(new DriveAttribute(folder, false).getName()));
		assertFalse(DriveFileUtil.isIgnoredName(new DriveAttribute(folder, true).getName()));
		assertFalse(DriveFileUtil.isIgnoredName("file.json"));
		assertFalse(DriveFileUtil.isIgnoredName("revisions"));
	}
}
