/*
 * Picks one HTTP and one HTTPS connector from the server XML and gathers the local addresses each
 * one can be reached on. It then packs both address lists and ports into a DiscoveryResponse and
 * asks AutoDiscovery for the listener that announces them. The constructor does all of this setup.
 * start runs that listener on a new thread in the job thread group, and stop halts it and clears
 * the reference, so a later start does nothing until a new instance is built.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerXmlParser;
import com.ixdaria.cbs.Connector2;
import com.ixdaria.cbs.AutoDiscovery;
import com.ixdaria.cbs.DiscoveryListener;
import com.ixdaria.cbs.DiscoveryResponse;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AutoDiscoverySender
{
    /**
     * Set only by the constructor and cleared by stop; start and stop both check it for null, so
     * either call is harmless after stop.
     */
    private DiscoveryListener sender = null; // DiscoveryService -> built DiscoveryListener (the UDP announcement loop, 006 twin)

    public AutoDiscoverySender()
    {
        // Passed unchanged as the first DiscoveryResponse argument; nothing in this class looks it
        // up or changes it.
        String localAddr = "10.3.0.0";
        ServerXmlParser xmlParser = new ServerXmlParser();
        List connectors = xmlParser.getConnectors();

        Connector2 httpConn = null;
        Connector2 httpsConn = null;

        for (Iterator i = connectors.iterator(); i.hasNext();)
        {
            Connector2 conn = (Connector2)i.next();
            String addr = conn.getAddress();
            // A missing or empty scheme counts as HTTP, and any scheme other than http or https is
            // ignored.
            if (conn.getScheme() == null || conn.getScheme().length() == 0 || conn.getScheme().equalsIgnoreCase("http"))
            {
                if (httpConn == null)
                {
                    httpConn = conn;
                }
                else
                {
                    if (addr.compareTo(httpConn.getAddress()) < 0)
                    {
                        httpConn = conn;
                    }
                }
            }
            else if (conn.getScheme().equalsIgnoreCase("https"))
            {
                if (httpsConn == null)
                {
                    httpsConn = conn;
                }
                else
                {
                    if (addr.compareTo(httpsConn.getAddress()) < 0)
                    {
                        httpsConn = conn;
                    }
                }
            }
        }

        // A scheme with no connector is still announced, with an empty address list and an empty
        // port.
        List httpIpList = new ArrayList();
        String httpPort = "";

        List httpsIpList = new ArrayList();
        String httpsPort = "";

        if (httpConn != null)
        {
            httpIpList = getLocalAddresses(httpConn);
            httpPort = httpConn.getPort();
        }

        if (httpsConn != null)
        {
            httpsIpList = getLocalAddresses(httpsConn);
            httpsPort = httpsConn.getPort();
        }

        // DiscoveryInfo -> built DiscoveryResponse (same six fields, 006 twin); DiscoveryServiceFactory.create
        // -> built AutoDiscovery.getInstance over the settings directory that holds autoDiscovery.xml.
        DiscoveryResponse props = new DiscoveryResponse(localAddr, "OBS", httpIpList, httpPort, httpsIpList, httpsPort);
        sender = AutoDiscovery.getInstance(ServerConfig.confDir, props);
    }

    public void start(int iThreadPriority)
    {
        if (sender != null)
        {
            Thread senderThread = new Thread(IConstant.JOB_THREAD_GROUP, sender, "[Job][AutoDiscovery]");
            // The Thread object is not kept; the listener is ended through stop2, not by
            // interrupting this thread.
            senderThread.setPriority(iThreadPriority);
            senderThread.start();
        }
    }

    public void stop()
    {
        if (sender != null)
        {
            sender.stop2(); // the built listener's stop that ends its loop (006 twin stopDiscovery)
        }
        sender = null;
    }

    private List<String> getLocalAddresses(Connector2 conn)
    {
        ArrayList<String> localAddrs = new ArrayList<String>();

        String bind = conn.getAddress();
        if (bind == null || bind.length() == 0 || "0.0.0.0".equals(bind))
        {
            try
            {
                Inet4Address.getLocalHost();
                // A failure here only prints the stack trace, and the interface scan below still
                // runs.
                InetAddress[] addrs = InetAddress.getAllByName(Inet4Address.getLocalHost().getHostName());
                for (int i = 0; i < addrs.length; i++)
                {
                    localAddrs.add(addrs[i].getHostAddress());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                String[] ifAddrs = SystemInfo.getNetworkInterfaces();
                for (int i = 0; i < ifAddrs.length; i++)
                {
                    if (ifAddrs[i] != null)
                    {
                        String[] addrSplits = ifAddrs[i].split("/");
                        if (!localAddrs.contains(addrSplits[0]))
                        {
                            localAddrs.add(addrSplits[0]); // keep only the part before the first '/'
                        }
                    }
                }
            }
            catch (Throwable e)
            {
                ServerConfig.getSystemLogger().logException("[AutoDiscoverySender] Failed to obtain IP addresses of network interfaces. ", e, "", "", Type.RoutineJobError);
            }

            // The list is never returned empty, so the announcement always carries at least the
            // configured host name.
            if (localAddrs.size() == 0)
            {
                localAddrs.add(CbsConfig.getInstance().getHostname());
            }
        }
        else
        {
            localAddrs.add(bind);
        }

        return localAddrs;
    }
}
