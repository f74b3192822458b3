/*
 * Holds a 64-bit floating point property tagged PtypFloating64. Each constructor ends in the
 * double constructor, which first lets ScalarProperty wrap this object with the codec and then
 * stores the value. parse delegates to the overridable create, and ExtendedDoubleProperty depends
 * on that.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class DoubleProperty extends ScalarProperty {
    private double value;

    public DoubleProperty(EndianCodec codec, byte[] bytes) {
        // Decodes from offset 0 of the array.
        this(codec, codec.decodeDouble(bytes, 0));
    }

    public DoubleProperty(EndianCodec codec, BinaryReader binaryReader) throws IOException {
        this(codec, binaryReader.readDouble());
    }

    public DoubleProperty(EndianCodec codec, double value) {
        super(codec);

        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public byte[] toBytes() {
        return getCodec().encodeDouble(value);
    }

    @Override
    protected String getDescription() {
        // String.valueOf prints Java's own double text, for example 1.0 for one, and NaN or
        // Infinity for those values.
        return String.valueOf(value);
    }

    public DoubleProperty create(EndianCodec codec, byte[] bytes) {
        return new DoubleProperty(codec, bytes);
    }

    @Override
    protected PropertyType getType() {
        return PropertyType.PtypFloating64;
    }

    @Override
    public PropertyValue parse(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }
}
