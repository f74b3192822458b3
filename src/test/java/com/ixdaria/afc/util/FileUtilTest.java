package com.ixdaria.afc.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

	@Test
	void copiesAFileToATargetNameWithNoDirectoryPart(@TempDir Path dir) throws Exception {
		Path src = Files.writeString(dir.resolve("a.txt"), "abc");
		File target = new File("FileUtilTest-" + System.nanoTime() + ".tmp");
		try {
			FileUtil.copy(src.toFile(), target, false, false);
			assertEquals("abc", Files.readString(target.toPath()));
		} finally {
			target.delete();
		}
	}

	@Test
	void rmdirsOnANameWithNoDirectoryPartReturnsQuietly() {
		assertDoesNotThrow(() -> FileUtil.rmdirs(new File("FileUtilTest-" + System.nanoTime() + ".tmp")));
	}
}
