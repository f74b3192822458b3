package com.ixdaria.afc.bfs.cloud;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;

class PathFilterIteratorTest {

	private static BackupFile file(String path) {
		BackupFile bf = new BackupFile();
		bf.setFullPath(path);
		return bf;
	}

	/** nextFile() without a prior hasNext() returns the next match, past a long run of other files. */
	@Test
	void nextFileSkipsNonMatchingFilesWithoutHasNext() {
		List<BackupFile> files = new ArrayList<>();
		for (int i = 0; i < 100000; i++)
			files.add(file("/other/f" + i));
		files.add(file("/data/a.txt"));
		PathFilterIterator it = new PathFilterIterator(new BackupFileCursor(files.iterator(), null), "/data/", "home", false);
		BackupFile bf = it.nextFile();
		assertEquals("/data/a.txt", bf.getFullPath());
		assertFalse(it.hasNext());
	}
}
