/*
 * Pools reusable client connections per destination and caps how many exchanges run at once. send
 * either runs one exchange on the caller's thread and returns the reply, or starts a thread in the
 * manager's thread group that does the same and records any failure on the ConnectionInfo. Each
 * exchange goes acquireClient, then execute, then releaseClient. The pool, the active count and
 * the in-use flags change only under this object's monitor, and the notifyAll in releaseClient
 * wakes callers waiting in acquireClient for a slot.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

import java.util.ArrayList;
import java.util.HashMap;

public class ClientConnectionManager implements IConstants
{
    private HashMap<String, ArrayList<ClientConnection>> connectionPool = new HashMap();

    /**
     * Read only by send; once true, every send fails with ConnectionException.
     */
    private transient boolean closed = false;

    /**
     * Exchanges between acquireClient and releaseClient, kept at or below the flow control's max
     * slots.
     */
    private int activeCount = 0;

    private DefaultTrafficController flowControl;

    private ThreadGroup threadGroup;

    private FlowEvent flowEvent;

    public ClientConnectionManager(DefaultTrafficController flowControl, FlowEvent flowEvent)
    {
        this.flowControl = flowControl;

        this.flowEvent = flowEvent;

        this.threadGroup = new ThreadGroup("[ClientConnectionManager@" + hashCode() + "]");
    }

    public DefaultTrafficController getFlowControl()
    {
        return this.flowControl;
    }

    public FlowEvent getFlowEvent()
    {
        return this.flowEvent;
    }

    /**
     * With waitForReply, the connection is released in finally even when execute throws. Without
     * it, null is returned at once and the reply is dropped; a failure reaches the caller only
     * through paramConnectionInfo.setError.
     */
    public synchronized Message2 send(final ConnectionInfo paramConnectionInfo, final Message2 paramMessage2, boolean waitForReply)
            throws ConnectionException, InterruptedException
    {
        if (this.closed)
        {
            throw new ConnectionException("[ClientConnectionManager.send] ClientConnectionManager has been closed already");
        }
        Object clientOrTask;
        if (waitForReply)
        {
            clientOrTask = acquireClient(paramConnectionInfo);
            try
            {
                return ((ClientConnection) clientOrTask).execute(paramMessage2, paramConnectionInfo);
            }
            finally
            {
                releaseClient(paramConnectionInfo, (ClientConnection) clientOrTask);
            }
        }
        // Runs on its own thread, so any Throwable, including a failed acquire or an interruption,
        // is wrapped and stored on the ConnectionInfo instead of thrown.
        clientOrTask = new Runnable()
        {
            public void run()
            {
                try
                {
                    ClientConnection client = ClientConnectionManager.this.acquireClient(paramConnectionInfo);
                    try
                    {
                        client.execute(paramMessage2, paramConnectionInfo);
                    }
                    finally
                    {
                        ClientConnectionManager.this.releaseClient(paramConnectionInfo, client);
                    }
                }
                catch (Throwable t)
                {
                    String str = "[ClientConnectionManager.send] Failed to send data, error=" + ConnectionException.format(t);

                    ConnectionException error = new ConnectionException(str, t);

                    paramConnectionInfo.setError(error);
                }
            }
        };
        String str = "Runnable@" + ((Runnable) clientOrTask).hashCode() + "-" + paramConnectionInfo.getId() + "@" + paramConnectionInfo.hashCode();

        new Thread(this.threadGroup, (Runnable) clientOrTask, str).start();

        return null;
    }

    /**
     * Takes a slot, then returns an idle pooled connection with the same host and type whose port
     * equals the requested or alternate port. Otherwise it creates, marks and pools a new one. A
     * max-slots value of zero or less means no waiting.
     */
    final synchronized ClientConnection acquireClient(ConnectionInfo connectionInfo)
            throws InitException, InterruptedException
    {
        int i = this.flowControl.getMaxSlots();
        // A loop, not an if, because notifyAll wakes every waiter and another may take the freed
        // slot first. Example: with max 16 and 16 active, a seventeenth caller waits until a
        // release drops the count to 15.
        while ((this.activeCount >= i) && (i > 0))
        {
            wait();
        }
        this.activeCount += 1;

        String str1 = connectionKey(connectionInfo);

        ArrayList<ClientConnection> connections = this.connectionPool.get(str1);
        if (connections == null)
        {
            connections = new ArrayList<ClientConnection>();

            this.connectionPool.put(str1, connections);
        }
        String str2 = connectionInfo.getHost();

        String str3 = connectionInfo.getPort();

        String str4 = connectionInfo.getAlternatePort();

        String str5 = connectionInfo.getProxyHost();

        String str6 = connectionInfo.getProxyPort();

        String str7 = connectionInfo.getProxyUsername();

        String str8 = connectionInfo.getProxyPassword();

        String str9 = connectionInfo.getPath();

        ConnectionType connectionType = connectionInfo.getConnectionType();
        for (ClientConnection existing : connections) {
            if (!existing.isInUse())
            {
                String str10 = existing.getHost();

                String str11 = existing.getPort();

                ConnectionType existingType = existing.getConnectionType();
                if ((str2.equals(str10)) && ((str3.equals(str11)) || (str4.equals(str11))) && (connectionType == existingType))
                {
                    existing.setInUse(true);

                    return existing;
                }
            }
        }
        ClientConnection client = null;
        try
        {
            client = ClientConnection.create(this, Long.toString(System.currentTimeMillis()), str2, str3, str4, str5, str6, str7, str8, str9, connectionType, this.flowControl);
        }
        finally
        {
            // The slot taken above is given back when no connection could be made.
            if (client == null)
            {
                this.activeCount -= 1;

                notifyAll();
            }
        }

        client.setInUse(true);

        connections.add(client);

        return client;
    }

    /**
     * A closed connection leaves the pool and an open one becomes idle; either way the slot is
     * returned and all waiters are woken.
     */
    final synchronized void releaseClient(ConnectionInfo connectionInfo, ClientConnection client)
    {
        if (debugEnabled) {
            // The controller's rate is bytes per millisecond, so times 1000 gives the per-second
            // figure.
            this.flowEvent.fireDebugEvent("[ClientConnectionManager.returnOpenClient] Send / receive file used bandwidth = '" + this.flowControl.isInterrupted() * 1000.0F + "' bps");
        }
        if (!client.isClosed())
        {
            client.setInUse(false);
        }
        else
        {
            String str = connectionKey(connectionInfo);

            ArrayList connections = (ArrayList) this.connectionPool.get(str);

            connections.remove(client);
        }
        this.activeCount -= 1;

        notifyAll();
    }

    /**
     * Host "h", ports "80" and "443" and path "/x" give "h$80$443$<type>$/x"; connections that
     * differ in any part are pooled apart.
     */
    private static String connectionKey(ConnectionInfo connectionInfo)
    {
        int i = 36;
        return connectionInfo.getHost() + "$" + connectionInfo.getPort() + "$" + connectionInfo.getAlternatePort() + "$" + connectionInfo.getConnectionType() + "$" + connectionInfo.getPath();
    }
}
