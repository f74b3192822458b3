/*
 * Holds a settings tree of root keys, loaded from XML through Setting$XMLHandler and saved as
 * UTF-8 XML text, optionally gzip-compressed, with each root key writing itself. Beside the tree
 * it keeps a separate list of named Values with pattern-matched lookup. Static helpers read or
 * change a typed value in a key and throw InvalidValueExpt when the stored value has a different
 * type. findKey walks "/"-separated name patterns down through root keys and subkeys. The File and
 * OutputStream methods pass checked exceptions out unchecked through rethrow.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Platform;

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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;

public class Setting implements IConstants, ISetting
{
	/**
	 * names and values are parallel lists: the entry at index i in names is the name of the entry
	 * at index i in values. Duplicate names are allowed, and lookups use the first match.
	 */
	private List<String> names = new ArrayList<String>(16);
	private List<Value> values = new ArrayList<Value>(16);
	/**
	 * This is package-private so the SAX handler can add root keys directly while parsing.
	 */
	Collection<Key> rootKeys = new ArrayList<Key>();

	public Setting()
	{
	}

	public Setting(File file)
	{
		read(file);
	}

	/**
	 * A stream that is not buffered is wrapped before reading. The stream is not closed here;
	 * closing it is left to the caller.
	 */
	public Setting(InputStream is) throws IOException {
		BufferedInputStream bis = null;
		if (is instanceof BufferedInputStream)
			read(is);
		else {
			bis = new BufferedInputStream(is);
			read(bis);
		}
	}

	public void parse(String uri, String localName, String qName, Attributes attributes)
	{
	}

	/**
	 * Closing the writer in finally also closes os. Any exception, checked or not, is thrown on
	 * unchanged through rethrow.
	 */
	public void write(OutputStream os)
	{
		try {
			Writer outputstreamwriter = null;
			try {
				outputstreamwriter = new OutputStreamWriter(os, "UTF-8");
				writeDocument(outputstreamwriter);
			} finally {
				if(outputstreamwriter != null) 
					outputstreamwriter.close();
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public int getID()
	{
		return 1;
	}

	/**
	 * If no key matches, this throws InvalidKeyExpt. When no root key matches the first path
	 * segment, openRootKeys throws ElementNotFoundExpt first, and that exception escapes instead.
	 */
	public Key findFirstMatchedKey(Key parent, String sSubKeyRegEx, String sValueName, long lValue)
	{
		Key matchedKey = findKey(parent, sSubKeyRegEx, sValueName, lValue);
		if (matchedKey == null)
		{
			throw new SettingRuntimeException.InvalidKeyExpt(sSubKeyRegEx);
		}
		return matchedKey;
	}
	
	/**
	 * Walks the "/"-separated key path and returns the first key whose long value
	 * named sValueName equals lValue (any key matches if sValueName is null).
	 */
	private Key findKey(Key parent, String sSubKeyRegEx, String sValueName, long lValue)
	{
		String sFunctionName = "[Setting.findKey]";

		// Example: for "A/B", each root key matching "A" is searched with "B" over its subkeys. At
		// the empty remainder the value test runs. The search is depth-first and the first key
		// that passes is returned.
		if (sSubKeyRegEx != null && !"".equals(sSubKeyRegEx))
		{
			int i = sSubKeyRegEx.indexOf("/");
			String childRegEx = (i == -1 ? sSubKeyRegEx : sSubKeyRegEx.substring(0, i));
			String theRestRegEx = (i == -1 ? "" : sSubKeyRegEx.substring(i + 1));

			Collection<Key> children = null;
			if (parent == null)
			{ // Get root keys
				children = openRootKeys(childRegEx);
			}
			else
			{ // Get sub keys
				children = parent.getSubKeys(childRegEx);
			}

			Iterator<Key> itr = children.iterator();
			Key childKey = null;
			while (itr.hasNext())
			{
				childKey = itr.next();

				Key found = findKey(childKey, theRestRegEx, sValueName, lValue);
				if (found != null)
				{
					return found;
				}
			}
		}
		else if (sValueName == null || matchesLongValue(parent, sValueName, lValue, sFunctionName))
		{
			return parent;
		}
		return null;
	}

	/**
	 * Returns true if the key holds a long value named sValueName equal to lValue. A key that
	 * lacks the value or holds another type does not match.
	 */
	private static boolean matchesLongValue(Key key, String sValueName, long lValue, String sFunctionName)
	{
		try
		{
			// A different value or a value of another type both give false. The type mismatch
			// arrives as InvalidValueExpt.
			return lValue == getLongValue(key, sValueName, sFunctionName);
		}
		catch (SettingRuntimeException.InvalidValueExpt ex)
		{
			return false;
		}
	}

	public static String getStringValue(Key key, String sValueName, String sFunctionName)
	{
		// A null from getValue also fails the instanceof test, so it is reported the same way as a
		// wrong type.
		Value value = key.getValue(sValueName);
		if (!(value instanceof StringValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of StringValue type");
		}
		return ((StringValue) value).getString();
	}

	public static void setStringValue(Key key, String sValueName, String sValue, String sFunctionName)
	{
		Value value = key.getValue(sValueName);
		if (!(value instanceof StringValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of StringValue type");
		}
		((StringValue) value).setString(sValue);
	}

	public static long getLongValue(Key key, String sValueName, String sFunctionName)
	{
		Value value = key.getValue(sValueName);
		if (!(value instanceof LongValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of LongValue type");
		}
		return ((LongValue) value).getLong();
	}

	public static void setLongValue(Key key, String sValueName, long lValue, String sFunctionName)
	{
		Value value = key.getValue(sValueName);
		if (!(value instanceof LongValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of LongValue type");
		}
		((LongValue) value).setLong(lValue);
	}

	public static boolean getBooleanValue(Key key, String sValueName, String sFunctionName)
	{
		Value value = key.getValue(sValueName);
		if (!(value instanceof BooleanValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of BooleanValue type");
		}
		return ((BooleanValue) value).getBoolean();
	}

	public static void setBooleanValue(Key key, String sValueName, boolean bValue, String sFunctionName)
	{
		Value value = key.getValue(sValueName);
		if (!(value instanceof BooleanValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of BooleanValue type");
		}
		((BooleanValue) value).setBoolean(bValue);
	}

	public static byte[] getBinaryValue(Key key, String sValueName, String sFunctionName)
	{
		Value value = key.getValue(sValueName);
		if (!(value instanceof BinaryValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of BinaryValue type");
		}
		return ((BinaryValue) value).getRaw();
	}

	public static void setBinaryValue(Key key, String sValueName, byte[] aryBytes, String sFunctionName)
	{
		Value value = key.getValue(sValueName);
		if (!(value instanceof BinaryValue))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of BinaryValue type");
		}
		((BinaryValue) value).setRaw(aryBytes);
	}

	public static java.util.List getMultiStringValues(Key key, String sSubKeyName, String sFunctionName)
	{
		Value value = key.getValue(sSubKeyName);
		if (!(value instanceof MultiStringValues))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of MultiStringValues type");
		}
		// The live list is returned, so changes made to it alter the stored value.
		return ((MultiStringValues) value).getList();
	}

	public static void setMultiStringValues(Key key, String sSubKeyName, ArrayList<String> aList, String sFunctionName)
	{
		Value value = key.getValue(sSubKeyName);
		if (!(value instanceof MultiStringValues))
		{
			throw new SettingRuntimeException.InvalidValueExpt(sFunctionName + " Value is not of MultiStringValues type");
		}
		((MultiStringValues) value).setList(aList);
	}

	/**
	 * This returns a new list of the key's attributes. The Attribute objects themselves are shared
	 * with the key.
	 */
	public static Collection<Attribute> getAttributes(Key key)
	{
		ArrayList<Attribute> c = new ArrayList<Attribute>();
		for(Attribute attr : key.getAttributes())
		{
			c.add(attr);
		}
		return c;
	}

	/**
	 * A null key is ignored. A null collection leaves the key with no attributes, because they are
	 * all removed first.
	 */
	public static void setAttributes(Key key, Collection<Attribute> attributes)
	{
		if(key == null)
			return;
		key.removeAllAttributes();
		if(attributes == null)
			return;
		for(Attribute attr : attributes)
		{
			key.addAttribute(attr);
		}
	}

	public Value get(String name)
	{
		// The search is linear. The name passed in is given to StringUtil.matches in the first
		// position, the same position openRootKeys uses for its pattern.
		for (int i = 0; i < names.size(); i++)
		{
			if (StringUtil.matches(name, names.get(i)))
			{
				return values.get(i);
			}
		}
		throw new SettingRuntimeException.ElementNotFoundExpt("Setting.get", "", name);
	}

	public void add(String name, Value value)
	{
		names.add(name);
		values.add(value);
	}

	public void set(String name, Value value)
	{
		// The first entry that matches is replaced. If none matches, the pair is appended through
		// add.
		for (int i = 0; i < names.size(); i++)
		{
			if (StringUtil.matches(name, names.get(i)))
			{
				values.set(i, value);
				return;
			}
		}
		add(name, value);
	}
	
	public void clear()
	{
		names.clear();
		values.clear();
	}
	
	public Collection<Key> getKeys()
	{
		return rootKeys;
	}
	
	public void setKeys(Collection<Key> keys)
	{
		// The given collection is kept as is, so keys added later, including by read, go into the
		// caller's collection.
		rootKeys = keys;
	}

	public Collection<Key> openRootKeys(String sRegEx)
	{
		// The result is always a new list. An empty result is never returned; ElementNotFoundExpt
		// is thrown instead.
		ArrayList list = new ArrayList();
		Iterator<Key> itr = rootKeys.iterator();
		Key key = null;
		while (itr.hasNext())
		{
			key = itr.next();
			if (StringUtil.matches(sRegEx, key.getKeyName()))
			{
				list.add(key);
			}
		}
		if (list.size() > 0)
		{
			return list;
		}
		throw new SettingRuntimeException.ElementNotFoundExpt("[Setting.openRootKeys]", "", sRegEx);
	}

	public void addRootKey(Key key)
	{
		rootKeys.add(key);
	}

	public void removeRootKey(Key key)
	{
		rootKeys.remove(key);
	}

	protected Setting$XMLHandler createHandler()
	{
		return new Setting$XMLHandler(this);
	}

	public void read(InputStream is) throws IOException
	{
		SAXParserFactory saxfactory = SAXParserFactory.newInstance();

		// External entities are turned off. Every parser or handler failure, including a
		// SAXException from the handler, becomes an IOException that keeps the original as its
		// cause.
		try {
			// Settings files do not rely on external entities
			saxfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxparser = saxfactory.newSAXParser();
			
			// Each read uses a new handler that appends to rootKeys without clearing it, so
			// reading twice adds both sets of keys.
			saxparser.parse(is, createHandler());
			return;
			
		} catch (Exception ex){
			throw new IOException(ex.getMessage(), ex);
		}
	}

	public void read(File file)
	{
		try {
			InputStream inputstream = null;
			try {
				inputstream = new FileInputStream(file);
				inputstream = new BufferedInputStream(inputstream);
				read(inputstream);
			} finally {
				if(inputstream != null) {
					inputstream.close();
				}	
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public void write(File file)
	{
		write(file, false);
	}

	public void write(File file, boolean flag)
	{
		try {
			OutputStream outputstream = null;
			try {
				outputstream = new FileOutputStream(file);
				outputstream = new BufferedOutputStream(outputstream);
				// With the flag set, output is gzip-compressed. The compressed data is finished
				// when the stream chain is closed.
				if (flag) {
					outputstream = new GZIPOutputStream(outputstream);
				}
				write(outputstream);
			} finally {
				if(outputstream != null) 
					outputstream.close();
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private void writeDocument(Writer writer) throws IOException
	{
		// Root keys are written at depth 1 inside the Setting element. No line separator follows
		// the closing tag.
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.write(Platform.LINE_SEPARATOR);
		writer.write("<Setting>");
		writer.write(Platform.LINE_SEPARATOR);

		Iterator itr = rootKeys.iterator();
		Key key = null;
		while (itr.hasNext())
		{
			key = (Key) itr.next();
			key.write(writer, 1);
		}
		writer.write("</Setting>");
	}
	
	/**
	 * At each call site T is inferred as RuntimeException, so a checked throwable passes the
	 * compiler and is thrown unchanged at run time. The return type only lets callers write "throw
	 * rethrow(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
