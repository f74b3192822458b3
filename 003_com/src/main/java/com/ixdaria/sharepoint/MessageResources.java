/*
 * Loads the named bundle once when the class loads; RESOURCES and messages refer to the same
 * shared instance.
 */
package com.ixdaria.sharepoint;

public class MessageResources extends TbrFreeMessages 
{
		
	public final static MessageResources RESOURCES = new MessageResources("cbCoreRes");
	public final static MessageResources messages = RESOURCES;
	

	public MessageResources(String bundle)
	{
		super(bundle);
	}
}
