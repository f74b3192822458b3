package com.ixdaria.afc.cloud.clouddrive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.cloud.restclient.StorageObject;

/** Parsing what write() wrote ends exactly where the written record ends. */
class CloudDriveFileAttributeTest
{
	@Test
	void parseReturnsEndOfWrittenRecord()
	{
		StorageObject object = new StorageObject("a.txt", "id1", "p1", false, 5, new Date(1000), new Date(2000));
		ByteStream stream = new ByteStream();
		new CloudDriveFileAttribute("p1", object, "/a.txt", "a.txt").write(stream);
		byte[] bytes = stream.toByteArray();

		CloudDriveFileAttribute parsed = new CloudDriveFileAttribute();
		assertEquals(bytes.length, parsed.parseBytes(bytes, 0, bytes.length));
		assertEquals("id1", parsed.getFileId());
	}
}
