// Written for this build (in no file): one server's reply to the client's discovery broadcast, as
// DiscoveryScanner.handleResponse reads it (constructor from the received bytes and the request id,
// isValid, equality for duplicate replies). The reply is read as the server writes it
// (cbs.DiscoveryResponse.getBytes: VENDOR, REQ_ID, VERSION, HTTP_ADDRESS0.., HTTP_PORT,
// HTTPS_ADDRESS0.., HTTPS_PORT, PRODUCT); it is valid when the vendor tag is the one the product
// writes and REQ_ID is the request's. Two replies are equal when they name the same addresses and
// ports, as the server's DiscoveryResponse.equals compares them.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.Entry;
import com.ixdaria.cbs.KeyValueMessage;
import com.ixdaria.cbs.Parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscoveryResult extends KeyValueMessage implements DiscoveryConstants
{
	private boolean valid = false;
	private final List<String> httpAddresses = new ArrayList<String>();
	private final List<String> httpsAddresses = new ArrayList<String>();
	private String httpPort;
	private String httpsPort;

	public DiscoveryResult(byte[] data, String requestId)
	{
		try
		{
			// The packet buffer is longer than the reply: the entries end at the first byte that
			// starts no entry (the unused bytes are zero).
			int offset = 0;
			while (offset < data.length && data[offset] == 80)
			{
				Entry entry = Parameter.parse(data, offset);
				add(entry);
				offset += entry.size();
			}

			if ("ExampleVendor".equals(getString("VENDOR")) && requestId != null && requestId.equals(getString("REQ_ID")))
			{
				readAddresses("HTTP_ADDRESS", httpAddresses);
				readAddresses("HTTPS_ADDRESS", httpsAddresses);
				httpPort = getString("HTTP_PORT");
				httpsPort = getString("HTTPS_PORT");
				valid = true;
			}
		}
		catch (Exception e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}
			valid = false;
		}
	}

	/** The numbered addresses, HTTP_ADDRESS0, HTTP_ADDRESS1, ... up to the first missing number. */
	private void readAddresses(String prefix, List<String> addresses)
	{
		for (int i = 0; getEntry(prefix + i) != null; i++)
		{
			addresses.add(getString(prefix + i));
		}
	}

	public boolean isValid()
	{
		return valid;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DiscoveryResult))
		{
			return false;
		}
		DiscoveryResult other = (DiscoveryResult) obj;
		// Address lists compare by content, whatever their order.
		return httpAddresses.size() == other.httpAddresses.size() && httpAddresses.containsAll(other.httpAddresses)
				&& httpsAddresses.size() == other.httpsAddresses.size() && httpsAddresses.containsAll(other.httpsAddresses)
				&& Objects.equals(httpPort, other.httpPort) && Objects.equals(httpsPort, other.httpsPort);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(httpPort, httpsPort);
	}
}
