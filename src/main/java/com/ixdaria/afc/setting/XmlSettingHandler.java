package com.ixdaria.afc.setting;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that rebuilds a Setting tree: Key elements nest through a stack of parent Keys,
 * Value elements hang off the current Key, and Attribute elements attach to whichever of the two
 * encloses them.
 */
public class XmlSettingHandler extends DefaultHandler implements Defaults
{

  private final String logPrefix = "[Setting.XMLHandler.startElement]";

  /**
   * Holds the enclosing Key or Value for each open element, so endElement can restore the outer
   * one when a nested element closes.
   */
  private Stack<Object> stack = new Stack<Object>();

  private Key currentKey = null;
  private Value currentValue = null;
  private ValueAttribute currentAttribute = null;

  private Setting registry;

  public XmlSettingHandler(Setting registry)
  {
    super();
    this.registry = registry;
  }

  protected Key getKeyInstance(String sClassName) throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    return Key.getInstance(sClassName);
  }

  /**
   * Returns null when no class matches the name, so the caller falls back to a generic Key; every
   * other reflection failure aborts the parse as a SAXException.
   */
  protected Key createKeyFromClassName(String sClassName) throws SAXException
  {
    // Only a match after position 0 is trimmed, so "x.com.ixdaria.A" becomes "com.ixdaria.A", while a
    // name that already starts with it is left unchanged.
    int i = sClassName.indexOf("com.ixdaria");
    if (i > 0)
    {
      sClassName = sClassName.substring(i);
    }

    try
    {
      return getKeyInstance(sClassName);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Not all Keys will have a Class Name. This is fine.
      return null;
    }
    catch (InstantiationException ie)
    {
      String message = "[Setting.DefaultHandler.startElement] InstantiationException for sClassName='" + sClassName + "' Error='" + ie.getMessage() + "'";

      throw new SAXException(message, ie);
    }
    catch (IllegalAccessException iae)
    {
      String message = "[Setting.DefaultHandler.startElement] IllegalAccessException for sClassName='" + sClassName + "' Error='" + iae.getMessage() + "'";

      throw new SAXException(message, iae);
    }
    catch (SettingException se)
    {
      String message = "[Setting.DefaultHandler.startElement] SettingException for sClassName='" + sClassName + "' Error='" + se.getMessage() + "'";

      throw new SAXException(message, se);
    }
    catch (NoSuchMethodException nsme)
    {
      String message = "[Setting.DefaultHandler.startElement] NoSuchMethodException for sClassName='" + sClassName + "' Error='" + nsme.getMessage() + "'";

      throw new SAXException(message, nsme);
    }
    catch (InvocationTargetException ite)
    {
      String message = "[Setting.DefaultHandler.startElement] InvocationTargetException for sClassName='" + sClassName + "' Error='" + ite.getMessage() + "'";

      throw new SAXException(message, ite);
    }
  }

  protected String getKeyName(Attributes attributes)
  {
    return attributes.getValue("name");
  }

  protected String getValueName(String sKeyName, Attributes attributes)
  {
    return attributes.getValue("name");
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
  {
    // A new Setting element discards any nesting left over from an earlier document parsed by the
    // same handler.
    if ("Setting".equals(qName))
    {
      // Only the stack is reset; currentKey and currentValue are still whatever the last parse
      // left.
      stack.clear();
    }

    else if ("Key".equals(qName))
    {
      boolean bDynamicInstance = false;

      String sClassName = getKeyName(attributes);
      if (sClassName == null)
      {
        // The name attribute doubles as the class name, so a Key without one cannot be resolved
        // and ends the parse.
        throw new SAXException("[startElement] sClassName == null");
      }

      // Attempt to create a dynamic instance of the key.
      Key key = createKeyFromClassName(sClassName);
      if (key != null)
      {
        bDynamicInstance = true;

        // Clear its values in case if is already loaded.
        key.clear();

        // Refresh its attributes.
        key.parse(uri, localName, qName, attributes);
      }
      else
      {
        // Just create a generic Key.
        key = new Key(sClassName);
      }

      // If the Key does not yet have an parent then it is a root Key.
      if (currentKey == null)
      {
        // A top-level Key pushes nothing, so its matching endElement finds an empty stack and sets
        // currentKey back to null.
        registry.addRootKey(key);
      }
      else
      {
        // Only dynamically created Keys are attached to their parent.
        if (bDynamicInstance)
        {
          // A generic Key is never added to its parent, yet it still becomes currentKey, so Values
          // read inside it land only on that detached Key.
          currentKey.addSubKey(key, false, false);
        }

        // Pushed for nested Keys only; endElement pops it to make the parent current again.
        stack.push(currentKey);
      }

      currentKey = key;
    }

    else if ("Value".equals(qName))
    {
      Value value;

      String sValueType = "";

      // The key name of the parent Key, if one exists, is passed on when resolving the Value name.
      String sKeyName = (currentKey != null) ? currentKey.getKeyName() : "";
      String sValueName = getValueName(sKeyName, attributes);

      String valueData = "";

      ArrayList lMultiData = null;
      boolean inheritParentAttribute = true;
      boolean readOnly = false;

      // Get the attribute values for this XML element.
      for (int i = 0; i < attributes.getLength(); i++)
      {
        String attrName = attributes.getQName(i);
        String attrValue = attributes.getValue(i);

        if (attrName.equals("type"))
        {
          sValueType = attrValue;
        }
        else if (attrName.equals("inheritParentAttribute"))
        {
          // Any value other than "N", including a missing attribute, leaves inheritance on.
          inheritParentAttribute = !"N".equals(attrValue);
        }
        else if (attrName.equals("readOnly"))
        {
          // Only an exact "Y" turns this on; absent or any other text means false.
          readOnly = "Y".equals(attrValue);
        }
        else if (attrName.equals("data"))
        {
          // The exact name "data" holds single-valued data; it must be tested before the prefix
          // check below or it would also land in the multi-string list.
          valueData = attrValue;
        }
        else if (attrName.startsWith("data"))
        {
          // Create the list only when needed.
          if (lMultiData == null)
          {
            // Entries keep attribute order, so data1, data2, ... stay in document order; a
            // multi-string with no such attributes gets a null list.
            lMultiData = new ArrayList<Object>();
          }

          lMultiData.add(attrValue);
        }
      }

      // Create a Value instance based on the type of value needed.
      if ("binary".equals(sValueType))
      {
        byte[] bDataArray = null;
        if (valueData != null)
        {
          bDataArray = com.ixdaria.cbs.Base64Codec.decode(valueData);
        }
        value = new BinaryValue(sValueName, true, defaultAttributes, inheritParentAttribute, readOnly, defaultValueAlias, defaultComment, bDataArray);
      }
      else if ("long".equals(sValueType))
      {
        long lData = 0;

        try
        {
          // An unparsable or empty number is logged and stored as 0 rather than ending the parse;
          // the same holds for double and integer below.
          lData = Long.parseLong(valueData);
        }
        catch (NumberFormatException nfe)
        {
          String message = logPrefix + " Failed to parse Value for " + sValueName +
                           ", Type=" + sValueType + ". Error=" + nfe.getMessage();
          System.out.println(message);
        }

        value = new LongValue(sValueName, true, defaultAttributes, inheritParentAttribute, readOnly, defaultValueAlias, defaultComment, lData);
      }
      else if ("multi-string".equals(sValueType))
      {
        value = new MultiStringValues(sValueName, true, defaultAttributes, inheritParentAttribute, readOnly, defaultValueAlias, defaultComment, lMultiData);
      }
      else if ("boolean".equals(sValueType))
      {
        // Only "Y" is true, so "y", "true" or a missing data attribute all give false.
        boolean bData = "Y".equals(valueData);
        value = new BooleanValue(sValueName, true, defaultAttributes, inheritParentAttribute, readOnly, defaultValueAlias, defaultComment, bData);
      }
      else if ("string".equals(sValueType) || "expand-string".equals(sValueType))
      {
        value = new StringValue(sValueName, true, defaultAttributes, inheritParentAttribute, readOnly, defaultValueAlias, defaultComment, valueData);
      }
      else if ("double".equals(sValueType))
      {
        double dData = 0;

        try
        {
          dData = Double.parseDouble(valueData);
        }
        catch (NumberFormatException nfe)
        {
          String message = logPrefix + " Failed to parse Value for " + sValueName +
                           ", Type=" + sValueType + ". Error=" + nfe.getMessage();
          System.out.println(message);
        }

        value = new DoubleValue(sValueName, true, defaultAttributes, inheritParentAttribute, readOnly, defaultValueAlias, defaultComment, dData);
      }
      else if ("integer".equals(sValueType))
      {
        int iData = 0;

        try
        {
          iData = Integer.parseInt(valueData);
        }
        catch (NumberFormatException nfe)
        {
          String message = logPrefix + " Failed to parse Value for " + sValueName +
                           ", Type=" + sValueType + ". Error=" + nfe.getMessage();
          System.out.println(message);
        }

        value = new IntegerValue(sValueName, true, defaultAttributes, inheritParentAttribute, readOnly, defaultValueAlias, defaultComment, iData);
      }
      else
      {
        // A missing type attribute leaves the type empty and ends up here, so every Value must
        // declare one.
        String message = "[Setting.DefaultHandler.startElement] Value type '" + sValueType + "' not defined.";
        throw new SAXException(message);
      }

      if (currentKey != null)
      {
        currentKey.addValue(value, false, false);
      }
      else
      {
        String message = "[Setting.XMLHandler.startElement] Adding value named '" + qName + "' to non-Key tag";
        throw new SAXException(message);
      }

      // The previous Value, possibly null, is saved so that endElement restores it; this push and
      // that pop must stay paired.
      stack.push(currentValue);

      currentValue = value;
    }


    else if ("Attribute".equals(qName))
    {
      String attrType = "";
      int priority = 0;
      int mergeRule = 0;
      boolean loadInheritable = false;
      boolean isRecursive = false;
      byte inheritability = 0;

      // Get the attribute values for this XML element.
      for (int i = 0; i < attributes.getLength(); i++)
      {
        String attrName = attributes.getQName(i);
        String attrValue = attributes.getValue(i);

        if (attrName.equals("type"))
        {
          attrType = attrValue;
        }
        else if (attrName.equals("priority"))
        {
          // Unlike Value data, a bad number here throws NumberFormatException straight out of the
          // handler.
          priority = Integer.parseInt(attrValue);
        }
        else if (attrName.equals("mergeRule"))
        {
          mergeRule = Integer.parseInt(attrValue);
        }
        else if (attrName.startsWith("loadInheritable"))
        {
          loadInheritable = "Y".equals(attrValue);
        }
        else if (attrName.equals("inheritability"))
        {
          inheritability = Byte.parseByte(attrValue);
        }
        else if (attrName.equals("recursive"))
        {
          isRecursive = "Y".equals(attrValue);
        }
      }

      currentAttribute = new ValueElement(attrType, priority, mergeRule, loadInheritable, inheritability, isRecursive);

      // The top of the stack tells which element encloses this Attribute. It is the pushed outer
      // Value (possibly null) inside a Value, or the parent Key inside a nested Key. The stack is
      // empty directly under a root Key, where peek throws EmptyStackException.
      Object parent = stack.peek();

      if (parent instanceof Key)
      {
        currentKey.addAttribute(currentAttribute, false);
      }
      else if (parent instanceof Value)
      {
        currentValue.addAttribute(currentAttribute, false);
      }
    }
  }


  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    if ("Key".equals(qName))
    {
      try
      {
        // postRead runs once all of the Key's children have been read.
        currentKey.postRead();
      }
      catch (SettingException se)
      {
        throw new SAXException(se);
      }

      // An empty stack means a root Key just closed and nothing encloses the next element.
      if (!stack.isEmpty())
      {
        currentKey = (Key) stack.pop();
      }
      else
      {
        currentKey = null;
      }
    }

    else if ("Value".equals(qName))
    {
      currentValue = (Value) stack.pop();
    }
  }
}
