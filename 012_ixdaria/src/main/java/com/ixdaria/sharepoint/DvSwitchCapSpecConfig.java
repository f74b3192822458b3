/*
 * Serializes a distributed switch's capability object to a DataOutput: a header, three
 * operation-support values, then the compatible host product specs as a count plus one headed
 * entry each. The capability is stored as given by the constructor and written again on every
 * write call.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.DVSCapability;
import com.vmware.vim25.DistributedVirtualSwitchHostProductSpec;

import java.io.DataOutput;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

public class DvSwitchCapSpecConfig extends AbstractSpecWriter implements ConfigWritable
{

	private DVSCapability capability;

	@Override
	protected String getTypeName()
	{
		return "DvSwitchCapSpecConfig";
	}

	public void write(DataOutput dataoutput)
	{
		writeCapability(dataoutput, capability);	
	}

	public DvSwitchCapSpecConfig(ServiceContext context, DVSCapability capability)
	{
		super(context);
		this.capability = capability;	
	}
	
	private void writeCapability(DataOutput dataoutput, DVSCapability obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getDvsOperationSupported());
		write(dataoutput, obj.getDvPortGroupOperationSupported());
		write(dataoutput, obj.getDvPortOperationSupported());
		// Null and empty arrays both write a count of 0.
		DistributedVirtualSwitchHostProductSpec array[] = obj.getCompatibleHostComponentProductInfo();
		if (array == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array.length);
			for (DistributedVirtualSwitchHostProductSpec elem : array)
				writeHostProductSpec(dataoutput, elem);
		}
	}
	
	private void writeHostProductSpec(DataOutput dataoutput, DistributedVirtualSwitchHostProductSpec obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		// Product line id precedes version.
		write(dataoutput, obj.getProductLineId());
		write(dataoutput, obj.getVersion());
	}
}
