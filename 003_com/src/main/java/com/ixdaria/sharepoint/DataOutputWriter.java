package com.ixdaria.sharepoint;

import java.io.DataOutput;
import java.util.Calendar;

/**
 * Writes data to a DataOutput object.
 */
public class DataOutputWriter
	{
	/**
	 * Create an instance of DataOutputWriter.
	 * 
	 * @return an instance of DataOutputWriter
	 */
	public static DataOutputWriter create(){
		return new DataOutputWriter();
	}
	/**
	 * Initialise a new instance of DataOutputWriter.
	 */
	private DataOutputWriter(){}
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
	public void writeNullableBoolean( DataOutput output, Boolean value )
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
	public void writeNullableLong( DataOutput output, Long value )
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
	public void writeNullableInt( DataOutput output, Integer value )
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
	public void writeNullableString(DataOutput output, String value)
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
	   public void writeValue2(DataOutput writer, Object argVal)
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
               throw new VmException("[writeValue(Object)]"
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
         if (!writePresence(writer, cal))
            return;
         // A UTC calendar at time 0 gives 01, then 01 00 03 "UTC", then eight zero bytes.
         writeNullableString(writer, cal.getTimeZone().getID());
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
	public void writeShortCount( DataOutput output, int value )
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
	public boolean writePresence( DataOutput output, Object obj )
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
