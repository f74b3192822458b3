/*
 * Returns the base properties, then every property of the wrapped BinaryRecord, then an optional
 * string property tagged calendar1StringTag33330 that carries the label.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class LabeledRecord extends PropertyItem {

    private BinaryRecord inner;

    private String label;

    public LabeledRecord(BinaryRecord inner, String label) {
        this.inner = inner;
        this.label = label;
    }

    @Override
    public List getProperties() throws UnsupportedEncodingException {
        List props = super.getProperties();
        props.addAll(inner.getProperties());

        // With a null label nothing is added, so the list ends with the inner record's properties.
        if (label != null) {
            props.add(new NumericNamedPropertyValue(PropertyConstants.calendar1StringTag33330, new StringValue2(context, label)));
        }

        return props;
    }

}
