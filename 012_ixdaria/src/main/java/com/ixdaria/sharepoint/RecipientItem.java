package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Items of this interface indicate recipients for mail items.
 *
 */
public class RecipientItem extends PropertyItem
{
	private String displayName;
	private String emailAddress;
	private MessagingProtocol addressType;
	private RecipientType recipientType;

	/**
	 * Creates a new recipient with the supplied details.
	 *
	 * @param displayName Display name of the recipient
	 * @param emailAddress Email address of the recipient
	 * @param addressType Messaging protocol to use when sending mail to this recipient
	 * @param recipientType Recipient type
	 */
	public RecipientItem(String displayName, String emailAddress, MessagingProtocol addressType, RecipientType recipientType)
	{
		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
		this.recipientType = recipientType;
	}

	public List getProperties() throws UnsupportedEncodingException
	{
		List values = super.getProperties();

		// All four fields are written unconditionally; a null addressType or recipientType throws
		// here.
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag12289, new StringValue2(context, displayName)));
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag12290, new StringValue2(context, addressType.getPrefix())));
		values.add(new TaggedPropertyValue(PropertyConstants.stringTag12291, new StringValue2(context, emailAddress)));
		values.add(new TaggedPropertyValue(PropertyConstants.int32Tag3093, new Integer32Property(context, recipientType.getValue())));

		return values;
	}

	public String getDisplayName()
	{
		return displayName;
	}

}
