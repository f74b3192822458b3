/*
 * SAX handler that turns an export-items response into ExportItem objects and hands them to the
 * reader's queue. Each m:ExportItemsResponseMessage starts a new item tied to the next pending
 * metadata entry in list order, and its m:ItemId is matched against that entry. The item is queued
 * when m:Data opens and its text is then written into a pipe. The response code sets the status
 * applied when the message ends. At the document end, pending entries never reached are queued as
 * RETRY, followed by an END marker.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class ExportItemsXmlHandler extends DefaultHandler
{
	/**
	 * Open element qNames; characters uses the top one to decide whether text is item data, a
	 * response code or message text.
	 */
	private Stack elementStack = new Stack();

	/**
	 * Index of the next pending entry nextItem hands out; it only grows, so each entry goes to at
	 * most one item.
	 */
	private int itemIndex = 0;

	private StringBuffer messageText;

	/**
	 * Status from the current message's response code, reset to SUCCESS when each message ends.
	 */
	private ExportStatus responseStatus = ExportStatus.SUCCESS;

	final ExportExchangeItemsReader exporter;

	ExportItemsXmlHandler( ExportExchangeItemsReader exporter )
	{
		this.exporter = exporter;
	}

	public void startDocument()
	{}

	public void endDocument() throws SAXException
	{
		try
		{
			// add all skipped items so far
			while( itemIndex < exporter.pending.size() )
			{
				exporter.currentItem = new ExportItem();
				exporter.currentItem.setExtra( nextItem() );
				exporter.currentItem.setStatus( ExportStatus.RETRY, "Item ID is not found until the end of the response." );
				enqueue( exporter.currentItem );
			}

			// Enqueue end of data
			enqueue( new ExportItem( ExportStatus.END ) );
		}
		catch( Throwable t )
		{
			if( exporter.currentItem != null )
			{
				exporter.currentItem.propagateError( (t instanceof IOException) ? (IOException) t : new IOException( t ) );
			}
			// Checked exceptions are wrapped in SAXException, and non-Exception throwables are
			// first wrapped in a plain Exception.
			throw ((t instanceof SAXException) ? (SAXException) t : new SAXException( (Exception) ((t instanceof Exception) ? t : new Exception( t )) ));
		}
	}

	public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException
	{
		this.elementStack.push( qName );

		try
		{
			if( qName.equals( "m:ItemId" ) )
			{
				// The first attribute is taken as the item ID. The loop queues each current item
				// whose metadata does not match as RETRY and moves to the next pending entry until
				// one matches or the list runs out.
				String uniqueID = attributes.getValue( 0 );

				while( itemIndex < exporter.pending.size() )
				{
					if( exporter.currentItem.getExtra().toString().equals( uniqueID ) )
					{
						break;
					}
					else
					{
						exporter.currentItem.setStatus( ExportStatus.RETRY, "Item ID is missing from the response." );
						enqueue( exporter.currentItem );
						exporter.currentItem = new ExportItem();
						exporter.currentItem.setExtra( nextItem() );
					}
				}

				// A second attribute, when present, becomes the item's label.
				if( attributes.getLength() > 1 )
				{
					String label = attributes.getValue( 1 );

					exporter.currentItem.setLabel( label );
				}
			}

			if( qName.equals( "m:Data" ) )
			{
				// The item is queued as soon as its pipe exists, so the consumer can start reading
				// while characters keeps writing data into it.
				exporter.currentItem.createPipeOutputStream();
				enqueue( exporter.currentItem );
			}
		}
		catch( Throwable t )
		{
			if( exporter.currentItem != null )
			{
				exporter.currentItem.propagateError( (t instanceof IOException) ? (IOException) t : new IOException( t ) );
				try
				{
					// Errors from closing the pipe are ignored so that the original failure is the
					// one rethrown.
					exporter.currentItem.closePipe();
				}
				catch( Throwable ignore )
				{}
			}
			throw ((t instanceof SAXException) ? (SAXException) t : new SAXException( (Exception) ((t instanceof Exception) ? t : new Exception( t )) ));
		}

		// Runs after the try block. Each response message gets a new item for the next pending
		// entry, and both ERROR and WARNING response classes add an empty error to it.
		if( "m:ExportItemsResponseMessage".equals( qName ) )
		{
			exporter.currentItem = new ExportItem();
			exporter.currentItem.setExtra( nextItem() );
			ResponseClass status = EwsXmlUtil.parseResponseClass( attributes.getValue( 0 ) );

			if( status == ResponseClass.ERROR )
			{
				exporter.currentItem.addError( "" );
			}
			else if( status == ResponseClass.WARNING )
			{
				exporter.currentItem.addError( "" );
			}
		}
	}

	public void endElement( String uri, String localName, String qName ) throws SAXException
	{
		this.elementStack.pop();
		if( qName.equals( "m:Data" ) )
		{
			try
			{
				// Closing the pipe when m:Data ends marks the end of the item's written data.
				exporter.currentItem.closePipe();
			}
			catch( Throwable t )
			{
				throw ((t instanceof SAXException) ? (SAXException) t : new SAXException( (Exception) ((t instanceof Exception) ? t : new Exception( t )) ));
			}
		}

		// The export item error will override the export success
		if( "m:ExportItemsResponseMessage".equals( qName ) )
		{
			// Items with a non-SUCCESS status are queued here with the collected message text;
			// successful items were queued when their m:Data began.
			if( this.responseStatus != ExportStatus.SUCCESS )
			{
				exporter.currentItem.setStatus( this.responseStatus, (this.messageText != null ? this.messageText.toString() : "") );
				enqueue( exporter.currentItem );
			}

			// Cleared so that data text arriving outside a message fails in characters with the
			// null-item error.
			exporter.currentItem = null;

			this.responseStatus = ExportStatus.SUCCESS;

			this.messageText = null;
		}
	}

	public void characters( char[] ch, int start, int length ) throws SAXException
	{
		if( "m:Data".equals( peekElement() ) )
		{
			if( exporter.currentItem == null )
			{
				throw new SAXException( "[ExportItems.DefaultHandler][characters] exportItem is null" );
			}

			if( exporter.currentItem.isClosed() )
			{
				throw new SAXException( "[ExportItems.DefaultHandler][characters] exportItem is closed already" );
			}

			try
			{
				exporter.checkReadError();
			}
			catch( IOException ioe )
			{
				throw new SAXException( ioe );
			}

			// Once the response code has set ERROR, further data text for this item is dropped
			// instead of written.
			if( this.responseStatus == ExportStatus.ERROR )
			{
				return;
			}

			try
			{
				for( int ii = start; ii < (start + length); ii++ )
				{
					exporter.currentItem.writeChar( ch[ ii ] );
				}
			}
			catch( Throwable t )
			{
				exporter.currentItem.propagateError( (t instanceof IOException) ? (IOException) t : new IOException( t ) );
				throw ((t instanceof SAXException) ? (SAXException) t : new SAXException( (Exception) ((t instanceof Exception) ? t : new Exception( t )) ));
			}
		}
		else
		{
			String str = new String( ch, start, length ).trim();
			if( str.length() == 0 )
			{
				return;
			}

			if( "m:ResponseCode".equals( peekElement() ) )
			{
				String code = str;
				// NOERROR in any case gives SUCCESS, and a code isRetryableError rejects gives
				// RETRY. ErrorItemNotFound reaches SKIP only when isRetryableError accepts it, and
				// any other code gives ERROR.
				if( "NOERROR".equalsIgnoreCase( code ) )
				{
					this.responseStatus = ExportStatus.SUCCESS;
				}
				else if( !ExchangeRetryPolicy.isRetryableError( code ) )
				{
					this.responseStatus = ExportStatus.RETRY;
				}
				else if( "ErrorItemNotFound".equalsIgnoreCase( code ) )
				{
					this.responseStatus = ExportStatus.SKIP;
				}
				else
				{
					this.responseStatus = ExportStatus.ERROR;
				}
			}
			else if( "m:MessageText".equals( peekElement() ) )
			{
				// Each text chunk is appended to the buffer, so a split message text is kept whole.
				if( this.messageText == null )
				{
					this.messageText = new StringBuffer();
				}
				this.messageText.append( str );
			}
		}
	}

	/**
	 * Parse errors of both kinds go through fail, which keeps only the first one and passes it to
	 * the current item.
	 */
	public void fatalError( SAXParseException exception )
	{
		exporter.fail( exception );
	}

	public void error( SAXParseException exception )
	{
		exporter.fail( exception );
	}

	private Object peekElement()
	{
		return this.elementStack.peek();
	}

	private ExportMetadata nextItem()
	{
		// List.get throws IndexOutOfBoundsException if more items are requested than there are
		// pending entries.
		ExportMetadata exportRef = (ExportMetadata) exporter.pending.get( itemIndex );
		itemIndex++;
		return exportRef;
	}

	private void enqueue( ExportItem item ) throws SAXException
	{
		try
		{
			// Once stopped, items are dropped instead of queued. A blocked offer rechecks stopped,
			// read errors and the timeout every second.
			if( exporter.stopped )
			{
				return;
			}

			int waitCount = 0;
			while( !exporter.queue.offer( item, 1000, TimeUnit.MILLISECONDS ) )
			{
				if( exporter.stopped )
				{
					break;
				}

				exporter.checkReadError();

				waitCount = ExportExchangeItemsReader.checkTimeout( waitCount );
			}
		}
		catch( Throwable t )
		{
			throw ((t instanceof SAXException) ? (SAXException) t : new SAXException( (Exception) ((t instanceof Exception) ? t : new Exception( t )) ));
		}
	}
}
