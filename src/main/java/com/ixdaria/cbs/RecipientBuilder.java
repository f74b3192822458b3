/*
 * Builds one mail recipient from properties passed in between a recipient start and end. Each
 * accepted property fills in part of the address and sets one bit in flags, and the caller adds
 * the recipient only when all three bits are set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.RecipientType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import jakarta.mail.Message;
import jakarta.mail.internet.InternetAddress;

public class RecipientBuilder
{
	private Message.RecipientType type = null;
	private InternetAddress address;
	/**
	 * Bit 1 means a known recipient type was read, bit 2 an address, and bit 4 a display name.
	 */
	private int flags;

	protected RecipientBuilder()
	{
		address = new InternetAddress();
		flags = 0;
	}

	protected Message.RecipientType getRecipientType()
	{
		return type;
	}

	protected InternetAddress getAddress()
	{
		return address;
	}

	protected boolean isComplete()
	{
		// True only when flags equals 7, no matter in which order the three properties came.
		return flags == (1 | 2 | 4);
	}

	protected boolean applyProperty(PropertyBinding<?> property)
	{
		try
		{
			PropertyValue value = property.getValue();

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.int32Tag3093.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof Integer32Property))
				{
					throw new Exception("Un-expected recipient type format. ");
				}

				boolean matched = true;
				RecipientType rtype = RecipientType.getInstance(((Integer32Property)value).getValue());
				switch(rtype)
				{
					case Primary_Recipient:
						type = Message.RecipientType.TO;
						break;
					case Cc_Recipient:
						type = Message.RecipientType.CC;
						break;
					case Bcc_Recipient:
						type = Message.RecipientType.BCC;
						break;
					default:
						// Any other type leaves bit 1 unset but still consumes the property, so
						// the recipient stays incomplete and is dropped.
						matched = false;
				}
				if(matched)
				{
					flags = flags | 1;
				}
				return true;
			}

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.stringTag12291.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof StringValue2))
				{
					throw new Exception("Un-expected recipient email address format. ");
				}

				String addr = ((StringValue2)value).getString();
				address.setAddress(addr);
				flags = flags | 2;
				return true;
			}

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.stringTag12289.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof StringValue2))
				{
					throw new Exception("Un-expected recipient display name format. ");
				}

				String dispName = ((StringValue2)value).getString();
				address.setPersonal(dispName);
				flags = flags | 4;
				return true;
			}
		}
		catch(Throwable t)
		{
			// Throws the original exception unchanged, even a checked one, without declaring it.
			throw rethrow(t);
		}

		// Unrecognized properties return false, and onProperty passes that result back to the
		// reader as not consumed.
		return false;
	}

	// throws the given exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
		throws T
	{
		throw (T)thrown;
	}
}
