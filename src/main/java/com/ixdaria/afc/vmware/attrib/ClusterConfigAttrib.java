// Written for this build, in no file: the configuration record of the 010 ClusterAttrib (the cluster's
// ClusterConfigInfoEx in spec form, written after the cluster record and given back by getSpec to createClusterEx /
// reconfigureComputeResource_Task). Kept in the plain form ClusterAttrib.copySpec applies at creation: the DRS, HA (DAS)
// and DPM settings and the swap placement; rules, groups and per-VM / per-host specs are not stored (ClusterAttrib leaves
// them out at that step). Stored form as StorageDrsAttrib's: the BaseConfig object helpers, enums by name.
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ClusterConfigInfoEx;
import com.vmware.vim25.ClusterConfigSpecEx;
import com.vmware.vim25.ClusterDasConfigInfo;
import com.vmware.vim25.ClusterDpmConfigInfo;
import com.vmware.vim25.ClusterDrsConfigInfo;
import com.vmware.vim25.DpmBehavior;
import com.vmware.vim25.DrsBehavior;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A cluster's configuration kept as a config record, in spec form.
 */
public class ClusterConfigAttrib extends BaseConfig
{
	private ClusterConfigSpecEx spec;

	/** The configuration in spec form (a null info gives a null spec: a record about to be read). */
	public ClusterConfigAttrib(ServiceContext context, ClusterConfigInfoEx info)
	{
		super(context);
		this.spec = toConfigSpec(info);
	}

	public ClusterConfigSpecEx getSpec()
	{
		return spec;
	}

	private static ClusterConfigSpecEx toConfigSpec(ClusterConfigInfoEx info)
	{
		if (info == null)
			return null;
		ClusterConfigSpecEx spec = new ClusterConfigSpecEx();
		spec.setDrsConfig(info.getDrsConfig());
		spec.setDasConfig(info.getDasConfig());
		spec.setDpmConfig(info.getDpmConfigInfo());
		spec.setVmSwapPlacement(info.getVmSwapPlacement());
		return spec;
	}

	@Override
	public void write(DataOutput out)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeString(out, spec.getVmSwapPlacement());

		ClusterDrsConfigInfo drs = spec.getDrsConfig();
		if (writeIfPresent(out, drs))
		{
			writeBooleanObject(out, drs.getEnabled());
			writeBooleanObject(out, drs.getEnableVmBehaviorOverrides());
			writeString(out, drs.getDefaultVmBehavior() == null ? null : drs.getDefaultVmBehavior().name());
			writeIntObject(out, drs.getVmotionRate());
		}

		ClusterDasConfigInfo das = spec.getDasConfig();
		if (writeIfPresent(out, das))
		{
			writeBooleanObject(out, das.getEnabled());
			writeBooleanObject(out, das.getAdmissionControlEnabled());
			writeIntObject(out, das.getFailoverLevel());
			writeString(out, das.getHostMonitoring());
			writeString(out, das.getVmMonitoring());
		}

		ClusterDpmConfigInfo dpm = spec.getDpmConfig();
		if (writeIfPresent(out, dpm))
		{
			writeBooleanObject(out, dpm.getEnabled());
			writeString(out, dpm.getDefaultDpmBehavior() == null ? null : dpm.getDefaultDpmBehavior().name());
			writeIntObject(out, dpm.getHostPowerActionRate());
		}
	}

	/** Reads what {@link #write} wrote. */
	public void read(DataInput in)
	{
		if (!readIfPresent(in))
		{
			spec = null;
			return;
		}
		spec = new ClusterConfigSpecEx();
		spec.setVmSwapPlacement(readString(in, null));

		if (readIfPresent(in))
		{
			ClusterDrsConfigInfo drs = new ClusterDrsConfigInfo();
			drs.setEnabled(readBooleanObject(in, null));
			drs.setEnableVmBehaviorOverrides(readBooleanObject(in, null));
			String behavior = readString(in, null);
			drs.setDefaultVmBehavior(behavior == null ? null : DrsBehavior.valueOf(behavior));
			drs.setVmotionRate(readIntObject(in, null));
			spec.setDrsConfig(drs);
		}

		if (readIfPresent(in))
		{
			ClusterDasConfigInfo das = new ClusterDasConfigInfo();
			das.setEnabled(readBooleanObject(in, null));
			das.setAdmissionControlEnabled(readBooleanObject(in, null));
			das.setFailoverLevel(readIntObject(in, null));
			das.setHostMonitoring(readString(in, null));
			das.setVmMonitoring(readString(in, null));
			spec.setDasConfig(das);
		}

		if (readIfPresent(in))
		{
			ClusterDpmConfigInfo dpm = new ClusterDpmConfigInfo();
			dpm.setEnabled(readBooleanObject(in, null));
			String behavior = readString(in, null);
			dpm.setDefaultDpmBehavior(behavior == null ? null : DpmBehavior.valueOf(behavior));
			dpm.setHostPowerActionRate(readIntObject(in, null));
			spec.setDpmConfig(dpm);
		}
	}
}
