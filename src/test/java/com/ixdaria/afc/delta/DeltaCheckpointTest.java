package com.ixdaria.afc.delta;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.adt.FixedRecordList;

class DeltaCheckpointTest {

	/** The checkpoint list of a delta merge keeps each checkpoint's unit, range and both offsets apart. */
	@Test
	void checkpointsReadBackFromTheirList() {
		FixedRecordList<DeltaCheckpoint> list = new FixedRecordList<>(new DeltaCheckpoint(), 1);
		list.add(new DeltaCheckpoint(0x123456789AL, 0x0A0B0C0D0EL, new CopyBlockOutput(0x7766554433L, 0x112233)));
		list.add(new DeltaCheckpoint(42, 4096, new CopyBlockOutput(8192, 512)));

		DeltaCheckpoint first = new DeltaCheckpoint();
		list.readInto(0, first);
		assertEquals(0x123456789AL, first.getDeltaOffset());
		assertEquals(0x0A0B0C0D0EL, first.getDataOffset());
		assertEquals(2, first.getUnit().getType());
		assertEquals(0x7766554433L, first.getUnit().getOffset());
		assertEquals(0x112233, first.getUnit().getLength());

		DeltaCheckpoint second = new DeltaCheckpoint();
		list.readInto(1, second);
		assertEquals(42, second.getDeltaOffset());
		assertEquals(4096, second.getDataOffset());
		assertEquals(8192, second.getUnit().getOffset());
		assertEquals(512, second.getUnit().getLength());
	}
}
