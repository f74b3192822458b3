package com.ixdaria.afc.db.bdb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.adt.ByteStream;

import org.junit.jupiter.api.Test;

/** A value set parses only the bytes of its own record, not those of the record after it. */
class AbstractValueSetParseTest
{
	@Test
	void parseStopsAtTheRecordEnd() throws Exception
	{
		ByteStream stream = new ByteStream();
		stream.write("a");
		int recordLength = stream.getDataSize();
		stream.write("b"); // the next record
		byte[] bytes = stream.toByteArray();

		IBptree$AbstractValueSet<IBptree$SimpleValueSet> set = new IBptree$AbstractValueSet<IBptree$SimpleValueSet>()
		{
			public IBptree$SimpleValueSet newIValue() { return new IBptree$SimpleValueSet(); }
			public IBptree$AbstractValueSet<IBptree$SimpleValueSet> copy() { return this; }
		};

		assertEquals(recordLength, set.parseBytes(bytes, 0, recordLength));
		IBptree$SimpleValueSet only = set.getValue().values().iterator().next();
		assertEquals(1, only.getValueSet().size());
	}
}
