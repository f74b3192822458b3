/*
 * Holds a settings tree as a list of root keys and moves it to and from XML. Reading parses the
 * stream with SAX, and by default a SettingParser builds the keys and calls addRootKey for each
 * top-level Key element. Writing emits an XML declaration and a Setting element, with
 * retention-reset="Y" when retentionReset is set, then writes each root key at indent 1. A fair
 * read/write lock guards the keys list: additions take the write lock, and copying and writing
 * take the read lock.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class Setting
implements IConstants, ISetting
{
    private List<String> names = new ArrayList<String>(16);

    private List<Value> values = new ArrayList<Value>(16);

    private ArrayList<IKey> keys = new ArrayList<IKey>(1024);

    /**
     * Fair mode hands the lock out roughly in arrival order, so a steady stream of readers cannot
     * starve a writer.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * When true, writeBody adds retention-reset="Y" to the Setting element.
     */
    public boolean retentionReset = false;

    /**
     * Default constructor.
     */
    public Setting()
    {
    }

    /**
     * Creates a setting read from the given file.
     */
    public Setting(File file)
    throws IOException
    {
        read(file);
    }

    /**
     * Creates a setting read from the given stream.
     */
    public Setting(InputStream is)
    throws IOException
    {
        read(is);
    }

    public void write(OutputStream out)
    throws IOException
    {
        Writer ww = null;
        try
        {
            // Output is always UTF-8, matching the encoding named in the declaration that
            // writeBody writes.
            ww = new OutputStreamWriter(out, "UTF-8");
            writeBody(ww);
        }
        finally
        {
            // The writer is only flushed: closing it would also close the caller's stream, so
            // closing stays with the caller.
            if (ww != null)
            {
                ww.flush();
            }
        }
    }

    public ArrayList<IKey> getKeys()
    {
        readLock.lock();
        try
        {
            // Returns a copy so callers can iterate without holding the lock; the IKey objects
            // themselves are shared.
            return new ArrayList<IKey>(keys);
        }
        finally
        {
            readLock.unlock();
        }
    }

    public void setKeys(ArrayList<IKey> keys)
    {
        writeLock.lock();
        try
        {
            // Keeps the passed list itself, so later changes the caller makes to it are seen by
            // this setting.
            this.keys = keys;
        }
        finally
        {
            writeLock.unlock();
        }
    }

    public void addRootKey(Key key)
    {
        writeLock.lock();
        try
        {
            keys.add(key);
        }
        finally
        {
            writeLock.unlock();
        }
    }

    protected DefaultHandler newXMLHandler()
    {
        return new SettingParser(this);
    }

    public void read(InputStream is)
    throws IOException
    {
        // Unbuffered input gets a 32 KB buffer; read(File) already passes a BufferedInputStream,
        // so its stream is not wrapped twice.
        if (!(is instanceof BufferedInputStream))
        {
            is = new BufferedInputStream(is, 32768);
        }

        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        try
        {
            // Continue after fatal errors so that invalid character references are passed to the error handler
            saxParserFactory.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);

            // Disable external entities and DOCTYPE declarations
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser saxParser = saxParserFactory.newSAXParser();
            saxParser.setProperty("http://apache.org/xml/properties/internal/error-handler", new XMLInvalidCharRefErrorHandler());
            saxParser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);

            saxParser.parse(is, newXMLHandler());
        }
        catch (Exception ex)
        {
            // Configuration, parse and handler errors all surface as an IOException with the
            // original exception as cause.
            throw new IOException(ex.getMessage(), ex);
        }
    }

    public void read(File f)
    throws IOException
    {
        InputStream is = new FileInputStream(f);
        try
        {
            is = new BufferedInputStream(is, 32768);
            read(is);
        }
        finally
        {
            // Closing the buffered wrapper also closes the file stream beneath it.
            is.close();
        }
    }

    /**
     * writes setting file
     *
     * @param ww        Writer
     */
    private void writeBody(Writer ww)
    throws IOException
    {
        ww.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        ww.write(SystemInfo.LINE_SEPARATOR);

        if (retentionReset) { ww.write("<Setting" + (retentionReset ? " retention-reset=\"Y\"" : "") + ">"); }
        else { ww.write("<Setting>"); }
        ww.write(SystemInfo.LINE_SEPARATOR);

        // Root keys are written under the read lock, so addRootKey cannot change the list
        // mid-loop.
        readLock.lock();
        try
        {
            for (IKey key : keys)
            {
                key.write(ww, 1);
            }
        }
        finally
        {
            readLock.unlock();
        }
        ww.write("</Setting>");
    }
}
