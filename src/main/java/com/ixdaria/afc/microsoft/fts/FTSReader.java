/*
 * Reads an FTS backup stream through FTSInputStream and reports what it finds to an FTSCallback.
 * process reads one 32-bit value at a time and treats it as a marker, a meta property type, or a
 * property tag, in that order of checks. A property tag is followed by its value. Markers change a
 * nesting depth, and that depth decides which recipient and attachment callbacks fire and which
 * properties reach onProperty. With a null callback, everything read is only logged through
 * FTSDebug.
 */
package com.ixdaria.afc.microsoft.fts;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedIdProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedStringProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StringPropertyBinding;
import com.ixdaria.cbs.EndianCodec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class FTSReader
{
	/**
	 * The codec is the shared default instance from FTSDebug, so every reader uses the same one
	 * for the stream and for property values.
	 */
	private final FTSUtils utils = FTSDebug.defaultUtils;
	
	protected FTSInputStream stream;
	
	
	/**
	 * Initialize a reader to read an FTS data stream.
	 * @param stream The backup data stream for the FTS backup.
	 */
	public FTSReader( InputStream stream )
	{
		// A page size of 0 makes FTSInputStream read straight from the decoded stream, with no
		// page buffer.
		this( stream, 0 );
	}
	
	
	/**
	 * Initialize a reader to read an FTS data stream.
	 * @param stream The backup data stream for the FTS backup.
	 * @param pageSize The page size for the FTS backup data stream to be divided into.
	 */
	public FTSReader( InputStream stream, int pageSize )
	{
		// The FTSInputStream constructor reads and checks the stream header, so a bad header fails
		// here as an IOException.
		this.stream = new FTSInputStream( utils, stream, pageSize );
	}
	
	
	protected EndianCodec getUtils()
	{
		return utils;
	}
	
	
	/**
	 * readPropertyTag compares code-page string tags against this codec's code page.
	 */
	protected EndianCodec getPropertyUtils()
	{
		return utils;
	}

	
	/**
	 * Close the reader and release associated resources.
	 */
	public void close()
	{
		stream.close();
	}
	
	
	/**
	 * Read the FTS backup stream and process the property with the specified
	 * callback object.
	 * @param callback The callback object to process the document and property.
	 */
	public void process( FTSCallback callback ) throws Exception
	{
		// Counts how deeply recipient, attachment and embedded blocks are nested. For example,
		// StartRecip at depth 0 calls onStartRecipient and sets depth 1, so properties at depth 1
		// are delivered. A following StartEmbed raises depth to 2, and properties there are read
		// but skipped.
		int depth = 0;
		
		try
		{
			for( ;; )
			{
				if ( callback != null && callback.isStopped() )
				{
					return;
				}
				
				int value = stream.readInt();
				
				// A value of -1 ends the stream normally.
				if ( value == -1 )
				{
					break;
				}
				
				FTSMarker marker = FTSMarker.parse( value );
				
				if ( marker != null )
				{
					// Without a callback, markers are only logged and depth is not tracked, so
					// every later property is logged.
					if ( callback == null )
					{
						FTSDebug.log( "doProcess", "[---- " + marker.name() + " -----]" );
					}
					else if ( marker.equals( FTSMarker.StartRecip ) )
					{
						if ( depth < 1 )
						{
							callback.onStartRecipient();
						}
						depth ++;
					}
					else if ( marker.equals( FTSMarker.EndToRecip ) )
					{
						if ( depth <= 1 )
						{
							callback.onEndRecipient();
						}
						depth --;
					}
					else if ( marker.equals( FTSMarker.NewAttach ) )
					{
						if ( depth < 1 )
						{
							callback.onNewAttachment();
						}
						depth ++;
					}
					else if ( marker.equals( FTSMarker.EndAttach ) )
					{
						if ( depth <= 1 )
						{
							callback.onEndAttachment();
						}
						depth --;
					}
					else if ( marker.equals( FTSMarker.StartEmbed ) )
					{
						depth ++;
					}
					else if ( marker.equals( FTSMarker.EndEmbed ) )
					{
						depth --;
					}
					else
					{
						throw new Exception( "Unsupported FTS marker in backup data \"" + marker.name() + "\"" );
					}
				}
				else
				{
					FTSMetaPropertyType mapiMetaProp = FTSMetaPropertyType.parse( value );
					
					if ( mapiMetaProp != null )
					{
						// The low 16 bits give the value type. The value is still read so the
						// stream stays aligned with the next tag.
						PropertyType propType = PropertyType.parse( (short) (value & 0xFFFF) );  
						PropertyValue<?> pval = readPropertyValue( propType );
						
						if ( callback == null )
						{
							FTSDebug.log( "doProcess", "#FTSMetaPropertyType> " + propType.name() + " - " +  pval.toString() );
						}
						
						pval.getSize();
					}
					else
					{
						PropertyTag tag = readPropertyTag( value );
						PropertyValue<?> pval = readPropertyValue( tag.getType() );
						
						// Properties nested deeper than one level are consumed but never passed to
						// the callback.
						if ( depth > 1 )
						{
							pval.getSize();
							continue;
						}
						
						PropertyBinding<?> binding = null;
						
						if ( tag instanceof ShortPropertyTag )
						{
							binding = new ShortPropertyBinding( (ShortPropertyTag) tag, pval );
						}
						else if ( tag instanceof NamedIdProperty )
						{
							binding = new IdPropertyBinding( (NamedIdProperty) tag, pval );
						}
						else if ( tag instanceof NamedStringProperty)
						{
							binding = new StringPropertyBinding( (NamedStringProperty) tag, pval );
						}
						
						// Tags of any other kind are dropped after their value has been read.
						if ( binding == null )
						{
							continue;
						}
						
						if ( callback == null )
						{
							FTSDebug.log( "doProcess", "  " + binding.toString() );
							
							pval.getSize();
						}
						else if ( !callback.onProperty( binding ) )
						{
							pval.getSize();
						}
					}
				}
			}
		}
		catch( EOFException ignore )
		{
		}
		finally
		{
			// Runs on a normal end, on a stop request and when an exception is thrown, so onFinish
			// is called once per process call.
			if ( callback != null )
			{
				callback.onFinish();
			}
		}
	}
	
	
	protected PropertyTag readPropertyTag( int value ) throws Exception
	{
		// The high 16 bits are the property id and the low 16 bits are the type. For example,
		// 0x8001001F gives a sign-extended id with bit 0x8000 set, which marks a named property,
		// and a type of 0x001F.
		int tagId = ( value >> 0x10 );

		int tagType = ( value & 0xFFFF );

		if ( ( tagType & 0x8000 ) > 0 )
		{
			// Type 0x84B0 masks to 0x04B0, which is 1200, so it matches FTSUtils. Its 0x1000 bit
			// is clear, so the type becomes plain PtypString.
			if ( ( tagType & 0x6FFF ) != getPropertyUtils().getCodepage() )
			{
				throw new Exception( "CodePage is not support yet" );
			}

			tagType = ( value & 0x1000 ) | PropertyType.PtypString.getId();
		}

		PropertyType type = PropertyType.parse( (short) tagType );

		if( ( tagId & 0x8000 ) > 0 )
		{
			return readNamedPropertyTag( type );
		}

		return new ShortPropertyTag( (short) tagId, type );
	}


    /**
     * A named tag is a 16-byte GUID and a kind byte. Kind 0 is followed by an int id, and kind 1
     * by a wide string ending in a zero 16-bit unit.
     */
    private NamedProperty readNamedPropertyTag( PropertyType type ) throws IOException
    {
        String guid = stream.readUnicodeString();

        byte kind = stream.readByte();

        if ( kind == 0 )
        {
            return new NamedIdProperty( type, guid, stream.readInt() );
        }
        else if ( kind == 1 )
        {
            return new NamedStringProperty( type, guid, stream.readWideString() );
        }
        else
        {
            throw new RuntimeException( "[FTSReader.parseNamedPropertyTag] Unknown property kind: " + kind );
        }
    }
	
	
	/**
	 * The value is decoded from the shared stream with the codec from getUtils, which a subclass
	 * may override.
	 */
	protected PropertyValue<?> readPropertyValue( PropertyType type ) throws IOException
	{
		return PropertyValue.create( type, getUtils(), stream );
	}
}
