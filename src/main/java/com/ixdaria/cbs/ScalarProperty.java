/*
 * Base class for single-value properties. It keeps the provider the codec builds around this
 * object and takes its codec from that provider; getSize is fixed at 0.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ByteArrayPropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public abstract class ScalarProperty<I extends PropertyValue<?>> extends ByteArrayPropertyValue<I> {
    private CodecProvider reader;

    protected ScalarProperty(EndianCodec codec) {
        // Runs before subclass constructors store their value, so the codec sees this object with
        // its value field still at its default.
        reader = codec.wrapProperty(this);
    }

    @Override
    protected EndianCodec getCodec() {
        return reader.getCodec();
    }

    @Override
    public int getSize() {
        return 0;
    }
}
