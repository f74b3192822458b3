/*
 * Appends one binary property after the base properties from PropertyItem.getProperties. The
 * property is tagged calendar1BinaryTag33302 and holds the bytes from the subclass's getPayload.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class BinaryRecord extends PropertyItem {

    protected abstract byte[] getPayload();

    @Override
    public List getProperties() throws UnsupportedEncodingException {
        List props = super.getProperties();
        // getPayload is called again on every getProperties call, so the bytes are built each time
        // the list is built.
        props.add(new NumericNamedPropertyValue(PropertyConstants.calendar1BinaryTag33302, new BinaryProperty(context,
                                                                                   getPayload())));
        return props;
    }

}
