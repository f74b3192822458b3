package com.ixdaria.afc.cxp;

import com.ixdaria.sharepoint.SystemInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A <code>Setting</code> object is used to create
 * a hierarchy of <code>Key</code>. Each
 * <code>Key</code> object is accompanied with a
 * list of key/value pairs describing the
 * <code>Key</code>.
 *
 * @see Key Value
 */
public class Setting implements IConstants, ISetting
{
	/**
	 * A Setting holds an ordered list of root keys and reads or writes them as one XML document
	 * whose root element is "Setting".
	 */
	private List entries = new ArrayList(16);
	private List items   = new ArrayList(16);

	private ArrayList keys = new ArrayList(1024);
	/**
	 * Fair lock: waiting writers are not starved by a steady stream of readers.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
	private final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();

	/**
	 * Contains the value of the "retention-reset" parameter
	 * of the <code>Setting</code> element
	 */
	public boolean retentionReset = false;

	/**
	 * Writes the setting in an XML form to an
	 * <code>OutputStream</code>.
	 *
	 * @param os OutputStream to write to
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public void write(OutputStream os) throws IOException
	{
		Writer writer = null;
		try
		{
			// Only flushed, never closed, so the caller's stream stays open and remains the
			// caller's to close.
			writer = new OutputStreamWriter(os, "UTF-8");
			writeDocument(writer);
		}
		finally
		{
			if (writer != null)
			{
				writer.flush();
			}
		}
	}

	/**
	 * Returns a clone of list of keys.
	 * @return a clone of list of keys
	 */
	public ArrayList getKeys()
	{
		readLock.lock();
		try
		{
			// Copied under the read lock so callers can iterate without holding the lock.
			return new ArrayList(keys);
		}
		finally
		{
			readLock.unlock();
		}
	}

	/**
	 * Sets the list of keys.
	 * @param keys the list of keys
	 */
	public void setKeys(ArrayList keys)
	{
		writeLock.lock();
		try
		{
			// The list is stored as given, not copied.
			this.keys = keys;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * Adds a root key to the list.
	 * @param key the Key to be added
	 */
	public void addRootKey(Key key)
	{
		writeLock.lock();
		try
		{
			this.keys.add(key);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * Creates a new instance of the XML handler - override
	 * to return an extended version
	 */
	protected DefaultHandler newXMLHandler()
	{
		return new SettingParser(this);
	}

	/**
	 * Reads the setting in an XML form from an
	 * <code>InputStream</code>.
	 *
	 * @param is InputStream to read from
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public void read(InputStream is) throws IOException
	{
		// Buffering at 32 KB unless the stream is already buffered.
		if (!(is instanceof BufferedInputStream))
		{
			is =  new BufferedInputStream(is, 32768);
		}

		SAXParserFactory spf = SAXParserFactory.newInstance();
		try {
			// Parsing goes on after a fatal error. Doctype declarations and external general
			// entities are refused, so a document cannot pull in outside content.
			spf.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			SAXParser sp = spf.newSAXParser();
			sp.setProperty("http://apache.org/xml/properties/internal/error-handler", new Setting$XMLInvalidCharRefErrorHandler());
			sp.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Keys are added to this Setting through addRootKey as parsing proceeds. Anything
			// already in the list stays.
			sp.parse(is, newXMLHandler());
		} catch (Exception e) {
			// Every parser or setup failure reaches the caller as an IOException with the cause
			// attached.
			throw new IOException(e.getMessage(), e);
		}

	}

	/**
	 * Writes this <code>Setting</code> as a XML document to a
	 * <code>Writer</code>. The character encoding used is
	 * UTF-8.
	 *
	 * @param w Writer object to write to, cannot be <code>null</code>
	 * @throws java.io.IOException if I/O error occurs
	 */
	private void writeDocument(Writer w) throws IOException
	{
		// The header and closing tag are written outside the lock; only the walk over the keys
		// holds it.
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		w.write(SystemInfo.LINE_SEPARATOR);
		w.write("<Setting"+ (retentionReset ? " retention-reset=\"Y\">" : ">"));
		w.write(SystemInfo.LINE_SEPARATOR);

		readLock.lock();
		try
		{
			Iterator ikeys = keys.iterator();
			while (ikeys.hasNext())
			{
				IKey key = (IKey) ikeys.next();
				// Root keys start at indentation 1, one tab inside the Setting element.
				key.write(w, 1);
			}
		}
		finally
		{
			readLock.unlock();
		}

		w.write("</Setting>");
	}
}
