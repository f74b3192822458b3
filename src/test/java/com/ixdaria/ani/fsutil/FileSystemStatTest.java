package com.ixdaria.ani.fsutil;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSystemStatTest {

	@Test
	void mainPrintsTheUsableAndTotalSpaceOfAPath(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("data.txt"), "some bytes on the partition");
		String out = runMain(file.toString());
		long usable = number(out, "Free space for " + Pattern.quote(file.toString()) + " = (\\d+)");
		long total = number(out, "Total space for " + Pattern.quote(file.toString()) + " = (\\d+)");
		assertTrue(total > 0, out);
		assertTrue(usable > 0 && usable <= total, out);
	}

	@Test
	void aMissingPathHasNoSpace(@TempDir Path dir) {
		String missing = dir.resolve("gone").toString();
		FileSystemStat stat = FileSystemStat.getInstance();
		assertEquals(FileSystemStat.PATH_NOT_EXIST_SIZE, stat.getFreeSpace(missing));
		assertEquals(FileSystemStat.PATH_NOT_EXIST_SIZE, stat.getUsableSpace(missing));
		assertEquals(FileSystemStat.PATH_NOT_EXIST_SIZE, stat.getTotalSpace(missing));
	}

	private static String runMain(String... args) {
		PrintStream saved = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			FileSystemStat.main(args);
		} finally {
			System.setOut(saved);
		}
		return buf.toString();
	}

	private static long number(String out, String regex) {
		Matcher m = Pattern.compile(regex).matcher(out);
		assertTrue(m.find(), out);
		return Long.parseLong(m.group(1));
	}
}
