/*
 * Stores named values grouped by kind (byte, short, int, long, float, double, char, boolean,
 * String, objects held as lists of JDOM elements, and nested TypedDataElements) and converts the
 * whole set to and from an "xce" element. The one shared field maps each kind name to its own
 * HashMap from value id to value. fromElement replaces it with all eleven kinds parsed from the
 * element, toElement walks it and writes one wrapper child per non-empty kind, and addObject adds
 * to the object kind directly. In the header example the int wrapper yields the entry "age" to
 * 1234 under "int".
 */
package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.jdom.Element;

/**
 * TypedDataElement is a DataStructure which allows for organization of different
 * explicitly typed elements with type ID in a single structure.
 *
 *
 * <xce type="command">
 *      <int>
 *          <age>1234</age>
 *      </int>
 * </xce>
 */
public class TypedDataElement
    implements XmlConvertible
{
    /**
     * Set by the constructor, then replaced by the "type" attribute on fromElement; null when that
     * attribute is missing.
     */
    private String elementType;
    /**
     * Keys are the kind names also used as wrapper tags. Primitive and String kinds map an id to a
     * boxed value, "object" maps an id to an ArrayList of Element, and "protocol-element" maps an
     * id to an ArrayList of TypedDataElement. A newly constructed instance has no kinds at all
     * until addObject or fromElement runs.
     */
    private HashMap valuesByType;

    /**
     * Creates a TypedDataElement of the specified elementType.
     *
     * @param elementType String
     */
    public TypedDataElement(String elementType)
    {
        this.elementType = elementType;
        valuesByType = new HashMap();
    }

    /**
     * Gets the data type of this TypedDataElement.
     *
     * @return String
     */
    public String getType()
    {
        return elementType;
    }

    /**
     * The object map stores value wrappers (mostly Element) for custom
     * data transfers.
     *
     * @return HashMap
     */
    public HashMap getObjectMap()
    {
        // Returns null until addObject or fromElement has created the object kind; each value in
        // the returned map is an ArrayList of Element.
        return (HashMap)valuesByType.get("object");
    }

    /**
     * Adds an object to the object map of xce.
     *
     * @param id String
     * @param value XmlConvertible
     */
    public synchronized void addObject(String id, XmlConvertible value)
    {
        // The object kind and the per-id list are created on first use, so repeated calls with the
        // same id append in call order, e.g. two calls with id "cfg" give a list of two elements.
        HashMap objectMap = (HashMap)valuesByType.get("object");
        if (objectMap == null) {
            objectMap = new HashMap();
            valuesByType.put("object", objectMap);
        }

        ArrayList objectValue = (ArrayList)objectMap.get(id);
        if (objectValue == null) {
            objectValue = new ArrayList();

            objectMap.put(id, objectValue);
        }

        // Cloning gives a detached copy, since a JDOM element can have only one parent; later
        // changes to the source object do not reach the stored element.
        Element valueElement = (Element)value.toElement().clone();
        objectValue.add(valueElement);
    }

    /**
     * Loads this TypedDataElement from the special elements.
     *
     * @param msg Element
     */
    public synchronized void fromElement(Element msg)
        throws ConnectionException2
    {
        // Only an element named xce is accepted; a nested protocol element that is not xce fails
        // the whole load with ConnectionException2.
        if (!msg.getName().equals("xce"))
        {
            throw new ConnectionException2("Tag Name should be xce");
        }

        elementType = msg.getAttributeValue("type");
        // Every call starts from an empty map, so values from an earlier load or addObject are
        // discarded, and all eleven kinds exist afterwards even when the element has none of their
        // wrappers.
        valuesByType = new HashMap();

        // Prepare data categories
        HashMap byteValues = new HashMap();
        HashMap shortValues = new HashMap();
        HashMap intValues = new HashMap();
        HashMap longValues = new HashMap();
        HashMap floatValues = new HashMap();
        HashMap doubleValues = new HashMap();
        HashMap charValues = new HashMap();
        HashMap stringValues = new HashMap();
        HashMap booleanValues = new HashMap();
        HashMap objectValues = new HashMap();
        HashMap protocolElementValues = new HashMap();

        // Prepare keys for data
        valuesByType.put("byte", byteValues);
        valuesByType.put("short", shortValues);
        valuesByType.put("int", intValues);
        valuesByType.put("long", longValues);
        valuesByType.put("float", floatValues);
        valuesByType.put("double", doubleValues);
        valuesByType.put("char", charValues);
        valuesByType.put("String", stringValues);
        valuesByType.put("boolean", booleanValues);
        valuesByType.put("object", objectValues);
        valuesByType.put("protocol-element", protocolElementValues);

        // getChild returns only the first wrapper of each name, so a second int wrapper, for
        // example, is ignored. Within a wrapper each child's tag name is the id, and a repeated id
        // keeps the last value seen.
        Element bytes = msg.getChild("byte");
        Element shorts = msg.getChild("short");
        Element ints = msg.getChild("int");
        Element longs = msg.getChild("long");
        Element floats = msg.getChild("float");
        Element doubles = msg.getChild("double");
        Element chars = msg.getChild("char");
        Element booleans = msg.getChild("boolean");
        Element strings = msg.getChild("String");
        Element objects = msg.getChild("object");
        Element protocolElements = msg.getChild("protocol-element");

        if (bytes!=null) {
            Iterator iter = bytes.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                // The valueOf parsers throw NumberFormatException on text that is not a number in
                // range, e.g. "300" for a byte; it propagates to the caller as an unchecked
                // exception.
                byteValues.put(child.getName(), Byte.valueOf(child.getText()));
            }
        }

        // Iterate through all shortegers
        if (shorts!=null) {
            Iterator iter = shorts.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                shortValues.put(child.getName(), Short.valueOf(child.getText()));
            }
        }

        // Iterate through all integers
        if (ints!=null) {
            Iterator iter = ints.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                intValues.put(child.getName(), Integer.valueOf(child.getText()));
            }
        }

        // Iterate through all longintegers
        if (longs!=null) {
            Iterator iter = longs.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                longValues.put(child.getName(), Long.valueOf(child.getText()));
            }
        }

        // Iterate through all floats
        if (floats!=null) {
            Iterator iter = floats.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                floatValues.put(child.getName(), Float.valueOf(child.getText()));
            }
        }

        // Iterate through all doubles
        if (doubles!=null) {
            Iterator iter = doubles.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                doubleValues.put(child.getName(), Double.valueOf(child.getText()));
            }
        }

        // Iterate through all chars
        if (chars!=null) {
            Iterator iter = chars.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                String id = child.getName();
                String value = child.getText();
                // Only the first character of the text is kept, so "yes" stores 'y'; empty text
                // throws StringIndexOutOfBoundsException.
                charValues.put(id, new Character(value.charAt(0)));
            }
        }

        // Iterate through all Strings
        if (strings!=null) {
            Iterator iter = strings.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                stringValues.put(child.getName(), child.getText());
            }
        }

        // Iterate through all booleans
        if (booleans!=null) {
            Iterator iter = booleans.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                // Boolean.valueOf gives true only for "true" in any letter case; any other text,
                // including "1", becomes false.
                booleanValues.put(child.getName(), Boolean.valueOf(child.getText()));
            }
        }

        // Iterate through all objects
        if (objects!=null) {
            Iterator iter = objects.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                // The list holds the child's element children themselves, still attached to this
                // source element; toElement clones them before writing so they can be added to a
                // new tree.
                objectValues.put(child.getName(), new ArrayList(child.getChildren()));
            }
        }

        // Iterate through all protocol Elements
        if (protocolElements!=null) {
            Iterator iter = protocolElements.getChildren().iterator();
            while (iter.hasNext()) {
                Element child = (Element)iter.next();
                String id = child.getName();
                ArrayList children = new ArrayList();
                // Each grandchild must itself be an xce element and is parsed recursively into its
                // own TypedDataElement, whose type then comes from that grandchild's "type"
                // attribute rather than from id.
                Iterator iter2 = child.getChildren().iterator();
                while (iter2.hasNext()) {
                    Element grandChild = (Element)iter2.next();
                    TypedDataElement data = new TypedDataElement(id);
                    data.fromElement(grandChild);
                    children.add(data);
                }
                // Ids with no nested elements are dropped, matching toElement, which also skips
                // such ids.
                if (!children.isEmpty()) {
                    protocolElementValues.put(id, children);
                }
            }
        }
    }

    /**
     * Returns the XML Element representation of this TypedDataElement.
     *
     * @return Element
     */
    public synchronized Element toElement()
    {
        // Wrappers for every kind are built first and attached at the end only if they received
        // content, so absent or empty kinds produce no tag. Ids inside a wrapper follow HashMap
        // iteration order, which need not match the order they were read in.
        Element msg = new Element("xce");
        msg.setAttribute("type",elementType);

        // Prepare elements for different types
        Element bytes = new Element("byte");
        Element shorts = new Element("short");
        Element ints = new Element("int");
        Element longs = new Element("long");
        Element floats = new Element("float");
        Element doubles = new Element("double");
        Element chars = new Element("char");
        Element booleans = new Element("boolean");
        Element strings = new Element("String");
        Element objects = new Element("object");
        Element protocolElements = new Element("protocol-element");

        // Load bytes
        HashMap wrapper = (HashMap)valuesByType.get("byte");
        if (wrapper!=null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                Element child = createValueElement(id, (Byte)wrapper.get(id));
                bytes.addContent(child);
            }
        }

        // Load shortegers
        wrapper = (HashMap)valuesByType.get("short");
        if (wrapper!=null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                Element child = createValueElement(id, (Short)wrapper.get(id));
                shorts.addContent(child);
            }
        }

        // Load integers
        wrapper = (HashMap)valuesByType.get("int");
        if (wrapper!=null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                Element child = createValueElement(id, (Integer)wrapper.get(id));
                ints.addContent(child);
            }
        }

        // Load longintegers
        wrapper = (HashMap)valuesByType.get("long");
        if (wrapper!=null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                Element child = createValueElement(id, (Long)wrapper.get(id));
                longs.addContent(child);
            }
        }

        // Load floats
        wrapper = (HashMap)valuesByType.get("float");
        if (wrapper!=null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()){
                String id = (String)iter.next();
                Element child = createValueElement(id,(Float)wrapper.get(id));
                floats.addContent(child);
            }
        }

        // Load doubles
        wrapper = (HashMap)valuesByType.get("double");
        if (wrapper!=null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()){
                String id = (String)iter.next();
                Element child = createValueElement(id, (Double)wrapper.get(id));
                doubles.addContent(child);
            }
        }

        // Load characters
        wrapper = (HashMap)valuesByType.get("char");
        if (wrapper != null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()){
                String id = (String)iter.next();
                Element child = createValueElement(id, (Character)wrapper.get(id));
                chars.addContent(child);
            }
        }

        // Load booleans
        wrapper = (HashMap)valuesByType.get("boolean");
        if (wrapper!=null){
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                Element child = createValueElement(id, (Boolean)wrapper.get(id));
                booleans.addContent(child);
            }
        }

        // Load strings
        wrapper = (HashMap)valuesByType.get("String");
        if (wrapper != null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                Element child = createValueElement(id,(String)wrapper.get(id));
                strings.addContent(child);
            }
        }

        // Load objects
        wrapper = (HashMap)valuesByType.get("object");
        if (wrapper != null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                // Unlike protocol elements, an object id with an empty list is still written, as
                // an empty tag.
                Element child = new Element(id);
                ArrayList valueList = (ArrayList)wrapper.get(id);
                Iterator iter2 = valueList.iterator();
                int ptr = 0;
                while (iter2.hasNext()) {
                    Element value = (Element)iter2.next();
                    // Cloned because the stored element may already have a parent, as after
                    // fromElement, and JDOM will not add an attached element; cloning also lets
                    // toElement be called more than once.
                    child.addContent((Element)value.clone());
                }
                objects.addContent(child);
            }
        }

        // Load protocolElements
        wrapper = (HashMap)valuesByType.get("protocol-element");
        if (wrapper != null) {
            Set set = wrapper.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String id = (String)iter.next();
                Element child = new Element(id);
                ArrayList valueList = (ArrayList)wrapper.get(id);
                Iterator iter2 = valueList.iterator();
                while (iter2.hasNext()){
                    TypedDataElement value = (TypedDataElement)iter2.next();
                    // Nested values are converted recursively, each producing a fresh xce element.
                    child.addContent(value.toElement());
                }
                if (!(child.getContentSize()==0)) {
                    protocolElements.addContent(child);
                }
            }
        }

        // Pack all data categories into main element
        if (bytes.getContentSize()!=0) msg.addContent(bytes);
        if (shorts.getContentSize()!=0) msg.addContent(shorts);
        if (ints.getContentSize()!=0) msg.addContent(ints);
        if (longs.getContentSize()!=0) msg.addContent(longs);
        if (floats.getContentSize()!=0) msg.addContent(floats);
        if (doubles.getContentSize()!=0) msg.addContent(doubles);
        if (chars.getContentSize()!=0) msg.addContent(chars);
        if (booleans.getContentSize()!=0) msg.addContent(booleans);
        if (strings.getContentSize()!=0) msg.addContent(strings);
        if (objects.getContentSize()!=0) msg.addContent(objects);
        if (protocolElements.getContentSize()!=0) msg.addContent(protocolElements);

        return msg;
    }

    /**
     * Each overload writes the value's toString as the text of an element tagged id, and the boxed
     * overloads need a non-null value. fromElement parses this text back, e.g. Float 1.5f writes
     * "1.5" and Float.valueOf reads it as 1.5f.
     */
    public static Element createValueElement(String id, Byte value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    public static Element createValueElement(String id, Short value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    public static Element createValueElement(String id, Integer value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    public static Element createValueElement(String id, Long value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    public static Element createValueElement(String id, Float value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    public static Element createValueElement(String id,Double value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    public static Element createValueElement(String id, Boolean value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    public static Element createValueElement(String id,Character value)
    {
        Element element = new Element(id);
        element.setText(value.toString());
        return element;
    }

    /**
     * The String is set as text directly, without conversion.
     */
    public static Element createValueElement(String id, String value)
    {
        Element element = new Element(id);
        element.setText(value);
        return element;
    }
}
