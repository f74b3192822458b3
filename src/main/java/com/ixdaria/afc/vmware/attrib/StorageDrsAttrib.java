// Written for this build, in no file: the Storage DRS record of the 010 StoragePodAttrib (the pod's StorageDrsConfigInfo
// in spec form, written after the pod record and given back by getSpec to configureStorageDrsForPod_Task). The spec
// conversion and the stored form are those of its flattened twin (003 sharepoint StoragePodSpecConfig, write side only);
// the read side mirrors it. The rule type tags are this build's own (the twin's test order). Managed object references go
// through BaseConfig.writeReference/readReference (the twin's writeManagedRef).
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.sharepoint.VimEnumValues;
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

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A storage pod's Storage DRS configuration kept as a config record, in spec form.
 */
public class StorageDrsAttrib extends BaseConfig
{
	/** Stored tag of a rule (Null: the tag alone; Base: the common rule fields only). */
	private enum RuleType { Null, ClusterAffinity, ClusterAntiAffinity, ClusterVmHost, VirtualDiskAntiAffinity, Base }

	private StorageDrsConfigSpec spec;

	/** The configuration in spec form (a null info gives a null spec: a record about to be read). */
	public StorageDrsAttrib(ServiceContext context, StorageDrsConfigInfo info)
	{
		super(context);
		this.spec = toConfigSpec(info);
	}

	public StorageDrsConfigSpec getSpec()
	{
		return spec;
	}

	@Override
	public void write(DataOutput out)
	{
		writeConfigSpec(out, spec);
	}

	/** Reads what {@link #write} wrote. */
	public void read(DataInput in)
	{
		spec = readConfigSpec(in);
	}

	private static <T> T byOrdinal(T[] values, short code)
	{
		// -1 is the stored null.
		return code >= 0 && code < values.length ? values[code] : null;
	}

	// ---------------------------------------------------------------- info -> spec

	/** An empty VM config array stays null. */
	private static StorageDrsConfigSpec toConfigSpec(StorageDrsConfigInfo info)
	{
		if (info == null)
			return null;
		StorageDrsConfigSpec spec = new StorageDrsConfigSpec();
		spec.setPodConfigSpec(toPodConfigSpec(info.getPodConfig()));
		StorageDrsVmConfigSpec[] specs = null;
		StorageDrsVmConfigInfo[] vmConfig = info.getVmConfig();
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

	private static StorageDrsPodConfigSpec toPodConfigSpec(StorageDrsPodConfigInfo info)
	{
		if (info == null)
			return null;
		StorageDrsPodConfigSpec spec = new StorageDrsPodConfigSpec();
		spec.setDefaultIntraVmAffinity(info.getDefaultIntraVmAffinity());
		spec.setDefaultVmBehavior(info.getDefaultVmBehavior());
		spec.setEnabled(info.isEnabled());
		spec.setIoLoadBalanceConfig(info.getIoLoadBalanceConfig());
		spec.setIoLoadBalanceEnabled(info.isIoLoadBalanceEnabled());
		spec.setLoadBalanceInterval(info.getLoadBalanceInterval());
		StorageDrsOptionSpec[] specs = null;
		OptionValue[] option = info.getOption();
		if (option != null && option.length > 0)
		{
			specs = new StorageDrsOptionSpec[option.length];
			for (int i = 0; i < option.length; i++)
			{
				// Every option is marked as an add, so the spec adds all current options.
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
				// Rule specs get only their info; their update operation is left unset.
				specs1[i] = new ClusterRuleSpec();
				specs1[i].setInfo(rule[i]);
			}
		}
		spec.setRule(specs1);
		spec.setSpaceLoadBalanceConfig(info.getSpaceLoadBalanceConfig());
		return spec;
	}

	// ---------------------------------------------------------------- spec

	/** Layout: presence marker, pod spec, then the VM spec count and each VM spec. */
	private void writeConfigSpec(DataOutput out, StorageDrsConfigSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writePodConfigSpec(out, spec.getPodConfigSpec());
		StorageDrsVmConfigSpec[] vmConfigSpec = spec.getVmConfigSpec();
		if (vmConfigSpec == null)
		{
			writeCount(out, 0);
			return;
		}
		writeCount(out, vmConfigSpec.length);
		for (StorageDrsVmConfigSpec s : vmConfigSpec)
			writeVmConfigSpec(out, s);
	}

	private StorageDrsConfigSpec readConfigSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		StorageDrsConfigSpec s = new StorageDrsConfigSpec();
		s.setPodConfigSpec(readPodConfigSpec(in));
		short count = readKind(in);
		if (count > 0)
		{
			StorageDrsVmConfigSpec[] specs = new StorageDrsVmConfigSpec[count];
			for (int i = 0; i < count; i++)
				specs[i] = readVmConfigSpec(in);
			s.setVmConfigSpec(specs);
		}
		return s;
	}

	/**
	 * Field order: enabled, IO balance enabled, default VM behavior, interval, intra-VM affinity,
	 * space config, IO config, rule count and rules, option count and options.
	 */
	private void writePodConfigSpec(DataOutput out, StorageDrsPodConfigSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeBooleanObject(out, spec.getEnabled());
		writeBooleanObject(out, spec.getIoLoadBalanceEnabled());
		writeString(out, spec.getDefaultVmBehavior());
		writeIntObject(out, spec.getLoadBalanceInterval());
		writeBooleanObject(out, spec.getDefaultIntraVmAffinity());
		writeSpaceLoadBalanceConfig(out, spec.getSpaceLoadBalanceConfig());
		writeIoLoadBalanceConfig(out, spec.getIoLoadBalanceConfig());
		ClusterRuleSpec[] rule = spec.getRule();
		if (rule == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, rule.length);
			for (ClusterRuleSpec s : rule)
				writeRuleSpec(out, s);
		}
		StorageDrsOptionSpec[] option = spec.getOption();
		if (option == null)
		{
			writeCount(out, 0);
		}
		else
		{
			writeCount(out, option.length);
			for (StorageDrsOptionSpec s : option)
				writeOptionSpec(out, s);
		}
	}

	private StorageDrsPodConfigSpec readPodConfigSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		StorageDrsPodConfigSpec s = new StorageDrsPodConfigSpec();
		s.setEnabled(readBooleanObject(in, null));
		s.setIoLoadBalanceEnabled(readBooleanObject(in, null));
		s.setDefaultVmBehavior(readString(in, null));
		s.setLoadBalanceInterval(readIntObject(in, null));
		s.setDefaultIntraVmAffinity(readBooleanObject(in, null));
		s.setSpaceLoadBalanceConfig(readSpaceLoadBalanceConfig(in));
		s.setIoLoadBalanceConfig(readIoLoadBalanceConfig(in));
		short count = readKind(in);
		if (count > 0)
		{
			ClusterRuleSpec[] rules = new ClusterRuleSpec[count];
			for (int i = 0; i < count; i++)
				rules[i] = readRuleSpec(in);
			s.setRule(rules);
		}
		count = readKind(in);
		if (count > 0)
		{
			StorageDrsOptionSpec[] options = new StorageDrsOptionSpec[count];
			for (int i = 0; i < count; i++)
				options[i] = readOptionSpec(in);
			s.setOption(options);
		}
		return s;
	}

	private void writeRuleSpec(DataOutput out, ClusterRuleSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeRuleInfo(out, spec.getInfo());
		writeArrayUpdateSpec(out, spec);
	}

	private ClusterRuleSpec readRuleSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		ClusterRuleSpec s = new ClusterRuleSpec();
		s.setInfo(readRuleInfo(in));
		readArrayUpdateSpec(in, s);
		return s;
	}

	/** No presence marker of its own: the enclosing spec has written one; operation, then remove key. */
	private void writeArrayUpdateSpec(DataOutput out, ArrayUpdateSpec spec)
	{
		if (spec == null)
			return;
		writeEnum(out, spec.getOperation());
		writeObject(out, spec.getRemoveKey());
	}

	private void readArrayUpdateSpec(DataInput in, ArrayUpdateSpec spec)
	{
		spec.setOperation(byOrdinal(VimEnumValues.arrayUpdateOperations, readSelector(in)));
		spec.setRemoveKey(readObject(in, null));
	}

	private void writeOptionSpec(DataOutput out, StorageDrsOptionSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeOptionValue(out, spec.getOption());
		writeArrayUpdateSpec(out, spec);
	}

	private StorageDrsOptionSpec readOptionSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		StorageDrsOptionSpec s = new StorageDrsOptionSpec();
		s.setOption(readOptionValue(in));
		readArrayUpdateSpec(in, s);
		return s;
	}

	private void writeVmConfigSpec(DataOutput out, StorageDrsVmConfigSpec spec)
	{
		if (!writeIfPresent(out, spec))
			return;
		writeVmConfigInfo(out, spec.getInfo());
		writeArrayUpdateSpec(out, spec);
	}

	private StorageDrsVmConfigSpec readVmConfigSpec(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		StorageDrsVmConfigSpec s = new StorageDrsVmConfigSpec();
		s.setInfo(readVmConfigInfo(in));
		readArrayUpdateSpec(in, s);
		return s;
	}

	private void writeSpaceLoadBalanceConfig(DataOutput out, StorageDrsSpaceLoadBalanceConfig config)
	{
		if (!writeIfPresent(out, config))
			return;
		writeIntObject(out, config.getSpaceUtilizationThreshold());
		writeIntObject(out, config.getMinSpaceUtilizationDifference());
	}

	private StorageDrsSpaceLoadBalanceConfig readSpaceLoadBalanceConfig(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		StorageDrsSpaceLoadBalanceConfig c = new StorageDrsSpaceLoadBalanceConfig();
		c.setSpaceUtilizationThreshold(readIntObject(in, null));
		c.setMinSpaceUtilizationDifference(readIntObject(in, null));
		return c;
	}

	private void writeIoLoadBalanceConfig(DataOutput out, StorageDrsIoLoadBalanceConfig config)
	{
		if (!writeIfPresent(out, config))
			return;
		writeIntObject(out, config.getIoLatencyThreshold());
		writeIntObject(out, config.getIoLoadImbalanceThreshold());
	}

	private StorageDrsIoLoadBalanceConfig readIoLoadBalanceConfig(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		StorageDrsIoLoadBalanceConfig c = new StorageDrsIoLoadBalanceConfig();
		c.setIoLatencyThreshold(readIntObject(in, null));
		c.setIoLoadImbalanceThreshold(readIntObject(in, null));
		return c;
	}

	/** The value before the key. */
	private void writeOptionValue(DataOutput out, OptionValue value)
	{
		if (!writeIfPresent(out, value))
			return;
		writeObject(out, value.getValue());
		writeString(out, value.getKey());
	}

	private OptionValue readOptionValue(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		OptionValue v = new OptionValue();
		v.setValue(readObject(in, null));
		v.setKey(readString(in, null));
		return v;
	}

	private void writeVmConfigInfo(DataOutput out, StorageDrsVmConfigInfo info)
	{
		if (!writeIfPresent(out, info))
			return;
		writeReference(out, info.getVm());
		writeBooleanObject(out, info.getEnabled());
		writeString(out, info.getBehavior());
		writeBooleanObject(out, info.getIntraVmAffinity());
		// The build's vim25 (yavijava 6) holds the intra-VM anti-affinity as a disk rule (the twin's older
		// API a Boolean): it is written as a tagged rule.
		writeRuleInfo(out, info.getIntraVmAntiAffinity());
	}

	private StorageDrsVmConfigInfo readVmConfigInfo(DataInput in)
	{
		if (!readIfPresent(in))
			return null;
		StorageDrsVmConfigInfo info = new StorageDrsVmConfigInfo();
		info.setVm(readReference(in, null));
		info.setEnabled(readBooleanObject(in, null));
		info.setBehavior(readString(in, null));
		info.setIntraVmAffinity(readBooleanObject(in, null));
		ClusterRuleInfo antiAffinity = readRuleInfo(in);
		info.setIntraVmAntiAffinity(antiAffinity instanceof VirtualDiskAntiAffinityRuleSpec ? (VirtualDiskAntiAffinityRuleSpec) antiAffinity : null);
		return info;
	}

	// ---------------------------------------------------------------- rules

	/**
	 * A type tag before each rule; a null rule is the Null tag alone; a type not matched below is
	 * Base and carries only the common fields.
	 */
	private void writeRuleInfo(DataOutput out, ClusterRuleInfo info)
	{
		if (info == null)
		{
			writeEnum(out, RuleType.Null);
		}
		else if (info instanceof ClusterAffinityRuleSpec)
		{
			writeEnum(out, RuleType.ClusterAffinity);
			if (writeIfPresent(out, info))
			{
				writeRefs(out, ((ClusterAffinityRuleSpec) info).getVm());
				writeBaseRuleInfo(out, info);
			}
		}
		else if (info instanceof ClusterAntiAffinityRuleSpec)
		{
			writeEnum(out, RuleType.ClusterAntiAffinity);
			if (writeIfPresent(out, info))
			{
				writeRefs(out, ((ClusterAntiAffinityRuleSpec) info).getVm());
				writeBaseRuleInfo(out, info);
			}
		}
		else if (info instanceof ClusterVmHostRuleInfo)
		{
			writeEnum(out, RuleType.ClusterVmHost);
			if (writeIfPresent(out, info))
			{
				// The three group names come before the common rule fields.
				ClusterVmHostRuleInfo r = (ClusterVmHostRuleInfo) info;
				writeString(out, r.getVmGroupName());
				writeString(out, r.getAffineHostGroupName());
				writeString(out, r.getAntiAffineHostGroupName());
				writeBaseRuleInfo(out, info);
			}
		}
		else if (info instanceof VirtualDiskAntiAffinityRuleSpec)
		{
			writeEnum(out, RuleType.VirtualDiskAntiAffinity);
			if (writeIfPresent(out, info))
			{
				// The disk id count and ids come first, then the common rule fields.
				int[] diskId = ((VirtualDiskAntiAffinityRuleSpec) info).getDiskId();
				if (diskId == null)
				{
					writeCount(out, 0);
				}
				else
				{
					writeCount(out, diskId.length);
					for (int i : diskId)
						writeInt(out, i);
				}
				writeBaseRuleInfo(out, info);
			}
		}
		else
		{
			writeEnum(out, RuleType.Base);
			writeBaseRuleInfo(out, info);
		}
	}

	private ClusterRuleInfo readRuleInfo(DataInput in)
	{
		RuleType type = byOrdinal(RuleType.values(), readSelector(in));
		if (type == null || type == RuleType.Null)
			return null;
		ClusterRuleInfo info;
		switch (type)
		{
			case ClusterAffinity:
			{
				if (!readIfPresent(in))
					return null;
				ClusterAffinityRuleSpec r = new ClusterAffinityRuleSpec();
				r.setVm(readRefs(in));
				info = r;
				break;
			}
			case ClusterAntiAffinity:
			{
				if (!readIfPresent(in))
					return null;
				ClusterAntiAffinityRuleSpec r = new ClusterAntiAffinityRuleSpec();
				r.setVm(readRefs(in));
				info = r;
				break;
			}
			case ClusterVmHost:
			{
				if (!readIfPresent(in))
					return null;
				ClusterVmHostRuleInfo r = new ClusterVmHostRuleInfo();
				r.setVmGroupName(readString(in, null));
				r.setAffineHostGroupName(readString(in, null));
				r.setAntiAffineHostGroupName(readString(in, null));
				info = r;
				break;
			}
			case VirtualDiskAntiAffinity:
			{
				if (!readIfPresent(in))
					return null;
				VirtualDiskAntiAffinityRuleSpec r = new VirtualDiskAntiAffinityRuleSpec();
				short count = readKind(in);
				int[] diskId = new int[count > 0 ? count : 0];
				for (int i = 0; i < diskId.length; i++)
					diskId[i] = readInt(in, 0);
				r.setDiskId(diskId);
				info = r;
				break;
			}
			default:
				info = new ClusterRuleInfo();
				break;
		}
		readBaseRuleInfo(in, info);
		return info;
	}

	private void writeRefs(DataOutput out, ManagedObjectReference[] refs)
	{
		if (refs == null)
		{
			writeCount(out, 0);
			return;
		}
		writeCount(out, refs.length);
		for (ManagedObjectReference ref : refs)
			writeReference(out, ref);
	}

	private ManagedObjectReference[] readRefs(DataInput in)
	{
		short count = readKind(in);
		ManagedObjectReference[] refs = new ManagedObjectReference[count > 0 ? count : 0];
		for (int i = 0; i < refs.length; i++)
			refs[i] = readReference(in, null);
		return refs;
	}

	/** No marker: the callers have written a presence marker or a type tag. */
	private void writeBaseRuleInfo(DataOutput out, ClusterRuleInfo info)
	{
		writeBooleanObject(out, info.getEnabled());
		writeBooleanObject(out, info.getMandatory());
		writeBooleanObject(out, info.getUserCreated());
		writeBooleanObject(out, info.getInCompliance());
		writeString(out, info.getName());
		writeEnum(out, info.getStatus());
	}

	private void readBaseRuleInfo(DataInput in, ClusterRuleInfo info)
	{
		info.setEnabled(readBooleanObject(in, null));
		info.setMandatory(readBooleanObject(in, null));
		info.setUserCreated(readBooleanObject(in, null));
		info.setInCompliance(readBooleanObject(in, null));
		info.setName(readString(in, null));
		info.setStatus(byOrdinal(VimEnumValues.managedEntityStatuses, readSelector(in)));
	}
}
