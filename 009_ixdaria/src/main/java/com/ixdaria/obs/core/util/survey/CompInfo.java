/*
 * Holds one client computer's OS, CPU, RAM, vendor, timezone, last access time and client version
 * as a B+ tree value, and converts it to and from bytes. write and parseBytes must keep the same
 * field order. The version short is written but skipped on read, and clientVersion is read only
 * when bytes remain in the record, so records without it still parse. Getters return "" for null
 * strings, and copy goes through the copy constructor.
 */
package com.ixdaria.obs.core.util.survey;

import com.ixdaria.afc.adt.ByteArrayBuilder;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import lombok.SneakyThrows;

/**
 * CompInfo stores client computer information as a B+ tree value.
 */
public class CompInfo extends IBptree$SimpleValue
{
	private String os;
	private String ram;
	private String vendor;
	private String cpu;
	private String timezone;
	private long lastAccess;
	private String clientVersion;

	public CompInfo()
	{

	}

	/**
	 * lastAccess is set to the current time here; it has no setter, so only the constructors and
	 * parseBytes assign it.
	 */
	public CompInfo(String os, String cpu, String ram, String vendor, String timezone, String clientVersion)
	{
		this.os = os;
		this.cpu = cpu;
		this.ram = ram;
		this.vendor = vendor;
		this.timezone = timezone;
		this.lastAccess = System.currentTimeMillis();
		this.clientVersion = clientVersion;
	}

	/**
	 * Copies through the getters, so null strings in the source become "" in the copy.
	 */
	public CompInfo(CompInfo oInfo)
	{
		this.os = oInfo.getOS();
		this.cpu = oInfo.getCpu();
		this.ram = oInfo.getRam();
		this.vendor = oInfo.getVendor();
		this.timezone = oInfo.getTimezone();
		this.lastAccess = oInfo.getLastAccess();
		this.clientVersion = oInfo.getClientVersion();
	}

	public String getOS()
	{
		return this.os == null ? "" : this.os;
	}

	public void setOS(String os)
	{
		this.os = os;
	}

	public String getCpu()
	{
		return this.cpu == null ? "" : this.cpu;
	}

	public void setCpu(String cpu)
	{
		this.cpu = cpu;
	}

	public String getRam()
	{
		return this.ram == null ? "" : this.ram;
	}

	public void setRam(String ram)
	{
		this.ram = ram;
	}

	public String getVendor()
	{
		return this.vendor == null ? "" : this.vendor;
	}

	public void setVendor(String vendor)
	{
		this.vendor = vendor;
	}

	public String getTimezone()
	{
		return this.timezone == null ? "" : this.timezone;
	}

	public void setTimezone(String timezone)
	{
		this.timezone = timezone;
	}
	
	public String getClientVersion()
	{
		return this.clientVersion == null ? "" : this.clientVersion;
	}

	public void setClientVersion(String clientVersion)
	{
		this.clientVersion = clientVersion;
	}

	public long getLastAccess()
	{
		return this.lastAccess;
	}

	/**
	 * Returns os.size(), which is the builder's size after these fields are appended.
	 */
	@Override
	public int write(ByteArrayBuilder os)
	{
		os.writeShort((short) 67); // current version = 67
		os.writeString(getOS());
		os.writeString(getCpu());
		os.writeString(getRam());
		os.writeString(getVendor());
		os.writeString(getTimezone());
		os.writeLong(this.lastAccess);
		os.writeString(this.clientVersion);
		return os.size();
	}

	@Override
	@SneakyThrows
	public int parseBytes(byte[] oBuf, int offset, int iLength)
	{
		// format: [short - version] + [String - os] + [String - cpu] + [String - ram] + [String - vendor] + [String - timezone] + [long lastAccess] + optional [String - clientVersion]
		int iIdx = offset;
		StringBuffer sb = new StringBuffer(1024);
		try
		{
			// The version value is read but discarded, and only the index advances by 2.
			NumberUtil.toShort(oBuf, iIdx, true);
			iIdx += 2;
			iIdx = StringUtil.parseString(oBuf, iIdx, true, "UTF8", sb);
			this.os = sb.toString();
			iIdx = StringUtil.parseString(oBuf, iIdx, true, "UTF8", sb);
			this.cpu = sb.toString();
			iIdx = StringUtil.parseString(oBuf, iIdx, true, "UTF8", sb);
			this.ram = sb.toString();
			iIdx = StringUtil.parseString(oBuf, iIdx, true, "UTF8", sb);
			this.vendor = sb.toString();
			iIdx = StringUtil.parseString(oBuf, iIdx, true, "UTF8", sb);
			this.timezone = sb.toString();
			this.lastAccess = NumberUtil.toLong(oBuf, iIdx, true);

			// The long lastAccess takes 8 bytes.
			iIdx += 8;
			// clientVersion is read only if bytes remain in this record. The check uses
			// offset + iLength, not the buffer length.
			if (iIdx < (iLength + offset))
			{
				iIdx = StringUtil.parseString(oBuf, iIdx, true, "UTF8", sb);
				this.clientVersion = sb.toString();
			}
			// For example, with offset 10 and iLength 50, parsing that ends at index 62 overruns
			// the record limit of 60 and throws. The catch below then wraps that exception in a
			// second BptreeException.
			if (iIdx > (iLength + offset))
			{
				throw new BptreeException("[ClientComputerInfo.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + offset));
			}
			return iIdx;
		}
		catch (Exception r)
		{
			throw new BptreeException("[ClientComputerInfo.parse] Error='" + r.getMessage() + "'", r);
		}

	}

	@Override
	public CompInfo copy()
	{
		return new CompInfo(this);
	}

}
