/*
 * Watches the message status and message flags properties as an item's properties pass through
 * filterProperty. In buildProperties it adds a default message status when none was seen. The read
 * state is exposed through isRead. All filtering must happen before buildProperties, because both
 * the status check and the read state depend on what was seen.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TagProperty;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class MessageFlagsBuilder extends AbstractPropertyBuilder
{
	private boolean flagsSet = false;
	/**
	 * Defaults to true, so an item without a message flags property reports as read.
	 */
	private boolean read = true;
	
	public boolean isRead()
	{
		return read;
	}

	@Override
	public Property filterProperty(Property property)
	{
		if (property.getId() instanceof PropertyTag)
		{
			PropertyTag flagsType = (PropertyTag)property.getId();
			if (flagsType.matches(PropertyTags.MESSAGE_STATUS))
			{
				// Indicates if the message status property has been set.
				flagsSet = true;
			}
			else if (flagsType.matches(PropertyTags.MESSAGE_FLAGS))
			{
				PropertyValue value = property.getValue();
				if (value instanceof IntegerProperty)
				{
					// Check if flags contain 'read' flag.
					int flags = ((IntegerProperty)value).intValue();
					read = MessageFlags.isSet(flags, MessageFlags.mfRead);
				}
				else
				{
					// A message flags value that is not an IntegerProperty stops processing with
					// this exception instead of leaving the read state unknown.
					throw new RuntimeException("[MessagePropertiesUtil.getValidProperty] Unexpected PidTagMessageFlags value type. ");
				}
			}
		}

		// This builder registers no tags, so the inherited filter hands back every property
		// unchanged.
		return super.filterProperty(property);
	}

	@Override 
	public List<Property> buildProperties() throws UnsupportedEncodingException
	{
		List<Property> propertyList = super.buildProperties();
		
		// If a status property has already passed through filterProperty, no second one is added
		// here.
		if (!flagsSet)
		{
			// Add message status flags.
			propertyList.add(new TagProperty(PropertyTags.MESSAGE_STATUS, new IntegerProperty(propertyContext, MessageStatus.getValue(new LinkedList<>()))));
		}
		
		return propertyList;
	}
}
