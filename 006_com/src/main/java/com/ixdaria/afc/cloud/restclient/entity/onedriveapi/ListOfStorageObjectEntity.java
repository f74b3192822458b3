/*
 * One page of a storage-object listing: value holds the items and sNextLink holds the
 * @odata.nextLink property, which the class exposes as getNextLink and setNextLink.
 */
package com.ixdaria.afc.cloud.restclient.entity.onedriveapi;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access, JAXB reads and writes the two fields directly rather than the accessors,
 * under a root element named like the class.
 */
@XmlRootElement(name = "ListOfStorageObjectEntity")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListOfStorageObjectEntity implements IEntity {
	private List<StorageObjectEntity> value;
	@JsonProperty("@odata.nextLink")
	private String sNextLink;

	/**
	 * @return the value
	 */
	public List<StorageObjectEntity> getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(List<StorageObjectEntity> value) {
		this.value = value;
	}

	/**
	 * @return the sNextLink
	 */
	public String getNextLink() {
		return sNextLink;
	}

	/**
	 * @param sNextLink the sNextLink to set
	 */
	public void setNextLink(String sNextLink) {
		this.sNextLink = sNextLink;
	}
}
