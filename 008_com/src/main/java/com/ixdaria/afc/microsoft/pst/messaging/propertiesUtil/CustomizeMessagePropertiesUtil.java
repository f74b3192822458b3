/*
 * Watches properties as they pass through getValidProperty, recording whether a message status was
 * supplied and whether the flags mark the message as read, then hands each property on to the base
 * class. getDefaultProperties adds a status built from an empty status list only when none was
 * seen. It must therefore run after every property has been validated; called earlier, it adds the
 * default even if a status arrives later.
 */
package com.ixdaria.afc.microsoft.pst.messaging.propertiesUtil;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.exchange.protocol.property.pval.PvalInteger32;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class CustomizeMessagePropertiesUtil extends AbstractPropertiesUtil
{
    /**
     * Set to true once a status property passes and never reset, so the default is suppressed for
     * the rest of this instance's life.
     */
    private boolean messageStatusSet;
    private boolean read;

    public CustomizeMessagePropertiesUtil()
    {
        this.messageStatusSet = false;
        // Starts as read; only a flags property can change it.
        this.read = true;
    }

    public boolean isRead()
    {
        return this.read;
    }

    public Property getValidProperty(Property property)
    {
        // Tags that are not StandardPropertyTag skip all tracking and go straight to the base
        // class.
        Object propertyTag = property.getTag();

        if (propertyTag instanceof StandardPropertyTag)
        {
            StandardPropertyTag propertyTagStd = (StandardPropertyTag) propertyTag;

            if (propertyTagStd.isEqual(PropertyConstants.x))
            {
                /*
                 * pidTagMessageStatus is optional for Message objects; its absence indicates that the message is in a pristine state.
                 * Setting it to zero has the same effect as not including the property in the Message object.
                 */
                this.messageStatusSet = true;
            }
            else if (propertyTagStd.isEqual(PropertyConstants.v))
            {
                PropertyValue propertyValue = property.getValue();

                if (propertyValue instanceof PvalInteger32)
                {
                    // read is true exactly when the mfRead bit is present in the flags. Flags
                    // without that bit, including zero, make it false.
                    int effectiveMessageFlags = ((PvalInteger32) propertyValue).getValue();
                    this.read = MessageFlags.isSet(effectiveMessageFlags, MessageFlags.mfRead);
                }
                else
                {
                    // A flags property with any value type other than a 32-bit integer stops
                    // processing instead of being passed on.
                    throw new RuntimeException("[MessagePropertiesUtil.getValidProperty] Unexpected PidTagMessageFlags value type. ");
                }

            }
        }

        // Tracking only records state here; the base class decides what is returned.
        return super.getValidProperty(property);
    }

    public List<Property> getDefaultProperties() throws UnsupportedEncodingException
    {
        List<Property> properties = super.getDefaultProperties();
        if (!this.messageStatusSet)
        {
            // The status value is computed from an empty MessageStatus list, so no status bits are
            // selected.
            properties.add(new StandardProperty(PropertyConstants.x,
                                                new PvalInteger32(a, MessageStatus.getValue(new LinkedList<MessageStatus>()))));
        }

        return properties;
    }
}
