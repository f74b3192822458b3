/*
 * A DoubleProperty whose create and parse both build instances through createExtended, so code
 * that calls the inherited factory methods gets this subclass. It adds no state and keeps the
 * parent's PtypFloating64 type tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class ExtendedDoubleProperty extends DoubleProperty {
    public ExtendedDoubleProperty(EndianCodec codec, byte[] bytes) {
        super(codec, bytes);
    }

    public ExtendedDoubleProperty(EndianCodec codec, BinaryReader reader) throws IOException {
        super(codec, reader);
    }

    public ExtendedDoubleProperty createExtended(EndianCodec codec, byte[] bytes) {
        return new ExtendedDoubleProperty(codec, bytes);
    }

    @Override
    public DoubleProperty create(EndianCodec codec, byte[] bytes) {
        return createExtended(codec, bytes);
    }

    @Override
    public PropertyValue parse(EndianCodec codec, byte[] bytes) {
        return createExtended(codec, bytes);
    }
}
