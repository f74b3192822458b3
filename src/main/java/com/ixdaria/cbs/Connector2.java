/*
 * A connector that adds thread, keep-alive, timeout and keystore settings to the base fields, all
 * kept as strings, and belongs to the ServerXmlParser that made it. copy, both clone forms and
 * copyTo all go through copyTo. It writes this connector's fields onto a target. The no-argument
 * forms first build a new Connector2 with the same owner. The owner field is final and copyTo
 * never changes it.
 */
package com.ixdaria.cbs;

public class Connector2 extends BaseConnector
{
	String maxThreads;
	String maxKeepAliveRequests;
	String connectionTimeout;
	String keystoreFile;
	String keystorePass;
	String keyAlias;
	final ServerXmlParser owner;

	/**
	 * The base fields start as empty strings, while the six fields declared here stay null until a
	 * setter or copyTo assigns them.
	 */
	public Connector2(ServerXmlParser ownerX) {
		super("", "", "", "");
		this.owner = ownerX;
	}

	public Connector2(ServerXmlParser ownerX, String scheme, String port, String address, String protocol, String maxThreads, String maxKeepAliveRequests, String connectionTimeout, String keystoreFile, String keystorePass, String keyAlias)
	{
		super(scheme, port, address, protocol);
		this.owner = ownerX;
		this.maxThreads = maxThreads;
		this.maxKeepAliveRequests = maxKeepAliveRequests;
		this.connectionTimeout = connectionTimeout;
		this.keystoreFile = keystoreFile;
		this.keystorePass = keystorePass;
		this.keyAlias = keyAlias;
	}

	public void setMaxThreads(String maxThreads)
	{
		this.maxThreads = maxThreads;
	}
	public void setMaxKeepAliveRequests(String maxKeepAliveRequests) {
		this.maxKeepAliveRequests = maxKeepAliveRequests;
	}
	public void setConnectionTimeout(String connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}
	public void setKeystoreFile(String keystoreFile) {
		this.keystoreFile = keystoreFile;
	}

	public String getKeystoreFile() {
		return this.keystoreFile;
	}

	public void setKeystorePass(String keystorePass) {
		this.keystorePass = keystorePass;
	}

	public String getKeystorePass() {
		return this.keystorePass;
	}

	public void setKeyAlias(String keyAlias) {
		this.keyAlias = keyAlias;
	}

	public String getKeyAlias() {
		return this.keyAlias;
	}
	
	/**
	 * The new connector takes this connector's owner, because copyTo can't set the final owner
	 * field.
	 */
	public Connector2 copy()
	{
    return this.copyTo(new Connector2(this.owner));
	}
	
	/**
	 * Copies this connector's fields into cn and returns cn (ReqInfo2; the rdr ServerXmlParser$Connector
	 * clone(cn) form): copyTo; a null argument gives a fresh copy.
	 */
	public Connector2 clone(Connector2 cn)
	{
		return copyTo(cn);
	}

	public Connector2 copyTo(Connector2 target)
	{
		// A null target falls back to copy, which always passes a new, non-null connector back
		// into copyTo, so the two methods can't call each other forever.
		if (target == null) return copy();
		target.maxThreads          = this.maxThreads;
		target.maxKeepAliveRequests= this.maxKeepAliveRequests;
		target.connectionTimeout   = this.connectionTimeout;
		target.keystoreFile        = this.keystoreFile;
		target.keystorePass        = this.keystorePass;
		target.keyAlias            = this.keyAlias;
    // Also copies the base fields, including the shared reference to the local IP address list.
    super.copyBaseTo(target);
    return target;
	}
	
	/**
	 * Builds a new Connector2 through copy instead of calling super.clone.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}
	

}
