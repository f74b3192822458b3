/*
 * Lazily creates one shared DiscoveryListener whose server port comes from an autoDiscovery.xml
 * file in the given directory. readPortConfig writes that file with default ports when it is
 * missing, then parses the first element under Root for server-port and client-port. Any failure
 * while reading or parsing falls back to port 10000. Once the listener exists, later calls return
 * it and ignore their arguments.
 */
package com.ixdaria.cbs;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public
class AutoDiscovery
    implements DiscoveryConstants
{
    public static
    DiscoveryListener discovery;

    public static
    DiscoveryListener getInstance( File dir, DiscoveryResponse response )
    {
        if( discovery == null )
        {
            File autoDiscoveryFile = new File( dir, "autoDiscovery.xml" );

            PortConfig config = null;
            int iServerPort = 10000;

            try
            {
                config = readPortConfig( autoDiscoveryFile );
            }
            catch( Exception ex )
            {
                // Reached on I/O or parse errors, including a NumberFormatException thrown for a
                // non-numeric port attribute.
                iServerPort = 10000;
				ex.printStackTrace();
            }

            // A parsed file whose element lacks server-port yields -1 here, and that -1 replaces
            // the 10000 default.
            if( config != null )
                iServerPort = config.getServerPort();

            discovery = new DiscoveryListener( iServerPort, new DiscoveryRequestHandler( response ) );
        }

        return discovery;
    }

    private static
    PortConfig readPortConfig( File file )
        throws IOException
    {
        // create the file with default ports when it does not exist yet
        if( !file.exists() )
        {
            FileOutputStream fos = null;

            try
            {
                try
                {
                    fos = new FileOutputStream( file );
                    fos.write( "<Root><AutoDiscovery server-port=\"10000\" client-port=\"10001\" /></Root>".getBytes() );
                }
                finally
                {
                    if( fos != null )
                        fos.close();
                }
            }
            catch( Exception ex )
            {
                // A failed write is printed only when the debug property is on; reading then
                // continues with the fallback below.
                if( debug )
                    ex.printStackTrace();
            }
        }

        String sFileName = file.getAbsolutePath();
        int iServerPort = -1;
        int iClientPort = -1;

        XmlHelper xmlHelper = new XmlHelper();
        XmlNode result = null;

        InputStream is = null;

        // Checked again because writing the default file may have failed. In that case the same
        // default XML is parsed from memory, giving server port 10000 and client port 10001.
        if( !file.exists() )
        {
            is = new ByteArrayInputStream( "<Root><AutoDiscovery server-port=\"10000\" client-port=\"10001\" /></Root>".getBytes() );
        }
        else
        {
            is = new FileInputStream( sFileName );
        }

        try
        {
            is = new BufferedInputStream( is );
            result = xmlHelper.parse( is );
        }
        finally
        {
            // Closing the buffered wrapper also closes the underlying file stream.
            is.close();
        }

        if( result != null )
        {
            // Takes the first child as Root and that element's first child as the port element,
            // without checking the port element's tag name.
            XmlNode xnRoot = (XmlNode) result.getChildren().nextElement();

            xmlHelper.checkTagName( xnRoot, "Root" );

            XmlNode node = (XmlNode) xnRoot.getChildren().nextElement();

            String sServerPort = xmlHelper.getAttribute( node, "server-port" );
            String sClientPort = xmlHelper.getAttribute( node, "client-port" );

            if( sServerPort != null && sServerPort.length() > 0 )
                iServerPort = Integer.parseInt( sServerPort );
            if( sClientPort != null && sClientPort.length() > 0 )
                iClientPort = Integer.parseInt( sClientPort );

            return new PortConfig( iServerPort, iClientPort );
        }

        return null;
    }
}
