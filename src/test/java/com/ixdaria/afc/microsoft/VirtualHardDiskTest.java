package com.ixdaria.afc.microsoft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A fixed VHD (data sectors then the 512-byte footer) opened through the first-commit factory. */
class VirtualHardDiskTest
{
	@TempDir
	Path dir;

	@Test
	void fixedVhdReadThroughFactory() throws Exception
	{
		int dataSize = 8 * 512;
		ByteBuffer f = ByteBuffer.allocate(512); // big-endian by default
		f.put("conectix".getBytes(StandardCharsets.US_ASCII));
		f.putInt(2).putInt(0x00010000).putLong(0xFFFFFFFFFFFFFFFFL).putInt(0x2A000000);
		f.put("tst ".getBytes(StandardCharsets.US_ASCII)).putInt(0x00010000);
		f.put("Wi2k".getBytes(StandardCharsets.US_ASCII));
		f.putLong(dataSize).putLong(dataSize).putInt((1 << 16) | (1 << 8) | 8).putInt(2);
		int checksumPos = f.position();
		f.putInt(0).put(new byte[16]);
		byte[] footer = f.array();
		int sum = 0;
		for (byte b : footer)
			sum += b & 0xFF;
		ByteBuffer.wrap(footer).putInt(checksumPos, ~sum);

		byte[] file = new byte[dataSize + 512];
		for (int i = 0; i < dataSize; i++)
			file[i] = (byte) i;
		System.arraycopy(footer, 0, file, dataSize, 512);
		Path vhd = dir.resolve("disk.vhd");
		Files.write(vhd, file);

		try (VirtualHardDisk$DiskFileInputStream in = new VirtualHardDisk$DiskFileInputStream(vhd.toString()))
		{
			VirtualHardDisk disk = VirtualHardDisk.getVirtualDisk(vhd.toString(), file.length, in, in);
			assertEquals(VirtualHardDisk.diskTypeFixed, disk.getType());
			assertEquals(dataSize, disk.getVirtualDiskSize());
			assertEquals(1536L, disk.convertVirtualOffsetToPhysical(1536).getReturnOffset());
		}
	}

	@Test
	void diskStreamReportsTheCrcOfTheBytesRead() throws Exception
	{
		int dataSize = 8 * 512;
		ByteBuffer f = ByteBuffer.allocate(512);
		f.put("conectix".getBytes(StandardCharsets.US_ASCII));
		f.putInt(2).putInt(0x00010000).putLong(0xFFFFFFFFFFFFFFFFL).putInt(0x2A000000);
		f.put("tst ".getBytes(StandardCharsets.US_ASCII)).putInt(0x00010000);
		f.put("Wi2k".getBytes(StandardCharsets.US_ASCII));
		f.putLong(dataSize).putLong(dataSize).putInt((1 << 16) | (1 << 8) | 8).putInt(2);
		int checksumPos = f.position();
		f.putInt(0).put(new byte[16]);
		byte[] footer = f.array();
		int sum = 0;
		for (byte b : footer)
			sum += b & 0xFF;
		ByteBuffer.wrap(footer).putInt(checksumPos, ~sum);

		byte[] file = new byte[dataSize + 512];
		for (int i = 0; i < dataSize; i++)
			file[i] = (byte) (i * 7);
		System.arraycopy(footer, 0, file, dataSize, 512);
		Path vhd = dir.resolve("data.vhd");
		Files.write(vhd, file);
		CRC32 expected = new CRC32();
		expected.update(file);

		try (VirtualHardDisk$DiskFileInputStream in = new VirtualHardDisk$DiskFileInputStream(vhd.toString()))
		{
			VirtualHardDisk disk = VirtualHardDisk.getVirtualDisk(vhd.toString(), file.length, in, in);
			com.ixdaria.obcs.UserInputStream stream = VirtualHardDisk$VirtualDiskInputStream.getInstance(disk, null);
			byte[] buf = new byte[1000];
			while (stream.read(buf) != -1)
			{
			}
			stream.close();
			assertEquals(file.length, stream.getRawReadSize());
			assertEquals(expected.getValue(), stream.getRawCRC());
		}
	}
}
