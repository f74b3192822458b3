/*
 * Thread that accepts TCP connections on one port for a SocketServer and hands each connection's
 * data streams to the owner's handle method, one connection at a time on this thread. In one-shot
 * mode handle is called once per connection. Otherwise it is called repeatedly until it returns
 * false or the owner is stopped. The loop ends only when the owner reports itself stopped, and
 * SocketServer.stop causes that together with closeServer.
 */
package com.ixdaria.backup.cmd;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

class ConnectionAcceptor extends Thread
{
    final int port;
    
    private final ServerSocket serverSocket;
    
    private final boolean oneShot;
    
    final SocketServer owner;
    
    ConnectionAcceptor( SocketServer owner, int port, String name, boolean oneShot ) throws IOException
    {
        super( name );
        
        this.owner = owner;
        
        this.port = port;
        
        this.serverSocket = new ServerSocket( port );
        
        // With this timeout, accept throws SocketTimeoutException after 30 minutes without a
        // client, so the loop wakes up and rechecks isStopped.
        this.serverSocket.setSoTimeout( 1000 * 60 * 30 ); // 30 minutes
        
        this.oneShot = oneShot;
    }
    
    @Override
    public void run()
    {
        while( !owner.isStopped() )
        {
            Socket socket = null;
            
            DataInputStream dis = null;
            
            try
            {
                socket = serverSocket.accept();
                
                try
                {
                    dis = new DataInputStream( new BufferedInputStream( socket.getInputStream() ) );
                    
                    DataOutputStream dos = new DataOutputStream( socket.getOutputStream() );
                    
                    try
                    {
                        if( oneShot )
                        {
                            owner.handle( dis, dos );
                        }
                        else
                        {
                            while( !owner.isStopped() )
                            {
                                if( !owner.handle( dis, dos ) )
                                {
                                    break;
                                }
                            }
                        }
                    }
                    finally
                    {
                        dos.close();
                    }
                }
                finally
                {
                    // The socket is closed even when handle throws, so a failing connection does
                    // not stay open.
                    socket.close();
                    
                    if( dis != null )
                    {
                        dis.close();
                    }
                }
            }
            catch( Throwable t )
            {
                // Timeouts and the exception caused by closeServer during shutdown are expected
                // and not printed. Any other failure is printed, and the loop goes on accepting.
                if( !owner.isStopped() && !( t instanceof SocketTimeoutException ) )
                {
                    t.printStackTrace();
                }
            }
        }
    }
    
    public void closeServer()
    {
        if( serverSocket != null )
        {
            try
            {
                // Closing the socket makes a blocked accept throw, which lets run exit without
                // waiting for the timeout.
                serverSocket.close();
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
        }
    }
}
