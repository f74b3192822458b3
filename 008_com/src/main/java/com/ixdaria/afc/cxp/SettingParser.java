/*
 * Works as a SAX handler that rebuilds a Setting from its XML. Key elements become Key objects,
 * Value elements become typed values, and Attribute elements become PermissionAttribute objects
 * attached to the innermost open value or key. currentKey and currentValue track the open
 * elements. One stack saves the enclosing key or value when a child opens, and endElement pops it
 * on close. Top-level keys go to the Setting through addRootKey. getKeyInstance, getKeyName and
 * getValueName are hooks that subclasses can override to change how key classes are made and how
 * names are read.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.afc.codec.BinaryCodec;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SettingParser
extends DefaultHandler
implements IConstants
{
    private final String logPrefix = "[Setting.XMLHandler.startElement]";
    /**
     * Holds saved Key and Value references together. A nested Key element pushes the enclosing
     * key, and a Value element pushes the previous currentValue, null included. Each pop in
     * endElement therefore matches the kind of element being closed.
     */
    private Stack       stack      = new Stack();
    private Key         currentKey = null;
    private Value       currentValue = null;
    private Attribute   currentAttribute = null;
    private Setting     setting;

    public SettingParser(Setting setting)
    {
        this.setting = setting;
    }

    /**
     * Default hook: builds the key through Key.getInstance. The exceptions it declares are the
     * ones createKeyFromClassName maps.
     */
    protected Key getKeyInstance(String className)
    throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        return Key.getInstance(className);
    }

    protected Key createKeyFromClassName(String className)
    throws SAXException
    {
        // Drops anything in front of the first "com.ixdaria" in the name; a match at position 0
        // leaves the name as it is.
        int index = className.indexOf("com.ixdaria");
        if (index > 0)
        {
            className = className.substring(index);
        }

        // A missing class yields null, which startElement turns into a plain Key named by the
        // attribute. The other three failures abort parsing with a SAXException naming the class.
        try
        {
            return getKeyInstance(className);
        }
        catch (ClassNotFoundException cce)
        {
            return null;
        }
        catch (InstantiationException ie)
        {
            String message = "[Setting.DefaultHandler.startElement]" +
                                " InstantiationException for sClassName='" + className + "' Error='" +
                                ie.getMessage() +
                                "'";
            throw new SAXException(message, ie);
        }
        catch (IllegalAccessException iae)
        {
            String message = "[Setting.DefaultHandler.startElement]" +
                                " IllegalAccessException for sClassName='" + className + "' Error='" +
                                iae.getMessage() +
                                "'";
            throw new SAXException(message, iae);
        }

        catch (SettingException se)
        {
            String message = "[Setting.DefaultHandler.startElement]" +
                                " SettingException for sClassName='" + className + "' Error='" +
                                se.getMessage() +
                                "'";
            throw new SAXException(message, se);
        }
    }

    /**
     * The name attribute of a Key element holds the class name that createKeyFromClassName
     * resolves; it is null if the attribute is absent.
     */
    protected String getKeyName(Attributes attributes)
    {
        return attributes.getValue("name");
    }

    /**
     * keyName is the open key's name, or "" at top level. The default ignores it, so a subclass
     * can derive value names per key.
     */
    protected String getValueName(String keyName, Attributes attributes)
    {
        return attributes.getValue("name");
    }

    /**
     * Called by the XML Parser when an element starting tag is parsed.
     */
    public void startElement(String uri, String localname, String qName, Attributes attributes)
    throws SAXException
    {
        if ("Setting".equals(qName))
        {
            // A Setting element starts a fresh tree by dropping any saved keys or values;
            // currentKey and currentValue are left as they are.
            stack.clear();
        }
        else if ("Key".equals(qName))
        {
            String className = getKeyName(attributes);
            if (className == null)
            {
                throw new SAXException("[startElement] sClassName == null");
            }
            Key newKey = createKeyFromClassName(className);
            boolean isCustom = false;
            // A resolved key class is cleared and then fills itself from the element's attributes;
            // an unresolved one becomes a generic Key named by the class name.
            if (newKey != null)
            {
                isCustom = true;
                newKey.clear();
                newKey.parse(uri, localname, qName, attributes);
            }
            else
            {
                newKey = new Key(className);
            }

            // A key opened at top level becomes a root key of the Setting. A nested key is
            // attached to the open key only when it came from a resolved class, and the open key
            // is saved for endElement to restore.
            if (currentKey == null)
            {
                setting.addRootKey(newKey);
            }
            else
            {
                if (isCustom)
                {
                    currentKey.addSubKey(newKey, false, false);
                }
                stack.push(currentKey);
            }
            currentKey = newKey;
        }
        else if ("Value".equals(qName))
        {
            String valueName = getValueName((currentKey != null ? currentKey.getKeyName() : ""), attributes);
            String dataStr = "";
            String valueType = "";
            boolean inheritParentAttribute = true;
            boolean readOnly = false;
            ArrayList<String> lsData = null;

            // All XML attributes are read in one pass, and unknown names are ignored. "data" holds
            // the single value. Any other name starting with "data", such as data0 or data1, is
            // appended to lsData in the order the parser reports them, for use by multi-string.
            for (int i = 0; i < attributes.getLength(); i++)
            {
                String attrName = attributes.getQName(i);
                String attrValue = attributes.getValue(i);
                if (attrName.equals("type"))
                {
                    valueType = attrValue;
                }
                else if (attrName.equals("inheritParentAttribute"))
                {
                    // inheritParentAttribute defaults to true, and only an explicit "N" turns it
                    // off. readOnly is the reverse: only "Y" turns it on.
                    inheritParentAttribute = !"N".equals(attrValue);
                }
                else if (attrName.equals("readOnly"))
                {
                    readOnly = "Y".equals(attrValue);
                }
                else if (attrName.equals("data"))
                {
                    dataStr = attrValue;
                }
                else if (attrName.startsWith("data"))
                {
                    if (lsData == null)
                    {
                        lsData = new ArrayList<String>();
                    }
                    lsData.add(attrValue);
                }
            }
            Value newValue = null;
            if ("binary".equals(valueType))
            {
                byte[] bData = null;
                if (dataStr != null)
                {
                    bData = BinaryCodec.decode(dataStr);
                }
                newValue = new BinaryValue(valueName, true, IConstants.defaultAttributes, inheritParentAttribute, readOnly, IConstants.defaultDescription, IConstants.defaultComment, bData);
            }
            else if ("long".equals(valueType))
            {
                // Unparsable or missing text is reported on standard output and stored as 0, and
                // parsing goes on. For example, type="long" with no data attribute gives
                // parseLong(""), which throws, so the value is 0.
                long parsedLong = 0;
                try
                {
                    parsedLong = Long.parseLong(dataStr);
                }
                catch (NumberFormatException ee)
                {
                    String message = logPrefix + " Failed to parse Value for " + valueName + ", Type=" + valueType + ". Error=" + ee.getMessage();
                    System.out.println(message);
                }
                newValue = new LongValue(valueName, true, IConstants.defaultAttributes, inheritParentAttribute, readOnly, IConstants.defaultDescription, IConstants.defaultComment, parsedLong);
            }
            else if ("multi-string".equals(valueType))
            {
                // lsData stays null when the element has no data-prefixed attributes besides data
                // itself.
                newValue = new MultiStringValues(valueName, true, IConstants.defaultAttributes, inheritParentAttribute, readOnly, IConstants.defaultDescription, IConstants.defaultComment, lsData);
            }
            else if ("boolean".equals(valueType))
            {
                // Only "Y" is true; "y", "true" or a missing data attribute all give false.
                boolean parsedBool = "Y".equals(dataStr);
                newValue = new BooleanValue(valueName, true, IConstants.defaultAttributes, inheritParentAttribute, readOnly, IConstants.defaultDescription, IConstants.defaultComment, parsedBool);
            }
            else if ("string".equals(valueType) || "expand-string".equals(valueType))
            {
                // expand-string is stored as an ordinary StringValue, the same as string.
                newValue = new StringValue(valueName, true, IConstants.defaultAttributes, inheritParentAttribute, readOnly, IConstants.defaultDescription, IConstants.defaultComment, dataStr);
            }
            else if ("double".equals(valueType))
            {
                // Same fallback as long: bad or missing text is logged and yields 0.0.
                double parsedDouble = 0;
                try
                {
                    parsedDouble = Double.parseDouble(dataStr);
                }
                catch (NumberFormatException ee)
                {
                    String message = logPrefix + " Failed to parse Value for " + valueName + ", Type=" + valueType + ". Error=" + ee.getMessage();
                    System.out.println(message);
                }
                newValue = new DoubleValue(valueName, true, IConstants.defaultAttributes, inheritParentAttribute, readOnly, IConstants.defaultDescription, IConstants.defaultComment, parsedDouble);
            }
            else if ("integer".equals(valueType))
            {
                // Same fallback again: for example, data="12x" is logged and stored as 0.
                int parsedInt = 0;
                try
                {
                    parsedInt = Integer.parseInt(dataStr);
                }
                catch (NumberFormatException ee)
                {
                    String message = logPrefix + " Failed to parse Value for " + valueName + ", Type=" + valueType + ". Error=" + ee.getMessage();
                    System.out.println(message);
                }
                newValue = new IntegerValue(valueName, true, IConstants.defaultAttributes, inheritParentAttribute, readOnly, IConstants.defaultDescription, IConstants.defaultComment, parsedInt);
            }
            else
            {
                // Any other type, including a missing one (valueType stays ""), aborts parsing.
                String message = "[Setting.DefaultHandler.startElement] Value type '" + valueType + "' not defined.";
                throw new SAXException(message);
            }

            // A Value must sit inside a Key; otherwise parsing stops.
            if (currentKey != null)
            {
                currentKey.addValue(newValue, false, false);
            }
            else
            {
                String message = logPrefix + " Adding value named '" + qName + "' to non-Key tag";
                throw new SAXException(message);
            }
            // The previous currentValue (usually null) is saved so endElement can restore it.
            stack.push(currentValue);
            currentValue = newValue;
        }
        else if ("Attribute".equals(qName))
        {
            String type = "";
            // These defaults apply for any missing attribute: empty type, priority and mergeRule
            // 0, both flags false, inheritability 0.
            int priority = 0;
            int mergeRule = 0;
            boolean loadInheritable = false;
            boolean recursive = false;
            byte inheritability = 0;

            for (int i = 0; i < attributes.getLength(); i++)
            {
                String attrName = attributes.getQName(i);
                String attrValue = attributes.getValue(i);

                if (attrName.equals("type"))
                {
                    type = attrValue;
                }
                else if (attrName.equals("priority"))
                {
                    // Non-numeric priority, mergeRule or inheritability text throws
                    // NumberFormatException out of the handler. Inheritability must also fit a
                    // byte, from -128 to 127.
                    priority = Integer.parseInt(attrValue);
                }
                else if (attrName.equals("mergeRule"))
                {
                    mergeRule = Integer.parseInt(attrValue);
                }
                else if (attrName.startsWith("loadInheritable"))
                {
                    // Matches any name that starts with loadInheritable, not only the exact name.
                    loadInheritable = "Y".equals(attrValue);
                }
                else if (attrName.equals("inheritability"))
                {
                    inheritability = Byte.parseByte(attrValue);
                }
                else if (attrName.equals("recursive"))
                {
                    recursive = "Y".equals(attrValue);
                }
            }

            // The attribute is always built; with neither a value nor a key open, it is attached
            // to nothing.
            currentAttribute = new PermissionAttribute(type, priority, mergeRule, loadInheritable, inheritability, recursive);

            // An open value owns the attribute; otherwise the open key does.
            if (currentValue != null)
            {
                currentValue.addAttribute(currentAttribute, false);
            }
            else if (currentKey != null)
            {
                currentKey.addAttribute(currentAttribute, false);
            }
        }
    }

    /**
     * Called by the XML Parser when an element ending tag is parsed.
     */
    public void endElement(String uri, String localname, String qName)
    throws SAXException
    {
        if ("Key".equals(qName))
        {
            try
            {
                // postRead lets the key finish itself once all its children are read; a
                // SettingException aborts parsing.
                currentKey.postRead();
            }
            catch (SettingException ex)
            {
                throw new SAXException(ex);
            }
            // An empty stack means the closing key was a root key, so no key is open afterwards.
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
            // Restores the value saved when this Value opened; a following Attribute then goes to
            // that value, or to the key if it was null.
            currentValue = (Value) stack.pop();
        }
    }
}
