// Written for this build: the replication connection options (IXProtocol.Option, with the member names of the 006 sender copy) and their traffic limits; members taken from their callers.
package com.ixdaria.afc.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Calendar;
import java.util.Vector;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The replication connection protocol: its options (the connection and transfer settings a sender
 * or receiver carries, plain values set by whoever configures them, and the traffic limits that
 * throttle it), the listening socket an option describes, and the tunnels through an HTTP proxy
 * (CONNECT, RFC 7231 4.3.6, with Basic proxy authorization) or a SOCKS5 proxy (RFC 1928, with the
 * username/password method of RFC 1929).
 */
public class IXProtocol
{
    /**
     * The listening socket of an option: its port and backlog, bound to its host (all interfaces
     * when the host is empty); a TLS server socket with the key store of the option (its type read
     * from the file) when the option uses SSL.
     */
    public static ServerSocket createServerSocket(Option option) throws IOException
    {
        String host = option.getHost();
        InetAddress bindAddress = host == null || host.isEmpty() ? null : InetAddress.getByName(host);
        if (!option.isSsl())
            return new ServerSocket(option.getPort(), option.getBacklog(), bindAddress);
        try
        {
            char[] password = option.getKeyStorePassword() == null ? new char[0] : option.getKeyStorePassword().toCharArray();
            KeyStore keyStore = KeyStore.getInstance(new File(option.getKeyStorePath()), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context.getServerSocketFactory().createServerSocket(option.getPort(), option.getBacklog(), bindAddress);
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException("[IXProtocol.createServerSocket] Unable to use key store '" + option.getKeyStorePath() + "'. Error=" + e.getMessage(), e);
        }
    }

    /**
     * Opens a tunnel to host:port through the HTTP proxy the socket is connected to (CONNECT);
     * Basic authorization is sent when a user is given. Throws when the proxy answers other than 2xx.
     */
    public static void connectThroughProxy(Socket socket, String host, int port, String user, String password) throws IOException
    {
        StringBuilder request = new StringBuilder();
        request.append("CONNECT ").append(host).append(':').append(port).append(" HTTP/1.1\r\n");
        request.append("Host: ").append(host).append(':').append(port).append("\r\n");
        if (user != null && !user.isEmpty())
        {
            String credentials = user + ":" + (password == null ? "" : password);
            request.append("Proxy-Authorization: Basic ")
                   .append(Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))).append("\r\n");
        }
        request.append("Proxy-Connection: Keep-Alive\r\n\r\n");
        OutputStream out = socket.getOutputStream();
        out.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();

        // the status line, then the headers up to the empty line; the tunnel starts after it
        InputStream in = socket.getInputStream();
        String statusLine = readLine(in);
        String line;
        do
        {
            line = readLine(in);
        }
        while (!line.isEmpty());
        String[] parts = statusLine.split(" ", 3);
        if (parts.length < 2 || !parts[0].startsWith("HTTP/") || !parts[1].startsWith("2"))
            throw new IOException("[IXProtocol.connectThroughProxy] Proxy refused the connection to " + host + ":" + port + ". Response='" + statusLine + "'");
    }

    /** connectThroughProxy under the name the JVM socket factory calls. */
    public static void httpProxy(Socket socket, String host, int port, String user, String password) throws IOException
    {
        connectThroughProxy(socket, host, port, user, password);
    }

    /**
     * Opens a connection to host:port through the SOCKS5 proxy the socket is connected to. The
     * username/password method is offered when a user is given; the host name is sent for the
     * proxy to resolve.
     */
    public static void connectThroughSocks(Socket socket, String host, int port, String user, String password) throws IOException
    {
        boolean withUser = user != null && !user.isEmpty();
        OutputStream out = socket.getOutputStream();
        InputStream in = socket.getInputStream();
        if (withUser)
            out.write(new byte[]{5, 2, 0, 2});
        else
            out.write(new byte[]{5, 1, 0});
        out.flush();
        int version = readByte(in);
        int method = readByte(in);
        if (version != 5)
            throw new IOException("[IXProtocol.connectThroughSocks] Not a SOCKS5 proxy (version " + version + ")");
        if (method == 2 && withUser)
        {
            byte[] name = user.getBytes(StandardCharsets.UTF_8);
            byte[] pwd = (password == null ? "" : password).getBytes(StandardCharsets.UTF_8);
            if (name.length > 255 || pwd.length > 255)
                throw new IOException("[IXProtocol.connectThroughSocks] User name or password longer than 255 bytes");
            ByteArrayOutputStream auth = new ByteArrayOutputStream();
            auth.write(1);
            auth.write(name.length);
            auth.write(name);
            auth.write(pwd.length);
            auth.write(pwd);
            out.write(auth.toByteArray());
            out.flush();
            readByte(in);
            if (readByte(in) != 0)
                throw new IOException("[IXProtocol.connectThroughSocks] SOCKS proxy refused the user name or password");
        }
        else if (method != 0)
        {
            throw new IOException("[IXProtocol.connectThroughSocks] SOCKS proxy accepts none of the offered methods");
        }

        byte[] hostBytes = host.getBytes(StandardCharsets.ISO_8859_1);
        if (hostBytes.length > 255)
            throw new IOException("[IXProtocol.connectThroughSocks] Host name longer than 255 bytes");
        ByteArrayOutputStream connect = new ByteArrayOutputStream();
        connect.write(new byte[]{5, 1, 0, 3});
        connect.write(hostBytes.length);
        connect.write(hostBytes);
        connect.write((port >> 8) & 0xFF);
        connect.write(port & 0xFF);
        out.write(connect.toByteArray());
        out.flush();

        readByte(in);
        int reply = readByte(in);
        readByte(in);
        int addressType = readByte(in);
        int addressLength;
        if (addressType == 1)
            addressLength = 4;
        else if (addressType == 4)
            addressLength = 16;
        else if (addressType == 3)
            addressLength = readByte(in);
        else
            throw new IOException("[IXProtocol.connectThroughSocks] Bad SOCKS reply address type " + addressType);
        for (int i = 0; i < addressLength + 2; i++)
            readByte(in);
        if (reply != 0)
            throw new IOException("[IXProtocol.connectThroughSocks] SOCKS proxy refused the connection to " + host + ":" + port + " (reply " + reply + ")");
    }

    /** connectThroughSocks under the name the JVM socket factory calls. */
    public static void socksProxy(Socket socket, String host, int port, String user, String password) throws IOException
    {
        connectThroughSocks(socket, host, port, user, password);
    }

    /** A socket connected to host:port through the HTTP proxy at proxyHost:proxyPort (CONNECT). */
    public static Socket createProxiedSocket(String host, int port, String proxyHost, int proxyPort, String user, String password) throws IOException
    {
        Socket socket = new Socket(proxyHost, proxyPort);
        try
        {
            connectThroughProxy(socket, host, port, user, password);
            return socket;
        }
        catch (IOException | RuntimeException e)
        {
            socket.close();
            throw e;
        }
    }

    /** A socket connected to host:port through the SOCKS5 proxy at proxyHost:proxyPort. */
    public static Socket createSocksSocket(String host, int port, String proxyHost, int proxyPort, String user, String password) throws IOException
    {
        Socket socket = new Socket(proxyHost, proxyPort);
        try
        {
            connectThroughSocks(socket, host, port, user, password);
            return socket;
        }
        catch (IOException | RuntimeException e)
        {
            socket.close();
            throw e;
        }
    }

    private static int readByte(InputStream in) throws IOException
    {
        int b = in.read();
        if (b < 0)
            throw new IOException("[IXProtocol] Proxy closed the connection");
        return b;
    }

    /** One header line (ISO-8859-1), without its CR LF. */
    private static String readLine(InputStream in) throws IOException
    {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = readByte(in)) != '\n')
        {
            if (b != '\r')
                line.append((char) b);
        }
        return line.toString();
    }

    /**
     * The options of one replication connection. The member names are those of the 006 sender
     * copy (XmlSenderConfig.copy); equals(String, String) is the check each kind of option makes
     * of a peer's two credentials.
     */
    public static abstract class Option
    {
        private String host = "";
        private int port;
        private int backlog;
        private boolean ssl;
        private String keyStorePath = "";
        private String keyStorePassword = "";

        private String sourceName = "";
        private int sourceType;
        private int optionFlags;
        private int compressionType;
        private int encryptionType;
        private int encryptionMode;
        private int blockSize;
        private int bufferSize;
        private int connectTimeout;
        private int readTimeout;
        private int retryCount;
        private long retryInterval;
        private String proxyHost = "";
        private int proxyPort;
        private String proxyType = "";
        private long keepAliveInterval;
        private String localAddress = "";
        private TrafficLimit trafficLimit = new TrafficLimit();

        /** Whether the peer's two credentials (address and port, or user and password) are accepted. */
        public abstract boolean equals(String address, String port);

        public String getHost() { return host; }
        public void setHost(String host) { this.host = host; }
        public int getPort() { return port; }
        public void setPort(int port) { this.port = port; }
        public int getBacklog() { return backlog; }
        public void setBacklog(int backlog) { this.backlog = backlog; }
        public boolean isSsl() { return ssl; }
        public void setSsl(boolean ssl) { this.ssl = ssl; }
        public String getKeyStorePath() { return keyStorePath; }
        public void setKeyStorePath(String keyStorePath) { this.keyStorePath = keyStorePath; }
        public String getKeyStorePassword() { return keyStorePassword; }
        public void setKeyStorePassword(String keyStorePassword) { this.keyStorePassword = keyStorePassword; }

        public String getSourceName() { return sourceName; }
        public void setSourceName(String sourceName) { this.sourceName = sourceName; }
        public int getSourceType() { return sourceType; }
        public void setSourceType(int sourceType) { this.sourceType = sourceType; }
        public int getOptionFlags() { return optionFlags; }
        public void setOptionFlags(int optionFlags) { this.optionFlags = optionFlags; }
        public int getCompressionType() { return compressionType; }
        public void setCompressionType(int compressionType) { this.compressionType = compressionType; }
        public int getEncryptionType() { return encryptionType; }
        public void setEncryptionType(int encryptionType) { this.encryptionType = encryptionType; }
        public int getEncryptionMode() { return encryptionMode; }
        public void setEncryptionMode(int encryptionMode) { this.encryptionMode = encryptionMode; }
        public int getBlockSize() { return blockSize; }
        public void setBlockSize(int blockSize) { this.blockSize = blockSize; }
        public int getBufferSize() { return bufferSize; }
        public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }
        public int getConnectTimeout() { return connectTimeout; }
        public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }
        public int getReadTimeout() { return readTimeout; }
        public void setReadTimeout(int readTimeout) { this.readTimeout = readTimeout; }
        public int getRetryCount() { return retryCount; }
        public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
        public long getRetryInterval() { return retryInterval; }
        public void setRetryInterval(long retryInterval) { this.retryInterval = retryInterval; }
        public String getProxyHost() { return proxyHost; }
        public void setProxyHost(String proxyHost) { this.proxyHost = proxyHost; }
        public int getProxyPort() { return proxyPort; }
        public void setProxyPort(int proxyPort) { this.proxyPort = proxyPort; }
        public String getProxyType() { return proxyType; }
        public void setProxyType(String proxyType) { this.proxyType = proxyType; }
        public long getKeepAliveInterval() { return keepAliveInterval; }
        public void setKeepAliveInterval(long keepAliveInterval) { this.keepAliveInterval = keepAliveInterval; }
        public String getLocalAddress() { return localAddress; }
        public void setLocalAddress(String localAddress) { this.localAddress = localAddress; }
        public TrafficLimit getTrafficLimit() { return trafficLimit; }
        public void setTrafficLimit(TrafficLimit trafficLimit) { this.trafficLimit = trafficLimit; }
        public TrafficLimit getTrafficLimits() { return trafficLimit; }
        // The sender's server host (the connection's host), log-on and proxy credentials: plain fields, set by whoever configures the sender.
        public String getServerHost() { return getHost(); }
        private String loginName = "";
        private String password = "";
        private String proxyUsername = "";
        private String proxyPassword = "";
        public String getLoginName() { return loginName; }
        public void setLoginName(String loginName) { this.loginName = loginName; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getProxyUsername() { return proxyUsername; }
        public void setProxyUsername(String proxyUsername) { this.proxyUsername = proxyUsername; }
        public String getProxyPassword() { return proxyPassword; }
        public void setProxyPassword(String proxyPassword) { this.proxyPassword = proxyPassword; }

        /**
         * The traffic limit rules of a connection. getCurrentMaxTransfer gives the smallest
         * maximum transfer of the rules of a direction in force now, or -1 when none is (no limit);
         * a rule with a negative maximum sets no limit.
         */
        public static class TrafficLimit
        {
            private final Vector<com.ixdaria.afc.net.TrafficLimit> rules = new Vector<com.ixdaria.afc.net.TrafficLimit>();

            public void add(com.ixdaria.afc.net.TrafficLimit rule)
            {
                rules.add(rule);
            }

            /** Drops every rule (a receiver's limits are replaced as a whole). */
            public void removeAll()
            {
                rules.clear();
            }

            /** The live list of rules, in the order added. */
            public Vector<com.ixdaria.afc.net.TrafficLimit> getAll()
            {
                return rules;
            }

            public long getCurrentMaxTransfer(byte inOut)
            {
                Calendar now = Calendar.getInstance();
                long max = -1;
                synchronized (rules)
                {
                    for (com.ixdaria.afc.net.TrafficLimit rule : rules)
                    {
                        // a negative maximum is no limit (ThrottleSetting stores 0 as -1)
                        if (rule.getInOut() != inOut || rule.getMaxTransfer() < 0 || !rule.isInForce(now))
                            continue;
                        if (max == -1 || rule.getMaxTransfer() < max)
                            max = rule.getMaxTransfer();
                    }
                }
                return max;
            }
        }
    }
}
