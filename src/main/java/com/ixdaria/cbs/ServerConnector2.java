/*
 * Extends the basic connector settings with thread, keep-alive, timeout and keystore values, all
 * kept as strings. Each connector is tied to the ServerXmlParser2 that created it. copy, copyTo
 * and clone produce field-by-field copies that share the same owner.
 */
package com.ixdaria.cbs;

public class ServerConnector2
extends ConnectorSettings2 {

	String maxThreads;
	String maxKeepAliveRequests;
	String connectionTimeout;
	String keystoreFile;
	String keystorePass;
	String keyAlias;

	final ServerXmlParser2 owner;
	
	public ServerConnector2(ServerXmlParser2 anOwner) {
		// The extra values start as null rather than empty strings, so a parsed connector without
		// those attributes keeps null for them.
		this(anOwner, "", "", "", "", null, null, null, null, null, null);
	}
	
	public ServerConnector2(ServerXmlParser2 anOwner,
					   String scheme,
					   String aPort,
					   String anAddress,
					   String aProtocol,
					   String threads,
					   String aliveRequests,
					   String timeout,
					   String aKeystoreFile,
					   String aKeystorePass,
					   String anAlias) {
		super(scheme, aPort, anAddress, aProtocol);
		owner = anOwner;
		maxThreads = threads;
		maxKeepAliveRequests = aliveRequests;
		connectionTimeout = timeout;
		keystoreFile = aKeystoreFile;
		keystorePass = aKeystorePass;
		keyAlias = anAlias;
	}

	public void setMaxThreads(String aMaxThreads) {
		maxThreads = aMaxThreads;
	}

	public void setMaxKeepAliveRequests(String aMaxKeepAliveRequests) {
		maxKeepAliveRequests = aMaxKeepAliveRequests;
	}

	public void setConnectionTimeout(String aConnectionTimeout) {
		connectionTimeout = aConnectionTimeout;
	}

	public void setKeystoreFile(String aKeystoreFile) {
		keystoreFile = aKeystoreFile;
	}

	public String getKeystoreFile() {
		return keystoreFile;
	}
	
	public void setKeystorePass(String aKeystorePass) {
		keystorePass = aKeystorePass;
	}

	public String getKeystorePass() {
		return keystorePass;
	}

	public void setKeyAlias(String aKeyAlias) {
		keyAlias = aKeyAlias;
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public ServerConnector2 copy() {
		return copyTo(new ServerConnector2(owner));
	}

	/**
	 * A null target falls back to a fresh copy. Otherwise the six extra fields and then the four
	 * base fields are copied over, and the same target is returned. The owner is final and is not
	 * copied, so the target keeps its own.
	 */
	public ServerConnector2 copyTo(ServerConnector2 aCopy) {
		if (aCopy == null)
			return copy();
		aCopy.maxThreads = maxThreads;
		aCopy.maxKeepAliveRequests = maxKeepAliveRequests;
		aCopy.connectionTimeout = connectionTimeout;
		aCopy.keystoreFile = keystoreFile;
		aCopy.keystorePass = keystorePass;
		aCopy.keyAlias = keyAlias;
		super.copyInto((ConnectorSettings2)aCopy);
		return aCopy;
	}
	
	@Override
	public Object clone() {
		return copy();
	}
}
