/*
 * Keeps one outgoing socket connection to an RPS server and runs its command exchange. connect
 * opens the socket on a worker thread, with optional HTTP or SOCKS proxy and optional secure
 * sockets, and gives up after three minutes; it then calls handshake. handshake sends the opening
 * option packets and reads replies until a type 0 reply, noting the server version on the way.
 * reconnect asks the server to accept a reconnect, drops the socket, connects again with retries
 * and waits for the server's OK. The connected flag, socket and streams are shared by these
 * methods, and closeConnection tears them down.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.net.ConnectionException;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.SecureSocketFactory;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.ProductInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import com.ixdaria.afc.bfs.rps.SenderConfig;

class SendHandler extends ConnectionHandler
{

    /**
     * Option packets are identified by their first byte: 0 opens the handshake, 1 closes, 3 ends
     * the handshake, and 13 carries a version string in both directions; the empty byte arrays
     * mean these commands carry no payload.
     */
    protected static final OptionPacket CMD_HELLO = new OptionPacket( ( byte ) 0,
        new byte[ 0 ] );

    protected static final OptionPacket CMD_CLOSE = new OptionPacket( ( byte ) 1,
        new byte[ 0 ] );

    protected static final OptionPacket CMD_PING = new OptionPacket( ( byte ) 7,
        new byte[ 0 ] );

    /**
     * Type 16 is also the type of the method packet built from settings in handshake, so these two
     * constants send the same kind of option with fixed values 2 and 3.
     */
    protected static final OptionPacket CMD_SET_MODE_2 = new OptionPacket(
        ( byte ) 16, ( byte ) 2 );

    protected static final OptionPacket CMD_SET_MODE_3 = new OptionPacket(
        ( byte ) 16, ( byte ) 3 );

    protected static final OptionPacket FLAG_TRUE = new OptionPacket( ( byte ) 4,
        true );
    protected static final OptionPacket FLAG_FALSE = new OptionPacket( ( byte ) 4,
        false );

    protected static final OptionPacket CMD_END = new OptionPacket( ( byte ) 3,
        new byte[ 0 ] );

    /**
     * cryptoKey is the Throttle that wraps every byte written in connect; both Throttle fields are
     * also passed to configure once the socket is up.
     */
    Throttle cipherContext;
    Throttle cryptoKey;
    /**
     * Set by the connect thread once the streams exist, read by connect after the join to decide
     * success, and cleared at the end of closeConnection.
     */
    boolean connected;
    SenderConfig settings;
    private Session session;
    Socket socket;
    InputStream inputStream;
    OutputStream outputStream;

    /**
     * @return the output socket stream
     */
    public OutputStream getOutputStream()
    {
        return outputStream;
    }

    /**
     * Closes with a CMD_CLOSE packet sent first, so the server is told before the socket goes
     * away.
     */
    public void disconnect()
    {
        closeConnection( true );
    }

    /**
     * Pass false when the link is already unusable, so no write is tried on it; each failure below
     * is logged through the session, not thrown.
     */
    public void closeConnection( boolean isSendCloseCmd )
    {
        // Nothing to close when not connected.
        if ( !connected )
        {
            return;
        }

        if ( isSendCloseCmd == true )
        {
            try
            {
                writePacket( outputStream, CMD_CLOSE );
            }
            catch ( IOException e )
            {
                String sErrMsg = "[SendHandler.close] Unable to write close command. Error='" + e.getMessage() + "'";
                Exception wEx = new Exception( sErrMsg );
                session.logError( wEx );
            }
        }

        if ( debugEnabled )
            session.logDebug( "[SendHandler.close]Close Command Sent" );

        // Every resource is closed in its own try, so a failure closing the socket still lets both
        // streams be closed.
        try
        {
            if ( socket != null )
                socket.close();
        }
        catch ( IOException e )
        {
            String sErrMsg = "[SendHandler.close] Unable to close socket. Error='" + e.getMessage() + "'";
            Exception wEx = new Exception( sErrMsg );
            session.logError( wEx );
        }

        try
        {
            if ( inputStream != null )
                inputStream.close();
        }
        catch ( IOException e )
        {
            String sErrMsg = "[SendHandler.close] Unable to close inputStream. Error='" + e.getMessage() + "'";
            Exception wEx = new Exception( sErrMsg );
            session.logError( wEx );
        }

        try
        {
            if ( outputStream != null )
                outputStream.close();
        }
        catch ( IOException e )
        {
            String sErrMsg = "[SendHandler.close] Unable to close outputStream. Error='" + e.getMessage() + "'";
            Exception wEx = new Exception( sErrMsg );
            session.logError( wEx );
        }

        // Cleared even when some closes failed, so a later connect starts from a clean state.
        connected = false;
    }

    /**
     * Throws ConnectionException when the worker thread has not set connected within the wait, and
     * passes on any exception from handshake.
     */
    public void connect() throws IOException
    {
        // The worker thread appends the IOException reason here; after a timeout with no
        // IOException the message is only this prefix.
        final StringBuffer err = new StringBuffer( "[SendHandler.connect][Unable to connnect] " );

        // The socket is set up in a separate thread so that the connection attempt can be given up after a time out.
        Thread socketConnThread = new Thread()
        {
            @Override
            public void run()
            {
                String host = settings.getHost();
                int port = settings.getPort();

                // proxy settings
                String proxyHost = settings.getProxyHost();
                int proxyPort = settings.getProxyPort();

                String proxyType = settings.getProxyType();

                String proxyUserName = settings.getProxyUsername();
                String proxyPwd = settings.getProxyPassword();
                try
                {
                    // Proxy type "HTTP" or "SOCK" picks a tunnelled connection; any other value,
                    // including null, connects directly.
                    if ( settings.isSecure() )
                    {
                        SecureSocketFactory factory = SecureSocketFactory.getInstance();
                        if ( "HTTP".equals( proxyType ) )
                        {
                            socket = factory.connectThruProxy( host, port, proxyHost, proxyPort, proxyUserName,
                                proxyPwd );
                        }
                        else if ( "SOCK".equals( proxyType ) )
                        {
                            socket = factory.connectThruSocks( host, port, proxyHost, proxyPort, proxyUserName,
                                proxyPwd );
                        }
                        else
                            socket = factory.connect( host, port );
                    }
                    else
                    { // normal connection, could be either direct or get through proxy
                        if ( "HTTP".equals( proxyType ) )
                        {
                            socket = IXProtocol.connectThruProxy(
                                host,
                                port,
                                proxyHost,
                                proxyPort,
                                proxyUserName,
                                proxyPwd );
                        }
                        else if ( "SOCK".equals( proxyType ) )
                        {
                            socket = IXProtocol.connectThruSocks(
                                host,
                                port,
                                proxyHost,
                                proxyPort,
                                proxyUserName,
                                proxyPwd );
                        }
                        else
                            socket = new Socket( host, port );
                    }

                    // The timeout from settings is cast to int milliseconds and limits each
                    // blocking read, including the reply reads in handshake and reconnect.
                    socket.setSoTimeout( ( int ) settings.getTimeout() );

                    socket.setTcpNoDelay( true );
                    // Output Stream
                    outputStream = socket.getOutputStream();
                    // Bytes written pass first through the throttle, then into a 32768 byte
                    // buffer, then onto the socket.
                    outputStream = new FlushOnCloseOutputStream( outputStream, 32768 );

                    outputStream = new ThrottledOutputStream( outputStream, cryptoKey );

                    // Input Stream
                    inputStream = socket.getInputStream();

                    inputStream = new BufferedInputStream( inputStream, 32768 );

                    // Set before configure runs, so connect sees the socket as open even if
                    // configure then fails.
                    connected = true;

                    configure( settings, cryptoKey, cipherContext );
                }
                catch ( IOException e )
                {
                    err.append( "[IOException] Reason=" ).append( e.getMessage() );
                }

            }

        };

        try
        {
            socketConnThread.start();
            // Waits at most 180000 ms; if the thread has not finished by then, connected is
            // normally still false and connect throws.
            socketConnThread.join( 180 * 1000 ); // 3 min (3 * 60 * 1000) for connection set up

            if ( !connected )
            {
                throw new ConnectionException( err.toString() );
            }
            else
            {
                handshake();
            }

        }
        catch ( InterruptedException e )
        {
            e.printStackTrace();
            String errMsg = "[SendHandler.connect][InterruptedException]" + e.getMessage();
            throw new ConnectionException( errMsg );
        }

    }

    /**
     * Must run right after the socket opens, because reconnect and callers rely on the server
     * having accepted HELLO, method, order and version.
     */
    private void handshake() throws ProtocolException
    {
        // Send HELLO
        sendCommand( this, CMD_HELLO, false );

        // Type 16 carries the transfer method and type 17 the order, both taken from settings.
        sendCommand( this,
            new OptionPacket( ( byte ) 16, settings.getMethod() ), false );

        sendCommand( this,
            new OptionPacket( ( byte ) 17, settings.getOrder() ), false );

        // Send the client version (packet type 13)
        sendCommand( this,
            new OptionPacket( ( byte ) 13, ProductInfo.VERSION ), true );

        // Finish handshaking procedure
        sendCommand( this, CMD_END );
        // One packet object is reused for every reply, so reset must be called before it is read
        // again.
        OptionPacket packet = new OptionPacket();
        while ( true )
        {
            int nBytes = readPacket( inputStream, packet );
            if ( nBytes != -1 )
            {
                // 13: RPS version, 0: reply OK
                if ( packet.type == 13 )
                {
                    // Only the first version reply is kept; later type 13 packets still run the
                    // check below against that first value.
                    if ( rpsVersion == null )
                    {
                        rpsVersion = packet.getText();
                        session.logInfo( "RPS Version: " + rpsVersion );
                    }

                    if ( rpsVersion != null && compareVersions( rpsVersion, "5.1.0.6" ) >= 0 )
                    {
                        // Reconnect available for RPS version 5.1.0.6 and above
                        reconnectAvailable = true;
                    }

                    packet.reset();
                    continue;
                }
                else if ( packet.type == 0 )
                {
                    break;
                }
                else
                {
                    // Any reply type other than 13 or 0 ends the handshake, with the packet text
                    // as the error message.
                    throw new ProtocolException( packet.getText() );
                }
            }
            else
            {
                // readPacket returned -1, meaning the stream ended before the server's OK.
                throw new ProtocolException( packet.getText() );
            }
        }

        if ( !reconnectAvailable )
        {
            session.logInfo( "Reconnection is not available. Please upgrade RPS to version 5.1.0.6 or above to avoid this problem" );
        }

        connected = true;
    }

    /**
     * Runs in three steps that depend on each other: the server must accept the reconnect request
     * on the old socket, the old socket is then closed, and the new socket must reach a second OK.
     */
    public void reconnect() throws IOException
    {
        int retry = 0;
        // Reconnect command (packet type 12)
        OptionPacket packet = new OptionPacket( ( byte ) 12, "0" );
        MessageQueue messageQueue = new MessageQueue();

        try
        {
            writePacket( outputStream, packet, true );

            // Wait for the REPLY_OK
            packet.reset();
            while ( true )
            {
                // End of stream throws ProtocolException. Every packet other than type 0 is skipped while
                // waiting.
                if ( readPacket( inputStream, packet ) == -1 )
                {
                    throw new ProtocolException( "[SendHandler.reconnect] Stream ended before REPLY_OK" );
                }
                if ( packet.type == 0 )
                {
                    break;
                }
            }

            if ( debugEnabled )
                session.logInfo("[SendHandler.reconnect] Got REPLY_OK for CMD_RECONNECT");

            // This sends a close command before the socket is torn down, and connect then makes a
            // fresh socket. disconnect clears connected, so a failed connect below is reported as
            // a failure.
            disconnect();
            if ( debugEnabled )
                session.logInfo("[SendHandler.reconnect] Start Delay");

            // Delay before reconnecting
            messageQueue.sleep( 1000 );

            // retry starts at 0 and the exception is passed on only once a failure sees retry
            // above 100, so connect is tried up to 102 times with 10 second pauses between.
            for ( ;; )
            {
                try
                {
                    if ( debugEnabled )
                        session.logInfo("[SendHandler.reconnect] Trying to connect to the rps server");

                    connect();

                    if ( debugEnabled )
                        session.logInfo("[SendHandler.reconnect] Connected to the rps server");


                    break;
                }
                catch ( IOException e )
                {
                    if ( retry > 100 )
                    {
                        throw e;
                    }
                    messageQueue.sleep( 10000 ); // 10 seconds
                    retry++;
                }
            }

            // Now start to expect back with the REPLY_OK
            // Finish reconnect procedure
            packet.reset();
            // connect already consumed the handshake OK, so this waits for a further type 0 reply,
            // skipping any other packet types.
            while ( true )
            {
                if ( readPacket( inputStream, packet ) == -1 )
                {
                    throw new ProtocolException( "[SendHandler.reconnect] Stream ended before REPLY_OK after reconnect" );
                }
                if ( packet.type == 0 )
                {
                    break;
                }
            }

            if ( debugEnabled )
                session.logInfo("[SendHandler.reconnect] Got REPLY_OK for after reconnect");

            if ( debugEnabled )
                session.logInfo("[SendHandler.reconnect] Completed successfully");

        }
        catch ( IOException e )
        {
            String sErrMsg = "[SendHandler.reconnect] Fail to reconnect. Error='" + e.getMessage() + "'";
            if ( debugEnabled )
                session.logInfo( sErrMsg );

            // retryCount is reset before the exception is passed on, so the next attempt by a
            // caller starts counting from zero.
            retryCount = 0;
            throw e;
        }

    }

    public Session getSession()
    {
        return session;
    }

    /**
     * Returns -1, 0 or 1 after comparing dot separated numbers left to right; a missing part
     * counts as 0, so "5.1" equals "5.1.0".
     */
    private static int compareVersions( String a, String b )
    {
        String[] pa = a.trim().split( "\\." );
        String[] pb = b.trim().split( "\\." );
        for ( int i = 0; i < Math.max( pa.length, pb.length ); i++ )
        {
            long na = versionPart( pa, i );
            long nb = versionPart( pb, i );
            if ( na != nb )
                return na < nb ? -1 : 1;
        }
        return 0;
    }

    /**
     * Reads only the leading digits of a part, so "6b" gives 6, a part starting with a letter
     * gives 0, and an index past the end also gives 0.
     */
    private static long versionPart( String[] parts, int i )
    {
        long n = 0;
        if ( i < parts.length )
        {
            for ( int j = 0; j < parts[ i ].length(); j++ )
            {
                char c = parts[ i ].charAt( j );
                if ( c < '0' || c > '9' )
                    break;
                n = n * 10 + ( c - '0' );
            }
        }
        return n;
    }

}
