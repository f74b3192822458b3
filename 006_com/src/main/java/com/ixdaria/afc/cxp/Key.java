package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Platform;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Element;
import org.xml.sax.Attributes;

public class Key
implements IConstants, IKey, IXMLable
{
	private String keyName;

	private String templateName = null;

	private Comment templateComment = null;

	private boolean visible = true;

	private ArrayList<Key> subKeys;

	private ArrayList<Value> values;

	private ArrayList<Attribute> attributes;

	private String							content							= "";

	private boolean							inheritParentAttribs	= false;

	private boolean							allowMultiple					= false;

	/**
	 * -1 until setPriority is called; this class never reads it.
	 */
	private int									priority							= -1;

	private boolean							readOnly							= false;

	protected void preWrite()
	{
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
	}

	public Key()
	{
		this("com.ixdaria.afc.cxp.Key");
	}

	public Key(String keyName)
	{
		this(keyName, false, false);
	}

	protected Key(String keyName, boolean inheritParentAttribs, boolean allowMultiple)
	{
		this(keyName, inheritParentAttribs, allowMultiple, false);
	}

	protected Key(String keyName, boolean inheritParentAttribs, boolean allowMultiple, boolean readOnly)
	{
		// The name must not be null, because sub-key lookup and compareTo rely on it.
		if (keyName == null)
		{
			throw new SettingRuntimeException.InvalidValueExpt("[Key.<init>] sKeyName cannot be null.");
		}
		this.keyName = keyName;

		// These lists are always created here, so the size getters need no null check. getSubKeys,
		// getValues and getAttributes return the live lists, not copies.
		this.subKeys = new ArrayList<Key>(8);
		this.values = new ArrayList<Value>(16);
		this.attributes = new ArrayList<Attribute>(0);

		this.inheritParentAttribs = inheritParentAttribs;
		this.allowMultiple = allowMultiple;
		this.readOnly = readOnly;
	}

	/**
	 * Needs a public no-argument constructor on the named class. A class that is not a Key throws
	 * SettingException after it has been instantiated.
	 */
	public static Key getInstance(String className)
		throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		Object instance = Class.forName(className).newInstance();
		if (instance instanceof Key)
			return (Key)instance;

		String method = "[Key.getInstance] ";
		throw new SettingException(method + "'" + className + "' is not of type Key");
	}

	public void parse(String namespaceURI, String localName, String qName, Attributes attrs)
	{
		// Flags are "Y" only when exactly "Y"; any other or missing attribute gives false. A
		// missing content attribute sets content to null, and the writers then skip it.
		setContent(attrs.getValue("content"));
		inheritParentAttribs = "Y".equals(attrs.getValue("inheritParentAttribute"));
		allowMultiple = "Y".equals(attrs.getValue("allowMultiple"));
		readOnly = "Y".equals(attrs.getValue("readOnly"));
	}

	@Override
	public synchronized void write(Element element)
	{
		// Unlike the text writer, preWrite runs here even in template mode and visibility is not
		// checked.
		preWrite();

		Element key = new Element("Key");
		if (!isWritingToTemplate())
		{
			String className = this.getClass().getName();
			// A plain Key has no class of its own to record, so its key name stands in the name
			// attribute; subclasses store their class name, which getInstance can reload.
			if (Key.class.getName().equals(className))
				className = keyName; // retain the name of the pre-defined key
			if (className != null)
				key.setAttribute(new org.jdom.Attribute("name", className));
			if (content != null)
				key.setAttribute(new org.jdom.Attribute("content", content));
			if (inheritParentAttribs)
				key.setAttribute(new org.jdom.Attribute("inheritParentAttribute", "Y"));
			if (allowMultiple)
				key.setAttribute(new org.jdom.Attribute("allowMultiple", "Y"));
			if (readOnly)
				key.setAttribute(new org.jdom.Attribute("readOnly", "Y"));
		}
		else
		{
			key.setAttribute(new org.jdom.Attribute("name", templateName));
		}

		for (Attribute attribute : attributes)
			attribute.write(key);
		for (Value value : values)
			value.write(key);
		for (Key subKey : subKeys)
			subKey.write(key);

		// The template comment is added to the parent before the key, so it precedes the key
		// element in the output.
		if (isWritingToTemplate() && templateComment != null)
		{
			templateComment.write(element);
		}
		element.addContent(key);
	}

	public synchronized void write(Writer writer, int indents)
		throws IOException
	{
		// An invisible key, together with its whole subtree, is left out of text output. The
		// Element form below ignores visibility.
		if (!visible)
		{
			return;
		}

		// preWrite runs only for normal output; template output writes the template name instead
		// of the key's own state.
		if (!isWritingToTemplate())
		{
			preWrite();
		}

		if (isWritingToTemplate() && templateComment != null)
		{
			templateComment.write2(writer, indents);
		}

		for (int i = 0; i < indents; i++)
		{
			writer.write("\t");
		}
		writer.write("<Key");
		if (!isWritingToTemplate())
		{
			String className = this.getClass().getName();
			if (Key.class.getName().equals(className))
				className = keyName; // retain the name of the pre-defined key

			if (className != null)
			{
				className = StringUtil.escapeXml(className);
				writer.write(" name=\"" + className + "\"");
			}
			if (content != null)
			{
				String sContent = StringUtil.escapeXml(content);
				writer.write(" content=\"" + sContent + "\"");
			}
			if (inheritParentAttribs)
			{
				writer.write(" inheritParentAttribute=\"Y\"");
			}
			if (allowMultiple)
			{
				writer.write(" allowMultiple=\"Y\"");
			}
			if (readOnly)
			{
				writer.write(" readOnly=\"Y\"");
			}
		}
		else
		{
			String sTemplateName = StringUtil.escapeXml(templateName);
			writer.write(" name=\"" + sTemplateName + "\"");
		}

		writer.write(">");
		writer.write(Platform.LINE_SEPARATOR);

		// Children are written one tab deeper, in a fixed order: attributes, values, then
		// sub-keys. The closing tag is written back at the original depth.
		indents++;
		for (Attribute attrib : attributes)
		{
			attrib.writeAttributes(writer, indents);
		}
		for (Value value : values)
		{
			value.write(writer, indents);
		}
		for (Key subKey : subKeys)
		{
			subKey.write(writer, indents);
		}
		indents--;

		for (int i = 0; i < indents; i++)
		{
			writer.write("\t");
		}
		writer.write("</Key>");
		writer.write(Platform.LINE_SEPARATOR);
	}

	@Override
	public int compareTo(Object o)
	{
		// A non-Key argument sorts after this key, since the result is -1 in either direction.
		try
		{
			Key key = (Key)o;
			return keyName.compareTo(key.keyName);
		}
		catch (ClassCastException e)
		{
			return -1;
		}
	}

	public String getKeyName()
	{
		return keyName;
	}

	public boolean isInheritParentAttribs()
	{
		return inheritParentAttribs;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String sContent)
	{
		content = sContent;
	}

	public boolean isAllowMultiple()
	{
		return allowMultiple;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public void addSubKey(Key subKey)
	{
		this.addSubKey(-1, subKey);
	}

	/**
	 * Rejects a sub-key equal to an existing same-named one by ID or identity. When one with the
	 * same name already exists, the new key must also allow multiples. An index of -1 appends; any
	 * other index must be within 0..size or ArrayList throws.
	 */
	public synchronized void addSubKey(int index, Key subKey)
	{
		if (subKeys == null || subKey == null)
			return;

		// sub key existence validation against existing sub keys
		ArrayList subKeysWithTheSameName = null;
		try
		{
			// getSubKeys throws when no sub-key has this name; that case simply means no duplicate
			// exists.
			subKeysWithTheSameName = this.getSubKeys(subKey.getKeyName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt ex)
		{}
		if (subKeysWithTheSameName != null)
		{
			if (Key.indexOfKey(subKeysWithTheSameName, subKey) != -1)
			{
				throw new RuntimeException("Key already exists: " + subKey.toString());
			}
			else if (!subKey.isAllowMultiple())
			{
				throw new RuntimeException("Adding multiple " + subKey.getKeyName() + " key is not allowed.");
			}
		}

		if (index != -1)
			subKeys.add(index, subKey);
		else
			subKeys.add(subKey);
	}

	public ArrayList<Key> getSubKeys()
	{
		return subKeys;
	}

	/**
	 * Never returns an empty list: a null, blank or unmatched name throws ElementNotFoundExpt
	 * instead.
	 */
	public synchronized ArrayList<Key> getSubKeys(String sSubKeyName)
	{
		if (sSubKeyName == null)
		{
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, "null");
		}
		if ("".equals(sSubKeyName.trim()))
		{
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, sSubKeyName);
		}

		ArrayList list = new ArrayList();
		if (subKeys != null && subKeys.size() > 0)
		{
			for (Iterator i = subKeys.iterator(); i.hasNext();)
			{
				Key key = (Key)i.next();
				if (sSubKeyName.equals(key.getKeyName()))
					list.add(key);
			}
		}

		if (list.size() == 0) // subkey not found
		{
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeys]", keyName, sSubKeyName);
		}

		return list;
	}

	public synchronized Key getSubKeyByID(String sKeyID)
	{
		if (sKeyID == null)
		{
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeyByID]", keyName, "null");
		}
		if ("".equals(sKeyID.trim()))
		{
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeyByID]", keyName, sKeyID);
		}

		int index = Key.indexOfKey(subKeys, sKeyID);

		if (index != -1)
		{
			return subKeys.get(index);
		}

		throw new SettingRuntimeException.ElementNotFoundExpt("[Key.getSubKeyByID]", keyName, sKeyID);
	}

	public synchronized void setSubKey(Key key)
	{
		if (key == null)
			return;

		int index = -1;
		// Keys that allow multiples replace the entry matching by ID or identity. Other keys
		// replace the first sub-key with the same name. With no match, the key is appended.
		if (key.isAllowMultiple())
			index = Key.indexOfKey(subKeys, key);
		else
		{
			try
			{
				index = subKeys.indexOf(getSubKeys(key.getKeyName()).get(0));
			}
			catch (SettingRuntimeException.ElementNotFoundExpt ex)
			{}
		}

		if (index != -1)
			subKeys.set(index, key);
		else
			subKeys.add(key);
	}

	public synchronized void setSubKeys(ArrayList<? extends Key> list)
	{
		if (list == null || list.isEmpty())
			return;

		for (Key subKey : list)
			setSubKey(subKey);
	}

	/**
	 * Throws ElementNotFoundExpt when no sub-key has this name, so callers cannot tell "removed
	 * nothing" from success. The returned list is the removed keys.
	 */
	public synchronized ArrayList<Key> removeSubKeys(String subKeyName)
	{
		if (subKeyName == null)
		{
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.removeSubKeys]", keyName, "null");
		}
		if ("".equals(subKeyName.trim()))
		{
			throw new SettingRuntimeException.ElementNotFoundExpt("[Key.removeSubKeys]", keyName, subKeyName);
		}

		ArrayList<Key> subKeys = getSubKeys(subKeyName);
		for (Key subKey : subKeys)
		{
			removeSubKey(subKey);
		}
		return subKeys;
	}

	public synchronized void removeSubKey(Key subKey)
	{
		if (subKey == null)
		{
			return;
		}
		// Removal uses equals; since Key does not override it here, this is removal by identity. A
		// key not present throws.
		if (subKeys.remove(subKey))
			return;

		throw new SettingRuntimeException.ElementNotFoundExpt("[Key.removeSubKey]", keyName, subKey.getKeyName());
	}

	public synchronized void removeSubKeyByID(String sKeyID)
	{
		if (sKeyID == null)
		{
			return;
		}
		removeSubKey(getSubKeyByID(sKeyID));
	}

	public int getSubKeySize()
	{
		return subKeys.size();
	}

	public synchronized void removeAllSubKeys()
	{
		subKeys.clear();
	}

	/**
	 * Value names are unique within a key; a second value with an existing name throws
	 * RuntimeException. A null value is ignored.
	 */
	public synchronized void addValue(Value value)
	{
		if (value == null)
		{
			return;
		}

		Value existingValue = getValue(value.getName());
		if (existingValue != null)
		{
			throw new RuntimeException("Value already exists: " + value.getName());
		}

		values.add(value);
	}

	public synchronized Value removeValue(String name)
	{
		if (name == null)
			return null;

		Value value = getValue(name);
		if (value != null)
		{
			removeValue(value);
		}

		return value;
	}

	public synchronized void removeValue(Value value)
	{
		if (value != null)
			values.remove(value);
	}

	public synchronized Value getValue(String name)
	{
		if (name == null)
			return null;

		for (Value value : values)
		{
			if (name.equals(value.getName()))
			{
				return value;
			}
		}

		return null;
	}

	public ArrayList<Value> getValues()
	{
		return values;
	}

	public int getValueSize()
	{
		return values.size();
	}

	public synchronized void removeAllValues()
	{
		values.clear();
	}

	public synchronized void addAttribute(Attribute attribute)
	{
		attributes.add(attribute);
	}

	public ArrayList<Attribute> getAttributes()
	{
		return attributes;
	}

	public synchronized void removeAttribute(Attribute attribute)
	{
		attributes.remove(attribute);
	}

	public int getAttributeSize()
	{
		return attributes.size();
	}

	public synchronized void removeAllAttributes()
	{
		attributes.clear();
	}

	public void close()
	{ }

	public synchronized void clear()
	{
		removeAllSubKeys();
		removeAllValues();
		removeAllAttributes();
	}

	public void validate()
		throws SettingException
	{
	}

	public synchronized ArrayList<Value> getNestedValues()
	{
		ArrayList<Value> nestedValues = new ArrayList();
		for (Value value : values)
		{
			// Nested values are recognised only by this marker appearing anywhere in the value
			// name.
			if (value.getName().indexOf("opt-nested-member-id-value") != -1)
			{
				nestedValues.add(value);
			}
		}

		return nestedValues;
	}

	public synchronized ArrayList<Key> getNestedKeys(ArrayList<Key> selectedKeys)
	{
		if ((selectedKeys == null) || (selectedKeys.isEmpty()))
			return new ArrayList();

		ArrayList nesteds = new ArrayList();

		getNestedKeys(nesteds, new HashSet(), selectedKeys);

		return nesteds;
	}

	/**
	 * Walks nested-value references from this key into selectedKeys, depth first. A candidate
	 * matches only when its name equals this key's "rsv-member-key" string and its value named by
	 * "rsv-member-id-field" equals the nested value's string. Matches with no nested values of
	 * their own are collected; others are expanded recursively.
	 */
	private synchronized void getNestedKeys(ArrayList<Key> nesteds, Set<Key> referedLooped, ArrayList<Key> selectedKeys)
	{
		// Iterates over a copy of the nested values, so changes to this key's value list during
		// recursion do not disturb the loop. Every nested value is cast to StringValue, so a
		// non-string value whose name contains the marker throws ClassCastException.
		for (Value value : new ArrayList<Value>(getNestedValues()))
		{
			StringValue nestedValue = (StringValue)value;
			for (Key key : selectedKeys)
			{
				Value rsv_member_key = getValue("rsv-member-key");
				if ((rsv_member_key == null) || (!(rsv_member_key instanceof StringValue)))
				{
					continue;
				}

				StringValue rsv_member_key_string = (StringValue)rsv_member_key;
				if (!key.getKeyName().equals(rsv_member_key_string.getString()))
					continue;

				Value rsv_member_id_field = getValue("rsv-member-id-field");
				if ((rsv_member_id_field == null) || (!(rsv_member_id_field instanceof StringValue)))
				{
					continue;
				}
				StringValue rsv_member_id_field_string = (StringValue)rsv_member_id_field;
				Value rsv_member_id = key.getValue(rsv_member_id_field_string.getString());
				if ((rsv_member_id == null) || (!(rsv_member_id instanceof StringValue)))
				{
					continue;
				}
				StringValue rsv_member_id_string = (StringValue)rsv_member_id;
				if (!rsv_member_id_string.getString().equals(nestedValue.getString()))
					continue;

				if ((key.getNestedValues() == null) || (key.getNestedValues().size() <= 0))
				{
					nesteds.add(key);
				}
				else
				{
					// guard against reference loops between nested keys
					if (referedLooped.contains(key))
						continue;
					referedLooped.add(key);
					key.getNestedKeys(nesteds, referedLooped, selectedKeys);
				}
			}
		}
	}

	/**
	 * Update the value with the given name use the give String.
	 * 
	 * @param keyValueName
	 * @param value
	 */
	public void updateValue(String keyValueName, String value)
	{
		// A value of another type under the same name is replaced by a new value of the requested
		// type, so the type follows the latest update. The replacement is appended at the end of
		// the value list.
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new StringValue(keyValueName, value));
			return;
		}

		if (!(currentValue instanceof StringValue))
		{
			removeValue(currentValue);
			addValue(new StringValue(keyValueName, value));
			return;
		}

		((StringValue)currentValue).setString(value);
	}

	/**
	 * Update the long value with the given name.
	 * If the Value is not found or the type does not match, replace with the given new LongValue.
	 * 
	 * @param keyValueName
	 * @param longValue
	 */
	public void updateValue(String keyValueName, long longValue)
	{
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new LongValue(keyValueName, longValue));
			return;
		}

		if (!(currentValue instanceof LongValue))
		{
			removeValue(currentValue);
			addValue(new LongValue(keyValueName, longValue));
			return;
		}

		((LongValue)currentValue).setLong(longValue);
	}

	/**
	 * Update the boolean value with the given name.
	 * If the Value is not found or the type does not match, replace with the given new BooleanValue.
	 * 
	 * @param keyValueName
	 * @param boolValue
	 */
	public void updateValue(String keyValueName, boolean boolValue)
	{
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new BooleanValue(keyValueName, boolValue));
			return;
		}

		if (!(currentValue instanceof BooleanValue))
		{
			removeValue(currentValue);
			addValue(new BooleanValue(keyValueName, boolValue));
			return;
		}

		((BooleanValue)currentValue).setBoolean(boolValue);
	}

	/**
	 * Update the binary value with the given name.
	 * If the Value is not found or the type does not match, replace with the given new BinaryValue.
	 * 
	 * @param keyValueName
	 * @param binaryValue
	 */
	public void updateValue(String keyValueName, byte[] binaryValue)
	{
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new BinaryValue(keyValueName, binaryValue));
			return;
		}

		if (!(currentValue instanceof BinaryValue))
		{
			removeValue(currentValue);
			addValue(new BinaryValue(keyValueName, binaryValue));
			return;
		}

		((BinaryValue)currentValue).setRaw(binaryValue);
	}

	/**
	 * Update the double value with the given name.
	 * If the Value is not found or the type does not match, replace with the given new DoubleValue.
	 * 
	 * @param keyValueName
	 * @param doubleValue
	 */
	public void updateValue(String keyValueName, double doubleValue)
	{
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new DoubleValue(keyValueName, doubleValue));
			return;
		}

		if (!(currentValue instanceof DoubleValue))
		{
			removeValue(currentValue);
			addValue(new DoubleValue(keyValueName, doubleValue));
			return;
		}

		((DoubleValue)currentValue).setDouble(doubleValue);
	}

	/**
	 * Update the integer value with the given name.
	 * If the Value is not found or the type does not match, replace with the given new IntegerValue.
	 * 
	 * @param keyValueName
	 * @param integerValue
	 */
	public void updateValue(String keyValueName, int integerValue)
	{
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new IntegerValue(keyValueName, integerValue));
			return;
		}

		if (!(currentValue instanceof IntegerValue))
		{
			removeValue(currentValue);
			addValue(new IntegerValue(keyValueName, integerValue));
			return;
		}

		((IntegerValue)currentValue).setInteger(integerValue);
	}

	public void updateExpandStringValue(String keyValueName, String expandValue)
	{
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new ExpandStringValue(keyValueName, expandValue));
			return;
		}

		if (!(currentValue instanceof ExpandStringValue))
		{
			removeValue(currentValue);
			addValue(new ExpandStringValue(keyValueName, expandValue));
			return;
		}

		((ExpandStringValue)currentValue).setString(expandValue);
	}

	public void updateMultiStringValue(String keyValueName, ArrayList<String> arrayListValue)
	{
		Value currentValue = getValue(keyValueName);
		if (currentValue == null)
		{
			addValue(new MultiStringValues(keyValueName, arrayListValue));
			return;
		}

		if (!(currentValue instanceof MultiStringValues))
		{
			removeValue(currentValue);
			addValue(new MultiStringValues(keyValueName, arrayListValue));
			return;
		}

		((MultiStringValues)currentValue).setList(arrayListValue);
	}

	public String getStringValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			return null;
		}

		if (!(value instanceof StringValue))
		{
			String method = "[Key.getStringValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name + "' is not of type StringValue");
		}

		return ((StringValue)value).getString();
	}

	/**
	 * get the long value with the given name.
	 *
	 * @param name
	 * @returns the value if found or 0L.
	 */
	public long getLongValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		return getLongValue(name, 0L);
	}

	/**
	 * get the long value with the given name.
	 * 
	 * @param name
	 * @param defaultValue
	 * @returns the value if found or defaultValue.
	 */
	public long getLongValue(String name, long defaultValue)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			return defaultValue;
		}

		if (!(value instanceof LongValue))
		{
			String method = "[Key.getLongValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name + "' is not of type LongValue");
		}

		return ((LongValue)value).getLong();
	}

	public byte[] getBinaryValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			return null;
		}

		if (!(value instanceof BinaryValue))
		{
			String method = "[Key.getBinaryValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name + "' is not of type BinaryValue");
		}

		return ((BinaryValue)value).getRaw();
	}

	/**
	 * get the boolean value with the given name, or false if not found.
	 */
	public boolean getBooleanValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		return getBooleanValue(name, false);
	}

	/**
	 * get the boolean value with the given name.
	 * 
	 * @param name is the name of the value.
	 * @param defaultValue
	 * @returns the boolean value if found or defaultValue.
	 * @throws SettingException.InvalidValueTypeExpt
	 */
	public boolean getBooleanValue(String name, boolean defaultValue)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			return defaultValue;
		}

		if (!(value instanceof BooleanValue))
		{
			String method = "[Key.getBooleanValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name + "' is not of type BooleanValue");
		}

		return ((BooleanValue)value).getBoolean();
	}

	public List getMultiStringValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			return null;
		}

		if (!(value instanceof MultiStringValues))
		{
			String method = "[Key.getMultiStringValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name
				+ "' is not of type MultiStringValue");
		}

		return ((MultiStringValues)value).getList();
	}

	public String getExpandStringValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			return null;
		}

		if (!(value instanceof ExpandStringValue))
		{
			String method = "[Key.getExpandStringValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name
				+ "' is not of type ExpandStringValue");
		}

		return ((ExpandStringValue)value).getExpandString();
	}

	public double getDoubleValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			// A missing double reads as -1, not 0.
			return -1;
		}

		if (!(value instanceof DoubleValue))
		{
			String method = "[Key.getDoubleValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name + "' is not of type DoubleValue");
		}

		return ((DoubleValue)value).getDouble();
	}

	/**
	 * get the integer value with the given name.
	 * 
	 * @param name
	 * @returns the value if found or -1.
	 * @throws SettingException.InvalidValueTypeExpt
	 */
	public int getIntegerValue(String name)
		throws SettingException$InvalidValueTypeExpt
	{
		// A missing integer reads as -1, unlike getLongValue, which gives 0.
		return getIntegerValue(name, -1);
	}

	/**
	 * get the integer value with the given name.
	 * 
	 * @param name
	 * @param defaultValue
	 * @returns the value if found or defaultValue.
	 * @throws SettingException.InvalidValueTypeExpt
	 */
	public int getIntegerValue(String name, int defaultValue)
		throws SettingException$InvalidValueTypeExpt
	{
		Value value = getValue(name);
		if (value == null)
		{
			return defaultValue;
		}

		if (!(value instanceof IntegerValue))
		{
			String method = "[Key.getIntegerValue] ";
			throw new SettingException$InvalidValueTypeExpt(method + "Value '" + name
				+ "' is not of type IntegerValue");
		}

		return ((IntegerValue)value).getInteger();
	}

	public static String toString(Object o)
	{
		if (o == null)
		{
			return "null";
		}

		return o.toString();
	}

	@Override
	public Key clone()
	{
		// The plain Key created here takes this key's name. A subclass must pass its own instance
		// to keep its type.
		return clone(new Key(this.keyName));
	}

	/**
	 * If the given targetKey is not null, then clone the content of this Key into it.
	 * 
	 * @param targetKey  is the Key to copy the content into.
	 * @return the filled targetKey.
	 */
	public synchronized Key clone(Key targetKey)
	{
		if (targetKey == null)
		{
			return this.clone();
		}

		// Object identity check: cloning a key into itself returns it unchanged rather than
		// copying its lists onto themselves.
		if (super.equals(targetKey))
		{
			return targetKey;
		}

		// Sub-keys are deep-cloned and replace the target's list. Values are cloned against the
		// target's existing list and attributes are merged into it. keyName stays as the target
		// was constructed.
		targetKey.templateName = this.templateName;
		targetKey.templateComment = Comment.copy(templateComment);
		targetKey.visible = this.visible;
		targetKey.subKeys = this.cloneList(this.subKeys);
		targetKey.values = Value.cloneList(this.values, targetKey.values);
		targetKey.attributes = Attribute.merge(this.attributes, targetKey.attributes);
		targetKey.content = this.content;
		targetKey.priority = this.priority;
		targetKey.readOnly = this.readOnly;
		targetKey.inheritParentAttribs = this.inheritParentAttribs;
		targetKey.allowMultiple = this.allowMultiple;

		return targetKey;
	}

	private synchronized ArrayList<Key> cloneList(ArrayList<Key> keyList)
	{
		if (keyList == null)
			return null;

		ArrayList<Key> clonelist = new ArrayList(keyList.size());

		for (Key key : keyList)
		{
			if (key == null)
				continue;

			clonelist.add(key.clone());
		}

		return clonelist;
	}

	/**
	 * Returns the string "id" value if present. Otherwise a key that allows multiples throws
	 * RuntimeException, because such keys need an ID to be told apart. A single key, or one whose
	 * "id" is not a StringValue, yields "".
	 */
	public String getID()
	{
		// only allow identifier to be used for those subkeys who needs them; otherwise, just return an empty string.
		try
		{
			String LABEL_VALUE_ID = null;
			if ((LABEL_VALUE_ID = getStringValue("id")) != null)
				return LABEL_VALUE_ID;

			if (this.isAllowMultiple())
				throw new RuntimeException("Invalid id in " + this.getKeyName());
			else
				return ""; // no identifier
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			// id's value is not of type StringValue
			return "";
		}
	}

	public static boolean isEqual(Key keyA, Key keyB)
	{
		if (keyA == null)
		{
			if (keyB == null)
				return true;
			else
				return false;
		}
		else
		{
			// keyA != null
			if (keyB == null)
				return false; // keyA != keyB;
		}

		// both keyA & keyB are not null
		if (!StringUtil.isEqual(keyA.getKeyName(), keyB.getKeyName()))
		{
			return false;
		}

		// Now, the key names are equal; focus on the IDs
		try
		{
			String sKeyA_ID = keyA.getID();
			String sKeyB_ID = keyB.getID();
			// A non-empty ID on either side decides equality by ID alone. Two keys that both lack
			// an ID are equal only if they are the same instance.
			if (sKeyA_ID != null && !"".equals(sKeyA_ID) || sKeyB_ID != null && !"".equals(sKeyB_ID))
				return StringUtil.isEqual(sKeyA_ID, sKeyB_ID);
			else
				return keyA.equals(keyB); // NOTE: this just checks whether both keyA and keyB refer to the same object
		}
		catch (Exception ex)
		{
			// If an ID lookup throws, for example a multiple-allowed key with no string "id", this
			// falls back to identity comparison.
			return keyA.equals(keyB);
		}
	}

	/**
	 * Search the Key with the given ID.
	 * 
	 * @param keys is where to search the Key.
	 * @param id is the ID to search with.
	 * @return the index of the found key or -1.
	 */
	public static int indexOfKey(ArrayList<? extends Key> keys, String id)
	{
		if (keys == null || keys.isEmpty())
		{
			return -1;
		}

		if (id == null)
		{
			return -1;
		}

		// A key whose getID throws gets a null ID here, so it never matches the non-null id.
		for (int i = 0; i < keys.size(); i++)
		{
			String keyID = null;
			try
			{
				Key key = keys.get(i);
				keyID = key.getID();
			}
			catch (Exception e)
			{
				// do nothing
			}

			if (id.equals(keyID))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Matches on both name and ID. Null entries and keys whose getID throws are skipped rather
	 * than matched.
	 */
	protected static int indexOfKey(ArrayList<? extends Key> keys, String sKeyName, String sKeyID)
	{
		if (keys == null || keys.isEmpty())
		{
			return -1;
		}

		if (sKeyName == null)
		{
			return -1;
		}

		for (int i = 0; i < keys.size(); i++)
		{
			String keyID = null;
			Key key = keys.get(i);
			if (key == null)
				continue;
			try
			{
				keyID = key.getID();
			}
			catch (Exception e)
			{
				continue;
			}

			if (StringUtil.isEqual(key.getKeyName(), sKeyName) && StringUtil.isEqual(keyID, sKeyID))
			{
				return i;
			}
		}

		return -1;
	}

	public static int indexOfKey(ArrayList<? extends Key> keys, Key aKey)
	{
		if (keys == null || keys.isEmpty())
		{
			return -1;
		}
		if (aKey == null)
		{
			return -1;
		}

		for (int i = 0; i < keys.size(); i++)
		{
			if (isEqual(aKey, keys.get(i)))
				return i;
		}

		return -1;
	}

	/**
	 * Test whether the key match the criteria.
	 * This method is not supported by default, Key subclass need to extend the IMatch interface to support.
	 * 
	 * @param criterias are the search conditions. null or empty criterias always return true.
	 * @return true if the key is IMatch and match all of the criteria.
	 */
	public boolean isMatch(IMatch.Criteria... criterias)
	{
		// Empty criteria match any key. Otherwise the key must implement IMatch and satisfy every
		// criterion.
		if (criterias == null || criterias.length == 0)
		{
			return true;
		}

		if (!(this instanceof IMatch))
		{
			return false;
		}

		IMatch iMatch = (IMatch)this;
		for (IMatch.Criteria criteria : criterias)
		{
			if (!iMatch.isMatch(criteria))
			{
				return false;
			}
		}

		return true;
	}

	public void setTemplateInfo(String templateName, Comment templateComment)
	{
		this.templateName = templateName;
		this.templateComment = templateComment;
	}

	/**
	 * Template mode is on whenever a non-empty template name has been set; it changes what both
	 * writers emit.
	 */
	protected boolean isWritingToTemplate()
	{
		if (templateName == null || "".equals(templateName))
		{
			return false;
		}
		return true;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

}
