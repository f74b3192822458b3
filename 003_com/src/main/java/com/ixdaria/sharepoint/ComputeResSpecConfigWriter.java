/*
 * Serializes the compute-resource part of a configuration, the VM swap placement and the SPBM
 * flag, into a DataOutput. The constructor reshapes a reported ComputeResourceConfigInfo into a
 * spec once, and write emits it behind a writeIfPresent gate.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ComputeResourceConfigInfo;
import com.vmware.vim25.ComputeResourceConfigSpec;

import java.io.DataOutput;

public class ComputeResSpecConfigWriter extends AbstractConfig
{
	/**
	 * Null when the constructor received null info.
	 */
	private ComputeResourceConfigSpec configSpec;

	public ComputeResSpecConfigWriter( VCenterContext context, ComputeResourceConfigInfo configSpec )
	{
		super( context );
		this.configSpec = toSpec( configSpec );
	}

	@Override
	protected String getTypeName()
	{
		return "ComputeResSpecConfig";
	}

	public void write( DataOutput output )
	{
		writeComputeResourceConfigSpec( output, configSpec );
	}

	/**
	 * Copies only spbmEnabled and vmSwapPlacement into a new spec; null info yields null.
	 */
	private ComputeResourceConfigSpec toSpec( ComputeResourceConfigInfo computeResorConfigInfo )
	{
		if ( computeResorConfigInfo == null )
		{
			return null;
		}

		ComputeResourceConfigSpec spec = new ComputeResourceConfigSpec();

		spec.setSpbmEnabled( computeResorConfigInfo.getSpbmEnabled() );
		spec.setVmSwapPlacement( computeResorConfigInfo.getVmSwapPlacement() );

		return spec;
	}

	/**
	 * Writes swap placement, then the SPBM flag, in the same order as ClusterSpecConfigWriter's
	 * compute-resource fields. Both are skipped when writeIfPresent reports the spec absent.
	 */
	private void writeComputeResourceConfigSpec( DataOutput output, ComputeResourceConfigSpec spec )
	{

		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write vmSwapPlacement
		writeString( output, spec.getVmSwapPlacement() );

		// Write spbmEnabled
		writeBooleanObject( output, spec.getSpbmEnabled() );

	}
}
