/*
 * Thin wrapper over a JSONObject holding five string fields under the keys uk, ip, hn, nid and
 * nhn. Getters use optString, so a missing key reads as "". The JSONObject constructor keeps the
 * given object itself, so later changes through either reference are shared. toString gives the
 * JSON text that PveVmDescriptionManager encrypts into the signature.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools;

import org.json.JSONObject;

public class PveVmDescription
{
	private final String ukKey = "uk";

	private final String ipKey = "ip";

	private final String hnKey = "hn";

	private final String nidKey = "nid";

	private final String nhnKey = "nhn";

	protected final JSONObject json;

	public PveVmDescription(JSONObject json)
	{
		super();
		this.json = json;
	}

	public PveVmDescription(String uk, String ip, String hn, String nid, String nhn)
	{
		super();
		json = new JSONObject();
		setUk(uk);
		setIp(ip);
		setHn(hn);
		setNid(nid);
		setNhn(nhn);
	}

	public String getUk()
	{
		return json.optString(ukKey);
	}

	public void setUk(String uk)
	{
		// In org.json, putting a null value removes the key, so a null argument later reads back
		// as "".
		json.put(ukKey, uk);
	}

	public String getIp()
	{
		return json.optString(ipKey);
	}

	public void setIp(String ip)
	{
		json.put(ipKey, ip);
	}

	public String getHn()
	{
		return json.optString(hnKey);
	}

	public void setHn(String hn)
	{
		json.put(hnKey, hn);
	}

	public String getNid()
	{
		return json.optString(nidKey);
	}

	public void setNid(String nid)
	{
		json.put(nidKey, nid);
	}

	public String getNhn()
	{
		return json.optString(nhnKey);
	}

	public void setNhn(String nhn)
	{
		json.put(nhnKey, nhn);
	}

	@Override
	public String toString()
	{
		return json.toString();
	}
}
