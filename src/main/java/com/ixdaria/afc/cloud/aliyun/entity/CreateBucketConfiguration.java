/*
 * Maps a CreateBucketConfiguration XML element with one LocationConstraint child onto a single
 * field. FIELD access means JAXB reads and writes that field directly, not through the getter and
 * setter.
 */
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$AliyunLocations;
import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * <b>CreateBucketConfiguration</b> entity contains the desired location for the bucket.
 *
 */
@XmlRootElement(name = "CreateBucketConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class CreateBucketConfiguration implements IConstant, IEntity
{
    @XmlElement(name = "LocationConstraint")
    private String locationConstraint;

    /**
     * JAXB also uses this constructor when reading XML, so a document without LocationConstraint
     * keeps the HANGZHOU default.
     */
    public CreateBucketConfiguration()
    {
        this(IConstant$AliyunLocations.HANGZHOU.getLocation());
    }

    public CreateBucketConfiguration(String locationConstraint)
    {
        this.locationConstraint = locationConstraint;
    }

    public String getLocationConstraint()
    {
        return locationConstraint;
    }

    public void setLocationConstraint(String locationConstraint)
    {
        this.locationConstraint = locationConstraint;
    }

}
