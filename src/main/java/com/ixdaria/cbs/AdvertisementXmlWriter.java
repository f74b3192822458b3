/*
 * Serializes a list of ServerProperties into one advertisementList XML document written straight
 * to a Writer, with no whitespace between elements. writeAdvertisementList emits the declaration
 * and the wrapper element. writeAdvertisement turns each entry into a self-closing element, and
 * toXmlAttribute builds each escaped name="value" pair. Attribute names do not follow the getter
 * names: serial comes from getUrl, for example, and type from getKey.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;

public
class AdvertisementXmlWriter
{
    public static
    void writeAdvertisementList( Writer wri, ArrayList<ServerProperties> adList )
        throws IOException
    {
        if( wri == null )
            throw new IllegalArgumentException( "[AdvertisementWriter.writeAdvertisementList] wri cannot be null" );

        wri.write( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );

        // A null or empty list still yields a complete document with a self-closing root.
        if( adList == null || adList.isEmpty() )
        {
            wri.write( "<advertisementList />" );
        }
        else
        {
            wri.write( "<advertisementList>" );

            for( ServerProperties ad : adList )
            {
                AdvertisementXmlWriter.writeAdvertisement( wri, ad );
            }

            wri.write( "</advertisementList>" );
        }
    }

    private static
    void writeAdvertisement( Writer wri, ServerProperties ad )
        throws IOException
    {
        if( wri == null || ad == null )
        {
            throw new IllegalArgumentException( "[AdvertisementWriter.writeAdvertisementList] wri and advertisement cannot be null" );
        }

        wri.write( "<" );
        wri.write( "advertisement" );
        wri.write( toXmlAttribute( "serial", ad.getUrl() ) );
        wri.write( toXmlAttribute( "name", ad.getName() ) );
        wri.write( toXmlAttribute( "displayName", ad.getUser() ) );
        wri.write( toXmlAttribute( "displayTime", ad.getProtocolVersion() ) );
        wri.write( toXmlAttribute( "target", ad.getAddress() ) );
        // DateUtil.format is given the pattern "yyyy-MM-dd" for this attribute and for "to".
        wri.write( toXmlAttribute( "from", DateUtil.format( new Date( ad.getTimeout() ), "yyyy-MM-dd" ) ) );
        // A retry value of zero or less is written as the raw number, so -1 gives to="-1"; a
        // positive value is read as epoch milliseconds and formatted as a date. The mixed branch
        // types are boxed to Object, which toXmlAttribute accepts.
        wri.write( toXmlAttribute( "to", ad.getRetry() <= 0 ? ad.getRetry() : DateUtil.format( new Date( ad.getRetry() ), "yyyy-MM-dd" ) ) );
        wri.write( toXmlAttribute( "language", ad.getPassword() ) );
        wri.write( toXmlAttribute( "os", ad.getToken() ) );
        wri.write( toXmlAttribute( "type", ad.getKey() ) );
        wri.write( "/>" );
    }

    private static
    String toXmlAttribute( Object key, Object value )
    {
        // A null key drops the attribute entirely, while a null value still writes the attribute
        // with empty quotes, as in name="".
        if( key == null )
            return "";

        StringBuffer buf = new StringBuffer( 100 );

        buf.append( " " )
           .append( key.toString() )
           .append( "=\"" );

        if( value != null )
            buf.append( StringUtil.escapeXML( value.toString() ) );

        buf.append( "\"" );

        return buf.toString();
    }

}
