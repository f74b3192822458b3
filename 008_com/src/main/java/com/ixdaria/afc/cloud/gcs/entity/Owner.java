/*
 * JAXB-mapped owner element carrying an ID and a display name; both child elements are bound in
 * one fixed namespace, so XML whose ID or DisplayName lacks that namespace leaves the field null
 * when unmarshalled.
 */
package com.ixdaria.afc.cloud.gcs.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement( name = "Owner" )
@XmlAccessorType( XmlAccessType.FIELD )
public class Owner implements IEntity
{
    @XmlElement( name = "ID", namespace = "http://s3.amazonaws.com/doc/2006-03-01/" )
    private String ID ;

    @XmlElement( name = "DisplayName", namespace = "http://s3.amazonaws.com/doc/2006-03-01/" )
    private String displayName;

    public String getID() {
        return ID;
    }

    public void setID( String iD ) {
        this.ID = iD;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName( String displayName ) {
        this.displayName = displayName;
    }

}
