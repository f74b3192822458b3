/*
 * Carries the settings of one web server listener through a Struts form: address, port and
 * protocol, thread, connection, timeout, keep-alive and socket buffer values kept as strings, the
 * id of the SSL certificate it uses, and a protocol-list flag. A new bean starts with id -1, blank
 * address, port, protocol and certificate id, tuning values taken from the connector attribute
 * constants' defaults, and the flag on. copy() and both clone() forms produce a new bean with
 * every field carried over. equals compares everything but the id, and getFormattedProtocol and
 * getDisplayName derive display text from the stored fields.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.connector.element.IConnectorConstants$JavaTcpSocketAttribute;
import com.ixdaria.connector.element.IConnectorConstants$StandardAttribute;
import com.ixdaria.connector.element.IExecutorConstants$StandardAttribute;
import com.ixdaria.connector.element.IHttpConnectorConstants$HttpStandardAttribute;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$WebServerBean extends ActionForm
{
    /**
     * -1 in a bean made by the default constructor.
     */
    private int serverId;
    private String ipAddress;
    private String portNumber;
    private String protocol;
    /**
     * Kept as strings exactly as given; nothing here parses or range-checks them.
     */
    private String maxThreads, maxConnections, connectionTimeout, connectionUploadTimeout, maxKeepAliveRequests;
    private String socketRxBufferSize, socketTxBufferSize;
    /**
     * Refers to a certificate bean by its id rather than holding the certificate itself.
     */
    private String sslCertificateId;
    private boolean enableProtocolList;

    public EditConfigBean$WebServerBean()
    {
        // Each tuning default comes from the matching connector or executor attribute constant, so
        // changing a default there changes what new beans start with.
        this(-1, "", "",
             "",
            IExecutorConstants$StandardAttribute.MAX_THREADS.getDefaultValue(),
            IConnectorConstants$StandardAttribute.MAX_CONNECTIONS.getDefaultValue(),
            IConnectorConstants$StandardAttribute.CONNECTION_TIMEOUT.getDefaultValue(),
            IHttpConnectorConstants$HttpStandardAttribute.CONNECTION_UPLOAD_TIMEOUT.getDefaultValue(),
            IHttpConnectorConstants$HttpStandardAttribute.MAX_KEEP_ALIVE_REQUESTS.getDefaultValue(),
            IConnectorConstants$JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue(),
            IConnectorConstants$JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue(),
            "", true);
    }

    public EditConfigBean$WebServerBean(int id, String ip, String port, String protocol,
                                        String maxThreads, String maxConn, String connTimeout, String connUploadTimeout, String maxKeepAliveReq,
                                        String rxBufSize, String txBufSize,
                                        String sslCertificateId, boolean enableProtocolList)
    {
        this.serverId = id;
        this.ipAddress = ip;
        this.portNumber = port;
        this.protocol = protocol;
        this.maxThreads = maxThreads;
        this.maxConnections = maxConn;
        this.connectionTimeout = connTimeout;
        this.connectionUploadTimeout = connUploadTimeout;
        this.maxKeepAliveRequests = maxKeepAliveReq;
        this.socketRxBufferSize = rxBufSize;
        this.socketTxBufferSize = txBufSize;
        this.sslCertificateId = sslCertificateId;
        this.enableProtocolList = enableProtocolList;
    }

    public int getId()
    {
        return serverId;
    }

    public void setId(int serverId)
    {
        this.serverId = serverId;
    }

    public String getIp()
    {
        return ipAddress;
    }

    public void setIp(String ip)
    {
        this.ipAddress = ip;
    }

    public String getPort()
    {
        return portNumber;
    }

    public void setPort(String port)
    {
        this.portNumber = port;
    }

    public String getProtocol()
    {
        return protocol;
    }

    /**
     * Matches the stored protocol case-insensitively against five known values, e.g. "HTTPS-NIO2"
     * gives "HTTPS - NIO2". Any other value, including null or empty, falls to "HTTP - NIO", so an
     * unknown protocol displays as plain HTTP.
     */
    public String getFormattedProtocol()
    {
        String result = "";
        if ("http".equalsIgnoreCase(protocol))
            result = "HTTP - NIO";
        else if ("https".equalsIgnoreCase(protocol))
            result = "HTTPS - NIO";
        else if ("http-nio2".equalsIgnoreCase(protocol))
            result = "HTTP - NIO2";
        else if ("https-nio2".equalsIgnoreCase(protocol))
            result = "HTTPS - NIO2";
        else if ("ajp".equalsIgnoreCase(protocol))
            result = "AJP - NIO";
        else
            result = "HTTP - NIO";

        return result;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    public String getMaxThreads()
    {
        return maxThreads;
    }

    public void setMaxThreads(String maxThreads)
    {
        this.maxThreads = maxThreads;
    }

    public String getMaxConn()
    {
        return maxConnections;
    }

    public void setMaxConn(String maxConn)
    {
        this.maxConnections = maxConn;
    }

    public String getConnTimeout()
    {
        return connectionTimeout;
    }

    public void setConnTimeout(String connTimeout)
    {
        this.connectionTimeout = connTimeout;
    }

    public String getConnUploadTimeout()
    {
        return connectionUploadTimeout;
    }

    public void setConnUploadTimeout(String connUploadTimeout)
    {
        this.connectionUploadTimeout = connUploadTimeout;
    }

    public String getMaxKeepAliveReq()
    {
        return maxKeepAliveRequests;
    }

    public void setMaxKeepAliveReq(String maxKeepAliveReq)
    {
        this.maxKeepAliveRequests = maxKeepAliveReq;
    }

    public String getRxBufSize()
    {
        return socketRxBufferSize;
    }

    public void setRxBufSize(String rxBufSize)
    {
        this.socketRxBufferSize = rxBufSize;
    }

    public String getTxBufSize()
    {
        return socketTxBufferSize;
    }

    public void setTxBufSize(String txBufSize)
    {
        this.socketTxBufferSize = txBufSize;
    }

    public String getSslCertificateId()
    {
        return sslCertificateId;
    }

    public void setSslCertificateId(String sslCertificateId)
    {
        this.sslCertificateId = sslCertificateId;
    }

    public boolean isEnableProtocolList()
    {
        return enableProtocolList;
    }

    public void setEnableProtocolList(boolean enableProtocolList)
    {
        this.enableProtocolList = enableProtocolList;
    }

    /**
     * Joins address and port with a colon, e.g. "myhost" and "8443" give "myhost:8443"; a null
     * field appears as "null".
     */
    public String getDisplayName()
    {
        return ipAddress + ":" + portNumber;
    }

    /**
     * All fields are strings, an int or a boolean, so the new bean shares no mutable state with
     * this one.
     */
    public EditConfigBean$WebServerBean copy()
    {
        return new EditConfigBean$WebServerBean(getId(), getIp(), getPort(), getProtocol(), getMaxThreads(), getMaxConn(), getConnTimeout(), getConnUploadTimeout(), getMaxKeepAliveReq(), getRxBufSize(), getTxBufSize(), getSslCertificateId(), isEnableProtocolList());
    }

    /**
     * Compares every field except the id, so two listeners with identical settings under different
     * ids count as equal. This overloads rather than overrides Object.equals, so calls through an
     * Object reference, as collections make, still use identity. A null argument throws
     * NullPointerException.
     */
    public boolean equals(EditConfigBean$WebServerBean webServerBean)
    {
        if (!StringUtil.isEqual(getIp(), webServerBean.getIp()))                                            return false;
        if (!StringUtil.isEqual(getPort(), webServerBean.getPort()))                                        return false;
        if (!StringUtil.isEqual(getProtocol(), webServerBean.getProtocol()))                                return false;
        if (!StringUtil.isEqual(getMaxThreads(), webServerBean.getMaxThreads()))                            return false;
        if (!StringUtil.isEqual(getMaxConn(), webServerBean.getMaxConn()))                                  return false;
        if (!StringUtil.isEqual(getConnTimeout(), webServerBean.getConnTimeout()))                          return false;
        if (!StringUtil.isEqual(getConnUploadTimeout(), webServerBean.getConnUploadTimeout()))              return false;
        if (!StringUtil.isEqual(getMaxKeepAliveReq(), webServerBean.getMaxKeepAliveReq()))                  return false;
        if (!StringUtil.isEqual(getRxBufSize(), webServerBean.getRxBufSize()))                              return false;
        if (!StringUtil.isEqual(getTxBufSize(), webServerBean.getTxBufSize()))                              return false;
        if (!StringUtil.isEqual(getSslCertificateId(), webServerBean.getSslCertificateId()))                return false;
        if (isEnableProtocolList() != webServerBean.isEnableProtocolList())                                 return false;
        return true;
    }

    @Override
    public EditConfigBean$WebServerBean clone()
    {
        return clone(new EditConfigBean$WebServerBean());
    }

    public EditConfigBean$WebServerBean clone(EditConfigBean$WebServerBean cloneObj)
    {
        // A null target falls back to a fresh bean; clone() passes a non-null one, so the two
        // methods do not loop.
        if (cloneObj == null) return clone();

        cloneObj.setId(getId());
        cloneObj.setIp(getIp());
        cloneObj.setPort(getPort());
        cloneObj.setProtocol(getProtocol());
        cloneObj.setMaxThreads(getMaxThreads());
        cloneObj.setMaxConn(getMaxConn());
        cloneObj.setConnTimeout(getConnTimeout());
        cloneObj.setConnUploadTimeout(getConnUploadTimeout());
        cloneObj.setMaxKeepAliveReq(getMaxKeepAliveReq());
        cloneObj.setRxBufSize(getRxBufSize());
        cloneObj.setTxBufSize(getTxBufSize());
        cloneObj.setSslCertificateId(getSslCertificateId());
        cloneObj.setEnableProtocolList(isEnableProtocolList());
        return cloneObj;
    }

    /**
     * Lists every field with a label, the id included.
     */
    @Override
    public String toString()
    {
        return "Id: " + getId() +
               ", IP: " + getIp() +
               ", Port: " + getPort() +
               ", Protocol: " + getProtocol() +
               ", Max Threads: " + getMaxThreads() +
               ", Max Connection: " + getMaxConn() +
               ", Connection Timeout: " + getConnTimeout() +
               ", Connection Upload  Timeout: " + getConnUploadTimeout() +
               ", Max Keep Alive Request: " + getMaxKeepAliveReq() +
               ", Socket Receive Buffer Size: " + getRxBufSize() +
               ", Socket Send Buffer Size: " + getTxBufSize() +
               ", SSL Certificate: " + getSslCertificateId() +
               ", Enable Protocol List: " + isEnableProtocolList();
    }
}
