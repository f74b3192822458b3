package com.ixdaria.obx.core.backup.file;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.CloudFileBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * listPaths gives the children of a storage folder; a selection that is split into its children
 * (BackupSet.doUserSelectItem) takes that list as complete.
 */
class AbstractCloudBackupMgrTest {

	@TempDir
	Path dir;

	private CloudFileBackupMgr manager(boolean listingBreaks) throws Exception {
		Path storage = Files.createDirectories(dir.resolve("storage"));
		Files.createDirectories(storage.resolve("docs"));
		Files.writeString(storage.resolve("f.txt"), "f");
		CloudStorage cm = CloudStorage.createManager(new AccessInfo(storage.toString(), storage.toString()),
			dir.resolve("work").toFile(), new CloudOptions(), ThrottleSetting.create(), null);
		return new CloudFileBackupMgr(new BackupSet(), cm) {
			@Override
			public Iterator<FileEntry> listObjects(String path, String prefix, String delimiter, boolean isTopPathSlash) {
				Iterator<FileEntry> it = super.listObjects(path, prefix, delimiter, isTopPathSlash);
				if (!listingBreaks)
					return it;
				// The storage answers the first entry, then the connection drops.
				return new Iterator<FileEntry>() {
					int n;
					public boolean hasNext() {
						if (n > 0)
							throw new IllegalStateException("connection lost");
						return it.hasNext();
					}
					public FileEntry next() {
						n++;
						return it.next();
					}
				};
			}
		};
	}

	@Test
	void listsTheChildren() throws Exception {
		assertEquals(Set.of("/docs", "/f.txt"), new HashSet<>(manager(false).listPaths("/", "", false)));
	}

	@Test
	void listingThatBreaksIsNotTakenAsComplete() throws Exception {
		CloudFileBackupMgr mgr = manager(true);
		RuntimeException e = assertThrows(RuntimeException.class, () -> mgr.listPaths("/", "", false));
		assertInstanceOf(IllegalStateException.class, e.getCause());
	}
}
