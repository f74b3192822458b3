/*
 * Serializes an IP pool to a DataOutput: a header, five string fields, the IPv4 then IPv6 configs,
 * and the network associations as a count plus one headed entry each. writeConfigInfo writes both
 * address families with the same layout, so the two blocks differ only in content.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.IpPool;
import com.vmware.vim25.IpPoolAssociation;
import com.vmware.vim25.IpPoolIpPoolConfigInfo;

import java.io.DataOutput;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

public class IpPoolSpecConfig extends AbstractSpecWriter implements ConfigWritable
{

	private IpPool pool;

	@Override
	protected String getTypeName()
	{
		return "IpPoolSpecConfig";
	}

	public void write(DataOutput dataoutput)
	{
		writePool(dataoutput, pool);	
	}

	public IpPoolSpecConfig(ServiceContext context, IpPool pool)
	{
		super(context);
		this.pool = pool;	
	}
	
	private void writePool(DataOutput dataoutput, IpPool obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getName());
		write(dataoutput, obj.getDnsDomain());
		write(dataoutput, obj.getDnsSearchPath());
		write(dataoutput, obj.getHostPrefix());
		write(dataoutput, obj.getHttpProxy());
		// IPv4 always precedes IPv6, and each block has its own header, so writeHeader handles
		// each family independently.
		writeConfigInfo(dataoutput, obj.getIpv4Config());
		writeConfigInfo(dataoutput, obj.getIpv6Config());
		IpPoolAssociation array[] = obj.getNetworkAssociation();
		if (array == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array.length);
			for (IpPoolAssociation elem : array)
				writeAssociation(dataoutput, elem);
		}
	}
	
	private void writeConfigInfo(DataOutput dataoutput, IpPoolIpPoolConfigInfo obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getSubnetAddress());
		write(dataoutput, obj.getNetmask());
		write(dataoutput, obj.getGateway());
		write(dataoutput, obj.getRange());
		write(dataoutput, obj.getDhcpServerAvailable());
		write(dataoutput, obj.getIpPoolEnabled());
		// DNS servers come last in each config block as a count and strings; a null array writes
		// count 0.
		String array[] = obj.getDns();
		if (array == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array.length);
			for (String s : array)
				write(dataoutput, s);
		}
	}
	
	/**
	 * Only the association's network name is written.
	 */
	private void writeAssociation(DataOutput dataoutput, IpPoolAssociation obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getNetworkName());
	}
}
