/*
 * Assembles one mail recipient from parsed properties: its type, email address and display name.
 * Each accepted property sets a bit in flags, 1 for the type, 2 for the address and 4 for the
 * name. The recipient is complete only at 7, and the writer checks this before adding it to a
 * message. Unknown tags return false, and a value of the wrong kind throws.
 */
package com.ixdaria.sharepoint;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class RecipientBuilder
{
    private Message.RecipientType recipientType = null;
    /**
     * Filled in place by the address and display name properties.
     */
    private InternetAddress       address       = new InternetAddress();

    private int flags = 0;

    protected RecipientBuilder()
    {
    }

    protected Message.RecipientType getRecipientType()
    {
        return recipientType;
    }

    protected InternetAddress getAddress()
    {
        return address;
    }

    protected boolean isComplete()
    {
        return flags == 7;
    }

    protected boolean handleProperty(PropertyEntry property)
    {
        try
        {
            PropertyValue value = property.getValue();

            // Mail Recipient Type
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.RECIPIENT_TYPE.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof Integer32Property))
                    throw new Exception("Un-expected recipient type format. ");

                boolean valid = true;

                RecipientType rType = RecipientType.fromValue(((Integer32Property)value).getValue());
                // Only primary, cc and bcc map to TO, CC and BCC; any other type is accepted
                // (returns true) but leaves bit 1 clear, so the recipient never completes.
                switch(rType)
                {
                case Primary_Recipient:
                    recipientType = Message.RecipientType.TO;
                    break;
                case Cc_Recipient:
                    recipientType = Message.RecipientType.CC;
                    break;
                case Bcc_Recipient:
                    recipientType = Message.RecipientType.BCC;
                    break;
                default:
                    valid = false;
                    break;
                }

                if (valid)
                    flags |= 1;

                return true;
            }

            // Mail Recipient Email Address
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.EMAIL_ADDRESS.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof StringValue2))
                    throw new Exception("Un-expected recipient email address format. ");

                String tmp = ((StringValue2)value).getString();

                // The address is stored as given; the flag is set whatever the value.
                address.setAddress(tmp);
                flags |= 1 << 1;

                return true;
            }

            // Mail Recipient Display Name
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.DISPLAY_NAME.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof StringValue2))
                    throw new Exception("Un-expected recipient display name format. ");

                address.setPersonal(((StringValue2)value).getString());
                flags |= 1 << 2;

                return true;
            }

            return false;
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
