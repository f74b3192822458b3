package com.ixdaria.obx.rpt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Two logs merged into one stream in time order. */
class MergedRecordIteratorTest
{
	@Test
	void noonHourRecordComesAfterMorningRecord(@TempDir Path dir) throws Exception
	{
		File noon = dir.resolve("a.log").toFile();
		File morning = dir.resolve("b.log").toFile();
		Files.write(noon.toPath(), "[2024/03/01 12:30:00] [info] noon\n".getBytes(StandardCharsets.UTF_8));
		Files.write(morning.toPath(), "[2024/03/01 09:00:00] [info] morning\n".getBytes(StandardCharsets.UTF_8));

		ArrayList<LogFileReader> sources = new ArrayList<LogFileReader>();
		sources.add(new LogFileReader(noon, "", "", "a", null));
		sources.add(new LogFileReader(morning, "", "", "b", null));
		MergedRecordIterator merged = new MergedRecordIterator(sources);

		assertEquals("morning", merged.nextRecord().message);
		assertEquals("noon", merged.nextRecord().message);
	}
}
