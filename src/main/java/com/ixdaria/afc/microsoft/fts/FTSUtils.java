package com.ixdaria.afc.microsoft.fts;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.fts.property.util.FixedArrayDataReader;
import com.ixdaria.afc.microsoft.fts.property.util.FixedByteBlockDataReader;
import com.ixdaria.afc.microsoft.fts.property.util.FixedStreamDataReader;
import com.ixdaria.afc.microsoft.fts.property.util.FtsDataSource;
import com.ixdaria.afc.microsoft.fts.property.util.VarArrayDataReader;
import com.ixdaria.afc.microsoft.fts.property.util.VarByteBlockDataReader;
import com.ixdaria.afc.microsoft.fts.property.util.VarStreamDataReader;
import com.ixdaria.afc.microsoft.fts.property.util.ByteBlockDataReader;
import com.ixdaria.afc.microsoft.fts.property.util.SingleStreamDataReader;
import com.ixdaria.cbs.BinaryReader;
import com.ixdaria.cbs.CodecProvider;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.MultiValue;
import com.ixdaria.cbs.MultiValueProperty;
import com.ixdaria.cbs.ScalarProperty;
import com.ixdaria.cbs.SingleValue;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class FTSUtils extends EndianCodec
{
	/**
	 * Whether little endian is used for encoding numeric values.
	 * @return false
	 */
	@Override
	public boolean isLittleEndian()
	{
		return false;
	}

	
	/**
	 * The time zone for date time calculation and encoding. 
	 */
	@Override
	public String getTimeZoneId()
	{
		return "GMT";
	}

	
	/**
	 * The name of the character set to encode/decode string value.
	 * @return UTF-16LE is used for text string encoding in FTS backup data stream.
	 */
	@Override
	public String getCharsetName()
	{
		return "UTF-16LE";
	}
	
	
	/**
	 * The code page to be used encoding/decoding text string value.
	 * @return 1200 for UNICODE.
	 */
	@Override
	public int getCodepage()
	{
		return 1200;
	}
	

	/**
	 * The language tag used for text string encoding.   
	 */
	@Override
	public String getLanguageTag()
	{
		return "UTF-8";
	}
	
	
	/**
	 * Wrap the property provider with the property value instance.
	 * @param pval The property provider instance.
	 * @return The property provider wrapper.
	 */
	@Override
	public CodecProvider wrapProperty( PropertyValue<?> pval )
	{
		if ( pval instanceof ScalarProperty )
		{
			return new FtsDataSource( this );
		}
		else
		{
			throw new RuntimeException( "[FTSUtils.createDataBuffer] Un-expected pval instance" );
		}
	}
	
	
	/**
	 * Wrap the byte array with the property definition.
	 * @param bytes The byte array to be wrapped.
	 * @param pval The property definition associated with the byte array.
	 * @return The data provider wrapper for the byte array.
	 */
	@Override
	public CodecProvider wrapBytes( byte[] bytes, PropertyValue<?> pval )
	{
		if ( pval instanceof SingleValue )
		{
			return new ByteBlockDataReader( this, bytes );
		}
		else if ( pval instanceof MultiValue )
		{
			return new VarByteBlockDataReader( this, bytes );
		}
		else if( pval instanceof MultiValueProperty )
		{
			return new FixedByteBlockDataReader( this, bytes, ( (MultiValueProperty) pval).getCount() ); 
		}
		else
		{
			throw new RuntimeException( "[FTSUtils.createDataBuffer] Un-expected pval byte block instance" );
		}
	}

	
	/**
	 * Wrap the object array with the property definition.
	 * @param list The list of objects to be wrapped.
	 * @param pval The property definition associated with the object array.
	 * @return The data provider wrapper for the byte array.
	 */
	@Override
	public CodecProvider wrapList( List<? extends PropertyValue<?>> list, PropertyValue<?> pval )
	{
		if ( pval instanceof MultiValue )
		{
			return new VarArrayDataReader( this, list );
		}
		else if ( pval instanceof MultiValueProperty )
		{
			return new FixedArrayDataReader( this, list, ( (MultiValueProperty) pval).getCount() );
		}
		else
		{
			throw new RuntimeException( "[FTSUtils.createDataBuffer] Un-expected pval array instance" );
		}
	}
	
	
	@Override
	public CodecProvider readProperty( BinaryReader in, PropertyValue<?> pval ) throws IOException
	{
		if ( pval instanceof SingleValue )
		{
			return new SingleStreamDataReader( this, in );
		}
		else if ( pval instanceof MultiValue )
		{
			return new VarStreamDataReader( this, in );
		}
		else if ( pval instanceof MultiValueProperty )
		{
			return new FixedStreamDataReader( this, in, ( (MultiValueProperty) pval).getCount() );
		}
		else
		{
			throw new RuntimeException( "[FTSUtils.createDataBuffer] Un-expected pval stream instance" );
		}
	}
	
	
	protected ByteBuffer toByteBuffer( byte[] bytes )
	{
		return ByteBuffer.wrap( bytes ).order( ByteOrder.LITTLE_ENDIAN );
	}
}
