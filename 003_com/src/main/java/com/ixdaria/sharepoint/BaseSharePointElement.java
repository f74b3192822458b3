/*
 * A FolderElement base that remembers the ElementLoader which created it and produces
 * ElementResult descriptors. createElementData, createDefault and toDescriptorString all go
 * through createElement, which subclasses override to build a typed result from the metadata; null
 * is passed for the default. Indexed info is not supported and throws.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

public abstract class BaseSharePointElement extends FolderElement
{
	private ElementLoader owner = null;

	public BaseSharePointElement()
	{
		super();
	}

	protected BaseSharePointElement(ElementLoader owner, String path, long size, String name, String targetName, String relativePath, String baseFolder, String extra, String serviceUrl, SharePointManager sharePointManager, FolderType itemType)
	{
		super( path, size, name, targetName, relativePath, baseFolder, extra, serviceUrl, sharePointManager, itemType );
		this.owner = owner;
	}

	public ElementLoader getOwner()
	{
		return owner;
	}

	public ElementResult createDefault()
	{
		return createElement( null );
	}

	@Override
	public String getSerializedIndexedInfo()
	{
		throw new RuntimeException( "Operation 'getSerializedIndexedInfo' not support" );
	}

	public String toDescriptorString(SerializableEntity metadata)
	{
		return createElement( metadata ).toString();
	}

	/**
	 * The base ignores metadata and returns an empty result.
	 */
	protected ElementResult createElement(SerializableEntity metadata)
	{
		return new ElementResult();
	}

	@Override
	public ElementData createElementData()
	{
		return createDefault();
	}

}
