package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

/**
 * Supplies the three field builders of StringTripleItem, each wrapping its value with its own
 * fixed tag from RecordTypes.
 */
public class RequestFactoryA extends StringTripleItem {

    public RequestFactoryA(String firstName, String secondName, String thirdName) {
        super(firstName, secondName, thirdName);
    }

    @Override
    protected PropertyEntry buildFirst(PropertyValue value) {
        return new TaggedPropertyValue(RecordTypes.TRIPLE_FIRST_TAG, value);
    }

    @Override
    protected PropertyEntry buildSecond(PropertyValue value) {
        return new TaggedPropertyValue(RecordTypes.TRIPLE_SECOND_TAG, value);
    }

    @Override
    protected PropertyEntry buildThird(PropertyValue value) {
        return new TaggedPropertyValue(RecordTypes.TRIPLE_THIRD_TAG, value);
    }

}
