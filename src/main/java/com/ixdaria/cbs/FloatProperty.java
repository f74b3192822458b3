/*
 * Holds a 32-bit floating point property tagged PtypFloating32. Bytes and readers are decoded into
 * a float, and both paths meet in the float constructor, which registers with ScalarProperty
 * before it stores the value. parse delegates to the overridable create.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class FloatProperty extends ScalarProperty {
    private float value;

    public FloatProperty(EndianCodec codec, byte[] bytes) {
        // Decodes from offset 0 of the array.
        this(codec, codec.decodeFloat(bytes, 0));
    }

    public FloatProperty(EndianCodec codec, BinaryReader binaryReader) throws IOException {
        this(codec, binaryReader.readFloat());
    }

    public FloatProperty(EndianCodec codec, float value) {
        super(codec);

        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public byte[] toBytes() {
        return getCodec().encodeFloat(value);
    }

    @Override
    protected String getDescription() {
        // String.valueOf(float) prints the shortest text that identifies the float, so 0.1f shows
        // as 0.1 even though widening it to double gives 0.10000000149011612.
        return String.valueOf(value);
    }

    public FloatProperty create(EndianCodec codec, byte[] bytes) {
        return new FloatProperty(codec, bytes);
    }

    @Override
    protected PropertyType getType() {
        return PropertyType.PtypFloating32;
    }

    @Override
    public PropertyValue parse(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }
}
