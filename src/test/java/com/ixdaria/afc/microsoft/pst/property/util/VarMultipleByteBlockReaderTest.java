package com.ixdaria.afc.microsoft.pst.property.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ixdaria.afc.microsoft.pst.PstBufferFactory;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** A variable-size multi-value block (count, offsets from the block start, values) read item by item. */
class VarMultipleByteBlockReaderTest
{
	@Test
	void readsEveryItemIncludingTheLast() throws Exception
	{
		PstBufferFactory codec = new PstBufferFactory();
		byte[] a = "abc".getBytes(StandardCharsets.US_ASCII);
		byte[] b = "hello".getBytes(StandardCharsets.US_ASCII);
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		block.write(codec.encodeInt(2));
		block.write(codec.encodeInt(12));
		block.write(codec.encodeInt(12 + a.length));
		block.write(a);
		block.write(b);

		VarMultipleByteBlockReader reader = new VarMultipleByteBlockReader(codec, block.toByteArray());
		assertArrayEquals(a, reader.openStream().readAll());
		assertArrayEquals(b, reader.openStream().readAll());
		assertNull(reader.openStream());
	}
}
