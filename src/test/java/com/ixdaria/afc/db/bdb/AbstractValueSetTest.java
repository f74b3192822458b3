package com.ixdaria.afc.db.bdb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.adt.ByteStream;

import org.junit.jupiter.api.Test;

/** A B+tree value set compares its items by their string form, not by the order its map happens to hold them in. */
class AbstractValueSetTest
{
	/** An item known by its name. */
	static class Item implements IBptree$IValue
	{
		final String name;

		Item(String name) { this.name = name; }

		public int parseBytes(byte[] buffer, int offset, int size) { return offset; }
		public int write(ByteStream stream) { return 0; }
		public RowID getRowID() { return null; }
		public void setRowID(RowID rid) {}
		public IBptree$IKey getKey() { return null; }
		public void setKey(IBptree$IKey key) {}
		public IBptree$IValue copy() { return new Item(name); }
		public boolean equals(Object o) { return o instanceof Item && ((Item) o).name.equals(name); }
		public int hashCode() { return name.hashCode(); }
		public String toString() { return name; }
	}

	private static IBptree$AbstractValueSet<Item> set(String... names)
	{
		IBptree$AbstractValueSet<Item> set = new IBptree$AbstractValueSet<Item>()
		{
			public Item newIValue() { return new Item(""); }
			public IBptree$AbstractValueSet<Item> copy() { return this; }
		};
		set.setRowID(new RowID(1));
		set.setKey(new IBptree$LongKey(7));
		for (String name : names)
			set.addValue(new Item(name));
		return set;
	}

	@Test
	void sameItemsAddedInAnotherOrderAreEqual()
	{
		// "a" and "q" fall in the same hash bucket, so each map keeps them in the order they were added.
		assertEquals(set("a", "q"), set("q", "a"));
	}
}
