/*
 * Applies a new connector configuration to the running embedded Tomcat. The old and new connector
 * lists are diffed: an old entry with an equal new entry is kept, and that new entry is dropped.
 * Old entries with no match are looked up among the live Catalina connectors by their settings and
 * shut down. Whatever remains in the new list is built into fresh Catalina connectors and added.
 * The live server is reached by reflection through the Bootstrap daemon, and as a Runnable any
 * failure is printed.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.sxu.element.AjpConnector;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.sxu.element.HttpConnector;
import com.ixdaria.sxu.element.HttpsConnector;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.catalina.Executor;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.core.StandardServer;
import org.apache.catalina.core.StandardService;
import org.apache.catalina.startup.Bootstrap;

public class ConnectorReloader implements Runnable
{
    /**
     * Connectors in effect before the change. syncConnectors removes the deleted entries from this
     * list, leaving the ones that are kept.
     */
    private ArrayList<Connector> oldConnectors;

    /**
     * Requested connectors. syncConnectors removes the entries that already exist, leaving only
     * the ones to be added.
     */
    private ArrayList<Connector> newConnectors;

    public ConnectorReloader( ArrayList<Connector> oldConnectors, ArrayList<Connector> newConnectors )
    {
        this.oldConnectors = oldConnectors;
        this.newConnectors = newConnectors;
    }

    /**
     * Any failure, including the LifecycleException from syncConnectors, is printed and swallowed.
     */
    @Override
    public void run()
    {
        try
        {
            syncConnectors();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Both lists are changed in place, and the caller sees the result. Throws LifecycleException
     * when the webapps directory cannot be created or when any step against the live server fails.
     */
    public void syncConnectors() throws LifecycleException
    {
        try
        {
            try
            {
                // Waits three seconds before touching the server. An interrupt cuts the wait short
                // and restores the interrupt flag, and the sync still goes ahead.
                Thread.sleep( 3000 );
            }
            catch( InterruptedException e )
            {
                Thread.currentThread().interrupt();
            }

            // If either list is null there is nothing to compare, so no connector is touched.
            if( oldConnectors == null || newConnectors == null )
            {
                return;
            }

            // try to find the connectors which are removed.
            ArrayList<Connector> delConnectors = new ArrayList<Connector>();
            Iterator<Connector> it = oldConnectors.iterator();
            while( it.hasNext() )
            {
                Connector oldConnector = it.next();
                boolean found = false;
                // Only connectors of the same kind are compared. Every equal new entry is removed,
                // not just the first, so duplicates in the new list are all treated as already
                // present.
                Iterator<Connector> it2 = newConnectors.iterator();
                while( it2.hasNext() )
                {
                    Connector newConnector = it2.next();
                    if( oldConnector instanceof HttpsConnector && newConnector instanceof HttpsConnector )
                    {
                        if( ( ( HttpsConnector ) oldConnector ).equals( ( HttpsConnector ) newConnector ) )
                        {
                            found = true;
                            // remove all processed news connector.
                            it2.remove();
                        }
                    }
                    else if( oldConnector instanceof HttpConnector && newConnector instanceof HttpConnector )
                    {
                        if( oldConnector.equals( newConnector ) )
                        {
                            found = true;
                            // remove all processed news connector.
                            it2.remove();
                        }
                    }
                    else if( oldConnector instanceof AjpConnector && newConnector instanceof AjpConnector )
                    {
                        if( oldConnector.equals( newConnector ) )
                        {
                            found = true;
                            // remove all processed news connector.
                            it2.remove();
                        }
                    }
                }

                // An old entry with no equal new entry is scheduled for removal from the server
                // and dropped from oldConnectors.
                if( !found )
                {
                    delConnectors.add( oldConnector );
                    // remove all no-use connector.
                    it.remove();
                }
            }

            // Ensures a webapps directory exists under the server base directory. If it is missing
            // and mkdirs fails, the sync stops with a LifecycleException before any connector is
            // changed.
            File appBase = new File( ServerConfig.baseDir.getAbsolutePath(), "webapps" );
            if( !appBase.exists() )
            {
                if( appBase.mkdirs() )
                {
                    // do nothing
                }
                else
                {
                    throw new LifecycleException( "Unable to create appBase " + appBase.getAbsolutePath() + " for Tomcat" );
                }
            }

            try
            {
                // Reads Bootstrap's static daemon field and calls its getServer method by
                // reflection, then takes the service named Catalina, whose connectors are the live
                // ones. A missing field or method lands in the Throwable catch below.
                Class cls = Class.forName( "org.apache.catalina.startup.Bootstrap" );
                Field field = cls.getDeclaredField( "daemon" );
                field.setAccessible( true );
                Bootstrap bootstrap = ( Bootstrap ) field.get( null );
                Method method = cls.getDeclaredMethod( "getServer" );
                method.setAccessible( true );
                StandardServer server = ( StandardServer ) method.invoke( bootstrap );
                StandardService shSvc = ( StandardService ) server.findService( "Catalina" );

                Connector delIxdariaConnector;
                boolean bFound;
                Connector ixdariaConnector;
                // Live connectors are fetched once, before any removal, and each deleted entry is
                // matched against this array.
                org.apache.catalina.connector.Connector[] shSvcConnectors = shSvc.findConnectors();

                Iterator<Connector> itDel = delConnectors.iterator();
                while( itDel.hasNext() )
                {
                    delIxdariaConnector = itDel.next();

                    for( org.apache.catalina.connector.Connector shSvcConnector : shSvcConnectors )
                    {
                        bFound = false;

                        if( delIxdariaConnector instanceof HttpsConnector || delIxdariaConnector instanceof HttpConnector )
                        {
                            ixdariaConnector = delIxdariaConnector;
                            // HTTP and HTTPS entries match a live connector only when all of these
                            // agree: the port parsed from the configured string, the live address
                            // attribute containing the configured address as a substring, and the
                            // scheme. maxThreads, connectionTimeout and maxKeepAliveRequests must
                            // also agree, compared as strings, so a configured 150 matches a live
                            // Integer 150.
                            if( Integer.parseInt( ixdariaConnector.getPort() ) == shSvcConnector.getPort() && shSvcConnector.getAttribute( Connector.Attributes.ADDRESS.getName() ) != null && shSvcConnector.getAttribute( Connector.Attributes.ADDRESS.getName() ).toString().contains( ixdariaConnector.getAddress() ) && ixdariaConnector.getScheme().equals( shSvcConnector.getScheme() ) &&
                                ixdariaConnector.getMaxThreads().equals( Integer.toString( ( Integer ) shSvcConnector.getAttribute( Connector.Attributes.MAX_THREADS.getName() ) ) ) && ixdariaConnector.getConnectionTimeout().equals( Integer.toString( ( Integer ) shSvcConnector.getAttribute( Connector.Attributes.CONNECTION_TIMEOUT.getName() ) ) ) && ixdariaConnector.getMaxKeepAliveRequests().equals( Integer.toString( ( Integer ) shSvcConnector.getAttribute( Connector.Attributes.MAX_KEEP_ALIVE_REQUESTS.getName() ) ) ) )
                            {
                                if( delIxdariaConnector instanceof HttpsConnector )
                                {
                                    HttpsConnector httpsConnector = ( HttpsConnector ) delIxdariaConnector;
                                    // HTTPS entries must also agree on the key, certificate and CA
                                    // certificate files. The live values are first converted by
                                    // SslManager.toConfigValue into the configured form.
                                    if( httpsConnector.getSslCertificateKeyFile().equals( SslManager.toConfigValue( ( String ) shSvcConnector.getAttribute( HttpsConnector.SslSupportAttributes.SSL_CERTIFICATE_KEY_FILE.getName() ) ) ) && httpsConnector.getSslCertificateFile().equals( SslManager.toConfigValue( ( String ) shSvcConnector.getAttribute( HttpsConnector.SslSupportAttributes.SSL_CERTIFICATE_FILE.getName() ) ) ) && httpsConnector.getSslCaCertificateFile().equals( SslManager.toConfigValue( ( String ) shSvcConnector.getAttribute( HttpsConnector.SslSupportAttributes.SSL_CA_CERTIFICATE_FILE.getName() ) ) ) )
                                    {
                                        bFound = true;
                                    }
                                }
                                else
                                {
                                    bFound = true;
                                }
                            }
                        }
                        else if( delIxdariaConnector instanceof AjpConnector )
                        {
                            ixdariaConnector = ( AjpConnector ) delIxdariaConnector;
                            // AJP entries match on port and address, and only when the configured
                            // protocol equals the default AJP protocol value.
                            if( Integer.parseInt( ixdariaConnector.getPort() ) == shSvcConnector.getPort() && shSvcConnector.getAttribute( Connector.Attributes.ADDRESS.getName() ) != null && shSvcConnector.getAttribute( Connector.Attributes.ADDRESS.getName() ).toString().contains( ixdariaConnector.getAddress() ) && Connector.DefaultValue.AJP_PROTOCOL.getValue().equals( ixdariaConnector.getProtocol() ) )
                            {
                                bFound = true;
                            }
                        }

                        // The executor named by the connector is removed first, unless another live
                        // connector still uses it. Then the connector is stopped, destroyed and
                        // removed. Only the first match is removed for each deleted entry.
                        if( bFound )
                        {
                            // start to delete the connector
                            String shSvcExecutorName = shSvcConnector.getExecutorName();

                            Executor[] executors = shSvc.findExecutors();

                            for( Executor executor : executors )
                            {
                                if( executor.getName().equals( shSvcExecutorName ) && !isExecutorShared( shSvc, shSvcConnector, shSvcExecutorName ) )
                                {
                                    shSvc.removeExecutor( executor );
                                }
                            }

                            shSvcConnector.stop();
                            shSvcConnector.destroy();
                            shSvc.removeConnector( shSvcConnector );
                            break;
                        }
                    }
                }

                // add the remaining new connectors
                org.apache.catalina.connector.Connector newConnector;
                // newConnectors now holds only the entries with no equal old entry, and each
                // becomes a fresh Catalina connector.
                for( Connector connector : newConnectors )
                {
                    newConnector = new org.apache.catalina.connector.Connector();

                    // HTTP and HTTPS connectors start from Catalina's default protocol. HTTPS
                    // entries also get their scheme and secure flag set directly.
                    if( connector instanceof HttpConnector || connector instanceof HttpsConnector )
                    {
                        copyConnectorSettings( newConnector, connector );
                        if( connector instanceof HttpsConnector )
                        {
                            HttpsConnector ahConnector = ( HttpsConnector ) connector;
                            newConnector.setScheme( ahConnector.getScheme() );
                            newConnector.setSecure( ahConnector.isSecure() );
                        }
                    }
                    else if( connector instanceof AjpConnector )
                    {
                        // AJP entries replace the default connector with one built on the AJP
                        // protocol value, so their settings are copied onto that one instead.
                        newConnector = new org.apache.catalina.connector.Connector( Connector.DefaultValue.AJP_PROTOCOL.getValue() );
                    }
                    copyConnectorSettings( newConnector, connector );

                    shSvc.addConnector( newConnector );
                }
            }
            catch( Throwable t )
            {
                t.printStackTrace();
                // Every failure against the live server, including number parsing and reflection
                // errors, is rethrown wrapped in a LifecycleException.
                throw new LifecycleException( t );
            }
        }
        catch( Exception e )
        {
            throw e;
        }
    }

    /**
     * Returns true when any other live connector, compared by identity, names the same executor.
     * The connector being removed is skipped, so it never counts as a sharer of its own executor.
     */
    private boolean isExecutorShared( StandardService service, org.apache.catalina.connector.Connector self, String executorName )
    {
        for( org.apache.catalina.connector.Connector other : service.findConnectors() )
        {
            if( other != self && executorName.equals( other.getExecutorName() ) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the port from its configured string, where a non-numeric port throws
     * NumberFormatException. Then copies every configured attribute by name after converting its
     * value with SslManager.fromConfigValue.
     */
    private void copyConnectorSettings( org.apache.catalina.connector.Connector catalinaConnector, Connector jaxbConnector )
    {
        catalinaConnector.setPort( Integer.parseInt( jaxbConnector.getPort() ) );

        for( Map.Entry< String, String > entry : jaxbConnector.getAttributes().entrySet() )
        {
            catalinaConnector.setAttribute( entry.getKey(), SslManager.fromConfigValue( entry.getValue() ) );
        }
    }
}
