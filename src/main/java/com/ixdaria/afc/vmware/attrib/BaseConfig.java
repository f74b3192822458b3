package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.vmware.vim25.ManagedObjectReference;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

/**
 * Base class to assist writing config attributes.
 */
public abstract class BaseConfig implements IConfigUtils
{
	/**
	 * Every read and write helper below goes through this context's AttribIo, so it must be set
	 * before any I/O.
	 */
	protected ServiceContext context = null;
	protected ArrayList<BaseConfig> children = new ArrayList<BaseConfig>();

	public BaseConfig(ServiceContext context)
	{
		this.context = context;
	}
	
	/**
	 * Also used by computeChecksum, so equivalence checks depend on this output being the same for
	 * equal configs.
	 */
	public void write(DataOutput out) { writeConfig(out); }
	
	private AttribIo getIo() { return context.getIo(); }
	
	/*
	 * Utility functions for primitive data types.
	 */
	protected void writeBoolean(DataOutput out, boolean flag)
	{
		getIo().writeBoolean(out, flag);
	}
	
	protected boolean readBoolean(DataInput in, boolean def)
	{
		return getIo().readBoolean(in, def);
	}	

	protected void writeBooleanObject(DataOutput out, Boolean ref)
	{
		getIo().writeBooleanObject(out, ref);
	}

	protected Boolean readBooleanObject(DataInput in, Boolean def)
	{
		return getIo().readBooleanObject(in, def);
	}

	protected void writeByte(DataOutput out, byte value)
	{
		getIo().writeByte(out, value);
	}
	
	protected byte readByte(DataInput in, byte def)
	{
		return getIo().readByte(in, def);
	}	

	protected void writeLong(DataOutput out, long value)
	{
		getIo().writeLong(out, value);
	}
	
	protected long readLong(DataInput in, long def)
	{
		return getIo().readLong(in, def);
	}

	protected void writeLongObject(DataOutput out, Long ref)
	{
		getIo().writeLongObject(out, ref);
	}

	protected Long readLongObject(DataInput in, Long def)
	{
		return getIo().readLongObject(in, def);
	}

	protected void writeInt(DataOutput out, int value)
	{
		getIo().writeInt(out, value);
	}
	
	protected int readInt(DataInput in, int def)
	{
		return getIo().readInt(in, def);
	}

	protected void writeIntObject(DataOutput out, Integer ref)
	{
		getIo().writeIntObject(out, ref);
	}

	protected Integer readIntObject(DataInput in, Integer def)
	{
		return getIo().readIntObject(in, def);
	}

	protected void writeShort(DataOutput out, short value)
	{
		getIo().writeShort(out, value);
	}
	
	protected short readShort(DataInput in, short def)
	{
		return getIo().readShort(in, def);
	}
	
	protected Short readShortObject(DataInput in, Short def)
	{
		return getIo().readShortObject(in, def);
	}
	
	protected void writeString(DataOutput out, String value)
	{
		getIo().writeString(out, value);
	}
	
	protected String readString(DataInput in, String def)
	{
		return getIo().readString(in, def);
	}
	
	protected void writeObject(DataOutput out, Object obj)
	{
		getIo().writeObject(out, obj);
	}
	
	protected Object readObject(DataInput in, Object def)
	{
		return getIo().readObject(in, def);
	}
	
	protected void writeCalendar(DataOutput out, Calendar value)
	{
		getIo().writeCalendar(out, value);
	}
	
	protected Calendar readCalendar(DataInput in, Calendar def)
	{
		return getIo().readCalendar(in, def);
	}
	
	protected void writeCount(DataOutput out, int count)
	{
		getIo().writeCount(out, count);
	}
	
	protected short readKind(DataInput in)
	{
		return getIo().readKind(in);
	}
	
	protected boolean writeIfPresent(DataOutput out, Object obj)
	{
		return getIo().writeIfPresent(out, obj);
	}
	
	protected boolean readIfPresent(DataInput in)
	{
		return getIo().readIfPresent(in);
	}
	
	protected void writeEnum(DataOutput out, Enum<?> value)
	{
		getIo().writeEnum(out, value);
	}
	
	protected short readSelector(DataInput in)
	{
		return getIo().readSelector(in);
	}
	
	protected void writeReference(DataOutput out, ManagedObjectReference ref)
	{
		// A reference is written as a full DatastoreInfo record, not as a bare id.
		DatastoreInfo child = new DatastoreInfo(context, ref);
		child.write(out);
	}
	
	protected ManagedObjectReference readReference(DataInput in, ManagedObjectReference def)
	{
		DatastoreInfo child = new DatastoreInfo(context, (ManagedObjectReference) null);
		child.read(in);
		// Kept so refreshChildren can visit it once the whole stream has been read.
		children.add(child);		// refresh later
		return child.getReference();
	}
	
	/**
	 * The base class only recurses; subclasses that need work done after reading override this.
	 */
	protected void refreshChildren()
	{
		for (BaseConfig child : children)
			child.refreshChildren();
	}
	
	protected boolean isVerbose()
	{
		return context.isVerbose() || IConstants.DEBUG;
	}
	
	protected void log(String msg)
	{
		context.log(getClass(), msg);
	}

	/**
	 * Serializes this record into memory through a CRC32 stream and returns the CRC of those
	 * bytes.
	 */
	private int computeChecksum() throws IOException
	{
		int val = 0;
		ByteArrayOutputStream buff = new ByteArrayOutputStream(1024 * 4);
		try 
		{
			CheckedOutputStream xsum = new CheckedOutputStream(buff, new CRC32());
			try 
			{
				// Each stream is closed inside its own finally, so buffers are released even when
				// write throws.
				DataOutputStream dos = new DataOutputStream(xsum);
				try
				{
					write(dos);		// compute checksum
				}
				finally { dos.close(); }
			}
			finally { xsum.close(); }
			// CRC32 yields a value from 0 to 2^32-1 in a long; the cast keeps the low 32 bits, so
			// 0xFFFFFFFF becomes -1.
			val = (int) xsum.getChecksum().getValue();
		}
		finally { buff.close(); }
		return val;
	}
	
	/**
	 * Two records are equivalent when their serialized bytes have the same CRC32, whatever their
	 * class. Any exception while serializing counts as not equivalent.
	 */
	public boolean isEquivalentTo(BaseConfig ref)
	{
		try 
		{
			return computeChecksum() == ref.computeChecksum();
		} 
		catch (Exception e) 
		{
			return false;
		}
	}


	// ------------------------------------------------------------------------------------------
	// Added for this build: the members the v10 (007) records call on BaseConfig, the 007 name of
	// this class (its subclasses name their record getConfigName, write either write(out) or
	// writeConfig(out), and use the short write/read overloads). Each one delegates to a helper
	// above or to the context's AttribIo, so the stored form is the same as theirs.
	// ------------------------------------------------------------------------------------------

	/**
	 * The record's name, as the v10 (007) records give it; the 010 records (written on this class
	 * under its 010 name AbstractConfigAttrib) give none and go by their class name, as log and
	 * warn prefix their lines.
	 */
	protected String getConfigName() { return getClass().getSimpleName(); }

	/**
	 * The v10 records that write through writeConfig override it (write calls it); the others
	 * override write itself, and for them this is not used.
	 */
	public void writeConfig(DataOutput out)
	{
		throw new UnsupportedOperationException(getConfigName() + " writes through write(DataOutput)");
	}

	protected void write(DataOutput out, String value) { writeString(out, value); }

	protected void write(DataOutput out, int value) { writeInt(out, value); }

	protected void write(DataOutput out, long value) { writeLong(out, value); }

	protected String read(DataInput in, String def) { return readString(in, def); }

	protected int read(DataInput in, int def) { return readInt(in, def); }

	protected long read(DataInput in, long def) { return readLong(in, def); }

	protected void writeInteger(DataOutput out, Integer value) { getIo().writeInteger(out, value); }

	protected Integer readInteger(DataInput in, Integer def) { return getIo().readInteger(in, def); }

	protected boolean readPresent(DataInput in) { return getIo().readPresent(in); }

	/**
	 * Whether a record checks the values it has read. A failed check only logs a warning and
	 * keeps the values, so reading always checks.
	 */
	protected boolean shouldValidate() { return true; }

	/** Logs a warning about this record to the host's logger, prefixed like log's messages. */
	protected void warn(String msg)
	{
		context.getHost().getRestoreLogger().logWarning(com.ixdaria.afc.vmware.LevelLogger.formatMessage(getClass().getSimpleName(), null, msg));
	}
}
