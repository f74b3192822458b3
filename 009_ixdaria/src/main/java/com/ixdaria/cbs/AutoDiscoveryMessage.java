/*
 * Parses a received datagram as a property message. Its fields are kept only when VENDOR equals
 * "ExampleVendor". A parse exception or any other vendor marks the message invalid. getBytes
 * rebuilds the properties from the stored fields under the same vendor tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.PropertyMessage;

public class AutoDiscoveryMessage
	extends PropertyMessage
	implements AutoDiscoveryConstants
{
	boolean valid   = true;
	private String httpPort;   // port the reply is sent to
	private String version;
	private String reqId;
	private String product;
	private String httpAddress;

	public AutoDiscoveryMessage(byte[] aMsg) {
		try
		{
			parse(aMsg);
			String lVendor = getString("VENDOR");
			if (lVendor != null && lVendor.equals("ExampleVendor"))
			{
				reqId       = getString("REQ_ID");
				version     = getString("VERSION");
				httpAddress = getString("HTTP_ADDRESS");
				httpPort    = getString("HTTP_PORT");
				product     = getString("PRODUCT");
				valid       = true;
			}
			else
				valid = false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			valid = false;
		}
	}

	@Override
	public byte[] getBytes()
	{
		// Clearing first drops the properties left over from parse, so only the six re-added keys
		// are encoded.
		super.clear();
		add("VENDOR", "ExampleVendor");
		add("REQ_ID", reqId);
		add("VERSION", version);
		add("HTTP_ADDRESS", httpAddress);
		add("HTTP_PORT", httpPort);
		add("PRODUCT", product);
		return super.getBytes();
	}

	public boolean isValid() {
		return valid;
	}

	public String getHttpPort() {
		return httpPort;
	}

	public String getReqId() {
		return reqId;
	}
}
