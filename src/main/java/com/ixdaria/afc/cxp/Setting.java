package com.ixdaria.afc.cxp;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A Setting holds named values and a list of root keys, and is read from and written to XML.
 */
public class Setting implements IConstants, ISetting
{
    /**
     * valueNames and values are parallel lists: entry i of one belongs to entry i of the other.
     * Every change must update both while holding writeLock.
     */
    private List<String> valueNames = new ArrayList<String>(16);

    private List<Value> values = new ArrayList<Value>(16);

    /**
     * Root keys are kept in document order and written back in the same order.
     */
    private ArrayList<IKey> rootKeys = new ArrayList<IKey>(1024);

    /**
     * A fair lock: waiting threads get it in roughly arrival order.
     */
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);

    private final Lock readLock = this.rwLock.readLock();

    private final Lock writeLock = this.rwLock.writeLock();

    /**
     * When true, the root element is written with retention-reset="Y". This field is read and
     * written without the lock.
     */
    public boolean retentionReset = false;

    public Setting()
    {

    }

    /**
     * Create a Setting and read its contents from the given file.
     */
    public Setting(File parentDir)
    {
        // The argument is opened as a file and parsed.
        this.read(parentDir);
    }

    public Setting(InputStream in) throws IOException
    {
        this.read(in);
    }

    public void parse(String eName, String sName, String eQName, Attributes attrs)
    {

    }

    @SneakyThrows
    public void write(OutputStream out)
    {
        Writer outputStream = null;
        try
        {
            // Only a flush, never a close, so the caller's stream stays open. The flush matters
            // because OutputStreamWriter buffers encoded bytes: write(File) closes the underlying
            // stream, and without the flush those bytes would be lost.
            outputStream = new OutputStreamWriter(out, "UTF-8");
            this.writeJDOM(outputStream);
        }
        finally
        {
            if (outputStream != null)
            {
                outputStream.flush();
            }
        }
    }

    @Override
    public int getID()
    {
        // This always returns 1.
        return 1;
    }

    /**
     * Return the key matching the given key path. Delimiter for multiple keys in key path is "/".
     * Throws InvalidKeyExpt if no key matches.
     *
     * @param parentKey
     *        find the key under the node specified by this param, null for finding root key
     * @param keyPath
     *        key path
     */
    @Override
    public IKey findFirstMatchedKey(Key parentKey, String keyPath, String valueName, long valueFlag)
    {
        // Unlike the helper, this never returns null. A path with no match throws.
        IKey key = findFirstMatchKeyHelper(parentKey, keyPath, valueName, valueFlag);
        if (key == null)
        {
            throw new SettingRuntimeException.InvalidKeyExpt(keyPath);
        }
        return key;
    }

    private IKey findFirstMatchKeyHelper(IKey parentKey, String keyPath, String valueName, long valueFlag)
    {
        String tag = "[Setting.findKey]";

        // A null path and an empty path both mean the end of the path.
        if (keyPath == null || "".equals(keyPath))
        {
            // path fully consumed: the named long value must equal the flag
            if (valueName != null && (!(parentKey.getValue(valueName) instanceof LongValue) || valueFlag != getLongValue(parentKey, valueName, tag)))
            {
                // A key whose value is missing, not a LongValue, or just differs makes the search
                // move on to the next candidate.
                return null;
            }
            return parentKey;
        }

        // For example, "A/B/C" gives keyName "A" and the rest "B/C", while "A" gives "A" and "". A
        // leading "/" gives an empty name, which getSubKeys rejects. A trailing "/" ends the path
        // at that key.
        int startIndex = keyPath.indexOf("/");
        String keyName = (startIndex == -1) ? keyPath : keyPath.substring(0, startIndex);
        String newKeyPath = (startIndex == -1) ? "" : keyPath.substring(startIndex + 1);
        List<? extends IKey> subKeyList;
        if (parentKey == null)
        {
            // Only root lookups take readLock. Sub-key lookups read the keys without it.
            subKeyList = openRootKeys(keyName);
        }
        else
        {
            subKeyList = getSubKeys(parentKey.getSubKeys(), keyName);
        }

        IKey k;
        // Depth-first search: the first candidate, in list order, that matches the rest of the
        // path wins.
        for (Iterator<? extends IKey> iter = subKeyList.iterator(); iter.hasNext();)
        {
            k = findFirstMatchKeyHelper((IKey) iter.next(), newKeyPath, valueName, valueFlag);
            if (k != null)
            {
                return k;
            }
        }
        return null;
    }

    public static String getStringValue(Key parentKey, String valueName, String tag)
    {
        // A missing value fails the instanceof check too, so a missing value also throws
        // InvalidValueExpt. tag only prefixes the message. The setters ignore tag.
        Value value = parentKey.getValue(valueName);
        if (!(value instanceof StringValue))
        {
            throw new SettingRuntimeException.InvalidValueExpt(tag + " Value is not of StringValue type");
        }
        return ((StringValue) value).getString();
    }

    public static void setStringValue(Key parentKey, String valueName, String value, String tag)
    {
        parentKey.updateValue(valueName, value);
    }

    public static long getLongValue(IKey parentKey, String valueName, String tag)
    {
        Value value = parentKey.getValue(valueName);
        if (!(value instanceof LongValue))
        {
            throw new SettingRuntimeException.InvalidValueExpt(tag + " Value is not of LongValue type");
        }
        return ((LongValue) value).getLong();
    }

    public static void setLongValue(Key parentKey, String valueName, long value, String tag)
    {
        parentKey.updateValue(valueName, value);
    }

    public static boolean getBooleanValue(Key parentKey, String valueName, String tag)
    {
        Value value = parentKey.getValue(valueName);
        if (!(value instanceof BooleanValue))
        {
            throw new SettingRuntimeException.InvalidValueExpt(tag + " Value is not of BooleanValue type");
        }
        return ((BooleanValue) value).getBoolean();
    }

    public static void setBooleanValue(Key parentKey, String valueName, boolean value, String tag)
    {
        parentKey.updateValue(valueName, value);
    }

    public static byte[] getBinaryValue(Key parentKey, String valueName, String tag)
    {
        Value value = parentKey.getValue(valueName);
        if (!(value instanceof BinaryValue))
        {
            throw new SettingRuntimeException.InvalidValueExpt(tag + " Value is not of BinaryValue type");
        }
        // getRaw returns a copy of the bytes.
        return ((BinaryValue) value).getRaw();
    }

    public static void setBinaryValue(Key parentKey, String valueName, byte[] value, String tag)
    {
        parentKey.updateValue(valueName, value);
    }

    public static List getMultiStringValues(Key parentKey, String valueName, String tag)
    {
        Value value = parentKey.getValue(valueName);
        if (!(value instanceof MultiStringValues))
        {
            throw new SettingRuntimeException.InvalidValueExpt(tag + " Value is not of MultiStringValues type");
        }
        // getList returns a copy of the list.
        return ((MultiStringValues) value).getList();
    }

    public static void setMultiStringValues(Key parentKey, String valueName, List<String> value, String tag)
    {
        parentKey.updateMultiStringValue(valueName, value);
    }

    public static List<Attribute> getAttributes(Key parentKey)
    {
        return parentKey.getAttributes();
    }

    public static void setAttributes(Key parentKey, List<Attribute> attributes)
    {
        // A null key is ignored. Existing attributes are removed even when attributes is null, so
        // passing null clears them.
        if (parentKey == null)
        {
            return;
        }
        parentKey.removeAllAttributes();
        if (attributes == null)
        {
            return;
        }
        for (Attribute attribute : attributes)
        {
            parentKey.addAttribute(attribute);
        }
    }

    public Value get(String sName)
    {
        if (sName == null)
        {
            throw new SettingRuntimeException.InvalidValueExpt("[Setting.get] sName is null");
        }

        // A name made only of whitespace is rejected as empty.
        if ("".equals(sName.trim()))
        {
            throw new SettingRuntimeException.InvalidValueExpt("[Setting.get] sName is empty");
        }

        this.readLock.lock();

        try
        {

            // Linear scan. With duplicate names, the first entry wins. Returns null when no entry
            // matches.
            for (int i = 0; i < this.valueNames.size(); i++)
            {

                if (StringUtil.isEqual(sName, this.valueNames.get(i)))
                {
                    return this.values.get(i);
                }
            }
            return null;
        }
        finally
        {
            this.readLock.unlock();
        }
    }

    /**
     * Add a new value object <br>
     * <br>
     *
     * @param name
     *        value name
     * @param value
     *        the new value to be added
     */
    public void add(String name, Value value)
    {
        this.writeLock.lock();

        try
        {
            // There is no duplicate check. A second entry with the same name is hidden by the
            // first in get and set.
            this.valueNames.add(name);
            this.values.add(value);
        }
        finally
        {
            this.writeLock.unlock();
        }

    }

    /**
     * Add a new value object if the value does not already exists, otherwise overwrite the old value with the new value object <br>
     * <br>
     *
     * @param name
     *        value name
     * @param value
     *        the new value to be added
     */
    public void set(String name, Value value)
    {
        this.writeLock.lock();

        try
        {
            // Only the first entry with a matching name is replaced.
            for (int i = 0; i < this.valueNames.size(); i++)
            {
                if (StringUtil.isEqual(name, this.valueNames.get(i)))
                {
                    this.values.set(i, value);
                    return;
                }
            }

            this.valueNames.add(name);
            this.values.add(value);
        }
        finally
        {
            this.writeLock.unlock();
        }

    }

    /**
     * Removes all named values.
     */
    public void clear()
    {
        this.writeLock.lock();

        try
        {
            // Root keys are left unchanged.
            this.valueNames.clear();
            this.values.clear();
        }
        finally
        {
            this.writeLock.unlock();
        }
    }

    /**
     * Get the number of keys under the root node
     *
     * @return key size
     */
    public int getKeySize()
    {
        this.readLock.lock();

        try
        {
            return this.rootKeys.size();
        }
        finally
        {
            this.readLock.unlock();
        }
    }

    /**
     * Get the list of all root-level keys.
     *
     * @return a key list with root-level keys
     */
    public ArrayList<IKey> getKeys()
    {
        this.readLock.lock();

        try
        {
            // A snapshot of the list. The IKey objects in it are shared, not copied.
            return new ArrayList<>(this.rootKeys);
        }
        finally
        {
            this.readLock.unlock();
        }
    }

    public void setKeys(ArrayList<IKey> keys)
    {
        this.writeLock.lock();

        try
        {
            // The caller's list is stored without a copy, so later changes made through it bypass
            // the lock.
            this.rootKeys = keys;
        }
        finally
        {
            this.writeLock.unlock();
        }

    }

    /**
     * Return the keys with the specified key name under the root node.
     *
     * @param keyName
     *        key name
     * @return key list
     */
    @Override
    public List<IKey> openRootKeys(String keyName)
    {
        this.readLock.lock();

        try
        {
            // The result is a new list, so it stays valid after the lock is released. The keys in
            // it are shared.
            return getSubKeys(this.rootKeys, keyName);
        }
        finally
        {
            this.readLock.unlock();
        }
    }

    /**
     * Get the keys with the given name from a key list. Stops at the first match whose key does not allow multiple.
     *
     * @param keys
     *        the key list to search
     * @param keyName
     *        the name of subKey
     * @return a key list contains all matched keys
     */
    private static List<IKey> getSubKeys(List<? extends IKey> keys, String keyName)
    {
        LinkedList<IKey> subKeyList = new LinkedList<IKey>();
        // A null list returns an empty result before the name is checked, so a bad name does not
        // throw in that case.
        if (keys == null)
        {
            return subKeyList;
        }
        if (keyName == null || "".equals(keyName.trim()))
        {
            throw new SettingRuntimeException.InvalidValueExpt("[Setting.getSubKeys] sKeyName is null.");
        }
        for (IKey subKey : keys)
        {
            if (!StringUtil.isEqual(keyName, subKey.getKeyName()))
            {
                continue;
            }
            subKeyList.add(subKey);
            // For example, for [A(multiple), A(single), A(multiple)], the result holds the first
            // two keys.
            if (!subKey.isAllowMultiple())
            {
                break;
            }
        }
        return subKeyList;
    }

    /**
     * Add a key at the end of the root node's children list.
     *
     * @param key
     */
    @Override
    public void addRootKey(Key key)
    {
        this.writeLock.lock();

        try
        {
            this.rootKeys.add(key);
        }
        finally
        {
            this.writeLock.unlock();
        }
    }

    /**
     * Remove the first key in the list which equals the given specified key <br>
     * <br>
     * This method uses the Object.equals() method to compare whether two keys are equal. <br>
     * <br>
     *
     * @param key
     *        the key to be removed from this setting, compared using equals
     */
    @Override
    public void removeRootKey(Key key)
    {
        this.writeLock.lock();

        try
        {
            // Removes only the first equal key, and does nothing if there is none.
            this.rootKeys.remove(key);
        }
        finally
        {
            this.writeLock.unlock();
        }
    }

    /**
     * Subclasses can override this to parse with a different SAX handler.
     */
    protected DefaultHandler newXMLHandler()
    {
        return new SettingParser(this);
    }

    /**
     * Parse the contents of the input stream into this Setting. <br>
     * <br>
     *
     * @param input
     *        The InputStream where the Setting contents will be read from
     *
     * @throws java.io.IOException
     */
    public void read(InputStream input) throws IOException
    {

        // A stream that is already buffered is not wrapped again. read(File) passes one in.
        if (!(input instanceof BufferedInputStream))
        {
            input = new BufferedInputStream(input, 32768);
        }

        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        try
        {
            // Apache Xerces feature URIs. An XML parser that does not recognize them throws, and
            // that error is rethrown as IOException.
            saxParserFactory.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
            // disable external entity related
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // A document containing a DOCTYPE declaration is rejected.
            saxParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser parser = saxParserFactory.newSAXParser();
            // This is an internal Xerces property, and a parser that lacks it fails here.
            parser.setProperty("http://apache.org/xml/properties/internal/error-handler", new Setting.XMLInvalidCharRefErrorHandler());
            // disable external entity related
            parser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.parse(input, newXMLHandler());
        }
        catch (Exception ex)
        {
            // Every failure, including parser setup, reaches the caller as an IOException with the
            // original as its cause.
            throw new IOException(ex.getMessage(), ex);
        }

    }

    @SneakyThrows
    public void read(File file)
    {
        // The file stream is closed in finally even if parsing throws. The buffer wrapper holds no
        // resource of its own.
        InputStream in = new FileInputStream(file);

        try
        {
            this.read(new BufferedInputStream(in, 32768));
        }
        finally
        {
            in.close();
        }
    }

    /**
     * Write the Setting into the given file. <br>
     * <br>
     *
     */
    public void write(File f)
    {
        // Writes plain XML, not gzip.
        write(f, false);
    }

    @SneakyThrows
    public void write(File f, boolean bContainerized)
    {
        OutputStream out = new FileOutputStream(f);

        try
        {
            // out always names the outermost stream, so the finally closes the whole chain.
            // Closing the GZIPOutputStream writes the gzip trailer; without it the file would be
            // incomplete.
            out = new BufferedOutputStream(out, 32768);

            if (bContainerized)
            {
                out = new GZIPOutputStream(out);
            }

            this.write(out);
        }
        finally
        {
            out.close();
        }
    }

    /**
     * Write the Setting.rootKeys to the writer in xml format, enclosed in a Setting element
     *
     */
    private void writeJDOM(Writer writer) throws IOException
    {
        // The header and the root element are written before the lock is taken. Only the root-key
        // walk runs under readLock.
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        writer.write(SystemInfo.LINE_SEPARATOR);

        writer.write("<Setting" + (retentionReset ? " retention-reset=\"Y\">" : ">"));
        writer.write(SystemInfo.LINE_SEPARATOR);

        this.readLock.lock();

        try
        {
            for (IKey key : this.rootKeys)
            {
                key.write(writer, 1);
            }
        }
        finally
        {
            this.readLock.unlock();
        }

        // No line separator follows the closing tag.
        writer.write("</Setting>");
    }


    /**
     * Xerces error handler, set as the internal error-handler property of the parser. With
     * continue-after-fatal-error on, an invalid character reference (e.g. &amp;#x1; in a value
     * written by an older version) is skipped, so the rest of the file is still read. Every other
     * warning is ignored and every other error stops the parse as before.
     */
    public static class XMLInvalidCharRefErrorHandler
    implements com.sun.org.apache.xerces.internal.xni.parser.XMLErrorHandler
    {
        /**
         * The Xerces message key of an invalid character reference.
         */
        public static final String INVALID_CHAR_REF = "InvalidCharRef";

        public void warning(String domain, String key, com.sun.org.apache.xerces.internal.xni.parser.XMLParseException exception)
        {
        }

        public void error(String domain, String key, com.sun.org.apache.xerces.internal.xni.parser.XMLParseException exception)
        {
            if (!INVALID_CHAR_REF.equals(key))
                throw exception;
        }

        public void fatalError(String domain, String key, com.sun.org.apache.xerces.internal.xni.parser.XMLParseException exception)
        {
            if (!INVALID_CHAR_REF.equals(key))
                throw exception;
        }
    }
}
