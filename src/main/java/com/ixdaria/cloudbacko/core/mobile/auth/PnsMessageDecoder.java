/*
 * Turns an incoming character stream into a PnsMessage whose entity is the whole text as one JSON
 * string, and exposes a shared instance.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.Transcoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashSet;

import lombok.SneakyThrows;

public class PnsMessageDecoder extends Transcoder<PnsMessage> {
    public static final PnsMessageDecoder instance = new PnsMessageDecoder();

    public PnsMessageDecoder() {
        // The set is empty, so the parent receives a zero-length class array.
        super(new HashSet<Class<? extends Message>>(128)
                .toArray(new Class[0])
        );
    }

    @Override
    @SneakyThrows
    public PnsMessage decode(Reader in) {
        PnsMessage message = new PnsMessage();

        final BufferedReader reader = new BufferedReader(in, 1024 * 64);
        try {
            String line = reader.readLine();
            String msg = line;
            // Lines are joined without separators, e.g. lines {"a": and 1} become {"a":1}; an
            // empty stream leaves msg null.
            while ((line = reader.readLine()) != null)
                msg += line;
            message.setEntity(new IEntity.Json(msg));
        }
        finally {
            // The read loop above already reaches end of stream, so this drain only does work when
            // a readLine call threw partway.
            try { //Ensure any further data transferred via this connection is cleared
                while ((reader.readLine()) != null) ;
            } catch (IOException ignored) {
            }
        }

        return message;
    }
}
