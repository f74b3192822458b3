/*
 * Appends the name as a string property under the subclass's getType tag. When getOptionalType is
 * non-null, the name is added a second time under that numeric named property.
 */
package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class NamedRecord extends PropertyItem {

    private String name;

    @Override
    public List getProperties() throws UnsupportedEncodingException {
        List props = super.getProperties();
        props.add(new TaggedPropertyValue(getType(), new StringValue2(context, name)));
        // A null from getOptionalType skips the second copy.
        NumericNamedProperty alias = getOptionalType();
        if (alias != null) {
            props.add(new NumericNamedPropertyValue(alias, new StringValue2(context, name)));
        }
        return props;
    }

    protected abstract PropertyTag2 getType();

    protected abstract NumericNamedProperty getOptionalType();

}
