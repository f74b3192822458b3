package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.IBptree.IValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

public abstract class BlockID implements Copyable
{
	protected long id;

	public BlockID()
	{
	}

	protected BlockID(long id)
	{
		this.id = id;
	}

	public long getID()
	{
		return id;
	}

	public void setID(long id)
	{
		this.id = id;
	}

	public int compareTo(BlockID obj)
	{
		if(id < obj.id)
		{
			return -1;
		}
		if(id > obj.id)
		{
			return 1;
		}
		return 0;
	}

	public static class Key extends BlockID implements IKey<BlockID.Key>
	{
		public Key(Value value)
		{
			super(value.getID());
		}

		public Key()
		{
		}

		public Key(long id)
		{
			super(id);
		}

		public BinaryStream getBytes()
		{
			BinaryStream bs = new BinaryStream();
			bs.writeLong(id);
			return bs;
		}

		public int parseBytes(byte[] b, int offset, int len)
		{
			id = NumberUtil.readLong(b, offset, true);
			offset += 8;

			return offset;
		}

		public Key copy()
		{
			return new BlockID.Key(id);
		}

		/**
		 * Compare this object with the specified object for order.  Returns a
		 * negative integer, zero, or a positive integer as this object is less
		 * than, equal to, or greater than the specified object.
		 * @param obj Object to be compared.
		 * @return a negative integer, zero, or a positive integer as this object
		 * is less than, equal to, or greater than the specified object.
		 */
		public int compareTo(BlockID.Key obj)
		{
			return super.compareTo(obj);
		}
	}  // End of BlockID.Key

	public static class Value extends BlockID implements IValue
	{
		private IKey key;
		private RowID rowID;

		public Value()
		{
			// all fields keep their default values
		}

		public Value(long id)
		{
			this(id, null, null);
		}

		public Value(long id, IKey key, RowID rowID)
		{
			super(id);
			this.key = key;
			this.rowID = rowID;
		}

		public int parseBytes(byte[] b, int offset, int len)
		{
			id = NumberUtil.readLong(b, offset, true);
			offset += 8;

			return offset;
		}

		public int write(BinaryStream bs)
		{
			bs.writeLong(id);
			return bs.size();
		}

		public RowID getRowID()
		{
			return rowID;
		}

		public void setRowID(RowID rowID)
		{
			this.rowID = rowID;
		}

		public IKey getKey()
		{
			return key;
		}

		public void setKey(IKey key)
		{
			this.key = key;
		}

		public Value copy()
		{
			return new BlockID.Value(id, key, rowID);
		}
	}  // End of BlockID.Value
}  // End of BlockID
