/*
 * Holds the scheme, port, address, protocol and local IP address list that every connector shares,
 * each with a getter and setter. Subclasses call copyBaseTo to copy these values onto another
 * connector.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

public abstract class BaseConnector
{
	String scheme;
	/**
	 * These field defaults never outlast construction, because the only constructor assigns port,
	 * address and protocol from its arguments.
	 */
	String port = "80";
	String address = "0.0.0.0";
	String protocol = "";
	ArrayList<String> localIPAddress = new ArrayList();

	public BaseConnector(String schemeX, String portX, String addressX, String protocolX) {
		this.scheme = schemeX;
		this.port = portX;
		this.address = addressX;
		this.protocol = protocolX;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public String getScheme() {
		return this.scheme;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getPort() {
		return this.port;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getProtocol() {
		return this.protocol;
	}

	public ArrayList<String> getLocalIPAddress() {
		return this.localIPAddress;
	}

	public void setLocalIPAddress(ArrayList<String> localIPAddress) {
		this.localIPAddress = localIPAddress;
	}
	
	protected BaseConnector copyBaseTo(BaseConnector target)
	{
		target.scheme        = this.scheme;
		target.port          = this.port;
		target.address       = this.address;
		target.protocol      = this.protocol;
    // The list is copied by reference, so both connectors then share one list and a change made
    // through either one shows in the other.
    target.localIPAddress = this.localIPAddress;
    return target;
	}
}
