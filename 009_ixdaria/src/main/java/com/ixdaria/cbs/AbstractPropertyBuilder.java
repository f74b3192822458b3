package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyId;
import com.ixdaria.afc.microsoft.pst.PstDefaults;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractPropertyBuilder
{
	/**
	 * PST file context for properties.
	 */
	protected final PropertyContext propertyContext = PstDefaults.PROPERTY_CONTEXT;
	
	/**
	 * List of property types which have properties created manually.
	 */
	protected final List<PropertyId> properties = new LinkedList<PropertyId>();

	/**
	 * Builds and returns a list of set properties.
	 * 
	 * @return list of set properties.
	 * @throws UnsupportedEncodingException if the encoding is not supported.
	 */
	public List<Property> buildProperties() throws UnsupportedEncodingException
	{
		// A fresh list on each call; subclasses append to it, so repeated calls never share state.
		List<Property> propertyList = new LinkedList<Property>();
		
		return propertyList;
	}
	
	/**
	 * Filters and returns supported properties only.
	 * 
	 * @param property item property to be filtered
	 * 
	 * @return property or null if not supported
	 */
	public Property filterProperty(Property property)
	{
		// Ids listed in properties are built by the builder itself. Incoming copies are dropped
		// with null, so no tag appears twice. The property must not be null.
		if (!properties.contains(property.getId()))
			return property;
		
		return null;
	}
}
