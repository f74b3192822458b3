/*
 * JAXB-mapped XML body for creating a bucket, holding a location constraint and a storage class,
 * each written from its field as a child element of CreateBucketConfiguration.
 */
package com.ixdaria.afc.cloud.gcs.entity;

import com.ixdaria.afc.cloud.IConstant$GCSStorageClass;
import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.gcs.GCSApi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement( name = "CreateBucketConfiguration" )
@XmlAccessorType( XmlAccessType.FIELD )
public class CreateBucketConfiguration implements IEntity , GCSApi
{
    @XmlElement( name = "LocationConstraint")
    private String locationConstraint ;

    @XmlElement( name = "StorageClass")
    private String storageClass ;

    /**
     * JAXB needs a no-arg constructor; this one also fills defaults, location "US" and the
     * standard storage class name, so an unset body still names both.
     */
    public CreateBucketConfiguration()
    {
        this( "US", IConstant$GCSStorageClass.STANDARD.getName());
    }

    /**
     * Values are stored as given; a null value leaves that element out of the marshalled XML.
     */
    public CreateBucketConfiguration( String locationConstraint, String storageClass )
    {
        this.locationConstraint = locationConstraint;
        this.storageClass = storageClass;
    }

    public String getLocationConstraint()
    {
        return locationConstraint;
    }

    public void setLocationConstraint( String locationConstraint )
    {
        this.locationConstraint = locationConstraint;
    }

    public String getStorageClass()
    {
        return storageClass;
    }

    public void setStorageClass( String storageClass )
    {
        this.storageClass = storageClass;
    }
}
