/*
 * Holds an XML element tree in memory, merges another tree into it and renders it as indented
 * text. Each element stores its own depth, used only for indentation, and keeps its attributes in
 * insertion order with unique names. merge overlays the other element's non-empty attributes and
 * matches its children by element name, and for some names also by a key attribute. It recurses
 * into matched children and appends deep copies of unmatched ones.
 */
package com.ixdaria.backup.cmd;

import java.util.ArrayList;
import java.util.List;

public class XmlElement2 {
    private final String name;
    /**
     * The indentation level: render writes two spaces per level, and copies take the depth of
     * their new position.
     */
    private final int depth;
    private final List<XmlAttribute> attributes = new ArrayList<>();
    private final List<XmlElement2> children = new ArrayList<>();

    public XmlElement2(String name, int depth) {
        this.name = name;
        this.depth = depth;
    }

    public String getName() {
        return name;
    }

    /**
     * A null value is ignored, so it neither adds nor clears an attribute. An existing name is
     * updated in place and keeps its position.
     */
    public void setAttribute(String key, String value) {
        if (value != null) {
            for (XmlAttribute a : attributes) {
                if (a.getName().equals(key)) {
                    a.setValue(value);
                    return;
                }
            }
            attributes.add(new XmlAttribute(key, value));
        }
    }

    public void removeAttribute(String key) {
        attributes.removeIf(a -> a.getName().equals(key));
    }

    public void addChild(XmlElement2 child) {
        // Null children are ignored.
        if (child != null) {
            children.add(child);
        }
    }

    public void merge(XmlElement2 from) {
        // Merge attributes
        for (XmlAttribute e : from.attributes) {
            // Attributes with an empty-string value are skipped, so a merge cannot blank out an
            // existing value.
            if ("".equals(e.getValue())) {
                continue;
            }

            boolean found = false;
            for (XmlAttribute a : attributes) {
                if (a.getName().equals(e.getName())) {
                    a.setValue(e.getValue()); // change value
                    found = true;
                    break;
                }
            }
            if (!found) {
                setAttribute(e.getName(), e.getValue()); // add value
            }
        }

        // Merge children elements
        for (XmlElement2 c : from.children) {
            XmlElement2 vnChild = null;
            // Keyed names match an existing child whose key attribute equals the incoming one;
            // singleton names match the first child with that name. Any other name never matches
            // and is always appended. For example, an incoming Connector with port "8443" merges
            // into an existing Connector with port 8443, or is copied in if there is none.
            if ("Listener".equals(c.name)) {
                vnChild = findChild("Listener", "className", c.getAttribute("className"));
            } else if ("Context".equals(c.name)) {
                vnChild = findChild("Context", "path", c.getAttribute("path"));
            } else if ("Executor".equals(c.name)) {
                vnChild = findChild("Executor", "name", c.getAttribute("name"));
            } else if ("Connector".equals(c.name)) {
                vnChild = findChild("Connector", "port", c.getAttribute("port"));
            } else if ("Server".equals(c.name)) {
                vnChild = getChild("Server");
            } else if ("GlobalNamingResources".equals(c.name)) {
                vnChild = getChild("GlobalNamingResources");
            } else if ("Resource".equals(c.name)) {
                vnChild = findChild("Resource", "name", c.getAttribute("name"));
            } else if ("Service".equals(c.name)) {
                vnChild = getChild("Service");
            } else if ("SSLHostConfig".equals(c.name)) {
                vnChild = getChild("SSLHostConfig");
            } else if ("Certificate".equals(c.name)) {
                vnChild = getChild("Certificate");
            } else if ("Engine".equals(c.name)) {
                vnChild = getChild("Engine");
            } else if ("Host".equals(c.name)) {
                vnChild = getChild("Host");
            } else if ("Valve".equals(c.name)) {
                vnChild = findChild("Valve", "className", c.getAttribute("className"));
            }

            if (vnChild != null) {
                vnChild.merge(c);
            } else {
                // An unmatched child is deep-copied one level below this element, so later changes
                // to the source tree do not reach this tree.
                addChild(copy(c, this.depth + 1));
            }
        }
    }

    private XmlElement2 findChild(String elementName, String attribute, String value) {
        for (XmlElement2 e : children) {
            if (e.name.equals(elementName)) {
                String v = e.getAttribute(attribute);
                // A null incoming key never matches, so a keyed child without its key attribute is
                // always added as a new element.
                if (value != null && value.equals(v)) {
                    return e;
                }
            }
        }
        return null;
    }

    public String getAttribute(String key) {
        for (XmlAttribute a : attributes) {
            if (a.getName().equals(key)) {
                return a.getValue();
            }
        }
        return null;
    }

    /**
     * Rebuilds org recursively, with depth growing by one per level. Values pass through
     * setAttribute, so null values are dropped.
     */
    private XmlElement2 copy(XmlElement2 org, int depth) {
        XmlElement2 copy = new XmlElement2(org.name, depth);

        for (XmlAttribute a : org.attributes) {
            copy.setAttribute(a.name, a.value);
        }

        for (XmlElement2 child : org.children) {
            copy.addChild(copy(child, depth + 1));
        }

        return copy;
    }

    /**
     * Returns the first child with that name, or null.
     */
    public XmlElement2 getChild(String elementName) {
        for (XmlElement2 e : children) {
            if (e.name.equals(elementName)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns a new list in child order, empty when nothing matches.
     */
    public List<XmlElement2> getChildren(String elementName) {
        List<XmlElement2> found = new ArrayList<>();
        for (XmlElement2 e : children) {
            if (e.name.equals(elementName)) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * Attribute values are written with XML special characters escaped; childless elements render self-closed,
     * e.g. depth 2 gives four spaces then "<Valve .../>".
     */
    private String render(XmlElement2 temp) {
        // The indent comes from each element's stored depth, not its place in this rendering, so a
        // root of depth 1 starts indented.
        String indent = "  ".repeat(temp.depth);
        StringBuilder sb = new StringBuilder();
        sb.append(indent).append("<").append(temp.name);

        for (XmlAttribute a : temp.attributes) {
            sb.append(" ").append(a.name).append("=\"").append(escape(a.value)).append("\"");
        }

        if (temp.children.isEmpty()) {
            sb.append("/>\n");
        } else {
            sb.append(">\n");
            for (XmlElement2 child : temp.children) {
                sb.append(render(child));
            }
            sb.append(indent).append("</").append(temp.name).append(">\n");
        }

        return sb.toString();
    }

    private static String escape(String s) {
        // & is replaced first, so the entities made by the later replacements are not escaped
        // twice. Apostrophes are left as they are.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public String toString() {
        return render(this);
    }
}
