/*
 * Provides the NIO2 variant of HttpNioConnector. It uses the protected NIO constructor, so it gets
 * the default socket buffer sizes while declaring the NIO2 protocol. Validation uses the NIO2
 * attribute set through getAllAttributes. All copy and instance hooks inherited from the NIO class
 * route to cloneFrom or newInstance, so every copy checks for an HttpNio2Connector.
 */
package com.ixdaria.connector.element;

import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;

public class HttpNio2Connector extends HttpNioConnector
{
    public HttpNio2Connector() {
        this("", "");
    }
    
    public HttpNio2Connector(EditConfigBean.WebServerBean webServerBean) {
        // Defaults are set first, and then loadFromBean overrides them with the bean's values.
        this();
        loadFromBean(webServerBean);
    }
    
    public HttpNio2Connector(String address, String port) {
        super(Connector.Protocol.HTTP11_NIO2, address, port);
    }
    
    public HttpNio2Connector newInstance() {
        return cloneFrom(new HttpNio2Connector());
    }
    
    public HttpNio2Connector cloneFrom(ConfigElement other) {
        if (other == null) {
            return newInstance();
        } else if (!(other instanceof HttpNio2Connector)) {
            throw new IllegalArgumentException("[HttpNio2Connector.clone] Incompatible type, " +
                                               "HttpNio2Connector object is required.");
        } else {
            // Calls the NIO base implementation directly; the cloneFromNio override below points
            // back here, so calling it would recurse forever.
            super.cloneFromNio(other);
            return ((HttpNio2Connector) other);
        }
    }
    
    @Override
    public String getProtocolName() {
        return Connector.Protocol.HTTP11_NIO2.getValue();
    }

    @Override
    public AttributeDefinition[] getAllAttributes() {
        // HttpNioConnector.isValidAttribute consults this method, so overriding it switches
        // validation to the NIO2 attribute names.
        return IHttpConnectorConstants.HttpNio2Attribute.values();
    }

    @Override
    public HttpNioConnector cloneFromNio(ConfigElement other) {
        return cloneFrom(other);
    }

    @Override
    public HttpNioConnector newNioInstance() {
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
