/*
 * An EntityList subtype with no state or behaviour of its own.
 */
package com.ixdaria.sharepoint;

public class SoapRequest extends EntityList
{
	public SoapRequest()
	{
		super();
	}
}
