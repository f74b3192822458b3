package com.ixdaria.obx.core.restore.file;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PostRestoreFileTaskTest {

	/** A folder's post-restore task waits on a task two or more levels below it, not only on its direct children. */
	@Test
	void folderTaskDependsOnDeeplyNestedTask() {
		PostRestoreFileTask folder = new PostRestoreFileTask(null, new DownloadFileSet(), "/a", null, null);
		assertTrue(folder.dependsOn(new PostRestoreFileTask(null, new DownloadFileSet(), "/a/b", null, null)));
		assertTrue(folder.dependsOn(new PostRestoreFileTask(null, new DownloadFileSet(), "/a/b/c/d", null, null)));
		assertFalse(folder.dependsOn(new PostRestoreFileTask(null, new DownloadFileSet(), "/x/b/c", null, null)));
	}
}
