package com.ixdaria.rdr.core.util;

import com.ixdaria.cbs.ConnectorBase;

public class ServerXmlParser$Connector extends ConnectorBase {
    final ServerXmlParser parser;

    public ServerXmlParser$Connector(ServerXmlParser parser) {
        this(parser, "", "", "", "");
    }

    public ServerXmlParser$Connector(ServerXmlParser parser, String Address, String Port, String Path, String Protocol) {
        super(Address, Port, Path, Protocol);
        this.parser = parser;
    }

    @Override
    public ServerXmlParser$Connector clone() {
        return clone(new ServerXmlParser$Connector(parser));
    }

    /**
     * Copies the base fields into cn and returns cn itself; a null argument falls back to clone(),
     * which binds the copy to the same parser.
     */
    public ServerXmlParser$Connector clone(ServerXmlParser$Connector cn) {
        if (cn == null) return clone();

        super.copyTo(cn);

        return cn;
    }

}
