package com.ixdaria.afc.cloud.openstack;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

class OpenStackFileAttributeTest {

	@Test
	void aReadBackAttributeKeepsItsParentPath() {
		OpenStackFileAttribute stored = new OpenStackFileAttribute("a/b/c.txt", "c.txt", FileSystemObjectType.FILE, 10L, 1000L, 0, null, null, false, false);
		ByteStream out = new ByteStream();
		stored.write(out);
		byte[] bytes = out.toByteArray();

		OpenStackFileAttribute read = new OpenStackFileAttribute();
		read.parseBytes(bytes, 0, bytes.length);

		assertEquals("a/b/c.txt", read.getObjectName());
		assertEquals("a/b", read.getParentPath());
	}
}
