/*
 * Reads a feed XML document one entry at a time. The constructor moves the reader to the "feed"
 * start tag. When the options say readable, it wraps the reader in a caching reader and saves the
 * bytes read so far, behind a rebuilt XML declaration, as a prolog. hasNextEntry scans forward to
 * the next "entry" start tag, parses it into a ListItem and holds it in pendingListItem until
 * nextItem hands it out. In caching mode each item's cached stream gets the prolog before the
 * entry and a closing feed tag after it.
 */
package com.renronor.share;

import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.io.CachedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class EntryReader implements AutoCloseable
{
	private final XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();

	private final XMLStreamReader xmlReader;

	private final EntityOptions context;

	private final byte[] prologBytes;

	private static final byte[] feedEndBytes;

	static
	{
		try
		{
			feedEndBytes = "</feed>".getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	private ListItem pendingListItem;

	public EntryReader(InputStream in, EntityOptions context, TemporaryTableManager tempTableManager) throws IOException, XMLStreamException {
		super();
		// This property asks the StAX parser to report CDATA sections as their own events; the
		// next two lines turn off DTDs and external entities.
		this.xmlInputFactory.setProperty("http://java.sun.com/xml/stream/properties/report-cdata-event", Boolean.TRUE);
		this.xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		this.xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(in, "UTF-8");
		// The casts to CachedRawXmlStreamReader later in this class are only reached when
		// isReadable is true, which is the case where this line picks the caching wrapper.
		this.xmlReader = context.isReadable() ? new CachedRawXmlStreamReader(xmlReader, tempTableManager) : xmlReader;
		this.context = context;
		// The loop stops on the "feed" start tag or at end of input, so hasNextEntry begins
		// scanning from there.
		while (this.xmlReader.hasNext() && !(this.xmlReader.isStartElement() && "feed".equals(this.xmlReader.getLocalName()) ))
		{
			this.xmlReader.next();
		}
		if (context.isReadable()) {
			CachedRawXmlStreamReader cachedReader = (CachedRawXmlStreamReader) this.xmlReader;
			InputStream cachedIn = cachedReader.getCachedStream();
			try {
				StringBuilder sb = new StringBuilder();
				sb.append("<?xml version=\"").append(OdataEncoder.escapeXml(cachedReader.getVersion())).append("\"");
				sb.append(" encoding=\"").append(OdataEncoder.escapeXml(cachedReader.getCharacterEncodingScheme())).append("\"?>");
				// With version "1.0" and encoding "UTF-8", the prolog is <?xml version="1.0"
				// encoding="UTF-8"?> followed by the text the cache captured up to this point.
				this.prologBytes = (sb + OdataEncoder.readAll(cachedIn)).getBytes("UTF-8");
			}
			finally {
				cachedIn.close();
			}
			// The reset comes after the cached text is copied into prologBytes and its stream is
			// closed.
			cachedReader.reset();
		} else {
			this.prologBytes = null;
		}
	}

	public boolean hasNextEntry() throws IOException, XMLStreamException {
		// An item that was parsed but not yet taken returns true without scanning, so repeated
		// calls do not skip entries.
		if (pendingListItem != null) {
			return true;
		}
		CachedInputStream cachedIn = null;
		if (this.context.isReadable()) {
			cachedIn = ((CachedRawXmlStreamReader) xmlReader).getCachedStream();
			// The prolog bytes go into the cache before the entry is read, so they come first in
			// the item's stream.
			cachedIn.cacheBytes(prologBytes);
		}
		while (xmlReader.hasNext()) {
			if (xmlReader.isStartElement() && "entry".equals(xmlReader.getLocalName()) ) {
				ListItem result = new ListItem();
				try {
					if (context.isEnabled()) {
						result.context = new EntityOptions(1, context.isEnabled());
					}
					result.parseXml(context, xmlReader);
				}
				catch (Exception e) {
					// On a parse failure the cached stream is closed before the exception is
					// rethrown.
					if (cachedIn != null) {
						cachedIn.close();
					}
					throw e;
				}
				if (cachedIn != null) {
					// When not writable, the parsed content is dropped, and an empty ListItem
					// carries only the stream.
					if (!context.isWritable()) {
						// Don't save object but save stream if necessary
						result = new ListItem();
					}
					// Appending </feed> after the entry's bytes makes the stream a full feed
					// document: prolog, one entry, closing tag.
					cachedIn.cacheBytes(feedEndBytes);
					result.setCachedStream(cachedIn);
					((CachedRawXmlStreamReader) xmlReader).reset();
				}
				this.pendingListItem = result;
				return true;
			}
			else {
				xmlReader.next();
			}
		}
		// Reaching end of input without an entry leaves pendingListItem null.
		return false;
	}

	public ListItem nextItem() throws IOException, XMLStreamException {
		// hasNextEntry fills pendingListItem. Clearing it after the hand-off lets the next call
		// scan onward. With no entry left, this throws NoSuchElementException.
		if (this.hasNextEntry()) {
			ListItem nextItem = pendingListItem;
			pendingListItem = null;
			return nextItem;
		}
		throw new NoSuchElementException();
	}

	@Override
	public void close() {
		try {
			// Under StAX, closing the reader does not close the InputStream passed to the
			// constructor; the caller still owns it.
			xmlReader.close();
		}
		catch (XMLStreamException e) {
			// Ignore
		}
	}
}
