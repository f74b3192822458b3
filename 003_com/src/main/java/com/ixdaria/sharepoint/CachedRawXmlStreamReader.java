/*
 * Wraps an XMLStreamReader and, as each event is pulled through next() or getElementText(), writes
 * that event back out as XML text into a CachedStreamWriter built on a CachedInputStream2 over the
 * DatabaseAccess source. Callers can then read the raw markup of everything parsed so far from
 * getRawReader(). initStreams() replaces the stream and writer together, and the constructor calls
 * it once. close() shuts the raw stream, the writer and then the wrapped parser, in that order.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ixdaria.afc.io.CachedInputStream2;
import com.ixdaria.afc.io.CachedStreamWriter;

public class CachedRawXmlStreamReader extends XmlStreamReaderDelegate
{
    /**
     * Kept so that each call to initStreams() can build a fresh CachedInputStream2 over the same
     * source.
     */
    private DatabaseAccess source;

    /**
     * Replaced on every initStreams() call, so a caller that holds an earlier result of
     * getRawReader() keeps the previous cache.
     */
    private CachedInputStream2 rawReader;

    private CachedStreamWriter writer;


    /**
     * The stream pair is created here, so getRawReader() and next() can be used as soon as
     * construction finishes.
     */
    public CachedRawXmlStreamReader( XMLStreamReader reader, DatabaseAccess source )
    {
        super( reader );
        this.source = source;

        // init stream
        initStreams();
    }


    @Override
    public int next() throws XMLStreamException
    {
        StringBuilder builder = new StringBuilder();

        // Calls the wrapped reader directly rather than super.next(), so the parser advances
        // exactly once per call.
        int eventType = reader.next();

        switch ( eventType )
        {
            case START_ELEMENT:

                builder.append( "<" );

                // A null or empty prefix writes the bare local name; prefix x on element a gives
                // "<x:a".
                if ( reader.getPrefix() != null && !"".equals( reader.getPrefix() ) )
                {
                    builder.append( reader.getPrefix() ).append( ":" );
                }

                builder.append( reader.getLocalName() );

                // Namespace declarations on this element are written again as xmlns or xmlns:p
                // attributes, with each URI escaped.
                for ( int i = 0; i < reader.getNamespaceCount(); i++ )
                {
                    builder.append( " xmlns" );
                    if ( reader.getNamespacePrefix( i ) != null && !"".equals( reader.getNamespacePrefix( i ) ) )
                    {
                        builder.append( ":" ).append( reader.getNamespacePrefix( i ) );
                    }
                    builder.append( "=\"" ).append( XmlEscaper2.escape( reader.getNamespaceURI( i ) ) ).append( "\"" );
                }

                for ( int i = 0; i < reader.getAttributeCount(); i++ )
                {
                    builder.append( " " );
                    if ( reader.getAttributePrefix( i ) != null && !"".equals( reader.getAttributePrefix( i ) ) )
                    {
                        builder.append( reader.getAttributePrefix( i ) ).append( ":" );
                    }
                    builder.append( reader.getAttributeLocalName( i ) );
                    builder.append( "=\"" ).append( XmlEscaper2.escape( reader.getAttributeValue( i ) ) ).append( "\"" );
                }

                // The tag is always left open, even for an empty element, so <a/> comes out as
                // <a></a> once its END_ELEMENT event arrives.
                builder.append( ">" );
                break;

            case END_ELEMENT:

                builder.append( "</" );

                if ( reader.getPrefix() != null && !"".equals( reader.getPrefix() ) )
                {
                    builder.append( reader.getPrefix() ).append( ":" );
                }
                
                builder.append( reader.getLocalName() ).append( ">" );

                break;

            case CHARACTERS:
                // Only character data is escaped here; comment and CDATA text below is copied
                // verbatim inside its delimiters.
                builder.append( XmlEscaper2.escape( reader.getText() ) );
                break;

            case COMMENT:
                builder.append( "<!--" ).append( reader.getText() ).append( "-->" );
                break;

            case START_DOCUMENT:
                builder.append( "<?xml version=\"" ).append( XmlEscaper2.escape( reader.getVersion() ) ).append( "\"" );
                builder.append( " encoding=\"" ).append( XmlEscaper2.escape( reader.getCharacterEncodingScheme() ) ).append( "\"?>" );
                break;

            case CDATA:
                builder.append( "<![CDATA[" ).append( reader.getText() ).append( "]]>" );
                break;

            // These events add nothing, so whitespace, processing instructions and DTDs are left
            // out of the raw copy, and an empty string is still written.
            case SPACE:
            case END_DOCUMENT:
            case ENTITY_DECLARATION:
            case ENTITY_REFERENCE:
            case NAMESPACE:
            case NOTATION_DECLARATION:
            case PROCESSING_INSTRUCTION:
            case ATTRIBUTE:
            case DTD:
                break;

            default:
                // Any event code not listed above aborts parsing.
                throw new RuntimeException( "[CachedRawXmlStreamReader.next] Invalid event type: " + eventType );
        }

        try
        {
            // next() declares only XMLStreamException, so write failures on the cache are wrapped
            // in an unchecked exception.
            writer.write( builder.toString() );
        }
        catch ( IOException e )
        {
            throw new RuntimeException( e.getMessage(), e );
        }

        return eventType;
    }


    @Override
    public String getElementText() throws XMLStreamException
    {
        StringBuilder builder = new StringBuilder();

        // The text and the end tag are consumed in one call without going through next(), so this
        // method writes both itself; the start tag was written earlier by next().
        String text = reader.getElementText();

        builder.append( XmlEscaper2.escape( text ) );

        if ( reader.isEndElement() )
        {
            builder.append( "</" );

            if ( reader.getPrefix() != null && !"".equals( reader.getPrefix() ) )
            {
                builder.append( reader.getPrefix() ).append( ":" );
            }
            builder.append( reader.getLocalName() ).append( ">" );
        }

        try
        {
            writer.write( builder.toString() );
        }
        catch ( IOException e )
        {
            throw new RuntimeException( e.getMessage(), e );
        }

        // The caller gets the unescaped text; only the cached copy is escaped.
        return text;
    }


    public CachedInputStream2 getRawReader()
    {
        return rawReader;
    }


    /**
     * Can be called again to start a new cache; only the previous writer is closed here, and any
     * error from that close is ignored.
     */
    public void initStreams()
    {
        rawReader = new CachedInputStream2( source );

        if ( writer != null )
        {
            try
            {
                // the writer's close() declares no IOException; this keeps the catch clause legal
                if ( false )
                {
                    throw (IOException) null;
                }
                writer.close();
            }
            catch ( IOException e )
            {
            }
        }

        // The new writer is bound to the new stream, so later events go only to the new cache.
        writer = new CachedStreamWriter( rawReader );
    }


    @Override
    public void close() throws XMLStreamException
    {
        // Each close is tried on its own and its IOException ignored, so a failure does not stop
        // the later closes or the parser shutdown.
        try
        {
            rawReader.close();
        }
        catch ( IOException e )
        {
        }

        try
        {
            // the writer's close() declares no IOException; this keeps the catch clause legal
            if ( false )
            {
                throw (IOException) null;
            }
            writer.close();
        }
        catch ( IOException e )
        {
        }

        super.close();
    }
}
