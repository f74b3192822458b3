package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.microsoft.pst.PstUtils;

import org.junit.jupiter.api.Test;

/** Inline float and double cells keep the value's bits, so a fractional value reads back whole. */
class BTreeOnHeapValueTest
{
	private final EndianCodec codec = PstUtils.bufferFactory;

	@Test
	void propertyContextFloatCellReadsBack()
	{
		byte[] cell = new PcBTreeOnHeap().encodeValue(new FloatProperty(codec, 2.5f));
		assertEquals(2.5f, codec.decodeFloat(cell, 0));
	}

	@Test
	void tableContextDoubleCellReadsBack()
	{
		byte[] cell = new TcBTreeOnHeap().encodeValue(new DoubleProperty(codec, -2.75));
		assertEquals(-2.75, Double.longBitsToDouble(codec.decodeLong(cell, 0)));
	}
}
