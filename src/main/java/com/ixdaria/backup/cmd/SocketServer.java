/*
 * Base for a socket service. The constructor opens the listening port through a
 * ConnectionAcceptor, start runs its accept thread, and subclasses implement handle to process
 * each request.
 */
package com.ixdaria.backup.cmd;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class SocketServer
{
    private final ConnectionAcceptor acceptor;
    
    private volatile boolean stopped = false;
    
    /**
     * requestStop only sets this flag, which ends the acceptor loops after the current accept or
     * handle. stop also closes the server socket. Both flags are volatile because the acceptor
     * thread reads them.
     */
    private volatile boolean stopRequested = false;
    
    public SocketServer( int port, String name, boolean oneShot ) throws IOException
    {
        acceptor = new ConnectionAcceptor( this, port, name, oneShot );
    }
    
    public int getPort()
    {
        return acceptor.port;
    }
    
    public void requestStop()
    {
        this.stopRequested = true;
    }
    
    public boolean isStopped()
    {
        return stopRequested || stopped;
    }
    
    public void start()
    {
        if( isStopped() )
        {
            return;
        }
        
        // Thread.start throws IllegalThreadStateException on a second call, so start must succeed
        // at most once.
        acceptor.start();
    }
    
    public void stop()
    {
        if( stopped )
        {
            return;
        }
        
        stopped = true;
        
        // Closing the socket unblocks accept. The stopped check above makes onStop run only once.
        acceptor.closeServer();
        
        onStop();
    }
    
    protected void onStop()
    {
    }
    
    protected abstract boolean handle( DataInputStream dis, DataOutputStream dos );
}
