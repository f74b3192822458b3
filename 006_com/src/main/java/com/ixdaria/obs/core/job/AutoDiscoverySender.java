/*
 * Builds the discovery reply that this server announces and runs the sender for it on a job
 * thread. The constructor reads every configured server connector. It keeps one plain-HTTP
 * connector (a blank scheme counts as HTTP) and one HTTPS connector, and among several of a kind
 * it keeps the one with the smallest address string. It then turns each kept connector into an
 * address list and port, and wraps them in a DiscoveryResponse. AutoDiscovery.getInstance turns
 * that response into the listener task. startDiscovery runs the task on a new thread;
 * stopDiscovery stops it and drops the reference, after which startDiscovery does nothing.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DiscoveryListener;
import com.ixdaria.cbs.DiscoveryResponse;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.ServerConnector2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerXmlParser2;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.AutoDiscovery;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Announces this OBS and its addresses for auto discovery.
 */
class AutoDiscoverySender
{
    /**
     * Holds the listener built by the constructor; set to null by stopDiscovery, which makes later
     * start and stop calls do nothing.
     */
    private DiscoveryListener discoveryTask = null;
    
    public AutoDiscoverySender()
    {
        String version = "7.7.2.0";
        
        // prepare response packet
        // collect all server connecter
        ServerXmlParser2 parser = new ServerXmlParser2();
        // The array is walked by index and each element is cast, so every entry is expected to be
        // a ServerConnector2.
        Object[] sc = parser.getServerConnectors().toArray();
        
        // store unique interface to produce data packet
        ServerConnector2 s1 = null;
        ServerConnector2 s2 = null;
        
        for (int i = 0; i < sc.length; i++)
        {
            ServerConnector2 sc1 = (ServerConnector2)sc[i];
            // A null address is compared as the empty string, so a connector with no address sorts
            // before any connector with one.
            String address = sc1.getAddress() == null ? "" : sc1.getAddress();
            
            // thing with http to s1
            if (sc1.getScheme() == null || sc1.getScheme().length() == 0 || sc1.getScheme().equalsIgnoreCase("http"))
            {
                // The first HTTP connector seen is kept until a later one has a smaller address.
                if (s1 == null)
                {
                    // init s1
                    s1 = sc1;
                }
                else
                {
                    if (address.compareTo(s1.getAddress() == null ? "" : s1.getAddress()) < 0)
                    {
                        // choose the smaller string
                        s1 = sc1;
                    }
                }
            }
            // thing with https to s2
            else if (sc1.getScheme().equalsIgnoreCase("https"))
            {
                // HTTPS connectors follow the same rule as HTTP; any other scheme is ignored.
                if (s2 == null)
                {
                    s2 = sc1;
                }
                else
                {
                    if (address.compareTo(s2.getAddress() == null ? "" : s2.getAddress()) < 0)
                    {
                        // choose the smaller string
                        s2 = sc1;
                    }
                }
            }
        }
        
        // With no connector of a scheme, its list stays empty and its port stays "", and the reply
        // is still built.
        Collection httpList = new ArrayList();
        String httpPort = "";
        Collection httpsList = new ArrayList();
        String httpsPort = "";
        
        if (s1 != null)
        {
            // The chosen connector's address decides whether one address or every local address is
            // announced.
            httpList = collectAddresses(s1);
            httpPort = s1.getPort();
        }
        if (s2 != null)
        {
            httpsList = collectAddresses(s2);
            httpsPort = s2.getPort();
        }
        
        // init response object
        DiscoveryResponse response = new DiscoveryResponse(version,
                                                            "OBS", 
                                                            httpList, 
                                                            httpPort, 
                                                            httpsList, 
                                                            httpsPort);
        
        // init sender task
        discoveryTask = AutoDiscovery.getInstance(ServerContext.discoverySettings, response);
    }
    
    /**
     * Start auto discover thread.
     * 
     * @param priority the priority of thread.
     */
    public void startDiscovery(int priority)
    {
        if (discoveryTask != null)
        {
            // start the thread
            Thread senderTask = new Thread(IConstant.JOB_THREAD_GROUP, discoveryTask, "[Job][AutoDiscovery]");
            // Thread.setPriority throws IllegalArgumentException for a value outside
            // MIN_PRIORITY..MAX_PRIORITY, so the caller must pass a valid priority.
            senderTask.setPriority(priority);
            senderTask.start();
        }
    }
    
    /**
     * Stop broadcasting.
     */
    public void stopDiscovery()
    {
        if (discoveryTask != null)
        {
            // stop2 is called on the listener object itself, so it reaches the task even while a
            // thread is running it.
            discoveryTask.stop2();
        }
        // Clearing the field means a stopped sender cannot be restarted; a new AutoDiscoverySender
        // is needed.
        discoveryTask = null;
    }
    
    /**
     * use sc1 to generate response address
     */
    private Collection collectAddresses(ServerConnector2 sc1)
    {
        // put interface address into collection
        ArrayList addresses = new ArrayList();
        String address1 = sc1.getAddress();
        
        // plcae address to addresses
        if (address1 == null || address1.length() == 0 || "0.0.0.0".equals(address1))
        {
            String[] localaddrs = null;
            
            try
            {
                Inet4Address.getLocalHost();
                InetAddress[] addrs = null;
                // getAllByName is the inherited InetAddress method, so the host name can resolve
                // to IPv6 as well as IPv4 addresses.
                String hostName = Inet4Address.getLocalHost().getHostName();
                addrs = Inet4Address.getAllByName(hostName);
                for(int i=0; i<addrs.length; i++)
                {
                        addresses.add(addrs[i].getHostAddress());
                }
            }
            catch (Exception e)
            {
                // A failure in name resolution is printed and collection carries on with the
                // interface list below.
                e.printStackTrace();
            }
            
            try
            {
                localaddrs = Platform.getNetworkAddresses();
                for(int i=0; i<localaddrs.length; i++)
                {
                    String local = localaddrs[i];
                    
                    if(local != null)
                    {
                        String[] tmp = local.split("/");
                        
                        if(!addresses.contains(tmp[0]))
                        {
                            addresses.add(tmp[0]);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // A failure while reading the interfaces is logged as a routine job error, and the
                // addresses gathered so far are kept.
                ServerContext.getSystemLog().logException("[AutoDiscoverySender] Failed to obtain IP addresses of network interfaces. ", e, "", "", SystemLog.Type.RoutineJobError);
            }
            
            // When both sources give nothing, the configured host name is announced so that the
            // list is never empty.
            if (addresses.size() == 0)
            {
                addresses.add(InitFile2.getConfig().getHostname());
            }
        }
        else
        {
            addresses.add(address1);
        }
        
        return(addresses);
    }
}
