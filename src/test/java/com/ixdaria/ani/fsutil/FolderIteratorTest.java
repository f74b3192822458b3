package com.ixdaria.ani.fsutil;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FolderIteratorTest {

	@Test
	void mainListsAFolderAndItsSubfoldersOneLevelDeep(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("a.txt"), "abc");
		Path sub = Files.createDirectory(dir.resolve("sub"));
		Files.writeString(sub.resolve("b.txt"), "de");
		Files.writeString(Files.createDirectory(sub.resolve("deeper")).resolve("c.txt"), "not listed");

		String out = runMain(dir.toString());

		assertTrue(out.contains("[FolderIterator.main] " + dir.resolve("a.txt") + ", lastModified="), out);
		assertTrue(out.contains(dir.resolve("a.txt") + ", lastModified=" + Files.getLastModifiedTime(dir.resolve("a.txt")).toMillis()), out);
		assertTrue(out.contains("] " + sub.resolve("b.txt") + ", lastModified="), out);
		assertTrue(out.contains("size=3, efs=false, link=false"), out);
		assertFalse(out.contains("c.txt"), out);
		// a.txt, sub, sub/b.txt, sub/deeper
		assertTrue(out.contains("Number of files/directories = 4"), out);
	}

	private static String runMain(String... args) {
		PrintStream saved = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			FolderIterator.main(args);
		} finally {
			System.setOut(saved);
		}
		return buf.toString();
	}
}
