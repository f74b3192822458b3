package com.ixdaria.obx.util.integritycheck;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.cloud.ShrinkFileInfoList;
import com.ixdaria.afc.cloud.ShrinkFileInfoList$Item;

class ShrinkFileInputStreamTest {

	private static ShrinkFileInfoList$Item item(int oldOffset, int length) {
		ShrinkFileInfoList$Item item = new ShrinkFileInfoList$Item();
		item.setOldOffset(oldOffset);
		item.setLength(length);
		return item;
	}

	/** Single-byte reads across an empty chunk give only the chunks' own bytes. */
	@Test
	void singleByteReadsPassOverAnEmptyChunk() throws Exception {
		ShrinkFileInfoList list = new ShrinkFileInfoList();
		list.getList().add(item(0, 2));
		list.getList().add(item(2, 0));
		list.getList().add(item(4, 2));
		Constructor<ShrinkFileInputStream> c =
			ShrinkFileInputStream.class.getDeclaredConstructor(InputStream.class, ShrinkFileInfoList.class);
		c.setAccessible(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = c.newInstance(new ByteArrayInputStream("ABCDEF".getBytes("US-ASCII")), list)) {
			for (int b; (b = in.read()) != -1;)
				out.write(b);
		}
		assertEquals("ABEF", out.toString("US-ASCII"));
	}
}
