/*
 * Models an HTTP/1.1 NIO connector that also carries Java TCP socket receive and send buffer
 * sizes. These are set to defaults at construction and can be replaced from Properties. Copying
 * uses the overridable pair cloneFromNio and newNioInstance, and copyTo, createEmpty, clone and
 * toConnector all delegate to them. Subclasses change the protocol and attribute set through the
 * protected constructor and getAllAttributes.
 */
package com.ixdaria.connector.element;

import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;

import java.util.Properties;

public class HttpNioConnector extends HttpConnector
{
    public HttpNioConnector() {
        this("", "");
    }
    
    public HttpNioConnector(EditConfigBean.WebServerBean webServerBean) {
        this();
        loadFromBean(webServerBean);
    }
    
    public HttpNioConnector(String address, String port) {
        this(Connector.Protocol.HTTP11_NIO, address, port);
    }
    
    /**
     * Protected so that the NIO2 subclass can choose its protocol and still get the default buffer
     * sizes.
     */
    protected HttpNioConnector(Connector.Protocol protocol, String address, String port) {
        super(protocol, address, port);

        setSocketRxBufSize(IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue());
        setSocketTxBufSize(IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue());
    }

    @Override
    public void loadProperties(Properties prop) {
        // Base properties load first. Each buffer size then falls back to its current value when
        // its key is absent, so a Properties object without the receive-buffer key leaves that
        // size unchanged.
        super.loadProperties(prop);
        setSocketRxBufSize(prop.getProperty(getRxBufSizeKey(), getSocketRxBufSize()));
        setSocketTxBufSize(prop.getProperty(getTxBufSizeKey(), getSocketTxBufSize()));
    }

    public HttpNioConnector newNioInstance() {
        return cloneFromNio(new HttpNioConnector());
    }
    
    /**
     * A null target yields a fresh NIO connector, and a non-NIO target throws; NIO2 subclasses
     * pass the instanceof check.
     */
    public HttpNioConnector cloneFromNio(ConfigElement other) {
        if (other == null) {
            return newNioInstance();
        } else if (!(other instanceof HttpNioConnector)) {
            throw new IllegalArgumentException("[HttpNioConnector.clone] Incompatible type, " +
                                               "HttpNioConnector object is required.");
        } else {
            // Calls HttpConnector's copyTo directly, because this class's copyTo override routes
            // back to cloneFromNio and would loop.
            super.copyTo(other);
            return ((HttpNioConnector) other);
        }
    }

    @Override
    public String getProtocolName() {
        return Connector.Protocol.HTTP11_NIO.getValue();
    }

    /**
     * Fills in the defaults of a connector that has no protocol attribute yet.
     * @return true when the connector was updated.
     */
    public boolean migrateLegacy()
    {
        // Only a connector with no protocol attribute is treated as legacy. A connector that
        // already has one is left unchanged, and the method returns false.
        if (getAttribute(IConnectorConstants$CommonAttribute.PROTOCOL.getName()) == null)
        {
            HttpNioConnector nc = new HttpNioConnector(getAddress(), getPort());
            // Runs the copy of a newly built connector that keeps this one's address and port,
            // with this connector as the target.
            nc.cloneFromNio(this);
            return true;
        }

        return false;
    }

    @Override
    public boolean isValidAttribute(String attr) {
        // The second check calls the overridable getAllAttributes, so subclasses change the
        // accepted names without overriding this method.
        if      (super.isValidAttribute(attr))                     { return true; }
        else if (hasAttributeDefinition(attr, getAllAttributes()))  { return true; }
        else if (hasAttributeDefinition(attr, IConnectorConstants.JavaTcpSocketAttribute.values())) { return true; }
        
        return false;
    }
    
    public AttributeDefinition[] getAllAttributes() {
        return IHttpConnectorConstants.HttpNioAttribute.values();
    }

    @Override
    public Connector toConnector() {
        return newNioInstance();
    }

    @Override
    public ConfigElement copyTo(ConfigElement other) {
        return cloneFromNio(other);
    }

    @Override
    public ConfigElement createEmpty() {
        return newNioInstance();
    }
    
    public Object clone() {
        return newNioInstance();
    }
}
