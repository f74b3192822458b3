package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbstractRecordFileTest
{
	@TempDir
	Path dir;

	@Test
	void queryReadsFilesAfterAMissingOne() throws IOException
	{
		File missing = dir.resolve("day1.log").toFile();
		File present = dir.resolve("day2.log").toFile();
		Files.write(present.toPath(), "first\nsecond\n".getBytes(StandardCharsets.UTF_8));

		AbstractRecordFile<RecordEntry> records = new AbstractRecordFile<RecordEntry>()
		{
			@Override
			protected RecordEntry parseRecord(File f, String[] values)
			{
				return null;
			}

			@Override
			protected File[] listFiles(long startTime, long endTime)
			{
				return new File[] { missing, present };
			}
		};

		ArrayList<String> rows = new ArrayList<String>();
		int matches = records.queryInto(rows, new RecordQuery<String>()
		{
			public int getStartIdx() { return 0; }
			public int getLength() { return 10; }
			public long getStartTime() { return 0L; }
			public long getEndTime() { return Long.MAX_VALUE; }
			public boolean matches(String target) { return true; }
			public String transform(String[] tokens) { return tokens[0]; }
		});

		assertEquals(2, matches);
		assertEquals(List.of("first", "second"), rows);
	}

	@Test
	void failedReadKeepsTheOtherHoldersClaim() throws IOException
	{
		File file = dir.resolve("day1.log").toFile();
		Files.write(file.toPath(), "first\n".getBytes(StandardCharsets.UTF_8));

		AbstractRecordFile<RecordEntry> records = new AbstractRecordFile<RecordEntry>()
		{
			@Override
			protected RecordEntry parseRecord(File f, String[] values)
			{
				return null;
			}

			@Override
			protected File[] listFiles(long startTime, long endTime)
			{
				return new File[] { file };
			}
		};

		// Another reader holds the file; a read that gives up waiting must leave that claim alone.
		InputStream held = records.openInputStream(file);
		try
		{
			Thread.currentThread().interrupt();
			assertThrows(IOException.class, () -> records.read(file, 0L, Long.MAX_VALUE, "", ""));

			// The claim is still there, so a further open waits, and an interrupt ends that wait.
			Thread.currentThread().interrupt();
			assertThrows(IOException.class, () -> records.openInputStream(file));
		}
		finally
		{
			Thread.interrupted();
			records.closeStream(held, file);
		}
	}
}
