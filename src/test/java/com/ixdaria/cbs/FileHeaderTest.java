package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A header that moved to the extension file and later fits the block again is read back. */
class FileHeaderTest
{
	@TempDir
	Path dir;

	@Test
	void headerReadsBackAfterShrinkingIntoTheBlock() throws Exception
	{
		File main = dir.resolve("data.bin").toFile();
		File ext = dir.resolve("data.ext").toFile();
		StringBuilder longValue = new StringBuilder();
		for (int i = 0; i < 200; i++)
		{
			longValue.append("value ");
		}

		FileHeader header = new FileHeader(main, ext, 256, null);
		header.set("NAME", longValue.toString());
		header.save();
		header.set("NAME", "short");
		header.save();

		FileHeader read = new FileHeader(main, ext, 256, null);
		read.load();
		assertEquals("short", read.getString("NAME"));
	}
}
