/*
 * A SAX handler that builds the key tree of a Setting from XML. A Key element is created, by class
 * name where possible, then parsed. It is attached either to the Setting's root keys or to the
 * open key's subkeys. A Value element is created according to its "type", parsed, and attached to
 * the open key. An Attribute element attaches a new PermissionAttribute to the open value, or else
 * to the open key. A single stack holds both the enclosing key, pushed for a nested Key, and the
 * previous value, pushed for each Value. endElement pops these back, so elements must close in the
 * order they were opened.
 */
package com.ixdaria.afc.cxp;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Setting$XMLHandler extends DefaultHandler {
    /**
     * This raw stack mixes Key and Value entries. endElement casts whatever it pops according to
     * the element that is closing.
     */
    private Stack stack;
    /**
     * A null currentKey means parsing is at the top level, so the next Key becomes a root key.
     */
    private Key currentKey;
    private Value currentValue;
    private Attribute currentAttribute;
    /**
     * The setting being filled; its package-private rootKeys collection receives each top-level
     * key.
     */
    final Setting setting;

    protected Setting$XMLHandler(Setting setting1) {
        super();
        stack = new Stack();
        currentKey = null;
        currentValue = null;
        currentAttribute = null;
        setting = setting1;
    }

    /**
     * This is a separate protected step so that subclasses can change how a key class is
     * instantiated.
     */
    protected Key instantiateKey(String sClassName) throws SettingException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        return Key.getInstance(sClassName);
    }

    /**
     * If the class cannot be found, a plain Key named after the class is used instead.
     * Instantiation, access and setting failures become SAXExceptions that carry the original as
     * their cause.
     */
    protected Key createKey(String sClassName) throws SAXException {
        // Drops any prefix before "com.ixdaria", but only when that text appears after position 0.
        if (sClassName.indexOf("com.ixdaria") > 0) {
            int i = sClassName.indexOf("com.ixdaria");
            sClassName = sClassName.substring(i);
        }
        Key key = null;
        try {
            key = instantiateKey(sClassName);
        } catch (ClassNotFoundException classnotfoundexception) {
            key = new Key(sClassName);
        } catch (InstantiationException instantiationexception) {
            String errMsg = "[Setting.DefaultHandler.startElement] InstantiationException for sClassName='" + sClassName + "'" +
                    " Error='" + instantiationexception.getMessage() + "'";
            throw new SAXException(errMsg, instantiationexception);
        } catch (IllegalAccessException illegalaccessexception) {
            String errMsg = "[Setting.DefaultHandler.startElement] IllegalAccessException for sClassName='" + sClassName + "'" +
                    " Error='" + illegalaccessexception.getMessage() + "'";
            throw new SAXException(errMsg, illegalaccessexception);
        } catch (SettingException settingexception) {
            String errMsg = "[Setting.DefaultHandler.startElement] SettingException for sClassName='" + sClassName + "'" +
                    " Error='" + settingexception.getMessage() + "'";
            throw new SAXException(errMsg, settingexception);
        }
        return key;
    }

    protected String getName(Attributes attributes) {
        return attributes.getValue("name");
    }

    /**
     * The key name is not used here. The value name comes only from the element's "name"
     * attribute.
     */
    protected String getName(String sKeyName, Attributes attributes) {
        return attributes.getValue("name");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A Setting element starts a fresh document, so whatever is left on the stack is
        // discarded.
        if ("Setting".equals(qName)) {
            stack.clear();
        } else if ("Key".equals(qName)) {
            String sClassName = getName(attributes);
            if (sClassName == null)
                throw new SAXException("[startElement] sClassName == null");
            Key key = createKey(sClassName);
            key.clear();
            key.parse(uri, localName, qName, attributes);
            // Only a nested key pushes its parent. When a top-level key closes, the stack is empty
            // and currentKey goes back to null.
            if (currentKey == null)
                setting.rootKeys.add(key);
            else {
                currentKey.getSubKeys().add(key);
                stack.push(currentKey);
            }
            currentKey = key;
        } else if ("Value".equals(qName)) {
            String sValueName = getName(currentKey != null ? currentKey.getKeyName() : "", attributes);
            String sType = attributes.getValue("type");
            Value value = null;
            // "string" and "expand-string" both become StringValue. Any other type, including a
            // missing type attribute, throws a SAXException.
            if ("binary".equals(sType))
                value = new BinaryValue(sValueName);
            else if ("long".equals(sType))
                value = new LongValue(sValueName);
            else if ("multi-string".equals(sType))
                value = new MultiStringValues(sValueName);
            else if ("boolean".equals(sType))
                value = new BooleanValue(sValueName);
            else if ("string".equals(sType) || "expand-string".equals(sType))
                value = new StringValue(sValueName);
            else if ("double".equals(sType))
                value = new DoubleValue(sValueName);
            else if ("integer".equals(sType))
                value = new IntegerValue(sValueName);
            else {
                String errMsg = "[Setting.DefaultHandler.startElement] Value type '" + sType + "' not defined.";
                throw new SAXException(errMsg);
            }
            value.parse(uri, localName, qName, attributes);
            if (currentKey != null)
                currentKey.getValues().add(value);
            else {
                String errMsg = "[Setting.DefaultHandler.startElement] Adding value named '" + qName + "' to non-Key tag";
                throw new SAXException(errMsg);
            }
            // The previous currentValue, which may be null, is pushed so that the matching end tag
            // restores it. Attributes that follow the closing tag then go back to the key.
            stack.push(currentValue);
            currentValue = value;
        } else if ("Attribute".equals(qName)) {
            // A new attribute is made for every Attribute element and is never pushed. If there is
            // no open value or key, it is parsed but not stored anywhere.
            currentAttribute = new PermissionAttribute("", 0, 0, false,
                    Byte.parseByte("0"), false);
            currentAttribute.parse(uri, localName, qName, attributes);
            // The owner is the open value if there is one, otherwise the open key.
            if (currentValue != null)
                currentValue.getAttributes().add(currentAttribute);
            else if (currentKey != null)
                currentKey.getAttributes().add(currentAttribute);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("Key".equals(qName)) {
            try {
                // postRead runs when the key closes, after all of its values, attributes and
                // subkeys have been attached.
                currentKey.postRead();
            } catch (SettingException settingexception) {
                throw new SAXException(settingexception);
            }
            if (!stack.isEmpty())
                currentKey = (Key) stack.pop();
            else
                currentKey = null;
        } else if ("Value".equals(qName))
            currentValue = (Value) stack.pop();
    }
}
