// Joined for this build: the flattened 003 sharepoint.DataOutputWriter (the only form of this class) under the name the config records use (AttribIo, reached by ServiceContext.getIo); writers renamed to their callers' names, and the readers that undo them added.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Writes data to a DataOutput object.
 */
public class AttribIo
	{
	/**
	 * Create an instance of DataOutputWriter.
	 * 
	 * @return an instance of DataOutputWriter
	 */
	public static AttribIo create(){
		return new AttribIo();
	}
	/**
	 * Initialise a new instance of DataOutputWriter.
	 */
	protected AttribIo(){}
	/**
	 * Writes a boolean value to a DataOutput object.
	 *
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the boolean value to write
	 */
	public void writeBoolean( DataOutput output, boolean value )
	   {
		// Every method here passes failures through sneakyThrow. The original exception, such as
		// IOException, reaches the caller unwrapped and with no throws clause.
		try
	      {
		   output.writeBoolean( value );
		   }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }
	/**
	 * Writes a nullable boolean value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the nullable boolean value to write
	 */
	public void writeBooleanObject( DataOutput output, Boolean value )
		{
		try
			{
			// A marker byte comes first: null is 00, Boolean.TRUE is 01 01.
			if( value == null )
				output.writeByte( 0 );
			else
				{
				output.writeByte( 1 );
				output.writeBoolean( value );
				}
			}
		catch( Throwable cause )
			{
			throw sneakyThrow( cause );
			}
		}
	/**
	 * Writes a byte value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the byte value to write
	 */
	public void writeByte( DataOutput output, byte value )
	   {
		try
	      {
		   output.writeByte( value );
		   }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }
	/**
	 * Writes a long value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the long value to write
	 */
	public void writeLong( DataOutput output, long value )
	   {
		try
	      { output.writeLong( value ); }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }
	/**
	 * Writes a nullable long value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the nullable long value to write
	 */
	public void writeLongObject( DataOutput output, Long value )
		{
		try
			{
			// A present value takes 9 bytes (marker plus 8), an absent one 1 byte.
			if( value == null )
				output.writeByte( 0 );
			else
				{
				output.writeByte( 1 );
				output.writeLong( value );
				}
			}
		catch( Throwable cause )
			{
			throw sneakyThrow( cause );
			}
		}
	/**
	 * Writes an integer value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the integer value to write
	 */
	public void writeInt( DataOutput output, int value )
	   {
		try
	      { output.writeInt( value ); }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }
	/**
	 * Writes an nullable integer value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the nullable integer value to write
	 */
	public void writeIntObject( DataOutput output, Integer value )
		{
		try
			{
			// A present value takes 5 bytes (marker plus 4), an absent one 1 byte.
			if( value == null )
				output.writeByte( 0 );
			else
				{
				output.writeByte( 1 );
				output.writeInt( value );
				}
			}
		catch( Throwable cause )
			{
			throw sneakyThrow( cause );
			}
		}
	/**
	 * Writes a short value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the short value to write
	 */
	public void writeShort( DataOutput output, short value )
	   {
		try
	      { output.writeShort( value ); }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }
	/**
	 * Writes a nullable string value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the nullable string value to write
	 */
	public void writeString(DataOutput output, String value)
		{
		try
			{
			if (value == null)
				output.writeByte(0);
			else
				{
				output.writeByte(1);
				// writeUTF adds a 2-byte length and throws UTFDataFormatException when the encoded
				// string exceeds 65535 bytes. That exception is rethrown unchanged.
				output.writeUTF(value);
				}
			}
		catch (Throwable cause)
			{
			throw sneakyThrow( cause );
			}
		}
	   /**
	    * Writes a type tag followed by the value's string form; null and
	    * Calendar values are written as the Null tag only.
	    */
	   public void writeObject(DataOutput writer, Object argVal)
      {
      try
         {
         // The tag is the ValueType2 ordinal, so reordering ValueType2 changes the stream. A
         // Calendar gets no value after its tag, so it reads back as null.
         if (argVal == null)
            writer.writeByte(ValueType2.Null.ordinal());

         else if (argVal instanceof Calendar)
            writer.writeByte(ValueType2.Null.ordinal());
         else
            {
            // Boolean.TRUE is written as the Boolean tag followed by the UTF string "true".
            if (argVal instanceof Boolean)
               writer.writeByte(ValueType2.Boolean.ordinal());
            else if (argVal instanceof Byte)
               writer.writeByte(ValueType2.Byte.ordinal());
            else if (argVal instanceof Character)
               writer.writeByte(ValueType2.Char.ordinal());
            else if (argVal instanceof Double)
               writer.writeByte(ValueType2.Double.ordinal());
            else if (argVal instanceof Float)
               writer.writeByte(ValueType2.Float.ordinal());
            else if (argVal instanceof Long)
               writer.writeByte(ValueType2.Long.ordinal());
            else if (argVal instanceof Integer)
               writer.writeByte(ValueType2.Integer.ordinal());
            else if (argVal instanceof Short)
               writer.writeByte(ValueType2.Short.ordinal());
            else if (argVal instanceof String)
               writer.writeByte(ValueType2.String.ordinal());
            else
               throw new VMException("[writeValue(Object)]"
                  + " Unknown method argument type =" + argVal.toString());
            // An unsupported type throws before this line, so no bytes are written for it.
            writer.writeUTF(argVal.toString());
            }
         }
      catch (Throwable cause)
         { throw sneakyThrow( cause ); }
      }
      /**
       * Writes a presence flag and, if present, the time zone id and the
       * time in milliseconds.
       */
      public void writeCalendar(DataOutput writer, Calendar cal)
         {
         // A null calendar is written as a single 0 byte.
         if (!writeIfPresent(writer, cal))
            return;
         // A UTC calendar at time 0 gives 01, then 01 00 03 "UTC", then eight zero bytes.
         writeString(writer, cal.getTimeZone().getID());
         writeLong(writer, cal.getTimeInMillis());
         }
      
	/**
	 * Writes a short count value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param value
	 *           the short count value to write
	 */
	public void writeCount( DataOutput output, int value )
	   {
		// Only the low 16 bits are kept, so counts must stay at or below 65535. A count of 65536
		// is written as 0.
		try
	      { output.writeShort( value ); }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }
	/**
	 * Writes a presence value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param obj
	 *           the object
	 * @return true if the object value is non-null; otherwise, false
	 */
	public boolean writeIfPresent( DataOutput output, Object obj )
	   {
		// Writes 1 for non-null and 0 for null, and returns the same answer so callers can skip
		// the value.
		try
	      {
		   if( obj != null )
		      {
		      output.writeByte( 1 );
		      return true;
		      }
		   output.writeByte( 0 );
		   }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
		return false;
	   }
	/**
	 * Writes an enum value to a DataOutput object.
	 * 
	 * @param output
	 *           the DataOutput object to which write occurs
	 * @param enumObj
	 *           the enum value whose ordinal is written; -1 is written for null
	 */
	public void writeEnum( DataOutput output, Enum enumObj )
	   {
		try
	      {
		   // Null is written as -1 (bytes FF FF), so a reader must check for -1 before using it as
		   // an ordinal.
		   if( enumObj == null )
		      {
		      output.writeShort( -1 );
		      return;
		      }
		   output.writeShort( enumObj.ordinal() );
		   }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }
	// ------------------------------------------------------------------ names of the config records
	// (ExtensibleAttrib calls the writers above under these names)

	/** The same as {@link #writeIntObject}. */
	public void writeInteger( DataOutput output, Integer value )
	   { writeIntObject( output, value ); }

	/** The same as {@link #writeCount}. */
	public void writeLength( DataOutput output, int value )
	   { writeCount( output, value ); }

	/** The same as {@link #writeIfPresent}. */
	public boolean writeObjectFlag( DataOutput output, Object obj )
	   { return writeIfPresent( output, obj ); }

	// ------------------------------------------------------------------ readers
	// Each reader undoes the writer of the same shape above. A stream that ends before the value
	// (a record saved before the field was added) gives the default; any other failure is
	// rethrown unchanged, as the writers do.

	public boolean readBoolean( DataInput input, boolean def )
	   {
		try
	      { return input.readBoolean(); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** Reads what {@link #writeBooleanObject} wrote: a 0 marker is null. */
	public Boolean readBooleanObject( DataInput input, Boolean def )
	   {
		try
	      { return input.readByte() == 0 ? null : Boolean.valueOf( input.readBoolean() ); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	public byte readByte( DataInput input, byte def )
	   {
		try
	      { return input.readByte(); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	public long readLong( DataInput input, long def )
	   {
		try
	      { return input.readLong(); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** Reads what {@link #writeLongObject} wrote: a 0 marker is null. */
	public Long readLongObject( DataInput input, Long def )
	   {
		try
	      { return input.readByte() == 0 ? null : Long.valueOf( input.readLong() ); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	public int readInt( DataInput input, int def )
	   {
		try
	      { return input.readInt(); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** Reads what {@link #writeIntObject} wrote: a 0 marker is null. */
	public Integer readIntObject( DataInput input, Integer def )
	   {
		try
	      { return input.readByte() == 0 ? null : Integer.valueOf( input.readInt() ); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** The same as {@link #readIntObject}. */
	public Integer readInteger( DataInput input, Integer def )
	   { return readIntObject( input, def ); }

	public short readShort( DataInput input, short def )
	   {
		try
	      { return input.readShort(); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** A short in the marker form of the other nullable values: a 0 marker is null. */
	public Short readShortObject( DataInput input, Short def )
	   {
		try
	      { return input.readByte() == 0 ? null : Short.valueOf( input.readShort() ); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** Reads what {@link #writeString} wrote: a 0 marker is null. */
	public String readString( DataInput input, String def )
	   {
		try
	      { return input.readByte() == 0 ? null : input.readUTF(); }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/**
	 * Reads what {@link #writeObject} wrote: the type tag, then (unless the tag is Null) the
	 * value's string form, turned back into a value of that type.
	 */
	public Object readObject( DataInput input, Object def )
	   {
		try
	      {
		   ValueType2 type = ValueType2.values()[ input.readByte() ];
		   if( type == ValueType2.Null )
		      return null;
		   String text = input.readUTF();
		   switch( type )
		      {
		      case Boolean: return Boolean.valueOf( text );
		      case Byte: return Byte.valueOf( text );
		      case Char: return Character.valueOf( text.charAt( 0 ) );
		      case Double: return Double.valueOf( text );
		      case Float: return Float.valueOf( text );
		      case Long: return Long.valueOf( text );
		      case Integer: return Integer.valueOf( text );
		      case Short: return Short.valueOf( text );
		      default: return text;
		      }
		   }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** Reads what {@link #writeCalendar} wrote: presence, time zone id, time in milliseconds. */
	public Calendar readCalendar( DataInput input, Calendar def )
	   {
		try
	      {
		   if( input.readByte() == 0 )
		      return null;
		   String zone = readString( input, null );
		   Calendar cal = Calendar.getInstance( zone != null ? TimeZone.getTimeZone( zone ) : TimeZone.getDefault() );
		   cal.setTimeInMillis( input.readLong() );
		   return cal;
		   }
		catch( EOFException eof )
		   { return def; }
		catch( Throwable cause )
		   { throw sneakyThrow( cause ); }
	   }

	/** Reads the count {@link #writeCount} wrote; a stream that has ended gives 0. */
	public short readKind( DataInput input )
	   { return readShort( input, ( short ) 0 ); }

	/** The same as {@link #readKind}. */
	public short readLength( DataInput input )
	   { return readKind( input ); }

	/** Reads the flag {@link #writeIfPresent} wrote: true when a value follows. */
	public boolean readIfPresent( DataInput input )
	   { return readByte( input, ( byte ) 0 ) != 0; }

	/** The same as {@link #readIfPresent}. */
	public boolean readFlag( DataInput input )
	   { return readIfPresent( input ); }

	/** The same as {@link #readIfPresent}. */
	public boolean readPresent( DataInput input )
	   { return readIfPresent( input ); }

	/** Reads the ordinal {@link #writeEnum} wrote; -1 (also for a stream that has ended) is null. */
	public short readSelector( DataInput input )
	   { return readShort( input, ( short ) -1 ); }

	/** The same as {@link #readSelector}. */
	public short readShort( DataInput input )
	   { return readSelector( input ); }

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable cause ) throws T
	   {
		// The cast is erased at run time, so the throwable leaves as it is. The RuntimeException
		// return type lets callers write "throw sneakyThrow(...)".
		throw (T)cause;
	   }
	}
