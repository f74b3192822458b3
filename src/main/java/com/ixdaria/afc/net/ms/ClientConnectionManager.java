package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

import java.util.ArrayList;
import java.util.HashMap;

public class ClientConnectionManager implements IConstants
{
    private HashMap<String, ArrayList<ClientConnection>> connectionPool = new HashMap();

    private transient boolean closed = false;

    private int activeCount = 0;

    private DefaultTrafficController flowControl;

    private ThreadGroup threadGroup;

    private FlowEvent flowEvent;

    public ClientConnectionManager(DefaultTrafficController paramDefaultTrafficController, FlowEvent paramFlowEvent)
    {
        this.flowControl = paramDefaultTrafficController;

        this.flowEvent = paramFlowEvent;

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

    public synchronized Message2 send(final ConnectionInfo paramConnectionInfo, final Message2 paramMessage2, boolean paramBoolean)
            throws ConnectionException, InterruptedException
    {
        if (this.closed)
        {
            throw new ConnectionException("[ClientConnectionManager.send] ClientConnectionManager has been closed already");
        }
        Object localObject;
        if (paramBoolean)
        {
            localObject = acquireClient(paramConnectionInfo);
            try
            {
                return ((ClientConnection) localObject).execute(paramMessage2, paramConnectionInfo);
            }
            finally
            {
                releaseClient(paramConnectionInfo, (ClientConnection) localObject);
            }
        }
        localObject = new Runnable()
        {
            public void run()
            {
                try
                {
                    ClientConnection localClientConnection = ClientConnectionManager.this.acquireClient(paramConnectionInfo);
                    try
                    {
                        localClientConnection.execute(paramMessage2, paramConnectionInfo);
                    }
                    finally
                    {
                        ClientConnectionManager.this.releaseClient(paramConnectionInfo, localClientConnection);
                    }
                }
                catch (Throwable localThrowable)
                {
                    String str = "[ClientConnectionManager.send] Failed to send data, error=" + ConnectionException.format(localThrowable);

                    ConnectionException localConnectionException = new ConnectionException(str, localThrowable);

                    paramConnectionInfo.setError(localConnectionException);
                }
            }
        };
        String str = "Runnable@" + ((Runnable) localObject).hashCode() + "-" + paramConnectionInfo.getId() + "@" + paramConnectionInfo.hashCode();

        new Thread(this.threadGroup, (Runnable) localObject, str).start();

        return null;
    }

    final synchronized ClientConnection acquireClient(ConnectionInfo paramConnectionInfo)
            throws InitException, InterruptedException
    {
        int i = this.flowControl.getMaxSlots();
        while ((this.activeCount >= i) && (i > 0))
        {
            wait();
        }
        this.activeCount += 1;

        String str1 = connectionKey(paramConnectionInfo);

        ArrayList<ClientConnection> localArrayList = this.connectionPool.get(str1);
        if (localArrayList == null)
        {
            localArrayList = new ArrayList<ClientConnection>();

            this.connectionPool.put(str1, localArrayList);
        }
        String str2 = paramConnectionInfo.getHost();

        String str3 = paramConnectionInfo.getPort();

        String str4 = paramConnectionInfo.getAlternatePort();

        String str5 = paramConnectionInfo.getProxyHost();

        String str6 = paramConnectionInfo.getProxyPort();

        String str7 = paramConnectionInfo.getProxyUsername();

        String str8 = paramConnectionInfo.getProxyPassword();

        String str9 = paramConnectionInfo.getPath();

        ConnectionType localConnectionType = paramConnectionInfo.getConnectionType();
        for (ClientConnection localClientConnection1 : localArrayList) {
            if (!localClientConnection1.isInUse())
            {
                String str10 = localClientConnection1.getHost();

                String str11 = localClientConnection1.getPort();

                ConnectionType localConnectionType1 = localClientConnection1.getConnectionType();
                if ((str2.equals(str10)) && ((str3.equals(str11)) || (str4.equals(str11))) && (localConnectionType == localConnectionType1))
                {
                    localClientConnection1.setInUse(true);

                    return localClientConnection1;
                }
            }
        }
        ClientConnection localClientConnection2 = null;
        try
        {
            localClientConnection2 = ClientConnection.create(this, Long.toString(System.currentTimeMillis()), str2, str3, str4, str5, str6, str7, str8, str9, localConnectionType, this.flowControl);
        }
        finally
        {
            // The slot taken above is given back when no connection could be made.
            if (localClientConnection2 == null)
            {
                this.activeCount -= 1;

                notifyAll();
            }
        }

        localClientConnection2.setInUse(true);

        localArrayList.add(localClientConnection2);

        return localClientConnection2;
    }

    final synchronized void releaseClient(ConnectionInfo paramConnectionInfo, ClientConnection paramClientConnection)
    {
        if (debugEnabled) {
            this.flowEvent.fireDebugEvent("[ClientConnectionManager.returnOpenClient] Send / receive file used bandwidth = '" + this.flowControl.isInterrupted() * 1000.0F + "' bps");
        }
        if (!paramClientConnection.isClosed())
        {
            paramClientConnection.setInUse(false);
        }
        else
        {
            String str = connectionKey(paramConnectionInfo);

            ArrayList localArrayList = (ArrayList) this.connectionPool.get(str);

            localArrayList.remove(paramClientConnection);
        }
        this.activeCount -= 1;

        notifyAll();
    }

    private static String connectionKey(ConnectionInfo paramConnectionInfo)
    {
        int i = 36;
        return paramConnectionInfo.getHost() + "$" + paramConnectionInfo.getPort() + "$" + paramConnectionInfo.getAlternatePort() + "$" + paramConnectionInfo.getConnectionType() + "$" + paramConnectionInfo.getPath();
    }
}
