/*
 * Holds the root keys of a settings tree, loaded from and saved to XML. Reading parses the input
 * with SAX and passes the events to a handler that is given this Setting. Writing emits a UTF-8
 * declaration and a Setting root element, then has each root key write itself at indent level 1. A
 * fair read/write lock guards the key list: readers copy or iterate it, and writers replace it or
 * append to it.
 */
package com.ixdaria.afc.setting;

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

import lombok.SneakyThrows;

import org.xml.sax.helpers.DefaultHandler;

/**
 * <br>
 * A collection of SettingKeys
 */
public class Setting implements Defaults
{
    private List<String> names = new ArrayList<String>(16);
    private List<Value> values = new ArrayList<Value>(16);
    private ArrayList<Key2> keys = new ArrayList<Key2>(1024);
    /**
     * The lock is fair, so waiting threads get it in arrival order. The read lock guards copying
     * and iterating keys. The write lock guards replacing the list and appending to it.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /*
     * when set, the root element is written with retention-reset="Y"
     */
    public boolean retentionReset = false;

    public Setting() {

    }

    public Setting(File file) throws IOException
    {
        read(file);
    }

    public Setting(InputStream inStream)
    {
        read(inStream);
    }

    /**
     * The writer is flushed but not closed, so the caller keeps ownership of out and must close
     * it. Because the flush runs in finally, text written before an exception still reaches out.
     */
    public void write(OutputStream out) throws IOException
    {
        Writer writer = null;
        try{
            writer = new OutputStreamWriter(out, "UTF-8");
            writeBody(writer);
        }finally{
            if(writer != null) {
                writer.flush();
            }
        }
    }

    /**
     * Returns a new list, so callers can iterate it without holding the lock. The Key2 objects in
     * it are the same instances the Setting holds.
     */
    public ArrayList<Key2> getKeys() {
        readLock.lock();
        try{
            return new ArrayList<Key2>(keys);
        }finally{
            readLock.unlock();
        }
    }

    /**
     * The given list itself becomes the stored list and is not copied. Later changes the caller
     * makes to keys2 therefore change this Setting without taking the lock.
     */
    public void setKeys(ArrayList<Key2> keys2) {
        writeLock.lock();
        try{
            keys = keys2;
        }finally{
            writeLock.unlock();
        }
    }

    public void addRootKey(Key key) {
        writeLock.lock();
        try{
            keys.add(key);
        }finally{
            writeLock.unlock();
        }
    }

    /**
     * Subclasses can override this to parse with a different SAX handler. read asks for a new
     * handler on each call.
     */
    protected DefaultHandler newXMLHandler()
    {
        return new XmlSettingHandler(this);
    }

    @SneakyThrows
    public void read(InputStream ins)
    {
        // Input that is already buffered, such as the stream from read(File), is not wrapped a
        // second time. Other input gets a 32 KB buffer.
        if(!(ins instanceof BufferedInputStream))
            ins = new BufferedInputStream(ins, 32*1024);
        SAXParserFactory factory = SAXParserFactory.newInstance();

        try{
            // Fatal errors no longer stop the parse, so the LenientErrorHandler below decides
            // which ones to ignore. External general entities are turned off, and any DOCTYPE
            // declaration is rejected.
            factory.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            SAXParser parser = factory.newSAXParser();
            // This property name is internal to the Xerces implementation. It replaces the
            // parser's error handler with the lenient one.
            parser.setProperty("http://apache.org/xml/properties/internal/error-handler", new LenientErrorHandler());
            parser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);

            parser.parse(ins, newXMLHandler());
        }catch(Exception ce){
            throw new IOException(ce.getMessage(), ce);
        }
    }

    public void read(File pathFile) throws IOException
    {
        InputStream setupIS = new FileInputStream(pathFile);
        try{
            // Closing the buffered wrapper in finally also closes the FileInputStream, whether or
            // not read throws.
            setupIS = new BufferedInputStream(setupIS, 32*1024);
            read(setupIS);
        }finally{
            setupIS.close();
        }
    }

    private void writeBody(Writer writer) throws IOException
    {
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        writer.write(SystemInfo.LINE_SEPARATOR);
        writer.write("<Setting" + (retentionReset ? " retention-reset=\"Y\">" : ">"));
        writer.write(SystemInfo.LINE_SEPARATOR);

        // The lock is held only while the keys are written. The header and closing tag do not
        // depend on the list.
        readLock.lock();
        try {
            for(Key2 key : keys) {
                key.write(writer, 1);
            }
        } finally {
            readLock.unlock();
        }

        writer.write("</Setting>");
    }

}
