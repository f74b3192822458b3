package com.ixdaria.rdr.core.util;

import com.ixdaria.cbs.BaseConnector;

public class ServerXmlParser$Connector extends BaseConnector { // ConnectorBase (in no file) = built cbs.BaseConnector: the server.xml connector base Connector2 extends too
    final ServerXmlParser parser;

    public ServerXmlParser$Connector(ServerXmlParser parser) {
        this(parser, "", "", "", "");
    }

    /** Path is the connector's scheme slot of BaseConnector (scheme, port, address, protocol). */
    public ServerXmlParser$Connector(ServerXmlParser parser, String Address, String Port, String Path, String Protocol) {
        super(Path, Port, Address, Protocol);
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

        super.copyBaseTo(cn);

        return cn;
    }

}
