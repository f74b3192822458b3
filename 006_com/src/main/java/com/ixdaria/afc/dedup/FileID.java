package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.IBptree.IValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BinaryStream;

public abstract class FileID implements Copyable
{
	protected long id;

	public FileID()
	{
	}

	protected FileID(long id)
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

	public int compareTo(FileID obj)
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

	public static class Key extends FileID implements IKey<FileID.Key>
	{
		private long seq;

		public Key(Value value)
		{
			this(value.getID(), 0);
		}

		public Key()
		{
		}

		public Key(long id, long seq)
		{
			super(id);
			this.seq = seq;
		}

		public BinaryStream getBytes()
		{
			BinaryStream bs = new BinaryStream();
			bs.writeLong(id);
			bs.writeLong(seq);
			return bs;
		}

		public int parseBytes(byte[] b, int offset, int len)
		{
			id = NumberUtil.readLong(b, offset, true);
			offset += 8;

			seq = NumberUtil.readLong(b, offset, true);
			offset += 8;

			return offset;
		}

		public Key copy()
		{
			return new FileID.Key(id, seq);
		}

		/**
		 * Compare this object with the specified object for order.  Returns a
		 * negative integer, zero, or a positive integer as this object is less
		 * than, equal to, or greater than the specified object.
		 * @param obj Object to be compared.
		 * @return a negative integer, zero, or a positive integer as this object
		 * is less than, equal to, or greater than the specified object.
		 */
		public int compareTo(FileID.Key obj)
		{
			int i = super.compareTo(obj);
			if(i != 0)
			{
				return i;
			}

			if(seq < obj.seq)
			{
				return -1;
			}
			if(seq > obj.seq)
			{
				return 1;
			}
			return 0;
		}

		public long getSeq()
		{
			return seq;
		}

		public void setSeq(long seq)
		{
			this.seq = seq;
		}
	}  // End of FileID.Key

	public static class Value<T extends IKey> extends FileID implements IValue<T>
	{
		private T key;
		private RowID rowID;

		public Value(long id)
		{
			this(id, null, null);
		}

		public Value()
		{
			// all fields keep their default values
		}

		public Value(long id, T key, RowID rowID)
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

		public T getKey()
		{
			return key;
		}

		public void setKey(T key)
		{
			this.key = key;
		}

		public Value copy()
		{
			return new FileID.Value(id, key, rowID);
		}
	}  // End of FileID.Value
}  // End of FileID
