// Written for this build: the replication connection options (IXProtocol.Option, with the member names of the 006 sender copy) and their traffic limits; members taken from their callers.
package com.ixdaria.afc.net;

import java.util.Calendar;
import java.util.Vector;

/**
 * The replication connection protocol. Only its options are written here: the connection and
 * transfer settings a sender or receiver carries (plain values, set by whoever configures them)
 * and the traffic limits that throttle it.
 */
public class IXProtocol
{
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

        /**
         * The traffic limit rules of a connection. getCurrentMaxTransfer gives the smallest
         * maximum transfer of the rules of a direction in force now, or -1 when none is (no limit).
         */
        public static class TrafficLimit
        {
            private final Vector<com.ixdaria.afc.net.TrafficLimit> rules = new Vector<com.ixdaria.afc.net.TrafficLimit>();

            public void add(com.ixdaria.afc.net.TrafficLimit rule)
            {
                rules.add(rule);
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
                        if (rule.getInOut() == inOut && rule.isInForce(now) && (max == -1 || rule.getMaxTransfer() < max))
                            max = rule.getMaxTransfer();
                    }
                }
                return max;
            }
        }
    }
}
