/*
 * Base class for multi-value properties whose data comes through a stream object that the codec
 * supplies. Each constructor asks the codec for a provider built from a reader, a list of items or
 * raw bytes. It keeps the provider only if it is both a ByteReader and a StreamProvider, and
 * throws otherwise. readChunk, getCodec, getValues and getSize all delegate to that one provider;
 * getSize returns 0 unless the provider is also a CountSource. Subclasses supply getCount.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public abstract class MultiValueProperty<I extends ScalarProperty<?>, M extends MultiPropertyValue<?, ?>> extends MultiPropertyValue<I, M> {
    private ByteReader reader;

    public MultiValueProperty(EndianCodec codec, BinaryReader binaryReader) throws IOException {
        // The codec receives this object before any subclass field is set, so subclass state is
        // still at its defaults during that call.
        CodecProvider stream = codec.readProperty(binaryReader, this);
        // Both type checks are needed because the stored provider is used as a ByteReader for
        // reads and cast to StreamProvider in getValues.
        if (!(stream instanceof ByteReader))
            throw new RuntimeException("[PvalFixMultiple] DataReader.Var is expected");

        if (!(stream instanceof StreamProvider))
            throw new RuntimeException("[PvalFixMultiple] DataReader.IMultiple is expected");

        this.reader = (ByteReader) stream;
    }

    public MultiValueProperty(EndianCodec codec, List<I> value) {
        CodecProvider stream = codec.wrapList(value, this);
        if (!(stream instanceof ByteReader))
            throw new RuntimeException("[PvalFixMultiple] DataReader.Var is expected");

        if (!(stream instanceof StreamProvider))
            throw new RuntimeException("[PvalFixMultiple] DataReader.IMultiple is expected");

        this.reader = (ByteReader) stream;
    }

    public MultiValueProperty(EndianCodec codec, byte[] bytes) {
        CodecProvider stream = codec.wrapBytes(bytes, this);
        if (!(stream instanceof ByteReader))
            throw new RuntimeException("[PvalFixMultiple] DataReader.Var is expected");

        if (!(stream instanceof StreamProvider))
            throw new RuntimeException("[PvalFixMultiple] DataReader.IMultiple is expected");

        this.reader = (ByteReader) stream;
    }

    @Override
    public int readChunk(byte[] chunk, int offset, int count) throws IOException {
        return reader.read(chunk, offset, count);
    }

    @Override
    protected EndianCodec getCodec() {
        return reader.getCodec();
    }

    public abstract int getCount();

    @Override
    public List<I> getValues() throws IOException {
        // Each call reads through the same provider that readChunk uses.
        return readValues((StreamProvider) reader);
    }

    @Override
    public int getSize() throws IOException {
        // Returns 0 when the provider cannot report a count, which looks the same as an empty
        // value.
        if (reader instanceof CountSource)
            return ((CountSource) reader).count();
        else
            return 0;
    }
}
