// Written for this build, in no file: the IP pool record of the 010 DatacenterConfig (one per pool of the datacenter's
// IpPoolManager; the flattened 003 DatacenterConfig names the same record IpPoolConfig, also in no file). It keeps what
// DatacenterConfig's restore hands back to IpPoolManager.createIpPool: the pool's name, IPv4/IPv6 settings, DNS and proxy
// settings and its network associations by network name (the restore links them to the networks of that name; the pool id
// is the server's and is not kept).
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.IpPool;
import com.vmware.vim25.IpPoolAssociation;
import com.vmware.vim25.IpPoolIpPoolConfigInfo;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * An IP pool of a datacenter.
 */
public class IpPoolConfig extends BaseConfig
{
	private IpPool ipPool;

	/** A null pool makes a record about to be read. */
	public IpPoolConfig(ServiceContext context, IpPool ipPool)
	{
		super(context);
		this.ipPool = ipPool;
	}

	public IpPool getIpPool()
	{
		return ipPool;
	}

	@Override
	public void write(DataOutput out)
	{
		serialize(out);
	}

	public void serialize(DataOutput out)
	{
		if (!writeIfPresent(out, ipPool))
			return;
		writeString(out, ipPool.getName());
		writeConfigInfo(out, ipPool.getIpv4Config());
		writeConfigInfo(out, ipPool.getIpv6Config());
		writeString(out, ipPool.getDnsDomain());
		writeString(out, ipPool.getDnsSearchPath());
		writeString(out, ipPool.getHostPrefix());
		writeString(out, ipPool.getHttpProxy());

		IpPoolAssociation[] assos = ipPool.getNetworkAssociation();
		writeCount(out, assos != null ? assos.length : 0);
		for (int i = 0; assos != null && i < assos.length; i++)
			writeString(out, assos[i].getNetworkName());
	}

	private void writeConfigInfo(DataOutput out, IpPoolIpPoolConfigInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeString(out, info.getSubnetAddress());
		writeString(out, info.getNetmask());
		writeString(out, info.getGateway());
		writeString(out, info.getRange());
		String[] dns = info.getDns();
		writeCount(out, dns != null ? dns.length : 0);
		for (int i = 0; dns != null && i < dns.length; i++)
			writeString(out, dns[i]);
		writeBooleanObject(out, info.getDhcpServerAvailable());
		writeBooleanObject(out, info.getIpPoolEnabled());
	}

	/** Reads what {@link #serialize} wrote. */
	public void deserialize(DataInput in)
	{
		ipPool = null;
		if (!readIfPresent(in))
			return;
		IpPool pool = new IpPool();
		pool.setName(readString(in, null));
		pool.setIpv4Config(readConfigInfo(in));
		pool.setIpv6Config(readConfigInfo(in));
		pool.setDnsDomain(readString(in, null));
		pool.setDnsSearchPath(readString(in, null));
		pool.setHostPrefix(readString(in, null));
		pool.setHttpProxy(readString(in, null));

		short count = readKind(in);
		IpPoolAssociation[] assos = new IpPoolAssociation[count > 0 ? count : 0];
		for (int i = 0; i < assos.length; i++)
		{
			assos[i] = new IpPoolAssociation();
			assos[i].setNetworkName(readString(in, null));
		}
		pool.setNetworkAssociation(assos);
		ipPool = pool;
	}

	private IpPoolIpPoolConfigInfo readConfigInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		IpPoolIpPoolConfigInfo info = new IpPoolIpPoolConfigInfo();
		info.setSubnetAddress(readString(in, null));
		info.setNetmask(readString(in, null));
		info.setGateway(readString(in, null));
		info.setRange(readString(in, null));
		short count = readKind(in);
		String[] dns = new String[count > 0 ? count : 0];
		for (int i = 0; i < dns.length; i++)
			dns[i] = readString(in, null);
		info.setDns(dns);
		info.setDhcpServerAvailable(readBooleanObject(in, null));
		info.setIpPoolEnabled(readBooleanObject(in, null));
		return info;
	}
}
