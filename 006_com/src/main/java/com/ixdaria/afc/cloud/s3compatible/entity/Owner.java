/*
 * JAXB binds this holder to an Owner XML element by field access. It reads and writes the ID and
 * DisplayName children in the S3 document namespace, and the getters and setters only expose those
 * two strings.
 */
package com.ixdaria.afc.cloud.s3compatible.entity;

import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Owner")
@XmlAccessorType(XmlAccessType.FIELD)
public class Owner implements IEntity
{
    /**
     * XML element names are case-sensitive, so the name must stay spelled ID.
     */
    @XmlElement(name = "ID", namespace = "http://s3.amazonaws.com/doc/2006-03-01/")
    private String ID;

    @XmlElement(name = "DisplayName", namespace = "http://s3.amazonaws.com/doc/2006-03-01/")
    private String displayName;

    public String getID()
    {
        return ID;
    }

    public void setID(String id)
    {
        ID = id;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String name)
    {
        displayName = name;
    }
}
