/*
 * Decodes property tags and values from an FTS stream. parseProperty splits a 32-bit tag into an
 * id and a type code, and switches to a named-property record when the id's high bit is set.
 * readPropertyValue passes the type, the shared FtsUtils settings and the FtsStreamReader to
 * PropValue.read. Both getters return the same FtsUtils taken from FtsConstants, and close
 * releases the stream reader.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class FtsPropertyReader {

    private final FtsUtils utils;

    protected FtsStreamReader reader;

    public FtsPropertyReader(final InputStream input, final int cacheSize) {
        this.utils = FtsConstants.defaultUtils;
        this.reader = new FtsStreamReader(this.utils, input, cacheSize);
    }


    protected DataReader getBaseUtils() {
        return this.utils;
    }

    protected DataReader getUtils() {
        return this.utils;
    }

    public void close() throws IOException {
        this.reader.close();
    }

    @SneakyThrows
    protected PropTag parseProperty(final int input) {
        // The high 16 bits are the id and the low 16 bits the type code; for example 0x0037001F
        // gives id 0x37 and code 0x1F, which yields a plain PropertyTag.
        final int id = input >> 16;
        int code = input & 0xFFFF;
        // With bit 0x8000 set, the code masked with 0x6FFF (28671) must equal getWordSize(), which
        // is 1200 here; 0x84B0 passes, and its type becomes PtypString while bit 0x1000 of the
        // input is kept.
        if ((code & 0x8000) > 0x0) {
            if ((code & 28671) != this.getUtils().getWordSize()) {
                throw new Exception("CodePage is not support yet");
            }
            code = (PropertyType.PtypString.getCode() | input & 0x1000);
        }
        final PropertyType t = PropertyType.fromCode((short) code);
        // An id with bit 0x8000 set marks a named property, whose GUID and then its numeric id or
        // name follow in the stream.
        if ((id & 0x8000) > 0x0) {
            return this.parseNamedProperty(t);
        }
        return new PropertyTag((short) id, t);
    }

    /**
     * Kind byte 0 is followed by an int id and kind 1 by a wide string ending in two zero bytes;
     * any other kind throws.
     */
    private NamedPropTag parseNamedProperty(final PropertyType t)
            throws IOException {
        final String guid = this.reader.readString8();
        final byte kind = this.reader.readByte();
        if (kind == 0x0) {
            return new NamedPropIdTag(t, guid, this.reader.readInt());
        }
        if (kind == 0x1) {
            return new NamedPropNameTag(t, guid, this.reader.readWString());
        }
        throw new RuntimeException(
                "[FTSReader.parseNamedPropertyTag] Unknown property kind: "
                        + kind);
    }

    protected PropValue readPropertyValue(final PropertyType type)
            throws IOException {
        return PropValue.read(type, this.getBaseUtils(), this.reader);
    }
}
