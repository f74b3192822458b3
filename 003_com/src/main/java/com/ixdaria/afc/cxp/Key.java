package com.ixdaria.afc.cxp;

import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.SystemInfo;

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

import org.jdom.Element;
import org.xml.sax.Attributes;

/**
 * CXP setting key holding subkeys, values and attributes.
 */
public class Key
	implements IConstants, IKey, IXMLable
{
  // Read/write lock guarding the subkeys, values and attributes
  private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
  private final Lock readLock = rwLock.readLock();
  private final Lock writeLock = rwLock.writeLock();

  /**
   * Name of the template where the key comes. If it is null or empty, template is not used.
   */
  protected String templateName = null;

  /**
   * The comment right before the template name definition in the template XML file.
   */
  protected Comment templateComment = null;

  /**
   * Flag to indicate if the key would be written out.
   */
  protected boolean visible = true;

  /**
   * The subkeys of the key.
   */
  protected List subKeys = new ArrayList(4);

	/**
	 * The values of the key.
	 */
  protected List values = new ArrayList(8);

	/**
	 * The attributes of the key.
	 */
  protected List attributes = new ArrayList(1);

	/**
	 * The content of the key.
	 */
  protected String content = "";

	/**
	 * Indicate that the key can always inherit attribute from the parent item.
	 */
  protected boolean inheritParentAttribs = false;

	/**
	 * Indicate that multiple keys with the same key name can be added under the parent key.
	 */
  protected boolean allowMultiple = false;

	/**
	 * The priority of the key.
	 */
  protected int priority = -1;

	/**
	 * Indicate that the key is read-only.
	 */
  protected boolean readOnly = false;

	/**
	 * Key name for this key.
	 */
  private String keyName;

	/**
	 * Constructs default Key instance.
	 */
  public Key()
	{
		// getInstance() and clone() build keys through the no-arg constructor, so a subclass needs
		// an accessible one. With this default, a plain Key is named after the class.
		this("com.ixdaria.afc.cxp.Key");
	}

	/**
	 * Copies Key instance.
	 *
	 * @param key Source of Key to be copied.
	 */
	public Key(Key key)
	{
		// Lists get new containers but share their elements with the source, and subkeys are not
		// cloned. The template comment is the only deep copy.
		keyName = key.keyName;
		content = key.content;
		inheritParentAttribs = key.inheritParentAttribs;
		allowMultiple = key.allowMultiple;
		priority = key.priority;
		readOnly = key.readOnly;
		templateName = key.templateName;
		if (key.templateComment == null)
			templateComment = null;
		else
			templateComment = new Comment(key.templateComment);
		visible = key.visible;
		// The subKeys and values lists of the source are not null-checked here, unlike attributes.
		subKeys = new ArrayList(key.subKeys);
		values = new ArrayList(key.values);
		if (key.attributes == null)
			attributes = null;
		else
			attributes = new ArrayList(key.attributes);
	}

	/**
	 * Constructs Key instance.
	 *
	 * @param keyName The name of the key.
	 */
	public Key(String keyName)
	{
		this(keyName, false, false);
	}

	/**
	 * Constructs Key instance.
	 *
	 * @param keyName The name of the key.
	 * @param inheritParentAttribs Indicate that the key can always inherit attribute from the parent item.
	 * @param allowMultiple Indicate that multiple keys with the same key name can be added under the parent key.
	 */
	protected Key(String keyName, boolean inheritParentAttribs, boolean allowMultiple)
	{
		this(keyName, inheritParentAttribs, allowMultiple, false);
	}

	/**
	 * Constructs Key instance.
	 *
	 * @param keyName The name of the key.
	 * @param inheritParentAttribs Indicate that the key can always inherit attribute from the parent item.
	 * @param allowMultiple Indicate that multiple keys with the same key name can be added under the parent key.
	 * @param readOnly Indicate that the key is read-only.
	 */
	protected Key(String keyName, boolean inheritParentAttribs, boolean allowMultiple, boolean readOnly)
	{
		// keyName is never null afterwards, which compareTo() and the name comparisons rely on.
		if (keyName == null)
			throw new SettingRuntimeException.InvalidValueExpt("[Key.<init>] sKeyName cannot be null.");

		this.keyName = keyName;
		this.inheritParentAttribs = inheritParentAttribs;
		this.allowMultiple = allowMultiple;
    this.readOnly = readOnly;
	}

  /**
   * Get read lock.
   *
   * @return read lock.
   */
  public Lock getReadLock()
  {
    // Callers may hold this lock across several calls that take a lock flag set to false. The
    // flagged methods do not lock on their own in that case.
    return readLock;
  }

  /**
   * Get write lock.
   *
   * @return write lock.
   */
  public Lock getWriteLock()
  {
    return writeLock;
  }

	/**
	 * Generates an ID string.
	 * @return String ID.
	 */
  public static String generateID()
  {
    // The ID is the decimal text of a generated long.
    return Long.toString(LongByteConverter.generateLongID());
  }

	/**
	 * Compares two objects, treating two nulls as equal.
	 *
	 * @param a First Object.
	 * @param b Second Object.
	 * @return True if the two objects are logically equal.
	 */
	public static boolean isEqual(Object a, Object b)
	{
		if(a == null)
			return (b == null);

		return a.equals(b);
	}

	/**
	 * Gets a class with the given name as Key type.
	 * @param sClass Name of the class.
	 * @return Key.
	 */
	public static Key getInstance(String sClass)
	throws
		SettingException,
		ClassNotFoundException,
		IllegalAccessException,
		InstantiationException,
    NoSuchMethodException,
    InvocationTargetException
	{
		return getInstance(Class.forName(sClass));
	}

	/**
	 * Gets a class as Key type.
	 *
	 * @param cls Class.
	 * @return Key.
	 */
	public static Key getInstance(Class cls)
	throws
		SettingException,
		IllegalAccessException,
		InstantiationException,
    NoSuchMethodException,
    InvocationTargetException
	{
		// Needs an accessible no-arg constructor. The object is created before the type check, so
		// a non-Key class is still constructed once before SettingException is thrown.
		Object obj = cls.getDeclaredConstructor().newInstance();

		if(obj instanceof Key)
			return (Key) obj;

		throw new SettingException("[Key.getInstance] '" + obj.getClass().getName() + "' is not of type Key.");
	}
    
    
    private Key newInstance()
    {
        Key key = null;
        
        try
        {
            key = (Key) this.getClass().getDeclaredConstructor().newInstance();
        }
        catch (InstantiationException err)
        {
            throw new RuntimeException("[Key.newInstance][InstantiationException] Error='" + err.getMessage() + "'");
        }
        catch (IllegalAccessException err)
        {
            throw new RuntimeException("[Key.newInstance][IllegalAccessException] Error='" + err.getMessage() + "'");
        }
        catch (NoSuchMethodException err)
        {
            throw new RuntimeException("[Key.newInstance][NoSuchMethodException] Error='" + err.getMessage() + "'");
        }
        catch (InvocationTargetException err)
        {
            throw new RuntimeException("[Key.newInstance][InvocationTargetException] Error='" + err.getMessage() + "'");
        }
        
        return key;
    }

	/**
	 * Do things (eg. data conversion) before writing value.
	 */
	protected void preWrite()
	{
	}

	/**
	 * Do things (eg. data conversion) after reading value.
	 * @throws SettingException$InvalidValueTypeExpt
	 */
  protected void postRead()
  throws
    SettingException$InvalidValueTypeExpt
  {
  }
  
	/**
	 * Parses element XML Tag to set the attributes of the Key.<br>
	 * For element tag <br>
	 * &lt;Key<br>
	 * &nbsp;&nbsp;name="PROXY_SETTINGS"<br>
	 * &nbsp;&nbsp;allowMultiple="N"<br>
	 * &nbsp;&nbsp;inheritParentAttribute="Y"<br>
	 * &gt;<br>
	 * here allowMultiple would be set to false and inheritParentAttribute would be set to true.
	 *
	 * @param uri Namespace URI of the element.
	 * @param localName The local name of the element.
	 * @param qName The qualified name of the element.
	 * @param attributes Attributes of the element.
	 */
	public void parse(String uri, String localName, String qName, Attributes attributes)
	{
		// SAX returns null for a missing attribute, so content becomes null and is then left out
		// on write.
		setContent(attributes.getValue("content"));
		// Only the exact text "Y" sets a flag. A missing attribute or any other text, such as "y",
		// clears it, even if it was set before.
		inheritParentAttribs = "Y".equals(attributes.getValue("inheritParentAttribute"));
		allowMultiple = "Y".equals(attributes.getValue("allowMultiple"));
    readOnly = "Y".equals(attributes.getValue("readOnly"));
	}

	/**
	 * Generates the corresponding XML TAG. For example,<br>
	 * <blockquote><pre>
	 * &lt;Key
	 * 	name="FILTER_LIST"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="used"
	 * &gt;
	 * &lt;IntegerValue
	 * 	value="1"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Key
	 * 	name="FILTER"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="selected"
	 * &gt;
	 * &lt;BooleanValue
	 * 	value="false"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Key
	 * 	name="FileFilter"
	 * &gt;
   * &lt;Value
   * 	name="excludeFiles"
   * &gt;
   * &lt;BooleanValue
   * 	value="false"
   * /&gt;
   * &lt;/Value&gt;
	 * &lt;Key
	 * 	name="INCLUDE_FILTER"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="filterIgCase"
	 * &gt;
	 * &lt;BooleanValue
	 * 	value="false"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filter"
	 * &gt;
	 * &lt;StringValue
	 * 	value="*"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filterType"
	 * &gt;
	 * &lt;IntegerValue
	 * 	value="0"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;/Key&gt;
	 * &lt;Key
	 * 	name="EXCLUDE_DIR_FILTER"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="filterIgCase"
	 * &gt;
	 * &lt;BooleanValue
	 * 	value="true"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filter"
	 * &gt;
	 * &lt;StringValue
	 * 	value="others"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filterType"
	 * &gt;
	 * &lt;IntegerValue
	 * 	value="0"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;/Key&gt;
	 * &lt;/Key&gt;
	 * &lt;/Key&gt;
	 * </pre></blockquote>
	 *
	 * @param parent The parent element to which the new XML element would be added.
	 */
	@Override
	public void write(Element parent)
	{
		// preWrite() runs before the read lock is taken, and it runs in both normal and template
		// mode.
		preWrite();

    readLock.lock();
    try
    {
      Element root = new Element("Key");
  
      // Checks if the key is written to template file
      if(!isWritingToTemplate())
  		{
  			// A subclass is written under its class name, which getInstance(String) can load. Only
  			// a plain Key writes its own keyName.
  			String sKeyName = getClass().getName();
  
  			if(Key.class.getName().equals(sKeyName))
  				sKeyName = keyName;
  
  			if(sKeyName != null)
  				root.setAttribute(new org.jdom.Attribute("name", sKeyName));
  
  			if(content != null)
  				root.setAttribute(new org.jdom.Attribute("content", content));
  
  			if(inheritParentAttribs)
  				root.setAttribute(new org.jdom.Attribute("inheritParentAttribute", "Y"));
  
  			if(allowMultiple)
  				root.setAttribute(new org.jdom.Attribute("allowMultiple", "Y"));
  
        if (readOnly)
          root.setAttribute(new org.jdom.Attribute("readOnly", "Y"));
  		}
  		else  // Writes out template definition
  		{
  			// Template output replaces all flags with the template name alone. Attributes, values
  			// and subkeys are still written below it.
  			root.setAttribute(new org.jdom.Attribute("name", templateName));
  		}
  
      for (Iterator it = attributes.iterator(); it.hasNext(); )
      {
        ((Attribute) it.next()).write(root);
      }

      for (Iterator it = values.iterator(); it.hasNext(); )
      {
        writeValue((Value) it.next(), root);
      }
  
      for (Iterator it = subKeys.iterator(); it.hasNext(); )
      {
        ((IKey) it.next()).write(root);
      }
  
  		// The template comment is added to the parent before the key element, so it comes first in
  		// document order.
  		if(isWritingToTemplate() && templateComment != null)
  			templateComment.write(parent);
  
  		parent.addContent(root);
    }
    finally
    {
      readLock.unlock();
    }
	}

	/**
	 * Writes value.
	 *
	 * @param value Element to be written.
	 * @param root Key that the value is under.
	 */
	protected void writeValue(Value value, Element root)
	{
		value.write(root);
	}

  /**
   * Writes key tree in string value.
   * @param value Element to be written.
   * @param sb StringBuilder object used to build output string.
   * @param iLevel Level of indentation.
   */
  protected void writeValue(Value value, StringBuilder sb, int iLevel)
  {
    value.write(sb, iLevel);
  }

	/**
	 * Writes the key tree to the writer with proper level of indentation using <code>StringBuilder</code>.<br>
	 * For example,<br>
	 * <blockquote><pre>
	 * &lt;Key
	 * 	name="FILTER_LIST"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="used"
	 * &gt;
	 * &lt;IntegerValue
	 * 	value="1"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Key
	 * 	name="FILTER"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="selected"
	 * &gt;
	 * &lt;BooleanValue
	 * 	value="false"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Key
	 * 	name="FileFilter"
	 * &gt;
   * &lt;Value
   * 	name="excludeFiles"
   * &gt;
   * &lt;BooleanValue
   * 	value="false"
   * /&gt;
   * &lt;/Value&gt;
	 * &lt;Key
	 * 	name="INCLUDE_FILTER"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="filterIgCase"
	 * &gt;
	 * &lt;BooleanValue
	 * 	value="false"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filter"
	 * &gt;
	 * &lt;StringValue
	 * 	value="*"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filterType"
	 * &gt;
	 * &lt;IntegerValue
	 * 	value="0"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;/Key&gt;
	 * &lt;Key
	 * 	name="EXCLUDE_DIR_FILTER"
	 * 	allowMultiple="Y"
	 * &gt;
	 * &lt;Value
	 * 	name="filterIgCase"
	 * &gt;
	 * &lt;BooleanValue
	 * 	value="true"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filter"
	 * &gt;
	 * &lt;StringValue
	 * 	value="others"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;Value
	 * 	name="filterType"
	 * &gt;
	 * &lt;IntegerValue
	 * 	value="0"
	 * /&gt;
	 * &lt;/Value&gt;
	 * &lt;/Key&gt;
	 * &lt;/Key&gt;
	 * &lt;/Key&gt;
	 * </pre></blockquote>
	 *
	 * @param writer The writer used to write the key tree.
	 * @param iLevel The level of indentation.
	 */
	@Override
	public void write(Writer writer, int iLevel)
	throws IOException
	{
		// An invisible key suppresses its whole subtree, subkeys included.
		if(!visible)
			return;

		// preWrite() runs only for normal output, not when writing a template definition. It runs
		// before the read lock is taken, so it may change the data.
		if(!isWritingToTemplate())
  		preWrite();

		StringBuilder sb = new StringBuilder(4096);

    readLock.lock();
    try
    {
      // The template comment is placed ahead of the indentation, so it precedes the Key start tag.
      if(isWritingToTemplate() && templateComment != null)
        templateComment.write(sb, iLevel);
  
  		for(int i = 0; i < iLevel; i++)
  			sb.append("\t");
  
  		sb.append("<").append("Key");
  
      // Checks if the key is written to template file
      if(!isWritingToTemplate())
  		{
  			String sKeyName = getClass().getName();
  
  			if(Key.class.getName().equals(sKeyName))
  				sKeyName = keyName;
  
  			if(sKeyName != null)
  			{
  				String sName = StringUtil.escapeXML(sKeyName);
  				sb.append(" ").append("name").append("=\"").append(sName).append("\"");
  			}
  
  			if(content != null)
  			{
  				String sContent = StringUtil.escapeXML(content);
  				sb.append(" ").append("content").append("=\"").append(sContent).append("\"");
  			}
  
  			if(inheritParentAttribs)
  				sb.append(" ").append("inheritParentAttribute").append("=\"").append("Y").append("\"");
  
  			if(allowMultiple)
  				sb.append(" ").append("allowMultiple").append("=\"").append("Y").append("\"");
  
        if(readOnly)
          sb.append(" ").append("readOnly").append("=\"").append("Y").append("\"");
  		}
  		else  // Writes out template definition
  		{
  			String sName = StringUtil.escapeXML(templateName);
  			sb.append(" ").append("name").append("=\"").append(sName).append("\"");
  
  			if(allowMultiple)
  				sb.append(" ").append("allowMultiple").append("=\"").append("Y").append("\"");
  		}
  
  		sb.append(">");
  
  		sb.append(SystemInfo.LINE_SEPARATOR);
  
      iLevel++;
  
      for (Iterator it = attributes.iterator(); it.hasNext(); )
      {
        ((Attribute) it.next()).write(sb, iLevel);
      }

  		for (Iterator it = values.iterator(); it.hasNext(); )
  		{
  			writeValue((Value)it.next(), sb, iLevel);
  		}
  
  		// The header and values are flushed before the subkeys are written, so each level only
  		// buffers its own lines and never the whole subtree.
  		writer.write(sb.toString());
      sb.setLength(0);
  
      // Subkeys write directly to the same writer, one indentation level deeper. Keys that are not
      // visible write nothing at all.
      for (Iterator it = subKeys.iterator(); it.hasNext(); )
      {
        ((IKey) it.next()).write(writer, iLevel);
      }
  
      // Restores the level for the end tag. For example, with iLevel 1 the start and end tags get
      // one tab, while attributes, values and subkeys get two.
      iLevel--;
  
  		// Write out end tag
  		for(int i = 0; i < iLevel; i++)
  			sb.append("\t");
  
  		sb.append("</").append("Key").append(">");
  
  		sb.append(SystemInfo.LINE_SEPARATOR);
    }
    finally
    {
      readLock.unlock();
    }
		// The end tag is written after the read lock is released. sb holds only the closing line
		// built under the lock.
		writer.write(sb.toString());
	}

	/**
	 * Compares the this Key object with another Key object. The Keys are compared by key name.
	 *
	 * @param obj Key object to be compared.
	 * @return An integer specifying where the other Key object is compared with this Key object.
	 */
	@Override
	public int compareTo(Object obj)
	{
		try
		{
			Key key = (Key)obj;
			return keyName.compareTo(key.keyName);
		}
		catch(ClassCastException cce)	// Other object is not of type Key
		{
			return -1;	// This object is smaller than the other object
		}
	}

	/**
	 * Gets the Key Name of the key.
	 *
	 * @return Name of the key.
	 */
	@Override
	public String getKeyName()
	{
		return keyName;
	}

	/**
	 * Gets flag indicating whether the key can always inherit attribute from the parent item.
	 *
	 * @return True if the key can always inherit attribute from the parent item.
	 */
	public boolean isInheritParentAttribs()
	{
		return inheritParentAttribs;
	}

	/**
	 * Gets the content of the Key.
	 *
	 * @return Content of the Key.
	 */
	public String getContent()
	{
		return content;
	}

	/**
	 * Sets the content of the Key.
	 *
	 * @param content The content of the Key.
	 */
	public void setContent(String content)
	{
		this.content = content;
	}

	/**
	 * Gets flag indicating whether multiple keys with the same key name can be added under the parent key.
	 *
	 * @return True if multiple keys with the same key name can be added under the parent key.
	 */
	@Override
	public boolean isAllowMultiple()
	{
		return allowMultiple;
	}

  /**
   * Gets flag indicating whether the key is read-only.
   *
   * @return True if the key is read-only.
   */
  public boolean isReadOnly()
  {
    return readOnly;
  }

  /**
   * Sets flag indicating whether the key is read-only.
   *
   * @param readOnly If true, the key is read-only.
   */
  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

	/**
	 * Gets priority of the key.
	 *
	 * @return Priority of the key.
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * Sets priority of the key.
	 *
	 * @param priority The priority of the key.
	 */
	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	/**
	 * Adds a list of subkeys to the end of the subkey list.
	 *
	 * @param subKeys The list of subkeys to be added.
	 */
	public void addSubKeys(List subKeys)
	{
		addSubKeys(subKeys, true);
	}

	/**
	 * Adds a list of subkeys to the end of the subkey list.
	 *
	 * @param subKeys The list of subkeys to be added.
	 * @param checkDuplicates Boolean flag to indicate whether checking for duplicates.
	 */
	public void addSubKeys(List subKeys, boolean checkDuplicates)
	{
		if(subKeys == null)
			return;

    writeLock.lock();
    try
    {
    	if(checkDuplicates)
    	{
    	  for (Iterator it = subKeys.iterator(); it.hasNext(); )
    	  {
    			// The write lock is already held for the whole batch, so each add skips locking. A
    			// duplicate found part way through leaves the earlier subkeys of the list added.
    			addSubKey((IKey) it.next(), checkDuplicates, false);
    		}
    	}
    	else
    	{
    		// Without duplicate checks the list is appended as is, including null entries.
    		this.subKeys.addAll(subKeys);
    	}
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Adds a subkey to the end of the subkey list.
	 *
	 * @param subKey The subkey to be added.
	 */
	public void addSubKey(IKey subKey)
	{
		addSubKey(subKey, true, true);
	}

  /**
   * Adds a subkey to the end of the subkey list.
   *
   * @param subKey The subkey to be added.
   * @param checkDuplicates Boolean flag to indicate whether checking for duplicates.
   */
  public void addSubKey(IKey subKey, boolean checkDuplicates)
  {
    addSubKey(subKey, checkDuplicates, true);
  }

  /**
   * Adds a subkey at a certain index of the subkey list.
   *
   * @param iLevel Index at which the subkey would be added.
   * @param subKey The subkey to be added.
   */
  public void addSubKey(int iLevel, IKey subKey)
  {
		addSubKey(iLevel, subKey, true);
  }

  /**
   * Adds a subkey at a certain index of the subkey list. The index is only used when checking for duplicates.
   *
   * @param iLevel Index at which the subkey would be added.
   * @param subKey The subkey to be added.
   * @param checkDuplicates Boolean flag to indicate whether checking for duplicates.
   */
  public void addSubKey(int iLevel, IKey subKey, boolean checkDuplicates)
  {
		addSubKey(iLevel, subKey, checkDuplicates, true);
  }

  /**
   * Adds a subkey to the end of the subkey list.
   *
   * @param subKey The subkey to be added.
   * @param lock Boolean flag indicating whether the write lock should be acquired or not.
   */
  public void addSubKey(IKey subKey, boolean checkDuplicates, boolean lock)
  {
    addSubKey(-1, subKey, checkDuplicates, lock);
  }
  
  /**
   * Adds a subkey to the subkey list.
   *
   * @param addAt index specifying where the key should be added.
   * @param subKey The subkey to be added.
   * @param lock Boolean flag indicating whether the write lock should be acquired or not.
   */
  private void addSubKey(int addAt, IKey subKey, boolean checkDuplicates, boolean lock)
  {
    // With lock false the caller must already hold the write lock; addSubKeys(List, boolean)
    // relies on this for each element.
    if (lock)
      writeLock.lock();
    try
    {
      // A null subkey is dropped silently. Callers get no error and nothing is added.
      if(subKeys == null || subKey == null)
        return;
      if(checkDuplicates)
      {
        String name = subKey.getKeyName();
        for (Iterator it = subKeys.iterator(); it.hasNext(); )
        {
          IKey oldSubKey = (IKey) it.next();
          // The rule is taken from the new subkey's flag. A name clash is rejected whenever the
          // new subkey does not allow multiple, even if the existing one does.
          if (!subKey.isAllowMultiple() && name.equals(oldSubKey.getKeyName()))
          {
            throw new RuntimeException("Adding multiple " + subKey.getKeyName() + " key is not allowed.");
          }
          // equals() compares the whole key tree, so even keys that allow multiple are rejected
          // when their data is identical.
          if (oldSubKey.equals(subKey))
          {
            throw new RuntimeException("Key already exists: "
              + " oldSubKey=" + oldSubKey.toString()
              + " newSubKey=" + subKey.toString());
          }
        }
      }
      // The insert index is honoured only when duplicates are checked. With checkDuplicates false,
      // or addAt -1, the subkey always goes to the end.
      if(checkDuplicates && addAt > -1)
        subKeys.add(addAt, subKey);
      else
        subKeys.add(subKey);
    }
    finally
    {
      if (lock)
        writeLock.unlock();
    }
  }

	/**
	 * Gets a copy of the list of subkeys.
	 *
	 * @return Copy of the list of subkeys.
	 */
	@Override
	public List getSubKeys()
	{
    readLock.lock();
    try
    {
      // Returns a defensive copy
      return new ArrayList(subKeys);
    }
    finally
    {
      readLock.unlock();
    }
	}

	/**
	 * Gets list of subkeys of a particular type.
	 *
	 * @param clsBaseKey Base type of the subkeys of the list to be returned.
	 *
	 * @return Subkeys of the particular type.
	 */
	public List getSubKeys(Class clsBaseKey)
	{
		return getSubKeys(clsBaseKey, false);
	}

	/**
	 * Gets list of subkeys of a particular type and name.
	 *
	 * @param clsBaseKey Base type of the subkeys of the list to be returned.
	 * @param byName If true, only subkeys whose key name equals the class name are returned.
	 *
	 * @return Subkeys of the particular type.
	 */
	public List getSubKeys(Class clsBaseKey, boolean byName)
	{
		if(clsBaseKey == null)
			throw new SettingRuntimeException.InvalidValueExpt("[Key.getSubKeys] clsBaseKey is null for " + keyName);

    readLock.lock();
    try
    {
  		// Starts with room for at least 4 entries, or the current number of subkeys if larger.
  		List subkeyList = new ArrayList(Math.max(4, subKeys.size()));
  
  		IKey key;
  	  for (Iterator it = subKeys.iterator(); it.hasNext(); )
  		{
  			key = (IKey)it.next();
        // With byName, a subclass instance counts only when its key name is exactly the class
        // name.
        if(clsBaseKey.isInstance(key) && (!byName || clsBaseKey.getName().equals(key.getKeyName())))
  			{
  				subkeyList.add(key);
  				// With byName, the search stops at the first match that does not allow multiple,
  				// so at most one single key is returned.
  				if(byName && !key.isAllowMultiple())
  					return subkeyList;
  			}
  		}
  
  		return subkeyList;
    }
    finally
    {
      readLock.unlock();
    }
	}

	/**
	 * Gets an instance of subkey of the particular ID, ignoring type of the subkey.
	 *
	 * @param sID ID of the key to be returned.
	 *
	 * @return Subkey with the particular ID.
	 */
	public IKey getSubKeyByID(String sID)
	{
		return getSubKeyByID(sID, null);
	}

	/**
	 * Gets an instance of subkey of the particular ID and type. If null type is specified, it ignores the type of the subkey.
	 *
	 * @param sID ID of the key to be returned.
	 * @param clsBaseKey Base type of the subkey to be returned.
	 *
	 * @return Subkey with the particular ID and clsBaseKey.
	 */
	public IKey getSubKeyByID(String sID, Class clsBaseKey)
	{
		if(sID == null)
    {
			throw new SettingRuntimeException.InvalidValueExpt("[Key.getSubKeyByID] sID is null for " + keyName);
    }
    else if("".equals(sID.trim()))
    {
			throw new SettingRuntimeException.InvalidValueExpt("[Key.getSubKeyByID] sID is empty for " + keyName);
    }
  
    readLock.lock();
    try
    {
      for (Iterator it = subKeys.iterator(); it.hasNext(); )
      {
        IKey key = (IKey)it.next();
        // Null entries, which can come in through addSubKeys(list, false), are skipped.
        if(key == null)
          continue;
        // getID() may throw for a subkey without an ID that allows multiple, which ends the search
        // with that exception.
        if(sID.equals(key.getID()) && (clsBaseKey == null || clsBaseKey.isInstance(key)))
          return key;
      }
    }
    finally
    {
      readLock.unlock();
    }
		return null;
	}

	// Replaces the first subkey equal to oldSubKey by newSubKey
	public boolean replaceSubKey(IKey oldSubKey, IKey newSubKey)
	{
		if (oldSubKey == null || newSubKey == null)
			return false;

    writeLock.lock();
    try
    {
  		for (int i = 0; i < subKeys.size(); i++)
  		{
  			// Matching uses full equals(), so only a subkey with identical data is replaced, and
  			// only the first one.
  			if(((IKey)subKeys.get(i)).equals(oldSubKey))
  			{
  				subKeys.set(i, newSubKey);
  				return true;
  			}
  		}
    }
    finally
    {
      writeLock.unlock();
    }

		return false;
	}

	/**
	 * Sets a subkey of the key. A subkey with the same name is replaced if it is equal to the new subkey
	 * or does not allow multiple. Otherwise, the new subkey is added.
	 *
	 * @param subKey The new subkey to be set as a subkey of the key.
	 */
	public void setSubKey(IKey subKey)
	{
		setSubKey(subKey, null);
	}

  /**
   * Sets a subkey of the key based on old ID. A subkey with the same name is replaced if it is equal
   * to the new subkey, does not allow multiple, or has the old ID. Otherwise, the new subkey is added.
   *
   * @param subKey The new subkey to be set as a subkey of the key.
   * @param sOldID The old ID of the subkey.
   */
  public void setSubKey(IKey subKey, String sOldID)
  {
    writeLock.lock();
    try
    {
      if(subKeys == null || subKey == null)
        return;
  
      int multiID = -1;
      String name = subKey.getKeyName();
      for (int i = 0; i < subKeys.size(); i++)
      {
        IKey subKey_i = (IKey)subKeys.get(i);
  
        if(name.equals(subKey_i.getKeyName()))
        {
          // The order of checks matters: equal data is replaced first, then a single key, then an
          // entry with the old ID. A later entry is never considered once an earlier one matches.
          if(subKey_i.equals(subKey)) // Same data
          {
            subKeys.set(i, subKey);
            return;
          }
          if(!subKey_i.isAllowMultiple()) // Single
          {
            subKeys.set(i, subKey);
            return;
          }
          // getID() of an allowMultiple entry throws when it has no "id" value. A null sOldID
          // never matches, so the new subkey is appended.
          if(subKey_i.getID().equals(sOldID)) // same old ID
          {
            multiID = i;
            break;
          }
        }
      }
  
      // The position of the entry with the old ID is remembered and its slot is reused, so the
      // list order is kept.
      if(multiID > -1) // found same old ID
      {
        subKeys.set(multiID, subKey);
        return;
      }
  
      // Finally just add (new subkey or addition of multiple)
      subKeys.add(subKey);
    }
    finally
    {
      writeLock.unlock();
    }
  }

  private IKey findSubKey(Key key)
  {
    readLock.lock();
    try
    {
      if (key != null)
      {
        for (Iterator it = subKeys.iterator(); it.hasNext(); )
        {
          IKey subKey = (IKey) it.next();

          String sOldID = subKey.getID();
          String sNewID = key.getID();

          if (sOldID.equals(sNewID) && subKey.getClass() == key.getClass())
          {
            return subKey;
          }
          else if (subKey.equals(key))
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

	/**
	 * Sets the subkeys of the key based on old key name.
   * Each existing subkey with the old key name is replaced by the first new subkey with the same ID or equal data,
   * or removed if none matches. At the end, the remaining new subkeys are added.
	 *
	 * @param newSubKeys The new subkeys to be set as a subkey of the key.
	 * @param oldType The key name of the old subkeys to be replaced.
	 */
	public void setSubKeys(List newSubKeys, String oldType)
	{
    writeLock.lock();
    try
    {
  		// Copy new subkeys
  		List copyNewSubKeys = new ArrayList(newSubKeys == null ? 4 : newSubKeys.size());
  		if (newSubKeys != null)
  			copyNewSubKeys.addAll(newSubKeys);
  
  		// Iterates through subkeys to replace
  		for (int i = 0; i < subKeys.size(); i++)
  		{
  			IKey subKey1 = (IKey)subKeys.get(i);
  			// A null oldType throws NullPointerException at the first subkey; getKeyName() is
  			// expected to be non-null.
  			if (subKey1.getKeyName().equals(oldType))
  			{
    			// Iterates through new subkeys to find one with matching ID or equal data
    		  IKey reused = null;
          for (Iterator it2 = copyNewSubKeys.iterator(); it2.hasNext(); )
    			{
    				IKey subKey2 = (IKey) it2.next();
    				// getID() can throw, for example when an allowMultiple key has no "id" value
    				// or the value is not a StringValue. In that case the ID test is skipped and
    				// only data equality decides the match.
    				try
    				{
              if (subKey1.getID().equals(subKey2.getID()))
    				  {
    	  		  	// Replacing in place keeps the old subkey's position in the list. Removing it
    	  		  	// from the copy means the same new subkey is used for only one slot and is not
    	  		  	// appended again at the end.
    	  		  	subKeys.set(i, subKey2);
    				  	it2.remove();
    				  	reused = subKey2;
    						break;
    				  }
    				}
            catch (Exception ex)
    				{
    					// Falls back to data equality.
    				}
    				// Falls back to full equals(), which compares the whole value, attribute and
    				// subkey tree, not just the ID.
    				if (subKey1.equals(subKey2))
    				{
      		  	subKeys.set(i, subKey2);
    				  it2.remove();
    				  reused = subKey2;
    				  break;
    				}
    			}
    			
    			// The old subkey had no match in the new list, so it is removed and i is stepped
    			// back. The element that slides into slot i is then checked on the next pass
    			// instead of being skipped.
    			if (reused == null)
    			{
    				// Just remove the old key if not reused
    				subKeys.remove(i);
    				i--;

    				// Single allowed
    				if (!subKey1.isAllowMultiple())
    					break;
    			}
    			else if (!subKey1.isAllowMultiple() && !reused.isAllowMultiple())
    				break;
  			}
  		}
  
  		// Now add remaining newSubKeys to end of subKeys
  		subKeys.addAll(copyNewSubKeys);
    }
    finally
    {
      writeLock.unlock();
    }
	}

  /**
   * Sets the subkeys of the key based on key class type.
   * Each existing subkey of the class type is replaced by the first new subkey with the same ID or equal data,
   * or removed if none matches. At the end, the remaining new subkeys are added.
   *
   * @param newSubKeys The new subkeys to be set as a subkey of the key.
   * @param clsBaseKey The class type of the old subkeys to be replaced.
   */
  public void setSubKeys(List newSubKeys, Class clsBaseKey)
  {
		setSubKeys(newSubKeys, clsBaseKey, false);
  }

	/**
	 * Sets the subkeys of the key based on key class type.
   * Each existing subkey of the class type (and, if bUseKeyName, with the class name as key name) is replaced by
   * the first new subkey with the same ID or equal data, or removed if none matches. At the end, the remaining
   * new subkeys are added.
	 *
	 * @param newSubKeys The new subkeys to be set as a subkey of the key.
	 * @param clsBaseKey The class type of the old subkeys to be replaced.
	 * @param bUseKeyName Boolean flag to indicate whether to use key name.
	 */
	public void setSubKeys(List newSubKeys, Class clsBaseKey, boolean bUseKeyName)
	{
    writeLock.lock();
    try
    {
  		// Copy new subkeys
  		List copyNewSubKeys = new ArrayList(newSubKeys == null ? 4 : newSubKeys.size());
  		if (newSubKeys != null)
  			copyNewSubKeys.addAll(newSubKeys);
  
  		// Iterates through subkeys to replace
  		for (int i = 0; i < subKeys.size(); i++)
  		{
  			IKey subKey1 = (IKey)subKeys.get(i);
  			// Only subkeys that are instances of clsBaseKey take part in the replacement. A null
  			// clsBaseKey throws NullPointerException here, and only once at least one subkey
  			// exists.
  			if (!clsBaseKey.isInstance(subKey1))
  				continue;
  			// With bUseKeyName, a subclass instance whose key name is not exactly the class name
  			// is left untouched.
  			if (bUseKeyName && !clsBaseKey.getName().equals(subKey1.getKeyName()))
  				continue;
  
  			// Iterates through new subkeys to find one with matching ID or equal data
  		  IKey reused = null;
        for (Iterator it2 = copyNewSubKeys.iterator(); it2.hasNext(); )
  			{
  				IKey subKey2 = (IKey) it2.next();
  				// getID() can throw, for example when an allowMultiple key has no "id" value. In
  				// that case the ID test is skipped and only data equality decides the match.
  				try
  				{
  				  if (subKey1.getID().equals(subKey2.getID()))
            {
  				  	// Replacing in place keeps the old subkey's position in the list. Removing it
  				  	// from the copy means each new subkey fills at most one slot and is not
  				  	// appended again at the end.
  				  	subKeys.set(i, subKey2);
              it2.remove();
  				  	reused = subKey2;
  						break;
  				  }
  				}
          catch (Exception ex)
  				{
  					// Falls back to data equality.
  				}
  				if (subKey1.equals(subKey2))
  				{
    		  	subKeys.set(i, subKey2);
  				  it2.remove();
  				  reused = subKey2;
  				  break;
  				}
  			}
  			
  			// The old subkey had no match in the new list, so it is removed and i is stepped back.
  			// The element that slides into slot i is then checked on the next pass instead of
  			// being skipped.
  			if (reused == null)
  			{
  				// Just remove the old key if not reused
  				subKeys.remove(i);
  				i--;

  				// Single allowed
  				if (!subKey1.isAllowMultiple())
  					break;
  			}
  			else if (!subKey1.isAllowMultiple() && !reused.isAllowMultiple())
  				break;
  		}

  		// Now add remaining newSubKeys to end of subKeys
    	subKeys.addAll(copyNewSubKeys);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Removes existing subkeys with base class type clsBaseKey and adds newSubKeys.
	 *
	 * @param newSubKeys The new subkeys to be set as a subkey of the key.
	 * @param clsBaseKey The class type of the old subkeys to be replaced.
	 */
	public void replaceAllSubKeys(List newSubKeys, Class clsBaseKey)
	{
    writeLock.lock();
    try
    {
  		// Copy new subkeys
  		List copyNewSubKeys = new ArrayList(newSubKeys == null ? 4 : newSubKeys.size());
  		if (newSubKeys != null)
  			copyNewSubKeys.addAll(newSubKeys);
  
  		// Iterates through subkeys to remove
  		for (int i = 0; i < subKeys.size(); i++)
  		{
  			IKey subKey1 = (IKey) subKeys.get(i);
  			if (clsBaseKey.isInstance(subKey1))
  			{
  				subKeys.remove(i);
  				// Removal stops after the first matching key that does not allow multiple. The new
  				// subkeys are added in every case.
  				i--;
  
  				// Single allowed
  				if (!subKey1.isAllowMultiple())
  					break;
  			}
  		}

  		// Now add all newSubKeys to end of subKeys
      subKeys.addAll(copyNewSubKeys);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Replaces all existing subkeys by newSubKeys.
	 *
	 * @param newSubKeys The new subkeys to be set as a subkey of the key.
	 */
	public void replaceAllSubKeys(List newSubKeys)
	{
    writeLock.lock();
    try
    {
  		// The list is copied, so later changes to the caller's list do not reach this key.
  		if (newSubKeys == null)
  			subKeys = new ArrayList(4);
  		else
  			subKeys = new ArrayList(newSubKeys);
    }
    finally
    {
      writeLock.unlock();
    }
	}

  /**
   * Replaces all existing values by newValues.
   *
   * @param newValues The new values to be set as a values of the key.
   */
  public void replaceAllValues(List newValues)
  {
    writeLock.lock();
    try
    {
      if (newValues == null)
        values = new ArrayList(8);
      else
        values = new ArrayList(newValues);
    }
    finally
    {
      writeLock.unlock();
    }
  }

  /**
   * Replaces all existing attributes by newAttributes.
   *
   * @param newAttributes The new attributes to be set as a attribute of the key.
   */
  public void replaceAllAttributes(List newAttributes)
  {
    writeLock.lock();
    try
    {
      if (newAttributes == null)
        attributes = new ArrayList(1);
      else
        attributes = new ArrayList(newAttributes);
    }
    finally
    {
      writeLock.unlock();
    }
  }

	/**
	 * Removes a subkey. Compared by equals().
	 *
	 * @param subKey The subkey to be removed from the key.
	 * @return The removed subkey, or null if it was not found.
	 */
	public IKey removeSubKeys(IKey subKey)
	{
    writeLock.lock();
    try
    {
  		if(subKey == null)
  			throw new SettingRuntimeException.InvalidValueExpt("[Key.removeSubKeys] subKey is null for " + keyName);
  
  		// Returns the argument, not the stored element. The two are equal by equals() but may be
  		// different objects.
  		if (!subKeys.remove(subKey))
  			return null;

  		return subKey;
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Removes subkeys of a particular type.
	 *
	 * @param clsBaseKey Base type of the subkeys to be removed.
	 * @return List of removed subkeys.
	 */
	public List removeSubKeys(Class clsBaseKey)
	{
		return removeSubKeys(clsBaseKey, false);
	}

	/**
	 * Removes subkeys of a particular type and name.
	 *
	 * @param clsBaseKey Base type of the subkeys to be removed.
	 * @param byName If true, only subkeys whose key name equals the class name are removed.
	 * @return List of removed subkeys.
	 */
	public List removeSubKeys(Class clsBaseKey, boolean byName)
	{
		if(clsBaseKey == null)
			throw new SettingRuntimeException.InvalidValueExpt("[Key.removeSubKeys] clsBaseKey is null for " + keyName);

    writeLock.lock();
    try
    {
  		List subkeyList = new ArrayList(4);
  
  		IKey key;
  	  for (Iterator it = subKeys.iterator(); it.hasNext(); )
  		{
  			key = (IKey)it.next();
  			if(clsBaseKey.isInstance(key) && (!byName || clsBaseKey.getName().equals(key.getKeyName())))
  			{
  				it.remove();
  				subkeyList.add(key);
  				// Removal stops at the first removed key that does not allow multiple, whether or
  				// not byName is set.
  				if(!key.isAllowMultiple())
  					return subkeyList;
  			}
  		}
  
  		return subkeyList;
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Removes the subkey with particular ID, ignoring type of the subkey.
	 *
	 * @param sID ID of the key to be removed.
	 *
	 * @return Removed subkey with the particular ID.
	 */
	public IKey removeSubKeyByID(String sID)
	{
		return removeSubKeyByID(sID, null);
	}

	/**
	 * Removes the subkey with particular ID and clsBaseKey. If null type is specified, it ignores the type of the subkey.
	 *
	 * @param sID ID of the key to be removed.
	 * @param clsBaseKey Base type of the subkey to be removed.
	 *
	 * @return Removed subkey with the particular ID and clsBaseKey.
	 */
	public IKey removeSubKeyByID(String sID, Class clsBaseKey)
	{
		if(sID == null)
    {
			throw new SettingRuntimeException.InvalidValueExpt("[Key.removeSubKeyByID] sID is null for " + keyName);
    }
    else if("".equals(sID.trim()))
    {
			throw new SettingRuntimeException.InvalidValueExpt("[Key.removeSubKeyByID] sID is empty for " + keyName);
    }
  
    writeLock.lock();
    try
    {
      // Iterates through all available subkeys
      for (int i = 0; i < subKeys.size(); i++)
      {
        IKey key = (IKey)subKeys.get(i);
        // Only the first match is removed. getID() of another subkey may throw before a match is
        // reached.
        if(sID.equals(key.getID()) && (clsBaseKey == null || clsBaseKey.isInstance(key)))
        {
          subKeys.remove(i);
          return key;
        }
      }
    }
    finally
    {
      writeLock.unlock();
    }
		return null;
	}

	/**
	 * Gets the number of subkeys of the key.
	 *
	 * @return Size of the subkey list.
	 */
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

	/**
	 * Removes all Subkeys.
	 */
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

	/**
 	 * Replaces an existing Value with the same name by the new value. If no old Value can be found, just add the new Value.
	 *
	 * @param value Value to be added to the Key.
	 */
	@Override
	public void addValue(Value value)
	{
		addValue(value, true);
	}

	/**
	 * Adds a Value to the Key object.
	 *
	 * @param value Value to be added to the Key.
	 * @param replaceSameName Boolean flag to indicate whether to replace existing Value with the same name.
	 */
	public void addValue(Value value, boolean replaceSameName)
	{
		addValue(value, replaceSameName, true);
	}

	/**
	 * Adds a Value to the Key object.
	 *
	 * @param value Value to be added to the Key.
	 * @param replaceSameName Boolean flag to indicate whether to replace existing Value with the same name.
	 * @param lock Boolean flag indicating whether the write lock should be acquired or not.
	 */
	public void addValue(Value value, boolean replaceSameName, boolean lock)
	{
		if(value == null)
			throw new SettingRuntimeException.InvalidValueExpt("[Key.addValue] value is null for " + keyName);

    if (lock)
      writeLock.lock();
    try
    {
  		// Only the first value with the same name is replaced. Duplicates added earlier with
  		// replaceSameName false stay in the list.
  		if(replaceSameName)		// Replaces existing Value with the same name only if it is defined
  		{
  			String name = value.getName();
  			for (int i = 0; i < values.size(); i++)
  			{
  				if(((Value)values.get(i)).getName().equals(name))
  				{
  					values.set(i, value);
  					return;
  				}
  			}
  		}
  		// Reached when no name matched or replacing was not asked for. Duplicate names can then
  		// exist.
  		values.add(value);
    }
    finally
    {
      if (lock)
        writeLock.unlock();
    }
	}

	/**
	 * Removes a Value from the Key object.
	 *
	 * @param sValueName Name of the Value to be removed from the key.
	 *
	 * @return The Value object removed. Null if it does not exist.
	 */
	public Value removeValue(String sValueName)
	{
		if(sValueName == null)
			throw new SettingRuntimeException.InvalidValueExpt("[Key.removeValue] sValueName is null for " + keyName);

    writeLock.lock();
    try
    {
  		for (int i = 0; i < values.size(); i++)
  		{
  			// Removes only the first value with that name.
  			if(sValueName.equals(((Value)values.get(i)).getName()))
  				return (Value) values.remove(i);
  		}
  
  		return null;
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Removes a Value from the Key object.
	 *
	 * @param value Value to be removed from the key.
	 */
	public void removeValue(Value value)
	{
		if(value == null)
			throw new SettingRuntimeException.InvalidValueExpt("[Key.removeValue] value is null for " + keyName);

    writeLock.lock();
    try
    {
      values.remove(value);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Gets a Value object with the particular name.
	 *
	 * @param sValueName Name of the value.
	 *
	 * @return Value object with the particular name. Null if it does not exist in the key.
	 */
	@Override
	public Value getValue(String sValueName)
	{
		if(sValueName == null)
			throw new SettingRuntimeException.InvalidValueExpt("[Key.getValue] sValueName is null for " + keyName);
		if("".equals(sValueName.trim()))
			throw new SettingRuntimeException.InvalidValueExpt("[Key.getValue] sValueName is empty for " + keyName);

    readLock.lock();
    try
    {
      for (Iterator it = values.iterator(); it.hasNext(); )
      {
        Value value = (Value) it.next();
        if(sValueName.equals(value.getName()))
          return value;
      }
    }
    finally
    {
      readLock.unlock();
    }
		return null;
	}

	/**
	 * Gets list of Value objects under the key.
	 *
	 * @return List of Value objects under the key.
	 */
	public List getValues()
	{
    readLock.lock();
    try
    {
      // Returns a defensive copy
      return new ArrayList(values);
    }
    finally
    {
      readLock.unlock();
    }
	}

	/**
	 * Gets the number of Value objects under the key.
	 *
	 * @return Size of the values list.
	 */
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

	/**
	 * Removes all Values.
	 */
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

	/**
  	 * Adds an attribute to the Key object.
	 *
	 * @param attribute Attribute to be added to the Key object.
	 */
	public void addAttribute(Attribute attribute)
	{
		addAttribute(attribute, true);
	}

	/**
	 * Adds an attribute to the Key object.
	 *
	 * @param attribute Attribute to be added to the Key object.
   * @param lock Boolean flag indicating whether the write lock should be acquired or not.
	 */
	public void addAttribute(Attribute attribute, boolean lock)
	{
    if (lock)
      writeLock.lock();
    try
    {
		  // No null or duplicate check is made on attributes.
		  attributes.add(attribute);
    }
    finally
    {
      if (lock)
        writeLock.unlock();
    }
	}

	/**
	 * Gets a copy of the attributes of the key.
	 *
	 * @return Attributes of the key.
	 */
	public List getAttributes()
	{
    readLock.lock();
    try
    {
      // Returns a defensive copy
      return new ArrayList(attributes);
    }
    finally
    {
      readLock.unlock();
    }
	}

	/**
	 * Removes an attribute from the Key object.
	 *
	 * @param attribute Attribute removed from the Key.
	 */
	public void removeAttribute(Attribute attribute)
	{
    writeLock.lock();
    try
    {
		  attributes.remove(attribute);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Gets the number of attributes in the Key object.
	 *
	 * @return Size of the attribute list.
	 */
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

	/**
	 * Removes all attributes in the Key object.
	 */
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

	/**
	 * Closes any resource held by the key or subkey.
	 */
	public void close()
	{
	}

	/**
	 * Clears all data stored in key object.
	 */
	public void clear()
	{
    writeLock.lock();
    try
    {
      // The write lock is reentrant, so holding it across the three calls means no reader sees a
      // partly cleared key.
      removeAllSubKeys();
      removeAllValues();
      removeAllAttributes();
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Checks validation of data under the key.
	 *
	 * @throws SettingException Invalid data contents of the key.
	 */
	public void validate()
	throws
		SettingException
	{
	}

	/**
	 * Returns list of values whose name contains the reserved name "opt-nested-member-id-value".
	 *
	 * @return List of Value objects under the key.
	 */
	public List getNestedValues()
	{
    readLock.lock();
    try
    {
      List rsvList = new ArrayList(Math.max(8, values.size()));
      Value val;
      for (Iterator it = values.iterator(); it.hasNext(); )
      {
        val = (Value) it.next();
        // The match is on a substring anywhere in the value name, not a prefix.
        if(val.getName().indexOf("opt-nested-member-id-value") >= 0)
          rsvList.add(val);
      }
      return rsvList;
    }
    finally
    {
      readLock.unlock();
    }
	}

	/**
	 * Returns a list of subkeys nested under the current key.
	 * This is done by checking the "rsv-member-key" and "rsv-member-id-field" values,
	 * and matching the nested member ID values with the value named by "rsv-member-id-field"
	 * in the parent keys named by "rsv-member-key".
	 *
	 * @param parentkeys List of parent keys to get the nested subkeys.
	 *
	 * @return List of Key objects under the key.
	 */
	@SuppressWarnings("unchecked")
   public List getNestedKeys(List parentkeys)
	{
    readLock.lock();
    try
    {
      // A null or empty parent list gives an empty list without looking at any values.
      if (parentkeys == null || parentkeys.isEmpty())
        return new ArrayList(0);
  
      List list = new ArrayList(Math.max(4, subKeys.size()));
      // The visited set is fresh on each call, so each call walks the parent keys anew.
      getNestedKeys(list, new HashSet(), parentkeys);
  
      return list;
    }
    finally
    {
      readLock.unlock();
    }
	}

	/**
	 * Holds this key's read lock while taking the read lock of each parent key it visits, so
	 * several keys' read locks can be held at once.
	 */
	private void getNestedKeys(List subkeys, Set parentChecked, List parentkeys)
	{
    readLock.lock();
    try
    {
  		// Iterates nested member ID values
  		Value value;
  		List rsvList = getNestedValues();
  		for (Iterator it = rsvList.iterator(); it.hasNext(); )
  		{
  			value = (Value) it.next();
  			// Every value whose name contains the nested marker must be a StringValue; any other
  			// type throws ClassCastException.
  			StringValue val = (StringValue) value;
  
  			// Iterates parentkeys
  		  for (Iterator it2 = parentkeys.iterator(); it2.hasNext(); )
  			{
  				// parentkeys must contain only Key instances.
  				Key key = (Key) it2.next();
  
  				// Finds member key value
  				value = getValue("rsv-member-key");
  				if(value == null)
  					continue;
  				if(!(value instanceof StringValue))
  					continue;
  				StringValue rsvKeyValue = (StringValue) value;
  
  				// Checks if this value is under parent key
  				if(!key.getKeyName().equals(rsvKeyValue.getString()))
  					continue;
  
  				// Finds member ID field value
  				value = getValue("rsv-member-id-field");
  				if(value == null)
  					continue;
  				if(!(value instanceof StringValue))
  					continue;
  				StringValue rsvIDValue = (StringValue) value;
  
  				// Finds parent key subvalue
  				value = key.getValue(rsvIDValue.getString());
  				if(value == null)
  					continue;
  				if(!(value instanceof StringValue))
  					continue;
  
  				// Compares value
  				StringValue val2 = (StringValue) value;
  				// A match means this key's nested member ID equals the parent's field named by
  				// "rsv-member-id-field". That parent must also have the key name given by
  				// "rsv-member-key".
  				if(val2.getString().equals(val.getString()))
  				{
  					// A matched parent that has nested values of its own is followed further
  					// rather than returned. Only parents without nested values end up in the
  					// result.
  					if (key.getNestedValues().size() > 0) // Recurse into nested parent key
  					{
  						// parentChecked stops the recursion from revisiting a parent, which would
  						// otherwise loop forever when keys refer to each other in a cycle.
  						if (parentChecked.contains(key)) // Skip checked nested parentkeys
  							continue;
  						else
  							parentChecked.add(key); // Add current one as checked nested parentkey

  						key.getNestedKeys(subkeys, parentChecked, parentkeys);
  					}
  					else // End of nesting recursion
    					subkeys.add(key);
  					continue;
  				}
  			}
  		}
    }
    finally
    {
      readLock.unlock();
    }
	}

  /**
   * Updates an existing or adds a new Value to the Key object.
   *
   * @param sValueName String identifier of Value add/replace.
   * @param value New Value for this key.
   */
  public void updateValue(String sValueName, Value value)
  {
  	updateValue(sValueName, value, true);
  }

  /**
   * Updates an existing or adds a new Value to the Key object.
   *
   * @param sValueName String identifier of Value add/replace.
   * @param value New Value for this key.
   * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
   */
  public void updateValue(String sValueName, Value value, boolean replaceExisting)
  {
  	// A null value removes the entry named sValueName. The match is by sValueName, not by the new
  	// value's own name.
  	if (value == null) // Remove the existing Value
  	{
  		removeValue(sValueName);
  		return;
  	}

    // Replaces/adds the Value to the Key
    writeLock.lock();
    try
    {
      if(replaceExisting)		// Replaces existing Value with the same name, if it exists
      {
        for (int i = 0; i < values.size(); i++)
        {
          // The replacement may be of another Value type and name than the old one. Its position
          // in the list is kept.
          if(((Value)values.get(i)).getName().equals(sValueName))
          {
            values.set(i, value);
            return;
          }
        }
      }
      values.add(value);
    }
    finally
    {
      writeLock.unlock();
    }
  }

  /**
   * Updates an existing StringValue or adds a new StringValue to the Key object with default text, visible, and default comment.
   *
   * @param sValueName String identifier of StringValue to be added/replaced.
   * @param sString The default text of the StringValue.
   */
  public void updateValue(String sValueName, String sString)
  {
  	updateValue(sValueName, sString, true);
  }

  /**
   * Updates an existing StringValue or adds a new StringValue to the Key object with default visible, and default comment.
   *
   * @param sValueName String identifier of StringValue to be added/replaced.
   * @param sString The default text of the StringValue.
   * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
   */
  public void updateValue(String sValueName, String sString, boolean replaceExisting)
  {
  	// A null string removes the value, so a StringValue never holds null through this method.
  	if (sString == null) // Remove the existing StringValue
  	{
  		removeValue(sValueName);
  		return;
  	}

    writeLock.lock();
    try
    {
  		if(replaceExisting)		// Replaces existing Value with the same name, if it exists
  		{
  			for (int i = 0; i < values.size(); i++)
  			{
  				Value value = (Value) values.get(i);
  				// The visible flag, attributes, inherit flag, read-only flag, alias and comment of
  				// the old value are carried over. Only its type and data change.
  				if(value.getName().equals(sValueName))
  				{
  					// Creates the new StringValue
  					StringValue stringValue = new StringValue(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), value.isReadOnly(), value.getValueAlias(), value.getComment(), sString);
  					values.set(i, stringValue);
  					return;
  				}
  			}
  		}
  
  		// Adds the Value to the Key
  		StringValue stringValue = new StringValue(sValueName, sString);
  		// A new value gets the defaults of the two-argument constructor.
  		values.add(stringValue);
    }
    finally
    {
      writeLock.unlock();
    }
  }

	/**
	 * Accumulate long value to the existing value with the specified long value if existing, otherwise adds a new LongValue.
	 *
	 * @param sValueName String identifier of LongValue to be set.
	 * @param value the long value to be added to existing value.
	 */
	public void accumulateValue(String sValueName, long value)	// Accumulate long value to existing value
	{
		updateValue(sValueName, value, true, true);
	}

	/**
	 * Updates an existing or adds a new LongValue to the Key object with default text, visible, and default comment.
	 *
	 * @param sValueName String identifier of LongValue to be added/replaced.
	 * @param value the long value to be updated.
	 */
	public void updateValue(String sValueName, long value)
	{
		updateValue(sValueName, value, true);
	}

	/**
	 * Updates an existing or adds a new LongValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of LongValue to be added/replaced.
	 * @param value the long value to be updated.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 */
	public void updateValue(String sValueName, long value, boolean replaceExisting)
	{
		updateValue(sValueName, value, replaceExisting, false);
	}

	/**
	 * Updates an existing or adds a new LongValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of LongValue to be added/replaced.
	 * @param value the long value to be updated.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 * @param accumulation Boolean flag indicating whether to accumulate to existing LongValue or not.
	 */
	public void updateValue(String sValueName, long value, boolean replaceExisting, boolean accumulation)
	{
    writeLock.lock();
    try
    {
  		if(replaceExisting)		// Replaces existing Value with the same name, if it exists
  		{
  			for (int i = 0; i < values.size(); i++)
  			{
  				Value oldValue = (Value) values.get(i);
  				if(oldValue.getName().equals(sValueName))
  				{
  					long longVal = value;
  					// With accumulation the old value must be a LongValue, or a RuntimeException
  					// is thrown. For example, an old 40 plus 2 is stored as 42.
  					if (accumulation)
  					{
  						if (oldValue instanceof LongValue)
  							longVal += ((LongValue)oldValue).getLong();
  						else
  							throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate long value since existing is of type " + oldValue.getType());
  					}
  
  					// Creates the new LongValue
  					LongValue longValue = new LongValue(sValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), longVal);
  					values.set(i, longValue);
  					return;
  				}
  			}
  		}
  
  		// Adds the Value to the Key
  		LongValue longValue = new LongValue(sValueName, value);
  		// A missing value is created with the given number even when accumulating, so the first
  		// accumulation starts from 0.
  		values.add(longValue);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Updates the read only setting of existing value.
	 *
	 * @param sValueName String identifier of Value update.
	 * @param readOnly The read only setting to be updated
	 */
	public void updateValueReadOnly(String sValueName, boolean readOnly)
	{
    writeLock.lock();
    try
    {
  		for (int i = 0; i < values.size(); i++)
  		{
  			Value value = (Value) values.get(i);
  			// A missing name does nothing. A value of a type not listed is left as it is, and the
  			// search goes on to later values with the same name.
  			if(value.getName().equals(sValueName))
  			{
          Value newValue = null;
          if (value instanceof StringValue)
            newValue = new StringValue(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), readOnly, value.getValueAlias(), value.getComment(), ((StringValue) value).getString());
          else if (value instanceof BooleanValue)
            newValue = new BooleanValue(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), readOnly, value.getValueAlias(), value.getComment(), ((BooleanValue) value).getBoolean());
          else if (value instanceof IntegerValue)
            newValue = new IntegerValue(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), readOnly, value.getValueAlias(), value.getComment(), ((IntegerValue) value).getInteger());
          else if (value instanceof LongValue)
            newValue = new LongValue(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), readOnly, value.getValueAlias(), value.getComment(), ((LongValue) value).getLong());
          else if (value instanceof DoubleValue)
            newValue = new DoubleValue(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), readOnly, value.getValueAlias(), value.getComment(), ((DoubleValue) value).getDouble());
          else if (value instanceof MultiStringValues)
            newValue = new MultiStringValues(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), readOnly, value.getValueAlias(), value.getComment(), ((MultiStringValues) value).getList());
          else if (value instanceof BinaryValue)
            newValue = new BinaryValue(sValueName, value.isVisible(), value.getAttributes(), value.isInheritParentAttribs(), readOnly, value.getValueAlias(), value.getComment(), ((BinaryValue) value).getRaw());
          // The value is rebuilt with the new read-only flag, keeping its data, visible flag,
          // attributes, alias and comment.
          if (newValue != null)
          {
            values.set(i, newValue);
            return;
          }
  			}
  		}
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Updates an existing BooleanValue or adds a new BooleanValue to the Key object with default text, visible, and default comment.
	 *
	 * @param sValueName String identifier of BooleanValue to be added/replaced.
	 * @param bBoolean The default text of the BooleanValue.
	 */
	public void updateValue(String sValueName, boolean bBoolean)
	{
		updateValue(sValueName, bBoolean, true);
	}

	/**
	 * Updates an existing BooleanValue or adds a new BooleanValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of BooleanValue to be added/replaced.
	 * @param bBoolean The default text of the BooleanValue.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 */
	public void updateValue(String sValueName, boolean bBoolean, boolean replaceExisting)
	{
    writeLock.lock();
    try
    {
  		if(replaceExisting)		// Replaces existing Value with the same name, if it exists
  		{
  			for (int i = 0; i < values.size(); i++)
  			{
  				Value oldValue = (Value) values.get(i);
  				if(oldValue.getName().equals(sValueName))
  				{
  					// Creates the new BooleanValue
  					BooleanValue value = new BooleanValue(sValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), bBoolean);
  					values.set(i, value);
  					return;
  				}
  			}
  		}
  
  		// Adds the Value to the Key
  		BooleanValue value = new BooleanValue(sValueName, bBoolean);
  		values.add(value);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Updates an existing BinaryValue or adds a new BinaryValue to the Key object with default text, visible, and default comment.
	 *
	 * @param sValueName String identifier of BinaryValue to be added/replaced.
	 * @param abData The default text of the BinaryValue.
	 */
	public void updateValue(String sValueName, byte[] abData)
	{
		updateValue(sValueName, abData, true);
	}

	/**
	 * Updates an existing BinaryValue or adds a new BinaryValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of BinaryValue to be added/replaced.
	 * @param abData The default text of the BinaryValue.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 */
	public void updateValue(String sValueName, byte[] abData, boolean replaceExisting)
	{
  	if (abData == null) // Remove the existing BinaryValue
  	{
  		removeValue(sValueName);
  		return;
  	}

    writeLock.lock();
    try
    {
  		if(replaceExisting)		// Replaces existing Value with the same name, if it exists
  		{
  			for (int i = 0; i < values.size(); i++)
  			{
  				Value oldValue = (Value) values.get(i);
  				if(oldValue.getName().equals(sValueName))
  				{
  					// Creates the new BinaryValue
  					BinaryValue value = new BinaryValue(sValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), abData);
  					values.set(i, value);
  					return;
  				}
  			}
  		}
  
  		// Adds the Value to the Key
  		BinaryValue value = new BinaryValue(sValueName, abData);
  		values.add(value);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Accumulate double value to the existing value with the specified double value if existing, otherwise adds a new DoubleValue.
	 *
	 * @param sValueName String identifier of DoubleValue to be set.
	 * @param value the double value to be added to existing value.
	 */
	public void accumulateValue(String sValueName, double value)	// Accumulate double value to existing value
	{
		updateValue(sValueName, value, true, true);
	}

	/**
	 * Updates an existing or adds a new DoubleValue to the Key object with default text, visible, and default comment.
	 *
	 * @param sValueName String identifier of DoubleValue to be added/replaced.
	 * @param value the double value to be updated.
	 */
	public void updateValue(String sValueName, double value)
	{
		updateValue(sValueName, value, true);
	}

	/**
	 * Updates an existing or adds a new DoubleValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of DoubleValue to be added/replaced.
	 * @param value the double value to be updated.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 */
	public void updateValue(String sValueName, double value, boolean replaceExisting)
	{
		updateValue(sValueName, value, replaceExisting, false);
	}

	/**
	 * Updates an existing or adds a new DoubleValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of DoubleValue to be added/replaced.
	 * @param value the double value to be updated.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 * @param accumulation Boolean flag indicating whether to accumulate to existing DoubleValue or not.
	 */
	public void updateValue(String sValueName, double value, boolean replaceExisting, boolean accumulation)
	{
    writeLock.lock();
    try
    {
  		if(replaceExisting)		// Replaces existing Value with the same name, if it exists
  		{
  			for (int i = 0; i < values.size(); i++)
  			{
  				Value oldValue = (Value) values.get(i);
  				if(oldValue.getName().equals(sValueName))
  				{
  					double doubleVal = value;
  					// With accumulation the old value must be a DoubleValue. For example, an old
  					// 1.5 plus 2.0 is stored as 3.5.
  					if (accumulation)
  					{
  						if (oldValue instanceof DoubleValue)
  							doubleVal += ((DoubleValue)oldValue).getDouble();
  						else
  							throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate double value since existing is of type " + oldValue.getType());
  					}

  					// Creates the new DoubleValue
  					DoubleValue doubleValue = new DoubleValue(sValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), doubleVal);
  					values.set(i, doubleValue);
  					return;
  				}
  			}
  		}
  
  		// Adds the Value to the Key
  		DoubleValue doubleValue = new DoubleValue(sValueName, value);
  		values.add(doubleValue);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	/**
	 * Accumulate int value to the existing value with the specified int value if existing, otherwise adds a new IntegerValue.
	 *
	 * @param sValueName String identifier of IntegerValue to be set.
	 * @param value the int value to be added to existing value.
	 */
	public void accumulateValue(String sValueName, int value)	// Accumulate int value to existing value
	{
		updateValue(sValueName, value, true, true);
	}

	/**
	 * Updates an existing or adds a new IntegerValue to the Key object with default text, visible, and default comment.
	 *
	 * @param sValueName String identifier of IntegerValue to be added/replaced.
	 * @param value the int value to be updated.
	 */
	public void updateValue(String sValueName, int value)
	{
		updateValue(sValueName, value, true);
	}

	/**
	 * Updates an existing or adds a new IntegerValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of IntegerValue to be added/replaced.
	 * @param value the int value to be updated.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 */
	public void updateValue(String sValueName, int value, boolean replaceExisting)
	{
		updateValue(sValueName, value, replaceExisting, false);
	}

	/**
	 * Updates an existing or adds a new IntegerValue to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of IntegerValue to be added/replaced.
	 * @param value the int value to be updated.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 * @param accumulation Boolean flag indicating whether to accumulate to existing IntegerValue or not.
	 */
	public void updateValue(String sValueName, int value, boolean replaceExisting, boolean accumulation)
	{
    writeLock.lock();
    try
    {
  		if(replaceExisting)		// Replaces existing Value with the same name, if it exists
  		{
  			for (int i = 0; i < values.size(); i++)
  			{
  				Value oldValue = (Value) values.get(i);
  				if(oldValue.getName().equals(sValueName))
  				{
  					int intVal = value;
  					// With accumulation the old value must be an IntegerValue. The sum wraps on
  					// overflow, so Integer.MAX_VALUE plus 1 becomes Integer.MIN_VALUE.
  					if (accumulation)
  					{
  						if (oldValue instanceof IntegerValue)
  							intVal += ((IntegerValue)oldValue).getInteger();
  						else
  							throw new RuntimeException("[" + getKeyName() + ".updateValue] Cannot accumulate int value since existing is of type " + oldValue.getType());
  					}

  					// Creates the new IntegerValue
  					IntegerValue intValue = new IntegerValue(sValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), intVal);
  					values.set(i, intValue);
  					return;
  				}
  			}
  		}
  
  		// Adds the Value to the Key
  		IntegerValue intValue = new IntegerValue(sValueName, value);
  		values.add(intValue);
    }
    finally
    {
      writeLock.unlock();
    }

	}

	/**
	 * Updates an existing or adds a new MultiStringValues to the Key object with default text, visible, and default comment.
	 *
	 * @param sValueName String identifier of MultiStringValue to be added/replaced.
	 * @param listValue The default text of the MultiStringValues.
	 */
	public void updateMultiStringValue(String sValueName, List listValue)
	{
		updateMultiStringValue(sValueName, listValue, true);
	}

	/**
	 * Updates an existing MultiStringValues or adds a new MultiStringValues to the Key object with default visible, and default comment.
	 *
	 * @param sValueName String identifier of MultiStringValues to be added/replaced.
	 * @param listValue The default text of the MultiStringValues.
	 * @param replaceExisting Boolean flag indicating whether to replace existing Value with the same name.
	 */
	public void updateMultiStringValue(String sValueName, List listValue, boolean replaceExisting)
	{
  	// A null list removes the value rather than storing an empty one.
  	if (listValue == null) // Remove the existing MultiStringValue
  	{
  		removeValue(sValueName);
  		return;
  	}

    writeLock.lock();
    try
    {
  		if(replaceExisting)		// Replaces existing Value with the same name, if it exists
  		{
  			for (int i = 0; i < values.size(); i++)
  			{
  				Value oldValue = (Value) values.get(i);
  				if(oldValue.getName().equals(sValueName))
  				{
  					// Creates the new MultiStringValues
  					MultiStringValues value = new MultiStringValues(sValueName, oldValue.isVisible(), oldValue.getAttributes(), oldValue.isInheritParentAttribs(), oldValue.isReadOnly(), oldValue.getValueAlias(), oldValue.getComment(), listValue);
  					values.set(i, value);
  					return;
  				}
  			}
  		}
  
  		// Adds the Value to the Key
  		MultiStringValues value = new MultiStringValues(sValueName, listValue);
  		values.add(value);
    }
    finally
    {
      writeLock.unlock();
    }
	}

	// Value operations
	/**
	 * Gets the Value objects whose names start with the prefix.
	 *
	 * @param sPrefix prefix of the value names.
	 *
   * @return List of Value objects with the particular prefix.
	 */
	public List getPrefixValues(String sPrefix)
	{
    readLock.lock();
    try
    {
      List valList = new ArrayList(Math.max(8, values.size()));
      Value value;
      for (Iterator it = values.iterator(); it.hasNext(); )
      {
        value = (Value) it.next();
        // An empty prefix matches every value; a null prefix throws NullPointerException.
        if(!value.getName().startsWith(sPrefix))
          continue;

        valList.add(value);
      }

      return valList;
    }
    finally
    {
      readLock.unlock();
    }
	}

  /**
   * Set a list of Value objects with the same prefix to the Key.
   *
   * @param sPrefix prefix of the value names.
   * @param listValue list of Value to be set to the prefix value names.
   */
  public void setPrefixValues(List listValue, String sPrefix)
  {
    setPrefixValues(listValue, sPrefix, 1);
  }

  /**
   * Set a list of Value objects with the same prefix to the Key.
   *
   * @param sPrefix prefix of the value names.
   * @param listValue list of Value to be set to the prefix value names.
   * @param startIndex index of value to start setting with.
   */
  @SuppressWarnings("unchecked")
  public void setPrefixValues(List listValue, String sPrefix, int startIndex)
  {
    // The new value list is built and swapped in by replaceAllValues() while the write lock is
    // held.
    List oldValues = new ArrayList(Math.max(8, values.size()));
    LinkedList newValues = listValue == null ? new LinkedList() : new LinkedList(listValue);
    
    writeLock.lock();
    try
    {
      Value oldVal, newVal;
      // Prefixed names are renumbered from startIndex in order of appearance. For example, with
      // prefix "f" and start 1, [a, f1, b] and new [x, y, z] give [a, f1=x, b, f2=y, f3=z].
      int io = startIndex;
      for (int i = 0; i < values.size(); i++)
      {
        oldVal = (Value) values.get(i);

        if(!oldVal.getName().startsWith(sPrefix))
        {
          oldValues.add(oldVal);
          continue;
        }

        // When new values run out, each remaining old prefixed value is dropped. For example, [f1,
        // f2, f3] with one new value gives [f1].
        try
        {
          // Takes the next new value; the old prefixed value is dropped when none is left
          newVal = (Value) newValues.removeFirst();
        }
        catch(NoSuchElementException nsee)
        {
          continue;
        }

        // A replacement takes the place of the old prefixed value, so values without the prefix
        // keep their relative order.
        oldValues.add(newVal.clone(sPrefix + Integer.toString(io++)));
      }

      // New values left over after all old prefixed ones are replaced are appended at the end,
      // continuing the numbering.
      for(int i = 0; i < newValues.size(); i++)
      {
        oldValues.add(((Value)newValues.get(i)).clone(sPrefix + Integer.toString(io++)));
      }

      replaceAllValues(oldValues);
    }
    finally
    {
      writeLock.unlock();
    }
  }

  /**
   * Gets string value with specified Value name.
   * @param sValueName Value name.
   * @return Value string.
   * @throws SettingException
   */
  public String getStringValue(String sValueName)
  throws
    SettingException$InvalidValueTypeExpt
  {
    return getStringValue(sValueName, null);
  }

  /**
   * Gets string value with specified Value name.
   * @param sValueName Value name.
   * @param sDefault Default value string.
   * @return Value string. Returns <b>sDefault</b> if the Value is not found.
   * @throws SettingException
   */
  public String getStringValue(String sValueName, String sDefault)
  throws
    SettingException$InvalidValueTypeExpt
  {
    Value val = getValue(sValueName);

    if(val == null)
      return sDefault;
    // A value that exists but has another type throws rather than falling back to the default.
    if(!(val instanceof StringValue))
      throw new SettingException$InvalidValueTypeExpt("[Key.getStringValue] Value '" + sValueName + "' is not of type StringValue.");

    StringValue strVal = (StringValue) val;
    return strVal.getString();
  }

  /**
   * Gets long value with specified Value name.
   * @param sValueName Value name.
   * @return Value long.
   * @throws SettingException
   */
  public long getLongValue(String sValueName)
  throws
    SettingException$InvalidValueTypeExpt
  {
    // A missing value reads as 0, which cannot be told apart from a stored 0.
    return getLongValue(sValueName, 0L);
  }

  /**
   * Gets long value with specified Value name.
   * @param sValueName Value name.
   * @param lDefault Default long value.
   * @return Value long. Returns <b>lDefault</b> if the Value is not found.
   * @throws SettingException
   */
  public long getLongValue(String sValueName, long lDefault)
  throws
    SettingException$InvalidValueTypeExpt
  {
    Value val = getValue(sValueName);

    if(val == null)
      return lDefault;
    if(!(val instanceof LongValue))
      throw new SettingException$InvalidValueTypeExpt("[Key.getLongValue] Value '" + sValueName + "' is not of type LongValue");

    LongValue longVal = (LongValue) val;
    return longVal.getLong();
  }

  /**
   * Gets byte array value with specified Value name.
   * @param sValueName Value name.
   * @return Value byte array.
   * @throws SettingException
   */
  public byte[] getBinaryValue(String sValueName)
  throws
    SettingException$InvalidValueTypeExpt
  {
    Value val = getValue(sValueName);

    if(val == null)
      return null;
    if(!(val instanceof BinaryValue))
      throw new SettingException$InvalidValueTypeExpt("[Key.getBinaryValue] Value '" + sValueName + "' is not of type BinaryValue");

    BinaryValue binVal = (BinaryValue) val;
    return binVal.getRaw();
  }

  /**
   * Gets boolean value with specified Value name.
   * @param sValueName Value name.
   * @return Value boolean.
   * @throws SettingException
   */
  public boolean getBooleanValue(String sValueName)
  throws
    SettingException$InvalidValueTypeExpt
  {
    return getBooleanValue(sValueName, false);
  }

  /**
   * Gets boolean value with specified Value name.
   * @param sValueName Value name.
   * @param bDefault Default boolean value.
   * @return Value boolean. Returns <b>bDefault</b> if the Value is not found.
   * @throws SettingException
   */
  public boolean getBooleanValue(String sValueName, boolean bDefault)
  throws
    SettingException$InvalidValueTypeExpt
  {
    Value val = getValue(sValueName);

    if(val == null)
      return bDefault;
    if(!(val instanceof BooleanValue))
      throw new SettingException$InvalidValueTypeExpt("[Key.getBooleanValue] Value '" + sValueName + "' is not of type BooleanValue");

    BooleanValue boolVal = (BooleanValue) val;
    return boolVal.getBoolean();
  }

	/**
	 * Gets String list value with specified Value name.
	 * @param sValueName Value name.
	 * @return Value list of string ( List(classType String) ).
	 * @throws SettingException
	 */
	public List getMultiStringValue(String sValueName)
	throws
		SettingException$InvalidValueTypeExpt
	{
		Value val = getValue(sValueName);

		if(val == null)
			return null;
		if(!(val instanceof MultiStringValues))
			throw new SettingException$InvalidValueTypeExpt("[Key.getMultiStringValue] Value '" + sValueName + "' is not of type MultiStringValue");

    MultiStringValues multivals = (MultiStringValues) val;
		return multivals.getList();
	}

  /**
   * Gets double value with specified Value name.
   * @param sValueName Value name.
   * @return Value double. Returns -1 if the Value is not found.
   * @throws SettingException
   */
  public double getDoubleValue(String sValueName)
  throws
    SettingException$InvalidValueTypeExpt
  {
    Value val = getValue(sValueName);

    // A missing value reads as -1.0, since this form has no default argument.
    if(val == null)
      return -1.0;
    if(!(val instanceof DoubleValue))
      throw new SettingException$InvalidValueTypeExpt("[Key.getDoubleValue] Value '" + sValueName + "' is not of type DoubleValue");

    DoubleValue doubleVal = (DoubleValue) val;
    return doubleVal.getDouble();
  }

  /**
   * Gets int value with specified Value name.
   * @param sValueName Value name.
   * @return Value int. Returns -1 if the Value is not found.
   * @throws SettingException
   */
  public int getIntegerValue(String sValueName)
  throws
    SettingException$InvalidValueTypeExpt
  {
    // A missing value reads as -1 unless a default is given.
    return getIntegerValue(sValueName, -1);
  }

  /**
   * Gets int value with specified Value name.
   * @param sValueName Value name.
   * @param iDefault Default int value.
   * @return Value int. Returns <b>iDefault</b> if the Value is not found.
   * @throws SettingException
   */
  public int getIntegerValue(String sValueName, int iDefault)
  throws
    SettingException$InvalidValueTypeExpt
  {
    Value val = getValue(sValueName);

    if(val == null)
      return iDefault;
    if(!(val instanceof IntegerValue))
      throw new SettingException$InvalidValueTypeExpt("[Key.getIntegerValue] Value '" + sValueName + "' is not of type IntegerValue");

    IntegerValue intVal = (IntegerValue) val;
    return intVal.getInteger();
  }

	/**
	 * Clones the Key object.
	 *
	 * @return The clone of the Key object.
	 */
	@Override
	public Key clone()
	{
    if (getClass() == Key.class)
      return clone(new Key(keyName));
    try
    {
      return clone((Key) getClass().getDeclaredConstructor().newInstance());
    }
    catch (InstantiationException err)
    {
      throw new RuntimeException("[Key.clone][InstantiationException] Error='" + err.getMessage() + "'");
    }
    catch (IllegalAccessException err)
    {
      throw new RuntimeException("[Key.clone][IllegalAccessException] Error='" + err.getMessage() + "'");
    }
    catch (NoSuchMethodException err)
    {
      throw new RuntimeException("[Key.clone][NoSuchMethodException] Error='" + err.getMessage() + "'");
    }
    catch (InvocationTargetException err)
    {
      throw new RuntimeException("[Key.clone][InvocationTargetException] Error='" + err.getMessage() + "'");
    }
	}

	/**
	 * Clones the Key object.
	 *
	 * @param key Key object. If it is null, returns a cloned instance of this key. Otherwise, returns a copy of this key to the parameter key.
   *
   * @return The clone of the Key object.
	 */
	public Key clone(IKey key)
	{
		if(key == null)
			return clone();

		if (!(key instanceof Key))
			throw new IllegalArgumentException("[Key.clone] Incompatible type. Key object is required.");

		Key newKey = (Key) key;
		// The target must already have this key's name. clone() builds a subclass target through
		// the no-arg constructor, so that constructor must produce the same key name or this check
		// rejects it.
		if(!StringUtil.isEqual(newKey.keyName, keyName))
			throw new IllegalArgumentException("[Key.clone] Incompatible class (sKeyName). key.sKeyName=" + newKey.keyName + " this.sKeyName=" + keyName);

		// copy() does not transfer these two flags or the key name, so clone sets the flags here.
		newKey.inheritParentAttribs = inheritParentAttribs;
		newKey.allowMultiple = allowMultiple;

		// copy() needs the target to be this same instance; passing key and using newKey refer to
		// the same object.
		copy(key);
		return newKey;
	}

	/**
	 * Copies all data from the current key object to the proposed key parameter.
	 * Subkeys are cloned; values and attributes are copied by list.
	 *
	 * @param key Key object to be copied to.
   *
   * @return The key copied to.
	 */
	public Key copy(IKey key)
	{
		if(key == null)
			return clone();

		if(!(key instanceof Key))
			throw new IllegalArgumentException("[Key.copy] Incompatible type. Key object is required.");

		Key newKey = (Key) key;

		// Copying onto itself would only replace the lists with copies of themselves, so it
		// returns at once.
		if(key == this)
			return (Key) this;

		// templateComment is shared with the target, not copied, unlike the Key(Key) constructor.
		newKey.templateName = templateName;
		newKey.templateComment = templateComment;
		newKey.visible = visible;
		newKey.content = content;
		newKey.priority = priority;
		newKey.readOnly = readOnly;

		// Copies Value
    readLock.lock();
    try
    {
      // Values and attributes get new lists, but the Value and Attribute objects inside are
      // shared. Only subkeys are cloned deeply. The shared EMPTY_ATTRIBUTE_LIST constant is passed
      // on by identity rather than copied into a new list.
      newKey.values = new ArrayList(values);
  
  		// Clones Key
  		List newSubKeys = new ArrayList(subKeys.size());
  		IKey k;
      // Each subkey is cloned recursively, so changes to the copy's subtree do not reach this key.
      for (Iterator it = subKeys.iterator(); it.hasNext(); )
  		{
  			k = (IKey) it.next();
  			newSubKeys.add(k.clone());
  		}
  
      newKey.subKeys = newSubKeys;

      // Copies Attribute
      if(attributes == EMPTY_ATTRIBUTE_LIST)
        newKey.attributes = EMPTY_ATTRIBUTE_LIST;
      else
        newKey.attributes = new ArrayList(attributes);
    }
    finally
    {
      readLock.unlock();
    }

		return newKey;
	}

	/**
	 * Returns the value name used for getting the ID. Subclasses may override it to use another name than "id".
	 *
	 * @return "id" string used by default for getID.
	 */
	protected String getIDTag()
	{
		// Subclasses that override this change the value name that getID(), setID() and every
		// lookup by ID use.
		return "id";
	}

  /**
   * Returns ID of a subkey.
   *
   * @return The ID of the key.
   */
	@Override
	public String getID()
	{
    try
    {
      // A value under the ID tag that is not a StringValue is turned into a RuntimeException.
      String sID = getStringValue(getIDTag());
      if(sID != null)
        return sID;

			// A key that allows multiple must carry an ID value, because its siblings are told
			// apart by ID. A single key without one reports "".
			if (isAllowMultiple())
				throw new RuntimeException("[Key.getID] '" + getIDTag() + "' cannot be found for multiple allowed item " + getKeyName() + ".");

      return "";
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      throw new RuntimeException(ex.getMessage());
    }
	}

  /**
   * Sets ID of a subkey.
   *
   * @param sID The ID of the key.
   */
  public void setID(String sID)
  {
  	setID(sID, true);
  }

  /**
   * Sets ID of a subkey.
   *
   * @param sID The ID of the key.
   * @param replaceExisting Boolean flag indicating whether to replace existing ID value.
   */
  protected void setID(String sID, boolean replaceExisting)
  {
  	String sKeyID = getIDTag();
  	// A null sID removes the ID value, through updateValue(String, String, boolean).
  	updateValue(sKeyID, sID, replaceExisting);
  }

  /**
   * Compares this Key with another Key by comparing its key name, template, content, priority,
   * read-only and visible flags, values, attributes and subkey tree.
   *
   * @return True if the key are equal.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
    {
      return false;
    }

    if (this == obj)
    {
      return true;
    }

    if (!(obj instanceof Key))
    {
      return false;
    }

    Key otherKey = (Key) obj;

    if (!(otherKey.keyName == null
        ? keyName == null
        : otherKey.keyName.equals(keyName)))
    {
      return false;
    }

    if (!(otherKey.templateName == null
        ? templateName == null
        : otherKey.templateName.equals(templateName)))
    {
      return false;
    }

    if (!(otherKey.content == null
        ? content == null
        : otherKey.content.equals(content)))
    {
      return false;
    }

    // inheritParentAttribs and allowMultiple are not part of the comparison, and a subclass
    // instance can equal a plain Key.
    if (!(otherKey.priority == priority))
    {
      return false;
    }

    if (!(otherKey.readOnly == readOnly))
    {
      return false;
    }

    if (!(otherKey.visible == visible))
    {
      return false;
    }

    if (!(otherKey.templateComment == null
        ? templateComment == null
        : otherKey.templateComment.equals(templateComment)))
    {
      return false;
    }

    // Values, attributes and subkeys are compared last, under this key's read lock. Subkeys are
    // compared recursively through their own equals().
    readLock.lock();
    try
    {
      if (!CollectionUtil.isEqual(otherKey.values, values))
      {
        return false;
      }

      if (!CollectionUtil.isEqual(otherKey.attributes, attributes))
      {
        return false;
      }

      if (!CollectionUtil.isEqual(otherKey.subKeys, subKeys))
      {
        return false;
      }
    }
    finally
    {
      readLock.unlock();
    }

    return true;
  }

  /**
   * Returns the index of the first Key whose ID equals the given string, or -1 for a null or empty
   * list or a null ID.
   */
  public static int indexOfKey(List keyList, String key)
  {
    if (keyList == null || keyList.isEmpty() || key == null)
      return -1;
    String key1 = null;
    for (int i = 0; i < keyList.size(); i++)
    {
      // Entries whose ID cannot be read, including non-Key entries, are skipped rather than ending
      // the search.
      try	// skips entries whose ID cannot be read
      {
        key1 = ((Key)keyList.get(i)).getID();
      }
      catch (Exception ex) { continue; }
      if (key.equals(key1))
        return i;
    }
    return -1;
  }

  /**
   * Returns the index of the first Key equal to the given one, or -1 for a null or empty list or a
   * null key.
   */
  public static int indexOfKey(List keyList, Key key)
  {
    if (keyList == null || keyList.isEmpty() || key == null)
      return -1;
    Key key1 = null;
    for (int i = 0; i < keyList.size(); i++)
    {
      key1 = (Key)keyList.get(i);
      // Equality is the full equals() tree comparison, not ID. Non-Key entries throw
      // ClassCastException.
      if (isEqual(key, key1))
         return i;
    }
    return -1;
  }

  /**
   * Gives the text "null" for a null object instead of throwing.
   */
  public static String toString(Object obj)
  {
    if (obj == null)
      return "null";
    return obj.toString();
  }

  /**
   * All criteria must match. No criteria matches every key, while a key that does not implement
   * IMatch matches no criteria.
   */
  @Override
  public boolean isMatch(IMatch$Criteria... criterias)
  {
    if (criterias == null || criterias.length == 0)
      return true;

    if (!(this instanceof IMatch))
      return false;

    IMatch match = (IMatch) this;

    // Criteria are "and" together
    for (IMatch$Criteria criteria : criterias)
    {
      if (!match.isMatch(criteria))
        return false;	// Short-circuit once a criterion does not match
    }
    return true;
  }

  /**
   * A non-empty template name switches both write methods into template mode.
   */
  public void setTemplateInfo(String templateName, Comment templateComment)
  {
    this.templateName = templateName;
    this.templateComment = templateComment;
  }

  /**
   * Checks if the key is for template file.
   *
   * @return True if writing to template file.
   */
  protected boolean isWritingToTemplate()
  {
    // A null or empty name means normal output; any other string, even blank, means template
    // output.
    return templateName != null && !"".equals(templateName);
  }
  
  /**
   * An invisible key and its whole subtree are skipped by write(Writer, int).
   */
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }
}
