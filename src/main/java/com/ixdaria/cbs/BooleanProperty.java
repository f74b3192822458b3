/*
 * Holds a boolean property tagged PtypBoolean that is stored as a short through the codec. The
 * byte-array and reader constructors first turn their input into a boolean and then meet in the
 * boolean constructor, which registers with ScalarProperty before it sets the field.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class BooleanProperty extends ScalarProperty {
    private boolean value;

    public BooleanProperty(EndianCodec codec, byte[] bytes) {
        // Only a decoded short equal to 1 counts as true; any other value, such as 2 or -1,
        // becomes false.
        this(codec, codec.decodeShort(bytes, 0) == 1);
    }

    public BooleanProperty(EndianCodec codec, BinaryReader binaryReader) throws IOException {
        this(codec, binaryReader.readBoolean());
    }

    public BooleanProperty(EndianCodec codec, boolean value) {
        super(codec);

        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public byte[] toBytes() {
        // Always writes 1 or 0, so a stored 2 that was read as false comes back out as 0.
        return getCodec().encodeShort((short) (value ? 1 : 0));
    }

    @Override
    protected String getDescription() {
        return value ? "true" : "false";
    }

    public BooleanProperty create(EndianCodec codec, byte[] bytes) {
        return new BooleanProperty(codec, bytes);
    }

    @Override
    protected PropertyType getType() {
        return PropertyType.PtypBoolean;
    }

    @Override
    public PropertyValue parse(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }
}
