package com.ixdaria.afc.cxp;

import java.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class is used to parse the SAX events of a XML Setting
 * and add the respective Keys and Values to the given Setting object.
 *
 * @see com.ixdaria.afc.cxp.Setting
 */
public class SettingParser extends DefaultHandler implements IConstants
{
    /**
     * SAX handler that builds Key and Value objects on a Setting. Enclosing Keys and Values are
     * kept on tagStack while their children are parsed.
     */
    private final String logTag = "[Setting.XMLHandler.startElement]";
    private Setting setting;
    private Stack tagStack = new Stack();
    private Key currentKey = null;
    private Value currentValue = null;
    private Attribute currentAttribute = null;

    /**
     * Initializes a new instance of this class.
     *
     * @param setting the setting to initialize with
     */
    public SettingParser(Setting setting)
    {
        this.setting = setting;
    }

    /**
     * Returns a new <code>Key</code> instance based on the given className.
     *
     * @param className see Key for the class name
     * @return the <code>Key<code> instance
     *
     * @throws SettingException if the given className is invalid
     * @throws ClassNotFoundException if the corresponding className is not found
     * @throws IllegalAccessException if the corresponding className cannot be accessed
     * @throws InstantiationException if the corresponding className cannot be instantiated
     * @throws NoSuchMethodException if the corresponding className constructor is not found
     * @throws InvocationTargetException if the corresponding className method call fails
     */
    protected Key getKeyInstance(String className) throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        return Key.getInstance(className);
    }

    /**
     * Creates an instance of <code>Key</code> based on given className.
     *
     * @param className the fully qualified class name of the key to create
     * @return an instance of <code>Key</code> or subclass, or <code>null</code> if the class is not found
     * @throws SAXException if an error occurred during parsing
     */
    protected Key createKeyFromClassName(String className) throws SAXException
    {
        // Anything before the package prefix is dropped, so "x.com.ixdaria.A" becomes "com.ixdaria.A".
        // A name starting with it (idx 0), or without it (-1), is left unchanged.
        int idx = className.indexOf("com.ixdaria");
        if (idx > 0)
        {
            className = className.substring(idx);
        }

        try
        {
            return getKeyInstance(className);
        }
        catch (ClassNotFoundException cnfe1)
        {
            // A class that cannot be found is not an error. The caller keeps the element as a
            // plain Key.
            return null;
        }
        catch (InstantiationException ie)
        {
            String msg = "[Setting.DefaultHandler.startElement] InstantiationException for sClassName='"+className+"' Error='"+ie.getMessage()+"'";
            throw new SAXException(msg, ie);
        }
        catch (IllegalAccessException iae)
        {
            String msg = "[Setting.DefaultHandler.startElement] IllegalAccessException for sClassName='"+className+"' Error='"+iae.getMessage()+"'";
            throw new SAXException(msg, iae);
        }
        catch (SettingException ce)
        {
            String msg = "[Setting.DefaultHandler.startElement] SettingException for sClassName='"+className+"' Error='"+ce.getMessage()+"'";
            throw new SAXException(msg, ce);
        }
        catch (NoSuchMethodException nsme)
        {
            String msg = "[Setting.DefaultHandler.startElement] NoSuchMethodException for sClassName='"+className+"' Error='"+nsme.getMessage()+"'";
            throw new SAXException(msg, nsme);
        }
        catch (InvocationTargetException ite)
        {
            String msg = "[Setting.DefaultHandler.startElement] InvocationTargetException for sClassName='"+className+"' Error='"+ite.getMessage()+"'";
            throw new SAXException(msg, ite);
        }
    }

    /**
     * Returns the key name given the attributes of the corresponding key element.
     *
     * @param attrs the xml attributes
     * @return the key name (a class name if it is a Key-Value pair)
     */
    protected String getKeyName(Attributes attrs)
    {
        return attrs.getValue("name");
    }

    /**
     * Returns the value name given the parent key name and the attributes of the value element.
     *
     * @param parentKeyName the parent key name
     * @param attrs the xml attributes
     * @return the value name
     */
    protected String getValueName(String parentKeyName, Attributes attrs)
    {
        return attrs.getValue("name");
    }

    public void startElement (String uri, String elementName, String qName, Attributes attributes) throws SAXException
    {
        String tagName = qName;

        if ("Setting".equals(tagName))
        {
            // A new Setting element starts with an empty stack.
            tagStack.clear();
        }
        else if ("Key".equals(tagName))
        {
            String sClassName = getKeyName(attributes);
            if (sClassName == null)
                throw new SAXException("[startElement] sClassName == null");

            Key theKey = null;
            boolean isKeyValuePair;
            // A class that can be loaded makes a key-value pair object. It is cleared before parse
            // so the XML attributes alone fill it.
            if ((theKey = createKeyFromClassName(sClassName)) == null)
            {
                // unknown class: keep it as a plain Key
                theKey = new Key(sClassName); // without object loading, no data
                // A plain Key is not added to its parent, but it still becomes currentKey, so its
                // child elements are read into it.
                isKeyValuePair = false;
            }
            else
            {
                isKeyValuePair = true;
                // if a key-value pair object was created
                theKey.clear();
                theKey.parse(uri, elementName, qName, attributes);
            }

            // A root key is added to the Setting whatever its kind, and nothing is pushed. So the
            // stack is empty while a root key is open.
            if (currentKey == null)
            {
                // at the root
                setting.addRootKey(theKey);
            }
            else // inner level
            {
                // load into the parent/currentKey
                if (isKeyValuePair)
                    currentKey.addSubKey(theKey, false, false);
                // Pushed so that endElement can restore the parent when this key closes.
                tagStack.push(currentKey); // store the parent
            }

            currentKey = theKey;
        }
        else if ("Value".equals(tagName))
        {
            // Outside any key the parent name is "". A Value there is rejected further down
            // anyway.
            String parentKeyName = (currentKey!=null?currentKey.getKeyName():"");
            String sValueName = getValueName(parentKeyName, attributes);
            String sData   = "";
            String sType   = "";
            boolean inheritParentAttribs = true;
            boolean readOnly        = false;
            ArrayList multiData       = null;

            int numOfAttrs = attributes.getLength();
            for (int i=0 ; i<numOfAttrs ; i++)
            {
                String paramName = attributes.getQName(i);
                String paramVal  = attributes.getValue(i);
                if (paramName.equals("type"))
                {
                    sType = paramVal;
                }
                else if (paramName.equals("inheritParentAttribute"))
                {
                    // Only "N" turns inheritance off; a missing or other value keeps it on.
                    inheritParentAttribs = !"N".equals(paramVal);
                }
                else if (paramName.equals("readOnly"))
                {
                    readOnly = "Y".equals(paramVal);
                }
                else if (paramName.equals("data"))
                {
                    // An attribute named exactly "data" holds single-valued data. Other names
                    // starting with "data", such as "data1" and "data2", are collected in document
                    // order for multi-string values.
                    sData = paramVal;
                }
                else if (paramName.startsWith("data"))
                {
                    if (multiData == null)
                        multiData = new ArrayList();
                    multiData.add(paramVal);
                }
                // else ignore
            }
            Value value = null;
            if ("binary".equals(sType))
            {
                byte[] bData = null;
                // sData starts as "", so a binary value with no data attribute decodes an empty
                // string.
                if (sData != null)
                {
                    bData = Base64.getMimeDecoder().decode(sData);
                }
                value = (Value)new BinaryValue(sValueName, true, DEFAULT_ATTRIBUTES, inheritParentAttribs, readOnly, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT, bData);
            }
            else if ("long".equals(sType))
            {
                long lData = 0;
                try
                {
                    // A number that cannot be parsed is logged and the value is kept as 0 rather
                    // than failing the parse. The same holds for double and integer.
                    lData = Long.parseLong(sData);
                }
                catch (NumberFormatException nfe)
                {
                    String msg = logTag+" Failed to parse Value for "+sValueName+", Type="+sType+". Error="+nfe.getMessage();
                    System.out.println(msg);
                }
                value = (Value)new LongValue(sValueName, true, DEFAULT_ATTRIBUTES, inheritParentAttribs, readOnly, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT, lData);
            }
            else if ("multi-string".equals(sType))
            {
                // multiData is null when the element has no numbered data attributes.
                value = (Value)new MultiStringValues(sValueName, true, DEFAULT_ATTRIBUTES, inheritParentAttribs, readOnly, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT, multiData);
            }
            else if ("boolean".equals(sType))
            {
                // Only "Y" is true; any other text, or none, is false.
                boolean bData = "Y".equals(sData);
                value = (Value)new BooleanValue(sValueName, true, DEFAULT_ATTRIBUTES, inheritParentAttribs, readOnly, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT, bData);
            }
            else if ("string".equals(sType) || "expand-string".equals(sType))
            {
                // "expand-string" is stored as a StringValue, whose type is "string", so it is
                // written back as "string".
                value = (Value)new StringValue(sValueName, true, DEFAULT_ATTRIBUTES, inheritParentAttribs, readOnly, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT, sData);
            }
            else if ("double".equals(sType))
            {
                double dData = 0;
                try
                {
                    dData = Double.parseDouble(sData);
                }
                catch (NumberFormatException nfe)
                {
                    String msg = logTag+" Failed to parse Value for "+sValueName+", Type="+sType+". Error="+nfe.getMessage();
                    System.out.println(msg);
                }
                value = (Value)new DoubleValue(sValueName, true, DEFAULT_ATTRIBUTES, inheritParentAttribs, readOnly, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT, dData);
            }
            else if ("integer".equals(sType))
            {
                int iData = 0;
                try
                {
                    iData = Integer.parseInt(sData);
                }
                catch (NumberFormatException nfe)
                {
                    String msg = logTag+" Failed to parse Value for "+sValueName+", Type="+sType+". Error="+nfe.getMessage();
                    System.out.println(msg);
                }
                value = (Value)new IntegerValue(sValueName, true, DEFAULT_ATTRIBUTES, inheritParentAttribs, readOnly, DEFAULT_VALUE_ALIAS, DEFAULT_COMMENT, iData);
            }
            else
            {
                // An unknown or missing type aborts the whole parse.
                String msg = "[Setting.DefaultHandler.startElement] Value type '"+sType+"' not defined.";
                throw new SAXException(msg);
            }

            if (currentKey == null)
            {
                String msg = logTag+" Adding value named '"+qName+"' to non-Key tag";
                throw new SAXException(msg);
            }
            else
            {
                currentKey.addValue(value, false, false);
                // The previous currentValue is pushed, possibly null, so that endElement can
                // restore it.
                tagStack.push(currentValue);
                currentValue = value;
            }
        }
        else if ("Attribute".equals(tagName))
        {
            String sType  = "";
            int attrPriority = 0;
            int attrMergeRule = 0;
            boolean attrLoadInheritable = false;
            boolean attrRecursive = false;
            byte attrInheritability = 0;

            int numOfAttrs = attributes.getLength();
            for (int i=0 ; i<numOfAttrs ; i++)
            {
                String paramName = attributes.getQName(i);
                String paramVal  = attributes.getValue(i);
                if (paramName.equals("type"))
                {
                    sType = paramVal;
                }
                else if (paramName.equals("priority"))
                {
                    // priority, mergeRule and inheritability are parsed strictly. Bad numbers
                    // throw NumberFormatException out of the handler.
                    attrPriority = Integer.parseInt(paramVal);
                }
                else if (paramName.equals("mergeRule"))
                {
                    attrMergeRule = Integer.parseInt(paramVal);
                }
                else if (paramName.startsWith("loadInheritable"))
                {
                    attrLoadInheritable = "Y".equals(paramVal);
                }
                else if (paramName.equals("inheritability"))
                {
                    attrInheritability = Byte.parseByte(paramVal);
                }
                else if (paramName.equals("recursive"))
                {
                    attrRecursive = "Y".equals(paramVal);
                }
                // else ignore
            }
            currentAttribute = new PermissionAttribute(sType, attrPriority, attrMergeRule, attrLoadInheritable, attrInheritability, attrRecursive);

            // The owner is the open Value if there is one, otherwise the open Key.
            if (currentValue != null)
            {
                currentValue.addAttribute(currentAttribute, false);
            }
            else if (currentKey != null)
            {
                currentKey.addAttribute(currentAttribute, false);
            }
            // else ignore
        }
    }

    public void endElement (String uri, String elementName, String qName) throws SAXException
    {
        String tagName = qName;

        if ("Key".equals(tagName))
        {
            try
            {
                // postRead runs on the key being closed, before currentKey is replaced by its
                // parent.
                currentKey.postRead();
            }
            catch (SettingException ce)
            {
                throw new SAXException(ce);
            }
            // Empty stack means a root key just closed.
            if (!tagStack.isEmpty())
                currentKey = (Key)tagStack.pop();
            else
                currentKey = null; // at the root
        }
        else if ("Value".equals(tagName))
        {
            // Each Value start pushes exactly one entry, so this pop balances it.
            currentValue = (Value)tagStack.pop();
        }
    }
}
