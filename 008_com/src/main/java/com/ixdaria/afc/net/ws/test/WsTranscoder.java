/*
 * JSON transcoder whose JAXB context knows WsMessage and every entity class listed by WsCommands.
 */
package com.ixdaria.afc.net.ws.test;

import com.ixdaria.afc.net.ws.Transcoder;

public class WsTranscoder extends Transcoder<WsMessage> {
    public static final WsTranscoder INSTANCE = new WsTranscoder();

    public WsTranscoder() {
        super(WsCommands.getEntityClasses());
    }
}
