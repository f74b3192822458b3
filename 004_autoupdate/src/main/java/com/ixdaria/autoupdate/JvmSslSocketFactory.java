/*
 * Opens TLS client sockets either directly or over a connection set up by ProxySocketHelper's
 * proxy or SOCKS exchange, all from one SSLSocketFactory built at class load with the JVM's
 * default trust managers. Each open path connects a plain socket, passes it to layerSocket for the
 * TLS handshake, and then asks hostnameVerifier about dnsName and the session, closing the socket
 * if the check fails. The *WithHost variants store dnsName in an instance field before delegating;
 * only openSocketWithHost clears it afterwards. Checked IOExceptions leave through rethrow without
 * being declared.
 */
package com.ixdaria.autoupdate;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class JvmSslSocketFactory extends BaseSocketFactory implements HttpDebugFlags
{
    public final static String JAVA_VENDOR = System.getProperty("java.vendor");
    /**
     * True only when the vendor string begins with "Sun"; it decides whether the static block
     * registers the extra provider.
     */
    public final static boolean IS_SUN_JVM = JAVA_VENDOR.startsWith("Sun");

    private HostnameVerifier hostnameVerifier = new LenientHostnameVerifier();
    /**
     * Set by the *WithHost methods and read by layerSocket and the verify calls; null or empty
     * makes layerSocket use the connect host as the TLS peer name.
     */
    private String           dnsName;

    private static final TrustManager[] TRUST_MANAGERS = defaultTrustManagers();
    /**
     * Assigned once in the static block; if setup throws, the exception is only printed and the
     * field is left unassigned.
     */
    private static SSLSocketFactory     sslSocketFactory;

    static {
        try
        {
            if (IS_SUN_JVM)
            {
                // Register the Sun JSSE provider and its URL protocol handlers
                System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");

                java.security.Security.addProvider((java.security.Provider)(Class.forName(
                        "com.sun.net.ssl.internal.ssl.Provider").newInstance()));
            }

            KeyManager[] keyManagers = null;
            // TRUST_MANAGERS is already filled here because static initializers run in source
            // order. Null key managers let the provider choose its default.
            javax.net.ssl.SSLContext sslContext = javax.net.ssl.SSLContext.getInstance("SSL");
            sslContext.init(keyManagers, TRUST_MANAGERS, new java.security.SecureRandom());

            sslSocketFactory = sslContext.getSocketFactory();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Socket openSocket(String sHost, int iPort)
    {
        try
        {
            SSLSocket sslSocket = layerSocket(new Socket(sHost, iPort), sHost, iPort);

            // layerSocket has already finished the handshake, so this only catches a socket that
            // has since lost its connection.
            if (!sslSocket.isConnected())
            {
                if (debugEnabled)
                {
                    System.out.println(
                            "[SSLSocketJVM14.getSSLSocket] Not connected sHost=" + sHost + " iPort=" + iPort);
                    System.out.println(
                            "[SSLSocketJVM14.getSSLSocket] Closing socket=" + sslSocket.toString());
                }

                sslSocket.close();
                throw new java.io.IOException(
                        "[SSLSocketJVM14.getSSLSocket] Cannot get SSL Socket. There is issue in your network connection!");
            }

            if (debugEnabled)
            {
                System.out.println(
                        "[SSLSocketJVM14.getSSLSocket] Opened Socket=" + sslSocket.toString());
                System.out.println("[SSLSocketJVM14.getSSLSocket] Start Hostname Verify");
            }

            // Any Throwable here, including the IOException thrown below, is printed and rewrapped
            // as an IOException that keeps only the message.
            try
            {
                SSLSession session = sslSocket.getSession();

                if (!hostnameVerifier.verify(dnsName, session))
                {
                    String sMsg = "[SSLSocketJVM14.getSSLSocket] Hostname verifying failed. sDNSname='"
                            + dnsName + "' doesn't match any name on the SSL certificate. Session="
                            + sslSocket.getSession();

                    if (debugEnabled)
                    {
                        System.out.println(sMsg);
                        System.out.println(
                                "[SSLSocketJVM14.getSSLSocket] Closing socket=" + sslSocket.toString());
                    }

                    sslSocket.close();
                    throw new java.io.IOException(sMsg);
                }

                if (debugEnabled)
                {
                    System.out.println("[SSLSocketJVM14.getSSLSocket] End Hostname Verify");
                    System.out.println("[SSLSocketJVM14.getSSLSocket] Start Handshake");
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                throw new java.io.IOException(t.getMessage());
            }

            return sslSocket;
        }
        catch (IOException e)
        {
            // rethrow throws e itself, so the caller gets the original IOException unchecked; the
            // throw keyword only satisfies the compiler.
            throw rethrow(e);
        }
    }

    @Override
    public Socket openSocketWithHost(String sHost, int iPort, String sDNSname)
    {
        // The finally block clears the name even when openSocket throws, so a later plain
        // openSocket call does not reuse it.
        this.dnsName = sDNSname;
        try
        {
            return openSocket(sHost, iPort);
        }
        finally
        {
            this.dnsName = null;
        }
    }

    public Socket openSocketThruProxy(
        String pHost, int pPort, String pTarget, int pTargetPort, String pUser, String pPassword)
    {
        try
        {
            boolean doTransparentSocket = true;

            // The plain socket connects to pTarget:pTargetPort, and the helper then runs its
            // exchange with pHost/pPort and the credentials over it.
            Socket plainSocket = new Socket(pTarget, pTargetPort);

            ProxySocketHelper.connectThruProxy(plainSocket, pHost, pPort, pUser, pPassword);

            // pHost and pPort are passed as the TLS peer, so with no dnsName the handshake checks
            // the certificate against pHost.
            SSLSocket sslSocket = layerSocket(plainSocket, pHost, pPort);

            if (!hostnameVerifier.verify(dnsName, sslSocket.getSession()))
            {
                String sMsg =
                        "[SSLSocketJVM14.getSSLSocketThruProxy] Hostname verifying failed. sDNSname='"
                                + dnsName
                                + "' doesn't match any name on the SSL certificate. Session="
                                + sslSocket.getSession();

                sslSocket.close();
                throw new java.io.IOException(sMsg);
            }
            return sslSocket;
        }
        catch (IOException e)
        {
            throw rethrow(e);
        }
    }

    @Override
    public Socket openSocketThruProxyWithHost(String pHost, int pPort, String pTarget,
            int pTargetPort, String pUser, String pPassword, String sDNSname)
    {
        this.dnsName = sDNSname;
        // dnsName is not cleared here, so it stays set after this call returns.
        return openSocketThruProxy(pHost, pPort, pTarget, pTargetPort, pUser, pPassword);
    }

    public Socket openSocketThruSocks(
        String pHost, int pPort, String pTarget, int pTargetPort, String pUser, String pPassword)
    {
        try
        {
            boolean doTransparentSocket = true;

            Socket plainSocket = new Socket(pTarget, pTargetPort);

            ProxySocketHelper.connectThruSocks(plainSocket, pHost, pPort, pUser, pPassword);

            SSLSocket sslSocket = layerSocket(plainSocket, pHost, pPort);

            if (!hostnameVerifier.verify(dnsName, sslSocket.getSession()))
            {
                String sMsg =
                        "[SSLSocketJVM14.getSSLSocketThruSocks] Hostname verifying failed. sDNSname='"
                                + dnsName
                                + "' doesn't match any name on the SSL certificate. Session="
                                + sslSocket.getSession();

                sslSocket.close();
                throw new java.io.IOException(sMsg);
            }

            return sslSocket;
        }
        catch (IOException e)
        {
            throw rethrow(e);
        }
    }

    @Override
    public Socket openSocketThruSocksWithHost(String pHost, int pPort, String pTarget,
            int pTargetPort, String pUser, String pPassword, String sDNSname)
    {
        this.dnsName = sDNSname;
        return openSocketThruSocks(pHost, pPort, pTarget, pTargetPort, pUser, pPassword);
    }

    // Layers SSL over a connected socket and verifies the certificate against the expected host name
    private SSLSocket layerSocket(Socket plainSocket, String sHost, int iPort) throws IOException
    {
        // Example: dnsName null or "" with sHost "h" gives peerHost "h"; a non-empty dnsName
        // always wins.
        String peerHost = (dnsName != null && dnsName.length() > 0) ? dnsName : sHost;
        // autoClose is true, so closing the returned SSL socket also closes plainSocket.
        SSLSocket sslSocket = (SSLSocket) sslSocketFactory.createSocket(plainSocket, peerHost, iPort, true);
        SSLParameters params = sslSocket.getSSLParameters();
        // With HTTPS endpoint identification, startHandshake fails when the certificate does not
        // match peerHost, before hostnameVerifier is ever consulted.
        params.setEndpointIdentificationAlgorithm("HTTPS");
        sslSocket.setSSLParameters(params);
        sslSocket.startHandshake();
        return sslSocket;
    }

    // Returns the platform's default trust managers
    private static TrustManager[] defaultTrustManagers()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the JVM's default trust store. If this fails,
            // null is returned, and SSLContext.init then falls back to the provider's default
            // trust managers.
            tmf.init((java.security.KeyStore) null);
            return tmf.getTrustManagers();
        }
        catch (java.security.GeneralSecurityException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // At each call site T is inferred as RuntimeException, so the unchecked cast lets a
        // checked exception escape without a throws clause.
        throw (T) thrown;
    }
}
