package com.ixdaria.sharepoint;

public abstract class BaseEntity
		extends SerializableEntity
{
	protected BaseEntity()
	{
		super();
	}
}
