/*
 * Extends a version rule with download metadata (url, crc, size and last-modified), all kept as
 * strings. load reads the element's attributes, and each one that is present replaces the current
 * value: version goes through setExpression and compatible through setValues. Absent attributes
 * keep whatever the constructor or setters left.
 */
package com.ixdaria.sharepoint;

import org.jdom.Element;

public class ReleaseEntry extends VersionRule {

    private String url = "";
    private String crc = "";
    private String size = "";
    private String lastModified = "";

    public ReleaseEntry(String name, String expr) {
        super(name, expr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void load(Element in) {
        String value = in.getAttributeValue("version");
        String equivalent = in.getAttributeValue("compatible");
        String url = in.getAttributeValue("url");
        String crc = in.getAttributeValue("crc");
        String size = in.getAttributeValue("size");
        String lastModified = in.getAttributeValue("last-modified");

        // setExpression rebuilds the VersionId, and setValues stores the comma list that
        // matchesValue later expands.
        if (value != null) {
            setExpression(value);
        }
        if (equivalent != null) {
            setValues(equivalent);
        }
        if (url != null) {
            setUrl(url);
        }
        if (crc != null) {
            setCrc(crc);
        }
        if (size != null) {
            setSize(size);
        }
        if (lastModified != null) {
            setLastModified(lastModified);
        }
    }
}
