/*
 * Holds the attributes of a Tomcat Connector element as name/value strings and applies them to a
 * live org.apache.catalina.connector.Connector. The constructor seeds address, port, protocol and
 * common limits with defaults. The putAttribute override pins the protocol to the subclass's
 * getProtocolName and flags any attempt to change it. configure copies the port and every stored
 * attribute onto the Catalina connector. The thread pool is resolved lazily: attachThreadPool
 * reuses a listed executor whose name matches, otherwise obtainThreadPool builds one named from
 * scheme, address and port. isChanged and loadFromBean compare or apply address, port and
 * maxThreads from an edit bean.
 */
package com.ixdaria.connector.element;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean.WebServerBean;

import java.util.List;
import java.util.Map;

public abstract class Connector extends ConfigElement implements IConnectorConstants
{
    /** The defaults ensureMaxPostSize/ensureMaxPartCount put in place: the common attributes' defaults (2 MB, 10 parts). */
    public static final String DEFAULT_MAX_POST_SIZE = IConnectorConstants$CommonAttribute.MAX_POST_SIZE.getDefaultValue() ;
    public static final String DEFAULT_MAX_PART_COUNT = IConnectorConstants$CommonAttribute.MAX_PART_COUNT.getDefaultValue() ;

    /**
     * The protocol attribute of a Tomcat connector: the protocol handler class, or the
     * auto-switching names "HTTP/1.1" and "AJP/1.3" with which Tomcat picks APR when the native
     * library is there and NIO otherwise.
     */
    public static enum Protocol
    {
        /**
         * getValue supplies the text written into the protocol attribute, and the constructor
         * falls back to HTTP11_APR when it is given no protocol.
         */
        HTTP11_AUTO_SWITCHING( "HTTP/1.1" ),
        HTTP11_NIO( "org.apache.coyote.http11.Http11NioProtocol" ),
        HTTP11_NIO2( "org.apache.coyote.http11.Http11Nio2Protocol" ),
        HTTP11_APR( "org.apache.coyote.http11.Http11AprProtocol" ),
        AJP_AUTO_SWITCHING( "AJP/1.3" ),
        AJP_NIO( "org.apache.coyote.ajp.AjpNioProtocol" ),
        AJP_APR( "org.apache.coyote.ajp.AjpAprProtocol" ) ;
        
        private final String sValue ;
        
        private Protocol( String sValue )
        {
            this.sValue = sValue ;
        }
        
        public String getValue()
        {
            return sValue ;
        }
    }
    
    /**
     * Becomes true when a protocol value differing from getProtocolName is written; nothing in
     * this class clears it, so it reports whether such a write ever happened on this object.
     */
    protected boolean protocolChanged = false ;
    /**
     * Stays null until obtainThreadPool builds a pool or setThreadPool or attachThreadPool assigns
     * one.
     */
    protected ExecutorElement threadPool ;
    
    protected Connector( Protocol protocol, String address, String port )
    {
        // Set the address, or the default one if none is given
        setAddress( ( address != null && !"".equals( address ) ) ? address : IConnectorConstants.StandardAttribute.ADDRESS.getDefaultValue() ) ;
        
        // Set the port
        setPort( ( port != null && !"".equals( port ) ) ? port : IConnectorConstants$CommonAttribute.PORT.getDefaultValue() ) ;
        
        // Set the protocol
        setProtocolName( ( protocol != null ) ? protocol.getValue() : Protocol.HTTP11_APR.getValue() ) ;
        
        // Set the common connector attributes to their default value
        setMaxConnections( IConnectorConstants.StandardAttribute.MAX_CONNECTIONS.getDefaultValue() ) ;
        // The string default "false" is parsed to a boolean, and setEnableLookups writes it back
        // as "false".
        setEnableLookups( Boolean.parseBoolean( IConnectorConstants$CommonAttribute.ENABLE_LOOKUPS.getDefaultValue() ) ) ;
        setRedirectPort( IConnectorConstants$CommonAttribute.REDIRECT_PORT.getDefaultValue() ) ;
        setAcceptCount( IConnectorConstants.StandardAttribute.ACCEPT_COUNT.getDefaultValue() ) ;
        setConnectionTimeout( IConnectorConstants.StandardAttribute.CONNECTION_TIMEOUT.getDefaultValue() ) ;
        setUriEncoding( IConnectorConstants$CommonAttribute.URI_ENCODING.getDefaultValue() ) ;
        
        // Set the executor attribute to its default value
        setExecutorName( IConnectorConstants.StandardAttribute.EXECUTOR.getDefaultValue() ) ;
    }
    
    public abstract Connector toConnector() ;
    
    @Override
    protected String getType()
    {
        // The element's type value is its port string, so two connectors on the same port report
        // the same type.
        return getAttribute( IConnectorConstants$CommonAttribute.PORT ) ;
    }
    
    public boolean isProtocolChanged()
    {
        return protocolChanged ;
    }
    
    @Override
    protected void putAttribute( String name, String value )
    {
        // Null or empty names and values are dropped silently, so this path cannot blank an
        // attribute and the previous value stays.
        if ( name == null || "".equals( name ) || value == null || "".equals( value ) ) {
            return ;
        }
        
        // Check if protocol is different and set the standard for Connector
        if ( IConnectorConstants$CommonAttribute.PROTOCOL.getName().equals( name ) && !StringUtil.isEqual( value, getProtocolName() ) ) {
            super.putAttribute( name, getProtocolName() ) ;
            protocolChanged = true ;
            return ;
        }
        
        super.putAttribute( name, value ) ;
    }
    
    public void configure( org.apache.catalina.connector.Connector connector )
    {
        // Integer.parseInt throws NumberFormatException when the port is null or not a decimal
        // number, and it does so before any property is copied.
        connector.setPort( Integer.parseInt( getPort() ) ) ;
        
        // Each stored attribute, the port included, goes to setProperty after
        // SslManager.expandCatalinaBase has processed its value.
        for ( Map.Entry<String, String> entry : getAttributes().entrySet() ) {
            connector.setProperty( entry.getKey(), SslManager.expandCatalinaBase( entry.getValue() ) ) ;
        }
    }
    
    public void setAddress( String address )
    {
        putAttributeSafe( IConnectorConstants.StandardAttribute.ADDRESS.getName(), address ) ;
    }
    
    public void setPort( String port )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.PORT.getName(), port ) ;
    }
    
    public void setTxBufSize( String txBufSize )
    {
        putAttributeSafe( IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getName(), txBufSize ) ;
    }
    
    public void setRxBufSize( String rxBufSize )
    {
        putAttributeSafe( IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getName(), rxBufSize ) ;
    }
    
    protected void setProtocolName( String protocol )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.PROTOCOL.getName(), protocol ) ;
    }
    
    /**
     * Booleans are stored as the text "true" or "false", like every other attribute value.
     */
    public void setEnableLookups( boolean enableLookups )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.ENABLE_LOOKUPS.getName(), Boolean.toString( enableLookups ) ) ;
    }
    
    public void setRedirectPort( String redirectPort )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.REDIRECT_PORT.getName(), redirectPort ) ;
    }
    
    public void setMaxConnections( String maxConnections )
    {
        putAttributeSafe( IConnectorConstants.StandardAttribute.MAX_CONNECTIONS.getName(), maxConnections ) ;
    }
    
    public void setAcceptCount( String acceptCount )
    {
        putAttributeSafe( IConnectorConstants.StandardAttribute.ACCEPT_COUNT.getName(), acceptCount ) ;
    }
    
    public void setConnectionTimeout( String connectionTimeout )
    {
        putAttributeSafe( IConnectorConstants.StandardAttribute.CONNECTION_TIMEOUT.getName(), connectionTimeout ) ;
    }
    
    public void setUriEncoding( String uriEncoding )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.URI_ENCODING.getName(), uriEncoding ) ;
    }
    
    public void setScheme( String scheme )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.SCHEME.getName(), scheme ) ;
    }
    
    protected void setSecure( boolean secure )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.SECURE.getName(), Boolean.toString( secure ) ) ;
    }
    
    // Set the executor name
    public void setExecutorName( String name )
    {
        putAttributeSafe( IConnectorConstants.StandardAttribute.EXECUTOR.getName(), name ) ;
    }
    
    public String getExecutorName()
    {
        return getAttribute( IConnectorConstants.StandardAttribute.EXECUTOR ) ;
    }
    
    /**
     * Passing null means a first call creates the pool with the default maxThreads of "200".
     */
    public ExecutorElement getExecutor()
    {
        return obtainThreadPool( null ) ;
    }
    
    public ExecutorElement obtainThreadPool( String maxThreads )
    {
        String executorName = getTaskKey() ;
        
        // On first use this creates a pool named by the key, with name prefix key plus "-", the
        // given maxThreads (or "200" when null) and minSpareThreads "1". It then points the
        // executor attribute at that pool.
        if ( threadPool == null ) {
            threadPool = new ExecutorElement( executorName, executorName + "-", ( maxThreads != null ) ? maxThreads : IExecutorConstants$StandardAttribute.MAX_THREADS.getDefaultValue(), 
                                         IExecutorConstants$StandardAttribute.MIN_SPARE_THREADS.getDefaultValue() ) ;
            setExecutorName( executorName ) ;
        }
        else if ( threadPool.getName().startsWith( "tomcatThreadPool-" ) ) {
            threadPool.setName( executorName ) ;
            threadPool.setNamePrefix( executorName + "-" ) ;
            setExecutorName( executorName ) ;
        }
        
        return threadPool ;
    }
    
    protected String getTaskKey()
    {
        // If getScheme, getAddress or getPort returns null, the text "null" appears inside the
        // key.
        return "tomcatThreadPool-" + getScheme() + "-" + getAddress() + "-" + getPort() ;
    }
    
    public void setThreadPool( ExecutorElement threadPool )
    {
        // Set the thread pool
        this.threadPool = threadPool ;
    }
    
    public boolean attachThreadPool( List<ExecutorElement> executors, String maxThreads )
    {
        // Set the named executor if needed, or create or get ExecutorElement instance
        String executorName = getExecutorName() ;
        
        // With a non-empty executor name, the first pool in the list whose name matches becomes
        // this connector's pool and false is returned. The list itself is not changed.
        if ( executorName != null && !"".equals( executorName ) ) {
            for ( ExecutorElement pool : executors ) {
                if ( StringUtil.isEqual( executorName, pool.getName() ) ) {
                    setThreadPool( pool ) ;
                    return false ;
                }
            }
        }
        
        // Otherwise the connector's own pool is fetched or created, and true signals that the pool
        // did not come from the list.
        setExecutorName( obtainThreadPool( maxThreads ).getName() ) ;
        
        return true ;
    }
    
    public String getAddress()
    {
        return getAttribute( IConnectorConstants.StandardAttribute.ADDRESS ) ;
    }
    
    /**
     * getIp and setIp are aliases of getAddress and setAddress.
     */
    public String getIp() { return getAddress() ; }
    
    public void setIp( String ip ) { setAddress( ip ) ; }
    
    public String getPort()
    {
        return getAttribute( IConnectorConstants$CommonAttribute.PORT ) ;
    }
    
    public String getRxBufSize()
    {
        return getAttribute( IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE ) ;
    }
    
    public String getTxBufSize()
    {
        return getAttribute( IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE ) ;
    }
    
    public String getSocketRxBufSize() { return getRxBufSize() ; }
    
    public String getSocketTxBufSize() { return getTxBufSize() ; }
    
    public void setSocketRxBufSize( String rxBufSize ) { setRxBufSize( rxBufSize ) ; }
    
    public void setSocketTxBufSize( String txBufSize ) { setTxBufSize( txBufSize ) ; }
    
    public abstract String getProtocolName() ;
   
    public boolean isEnableLookups()
    {
        // Boolean.parseBoolean gives false for a missing attribute and for any text other than
        // "true" in any letter case.
        return Boolean.parseBoolean( getAttribute( IConnectorConstants$CommonAttribute.ENABLE_LOOKUPS ) ) ;
    }
    
    public String getRedirectPort()
    {
        return getAttribute( IConnectorConstants$CommonAttribute.REDIRECT_PORT ) ;
    }
    
    public String getAcceptCount()
    {
        return getAttribute( IConnectorConstants.StandardAttribute.ACCEPT_COUNT ) ;
    }
    
    public String getMaxConnections()
    {
        return getAttribute( IConnectorConstants.StandardAttribute.MAX_CONNECTIONS ) ;
    }
    
    public String getConnectionTimeout()
    {
        return getAttribute( IConnectorConstants.StandardAttribute.CONNECTION_TIMEOUT ) ;
    }
    
    public String getUriEncoding()
    {
        return getAttribute( IConnectorConstants$CommonAttribute.URI_ENCODING ) ;
    }
    
    public String getScheme()
    {
        return getAttribute( IConnectorConstants$CommonAttribute.SCHEME ) ;
    }
    
    public void setMaxPostSize( String maxPostSize )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.MAX_POST_SIZE.getName(), maxPostSize ) ;
    }
    
    public boolean ensureMaxPostSize()
    {
        String name = IConnectorConstants$CommonAttribute.MAX_POST_SIZE.getName() ;
        
        // Only an absent attribute is filled: an existing value of any kind is kept and false is
        // returned. True means the default "2097152" was written.
        if ( getAttribute( name ) != null ) {
            return false ;
        }
        
        setMaxPostSize( DEFAULT_MAX_POST_SIZE ) ;
        
        return true ;
    }
    
    public void setMaxPartCount( String maxPartCount )
    {
        putAttributeSafe( IConnectorConstants$CommonAttribute.MAX_PART_COUNT.getName(), maxPartCount ) ;
    }
    
    public boolean ensureMaxPartCount()
    {
        String name = IConnectorConstants$CommonAttribute.MAX_PART_COUNT.getName() ;
        
        // This follows the same pattern as ensureMaxPostSize, with the default "10".
        if ( getAttribute( name ) != null ) {
            return false ;
        }
        
        setMaxPartCount( DEFAULT_MAX_PART_COUNT ) ;
        
        return true ;
    }
    
    @Override
    protected String getTagName()
    {
        return "Connector" ;
    }
    
    public boolean isChanged( EditConfigBean.WebServerBean bean )
    {
        // Any difference in address, port or executor maxThreads counts as a change. The
        // maxThreads check goes through getExecutor, which creates the pool if none exists yet.
        if ( false == StringUtil.isEqual( getAddress(), bean.getIp() ) ) {
            return true ;
        }
        if ( false == StringUtil.isEqual( getPort(), bean.getPort() ) ) { 
            return true ;
        }
        if ( false == StringUtil.isEqual( getExecutor().getMaxThreads(), bean.getMaxThreads() ) ) {
            return true ;
        }
        
        return false ;
    }
    
    public void loadFromBean( EditConfigBean.WebServerBean bean )
    {
        // Address and port are stored as attributes, while maxThreads goes onto the executor
        // element, which getExecutor creates first if needed.
        setAddress( bean.getIp() ) ;
        setPort( bean.getPort() ) ;
        getExecutor().setMaxThreads( bean.getMaxThreads() ) ;
    }
    
    @Override
    public boolean isValidAttribute( String name )
    {
        // Only names in the common and standard attribute sets are accepted here.
        if ( hasAttributeDefinition( name, IConnectorConstants$CommonAttribute.values() ) ) {
            return true ;
        }
        
        if ( hasAttributeDefinition( name, IConnectorConstants.StandardAttribute.values() ) ) {
            return true ;
        }
        
        return false ;
    }
    
    public boolean ensureMaxConnections( String maxConnections )
    {
        String name = IConnectorConstants.StandardAttribute.MAX_CONNECTIONS.getName() ;
        
        // Like ensureMaxPostSize, this fills only an absent attribute; a null argument uses the
        // standard default.
        if ( getAttribute( name ) != null ) {
            return false ;
        }
        
        setMaxConnections( ( maxConnections != null ) ? maxConnections : IConnectorConstants.StandardAttribute.MAX_CONNECTIONS.getDefaultValue() ) ;
        
        return true ;
    }
    
    @Override
    public ConfigElement createEmpty()
    {
        // Both createEmpty and clone delegate to the subclass's toConnector, so that method
        // decides what gets copied.
        return toConnector() ;
    }
    
    @Override
    public Object clone()
    {
        return toConnector() ;
    }
}
