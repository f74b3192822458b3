package com.ixdaria.ani.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

	@Test
	@DisabledOnOs(OS.WINDOWS)
	void parentReferenceBelowTheRootResolvesToTheRoot() {
		assertEquals("/", FileUtil.resolveDotsAndTailingSlashFromPath("/data/.."));
	}

	@Test
	@DisabledOnOs(OS.WINDOWS)
	void plainFileInsideALinkedFolderIsNotALink(@TempDir Path dir) throws Exception {
		Path real = Files.createDirectory(dir.resolve("real"));
		Files.createFile(real.resolve("report.txt"));
		Path linked = Files.createSymbolicLink(dir.resolve("linked"), real);

		assertFalse(FileUtil.isLink(new File(linked.toFile(), "report.txt")));
	}
}
