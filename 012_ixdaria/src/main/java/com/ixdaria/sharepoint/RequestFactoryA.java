/*
 * Passes the three names unchanged to the StringTripleItem constructor. buildFirst uses
 * stringTag3098, buildSecond uses stringTag3103 and buildThird uses stringTag3102, and each tag
 * wraps whatever value the builder receives.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Supplies the three field builders of StringTripleItem, each wrapping its value with its own
 * fixed tag from PropertyConstants.
 */
public class RequestFactoryA extends StringTripleItem {

    public RequestFactoryA(String firstName, String secondName, String thirdName) {
        super(firstName, secondName, thirdName);
    }

    @Override
    protected PropertyEntry buildFirst(PropertyValue value) {
        return new TaggedPropertyValue(PropertyConstants.stringTag3098, value);
    }

    @Override
    protected PropertyEntry buildSecond(PropertyValue value) {
        // The second builder uses 3103 and the third uses 3102, so the tag numbers do not follow
        // the builder order.
        return new TaggedPropertyValue(PropertyConstants.stringTag3103, value);
    }

    @Override
    protected PropertyEntry buildThird(PropertyValue value) {
        return new TaggedPropertyValue(PropertyConstants.stringTag3102, value);
    }

}
