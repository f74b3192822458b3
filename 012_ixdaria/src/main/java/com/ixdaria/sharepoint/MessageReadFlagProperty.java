/*
 * Watches properties passing through filterProperty: it notes whether int32Tag3607 appeared and
 * reads the read bit from int32Tag3591. buildProperties then adds int32Tag3607 if it never
 * appeared. filterProperty must see every property before buildProperties or isRead is used, and
 * isRead stays true if no int32Tag3591 passed.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MessageReadFlagProperty extends MessagePropertyBase
{
    private boolean flagSet = false;

    private boolean readFlag = true;

    public boolean isRead()
    {
        return readFlag;
    }

    @Override
    public PropertyEntry filterProperty(PropertyEntry property)
    {
        PropertyTag tag = property.getTag();
        // Only PropertyTag2 tags are inspected. Both watched tags still go on to the base filter,
        // which excludes nothing in this class.
        if (tag instanceof PropertyTag2)
        {
            PropertyTag2 tag2 = (PropertyTag2) tag;
            if (tag2.matches(PropertyConstants.int32Tag3607))
                flagSet = true;

            else if (tag2.matches(PropertyConstants.int32Tag3591))
            {
                PropertyValue value = property.getValue();
                // The read bit is taken from mfRead. Any other value type aborts the whole
                // filtering with a RuntimeException.
                if (value instanceof Integer32Property)
                    readFlag = MessageFlag.isFlagSet(((Integer32Property) value).getValue(), MessageFlag.mfRead);
                
                else throw new RuntimeException("[MessagePropertiesUtil.getValidProperty] Unexpected PidTagMessageFlags value type. ");
            }
        }

        return super.filterProperty(property);
    }

    @Override
    public List buildProperties() throws UnsupportedEncodingException
    {
        List list = super.buildProperties();

        if (!flagSet)
            list.add(new TaggedPropertyValue(PropertyConstants.int32Tag3607, new Integer32Property(store, PropertyListFactory.create(new LinkedList()))));

        return list;
    }
}
