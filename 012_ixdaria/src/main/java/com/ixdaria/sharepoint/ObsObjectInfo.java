/*
 * Serializable value holder for one storage object's naming, location, content, credential and
 * descriptive data. It exposes the data through getters only. No method here assigns a field, so
 * on a fresh instance every getter returns null. Several getters are named differently from the
 * fields they read, and each List getter hands back the stored list itself.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ObsObjectInfo implements Serializable
{
	private String name;
	private Date createdDate;
	private PostalAddressData owner;
	private String obsOwner;
	/**
	 * Read through getEntries(), not a getter named after the field.
	 */
	private List obsEntry;
	private String folder;
	private String prefix;
	private String host;
	private List items;
	private String scheme;
	private String bucket;
	private PostalAddressData obsLocation;
	private List parts;
	private String version;
	private String md5;
	private Date modifiedDate;
	private String contentType;
	private String contentEncoding;
	private String signature;
	private String verificationToken;
	private String accessKey;
	private PostalAddressData obsCredentials;
	private String sessionToken;
	private String securityToken;
	private String statement;
	private String description;
	private String label;
	private String note;
	
	public ObsObjectInfo()
	{
		super();
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public Date getCreatedDate()
	{
		return this.createdDate;
	}
	
	public PostalAddressData getOwner()
	{
		return this.owner;
	}
	
	/**
	 * Returns obsOwner, the plain-string owner, while getOwner() returns the PostalAddressData
	 * owner field.
	 */
	public String getOwnerName()
	{
		return this.obsOwner;
	}
	
	public List getEntries()
	{
		return this.obsEntry;
	}
	
	public String getFolder()
	{
		return this.folder;
	}
	
	public String getPrefix()
	{
		return this.prefix;
	}
	
	public String getHost()
	{
		return this.host;
	}
	
	/**
	 * The list reference itself is returned, so a caller that modifies it changes this object's
	 * state; the same holds for getEntries and getParts.
	 */
	public List getItems()
	{
		return this.items;
	}
	
	public String getScheme()
	{
		return this.scheme;
	}
	
	public String getBucket()
	{
		return this.bucket;
	}
	
	/**
	 * Reads obsLocation.
	 */
	public PostalAddressData getLocation()
	{
		return this.obsLocation;
	}
	
	public List getParts()
	{
		return this.parts;
	}
	
	public String getVersion()
	{
		return this.version;
	}
	
	public String getMd5()
	{
		return this.md5;
	}
	
	public Date getModifiedDate()
	{
		return this.modifiedDate;
	}
	
	public String getContentType()
	{
		return this.contentType;
	}
	
	/**
	 * Reads contentEncoding.
	 */
	public String getEncoding()
	{
		return this.contentEncoding;
	}
	
	public String getSignature()
	{
		return this.signature;
	}
	
	/**
	 * Returns verificationToken, which is separate from sessionToken and securityToken below.
	 */
	public String getToken()
	{
		return this.verificationToken;
	}
	
	public String getAccessKey()
	{
		return this.accessKey;
	}
	
	/**
	 * Reads obsCredentials, a PostalAddressData like owner and obsLocation, not a string such as
	 * accessKey.
	 */
	public PostalAddressData getCredentials()
	{
		return this.obsCredentials;
	}
	
	public String getSessionToken()
	{
		return this.sessionToken;
	}
	
	public String getSecurityToken()
	{
		return this.securityToken;
	}
	
	public String getStatement()
	{
		return this.statement;
	}
	
	public String getDescription()
	{
		return this.description;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	
	public String getNote()
	{
		return this.note;
	}
}
