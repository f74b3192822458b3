/*
 * Describes a deprecated HTTP/1.1 connector fixed to the APR protocol. The copy, empty and clone
 * paths all go through cloneFrom, which runs the HttpConnector copy on the target and returns that
 * same target. toNioConnector moves the settings into a new HttpNioConnector and then overwrites
 * its protocol and socket buffer sizes with NIO values.
 */
package com.ixdaria.connector.element;

/**
 * HTTP/1.1 APR Connector
 */
@Deprecated
public class HttpAprConnector extends HttpConnector
{
    public HttpAprConnector() {
        // Starts with an empty address and an empty port.
        this("", "");
    }
    
    public HttpAprConnector(String address, String httpPort) {
        super(Connector.Protocol.HTTP11_APR, address, httpPort);
    }
    
    public HttpAprConnector newInstance() {
        return cloneFrom(new HttpAprConnector());
    }

    public HttpAprConnector cloneFrom(ConfigElement other) {
        if (other == null) {
            return newInstance();
        } else if (!(other instanceof HttpAprConnector)) {
            throw new IllegalArgumentException(
                    "[HttpAprConnector.clone] Incompatible type, " +
                    "HttpAprConnector object is required.");
        } else {
            super.copyTo(other);
            // The target object itself is returned, not the value that super.copyTo gives back.
            return ((HttpAprConnector) other);
        }
    }

    /**
     * Convert the current connector to an equivalent HTTP/1.1 NIO connector.
     */
    public HttpNioConnector toNioConnector() {
        HttpNioConnector nioConnector = new HttpNioConnector();
        // Calls HttpConnector's copyTo directly, because this class's copyTo override goes through
        // cloneFrom and would reject an HttpNioConnector target.
        super.copyTo(nioConnector);

        // Reset property value
        nioConnector.setProtocolName(Connector.Protocol.HTTP11_NIO.getValue());
        // Buffer sizes are reset after the copy, so the JavaTcpSocket defaults replace whatever
        // values the copy carried over.
        nioConnector.setSocketRxBufSize(IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue());
        nioConnector.setSocketTxBufSize(IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue());

        return nioConnector;
    }
    
    @Override
    public String getProtocolName() {
        return Connector.Protocol.HTTP11_APR.getValue();
    }
    
    @Override
    public boolean isValidAttribute(String attr) {
        // Accepts any name the base accepts, plus the APR and HTTP APR attribute sets.
        if      (super.isValidAttribute(attr))                        { return true; }
        else if (hasAttributeDefinition(attr, IConnectorConstants.AprAttribute.values()))  { return true; }
        else if (hasAttributeDefinition(attr, IHttpConnectorConstants.HttpAprAttribute.values())) { return true; }
        
        return false;
    }

    @Override
    public Connector toConnector() {
        return newInstance();
    }

    @Override
    public ConfigElement copyTo(ConfigElement other) {
        return cloneFrom(other);
    }

    @Override
    public ConfigElement createEmpty() {
        return newInstance();
    }
    
    public Object clone() {
        return newInstance();
    }
}
