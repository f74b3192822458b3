package com.ixdaria.afc.setting;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cbs.Base64Codec;

import java.util.Arrays;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Setting value that holds a byte array, which may be null. Instances are treated as immutable, so
 * clone() returns this.
 */
public class BinaryValue extends Value {

    private final byte[] bytes;

    public BinaryValue(BinaryValue obj) {
        this(obj, obj.valueAlias, obj.comment, obj.bytes);
    }

    public BinaryValue(BinaryValue obj, boolean visible) {
        super(obj, visible);

        // The array is shared with the source object, not copied.
        bytes = obj.bytes;
    }

    public BinaryValue(BinaryValue obj, byte[] data) {
        this(obj, obj.valueAlias, obj.comment, data);
    }

    public BinaryValue(BinaryValue obj, String valueAlias, ValueComment comment) {
        this(obj, valueAlias, comment, obj.bytes);
    }

    public BinaryValue(BinaryValue obj, String valueAlias, ValueComment comment, byte[] data) {
        super(obj, valueAlias, comment);

        bytes = data;
    }

    public BinaryValue(String key, byte[] data) {
        super(key);

        bytes = data;
    }

    public BinaryValue(String key, boolean visible, List<ValueAttribute> attributes, boolean inheritParentAttribs,
            boolean readonly, String valueAlias, ValueComment comment, byte[] data) {
        super(key, visible, attributes, inheritParentAttribs, readonly, valueAlias, comment);

        bytes = data;
    }

    @Override
    public BinaryValue clone(String key) {
        // A copy is made only for the renamed clone, so the new value does not share the byte
        // array.
        byte[] newBytes = null;
        if (bytes != null) {
            newBytes = new byte[bytes.length];
            System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
        }

        return new BinaryValue(key, visible, getAttributes(), inheritParentAttribs, readOnly, valueAlias, comment, newBytes);
    }

    @Override
    public BinaryValue clone() {
        // Returns the same instance. Use clone(String) to get an independent object.
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof BinaryValue))
            return false;

        byte[] objBytes = ((BinaryValue) obj).bytes;
        // Arrays.equals treats two null arrays as equal.
        if (!Arrays.equals(bytes, objBytes)) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public void write(Element root) {
        final Element ele = new Element("Value");
        super.writeValue(ele);
        String encodedVal = Base64Codec.encode(bytes);
        ele.setAttribute(new Attribute("data", encodedVal));
        super.write(root, ele);
    }

    @Override
    public void write(StringBuilder xml, int level) {
        // Values that are not visible are left out of the string output entirely.
        if (!visible) {
            return;
        }

        super.writeComment(xml, level);

        for (int i = 0; i < level; ++i) {
            xml.append("\t");
        }

        xml.append("<Value");
        xml.append(" data=\"" + Base64Codec.encode(bytes) + "\"");

        super.write(xml, level);

        // Without attributes the element is self-closed. Otherwise super.write is expected to have
        // left the start tag open.
        if ((attributes == null) || (attributes.isEmpty())) {
            xml.append(" />");
        } else {
            for (int i = 0; i < level; ++i) {
                xml.append("\t");
            }

            xml.append("</Value>");
        }
        xml.append(SystemInfo.LINE_SEPARATOR);
    }

    @Override
    public final String getType() {
        return "binary";
    }

    /**
     * Returns a defensive copy so callers cannot change the stored bytes.
     */
    public byte[] getRaw() {
        if (bytes == null)
            return null;

        byte[] retBytes = new byte[bytes.length];
        System.arraycopy(bytes, 0, retBytes, 0, bytes.length);
        return retBytes;
    }
}
