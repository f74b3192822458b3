package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * <b>Owner</b> entity.
 *
 */
@XmlRootElement(name = "Owner")
@XmlAccessorType(XmlAccessType.FIELD)
public class Owner implements IEntity
{
    /**
     * Fields are bound directly by JAXB through FIELD access, so the XML element names come from
     * these annotations, not from the getters.
     */
    @XmlElement(name = "ID")
    private String ID;
    /**
     * Element names must match the server's XML, which uses ID and DisplayName.
     */
    @XmlElement(name = "DisplayName")
    private String displayName;

    /**
     * Get the ID of this Owner
     *
     * @return the ID
     */
    public String getID()
    {
        return ID;
    }

    /**
     * Set the ID of this Owner
     *
     * @param iD the ID to set
     */
    public void setID(String iD)
    {
        ID = iD;
    }

    /**
     * Get the display name of this Owner
     *
     * @return the displayName
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Set the display name of this Owner
     *
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

}
