/*
 * Holds one node of a hierarchical settings tree: a name, content text, flags, an ordered list of
 * typed values, a list of attributes and an ordered list of child keys, all guarded by one
 * read/write lock. Readers hand out copies of the lists taken under the read lock. Add, set,
 * replace and remove operations edit or swap the lists under the write lock. Update methods build
 * a new Value that carries over the old one's metadata and put it into the same slot, rather than
 * changing the stored value. The tree is serialized to a JDOM Element or as indented XML text to a
 * Writer, recursing into child keys, with an optional template mode that renames the element and
 * emits a comment first.
 */
package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.jdom.Attribute;
import org.jdom.Element;
import org.xml.sax.Attributes;

/**
 * Jackson leaves the listed names out of JSON, ignores unknown properties when reading, and
 * matches property names without regard to case.
 */
@JsonIgnoreProperties(value = {"AllowMultiple", "Attributes", "AttributeList", "AttributeSize", "Content", "InheritParentAttribs", "IDTag", "IPriority", "KeyName", "NestedValues", "Priority", "ReadLock", "SubKeys", "SubKeyList", "SubKeySize", "Values", "ValueList", "ValueSize", "WriteLock"},
    ignoreUnknown = true)
@JsonFormat(with = JsonFormat.Feature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
public class Key
	implements Defaults, Key2
{
	// When false, addSubKey rejects this key if a same-named sibling exists, and the search, set
	// and remove loops stop after the first match of such a key.
	protected boolean allowMultiple;

	// Written before the values. The copy constructor keeps it null when the source's list is
	// null, while the other constructors start it empty.
	protected List<ValueAttribute> attributes;

	protected String content;

	// Set to -1 by the main constructor. Here it is only stored, copied and compared in equals.
	protected int priority;

	// Never null after the main constructor. It drives the duplicate checks, compareTo, equals and
	// setSubKeys(List,String), and becomes the XML name attribute only for instances of Key
	// itself.
	private String keyName;

	protected boolean inheritParentAttribs;

	// Serialized as readOnly="Y" only when true, and read back by parse.
	protected boolean readOnly;

	// Order is kept and is the order in which child keys are serialized.
	protected List<Key2> subKeys;

	protected List<Value> values;

	// One lock per key guards subKeys, values and attributes. It is reentrant, so clear() can call
	// the removeAll methods while already holding the write lock, but a thread holding the read
	// lock cannot also take the write lock.
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	private final Lock readLock = lock.readLock();

	private final Lock writeLock = lock.writeLock();

	// Only write(Writer,int) checks this flag; an invisible key and its whole subtree are left out
	// there.
	protected boolean visible;

	// A non-null, non-empty value switches both writers into template mode, where it replaces the
	// key name in the output.
	protected String templateName;

	protected ValueComment template;

	// Uses a fixed key name. clone() builds new instances through the no-argument constructor, so
	// for a clone to succeed that constructor must produce the same keyName as the key being
	// cloned.
	public Key()
	{
		this("com.ixdaria.afc.cxp.Key");
	}

	// The sub-key, value and attribute lists become new ArrayLists holding the same element
	// objects, while the template is copied through ValueComment's copy constructor. The new key
	// gets its own lock, and clsKey.subKeys and clsKey.values must be non-null.
	public Key(Key clsKey)
	{
		keyName = clsKey.keyName;
		content = clsKey.content;
		inheritParentAttribs = clsKey.inheritParentAttribs;
		allowMultiple = clsKey.allowMultiple;
		priority = clsKey.priority;
		readOnly = clsKey.readOnly;
		templateName = clsKey.templateName;
		if (clsKey.template == null)
		{
			template = null;
		}
		else
		{
			template = new ValueComment(clsKey.template);
		}
		visible = clsKey.visible;
		subKeys = new ArrayList<Key2>(clsKey.subKeys);
		values = new ArrayList<Value>(clsKey.values);
		if (clsKey.attributes == null)
		{
			attributes = null;
		}
		else
		{
			attributes = new ArrayList<ValueAttribute>(clsKey.attributes);
		}
	}

	public Key(String sKeyName)
	{
		this(sKeyName, false, false);
	}

	protected Key(String sKeyName, boolean bInheritParentAttribs, boolean bAllowMultiple)
	{
		this(sKeyName, bInheritParentAttribs, bAllowMultiple, false);
	}

	// Every field is reset to a default first; a null name then throws SettingDefaultException,
	// and the flags passed in are applied only after that check.
	protected Key(String sKeyName, boolean bInheritParentAttribs, boolean bAllowMultiple, boolean bReadOnly)
	{
		visible = true;
		content = "";
		subKeys = new ArrayList<Key2>(4);
		values = new ArrayList<Value>(8);
		attributes = new ArrayList<ValueAttribute>(1);
		inheritParentAttribs = false;
		allowMultiple = false;
		priority = -1;
		readOnly = false;

		templateName = null;
		template = null;

		if (sKeyName == null)
		{
			throw new SettingDefaultException("[Key.<init>] sKeyName cannot be null.");
		}

		keyName = sKeyName;
		inheritParentAttribs = bInheritParentAttribs;
		allowMultiple = bAllowMultiple;
		readOnly = bReadOnly;
	}

	// Hold the read or write lock while iterating over the values or sub-keys of a key
	public Lock getReadLock()
	{
		return readLock;
	}

	public Lock getWriteLock()
	{
		return writeLock;
	}

	public static String generateID()
	{
		return Long.toString(ByteUtil.nextId());
	}

	// Null-safe equality: two nulls are equal, a null first argument against a non-null second is
	// not, and otherwise the first object's equals decides.
	public static <S> boolean isEqual(S firstObj, S secondObj)
	{
		if (firstObj == null)
		{
			return (secondObj == null);
		}
		else
		{
			return firstObj.equals(secondObj);
		}
	}

	// Loads the class with Class.forName and delegates. Each reflection exception is caught and
	// rethrown unchanged, so callers see the original type.
	public static Key getInstance(String strClassName) throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		try
		{
			Class classObject = Class.forName(strClassName);
			return getInstance(classObject);
		}
		catch (ClassNotFoundException ex)
		{
			throw ex;
		}
		catch (IllegalAccessException ex)
		{
			throw ex;
		}
		catch (InstantiationException ex)
		{
			throw ex;
		}
		catch (NoSuchMethodException ex)
		{
			throw ex;
		}
		catch (InvocationTargetException ex)
		{
			throw ex;
		}
	}

	// Requires an accessible no-argument constructor. An object that is not a Key yields a
	// SettingException naming its class.
	public static Key getInstance(Class<?> classObject) throws SettingException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		Object obj = null;
		Key instance = null;
		try
		{
			obj = classObject.getDeclaredConstructor().newInstance();
			if (obj instanceof Key)
			{
				instance = (Key) obj;
				return instance;
			}
			else
			{
				throw new SettingException("[Key.getInstance] '" + obj.getClass().getName() + "' is not of type Key.");
			}
		}
		catch (IllegalAccessException ex)
		{
			throw ex;
		}
		catch (InstantiationException ex)
		{
			throw ex;
		}
		catch (NoSuchMethodException ex)
		{
			throw ex;
		}
		catch (InvocationTargetException ex)
		{
			throw ex;
		}
	}

	// Builds a fresh object of this key's runtime class through its no-argument constructor,
	// wrapping each reflective failure in a RuntimeException that carries only the message.
	private <T extends Key> T newInstance()
	{
		T instance = null;
		try
		{
			instance = (T) getClass().getDeclaredConstructor().newInstance();
		}
		catch (InstantiationException ex)
		{
			throw new RuntimeException("[Key.newInstance][InstantiationException] Error='" + ex.getMessage() + "'");
		}
		catch (IllegalAccessException ex)
		{
			throw new RuntimeException("[Key.newInstance][IllegalAccessException] Error='" + ex.getMessage() + "'");
		}
		catch (NoSuchMethodException ex)
		{
			throw new RuntimeException("[Key.newInstance][NoSuchMethodException] Error='" + ex.getMessage() + "'");
		}
		catch (InvocationTargetException ex)
		{
			throw new RuntimeException("[Key.newInstance][InvocationTargetException] Error='" + ex.getMessage() + "'");
		}
		return instance;
	}

	// Empty hook that subclasses may override. write(Element) runs it on every call and
	// write(Writer,int) only outside template mode; both run it before taking the read lock.
	protected void preWrite()
	{
	}

	// Empty hook that subclasses may override; its signature allows a DefaultSettingException.
	protected void postRead() throws DefaultSettingException
	{
	}

	// Reads SAX start-element attributes. Each flag becomes true only for the exact string "Y", so
	// "y", "yes" or a missing attribute give false. A missing content attribute sets content to
	// null, which later makes both writers omit it. The key name is not read here.
	public void parse(String namespaceURI, String localName, String qName, Attributes atts)
	{
		setContent(atts.getValue("content"));
		inheritParentAttribs = "Y".equals(atts.getValue("inheritParentAttribute"));
		allowMultiple = "Y".equals(atts.getValue("allowMultiple"));
		readOnly = "Y".equals(atts.getValue("readOnly"));
	}

	// Builds a "Key" element, fills it with attributes, values and sub-keys in that order, and
	// appends it to elementRoot. Each child adds its own element through its write.
	@Override
	public void write(Element elementRoot)
	{
		// preWrite runs before the read lock is taken, so an override can change values through
		// the write-locking methods without blocking on a lock this thread already holds for
		// reading.
		preWrite();
		readLock.lock();
		try
		{
			Element dataKey = new Element("Key");
			String strKeyName = null;
			// Outside template mode the name attribute is the runtime class name for subclasses,
			// and keyName only for a plain Key. For example, a subclass FooKey in package p writes
			// name="p.FooKey" whatever its keyName; getSubKeys(Class,true) later compares against
			// that name.
			if (!isWritingToTemplate())
			{
				Class clsThis = getClass();
				String strClassName = clsThis.getName();
				strKeyName = strClassName;
				if (Key.class.getName().equals(strKeyName))
				{
					strKeyName = keyName;
				}
				if (strKeyName != null)
				{
					dataKey.setAttribute(new Attribute("name", strKeyName));
				}
				if (content != null)
				{
					dataKey.setAttribute(new Attribute("content", content));
				}
				if (inheritParentAttribs)
				{
					dataKey.setAttribute(new Attribute("inheritParentAttribute", "Y"));
				}
				if (allowMultiple)
				{
					dataKey.setAttribute(new Attribute("allowMultiple", "Y"));
				}
				if (readOnly)
				{
					dataKey.setAttribute(new Attribute("readOnly", "Y"));
				}
			}
			else
			// writingToTemplate
			{
				// In template mode this writer emits only the template name: content and all flags
				// are dropped.
				dataKey.setAttribute(new Attribute("name", templateName));
			}
			for (ValueAttribute attr : attributes)
			{
				attr.write(dataKey);
			}
			for (Value v : values)
			{
				writeValue(v, dataKey);
			}
			for (Key2 sk : subKeys)
			{
				sk.write(dataKey);
			}
			// The template comment is added to elementRoot before the key element is appended, so
			// in the parent it comes first.
			if (isWritingToTemplate() && template != null)
			{
				template.write(elementRoot);
			}
			elementRoot.addContent(dataKey);
		}
		finally
		{
			readLock.unlock();
		}
	}

	// Per-value hook that lets subclasses change how a single value is written; by default it
	// delegates to the value.
	protected void writeValue(Value v, Element elementRoot)
	{
		v.write(elementRoot);
	}

	protected void writeValue(Value v, StringBuilder output, int indent)
	{
		v.write(output, indent);
	}

	// Streams the key as indented XML text. The opening tag, attributes and values are built in a
	// buffer, the sub-keys write themselves directly to the writer, and the closing tag follows.
	@Override
	public void write(Writer writer, int indent) throws IOException
	{
		// An invisible key writes nothing, not even its sub-keys.
		if (!visible)
		{
			return;
		}

		if (!isWritingToTemplate())
		{
			preWrite();
		}
		StringBuilder sb = new StringBuilder(4096);
		readLock.lock();
		try
		{
			// In template mode the comment goes into the buffer first, at the caller's indent, so
			// it comes before the opening tag.
			if (isWritingToTemplate() && template != null)
			{
				template.write(sb, indent);
			}
			for (int i = 0; i < indent; i++)
			{
				sb.append("\t");
			}
			String strElement = "Key";
			sb.append("<" + strElement);
			String strKeyName = null;

			if (!isWritingToTemplate())
			{
				Class clsThis = getClass();
				String strClassName = clsThis.getName();
				strKeyName = strClassName;
				if (Key.class.getName().equals(strKeyName))
				{
					strKeyName = keyName;
				}

				if (strKeyName != null)
				{
					strKeyName = StringUtil.escapeXML(strKeyName);
					sb.append(" " + "name" + "=\"" + strKeyName + "\"");
				}
				if (content != null)
				{
					String strContent = StringUtil.escapeXML(content);
					sb.append(" " + "content" + "=\"" + strContent + "\"");
				}
				if (inheritParentAttribs)
				{
					sb.append(" " + "inheritParentAttribute" + "=\"" + "Y" + "\"");
				}
				if (allowMultiple)
				{
					sb.append(" " + "allowMultiple" + "=\"" + "Y" + "\"");
				}
				if (readOnly)
				{
					sb.append(" " + "readOnly" + "=\"" + "Y" + "\"");
				}
			}
			else
			// writingToTemplate
			{
				String strTemplateName = StringUtil.escapeXML(templateName);
				sb.append(" " + "name" + "=\"" + strTemplateName + "\"");
				// Unlike write(Element), this writer keeps allowMultiple in template mode.
				if (allowMultiple)
				{
					sb.append(" " + "allowMultiple" + "=\"" + "Y" + "\"");
				}
			}

			sb.append(">");
			sb.append(SystemInfo.LINE_SEPARATOR);
			// Children are written one level deeper, and the closing tag uses indent - 1 tabs to
			// line up with the opening tag. For example, when called with indent 2 the opening tag
			// gets 2 tabs, attributes and values get 3, and the closing tag gets 2.
			indent++;
			for (ValueAttribute attr : attributes)
			{
				attr.write(sb, indent);
			}
			for (Value v : values)
			{
				writeValue(v, sb, indent);
			}
			// The buffer is flushed before the sub-keys write to the same writer, so the output
			// stays in document order; the buffer is then reused for the closing tag.
			writer.write(sb.toString());
			sb.setLength(0);
			for (Key2 sk : subKeys)
			{
				sk.write(writer, indent);
			}
			for (int i = 0; i < indent - 1; i++)
			{
				sb.append("\t");
			}
			sb.append("</").append(strElement).append(">");
			sb.append(SystemInfo.LINE_SEPARATOR);
		}
		finally
		{
			readLock.unlock();
		}
		// The closing tag is written only after the read lock has been released.
		writer.write(sb.toString());
	}

	// Orders keys by keyName alone. Any argument that is not a Key compares as -1 instead of
	// throwing.
	@Override
	public int compareTo(Object clsObject)
	{
		try
		{
			Key clsKey = (Key) clsObject;
			return keyName.compareTo(clsKey.keyName);
		}
		catch (ClassCastException ex)
		{
			return -1;
		}
	}

	@Override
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

	@Override
	public boolean isAllowMultiple()
	{
		return allowMultiple;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean bReadOnly)
	{
		readOnly = bReadOnly;
	}

	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int iPriority)
	{
		priority = iPriority;
	}

	public void addSubKeys(List<? extends Key2> listSubKeys)
	{
		addSubKeys(listSubKeys, true);
	}

	// With duplicate checking, each key goes through addSubKey with bLocked false, because this
	// method already holds the write lock; a duplicate part-way through throws after the earlier
	// keys have been added. Without checking, the whole list is appended at once. A null list is
	// ignored.
	public void addSubKeys(List<? extends Key2> listSubKeys, boolean bCheckDuplicate)
	{
		if (listSubKeys == null)
		{
			return;
		}
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (Key2 clsSubKey : listSubKeys)
				{
					addSubKey(clsSubKey, bCheckDuplicate, false);
				}
			}
			else
			{
				subKeys.addAll(listSubKeys);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@Override
	public void addSubKey(Key2 clsSubKey)
	{
		addSubKey(clsSubKey, true, true);
	}

	public void addSubKey(Key2 clsSubKey, boolean bCheckDuplicate)
	{
		addSubKey(clsSubKey, bCheckDuplicate, true);
	}

	public void addSubKey(int iPosition, Key2 clsSubKey)
	{
		addSubKey(iPosition, clsSubKey, true);
	}

	public void addSubKey(int iPosition, Key2 clsSubKey, boolean bCheckDuplicate)
	{
		addSubKey(iPosition, clsSubKey, bCheckDuplicate, true);
	}

	public void addSubKey(Key2 clsSubKey, boolean bCheckDuplicate, boolean bLocked)
	{
		addSubKey(-1, clsSubKey, bCheckDuplicate, bLocked);
	}

	// Null keys are ignored. With duplicate checking, a new key that does not allow multiples is
	// rejected if any existing sub-key has the same name, and a sub-key equal to it is rejected in
	// either case; both rejections throw RuntimeException. Passing bLocked false lets callers that
	// already hold the write lock reuse this method.
	private void addSubKey(int iPosition, Key2 clsSubKey, boolean bCheckDuplicate, boolean bLocked)
	{
		if (bLocked)
		{
			writeLock.lock();
		}
		try
		{
			if (subKeys == null)
			{
				return;
			}
			if (clsSubKey == null)
			{
				return;
			}
			if (bCheckDuplicate)
			{
				String strKeyName = clsSubKey.getKeyName();
				for (Key2 c : subKeys)
				{
					if (!clsSubKey.isAllowMultiple())
					{
						if (strKeyName.equals(c.getKeyName()))
						{
							// overwriting existing key is not allowed
							throw new RuntimeException("Adding multiple " + clsSubKey.getKeyName() + " key is not allowed.");
						}
					}
					if (c.equals(clsSubKey))
					{
						throw new RuntimeException("Key already exists:  oldSubKey=" + c.toString() + " newSubKey=" + clsSubKey.toString());
					}
				}
			}
			// The position is honoured only when duplicate checking is on; for example,
			// addSubKey(0, k, false) appends k at the end.
			if (bCheckDuplicate && iPosition > -1)
			{
				subKeys.add(iPosition, clsSubKey);
			}
			else
			{
				subKeys.add(clsSubKey);
			}
		}
		finally
		{
			if (bLocked)
			{
				writeLock.unlock();
			}
		}
	}

	// Returns a snapshot copy, so later changes to this key do not show in it and changes to the
	// returned list do not reach this key.
	@Override
	public List<? extends Key2> getSubKeys()
	{
		readLock.lock();
		try
		{
			return new ArrayList<Key2>(subKeys);
		}
		finally
		{
			readLock.unlock();
		}
	}

	public <T extends Key2> List<T> getSubKeys(Class<T> clsBaseKey)
	{
		return getSubKeys(clsBaseKey, false);
	}

	// Filters by runtime type. With bCheckClassName, a sub-key must also have a key name equal to
	// the class's fully qualified name, and the scan stops after the first such match that does
	// not allow multiples. Without the name check every instance is returned. The result is an
	// empty list when nothing matches.
	@Override
	public <T extends Key2> List<T> getSubKeys(Class<T> clsBaseKey, boolean bCheckClassName)
	{
		if (clsBaseKey == null)
		{
			throw new SettingDefaultException("[Key.getSubKeys] clsBaseKey is null for " + keyName);
		}
		readLock.lock();
		try
		{
			// use minimum of 4 for array list
			List<T> listSubKeys = new ArrayList<T>(Math.max(4, subKeys.size()));
			for (Key2 clsSubKey : subKeys)
			{
				if (clsBaseKey.isInstance(clsSubKey))
				{
					if (bCheckClassName)
					{
						if (!clsBaseKey.getName().equals(clsSubKey.getKeyName()))
						{
							continue;
						}
						listSubKeys.add(clsBaseKey.cast(clsSubKey));
						if (!clsSubKey.isAllowMultiple())
						{
							break;
						}
					}
					else
					// ! bCheckClassName
					{
						listSubKeys.add(clsBaseKey.cast(clsSubKey));
					}
				}
			}
			return listSubKeys;
		}
		finally
		{
			readLock.unlock();
		}
	}

	public Key2 getSubKeyByID(String sID)
	{
		return getSubKeyByID(sID, null);
	}

	// Rejects null or blank IDs and skips null entries. Returns the first sub-key whose getID
	// equals sID and, when clsClass is given, is an instance of it; returns null when none
	// matches. An exception from a sub-key's getID propagates.
	public Key2 getSubKeyByID(String sID, Class clsClass)
	{
		if (sID == null)
		{
			throw new SettingDefaultException("[Key.getSubKeyByID] sID is null for " + keyName);
		}
		if ("".equals(sID.trim()))
		{
			throw new SettingDefaultException("[Key.getSubKeyByID] sID is empty for " + keyName);
		}
		readLock.lock();
		try
		{
			for (Key2 subKey : subKeys)
			{
				if (subKey == null)
				{
					continue;
				}
				if (sID.equals(subKey.getID()))
				{
					if (clsClass == null || clsClass.isInstance(subKey))
					{
						return subKey;
					}
				}
			}
		}
		finally
		{
			readLock.unlock();
		}
		return null;
	}

	// Replaces only the first sub-key equal to the old one, keeping its position. Returns false
	// when either argument is null or nothing matched.
	public boolean replaceSubKey(Key2 clsOldSubKey, Key2 clsNewSubkey)
	{
		if ((clsOldSubKey == null) || (clsNewSubkey == null))
		{
			return false;
		}
		writeLock.lock();
		try
		{
			for (int i = 0; i < subKeys.size(); i++)
			{
				Key2 k = subKeys.get(i);
				if (k.equals(clsOldSubKey))
				{
					subKeys.set(i, clsNewSubkey);
					return true;
				}
			}
			return false;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void setSubKey(Key2 clsSubKey)
	{
		setSubKey(clsSubKey, null);
	}

	// Works as an upsert among sub-keys with the same name. An equal one is replaced, and a
	// single-instance one is replaced whatever its ID. For multiple-allowed ones, the first whose
	// ID equals sID is replaced; otherwise the key is appended. For example, with sID null,
	// getID().equals(null) is false, so a new multiple-allowed key that equals none of its
	// siblings is appended.
	public void setSubKey(Key2 clsSubKey, String sID)
	{
		writeLock.lock();
		try
		{
			if (subKeys == null)
			{
				return;
			}
			if (clsSubKey == null)
			{
				return;
			}
			String strKeyName = clsSubKey.getKeyName();
			int iFoundID = -1;
			for (int i = 0; i < subKeys.size(); i++)
			{
				Key2 c = subKeys.get(i);
				if (!strKeyName.equals(c.getKeyName()))
				{
					continue;
				}
				if (c.equals(clsSubKey))
				{
					subKeys.set(i, clsSubKey);
					return;
				}
				if (!c.isAllowMultiple())
				{
					subKeys.set(i, clsSubKey);
					return;
				}
				if (c.getID().equals(sID))
				{
					iFoundID = i;
					break;
					// only multiple allowed
				}
			}
			if (iFoundID > -1)
			{
				subKeys.set(iFoundID, clsSubKey);
				return;
			}
			subKeys.add(clsSubKey);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Returns the first sub-key that has the same ID and exactly the same runtime class as clsKey,
	// or that equals it. Returns null for a null argument or when nothing matches.
	private Key2 findSubKey(Key clsKey)
	{
		readLock.lock();
		try
		{
			if (clsKey != null)
			{
				Key2 c = null;
				Iterator iterator = subKeys.iterator();
				String strID1 = null;
				String strID2 = null;
				while (iterator.hasNext())
				{
					c = (Key2) iterator.next();
					strID1 = c.getID();
					strID2 = clsKey.getID();
					if (strID1.equals(strID2) && c.getClass() == clsKey.getClass())
					{
						return c;
					}
					if (c.equals(clsKey))
					{
						return c;
					}
				}
			}
			return null;
		}
		finally
		{
			readLock.unlock();
		}
	}

	// Merges a new set of same-named sub-keys into the list. Each existing sub-key named sKeyName
	// is replaced in place by the first new key that has the same ID or equals it, and that new
	// key is taken off the work list. An existing one with no match is removed, and leftover new
	// keys are appended. The caller's list is copied, so it is not modified.
	public void setSubKeys(List<? extends Key2> listSubKey, String sKeyName)
	{
		writeLock.lock();
		try
		{
			if (listSubKey == null)
			{
				listSubKey = new ArrayList<Key2>(4);
			}
			else
			{
				listSubKey = new ArrayList<Key2>(listSubKey);
			}
			Key2 c = null;
			Key2 clsSubKey1 = null;
			Iterator iterator = null;
			// For example, take existing [A(id1), B, A(id2)] where A allows multiples, and new
			// [A(id2'), A(id3)]. A(id1) has no match and is removed, B is skipped, A(id2) is
			// replaced by A(id2'), and A(id3) is appended, giving [B, A(id2'), A(id3)].
			outer: for (int i = 0; i < subKeys.size(); i++)
			{
				c = subKeys.get(i);
				if (c.getKeyName().equals(sKeyName))
				{
					iterator = listSubKey.iterator();
					while (iterator.hasNext())
					{
						clsSubKey1 = (Key2) iterator.next();
						try
						{
							if (c.getID().equals(clsSubKey1.getID()))
							{
								// replace older and remove newer with the same ID
								// and continue with next oldSubKey item
								subKeys.set(i, clsSubKey1);
								iterator.remove();
								// When neither the old nor the new key allows multiples there is
								// only one such slot, so the whole scan ends; leftovers are still
								// appended below.
								if (!c.isAllowMultiple() && !clsSubKey1.isAllowMultiple())
								{
									break outer;
								}
								continue outer;
							}
						}
						catch (Exception ex)
						{
						}
						if (c.equals(clsSubKey1))
						{
							subKeys.set(i, clsSubKey1);
							iterator.remove();
							if (!c.isAllowMultiple() && !clsSubKey1.isAllowMultiple())
							{
								break outer;
							}
							continue outer;
						}
					}
					// removed older subkey and subtract index and continue with the next subkey item
					subKeys.remove(i);
					// Removing at i shifts the later entries left, so i is stepped back to revisit
					// the same index.
					i--;
					// A single-instance key has no further same-named siblings to look for, so the
					// scan stops.
					if (!c.isAllowMultiple())
					{
						break;
					}
				}
			}
			subKeys.addAll(listSubKey);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void setSubKeys(List<? extends Key2> listSubKey, Class<? extends Key2> clsSubKey)
	{
		setSubKeys(listSubKey, clsSubKey, false);
	}

	// Performs the same merge as setSubKeys(List,String), but existing sub-keys are selected by
	// instanceof clsSubKey and, with bCheckClassName, also by a key name equal to the class's
	// fully qualified name. A failing getID is swallowed here too, and equals is tried instead.
	public void setSubKeys(List<? extends Key2> listSubKey, Class<? extends Key2> clsSubKey, boolean bCheckClassName)
	{
		writeLock.lock();
		try
		{
			if (listSubKey == null)
			{
				listSubKey = new ArrayList<Key2>(4);
			}
			else
			{
				listSubKey = new ArrayList<Key2>(listSubKey);
			}
			Key2 c = null;
			Key2 clsSubKey1 = null;
			Iterator iterator = null;
			outer: for (int i = 0; i < subKeys.size(); i++)
			{
				c = subKeys.get(i);
				if (clsSubKey.isInstance(c))
				{
					if (bCheckClassName && !clsSubKey.getName().equals(c.getKeyName()))
					{
						continue;
					}
					iterator = listSubKey.iterator();
					while (iterator.hasNext())
					{
						clsSubKey1 = (Key2) iterator.next();
						try
						{
							if (c.getID().equals(clsSubKey1.getID()))
							{
								// replace old with new with the same ID,
								// and continue with next oldSubKey item
								subKeys.set(i, clsSubKey1);
								iterator.remove();
								if (!c.isAllowMultiple() && !clsSubKey1.isAllowMultiple())
								{
									break outer;
								}
								continue outer;
							}
						}
						catch (Exception ex)
						{
						}
						if (c.equals(clsSubKey1))
						{
							subKeys.set(i, clsSubKey1);
							iterator.remove();
							if (!c.isAllowMultiple() && !clsSubKey1.isAllowMultiple())
							{
								break outer;
							}
							continue outer;
						}
					}
					// removed old item and subtract index
					subKeys.remove(i);
					i--;
					if (!c.isAllowMultiple())
					{
						break;
					}
				}
			}
			subKeys.addAll(listSubKey);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Removes existing instances of clsSubKey, stopping after the first removed one that does not
	// allow multiples, then appends a copy of the new list in its given order.
	public void replaceAllSubKeys(List<? extends Key2> listSubKey, Class<? extends Key2> clsSubKey)
	{
		writeLock.lock();
		try
		{
			if (listSubKey == null)
			{
				listSubKey = new ArrayList<Key2>(4);
			}
			else
			{
				listSubKey = new ArrayList<Key2>(listSubKey);
			}
			Key2 c = null;
			for (int i = 0; i < subKeys.size(); i++)
			{
				c = subKeys.get(i);
				if (clsSubKey.isInstance(c))
				{
					subKeys.remove(i);
					i--;
					if (!c.isAllowMultiple())
					{
						break;
					}
				}
			}
			subKeys.addAll(listSubKey);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Replaces the whole list with a copy of the argument, and a null argument gives an empty
	// list; no type, name or duplicate check is made.
	public void replaceAllSubKeys(List<? extends Key2> listSubKey)
	{
		writeLock.lock();
		try
		{
			if (listSubKey == null)
			{
				subKeys = new ArrayList<Key2>(4);
			}
			else
			{
				subKeys = new ArrayList<Key2>(listSubKey);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Replaces the values the same way, with no duplicate-name check, so names repeated in
	// listValue stay repeated and getValue returns the first of them.
	public void replaceAllValues(List<? extends Value> listValue)
	{
		writeLock.lock();
		try
		{
			if (listValue == null)
			{
				values = new ArrayList<Value>(8);
			}
			else
			{
				values = new ArrayList<Value>(listValue);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void replaceAllAttributes(List<? extends ValueAttribute> listAttribute)
	{
		writeLock.lock();
		try
		{
			if (listAttribute == null)
			{
				attributes = new ArrayList<ValueAttribute>(1);
			}
			else
			{
				attributes = new ArrayList<ValueAttribute>(listAttribute);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Removes the first sub-key equal to the argument through List.remove. Returns the argument,
	// not the stored instance, when one was found and null otherwise; a null argument throws.
	public Key2 removeSubKeys(Key2 clsSubKey)
	{
		writeLock.lock();
		try
		{
			if (clsSubKey == null)
			{
				throw new SettingDefaultException("[Key.removeSubKeys] subKey is null for " + keyName);
			}
			if (!subKeys.remove(clsSubKey))
			{
				return null;
			}
			return clsSubKey;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public <T extends Key2> List<T> removeSubKeys(Class<T> clsBaseKey)
	{
		return removeSubKeys(clsBaseKey, false);
	}

	// Removes and returns the matching sub-keys in list order, using the same filter as
	// getSubKeys(Class, boolean), including the early stop after a single-instance match.
	@Override
	public <T extends Key2> List<T> removeSubKeys(Class<T> clsBaseKey, boolean bCheckClassName)
	{
		if (clsBaseKey == null)
		{
			throw new SettingDefaultException("[Key.removeSubKeys] clsBaseKey is null for " + keyName);
		}
		writeLock.lock();
		try
		{
			List<T> listSubKey = new ArrayList<T>(4);
			for (Iterator iterator = subKeys.iterator(); iterator.hasNext();)
			{
				Key2 clsSubKey = (Key2) iterator.next();
				if (clsBaseKey.isInstance(clsSubKey))
				{
					if (bCheckClassName)
					{
						if (clsBaseKey.getName().equals(clsSubKey.getKeyName()))
						{
							iterator.remove();
							listSubKey.add(clsBaseKey.cast(clsSubKey));
							if (!clsSubKey.isAllowMultiple())
							{
								break;
							}
						}
					}
					else
					{
						iterator.remove();
						listSubKey.add(clsBaseKey.cast(clsSubKey));
						if (!clsSubKey.isAllowMultiple())
						{
							break;
						}
					}
				}
			}
			return listSubKey;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public Key2 removeSubKeyByID(String sID)
	{
		return removeSubKeyByID(sID, null);
	}

	// Removes only the first sub-key whose ID matches and, when clsClass is given, is an instance
	// of it. Null or blank IDs throw SettingDefaultException.
	public Key2 removeSubKeyByID(String sID, Class clsClass)
	{
		if (sID == null)
		{
			throw new SettingDefaultException("[Key.removeSubKeyByID] sID is null for " + keyName);
		}
		if ("".equals(sID.trim()))
		{
			throw new SettingDefaultException("[Key.removeSubKeyByID] sID is empty for " + keyName);
		}
		writeLock.lock();
		try
		{
			for (int i = 0; i < subKeys.size(); i++)
			{
				Key2 clsSubKey = subKeys.get(i);
				if (!sID.equals(clsSubKey.getID()))
				{
					continue;
				}
				if (clsClass != null && !clsClass.isInstance(clsSubKey))
				{
					continue;
				}
				subKeys.remove(i);
				return clsSubKey;
			}
		}
		finally
		{
			writeLock.unlock();
		}
		return null;
	}

	public int getSubKeySize()
	{
		readLock.lock();
		try
		{
			return subKeys.size();
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void removeAllSubKeys()
	{
		writeLock.lock();
		try
		{
			subKeys.clear();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@Override
	public void addValue(Value clsValue)
	{
		addValue(clsValue, true);
	}

	public void addValue(Value clsValue, boolean bCheckDuplicate)
	{
		addValue(clsValue, bCheckDuplicate, true);
	}

	// A null value throws even when duplicate checking is off. With checking, the first value of
	// the same name is replaced in place, keeping the list order. Without it, the value is
	// appended even if the name exists, and getValue keeps returning the earlier one.
	public void addValue(Value clsValue, boolean bCheckDuplicate, boolean bLocked)
	{
		if (clsValue == null)
		{
			throw new SettingDefaultException("[Key.addValue] value is null for " + keyName);
		}
		if (bLocked)
		{
			writeLock.lock();
		}
		try
		{
			if (bCheckDuplicate)
			{
				Value c = null;
				String strValueName = clsValue.getName();
				for (int i = 0; i < values.size(); i++)
				{
					c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						values.set(i, clsValue);
						return;
					}
				}
			}
			values.add(clsValue);
		}
		finally
		{
			if (bLocked)
			{
				writeLock.unlock();
			}
		}
	}

	// Removes and returns only the first value with this name, or returns null if there is none.
	public Value removeValue(String sValueName)
	{
		if (sValueName == null)
		{
			throw new SettingDefaultException("[Key.removeValue] sValueName is null for " + keyName);
		}
		writeLock.lock();
		try
		{
			for (int i = 0; i < values.size(); i++)
			{
				if (sValueName.equals(values.get(i).getName()))
				{
					return values.remove(i);
				}
			}
		}
		finally
		{
			writeLock.unlock();
		}
		return null;
	}

	public void removeValue(Value clsValue)
	{
		if (clsValue == null)
		{
			throw new SettingDefaultException("[Key.removeValue] value is null for " + keyName);
		}
		writeLock.lock();
		try
		{
			values.remove(clsValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// A linear search that returns the first value with exactly this name. A null or blank name
	// throws instead of returning null.
	@Override
	public Value getValue(String sValueName)
	{
		if (sValueName == null)
		{
			throw new SettingDefaultException("[Key.getValue] sValueName is null for " + keyName);
		}
		if ("".equals(sValueName.trim()))
		{
			throw new SettingDefaultException("[Key.getValue] sValueName is empty for " + keyName);
		}
		readLock.lock();
		try
		{
			for (Value v : values)
			{
				if (sValueName.equals(v.getName()))
				{
					return v;
				}
			}
		}
		finally
		{
			readLock.unlock();
		}
		return null;
	}

	@Override
	public List<Value> getValues()
	{
		readLock.lock();
		try
		{
			return new ArrayList<Value>(values);
		}
		finally
		{
			readLock.unlock();
		}
	}

	public int getValueSize()
	{
		readLock.lock();
		try
		{
			return values.size();
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void removeAllValues()
	{
		writeLock.lock();
		try
		{
			values.clear();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// No null or duplicate check is made; the attribute is appended and is later written before
	// the values.
	public void addAttribute(ValueAttribute clsAttribute)
	{
		addAttribute(clsAttribute, true);
	}

	public void addAttribute(ValueAttribute clsAttribute, boolean bLocked)
	{
		if (bLocked)
		{
			writeLock.lock();
		}
		try
		{
			attributes.add(clsAttribute);
		}
		finally
		{
			if (bLocked)
			{
				writeLock.unlock();
			}
		}
	}

	public List<ValueAttribute> getAttributes()
	{
		readLock.lock();
		try
		{
			return new ArrayList<ValueAttribute>(attributes);
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void removeAttribute(ValueAttribute clsAttribute)
	{
		writeLock.lock();
		try
		{
			attributes.remove(clsAttribute);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public int getAttributeSize()
	{
		readLock.lock();
		try
		{
			return attributes.size();
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void removeAllAttributes()
	{
		writeLock.lock();
		try
		{
			attributes.clear();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void close()
	{
	}

	// Holds the write lock across all three removals, so no reader sees a partly cleared key. The
	// inner calls take the same lock again, which the reentrant write lock allows.
	public void clear()
	{
		writeLock.lock();
		try
		{
			removeAllSubKeys();
			removeAllValues();
			removeAllAttributes();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void validate() throws SettingException
	{
	}

	// Selects values whose name contains the marker text anywhere, not only as a prefix.
	public List<Value> getNestedValues()
	{
		readLock.lock();
		try
		{
			// use minimum of 8 for array list
			List<Value> nestedValues = new ArrayList<Value>(Math.max(8, values.size()));
			for (Value value : values)
			{
				if (value.getName().contains("opt-nested-member-id-value"))
				{
					nestedValues.add(value);
				}
			}
			return nestedValues;
		}
		finally
		{
			readLock.unlock();
		}
	}

	// return the nested keys that do not have nested values of their own
	public List<Key> getNestedKeys(List<Key> nestedKeys)
	{
		// Starts the walk from this key with an empty visited set. A null or empty candidate list
		// short-circuits to an empty result.
		readLock.lock();
		try
		{
			if (nestedKeys == null || nestedKeys.isEmpty())
			{
				return new ArrayList<Key>(0);
			}

			// use minimum of 4 for array list
			List<Key> listNestedKeys = new ArrayList<Key>(Math.max(4, subKeys.size()));
			getNestedKeys(listNestedKeys, new HashSet<Key>(), nestedKeys);
			return listNestedKeys;
		}
		finally
		{
			readLock.unlock();
		}
	}

	// For each nested value of this key, a candidate matches when its key name equals this key's
	// "rsv-member-key" string and its value named by this key's "rsv-member-id-field" equals the
	// nested value's string. A match that has nested values of its own is walked recursively; a
	// match without them is collected. Each nested value must be a StringValue, or the cast throws
	// ClassCastException.
	private void getNestedKeys(List<Key> listNestedKeys, Set<Key> visitedKeys, List<Key> nestedKeys)
	{
		readLock.lock();
		try
		{
			for (Value nestedValue : getNestedValues())
			{
				StringValue memberId = (StringValue) nestedValue;
				for (Key key : nestedKeys)
				{
					Value memberKey = getValue("rsv-member-key");
					if (memberKey == null || !(memberKey instanceof StringValue))
					{
						continue;
					}
					if (!key.getKeyName().equals(((StringValue) memberKey).getString()))
					{
						continue;
					}

					Value memberIdField = getValue("rsv-member-id-field");
					if (memberIdField == null || !(memberIdField instanceof StringValue))
					{
						continue;
					}

					Value nestedId = key.getValue(((StringValue) memberIdField).getString());
					if (nestedId == null || !(nestedId instanceof StringValue))
					{
						continue;
					}

					// For example, this key has nested value "7", rsv-member-key "B" and
					// rsv-member-id-field "bid". A candidate named B whose bid is "7" and which
					// has no nested values is added to the result.
					if (((StringValue) nestedId).getString().equals(memberId.getString()))
					{
						if (key.getNestedValues().size() > 0)
						{
							if (!visitedKeys.contains(key))
							{
								// The key is marked before recursing, so a cycle of keys is walked
								// only once. The recursive call runs with key as this, so that
								// level uses key's own rsv-member values and read lock.
								visitedKeys.add(key);
								// keep searching for NestedKey that do not have any NestedValue
								key.getNestedKeys(listNestedKeys, visitedKeys, nestedKeys);
							}
						}
						else
						{
							listNestedKeys.add(key);
						}
					}
				}
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public void updateValue(String strValueName, Value newValue)
	{
		updateValue(strValueName, newValue, true);
	}

	// A null value removes the named value instead. With duplicate checking, the first same-named
	// value is swapped for newValue as given, keeping its slot; newValue's own name is not checked
	// against strValueName.
	public void updateValue(String strValueName, Value newValue, boolean bCheckDuplicate)
	{
		if (newValue == null)
		{
			removeValue(strValueName);
			return;
		}
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						values.set(i, newValue);
						return;
					}
				}
			}
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void updateValue(String strValueName, String strValue)
	{
		updateValue(strValueName, strValue, true);
	}

	// Replacing keeps the old value's visibility, attributes, inherit flag, read-only flag, alias
	// and comment. The result is always a StringValue, even if the old value had another type. A
	// null string removes the value.
	public void updateValue(String strValueName, String strValue, boolean bCheckDuplicate)
	{
		if (strValue == null)
		{
			removeValue(strValueName);
			return;
		}
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						Value newValue = new StringValue(strValueName, c.isVisible(), c.getAttributes(), c.isInheritParentAttribs(), c.isReadOnly(), c.getValueAlias(), c.getComment(), strValue);
						values.set(i, newValue);
						return;
					}
				}
			}
			StringValue newValue = new StringValue(strValueName, strValue);
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Adds to an existing LongValue; for example, a stored 5 plus 3 gives a new LongValue 8 in the
	// same slot. When no value has that name, 3 is simply added as a new value. An existing value
	// of another type throws RuntimeException.
	public void accumulateValue(String strValueName, long lValue)
	{
		updateValue(strValueName, lValue, true, true);
	}

	public void updateValue(String strValueName, long lValue)
	{
		updateValue(strValueName, lValue, true);
	}

	public void updateValue(String strValueName, long lValue, boolean bCheckDuplicate)
	{
		updateValue(strValueName, lValue, bCheckDuplicate, false);
	}

	public void updateValue(String strValueName, long lValue, boolean bCheckDuplicate, boolean bAccumulate)
	{
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						// Plain long addition is used, so a sum past Long.MAX_VALUE wraps round to
						// a negative number.
						long l = lValue;
						if (bAccumulate)
						{
							if (c instanceof LongValue)
							{
								l += ((LongValue) c).getLong();
							}
							else
							{
								throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate long value since existing is of type " + c.getType());
							}
						}
						// The old value's metadata is carried over; only the number changes.
						Value newValue = new LongValue(strValueName, c.isVisible(), c.getAttributes(), c.isInheritParentAttribs(), c.isReadOnly(), c.getValueAlias(), c.getComment(), l);
						values.set(i, newValue);
						return;
					}
				}
			}
			// The new value is built from the name and number alone, so no earlier metadata
			// applies.
			LongValue newValue = new LongValue(strValueName, lValue);
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Rebuilds the first value named strValueName with the same type, data and metadata but the
	// given read-only flag. Types other than the seven checked are left unchanged, and a missing
	// name does nothing.
	public void updateValueReadOnly(String strValueName, boolean readOnly)
	{
		writeLock.lock();
		try
		{
			for (int i = 0; i < values.size(); i++)
			{
				Value oldValue = values.get(i);
				if (!oldValue.getName().equals(strValueName))
				{
					continue;
				}
				if (oldValue instanceof StringValue)
				{
					StringValue newValue = new StringValue(strValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), readOnly, oldValue.getValueAlias(), oldValue.getComment(), ((StringValue) oldValue).getString());
					values.set(i, newValue);
					return;
				}
				if (oldValue instanceof BooleanValue)
				{
					BooleanValue newValue = new BooleanValue(strValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), readOnly, oldValue.getValueAlias(), oldValue.getComment(), ((BooleanValue) oldValue).getBoolean());
					values.set(i, newValue);
					return;
				}
				if (oldValue instanceof IntegerValue)
				{
					IntegerValue newValue = new IntegerValue(strValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), readOnly, oldValue.getValueAlias(), oldValue.getComment(), ((IntegerValue) oldValue).getInteger());
					values.set(i, newValue);
					return;
				}
				if (oldValue instanceof LongValue)
				{
					LongValue newValue = new LongValue(strValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), readOnly, oldValue.getValueAlias(), oldValue.getComment(), ((LongValue) oldValue).getLong());
					values.set(i, newValue);
					return;
				}
				if (oldValue instanceof DoubleValue)
				{
					DoubleValue newValue = new DoubleValue(strValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), readOnly, oldValue.getValueAlias(), oldValue.getComment(), ((DoubleValue) oldValue).getDouble());
					values.set(i, newValue);
					return;
				}
				if (oldValue instanceof MultiStringValues)
				{
					MultiStringValues newValue = new MultiStringValues(strValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), readOnly, oldValue.getValueAlias(), oldValue.getComment(), ((MultiStringValues) oldValue).getList());
					values.set(i, newValue);
					return;
				}
				if (oldValue instanceof BinaryValue)
				{
					BinaryValue newValue = new BinaryValue(strValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), readOnly, oldValue.getValueAlias(), oldValue.getComment(), ((BinaryValue) oldValue).getRaw());
					values.set(i, newValue);
					return;
				}
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void updateValue(String strValueName, boolean bValue)
	{
		updateValue(strValueName, bValue, true);
	}

	public void updateValue(String strValueName, boolean bValue, boolean bCheckDuplicate)
	{
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						Value newValue = new BooleanValue(strValueName, c.isVisible(), c.getAttributes(), c.isInheritParentAttribs(), c.isReadOnly(), c.getValueAlias(), c.getComment(), bValue);
						values.set(i, newValue);
						return;
					}
				}
			}
			BooleanValue newValue = new BooleanValue(strValueName, bValue);
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void updateValue(String strValueName, byte[] baValue)
	{
		updateValue(strValueName, baValue, true);
	}

	// A null array removes the named value. Replacing keeps the metadata, as the other update
	// methods do.
	public void updateValue(String strValueName, byte[] baValue, boolean bCheckDuplicate)
	{
		if (baValue == null)
		{
			removeValue(strValueName);
			return;
		}
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						BinaryValue newValue = new BinaryValue(strValueName, c.isVisible(), c.getAttributes(), c.isInheritParentAttribs(), c.isReadOnly(), c.getValueAlias(), c.getComment(), baValue);
						values.set(i, newValue);
						return;
					}
				}
			}
			BinaryValue newValue = new BinaryValue(strValueName, baValue);
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void accumulateValue(String strValueName, double dValue)
	{
		updateValue(strValueName, dValue, true, true);
	}

	public void updateValue(String strValueName, double dValue)
	{
		updateValue(strValueName, dValue, true);
	}

	public void updateValue(String strValueName, double dValue, boolean bCheckDuplicate)
	{
		updateValue(strValueName, dValue, bCheckDuplicate, false);
	}

	// Works like the long form but with DoubleValue; for example, a stored 1.5 plus 0.25 gives
	// 1.75. Without duplicate checking nothing is accumulated and the value is appended.
	public void updateValue(String strValueName, double dValue, boolean bCheckDuplicate, boolean bAccumulate)
	{
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						double d = dValue;
						if (bAccumulate)
						{
							if (c instanceof DoubleValue)
							{
								d += ((DoubleValue) c).getDouble();
							}
							else
							{
								throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate double value since existing is of type " + c.getType());
							}
						}
						Value newValue = new DoubleValue(strValueName, c.isVisible(), c.getAttributes(), c.isInheritParentAttribs(), c.isReadOnly(), c.getValueAlias(), c.getComment(), d);
						values.set(i, newValue);
						return;
					}
				}
			}
			DoubleValue newValue = new DoubleValue(strValueName, dValue);
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void accumulateValue(String strValueName, int iValue)
	{
		updateValue(strValueName, iValue, true, true);
	}

	public void updateValue(String strValueName, int iValue)
	{
		updateValue(strValueName, iValue, true);
	}

	public void updateValue(String strValueName, int iValue, boolean bCheckDuplicate)
	{
		updateValue(strValueName, iValue, bCheckDuplicate, false);
	}

	public void updateValue(String strValueName, int iValue, boolean bCheckDuplicate, boolean bAccumulate)
	{
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						// int addition wraps round; for example, Integer.MAX_VALUE accumulated
						// with 1 stores Integer.MIN_VALUE.
						int j = iValue;
						if (bAccumulate)
						{
							if (c instanceof IntegerValue)
							{
								j += ((IntegerValue) c).getInteger();
							}
							else
							{
								throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate int value since existing is of type " + c.getType());
							}
						}
						Value newValue = new IntegerValue(strValueName, c.isVisible(), c.getAttributes(), c.isInheritParentAttribs(), c.isReadOnly(), c.getValueAlias(), c.getComment(), j);
						values.set(i, newValue);
						return;
					}
				}
			}
			IntegerValue newValue = new IntegerValue(strValueName, iValue);
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	public void updateMultiStringValue(String strValueName, List<String> listValue)
	{
		updateMultiStringValue(strValueName, listValue, true);
	}

	// The list is handed to MultiStringValues as given, and a null list removes the value.
	public void updateMultiStringValue(String strValueName, List<String> listValue, boolean bCheckDuplicate)
	{
		if (listValue == null)
		{
			removeValue(strValueName);
			return;
		}
		writeLock.lock();
		try
		{
			if (bCheckDuplicate)
			{
				for (int i = 0; i < values.size(); i++)
				{
					Value c = values.get(i);
					if (c.getName().equals(strValueName))
					{
						Value newValue = new MultiStringValues(strValueName, c.isVisible(), c.getAttributes(), c.isInheritParentAttribs(), c.isReadOnly(), c.getValueAlias(), c.getComment(), listValue);
						values.set(i, newValue);
						return;
					}
				}
			}
			MultiStringValues newValue = new MultiStringValues(strValueName, listValue);
			values.add(newValue);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	// Returns the values whose name starts with the prefix, in list order; a null prefix makes
	// startsWith throw.
	public List<Value> getPrefixValues(String strPrefixName)
	{
		readLock.lock();
		try
		{
			// use minimum of 8 for array list
			List<Value> listValues = new ArrayList<Value>(Math.max(8, values.size()));
			for (Value value : values)
			{
				if (!value.getName().startsWith(strPrefixName)) continue;
				listValues.add(value);
			}
			return listValues;
		}
		finally
		{
			readLock.unlock();
		}
	}

	public void setPrefixValues(List<? extends Value> pickList, String strPrefixName)
	{
		setPrefixValues(pickList, strPrefixName, 1);
	}

	// Rebuilds the value list so that values whose name starts with strPrefixName are replaced,
	// slot by slot, by clones of pickList named prefix plus a running number from iStartFrom.
	// Other values keep their positions. Surplus old prefixed values are dropped, and surplus pick
	// values are appended at the end.
	public void setPrefixValues(List<? extends Value> pickList, String strPrefixName, int iStartFrom)
	{
		// use minimum of 8 for array list
		List<Value> clearList = new ArrayList<Value>(Math.max(8, values.size()));

		LinkedList<? extends Value> listLinkedLastValues = (pickList == null) ? new LinkedList<Value>() : new LinkedList<Value>(pickList);
		Value pickValue = null;
		int iSuffix = iStartFrom;
		readLock.lock();
		try
		{
			// For example, take values [a, opt1, opt2, b], pickList [X, Y, Z], prefix "opt" and
			// start 1. a is kept, X becomes opt1, Y becomes opt2, b is kept, and Z is appended as
			// opt3, giving [a, opt1, opt2, b, opt3].
			for (int i = 0; i < values.size(); i++)
			{
				Value v = values.get(i);
				if (!v.getName().startsWith(strPrefixName))
				{
					clearList.add(v); // add remaining values
					continue;
				}
				try
				{
					pickValue = listLinkedLastValues.removeFirst(); // peek first and remove
				}
				catch (NoSuchElementException ex)
				{
					continue; // continue not break to remove remaining values
				}
				String strNewName = Integer.toString(iSuffix);
				// clone with a new name
				Value newValue = pickValue.clone(strPrefixName + strNewName);
				clearList.add(newValue);
				iSuffix++;
			}
			// append what is left over
			for (Value clsNewValue : listLinkedLastValues)
			{
				String strNewName = Integer.toString(iSuffix);
				Value newValue = clsNewValue.clone(strPrefixName + strNewName);
				clearList.add(newValue);
				iSuffix++;
			}
		}
		finally
		{
			readLock.unlock();
		}
		// replaceAllValues runs after the read lock has been released, because a thread still
		// holding the read lock would block for ever trying to take the write lock.
		replaceAllValues(clearList);
	}

	public String getStringValue(String strValueName) throws DefaultSettingException
	{
		return getStringValue(strValueName, null);
	}

	// A missing name gives the default, which is null in the one-argument form. A value of another
	// type throws DefaultSettingException instead of being converted.
	public String getStringValue(String strValueName, String strDefaultValue) throws DefaultSettingException
	{
		Value value = getValue(strValueName);
		if (value == null)
		{
			return strDefaultValue;
		}
		if (value instanceof StringValue)
		{
			return ((StringValue) value).getString();
		}
		else
		{
			throw new DefaultSettingException("[Key.getStringValue] Value '" + strValueName + "' is not of type StringValue.");
		}
	}

	// A missing value gives 0 here.
	public long getLongValue(String strValueName) throws DefaultSettingException
	{
		return getLongValue(strValueName, 0);
	}

	public long getLongValue(String strValueName, long lDefaultValue) throws DefaultSettingException
	{
		Value value = getValue(strValueName);
		if (value == null)
		{
			return lDefaultValue;
		}
		if (value instanceof LongValue)
		{
			return ((LongValue) value).getLong();
		}
		else
		{
			throw new DefaultSettingException("[Key.getLongValue] Value '" + strValueName + "' is not of type LongValue");
		}
	}

	// A missing value gives null; otherwise the result is whatever BinaryValue.getRaw returns.
	public byte[] getBinaryValue(String strValueName) throws DefaultSettingException
	{
		Value clsValue = getValue(strValueName);
		if (clsValue == null)
		{
			return null;
		}
		if (clsValue instanceof BinaryValue)
		{
			return ((BinaryValue) clsValue).getRaw();
		}
		else
		{
			throw new DefaultSettingException("[Key.getBinaryValue] Value '" + strValueName + "' is not of type BinaryValue");
		}
	}

	public boolean getBooleanValue(String strValueName) throws DefaultSettingException
	{
		return getBooleanValue(strValueName, false);
	}

	public boolean getBooleanValue(String strValueName, boolean bDefaultValue) throws DefaultSettingException
	{
		Value value = getValue(strValueName);
		if (value == null)
		{
			return bDefaultValue;
		}
		if (value instanceof BooleanValue)
		{
			return ((BooleanValue) value).getBoolean();
		}
		else
		{
			throw new DefaultSettingException("[Key.getBooleanValue] Value '" + strValueName + "' is not of type BooleanValue");
		}
	}

	public List<String> getMultiStringValue(String strValueName) throws DefaultSettingException
	{
		Value value = getValue(strValueName);
		if (value == null)
		{
			return null;
		}
		if (value instanceof MultiStringValues)
		{
			return ((MultiStringValues) value).getList();
		}
		else
		{
			throw new DefaultSettingException("[Key.getMultiStringValue] Value '" + strValueName + "' is not of type MultiStringValue");
		}
	}

	// A missing value gives -1, and this getter has no default-value form.
	public double getDoubleValue(String strValueName) throws DefaultSettingException
	{
		Value value = getValue(strValueName);
		if (value == null)
		{
			return -1;
		}
		if (value instanceof DoubleValue)
		{
			return ((DoubleValue) value).getDouble();
		}
		else
		{
			throw new DefaultSettingException("[Key.getDoubleValue] Value '" + strValueName + "' is not of type DoubleValue");
		}
	}

	// A missing value gives -1 here.
	public int getIntegerValue(String strValueName) throws DefaultSettingException
	{
		return getIntegerValue(strValueName, -1);
	}

	public int getIntegerValue(String strValueName, int iDefaultValue) throws DefaultSettingException
	{
		Value value = getValue(strValueName);
		if (value == null)
		{
			return iDefaultValue;
		}
		if (value instanceof IntegerValue)
		{
			return ((IntegerValue) value).getInteger();
		}
		else
		{
			throw new DefaultSettingException("[Key.getIntegerValue] Value '" + strValueName + "' is not of type IntegerValue");
		}
	}

	// Creates a blank instance of the runtime class through its no-argument constructor, then
	// fills it through clone(Key2). That blank instance must already carry the same keyName, or
	// clone(Key2) throws IllegalArgumentException. Reflective failures become RuntimeException.
	@Override
	public Key clone()
	{
		try
		{
			return clone((Key) getClass().getDeclaredConstructor().newInstance());
		}
		catch (InstantiationException ex)
		{
			throw new RuntimeException("[Key.clone][InstantiationException] Error='" + ex.getMessage() + "'");
		}
		catch (IllegalAccessException ex)
		{
			throw new RuntimeException("[Key.clone][IllegalAccessException] Error='" + ex.getMessage() + "'");
		}
		catch (NoSuchMethodException ex)
		{
			throw new RuntimeException("[Key.clone][NoSuchMethodException] Error='" + ex.getMessage() + "'");
		}
		catch (InvocationTargetException ex)
		{
			throw new RuntimeException("[Key.clone][InvocationTargetException] Error='" + ex.getMessage() + "'");
		}
	}

	// Requires a Key with an equal keyName. It sets the two flags that copy() leaves alone, then
	// lets copy() handle the rest. A null argument falls back to clone().
	public Key clone(Key2 newInstance)
	{
		if (newInstance == null)
		{
			return clone();
		}
		if (!(newInstance instanceof Key))
		{
			throw new IllegalArgumentException("[Key.clone] Incompatible type. Key object is required.");
		}
		Key newKey = (Key) newInstance;
		if (!StringUtil.isEqual(newKey.keyName, keyName))
		{
			throw new IllegalArgumentException("[Key.clone] Incompatible class (sKeyName). key.sKeyName=" + newKey.keyName + " this.sKeyName=" + keyName);
		}
		newKey.inheritParentAttribs = inheritParentAttribs;
		newKey.allowMultiple = allowMultiple;
		copy(newKey);
		return newKey;
	}

	/**
	 * copy(Key2) under the name the 008 settings beans override (QueueBean, StatusBean,
	 * CustomFiles, BuildOptions, ...); each override calls its own copy.
	 */
	public Key2 copy_2(Key2 src)
	{
		return copy(src);
	}

	// Copies state into newInstance. The template reference and the value objects are shared,
	// while each sub-key is deep-cloned through its own clone(). keyName, allowMultiple and
	// inheritParentAttribs are not touched. A null argument returns clone(), and copying onto
	// itself returns this unchanged.
	public Key copy(Key2 newInstance)
	{
		if (newInstance == null)
		{
			return clone();
		}
		if (!(newInstance instanceof Key))
		{
			throw new IllegalArgumentException("[Key.copy] Incompatible type. Key object is required.");
		}
		if (newInstance == this)
		{
			return this;
		}
		Key newKey = (Key) newInstance;
		newKey.templateName = templateName;
		newKey.template = template;
		newKey.visible = visible;
		newKey.content = content;
		newKey.priority = priority;
		newKey.readOnly = readOnly;
		readLock.lock();
		try
		{
			newKey.values = new ArrayList<Value>(values);
			List<Key2> newSubKeys = new ArrayList<Key2>(subKeys.size());
			for (Key2 k : subKeys)
			{
				Key2 newSubKey = k.clone();
				newSubKeys.add(newSubKey);
			}
			newKey.subKeys = newSubKeys;
			// When the attributes list is the defaultAttributes instance itself it is shared by
			// reference; any other list is copied.
			if (attributes == defaultAttributes)
			{
				newKey.attributes = defaultAttributes;
			}
			else
			{
				newKey.attributes = new ArrayList<ValueAttribute>(attributes);
			}
			return newKey;
		}
		finally
		{
			readLock.unlock();
		}
	}

	// The name of the value that holds the ID; getID and setID both use it, and subclasses may
	// override it.
	protected String getIDTag()
	{
		return "id";
	}

	// Returns the string stored under getIDTag(). When it is missing, a multiple-allowed key
	// throws RuntimeException while a single-instance key returns the empty string. A non-string
	// value there also surfaces as RuntimeException.
	@Override
	public String getID()
	{
		try
		{
			String strID = getStringValue(getIDTag());
			if (strID != null)
			{
				return strID;
			}
			if (isAllowMultiple())
			{
				throw new RuntimeException("[Key.getID] '" + getIDTag() + "' cannot be found for multiple allowed item " + getKeyName() + ".");
			}
			return "";
		}
		catch (DefaultSettingException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void setID(String strID)
	{
		setID(strID, true);
	}

	// Goes through the string form of updateValue, so a null ID removes the stored ID value.
	protected void setID(String strID, boolean bCheckDuplicate)
	{
		updateValue(getIDTag(), strID, bCheckDuplicate);
	}

	// Compares the name, template name, content, priority, read-only and visible flags and the
	// template, then the values, attributes and sub-keys as lists. allowMultiple and
	// inheritParentAttribs take no part. Only this key's read lock is held during the list
	// comparison.
	@Override
	public boolean equals(Object clsObject)
	{
		if (clsObject == null)
		{
			return false;
		}
		if (this == clsObject)
		{
			return true;
		}
		if (!(clsObject instanceof Key))
		{
			return false;
		}
		Key clsKey = (Key) clsObject;
		if (clsKey.keyName == null ? keyName != null : !clsKey.keyName.equals(keyName))
		{
			return false;
		}
		if (clsKey.templateName == null ? templateName != null : !clsKey.templateName.equals(templateName))
		{
			return false;
		}
		if (clsKey.content == null ? content != null : !clsKey.content.equals(content))
		{
			return false;
		}
		if ((clsKey.priority == priority ? true : false) == false)
		{
			return false;
		}
		if ((clsKey.readOnly == readOnly ? true : false) == false)
		{
			return false;
		}
		if ((clsKey.visible == visible ? true : false) == false)
		{
			return false;
		}
		if (clsKey.template == null ? template != null : !clsKey.template.equals(template))
		{
			return false;
		}
		readLock.lock();
		try
		{
			if (!ListUtil.equalLists(clsKey.values, values))
			{
				return false;
			}
			if (!ListUtil.equalLists(clsKey.attributes, attributes))
			{
				return false;
			}
			boolean bSame = ListUtil.equalLists(clsKey.subKeys, subKeys);
			if (bSame)
			{
				return bSame; // always true
			}
			else
			{
				return false;
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	// Returns the index of the first key whose ID equals strID. A getID failure on one key is
	// swallowed and the search goes on. Returns -1 for a null or empty list, a null ID or no
	// match.
	public static int indexOfKey(List<? extends Key> listKeys, String strID)
	{
		if (listKeys == null || listKeys.isEmpty() || strID == null)
		{
			return -1;
		}
		for (int i = 0; i < listKeys.size(); i++)
		{
			String strID2 = null;
			try
			{
				strID2 = listKeys.get(i).getID();
				if (strID.equals(strID2))
				{
					return i;
				}
			}
			catch (Exception ex)
			{
			}
		}
		return -1;
	}

	// Matches by equals through isEqual and returns the first index, or -1 for null input or no
	// match.
	public static int indexOfKey(List<? extends Key> listKeys, Key clsKey)
	{
		if (listKeys == null || listKeys.isEmpty() || clsKey == null)
		{
			return -1;
		}
		for (int i = 0; i < listKeys.size(); i++)
		{
			if (isEqual(clsKey, listKeys.get(i)))
			{
				return i;
			}
		}
		return -1;
	}

	public static String toString(Object clsObject)
	{
		if (clsObject == null)
		{
			return "null";
		}
		return clsObject.toString();
	}

	// A null or empty criteria list matches everything. Otherwise this key must implement Matcher2
	// and match every criterion, which are checked in order, stopping at the first false.
	@Override
	public boolean isMatch(MatchCriteria... matchCriteria)
	{
		if (matchCriteria == null || matchCriteria.length == 0)
		{
			return true; // matches everything
		}
		if (!(this instanceof Matcher2))
		{
			return false; // subclass does not implement Matcher2
		}
		Matcher2 matcher = (Matcher2) this;
		for (MatchCriteria c : matchCriteria)
		{
			if (!matcher.isMatch(c))
			{
				return false;
			}
		}
		return true;
	}

	public void setTemplateInfo(String templateName, ValueComment template)
	{
		this.templateName = templateName;
		this.template = template;
	}

	// A null or empty templateName both mean normal, non-template mode.
	protected boolean isWritingToTemplate()
	{
		return templateName != null && !"".equals(templateName);
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

}
