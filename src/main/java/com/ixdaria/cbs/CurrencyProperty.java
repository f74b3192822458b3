/*
 * Treats a currency property as a 64-bit integer, reusing Integer64Property to decode and encode
 * and changing only the type tag to PtypCurrency. fromBytes and parse both go through create, so
 * either path yields a CurrencyProperty rather than a plain Integer64Property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class CurrencyProperty extends Integer64Property {
    public CurrencyProperty(EndianCodec codec, byte[] bytes) {
        super(codec, bytes);
    }

    public CurrencyProperty(EndianCodec codec, BinaryReader reader) throws IOException {
        super(codec, reader);
    }

    public CurrencyProperty create(EndianCodec codec, byte[] bytes) {
        return new CurrencyProperty(codec, bytes);
    }

    @Override
    protected PropertyType getType() {
        return PropertyType.PtypCurrency;
    }

    @Override
    public Integer64Property fromBytes(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }

    @Override
    public PropertyValue parse(EndianCodec codec, byte[] bytes) {
        return create(codec, bytes);
    }
}
