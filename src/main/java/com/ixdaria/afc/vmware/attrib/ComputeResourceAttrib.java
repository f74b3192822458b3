/*
 * Keeps the SPBM flag and VM swap placement of a compute resource as a ComputeResourceConfigSpec
 * and streams it. write emits a presence marker, then swap placement, then the flag, and read
 * expects that same order.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ComputeResourceConfigInfo;
import com.vmware.vim25.ComputeResourceConfigSpec;

import java.io.DataInput;
import java.io.DataOutput;

public class ComputeResourceAttrib extends BaseConfig implements IConfigUtils {
	private ComputeResourceConfigSpec spec;

	public ComputeResourceAttrib(ServiceContext context, ComputeResourceConfigInfo info) {
		super(context);
		this.spec = createSpec(info);
	}

	public ComputeResourceConfigSpec getSpec() {
		return this.spec;
	}

	@Override
	public void write(DataOutput output) {
		writeSpec(output, spec);
	}

	public void read(DataInput input) {
		spec = readSpec(input, null);
	}

	private ComputeResourceConfigSpec createSpec(ComputeResourceConfigInfo info) {
		// A null info leaves spec null, which writeSpec records as absent and readSpec turns back
		// into null.
		if (info == null)
			return null;
		ComputeResourceConfigSpec spec = new ComputeResourceConfigSpec();
		spec.setSpbmEnabled(info.getSpbmEnabled());
		spec.setVmSwapPlacement(info.getVmSwapPlacement());
		return spec;
	}

	private void writeSpec(DataOutput output, ComputeResourceConfigSpec spec) {
		if (!writeIfPresent(output, spec))
			return;
		writeString(output, spec.getVmSwapPlacement());
		writeBooleanObject(output, spec.getSpbmEnabled());
	}

	private ComputeResourceConfigSpec readSpec(DataInput input, ComputeResourceConfigSpec dummy) {
		if (!readIfPresent(input))
			return null;
		// Fields are read in the order writeSpec wrote them; swapping them would misread the
		// stream.
		ComputeResourceConfigSpec spec = new ComputeResourceConfigSpec();
		spec.setVmSwapPlacement(readString(input, null));
		spec.setSpbmEnabled(readBooleanObject(input, null));
		return spec;
	}
}
