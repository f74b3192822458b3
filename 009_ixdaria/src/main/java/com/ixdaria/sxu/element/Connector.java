package com.ixdaria.sxu.element;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.system.config.EditConfigBean;

import java.util.List;
import java.util.Map;

public abstract class Connector extends ConfigElement implements IConnectorConstants
{
    protected boolean protocolChanged = false ;
    protected ThreadPool threadPool ;
    
    protected Connector( Connector$Protocol protocol, String address, String port )
    {
        // Set the address, or the default one if none is given
        setAddress( ( address != null && !"".equals( address ) ) ? address : IConnectorConstants$StandardAttribute.ADDRESS.getDefaultValue() ) ;
        
        // Set the port
        setPort( ( port != null && !"".equals( port ) ) ? port : IConnectorConstants$CommonAttribute.PORT.getDefaultValue() ) ;
        
        // Set the protocol
        setProtocol( ( protocol != null ) ? protocol.getValue() : Connector$Protocol.HTTP11_APR.getValue() ) ;
        
        // Set the common connector attributes to their default value
        setMaxConnections( IConnectorConstants$StandardAttribute.MAX_CONNECTIONS.getDefaultValue() ) ;
        setEnableLookups( Boolean.parseBoolean( IConnectorConstants$CommonAttribute.ENABLE_LOOKUPS.getDefaultValue() ) ) ;
        setRedirectPort( IConnectorConstants$CommonAttribute.REDIRECT_PORT.getDefaultValue() ) ;
        setAcceptCount( IConnectorConstants$StandardAttribute.ACCEPT_COUNT.getDefaultValue() ) ;
        setConnectionTimeout( IConnectorConstants$StandardAttribute.CONNECTION_TIMEOUT.getDefaultValue() ) ;
        setUriEncoding( IConnectorConstants$CommonAttribute.URI_ENCODING.getDefaultValue() ) ;
        
        // Set the executor attribute to its default value
        setExecutorName( IConnectorConstants$StandardAttribute.EXECUTOR.getDefaultValue() ) ;
    }
    
    public abstract Connector createConnector() ;
    
    @Override
    protected String getKey()
    {
        return getAttribute( IConnectorConstants$CommonAttribute.PORT ) ;
    }
    
    public boolean isProtocolChanged()
    {
        return protocolChanged ;
    }
    
    @Override
    protected void putAttribute( String name, String value )
    {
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
        connector.setPort( Integer.parseInt( getPort() ) ) ;
        
        for ( Map.Entry<String, String> entry : getAttributes().entrySet() ) {
            connector.setProperty( entry.getKey(), SslManager.expandCatalinaBase( entry.getValue() ) ) ;
        }
    }
    
    public void setAddress( String address )
    {
        setAttributeLocked( IConnectorConstants$StandardAttribute.ADDRESS.getName(), address ) ;
    }
    
    public void setPort( String port )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.PORT.getName(), port ) ;
    }
    
    public void setTxBufSize( String txBufSize )
    {
        setAttributeLocked( IConnectorConstants$JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getName(), txBufSize ) ;
    }
    
    public void setRxBufSize( String rxBufSize )
    {
        setAttributeLocked( IConnectorConstants$JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getName(), rxBufSize ) ;
    }
    
    protected void setProtocol( String protocol )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.PROTOCOL.getName(), protocol ) ;
    }
    
    public void setEnableLookups( boolean enableLookups )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.ENABLE_LOOKUPS.getName(), Boolean.toString( enableLookups ) ) ;
    }
    
    public void setRedirectPort( String redirectPort )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.REDIRECT_PORT.getName(), redirectPort ) ;
    }
    
    public void setMaxConnections( String maxConnections )
    {
        setAttributeLocked( IConnectorConstants$StandardAttribute.MAX_CONNECTIONS.getName(), maxConnections ) ;
    }
    
    public void setAcceptCount( String acceptCount )
    {
        setAttributeLocked( IConnectorConstants$StandardAttribute.ACCEPT_COUNT.getName(), acceptCount ) ;
    }
    
    public void setConnectionTimeout( String connectionTimeout )
    {
        setAttributeLocked( IConnectorConstants$StandardAttribute.CONNECTION_TIMEOUT.getName(), connectionTimeout ) ;
    }
    
    public void setUriEncoding( String uriEncoding )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.URI_ENCODING.getName(), uriEncoding ) ;
    }
    
    public void setScheme( String scheme )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.SCHEME.getName(), scheme ) ;
    }
    
    protected void setSecure( boolean secure )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.SECURE.getName(), Boolean.toString( secure ) ) ;
    }
    
    // Set the executor name
    public void setExecutorName( String name )
    {
        setAttributeLocked( IConnectorConstants$StandardAttribute.EXECUTOR.getName(), name ) ;
    }
    
    public String getExecutorName()
    {
        return getAttribute( IConnectorConstants$StandardAttribute.EXECUTOR ) ;
    }
    
    public ThreadPool getThreadPool()
    {
        return obtainThreadPool( null ) ;
    }
    
    public ThreadPool obtainThreadPool( String maxThreads )
    {
        String executorName = defaultExecutorName() ;
        
        if ( threadPool == null ) {
            threadPool = new ThreadPool( executorName, executorName + "-", ( maxThreads != null ) ? maxThreads : IExecutorConstants$StandardAttribute.MAX_THREADS.getDefaultValue(), 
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
    
    protected String defaultExecutorName()
    {
        return "tomcatThreadPool-" + getScheme() + "-" + getAddress() + "-" + getPort() ;
    }
    
    public void setThreadPool( ThreadPool threadPool )
    {
        // Set the thread pool
        this.threadPool = threadPool ;
    }
    
    public boolean attachThreadPool( List<ThreadPool> executors, String maxThreads )
    {
        // Set the named executor if needed, or create or get ThreadPool instance
        String executorName = getExecutorName() ;
        
        if ( executorName != null && !"".equals( executorName ) ) {
            for ( ThreadPool pool : executors ) {
                if ( StringUtil.isEqual( executorName, pool.getName() ) ) {
                    setThreadPool( pool ) ;
                    return false ;
                }
            }
        }
        
        setExecutorName( obtainThreadPool( maxThreads ).getName() ) ;
        
        return true ;
    }
    
    public String getAddress()
    {
        return getAttribute( IConnectorConstants$StandardAttribute.ADDRESS ) ;
    }
    
    public String getPort()
    {
        return getAttribute( IConnectorConstants$CommonAttribute.PORT ) ;
    }
    
    public String getRxBufSize()
    {
        return getAttribute( IConnectorConstants$JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE ) ;
    }
    
    public String getTxBufSize()
    {
        return getAttribute( IConnectorConstants$JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE ) ;
    }
    
    public abstract String getProtocolName() ;
   
    public boolean isEnableLookups()
    {
        return Boolean.parseBoolean( getAttribute( IConnectorConstants$CommonAttribute.ENABLE_LOOKUPS ) ) ;
    }
    
    public String getRedirectPort()
    {
        return getAttribute( IConnectorConstants$CommonAttribute.REDIRECT_PORT ) ;
    }
    
    public String getAcceptCount()
    {
        return getAttribute( IConnectorConstants$StandardAttribute.ACCEPT_COUNT ) ;
    }
    
    public String getMaxConnections()
    {
        return getAttribute( IConnectorConstants$StandardAttribute.MAX_CONNECTIONS ) ;
    }
    
    public String getConnectionTimeout()
    {
        return getAttribute( IConnectorConstants$StandardAttribute.CONNECTION_TIMEOUT ) ;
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
        setAttributeLocked( IConnectorConstants$CommonAttribute.MAX_POST_SIZE.getName(), maxPostSize ) ;
    }
    
    public boolean ensureMaxPostSize()
    {
        String name = IConnectorConstants$CommonAttribute.MAX_POST_SIZE.getName() ;
        
        if ( getAttribute( name ) != null ) {
            return false ;
        }
        
        setMaxPostSize( DEFAULT_MAX_POST_SIZE ) ;
        
        return true ;
    }
    
    public void setMaxPartCount( String maxPartCount )
    {
        setAttributeLocked( IConnectorConstants$CommonAttribute.MAX_PART_COUNT.getName(), maxPartCount ) ;
    }
    
    public boolean ensureMaxPartCount()
    {
        String name = IConnectorConstants$CommonAttribute.MAX_PART_COUNT.getName() ;
        
        if ( getAttribute( name ) != null ) {
            return false ;
        }
        
        setMaxPartCount( DEFAULT_MAX_PART_COUNT ) ;
        
        return true ;
    }
    
    @Override
    protected String getElementName()
    {
        return "Connector" ;
    }
    
    public boolean differsFrom( EditConfigBean.WebServerBean bean )
    {
        if ( false == StringUtil.isEqual( getAddress(), bean.getIp() ) ) {
            return true ;
        }
        if ( false == StringUtil.isEqual( getPort(), bean.getPort() ) ) { 
            return true ;
        }
        if ( false == StringUtil.isEqual( getThreadPool().getMaxThreads(), bean.getMaxThreads() ) ) {
            return true ;
        }
        
        return false ;
    }
    
    public void applyWebServerBean( EditConfigBean.WebServerBean bean )
    {
        setAddress( bean.getIp() ) ;
        setPort( bean.getPort() ) ;
        getThreadPool().setMaxThreads( bean.getMaxThreads() ) ;
    }
    
    @Override
    public boolean isValidAttribute( String name )
    {
        if ( containsAttributeName( name, IConnectorConstants$CommonAttribute.values() ) ) {
            return true ;
        }
        
        if ( containsAttributeName( name, IConnectorConstants$StandardAttribute.values() ) ) {
            return true ;
        }
        
        return false ;
    }
    
    public boolean ensureMaxConnections( String maxConnections )
    {
        String name = IConnectorConstants$StandardAttribute.MAX_CONNECTIONS.getName() ;
        
        if ( getAttribute( name ) != null ) {
            return false ;
        }
        
        setMaxConnections( ( maxConnections != null ) ? maxConnections : IConnectorConstants$StandardAttribute.MAX_CONNECTIONS.getDefaultValue() ) ;
        
        return true ;
    }
    
    @Override
    public ConfigElement createEmpty()
    {
        return createConnector() ;
    }
    
    @Override
    public Object clone()
    {
        return createConnector() ;
    }
}
