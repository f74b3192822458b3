/*
 * Represents an error code property as a 32-bit integer, reusing Integer32Property to decode and
 * encode and changing only the type tag to PtypErrorCode. fromBytes and parse both go through
 * create, so either path yields an ErrorCodeProperty rather than a plain Integer32Property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class ErrorCodeProperty extends Integer32Property {
    public ErrorCodeProperty(EndianCodec codec, byte[] bytes) {
        super(codec, bytes);
    }

    public ErrorCodeProperty(EndianCodec codec, BinaryReader reader) throws IOException {
        super(codec, reader);
    }

    public ErrorCodeProperty create(EndianCodec codec, byte[] bytes) {
        return new ErrorCodeProperty(codec, bytes);
    }

    @Override
    protected PropertyType getType() {
        return PropertyType.PtypErrorCode;
    }

    @Override
    public Integer32Property fromBytes(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }

    @Override
    public PropertyValue parse(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }
}
