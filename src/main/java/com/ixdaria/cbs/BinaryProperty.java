/*
 * Wraps a binary property value tagged PtypBinary on top of SingleValue. Both constructors pass
 * their input straight to SingleValue, and parse goes through create, so a subclass that overrides
 * create also changes what parse returns.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class BinaryProperty extends SingleValue {
    public BinaryProperty(EndianCodec codec, byte[] bytes) {
        super(codec, bytes);
    }

    public BinaryProperty(EndianCodec codec, BinaryReader reader) throws IOException {
        super(codec, reader);
    }

    /**
     * Reads the text form from the shared codec, not from any field of this class.
     */
    public String getBinary() {
        return getCodec().getBinaryString();
    }

    public BinaryProperty create(EndianCodec codec, byte[] bytes) {
        return new BinaryProperty(codec, bytes);
    }

    @Override
    protected PropertyType getType() {
        return PropertyType.PtypBinary;
    }

    @Override
    public PropertyValue parse(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }
}
