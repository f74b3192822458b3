package com.ixdaria.obx.core.bset.pve.config.field;

import org.json.JSONObject;

/**
 * Config field holding the network interface setup of the assistant VM: a mode (disabled, DHCP,
 * manual) and, for manual, the netmask, gateway, address and DNS list (comma separated). The whole
 * setup goes under the main key as JSON; the mode keys (their value is ignored) and the part keys
 * set one piece each.
 */
public class NetInterfaceField extends Field2
{
	public enum Mode
	{
		Disable, Auto, Manual
	}

	private final String disableKey, autoKey, manualKey, ipKey, maskKey, gatewayKey, dnsKey;
	private Mode mode = Mode.Auto;
	private String netmask = "";
	private String gateway = "";
	private String address = "";
	private String dns = "";

	public NetInterfaceField(String key, String disableKey, String autoKey, String manualKey, String ipKey, String maskKey,
			String gatewayKey, String dnsKey, FieldFlags flags)
	{
		super(key, flags);
		this.disableKey = disableKey;
		this.autoKey = autoKey;
		this.manualKey = manualKey;
		this.ipKey = ipKey;
		this.maskKey = maskKey;
		this.gatewayKey = gatewayKey;
		this.dnsKey = dnsKey;
	}

	public Mode getMode()
	{
		return mode;
	}

	public String getNetmask()
	{
		return netmask;
	}

	public String getGateway()
	{
		return gateway;
	}

	public String getAddress()
	{
		return address;
	}

	public String getDns()
	{
		return dns;
	}

	public void setValue(Mode mode, String netmask, String gateway, String address, String dns)
	{
		this.mode = mode == null ? Mode.Auto : mode;
		this.netmask = netmask == null ? "" : netmask;
		this.gateway = gateway == null ? "" : gateway;
		this.address = address == null ? "" : address;
		this.dns = dns == null ? "" : dns;
		setModified(true);
	}

	private static boolean is(String key, String fieldKey)
	{
		return fieldKey != null && key.equalsIgnoreCase(fieldKey);
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null)
			return false;

		if (is(key, this.key))
		{
			if (remove || value == null)
			{
				setModified(false);
				return true;
			}
			try
			{
				JSONObject o = new JSONObject(value);
				setValue(Mode.valueOf(o.optString("mode", Mode.Auto.name())), o.optString("mask", ""), o.optString("gateway", ""),
						o.optString("ip", ""), o.optString("dns", ""));
			}
			catch (RuntimeException e)
			{
				// the tuple is this field's, but a bad JSON value or mode keeps the current setup
			}
			return true;
		}

		Mode lMode = is(key, disableKey) ? Mode.Disable : is(key, autoKey) ? Mode.Auto : is(key, manualKey) ? Mode.Manual : null;
		if (lMode != null)
		{
			if (!remove)
				setValue(lMode, netmask, gateway, address, dns);
			return true;
		}

		boolean lIp = is(key, ipKey), lMask = is(key, maskKey), lGateway = is(key, gatewayKey), lDns = is(key, dnsKey);
		if (!(lIp || lMask || lGateway || lDns))
			return false;
		if (remove || value == null)
			return true;
		setValue(mode, lMask ? value : netmask, lGateway ? value : gateway, lIp ? value : address, lDns ? value : dns);
		return true;
	}

	@Override
	public String getValueString()
	{
		JSONObject o = new JSONObject();
		o.put("mode", mode.name());
		o.put("ip", address);
		o.put("mask", netmask);
		o.put("gateway", gateway);
		o.put("dns", dns);
		return o.toString();
	}

	@Override
	public boolean copyFrom(Object obj)
	{
		if (!(obj instanceof NetInterfaceField))
			return false;
		NetInterfaceField f = (NetInterfaceField)obj;
		this.mode = f.mode;
		this.netmask = f.netmask;
		this.gateway = f.gateway;
		this.address = f.address;
		this.dns = f.dns;
		setModified(f.isModified());
		return true;
	}
}
