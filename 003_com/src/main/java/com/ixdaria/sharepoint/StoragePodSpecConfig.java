/*
 * Turns a pod's Storage DRS configuration into a StorageDrsConfigSpec and writes it to a
 * DataOutput as a tree of nested records. The info constructor converts through toConfigSpec and
 * toPodConfigSpec, copying pod settings and wrapping each VM config, option and rule in its spec
 * form; the spec constructor keeps a given spec as is. writeTo descends writeConfigSpec,
 * writePodConfigSpec and the per-item writers, where most records start with a presence marker.
 * Each array is written as a count followed by its elements, and a null array writes a count of 0.
 * The order of the write calls is the byte layout.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ArrayUpdateOperation;
import com.vmware.vim25.ArrayUpdateSpec;
import com.vmware.vim25.ClusterAffinityRuleSpec;
import com.vmware.vim25.ClusterAntiAffinityRuleSpec;
import com.vmware.vim25.ClusterRuleInfo;
import com.vmware.vim25.ClusterRuleSpec;
import com.vmware.vim25.ClusterVmHostRuleInfo;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.StorageDrsConfigInfo;
import com.vmware.vim25.StorageDrsConfigSpec;
import com.vmware.vim25.StorageDrsIoLoadBalanceConfig;
import com.vmware.vim25.StorageDrsOptionSpec;
import com.vmware.vim25.StorageDrsPodConfigInfo;
import com.vmware.vim25.StorageDrsPodConfigSpec;
import com.vmware.vim25.StorageDrsSpaceLoadBalanceConfig;
import com.vmware.vim25.StorageDrsVmConfigInfo;
import com.vmware.vim25.StorageDrsVmConfigSpec;
import com.vmware.vim25.VirtualDiskAntiAffinityRuleSpec;

import java.io.DataOutput;

public class StoragePodSpecConfig extends AbstractConfig
{

	private StorageDrsConfigSpec spec;


	/**
	 * A null info leaves spec null, which writeTo then records as an absent spec.
	 */
	public StoragePodSpecConfig(VCenterContext context, StorageDrsConfigInfo info)
	{
		super(context);
		this.spec = toConfigSpec(info);
	}


	public StoragePodSpecConfig(VCenterContext context, StorageDrsConfigSpec spec)
	{
		super(context);
		this.spec = spec;
	}


	@Override
	protected String getTypeName()
	{
		return "StoragePodSpecConfig";
	}


	public void writeTo(DataOutput output)
	{
		writeConfigSpec(output, this.spec);
	}


	private StorageDrsConfigSpec toConfigSpec(StorageDrsConfigInfo info)
	{
		if (info == null)
		{
			return null;
		}
		StorageDrsConfigSpec spec = new StorageDrsConfigSpec();
		spec.setPodConfigSpec(toPodConfigSpec(info.getPodConfig()));
		StorageDrsVmConfigSpec[] specs = null;
		StorageDrsVmConfigInfo[] vmConfig = info.getVmConfig();
		// An empty array and a null array both leave specs null, so a spec built from either
		// writes a VM count of 0. A VM config of 2 entries yields 2 specs, each wrapping its info
		// with no operation set.
		if (vmConfig != null && vmConfig.length > 0)
		{
			specs = new StorageDrsVmConfigSpec[vmConfig.length];
			for (int i = 0; i < vmConfig.length; i++)
			{
				specs[i] = new StorageDrsVmConfigSpec();
				specs[i].setInfo(vmConfig[i]);
			}
		}
		spec.setVmConfigSpec(specs);
		return spec;
	}


	private StorageDrsPodConfigSpec toPodConfigSpec(StorageDrsPodConfigInfo info)
	{
		if (info == null)
		{
			return null;
		}
		StorageDrsPodConfigSpec spec = new StorageDrsPodConfigSpec();
		spec.setDefaultIntraVmAffinity(info.getDefaultIntraVmAffinity());
		spec.setDefaultVmBehavior(info.getDefaultVmBehavior());
		spec.setEnabled(info.isEnabled());
		spec.setIoLoadBalanceConfig(info.getIoLoadBalanceConfig());
		spec.setIoLoadBalanceEnabled(info.isIoLoadBalanceEnabled());
		spec.setLoadBalanceInterval(info.getLoadBalanceInterval());
		StorageDrsOptionSpec[] specs = null;
		OptionValue[] option = info.getOption();
		// Each option becomes an add operation, so a pod with 3 options yields 3
		// StorageDrsOptionSpec entries marked add, each wrapping the original OptionValue object.
		if (option != null && option.length > 0)
		{
			specs = new StorageDrsOptionSpec[option.length];
			for (int i = 0; i < option.length; i++)
			{
				specs[i] = new StorageDrsOptionSpec();
				specs[i].setOperation(ArrayUpdateOperation.add);
				specs[i].setOption(option[i]);
			}
		}
		spec.setOption(specs);
		ClusterRuleSpec[] specs1 = null;
		ClusterRuleInfo[] rule = info.getRule();
		if (rule != null && rule.length > 0)
		{
			specs1 = new ClusterRuleSpec[rule.length];
			for (int i = 0; i < rule.length; i++)
			{
				// Rule specs wrap the rule info but get no operation, so writeArrayUpdateSpec
				// later writes whatever getOperation returns for them.
				specs1[i] = new ClusterRuleSpec();
				specs1[i].setInfo(rule[i]);
			}
		}
		spec.setRule(specs1);
		spec.setSpaceLoadBalanceConfig(info.getSpaceLoadBalanceConfig());
		return spec;
	}


	private void writeConfigSpec(DataOutput output, StorageDrsConfigSpec spec)
	{
		// When spec is absent, nothing follows the presence marker. Otherwise the pod settings
		// come first and the VM specs last.
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		writePodConfigSpec(output, spec.getPodConfigSpec());
		StorageDrsVmConfigSpec[] vmConfigSpec = spec.getVmConfigSpec();
		if (vmConfigSpec == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, vmConfigSpec.length);
			for (StorageDrsVmConfigSpec spec1 : vmConfigSpec)
			{
				writeVmConfigSpec(output, spec1);
			}
		}
	}


	private void writePodConfigSpec(DataOutput output, StorageDrsPodConfigSpec spec)
	{
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		// These scalar fields are written in a fixed order with the nullable writers, since any of
		// them may be unset in the spec.
		writeBooleanObject(output, spec.getEnabled());
		writeBooleanObject(output, spec.getIoLoadBalanceEnabled());
		writeString(output, spec.getDefaultVmBehavior());
		writeIntObject(output, spec.getLoadBalanceInterval());
		writeBooleanObject(output, spec.getDefaultIntraVmAffinity());
		writeSpaceLoadBalanceConfig(output, spec.getSpaceLoadBalanceConfig());
		writeIoLoadBalanceConfig(output, spec.getIoLoadBalanceConfig());
		// Rules are written before options, the reverse of the order in which toPodConfigSpec sets
		// them.
		ClusterRuleSpec[] rule = spec.getRule();
		if (rule == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, rule.length);
			for (ClusterRuleSpec spec1 : rule)
			{
				writeRuleSpec(output, spec1);
			}
		}
		StorageDrsOptionSpec[] option = spec.getOption();
		if (option == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, option.length);
			for (StorageDrsOptionSpec spec1 : option)
			{
				writeOptionSpec(output, spec1);
			}
		}
	}


	private void writeRuleSpec(DataOutput output, ClusterRuleSpec spec)
	{
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		writeRuleInfo(output, spec.getInfo());
		writeArrayUpdateSpec(output, spec);
	}


	/**
	 * No presence marker is written here: callers pass a spec they have already checked, and a
	 * null spec writes nothing at all. The operation enum comes first, then removeKey through the
	 * generic value writer.
	 */
	private void writeArrayUpdateSpec(DataOutput output, ArrayUpdateSpec spec)
	{
		if (spec == null)
		{
			return;
		}
		writeEnum(output, spec.getOperation());
		writeObject(output, spec.getRemoveKey());
	}


	private void writeOptionSpec(DataOutput output, StorageDrsOptionSpec spec)
	{
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		writeOptionValue(output, spec.getOption());
		writeArrayUpdateSpec(output, spec);
	}


	private void writeVmConfigSpec(DataOutput output, StorageDrsVmConfigSpec spec)
	{
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		writeVmConfigInfo(output, spec.getInfo());
		writeArrayUpdateSpec(output, spec);
	}


	private void writeSpaceLoadBalanceConfig(DataOutput output, StorageDrsSpaceLoadBalanceConfig config)
	{
		if (!writeIfPresent(output, config))
		{
			return;
		}
		writeIntObject(output, config.getSpaceUtilizationThreshold());
		writeIntObject(output, config.getMinSpaceUtilizationDifference());
	}


	private void writeIoLoadBalanceConfig(DataOutput output, StorageDrsIoLoadBalanceConfig config)
	{
		if (!writeIfPresent(output, config))
		{
			return;
		}
		writeIntObject(output, config.getIoLatencyThreshold());
		writeIntObject(output, config.getIoLoadImbalanceThreshold());
	}


	/**
	 * A RuleType tag comes before each rule body so the concrete subtype can be told apart. The
	 * checks run in this order and the first match wins. A null info writes only the Null tag, and
	 * any other subtype falls through to Base with just the common fields.
	 */
	private void writeRuleInfo(DataOutput output, ClusterRuleInfo info)
	{
		if (info == null)
		{
			writeEnum(output, RuleType.Null);
			return;
		}
		if (info instanceof ClusterAffinityRuleSpec)
		{
			writeEnum(output, RuleType.ClusterAffinity);
			writeAffinityRule(output, (ClusterAffinityRuleSpec) info);
			return;
		}
		if (info instanceof ClusterAntiAffinityRuleSpec)
		{
			writeEnum(output, RuleType.ClusterAntiAffinity);
			writeAntiAffinityRule(output, (ClusterAntiAffinityRuleSpec) info);
			return;
		}
		if (info instanceof ClusterVmHostRuleInfo)
		{
			writeEnum(output, RuleType.ClusterVmHost);
			writeVmHostRule(output, (ClusterVmHostRuleInfo) info);
			return;
		}
		if (info instanceof VirtualDiskAntiAffinityRuleSpec)
		{
			writeEnum(output, RuleType.VirtualDiskAntiAffinity);
			writeDiskAntiAffinityRule(output, (VirtualDiskAntiAffinityRuleSpec) info);
			return;
		}
		writeEnum(output, RuleType.Base);
		writeBaseRuleInfo(output, info);
	}


	private void writeOptionValue(DataOutput output, OptionValue value)
	{
		if (!writeIfPresent(output, value))
		{
			return;
		}
		// The value is written before its key.
		writeObject(output, value.getValue());
		writeString(output, value.getKey());
	}


	private void writeVmConfigInfo(DataOutput output, StorageDrsVmConfigInfo info)
	{
		if (!writeIfPresent(output, info))
		{
			return;
		}
		// The VM reference goes through writeManagedRef, so its own MorSpecConfig encodes it ahead
		// of the flags and the behavior string.
		writeManagedRef(output, info.getVm());
		writeBooleanObject(output, info.getEnabled());
		writeString(output, info.getBehavior());
		writeBooleanObject(output, info.getIntraVmAffinity());
		writeBooleanObject(output, info.getIntraVmAntiAffinity());
	}


	private void writeDiskAntiAffinityRule(DataOutput output, VirtualDiskAntiAffinityRuleSpec spec)
	{
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		// Disk ids are written as a count followed by one int each, then the common rule fields.
		// For ids {1, 3} that is a count of 2, the ints 1 and 3, then the base fields.
		int[] diskId = spec.getDiskId();
		if (diskId == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, diskId.length);
			for (int i : diskId)
			{
				writeInt(output, i);
			}
		}
		writeBaseRuleInfo(output, spec);
	}


	/**
	 * Writes the rule fields shared by every rule type. It writes no presence marker and nothing
	 * at all for null, and each subtype writer calls it after its own fields.
	 */
	private void writeBaseRuleInfo(DataOutput output, ClusterRuleInfo info)
	{
		if (info == null)
		{
			return;
		}
		writeBooleanObject(output, info.getEnabled());
		writeBooleanObject(output, info.getMandatory());
		writeBooleanObject(output, info.getUserCreated());
		writeBooleanObject(output, info.getInCompliance());
		writeString(output, info.getName());
		writeEnum(output, info.getStatus());
	}


	private void writeAffinityRule(DataOutput output, ClusterAffinityRuleSpec spec)
	{
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		// A null VM array and an empty one both write a count of 0 before the base fields.
		ManagedObjectReference[] vm = spec.getVm();
		if (vm == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, vm.length);
			for (ManagedObjectReference ref : vm)
			{
				writeManagedRef(output, ref);
			}
		}
		writeBaseRuleInfo(output, spec);
	}


	private void writeAntiAffinityRule(DataOutput output, ClusterAntiAffinityRuleSpec spec)
	{
		if (!writeIfPresent(output, spec))
		{
			return;
		}
		// Same layout as the affinity rule; only the RuleType tag written by writeRuleInfo
		// separates the two.
		ManagedObjectReference[] vm = spec.getVm();
		if (vm == null)
		{
			writeCount(output, 0);
		}
		else
		{
			writeCount(output, vm.length);
			for (ManagedObjectReference ref : vm)
			{
				writeManagedRef(output, ref);
			}
		}
		writeBaseRuleInfo(output, spec);
	}


	private void writeVmHostRule(DataOutput output, ClusterVmHostRuleInfo info)
	{
		if (!writeIfPresent(output, info))
		{
			return;
		}
		// The three group names are written before the base fields, each through the nullable
		// string writer.
		writeString(output, info.getVmGroupName());
		writeString(output, info.getAffineHostGroupName());
		writeString(output, info.getAntiAffineHostGroupName());
		writeBaseRuleInfo(output, info);
	}


}
