package com.ixdaria.afc.cloud.local;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentUploadContext;
import com.ixdaria.afc.cloud.SegmentUploadResult;
import com.ixdaria.afc.io.ThrottleSetting;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocalDiskManagerSegmentTest
{
	@TempDir
	Path dest;

	/** A segment read from a segment file more than 2 GB long (sparse here) returns its bytes, not 0. */
	@Test
	void segmentOfFileOver2GbIsRead() throws Exception
	{
		LocalDiskManager m = (LocalDiskManager) CloudStorage.createManager(new AccessInfo(dest.toString(), dest.toString()),
			dest.resolve("work").toFile(), new CloudOptions(), ThrottleSetting.create(), null);
		SegmentInfo seg = SegmentInfo.create(0, 16, 16, "2024-01-01-00-00-00", 1, 0, 7L, new byte[] {1}, (byte) 1,
			new byte[] {2}, (byte) 1, 67108864, -1, -1, -1, true, (byte) 0);
		byte[] data = "segment-data-16b".getBytes(StandardCharsets.US_ASCII);
		File f = dest.resolve("set").resolve(seg.getFilePath(1)).toFile();
		f.getParentFile().mkdirs();
		try (RandomAccessFile raf = new RandomAccessFile(f, "rw"))
		{
			raf.setLength((1L << 31) + 100);
			raf.write(data);
		}
		SegmentUploadContext ctx = new SegmentUploadContext()
		{
			@Override
			public String getBasePath()
			{
				return "set";
			}

			@Override
			public boolean isRefreshRequired()
			{
				return false;
			}
		};

		byte[] buffer = new byte[16];
		SegmentUploadResult r = m.uploadSegment(seg, 1, 0, 16, true, buffer, 0, ctx, null);

		assertEquals(16, r.getBytesLoaded());
		assertArrayEquals(data, buffer);
	}
}
