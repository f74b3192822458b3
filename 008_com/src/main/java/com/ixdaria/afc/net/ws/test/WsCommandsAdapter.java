/*
 * Maps WsCommands to and from their ordinal for JAXB, so the wire value depends on declaration
 * order: ListFiles is 3, and reordering the constants changes the numbers. An index outside 0 to 4
 * throws ArrayIndexOutOfBoundsException.
 */
package com.ixdaria.afc.net.ws.test;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class WsCommandsAdapter extends XmlAdapter<Integer, WsCommands> {
    private static final WsCommands[] COMMANDS = WsCommands.values();

    public WsCommands fromIndex(Integer index) {
        return COMMANDS[index];
    }

    public Integer toIndex(WsCommands command) {
        return command.ordinal();
    }

    @Override
    public Integer marshal(WsCommands o) {
        return toIndex(o);
    }

    @Override
    public WsCommands unmarshal(Integer o) {
        return fromIndex(o);
    }
}
