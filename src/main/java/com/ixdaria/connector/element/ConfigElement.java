/*
 * Holds one XML configuration element as a map of string attributes plus an ordered list of child
 * elements, and converts it to and from JDOM Elements. Subclasses supply the tag name, type,
 * attribute validation and child parsing. loadFromElement replaces the whole state from XML, and
 * toElement writes it back. Two read-write locks guard the children and the attributes; methods
 * that need both take the child lock first and release it last. A volatile modified flag records
 * any real change made after construction or the last load.
 */
package com.ixdaria.connector.element;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Predicate;

import org.jdom.Attribute;
import org.jdom.Element;

public abstract class ConfigElement
{
	/**
	 * copyTo puts these same child objects into the target's list, so the child instances are
	 * shared between the two elements rather than duplicated.
	 */
	private final ArrayList<ConfigElement> children;
	private final HashMap<String, String> attributes;

	private final ReentrantReadWriteLock childLock;
	private final ReentrantReadWriteLock attributeLock;

	/** Set when an attribute or child changes after construction or the last loadFromElement. */
	private volatile boolean modified;

	public ConfigElement()
	{
		children = new ArrayList<>();
		attributes = new HashMap<>();

		childLock = new ReentrantReadWriteLock();
		attributeLock = new ReentrantReadWriteLock();
	}

	public abstract ConfigElement createEmpty();

	public ConfigElement copyTo(ConfigElement target)
	{
		if (target == null)
		{
			return createEmpty();
		}

		// The child lock is taken before the attribute lock, the same order used by equals,
		// loadFromElement and toElement, so two of these calls on one object cannot each hold the
		// lock the other waits for.
		childLock.writeLock().lock();
		attributeLock.writeLock().lock();
		try
		{
			target.children.clear();
			target.children.addAll(children);

			target.attributes.clear();
			target.attributes.putAll(attributes);

			return target;
		}
		finally
		{
			attributeLock.writeLock().unlock();
			childLock.writeLock().unlock();
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// Return false if other object is null or is not of the same class
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		childLock.readLock().lock();
		attributeLock.readLock().lock();
		try
		{
			// Comparing sizes first lets elements of different shape fail before the
			// element-by-element checks.
			if (children.size() != ((ConfigElement) o).children.size() ||
					attributes.size() != ((ConfigElement) o).attributes.size())
			{
				return false;
			}

			if (!ListUtil.equalsNullable(children, ((ConfigElement) o).children))
			{
				return false;
			}

			for (Map.Entry<String, String> entry : attributes.entrySet())
			{
				// The other side is read through getAttribute, which takes that object's own
				// attribute read lock.
				if (!StringUtil.isEqual(entry.getValue(), ((ConfigElement) o).getAttribute(entry.getKey())))
				{
					return false;
				}
			}
		}
		finally
		{
			attributeLock.readLock().unlock();
			childLock.readLock().unlock();
		}

		return true;
	}

	protected String getAttribute(String name)
	{
		return getAttribute(name, (String) null);
	}

	protected String getAttribute(String name, String defaultValue)
	{
		String value;

		attributeLock.readLock().lock();
		try
		{
			value = attributes.get(name);
		}
		finally
		{
			attributeLock.readLock().unlock();
		}

		return value != null ? value : defaultValue;
	}

	@SuppressWarnings("unchecked")
	protected HashMap<String, String> getAttributes()
	{
		attributeLock.readLock().lock();
		try
		{
			// HashMap.clone copies the map but not its immutable strings, so callers can iterate
			// or change the result without holding any lock.
			return (HashMap<String, String>) attributes.clone();
		}
		finally
		{
			attributeLock.readLock().unlock();
		}
	}

	protected String getAttribute(AttributeDefinition attributeDefinition)
	{
		if (attributeDefinition == null)
		{
			return null;
		}

		// The default is used only when the name is absent. A stored value wins, including an
		// empty string stored through setAttribute.
		return getAttribute(attributeDefinition.getName(), attributeDefinition.getDefaultValue());
	}

	protected void setAttribute(String name, String value)
	{
		attributeLock.writeLock().lock();
		try
		{
			// Unlike putAttribute, this stores null and empty values. modified is raised only for
			// a new key or a different value, so writing the same value again leaves the flag as
			// it was.
			if (!attributes.containsKey(name) || !StringUtil.isEqual(value, attributes.get(name)))
			{
				modified = true;
			}
			attributes.put(name, value);
		}
		finally
		{
			attributeLock.writeLock().unlock();
		}
	}

	protected String removeAttribute(String name)
	{
		attributeLock.writeLock().lock();
		try
		{
			// Removing a name that is not present returns null and does not touch modified.
			if (attributes.containsKey(name))
			{
				modified = true;
			}
			return attributes.remove(name);
		}
		finally
		{
			attributeLock.writeLock().unlock();
		}
	}

	private static Predicate<ConfigElement> matchesNameAndType(String name, String type)
	{
		return e -> StringUtil.isEqual(name, e.getTagName()) && StringUtil.isEqual(type, e.getType());
	}

	protected ArrayList<ConfigElement> getChildren(String name)
	{
		return getChildren(name, null);
	}

	protected ArrayList<ConfigElement> getChildren(String name, String type)
	{
		// A null or empty name returns null rather than an empty list, so callers must check for
		// it.
		if (name == null || "".equals(name))
		{
			return null;
		}

		ArrayList<ConfigElement> result = new ArrayList<>();

		childLock.readLock().lock();
		try
		{
			for (ConfigElement child : children)
			{
				if (child == null)
				{
					continue;
				}

				if (StringUtil.isEqual(name, child.getTagName()))
				{
					// A null or empty type matches children of any type; otherwise the type must
					// be equal.
					if (type == null || "".equals(type) || StringUtil.isEqual(type, child.getType()))
					{
						result.add(child);
					}
				}
			}
		}
		finally
		{
			childLock.readLock().unlock();
		}

		return result;
	}

	/**
	 * The new ConfigElement child is required to contain attributes: tag name and type
	 *
	 * @param values new ConfigElement child
	 */
	protected void replaceChild(ConfigElement values)
	{
		if (values == null)
		{
			return;
		}

		childLock.writeLock().lock();
		try
		{
			// Every child with the same tag name and type is removed and the new one is appended,
			// so a replaced child moves to the end. modified is raised even when the new child
			// equals the old one.
			children.removeIf(matchesNameAndType(values.getTagName(), values.getType()));
			children.add(values);
			modified = true;
		}
		finally
		{
			childLock.writeLock().unlock();
		}
	}

	/**
	 * True when this element's attributes or children changed since it was created or last loaded
	 * with loadFromElement (the state toElement would write differs from what was read).
	 */
	public boolean isModified()
	{
		return modified;
	}

	protected abstract String getType();

	protected abstract String getTagName();

	/**
	 * The base version returns null, so loadFromElement keeps no children unless a subclass
	 * overrides this.
	 */
	protected ConfigElement parseChild(Element child)
	{
		return null;
	}

	protected void putAttributeSafe(String name, String value)
	{
		attributeLock.writeLock().lock();
		try
		{
			putAttribute(name, value);
		}
		finally
		{
			attributeLock.writeLock().unlock();
		}
	}

	/**
	 * The caller must hold the attribute write lock, as putAttributeSafe and loadFromElement do. A
	 * null or empty name or value is ignored, so an empty value cannot clear an existing
	 * attribute.
	 */
	protected void putAttribute(String name, String value)
	{
		if (name == null || "".equals(name))
		{
			return;
		}

		if (value == null || "".equals(value))
		{
			return;
		}

		if (!StringUtil.isEqual(value, attributes.get(name)))
		{
			modified = true;
		}
		attributes.put(name, value);
	}

	public void loadFromElement(Element element)
	{
		if (element == null)
		{
			return;
		}

		// An element with a different tag name is ignored and the current state is kept.
		if (!StringUtil.isEqual(element.getName(), getTagName()))
		{
			return;
		}

		List childrenContent = element.getContent();
		List attributesContent = element.getAttributes();

		childLock.writeLock().lock();
		attributeLock.writeLock().lock();
		try
		{
			// The old state is discarded before reading, so attributes missing from the XML do not
			// survive a reload.
			children.clear();
			attributes.clear();

			if (childrenContent != null)
			{
				for (Object o : childrenContent)
				{
					if (!(o instanceof Element))
					{
						continue;
					}

					ConfigElement value = parseChild((Element) o);
					if (value != null)
					{
						children.add(value);
					}
				}
			}

			if (attributesContent != null)
			{
				for (Object o : attributesContent)
				{
					if (!(o instanceof Attribute))
					{
						continue;
					}

					// Attributes with empty values are dropped by putAttribute here, so they are
					// absent after the load.
					putAttribute(((Attribute) o).getName(), ((Attribute) o).getValue());
				}
			}

			// What was just read is the saved state.
			modified = false;
		}
		finally
		{
			attributeLock.writeLock().unlock();
			childLock.writeLock().unlock();
		}
	}

	public Element toElement()
	{
		Element element = new Element(getTagName());

		childLock.readLock().lock();
		attributeLock.readLock().lock();
		try
		{
			for (ConfigElement entry : children)
			{
				if (entry == null)
				{
					continue;
				}

				element.addContent(entry.toElement());
			}

			for (Map.Entry<String, String> entry : attributes.entrySet())
			{
				String key = entry.getKey();
				String value = entry.getValue();

				// Entries with a null or empty key or value are skipped, the same cases
				// putAttribute refuses to store.
				if (key == null || "".equals(key))
				{
					continue;
				}

				if (value == null || "".equals(value))
				{
					continue;
				}

				element.setAttribute(key, value);
			}
		}
		finally
		{
			attributeLock.readLock().unlock();
			childLock.readLock().unlock();
		}

		return element;
	}


	public abstract boolean isValidAttribute(String name);

	protected static boolean hasAttributeDefinition(String name, AttributeDefinition[] definitions)
	{
		// A null or empty name, or a null array, gives false; otherwise the definitions are
		// scanned in order until a name matches.
		if (name == null || "".equals(name))
		{
			return false;
		}

		if (definitions == null)
		{
			return false;
		}

		for (AttributeDefinition definition : definitions)
		{
			if (StringUtil.isEqual(definition.getName(), name))
			{
				return true;
			}
		}

		return false;
	}

	public boolean removeInvalidAttributes()
	{
		boolean removed = false;

		// The loop runs over the copy from getAttributes, so removeAttribute can change the live
		// map without breaking it. The result is true when at least one name was removed.
		for (String name : getAttributes().keySet())
		{
			if (!isValidAttribute(name))
			{
				removeAttribute(name);
				removed = true;
			}
		}

		return removed;
	}

	@Override
	public Object clone()
	{
		// The result is whatever createEmpty returns. AjpAprConnector and AjpNioConnector return a
		// filled copy from it.
		return createEmpty();
	}
}
