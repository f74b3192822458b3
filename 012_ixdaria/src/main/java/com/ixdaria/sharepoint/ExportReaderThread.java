/*
 * Runs on the reader's daemon thread. It requests an export stream for all pending items, wraps it
 * in a keep-alive stream and a buffer, and SAX-parses it with the reader's handler. Any failure
 * from the request through the parse is recorded through the reader's fail method, which take
 * reports on its next empty wait.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

import com.ixdaria.afc.io.KeepAliveInputStream;

class ExportReaderThread implements Runnable
{
	final ExportExchangeItemsReader exporter;

	ExportReaderThread( ExportExchangeItemsReader exporter )
	{
		this.exporter = exporter;
	}

	public void run()
	{
		try
		{
			InputStream source = exporter.source.exportItemsStream( exporter.pending );
			// 3 * 1024 * 1024 = 3,145,728 bytes, used both as the keep-alive buffer size and the
			// BufferedInputStream size.
			int readBufLen = 3 * 1024 * 1024;
			KeepAliveInputStream exportStream =
				new KeepAliveInputStream( source, // original input stream
					10000, // stream read time out in millis
					readBufLen, // input stream buffer size in bytes
					exporter.keepAliveCacheCount ); // keep-alive cache count

			InputStream xmlInput = new BufferedInputStream( exportStream, readBufLen );

			try
			{
				XMLReader reader = XMLReaderFactory.createXMLReader();

				// Do not resolve external entities from the response
				reader.setFeature( "http://xml.org/sax/features/external-general-entities", false );
				reader.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );

				reader.setContentHandler( exporter.handler );

				reader.parse( new InputSource( xmlInput ) );
			}
			finally
			{
				// Closes the buffered stream whether parsing ends normally or throws; a failure
				// while closing also reaches fail.
				xmlInput.close();
			}
		}
		catch( Throwable t )
		{
			exporter.fail( t );
		}
	}
}
