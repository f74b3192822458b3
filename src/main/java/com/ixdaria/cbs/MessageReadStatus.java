/*
 * Watches properties passing through filterProperty to learn two things: whether a status was
 * already given, and whether the message flags mark the message as read. getProperties then adds a
 * default status only if none was seen. filterProperty must therefore run over the source
 * properties before getProperties is called.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class MessageReadStatus extends ContactPropertyBase
{
	/**
	 * Set once a status tag passes through filterProperty; nothing resets it.
	 */
	private boolean statusSet = false;
	// assume that the message is read until the message flags say otherwise
	private boolean readFlag = true;

	public boolean isRead()
	{
		return this.readFlag;
	}

	/**
	 * Only short tags are inspected. Every property, matched or not, is still handed on to the
	 * superclass filter.
	 */
	@Override
	public PropertyBinding<?> filterProperty(PropertyBinding<?> property)
	{
		if (property.getTag() instanceof ShortPropertyTag)
		{
			ShortPropertyTag tag = (ShortPropertyTag) property.getTag();

			if (tag.matches(PropertyConstants.int32Tag3607))
			{
				// we have message status
				this.statusSet = true;
			}
			else if (tag.matches(PropertyConstants.int32Tag3591))
			{
				// message flags
				PropertyValue value = property.getValue();

				if (value instanceof com.ixdaria.cbs.Integer32Property)
				{
					// readFlag follows the last flags property seen; for example, flags without
					// mfRead turn it false.
					this.readFlag = MessageFlags.isSet(((com.ixdaria.cbs.Integer32Property) value).getValue(), MessageFlags.mfRead);
				}
				else
				{
					// A flags value of any other type throws and stops the filtering.
					throw new RuntimeException("[MessagePropertiesUtil.getValidProperty] Unexpected PidTagMessageFlags value type. ");
				}
			}
		}

		return super.filterProperty(property);
	}

	@Override
	public List<PropertyBinding<?>> getProperties() throws UnsupportedEncodingException
	{
		List<PropertyBinding<?>> result = super.getProperties();

		if (!this.statusSet)
		{
			// The default status is the value MessageStatus computes from an empty list.
			result.add(new ShortPropertyBinding(PropertyConstants.int32Tag3607, new Integer32Property(this.itemKind, MessageStatus.getValue(new LinkedList<>()))));
		}

		return result;
	}
}
