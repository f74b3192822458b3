package com.ixdaria.backup.cmd;

import com.ixdaria.afc.adt.PropertyMessage;

public class DiscoveryRequest extends PropertyMessage implements DiscoveryConstants
{
	boolean enabled = true;
	private String httpPort;
	private String version;
	private String requestId;

	private String product;
	private String httpAddress;
	
	public DiscoveryRequest(String version, String product, String httpAddress, String httpPort)
	{
		// The current time in ms is the default request id, which replies must echo back.
		this(version, product, httpAddress, httpPort, Long.valueOf(System.currentTimeMillis()).toString());
	}

	public DiscoveryRequest(String version, String product, String httpAddress, String httpPort, String requestId)
	{
		super();

		this.version = version == null ? "" : version;
		this.product = product == null ? "" : product;
		this.httpAddress = httpAddress == null ? "" : httpAddress;
		this.httpPort = httpPort == null ? "" : httpPort;
		this.requestId = requestId == null ? "" : requestId;
	}

	@Override
	public byte[] toBytes()
	{
		// Cleared each time, so repeated calls give the same properties with no leftovers.
		super.clear();
		put("VENDOR", "ExampleVendor");
		put("REQ_ID", requestId);
		put("VERSION", version);
		put("HTTP_ADDRESS", httpAddress);
		put("HTTP_PORT", httpPort);
		put("PRODUCT", product);
		return super.toBytes();
	}

	public String getRequestId()
	{
		return requestId;
	}

	public void setHttpPort(String httpPort)
	{
		this.httpPort = httpPort;
	}

}
