/*
 * Carries each packet over HTTP: the encoded packet goes out through HttpClient, and the returned
 * stream is parsed as the response packet. Closing delegates to the HttpClient.
 */
package com.ixdaria.afc.net.messaging;

import com.ixdaria.afc.net.HttpClient;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class HttpConnection extends AbstractConnection
{
    private HttpClient httpClient = new HttpClient();
    private String url2 = null;

    public HttpConnection(Session2 session, String host, String port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, String url, String url2, ConnectionType connectionType, ConnectionConfig config)
    {
        super(session, host, port, proxyHost, proxyPort, proxyUser, proxyPassword, url, connectionType, config);
        // Used as the request target in sendPacket; the inherited url is not passed on by this
        // class.
        this.url2 = url2;
    }

    @Override
    protected Packet sendPacket(Packet packet) throws ProtocolException
    {
        try
        {
            // send request
            InputStream httpIn = httpClient.send(getPort(), getProxyHost(), url2, packet.encode(getHost(), getConfig()));
            // The DataInputStream wrapper and the raw stream are closed in nested finally blocks,
            // so the raw stream is released even if reading or the wrapper's close fails.
            try
            {
                DataInputStream in = new DataInputStream(httpIn);
                try
                {
                    // receive response
                    return Packet.read(in, getHost(), getSession().getFlowControl());
                }
                finally
                {
                    in.close();
                }
            }
            finally
            {
                httpIn.close();
            }
        }
        catch (IOException e)
        {
            // IOExceptions from sending, reading or closing the streams all surface as
            // ProtocolException.
            throw new ProtocolException("[OpenClient.HttpConn.send] Unable to send data, error=" + ProtocolException.describe(e), e);
        }
    }

    @Override
    public void close() throws ProtocolException
    {
        try
        {
            httpClient.close();
        }
        catch (IOException e)
        {
            throw new ProtocolException("[OpenClient.HttpConn.close] Unable to close socket, error=" + ProtocolException.describe(e), e);
        }
    }
}
