package com.ixdaria.obx.rpt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogParserTest {

	@TempDir
	Path dir;

	@Test
	void continuationOfARecordPastTheLimitIsNotAddedToTheCollectedOne() throws Exception {
		File log = dir.resolve("app.log").toFile();
		Files.write(log.toPath(), ("[2024/01/01 10:00:00][info] first\n"
				+ "[2024/01/01 10:00:01][info] second\n"
				+ "rest of second\n").getBytes(StandardCharsets.UTF_8));

		ArrayList<LogEntry2> col = new ArrayList<LogEntry2>();
		assertEquals(2, LogParser.parseLog(log, col, 0, 1, "", "", "", null, null));
		assertEquals(1, col.size());
		assertEquals("first", col.get(0).message);
	}
}
