package com.ixdaria.sharepoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;

/**
 * One name/value parameter framed as 'P', 4-byte name length, name bytes, 4-byte value length,
 * value bytes, 'P'. Name and value may be slices (array, offset, length) of a caller's array, so
 * size and serialization depend on the length fields, not on the array lengths.
 */
public class ParameterList implements Parameter
{
	// Class Fields
	public static final byte[] NULL_BYTES = "null".getBytes();
	
	// Private Variables
	private byte[] nameBytes;
	private int nameOffset;
	private int nameLength;
	private byte[] valueBytes;
	private int valueOffset;
	private int valueLength;
	
	/**
	 * Create a parameter with string parameter name and string parameter value.
	 * @param a_name is string text as parameter name.
	 * @param a_value is string text as parameter value.
	 */
	public ParameterList( String a_name, String a_value )
	{
		super();
		setName( a_name );
		setValue( a_value );
	}
	
	/**
	 * Create a parameter with string parameter name and some data as parameter value.
	 * @param a_name is string text as parameter name.
	 * @param a_value is byte array as parameter value.
	 * @param a_offset is start offset of the byte array to get parameter value.
	 * @param a_length is byte length to get from the byte array as parameter value.
	 * @param a_copy: true to copy the value bytes
	 *                false to keep a reference to the given byte array
	 */
	public ParameterList( String a_name, byte[] a_value, int a_offset, int a_length, boolean a_copy )
	{
		super();
		setName(a_name);
		setValue( a_value, a_offset, a_length, a_copy );
	}
	
	/**
	 * Create a parameter with byte array parameter name and byte array parameter value.
	 * @param a_name is byte array as parameter name.
	 * @param a_value is byte array as parameter value.
	 * @param a_copy: true to copy the name and value bytes
	 *                false to keep references to the given byte arrays
	 */
	public ParameterList( byte[] a_name, byte[] a_value, boolean a_copy )
	{
		super();
		
		if ( a_copy )
		{
			setName( a_name );
			setValue( a_value );
		}
		else
		{
			// Without copying, the caller's arrays are kept as they are, so later changes to them
			// show up in this parameter. A null array here throws NullPointerException instead of
			// falling back to "null".
			this.nameBytes = a_name;
			this.nameLength = this.nameBytes.length;
			this.nameOffset = 0;
			
			this.valueBytes = a_value;
			this.valueLength = this.valueBytes.length;
			this.valueOffset = 0;
		}
	}
	
	/**
	 * Get size of this parameter.
	 * Size is bytes occupied from beginning ParameterID through end ParameterID.
	 */
	@Override
	public int size()
	{
		// For example, a 3-byte name and a 5-byte value give 1+4+3+4+5+1 = 18 bytes. toBytes,
		// writeTo and writeToBuffer all rely on this count.
		return 1 + 4 + this.nameLength + 4 + this.valueLength + 1;
	}
	
	/**
	 * Set parameter name to be a string text
	 * 
	 * @param a_name - string text as parameter name
	 */
	public void setName( String a_name )
	{
		// Work on name
		if ( a_name == null )
		{
			// A null name is stored as the literal bytes "null", so it reads back as the string
			// "null" and not as null.
			this.setName( NULL_BYTES, 0, NULL_BYTES.length, false );
		}
		else
		{
			byte[] bytes;
			
			try
			{
				bytes = a_name.getBytes( "UTF8" );
			}
			catch ( UnsupportedEncodingException e )
			{
				bytes = a_name.getBytes();
			}
			
			// No copy is needed because the encoded array is new and owned only by this object.
			this.setName( bytes, 0, bytes.length, false );
		}
	}
	
	/**
	 * Set parameter name to be a byte array
	 * <p>
	 * 
	 * @param a_name - byte array as parameter name
	 */
	public void setName( byte[] a_name )
	{
		if ( a_name == null )
		{
			a_name = NULL_BYTES;
		}
		
		// Copies, because the caller may reuse its array.
		this.setName( a_name, 0, a_name.length, true );
	}
	
	/**
	 * Set parameter name from some data in a byte array.
	 * 
	 * @param a_name is byte array as parameter name.
	 * @param a_offset is start offset within the byte array of pata to extract as parameter name.
	 * @param a_length is byte count within the byte array to extract as parameter name.
	 * @param a_copy - true to make copy of the byte array
	 *                 false will generate internal data directly without copying
	 */
	public void setName( byte[] a_name, int a_offset, int a_length, boolean a_copy )
	{
		// Offset and length that fail these checks are not errors; the name silently becomes
		// "null". A length past the end of the array is clamped, so for a 10-byte array at offset
		// 4 with length 20, nameLength becomes 6.
		if ( a_name != null && a_offset <= a_name.length && a_offset >= 0 && a_length >= 0 )
		{
			int sizeDiff = a_name.length - a_offset;
			
			if ( a_length > sizeDiff )
			{
				// Clamp the length to the data available after the offset
				this.nameLength = sizeDiff;
			}
			else
			{
				this.nameLength = a_length;
			}
			
			if ( a_copy )
			{
				this.nameBytes = new byte[ this.nameLength ];
				this.nameOffset = 0;
				System.arraycopy( a_name, a_offset, this.nameBytes, this.nameOffset, this.nameLength );
			}
			else
			{
				this.nameBytes = a_name;
				this.nameOffset = a_offset;
			}
		}
		else
		{
			this.nameBytes = NULL_BYTES;
			this.nameOffset = 0;
			this.nameLength = NULL_BYTES.length;
		}
	}
	
	/**
	 * Get parameter name in string text
	 * 
	 * @return - parameter name
	 */
	@Override
	public String getName()
	{
		try
		{
			return new String( this.nameBytes, this.nameOffset, this.nameLength, "UTF8" );
		}
		catch ( UnsupportedEncodingException e )
		{
			return new String( this.nameBytes, this.nameOffset, this.nameLength );
		}
	}
	
	/**
	 * Set parameter value to be a string text
	 * 
	 * @param a_value - string text as parameter value
	 */
	public void setValue( String a_value )
	{
		// Work on value
		if ( a_value == null )
		{
			// A null value is stored as the literal bytes "null", the same as for names.
			this.setValue( NULL_BYTES, 0, NULL_BYTES.length, false );
		}
		else
		{
			byte[] bytes;
			
			try
			{
				bytes = a_value.getBytes( "UTF8" );
			}
			catch ( UnsupportedEncodingException e )
			{
				bytes = a_value.getBytes();
			}
			
			this.setValue( bytes, 0, bytes.length, false );
		}
	}
	
	/**
	 * Set parameter value to be a byte array
	 * 
	 * @param a_value - byte array as parameter value
	 */
	public void setValue( byte[] a_value )
	{
		if ( a_value == null )
		{
			a_value = NULL_BYTES;
		}
		
		setValue( a_value, 0, a_value.length, true );
	}
	
	/**
	 * Set parameter value from some data in a byte array.
	 * 
	 * @param a_value is byte array as parameter value.
	 * @param a_offset is start offset within the byte array of pata to extract as parameter value.
	 * @param a_length is byte count within the byte array to extract as parameter value.
	 * @param a_copy - true to make copy of the byte array
	 *                 false will generate internal data directly without copying
	 */
	public void setValue( byte[] a_value, int a_offset, int a_length, boolean a_copy )
	{
		// The same clamping and "null" fallback rules as setName apply to values.
		if ( a_value != null && a_offset <= a_value.length && a_offset >= 0 && a_length >= 0 )
		{
			int sizeDiff = a_value.length - a_offset;
			
			if ( a_length > sizeDiff )
			{
				this.valueLength = sizeDiff;
			}
			else
			{
				this.valueLength = a_length;
			}
			
			if ( a_copy )
			{
				this.valueBytes = new byte[ this.valueLength ];
				this.valueOffset = 0;
				System.arraycopy( a_value, a_offset, this.valueBytes, this.valueOffset, this.valueLength );
			}
			else
			{
				this.valueBytes = a_value;
				this.valueOffset = a_offset;
			}
		}
		else
		{
			this.valueBytes = NULL_BYTES;
			this.valueOffset = 0;
			this.valueLength = NULL_BYTES.length;
		}
	}
	
	/**
	 * Get parameter value in byte array
	 * 
	 * @return - parameter value
	 */
	@Override
	public byte[] getValueBytes()
	{
		if ( this.valueBytes == null )
		{
			return ParameterList.NULL_BYTES;
		}
		else if ( this.valueOffset == 0 && this.valueBytes.length == this.valueLength )
		{
			return this.valueBytes;
		}
		else
		{
			byte[] rtnBytes = new byte[ this.valueLength ];
			System.arraycopy( this.valueBytes, this.valueOffset, rtnBytes, 0, this.valueLength );
			return rtnBytes;
		}
	}
	
	/**
	 * Covert this (Name, Value) to a byte array that reflects this ParameterList.
	 * 
	 * @return a byte array of this ParameterList
	 */
	public byte[] toBytes()
	{
		byte[] bytes = new byte[ this.size() ];
		bytes[ 0 ] = 'P';
		
		// Each length is written as 4 bytes by ByteUtil.intToBytes. parse and read decode it with
		// ByteUtil.bytesToInt, so the two must stay matched.
		byte[] dataLengthBytes = com.ixdaria.afc.util.ByteUtil.intToBytes( this.nameLength );
		System.arraycopy( dataLengthBytes, 0, bytes, 1, dataLengthBytes.length );
		System.arraycopy( this.nameBytes, this.nameOffset, bytes, 1 + 4, this.nameLength );
		dataLengthBytes = com.ixdaria.afc.util.ByteUtil.intToBytes( this.valueLength );
		System.arraycopy( dataLengthBytes, 0, bytes, 1 + 4 + this.nameLength, dataLengthBytes.length );
		System.arraycopy( this.valueBytes, this.valueOffset, bytes, 1 + 4 + 4 + this.nameLength, this.valueLength );
		bytes[ bytes.length - 1 ] = 'P';
		return bytes;
	}
	
	/**
	 * Parse parameter name and value from a byte array.
	 * 
	 * @param a_data - a byte array containing this parameter
	 * @param a_offset - beginning index in the byte array
	 * @return - a parameter within byte array
	 * @throws ParameterException
	 */
	public static Parameter parse( byte[] a_data, int a_offset ) throws ParameterException
	{
		byte[] paramNameBytes = null;
		byte[] paramValueBytes = null;
		byte[] dataLengthBytes = new byte[ 4 ];
		int dataLength = 0;
		
		// parse checks every fixed field against the array length before reading it, so bad input
		// raises ParameterException rather than ArrayIndexOutOfBoundsException.
		if ( a_data.length <= a_offset )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Start offset > data length" );
		}
		
		if ( a_data[ a_offset ] != 'P' )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Begin parameter ID is missing" );
		}
		
		if ( a_data.length <= a_offset + 1 + 4 )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Parameter name length field is larger than data size" );
		}
		
		System.arraycopy( a_data, a_offset + 1, dataLengthBytes, 0, 4 );
		dataLength = com.ixdaria.afc.util.ByteUtil.bytesToInt( dataLengthBytes );
		// The check uses <= and not <, so at least one byte must remain after the name for the
		// following fields.
		if ( dataLength < 0 || a_data.length - ( a_offset + 1 + 4 ) <= dataLength )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Parameter name content field is larger than data size" );
		}
		
		paramNameBytes = new byte[ dataLength ];
		System.arraycopy( a_data, a_offset + 1 + 4, paramNameBytes, 0, dataLength );
		
		if ( a_data.length <= a_offset + 1 + 4 + dataLength + 4 )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Parameter value length field is larger than data size" );
		}
		
		System.arraycopy( a_data, a_offset + 1 + 4 + dataLength, dataLengthBytes, 0, 4 );
		dataLength = com.ixdaria.afc.util.ByteUtil.bytesToInt( dataLengthBytes );
		// The check uses <= so that at least one byte remains for the closing 'P' that is read
		// below.
		if ( dataLength < 0 || a_data.length - ( a_offset + 1 + 4 + paramNameBytes.length + 4 ) <= dataLength )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Parameter value content field is larger than data size" );
		}
		
		paramValueBytes = new byte[ dataLength ];
		System.arraycopy( a_data, a_offset + 1 + 4 + paramNameBytes.length + 4, paramValueBytes, 0, dataLength );
		
		if ( a_data[ a_offset + 1 + 4 + paramNameBytes.length + 4 + dataLength ] != 'P' )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: End parameter ID is missing" );
		}
		
		// The arrays are new and owned only by this object, so they are passed without another
		// copy.
		return new ParameterList( paramNameBytes, paramValueBytes, false );
	}
	
	/**
	 * Write this ParameterList to an output stream.
	 * 
	 * @param out - an output stream
	 * @return total number of bytes written to the stream
	 * @exception IOException
	 */
	public int writeTo( OutputStream out ) throws IOException
	{
		// Begin parameter ID
		out.write( 'P' );
		
		// Name
		out.write( com.ixdaria.afc.util.ByteUtil.intToBytes( this.nameLength ) );
		out.write( this.nameBytes, this.nameOffset, this.nameLength );
		
		// Value
		out.write( com.ixdaria.afc.util.ByteUtil.intToBytes( this.valueLength ) );
		out.write( this.valueBytes, this.valueOffset, this.valueLength );
		
		// End parameter ID
		out.write( 'P' );
		
		// Return total writen bytes
		return 1 + 4 + this.nameLength + 4 + this.valueLength + 1;
	}
	
	/**
	 * Writes one parameter whose value is all byte arrays in the collection joined together. The
	 * total length is computed first, because the length field comes before the data. The
	 * collection is iterated twice, so it must not change in between. The key is UTF-8 encoded
	 * with no null fallback, so a null key throws.
	 */
	public static int writeWithValues( OutputStream a_out, String a_keyName, Collection a_values ) throws IOException
	{
		// Begin parameter ID
		a_out.write( 'P' );
		
		// Key Name
		byte[] bytes = a_keyName.getBytes( "UTF8" );
		int length = bytes.length;
		a_out.write( com.ixdaria.afc.util.ByteUtil.intToBytes( length ) );
		a_out.write( bytes );
		
		// Value
		int valuesLength = 0;
		for ( byte[] value : (Collection<byte[]>) a_values )
		{
			valuesLength += value.length;
		}
		a_out.write( com.ixdaria.afc.util.ByteUtil.intToBytes( valuesLength ) );
		for ( byte[] value : (Collection<byte[]>) a_values )
		{
			a_out.write( value );
		}
		
		// End parameter ID
		a_out.write( 'P' );
		
		// Return total written bytes
		return 1 + 4 + length + 4 + valuesLength + 1;
	}
	
	/**
	 * Write this ParameterList to byte array buffer from a_startIndex.
	 * 
	 * @param a_buffer - a byte array to receive this ParameterList
	 * @param a_startIndex - start index of a_buffer to receive this ParameterList
	 * @return total number of bytes written to the buffer
	 */
	public int writeToBuffer( byte[] a_buffer, int a_startIndex )
	{
		// The caller must supply a buffer with at least size() bytes starting at a_startIndex. No
		// bounds check is done here.
		int bufferIndex = a_startIndex;
		// Begin parameter ID
		a_buffer[ bufferIndex++ ] = 'P';
		
		// Name
		System.arraycopy( com.ixdaria.afc.util.ByteUtil.intToBytes( this.nameLength ), 0, a_buffer, bufferIndex, 4 );
		bufferIndex += 4;
		System.arraycopy( this.nameBytes, this.nameOffset, a_buffer, bufferIndex, this.nameLength );
		bufferIndex += this.nameLength;
		
		// Value
		System.arraycopy( com.ixdaria.afc.util.ByteUtil.intToBytes( this.valueLength ), 0, a_buffer, bufferIndex, 4 );
		bufferIndex += 4;
		System.arraycopy( this.valueBytes, this.valueOffset, a_buffer, bufferIndex, this.valueLength );
		bufferIndex += this.valueLength;
		
		// End parameter ID
		a_buffer[ bufferIndex ] = 'P';
		
		// Return total write
		return 1 + 4 + this.nameLength + 4 + this.valueLength + 1;
	}
	
	/**
	 * Read information from stream to set up ParameterList.
	 * 
	 * @param a_in - an input stream
	 * @return a ParameterList read from the stream
	 * @exception IOException
	 */
	public static ParameterList read( InputStream a_in ) throws IOException
	{
		// The read is cast to byte, so an actual data byte 0xFF also counts as -1 and is treated
		// as EOF. A true EOF returns null, but a truncated record later in the stream throws
		// ParameterException.
		byte readCount = (byte) a_in.read(); // Get begin parameter ID
		
		if ( readCount == -1 )
		{
			// EOF
			return null;
		}
		
		if ( readCount != 'P' )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Begin parameter ID is missing" );
		}
		
		byte[] lengthBuffer = new byte[ 4 ];
		byte[] variableBuffer;
		
		// Read name length
		readFully( a_in, lengthBuffer );
		// Each length field is read and then used right away, so lengthBuffer can be reused for
		// both fields.
		variableBuffer = readBytes( a_in, com.ixdaria.afc.util.ByteUtil.bytesToInt( lengthBuffer ) ); // Name length
		
		byte[] paramNameBytes = variableBuffer;
		
		// Read value length
		readFully( a_in, lengthBuffer );
		variableBuffer = readBytes( a_in, com.ixdaria.afc.util.ByteUtil.bytesToInt( lengthBuffer ) ); // Value length
		
		byte[] paramValueBytes = variableBuffer;
		// The closing read is also cast to byte, so EOF here shows up as a value that is not 'P'
		// and gives the missing end ID error.
		readCount = (byte) a_in.read(); // Get End parameter ID
		if ( readCount != 'P' )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: End parameter ID is missing" );
		}
		
		return new ParameterList( paramNameBytes, paramValueBytes, false );
	}
	
	// Read a field of the given length, growing the buffer only as data arrives
	private static byte[] readBytes( InputStream in, int length ) throws IOException
	{
		if ( length < 0 )
		{
			throw new ParameterException( "[error] [ParameterList40.parse]: Parameter length field is negative" );
		}
		
		// The buffer is capped at 8192 bytes so that a corrupt or very large length field does not
		// allocate its full size before any data arrives. Lengths up to 8192 are read straight
		// into an array of the exact size.
		byte[] chunk = new byte[ Math.min( length, 8192 ) ];
		if ( chunk.length == length )
		{
			readFully( in, chunk );
			return chunk;
		}
		
		ByteArrayOutputStream out = new ByteArrayOutputStream( chunk.length );
		int remaining = length;
		while ( remaining > 0 )
		{
			int readCount = in.read( chunk, 0, Math.min( chunk.length, remaining ) );
			if ( readCount == -1 )
			{
				throw new ParameterException( "Block Corruption" );
			}
			out.write( chunk, 0, readCount );
			remaining -= readCount;
		}
		return out.toByteArray();
	}
	
	// Make sure that bytes are read in having same number as array length
	private static void readFully( InputStream in, byte[] b ) throws IOException
	{
		// InputStream.read may return fewer bytes than asked for, so the loop runs until the array
		// is full. EOF before then is reported as corruption.
		int readCount = 0;
		int offset = 0;
		
		do
		{
			readCount = in.read( b, offset, ( ( b.length - offset ) ) );
			if ( readCount == -1 )
			{
				throw new ParameterException( "Block Corruption" );
			}
			else
			{
				offset += readCount;
			}
		}
		while ( offset != b.length );
	}
	
	@Override
	public boolean equals( Object a_obj )
	{
		if ( a_obj == null )
		{
			return false;
		}
		if ( !( a_obj instanceof ParameterList ) )
		{
			return false;
		}
		ParameterList another = (ParameterList) a_obj;
		
		// Equality compares the decoded name and the value bytes, not the array/offset slices, so
		// equal content stored in different ways compares equal. hashCode uses the same content.
		if ( another.getName() == null || !another.getName().equals( this.getName() ) )
		{
			return false;
		}
		
		if ( !Arrays.equals( another.getValueBytes(), this.getValueBytes() ) )
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		return 31 * this.getName().hashCode() + Arrays.hashCode( this.getValueBytes() );
	}
}
