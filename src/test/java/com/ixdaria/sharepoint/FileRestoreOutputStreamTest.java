package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FileRestoreOutputStream spools to a file and replays it through restoreFrom on close. */
class FileRestoreOutputStreamTest
{
	@TempDir
	File dir;

	@Test
	void secondCloseDoesNothing() throws IOException
	{
		ByteArrayOutputStream restored = new ByteArrayOutputStream();
		FileRestoreOutputStream out = new FileRestoreOutputStream(new File(dir, "spool")) {
			@Override
			protected void restoreFrom(InputStream in) throws IOException {
				in.transferTo(restored);
			}
		};
		out.write(new byte[] { 1, 2, 3 }, 0, 3);

		out.close();
		out.close();

		assertEquals(3, restored.size());
	}
}
