/*
 * Base of the OData value tree, where each subclass renders itself as JSON-like text.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class ODataValue implements Serializable
{
	protected String typeName;
	
	public ODataValue()
	{
	}
	
	protected ODataValue( String typeName )
	{
		this.typeName = typeName;
	}
	
	
	protected abstract String render();
	
	@Override
	public String toString()
	{
		return render();
	}
	
	/**
	 * Two values are equal when their rendered text is equal, whatever their concrete classes.
	 */
	@Override
	public boolean equals( Object o )
	{
		return (    o instanceof ODataValue
		         && this.toString().equals( o.toString() ) );
	}
}
