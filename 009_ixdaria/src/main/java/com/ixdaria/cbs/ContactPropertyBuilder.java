/*
 * Collects the list-level properties of a contact message: display name, item and sub-item counts,
 * a done flag and an optional title. Callers adjust the counters and the flag while enumerating
 * entries, then call buildProperties. That method emits the current values, encoded with the PST
 * property context.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TagProperty;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Class keeping track of contact message properties.
 *
 */
public class ContactPropertyBuilder extends AbstractPropertyBuilder
{
	/**
	 * Display name to be encoded as property, if applicable.
	 */
	private String displayName;
	
	/**
	 * List item count, if applicable.
	 */
	private int itemCount = 0;
	
	/**
	 * Sub-list item count, if applicable.
	 */
	private int subItemCount = 0;
	
	/**
	 * Flag indicating whether entry enumeration is complete, if applicable.
	 */
	private boolean done = false;
	
	/**
	 * Custom contact list title, if applicable.
	 */
	private String title = null;
	
	public ContactPropertyBuilder(String displayName, String title)
	{
		this.displayName = displayName;
		this.title = title;

		// Registering these tags makes the inherited filterProperty return null for incoming
		// properties with the same ids. As a result, only the values built here are written for
		// them.
		properties.add(PropertyTags.LIST_DISPLAY_NAME);
		properties.add(PropertyTags.LIST_ITEM_COUNT);
		properties.add(PropertyTags.LIST_SUB_ITEM_COUNT);
		properties.add(PropertyTags.LIST_DONE);
		properties.add(PropertyTags.LIST_TITLE);
	}
	
	@Override
	public List<Property> buildProperties() throws UnsupportedEncodingException
	{
		List<Property> propertyList = super.buildProperties();
		
		propertyList.add(new TagProperty(PropertyTags.LIST_DISPLAY_NAME, new StringProperty(propertyContext, displayName)));
		// Counts start at zero, so after two incrementItemCount calls this property carries 2.
		propertyList.add(new TagProperty(PropertyTags.LIST_ITEM_COUNT, new IntegerProperty(propertyContext, itemCount)));
		propertyList.add(new TagProperty(PropertyTags.LIST_SUB_ITEM_COUNT, new IntegerProperty(propertyContext, subItemCount)));
		// Stays false unless markDone was called before building.
		propertyList.add(new TagProperty(PropertyTags.LIST_DONE, new BooleanProperty(propertyContext, done)));
		// When no title was given, the title property is left out entirely.
		if (title != null)
		{
			propertyList.add(new TagProperty(PropertyTags.LIST_TITLE, new StringProperty(propertyContext, title)));
		}
		
		return propertyList;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void markDone()
	{
		this.done = true;
	}

	public void incrementItemCount()
	{
		this.itemCount++;
	}

	public void incrementSubItemCount()
	{
		this.subItemCount++;
	}
}
