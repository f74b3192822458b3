/*
 * Binds one page of storage objects, with the "@odata.nextLink" value the caller uses to ask for
 * the next page.
 */
package com.ixdaria.afc.cloud.restclient.entity.onedriveapi;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "ListOfStorageObjectEntity")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListOfStorageObjectEntity implements IEntity {

	private List<StorageObjectEntity> value;
	
	@JsonProperty("@odata.nextLink")
    private String sNextLink;
	
	public List<StorageObjectEntity> getValue() {
		return value;
	}
	
	public void setValue(List<StorageObjectEntity> value) {
		this.value = value;
	}
	
	public String getNextLink() {
		return sNextLink;
	}
	
	public void setNextLink(String sNextLink) {
		this.sNextLink = sNextLink;
	}
}
