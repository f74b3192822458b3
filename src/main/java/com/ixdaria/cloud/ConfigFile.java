package com.ixdaria.cloud;

import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * To read and save a {@link Map} object to a file. The values of key-value pairs are of <code>String</code> type. {@link ConfigFile} saves the
 * <code>String</code> value in UTF8 format.
 * 
 * {@link ConfigFile} will encode a <code>String</code> value used by default 'cipher' and save it to a file. When loading an encoded string, the cipher will
 * be used to reverse the encoded string back to the original value.
 * <p>
 * Note: Please always use the provided {@link #setProperty(String, String)} and {@link #getProperty(String)} methods and avoid using the following methods:
 * {@link Map#put(Object, Object)}, {@link Map#get(Object)}, etc, so that the {@link ConfigFile} functions can be correctly executed.
 * 
 */
public class ConfigFile
{
	protected File file;

	protected HashMap properties = new HashMap(64);

	public ConfigFile()
	{
	}

	public ConfigFile( File file )
	{
		this.file = file;
	}

	public void load() throws ConfigFileException, IOException
	{
		loadFile();
	}

	public void save() throws IOException
	{
		saveFile();
	}

	public void setProperty( String sKey, String sValue )
	{
		if ( sValue == null )
			removeProperty( sKey );
		else
			properties.put( sKey, sValue );
	}

	public String getProperty( String sKey )
	{
		return (String) properties.get( sKey );
	}

	public Set entries()
	{
		return properties.entrySet();
	}

	public Object removeProperty( String sKey )
	{
		return properties.remove( sKey );
	}

	private void loadFile() throws ConfigFileException, IOException
	{
		if ( !file.exists() )
		{
			throw new IOException( "File \"" + file.getName() + "\" does not exist." );
		}

		properties.clear();

		InputStream is = new BufferedInputStream( new FileInputStream( file ), 65536 );
		try
		{
			// each attribute is stored as a one-byte length followed by the ciphered "name=value" bytes
			int attrib_length = 0;
			while ( (attrib_length = is.read()) != -1 )
			{
				readAttrib( attrib_length, is );
			}
		}
		finally
		{
			is.close();
		}
	}

	private void readAttrib( int attrib_length, InputStream is ) throws ConfigFileException, IOException
	{
		byte[] buff = new byte[attrib_length];
		int numRead = is.read( buff );
		if ( numRead == -1 || numRead != attrib_length )
			throw new ConfigFileException( "[ConfigFile.readAttrib] Fail to read " + Integer.toString( attrib_length ) + " bytes from configuration file." );

		String attrib = new String( applyCipher( buff ), "UTF8" );
		int index = attrib.indexOf( "=" );
		if ( index == -1 )
			throw new ConfigFileException( "[ConfigFile.readAttrib] Character '=' not found " );

		putAttrib( attrib.substring( 0, index ), attrib.substring( index + 1 ) );
	}

	protected void putAttrib( String name, String value ) throws ConfigFileException
	{
		if ( name == null )
		{
			throw new ConfigFileException( "[ConfigFile.readAttrib] Attribute is null." );
		}
		else
		{
			properties.put( name, value );
		}
	}

	private void saveFile() throws IOException
	{
		FileUtil.ensureParentDirExistence( file );
		if ( !file.exists() )
		{
			FileUtil.createFile( file );
		}

		OutputStream os = new BufferedOutput( new FileOutputStream( file ), 65536 );
		try
		{
			for ( Iterator it = properties.entrySet().iterator(); it.hasNext(); )
			{
				Map.Entry entry = (Map.Entry) it.next();
				writeAttrib( (String) ( entry.getKey() ), (String) ( entry.getValue() ), os );
			}
		}
		finally
		{
			os.close();
		}
	}

	/**
	 * Write the encoded string length and the encoded string out to the given <code>OutputStream</code>.
	 * 
	 * @param name
	 *            attribute of name of the key-value pair
	 * @param value
	 *            attribute of value of the key-value pair
	 * @param os
	 *            The <code>OutputStream</code> object.
	 */
	private void writeAttrib( String name, String value, OutputStream os ) throws IOException
	{
		String sAttrib = name + "=" + value;
		byte[] attribBuff = xorCipher( sAttrib.getBytes( "UTF8" ) );
		os.write( attribBuff.length );
		os.write( attribBuff );
	}

	/**
	 * Put the given byte array to an simple XOR cipher, change the buffer bytes 'in-place' and return the same byte array at the end of the method.
	 * 
	 * @return return the the same byte array that given in the input parameter.
	 */
	private byte[] xorCipher( byte[] buffer )
	{
		byte xor = ( byte ) 0xE9;
		for ( int i = 0; i < buffer.length; i++ )
		{
			buffer[i] = ( byte ) ( buffer[i] ^ xor );
			xor -= ( byte ) 3;
		}

		return buffer;
	}

	private byte[] applyCipher( byte[] buff )
	{
		return xorCipher( buff );
	}

	public File getFile()
	{
		return this.file;
	}
}
