/*
 * Builds a discovery request as key-value pairs: a vendor entry, a request id, version, HTTP
 * address, HTTP port and product.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.KeyValueMessage; // PropertyMessage = the built name-value message the server reads the request with (put = add, toBytes = getBytes)

public class DiscoveryRequest extends KeyValueMessage implements DiscoveryConstants
{
	boolean enabled = true;
	private String httpPort;
	private String version;
	private String requestId;

	private String product;
	private String httpAddress;
	
	public DiscoveryRequest(String version, String product, String httpAddress, String httpPort)
	{
		// The default request id is the current time in milliseconds as a decimal string; a clock
		// reading of 12345 gives "12345".
		this(version, product, httpAddress, httpPort, Long.valueOf(System.currentTimeMillis()).toString());
	}

	public DiscoveryRequest(String version, String product, String httpAddress, String httpPort, String requestId)
	{
		super();

		// Each null argument becomes "", so the constructor never leaves a null field. setHttpPort
		// does not apply this rule.
		this.version = version == null ? "" : version;
		this.product = product == null ? "" : product;
		this.httpAddress = httpAddress == null ? "" : httpAddress;
		this.httpPort = httpPort == null ? "" : httpPort;
		this.requestId = requestId == null ? "" : requestId;
	}

	@Override
	public byte[] getBytes()
	{
		// Clearing first lets repeated calls emit the same six entries instead of adding them
		// twice. httpPort is read on every call, so setHttpPort must be called before getBytes to
		// take effect.
		super.clear();
		add("VENDOR", "ExampleVendor");
		add("REQ_ID", requestId);
		add("VERSION", version);
		add("HTTP_ADDRESS", httpAddress);
		add("HTTP_PORT", httpPort);
		add("PRODUCT", product);
		return super.getBytes();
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
