package com.ixdaria.afc.cloud.aliyun;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

class AliyunFileAttributeTest {

	@Test
	void aReadBackAttributeKeepsItsParentPath() {
		AliyunFileAttribute stored = new AliyunFileAttribute("a/b/c.txt", 2, "c.txt", FileSystemObjectType.FILE, 1000L, 10L, 0);
		ByteStream out = new ByteStream();
		stored.write(out);
		byte[] bytes = out.toByteArray();

		AliyunFileAttribute read = new AliyunFileAttribute();
		read.parseBytes(bytes, 0, bytes.length);

		assertEquals("a/b/c.txt", read.getFullPath());
		assertEquals("a/b", read.getParentPath());
	}
}
