package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A mapping row written by getFields parses back, also for a type byte of 0x80 or more. */
class MappingTest
{
	@Test
	void highTypeByteReadsBack()
	{
		Mapping written = new Mapping(null, 1L, 2, 3, (byte) 0x85, 4L, 5, 6, 7, 8);

		Mapping read = new BackupRecordReader().parseRecord(null, written.getFields());

		assertEquals((byte) 0x85, read.getByType());
	}
}
