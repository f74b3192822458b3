/*
 * Provides the NIO2 variant of HttpsNioConnector. It declares the NIO2 protocol and supplies the
 * NIO2 attribute set through the getHttpNioAttributes hook. copyFrom, createClone, copyTo,
 * createEmpty, clone and toConnector all route to cloneFrom or newInstance, so every copy requires
 * an HttpsNio2Connector target. The bean constructor loads bean values on top of the defaults.
 */
package com.ixdaria.connector.element;

import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;

public class HttpsNio2Connector extends HttpsNioConnector
{
    public HttpsNio2Connector() {
        this("", "");
    }
    
    public HttpsNio2Connector(EditConfigBean.WebServerBean webServerBean) {
        // Defaults are set first, and then loadFromBean overrides them with the bean's values.
        this();
        loadFromBean(webServerBean);
    }
    
    public HttpsNio2Connector(String address, String port) {
        super(Connector.Protocol.HTTP11_NIO2, address, port);
    }
    
    public HttpsNio2Connector newInstance() {
        return cloneFrom(new HttpsNio2Connector());
    }
    
    public HttpsNio2Connector cloneFrom(ConfigElement other) {
        if (other == null) {
            return newInstance();
        } else if (!(other instanceof HttpsNio2Connector)) {
            throw new IllegalArgumentException("[HttpsNio2Connector.clone] Incompatible type, " +
                                               "HttpsNio2Connector object is required.");
        } else {
            // Calls HttpsNioConnector's copyFrom directly; the copyFrom override below points back
            // to cloneFrom, so calling it would recurse forever.
            super.copyFrom(other);
            return ((HttpsNio2Connector) other);
        }
    }
    
    @Override
    public String getProtocolName() {
        return Connector.Protocol.HTTP11_NIO2.getValue();
    }
    
    @Override
    protected AttributeDefinition[] getHttpNioAttributes() {
        return IHttpConnectorConstants.HttpNio2Attribute.values();
    }

    @Override
    public HttpsNioConnector copyFrom(ConfigElement other) {
        return cloneFrom(other);
    }

    @Override
    public HttpsNioConnector createClone() {
        return newInstance();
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
