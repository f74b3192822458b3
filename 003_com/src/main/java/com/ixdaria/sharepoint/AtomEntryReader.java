/*
 * Streams SharePointListItem objects out of an Atom feed response one entry at a time:
 * hasNextEntry reads one entry ahead and getNextEntry hands it out. When the serialization mode is
 * readable, the XML reader is wrapped in CachedRawXmlStreamReader so the raw bytes are captured
 * too. The constructor saves the feed's opening markup as a header, and each entry's raw stream is
 * assembled as header, entry bytes, then "</feed>", so every cached entry forms a document of its
 * own. initStreams resets the raw capture after the header and after each entry.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ixdaria.afc.io.CachedInputStream2;

public class AtomEntryReader implements AutoCloseable
{
	/**
	 * Appended to each cached entry so that its raw copy closes the feed element the header
	 * opened.
	 */
	private static final byte[] FEED_END_BYTES;
	static
	{
		try
		{
			FEED_END_BYTES = "</feed>".getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private final XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
	private final XMLStreamReader xmlReader;
	private final SerializationMode serializeOption;
	private SharePointListItem nextEntry;

	private final byte[] feedHeader;

	public AtomEntryReader(InputStream responseStream, SerializationMode serializeOption, DatabaseAccess databaseAccess)
		throws IOException, XMLStreamException
	{
		xmlInputFactory.setProperty("http://java.sun.com/xml/stream/properties/report-cdata-event", Boolean.TRUE);
		// External entities are switched off on the factory before any reader is created from it.
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(responseStream, "UTF-8");
		// The casts to CachedRawXmlStreamReader further down rely on this wrapping, which happens
		// exactly when isReadable() is true.
		this.xmlReader = serializeOption.isReadable() ? new CachedRawXmlStreamReader(xmlReader, databaseAccess) : xmlReader;
		this.serializeOption = serializeOption;

		// seek first feed element
		while (this.xmlReader.hasNext() &&
				!(this.xmlReader.isStartElement() && "feed".equals(this.xmlReader.getLocalName())))
		{
			// Stops on the feed start element or at the end of input; input without a feed element
			// leaves the reader at its end, and hasNextEntry then returns false.
			this.xmlReader.next();
		}

		// Prepare feed record
		if (serializeOption.isReadable())
		{
			CachedRawXmlStreamReader cachedReader = (CachedRawXmlStreamReader)this.xmlReader;
			InputStream feedRawSource = cachedReader.getRawReader();
			try
			{
				StringBuilder builder = new StringBuilder();
				// The header is an XML declaration built from the version and encoding the reader
				// reports, escaped, followed by all the text the raw reader yields at this point.
				builder.append("<?xml version=\"").append(XmlEscaper2.escape(cachedReader.getVersion())).append("\"");
				builder.append(" encoding=\"").append(XmlEscaper2.escape(cachedReader.getCharacterEncodingScheme())).append("\"?>");
				String feedHeaderText = builder + XmlEscaper2.readAll(feedRawSource);
				this.feedHeader = feedHeaderText.getBytes("UTF-8");
			}
			finally
			{
				feedRawSource.close();
			}
			// Resets the raw capture once the header has been taken, as hasNextEntry also does
			// after each entry.
			cachedReader.initStreams();
		}
		else
		{
			this.feedHeader = null;
		}
	}

	/**
	 * Returns true at once while an entry is pending, so repeated calls read nothing more.
	 * Otherwise it seeks the next entry start, parses it and buffers it in nextEntry.
	 */
	public boolean hasNextEntry() throws IOException, XMLStreamException
	{
		if (nextEntry != null)
			return true;

		// Start the raw entry record with the feed header
		CachedInputStream2 entryRawSource = null;
		if (serializeOption.isReadable())
		{
			entryRawSource = ((CachedRawXmlStreamReader)this.xmlReader).getRawReader();
			// The header is seeded before the seek so that the cached stream begins with the
			// feed's opening markup.
			entryRawSource.cacheBytes(feedHeader);
		}

		// Seek the next entry element
		while (this.xmlReader.hasNext() && !(this.xmlReader.isStartElement() && "entry".equals(this.xmlReader.getLocalName())))
		{
			// Skips every event that is not an entry start, including the feed's own child
			// elements.
			this.xmlReader.next();
		}

		// Found an entry
		if (xmlReader.hasNext())
		{
			SharePointListItem entry = new SharePointListItem();
			try
			{
				// Inside this branch isFlagged() is true, so the item gets its own
				// SerializationMode(1, true).
				if (serializeOption.isFlagged())
					entry.serializeMode = new SerializationMode(1, serializeOption.isFlagged());
				// On any failure the raw stream is closed and the exception rethrown; the precise
				// rethrow keeps the declared checked types.
				entry.readXml(serializeOption, xmlReader); // this can throw Exception other than IOException and XMLStreamException
			}
			catch (Exception e)
			{
				if (entryRawSource != null)
				{
					entryRawSource.close();
				}
				throw e;
			}

			if (entryRawSource != null)
			{
				// When the mode is readable but not writable, the parsed item is replaced by an
				// empty one that carries only the raw stream.
				if (!serializeOption.isWritable())
					entry = new SharePointListItem();
				entryRawSource.cacheBytes(FEED_END_BYTES);
				entry.setCachedStream(entryRawSource);

				CachedRawXmlStreamReader cachedReader = (CachedRawXmlStreamReader)this.xmlReader;
				// Resets the raw capture so the next entry's stream starts fresh.
				cachedReader.initStreams();
			}

			this.nextEntry = entry;
			return true;
		}

		// Ran out of entries
		return false;
	}

	public SharePointListItem getNextEntry() throws IOException, XMLStreamException
	{
		// Throws NoSuchElementException at the end of the feed. Clearing nextEntry makes the next
		// call read ahead again.
		if (!hasNextEntry())
			throw new NoSuchElementException();

		final SharePointListItem result;
		result = nextEntry;
		nextEntry = null;
		return result;
	}

	@Override
	public void close()
	{
		try
		{
			// Errors while closing are ignored.
			xmlReader.close();
		}
		catch (XMLStreamException e)
		{
		}
	}
}
