/*
 * Flattens a vim25 VirtualMachineConfigSpec into a binary stream on a DataOutput by walking its
 * object tree depth first and writing each field through typed helpers inherited from
 * AbstractConfig. writeTo starts from the spec given to the constructor, and writeBackingInfo
 * writes a single device backing on its own. Devices, backings and boot devices can be many
 * subclasses, so each is first written as a type code from DeviceTypeCode, BackingTypeCode or
 * BootDeviceTypeCode and then passed to a writer for that class. That writer adds the class's own
 * fields and then calls its parent-class writer. Nested objects go through writeIfPresent, and
 * arrays are written as a count followed by their elements. No field names are written, so the
 * order of the calls is the format itself.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ArrayUpdateSpec;
import com.vmware.vim25.Description;
import com.vmware.vim25.DistributedVirtualSwitchPortConnection;
import com.vmware.vim25.FaultToleranceConfigInfo;
import com.vmware.vim25.HostCpuIdInfo;
import com.vmware.vim25.KeyAnyValue;
import com.vmware.vim25.LocalizableMessage;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.ManagedByInfo;
import com.vmware.vim25.MethodFault;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.ParaVirtualSCSIController;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.SharesInfo;
import com.vmware.vim25.StorageIOAllocationInfo;
import com.vmware.vim25.ToolsConfigInfo;
import com.vmware.vim25.ToolsConfigInfoToolsLastInstallInfo;
import com.vmware.vim25.VAppIPAssignmentInfo;
import com.vmware.vim25.VAppOvfSectionInfo;
import com.vmware.vim25.VAppOvfSectionSpec;
import com.vmware.vim25.VAppProductInfo;
import com.vmware.vim25.VAppProductSpec;
import com.vmware.vim25.VAppPropertyInfo;
import com.vmware.vim25.VAppPropertySpec;
import com.vmware.vim25.VirtualBusLogicController;
import com.vmware.vim25.VirtualCdrom;
import com.vmware.vim25.VirtualCdromAtapiBackingInfo;
import com.vmware.vim25.VirtualCdromIsoBackingInfo;
import com.vmware.vim25.VirtualCdromPassthroughBackingInfo;
import com.vmware.vim25.VirtualCdromRemoteAtapiBackingInfo;
import com.vmware.vim25.VirtualCdromRemotePassthroughBackingInfo;
import com.vmware.vim25.VirtualController;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConnectInfo;
import com.vmware.vim25.VirtualDeviceDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDevicePipeBackingInfo;
import com.vmware.vim25.VirtualDeviceRemoteDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceURIBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer1BackingInfo;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskPartitionedRawDiskVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskVer2BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer1BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer2BackingInfo;
import com.vmware.vim25.VirtualE1000;
import com.vmware.vim25.VirtualE1000e;
import com.vmware.vim25.VirtualEnsoniq1371;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualEthernetCardDistributedVirtualPortBackingInfo;
import com.vmware.vim25.VirtualEthernetCardLegacyNetworkBackingInfo;
import com.vmware.vim25.VirtualEthernetCardNetworkBackingInfo;
import com.vmware.vim25.VirtualFloppy;
import com.vmware.vim25.VirtualFloppyDeviceBackingInfo;
import com.vmware.vim25.VirtualFloppyImageBackingInfo;
import com.vmware.vim25.VirtualFloppyRemoteDeviceBackingInfo;
import com.vmware.vim25.VirtualHdAudioCard;
import com.vmware.vim25.VirtualIDEController;
import com.vmware.vim25.VirtualKeyboard;
import com.vmware.vim25.VirtualLsiLogicController;
import com.vmware.vim25.VirtualLsiLogicSASController;
import com.vmware.vim25.VirtualMachineAffinityInfo;
import com.vmware.vim25.VirtualMachineBootOptions;
import com.vmware.vim25.VirtualMachineBootOptionsBootableCdromDevice;
import com.vmware.vim25.VirtualMachineBootOptionsBootableDevice;
import com.vmware.vim25.VirtualMachineBootOptionsBootableDiskDevice;
import com.vmware.vim25.VirtualMachineBootOptionsBootableEthernetDevice;
import com.vmware.vim25.VirtualMachineBootOptionsBootableFloppyDevice;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineConsolePreferences;
import com.vmware.vim25.VirtualMachineCpuIdInfoSpec;
import com.vmware.vim25.VirtualMachineDefaultPowerOpInfo;
import com.vmware.vim25.VirtualMachineFileInfo;
import com.vmware.vim25.VirtualMachineFlagInfo;
import com.vmware.vim25.VirtualMachineNetworkShaperInfo;
import com.vmware.vim25.VirtualMachineVMCIDevice;
import com.vmware.vim25.VirtualMachineVMIROM;
import com.vmware.vim25.VirtualMachineVideoCard;
import com.vmware.vim25.VirtualPCIController;
import com.vmware.vim25.VirtualPCIPassthrough;
import com.vmware.vim25.VirtualPCIPassthroughDeviceBackingInfo;
import com.vmware.vim25.VirtualPCNet32;
import com.vmware.vim25.VirtualPS2Controller;
import com.vmware.vim25.VirtualParallelPort;
import com.vmware.vim25.VirtualParallelPortDeviceBackingInfo;
import com.vmware.vim25.VirtualParallelPortFileBackingInfo;
import com.vmware.vim25.VirtualPointingDevice;
import com.vmware.vim25.VirtualPointingDeviceDeviceBackingInfo;
import com.vmware.vim25.VirtualSCSIController;
import com.vmware.vim25.VirtualSCSIPassthrough;
import com.vmware.vim25.VirtualSCSIPassthroughDeviceBackingInfo;
import com.vmware.vim25.VirtualSIOController;
import com.vmware.vim25.VirtualSerialPort;
import com.vmware.vim25.VirtualSerialPortDeviceBackingInfo;
import com.vmware.vim25.VirtualSerialPortFileBackingInfo;
import com.vmware.vim25.VirtualSerialPortPipeBackingInfo;
import com.vmware.vim25.VirtualSerialPortURIBackingInfo;
import com.vmware.vim25.VirtualSoundBlaster16;
import com.vmware.vim25.VirtualSoundCard;
import com.vmware.vim25.VirtualSoundCardDeviceBackingInfo;
import com.vmware.vim25.VirtualUSB;
import com.vmware.vim25.VirtualUSBController;
import com.vmware.vim25.VirtualUSBRemoteClientBackingInfo;
import com.vmware.vim25.VirtualUSBRemoteHostBackingInfo;
import com.vmware.vim25.VirtualUSBUSBBackingInfo;
import com.vmware.vim25.VirtualUSBXHCIController;
import com.vmware.vim25.VirtualVmxnet;
import com.vmware.vim25.VirtualVmxnet2;
import com.vmware.vim25.VirtualVmxnet3;
import com.vmware.vim25.VmConfigSpec;

import java.io.DataOutput;

/**
 * Serializes VM spec
 */
public class VmSpecSerializer extends AbstractConfig
{
	private boolean enabled = false;
	/**
	 * The spec that writeTo serializes. The constructor stores the reference and writeTo reads it
	 * when it runs, so changes made to the spec before writeTo is called appear in the output.
	 */
	private VirtualMachineConfigSpec configSpec = null;
	
	/**
	 * Keeps the context for the base class and the spec to be written later; nothing is written
	 * until writeTo is called.
	 */
	public VmSpecSerializer(VCenterContext context, VirtualMachineConfigSpec configSpec)
	{
		super(context);
		this.configSpec = configSpec;
	}

	/**
	 * Supplies the fixed type name that AbstractConfig asks its subclasses for.
	 */
	@Override
	protected String getTypeName()
	{
		return "VmSpecConfig";
	}

	/**
	 * Each call writes the full spec again from the start, because no record is kept of what an
	 * earlier call wrote.
	 */
	public void writeTo(DataOutput dataOut)
	{
		writeConfigSpec(dataOut, configSpec);
	}
	
	/**
	 * Writes a lone backing in the same tagged form used inside device records, so one backing
	 * reader can decode both; a null backing yields only the Null tag.
	 */
	public void writeBackingInfo(DataOutput dataOut, VirtualDeviceBackingInfo deviceBackingInfo)
	{
		writeBacking(dataOut, deviceBackingInfo);
	}

	/**
	 * Writes every top-level field of the spec in a fixed sequence. Values carry no names, so
	 * their position is what identifies them: reordering, inserting or dropping any write here
	 * changes the meaning of every later value for whoever reads the stream.
	 */
	private void writeConfigSpec(DataOutput dataOut, VirtualMachineConfigSpec param)
	{
		// Once writeIfPresent returns false nothing more is written for the spec, so an absent
		// spec takes only whatever that call emits.
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getChangeVersion());
		writeString(dataOut, param.getUuid());
		writeString(dataOut, param.getInstanceUuid());
		
		// A null world-wide-name array and an empty one are written the same way, as a count of 0
		// with no elements. A two-entry array writes a count of 2 and then two longs.
		long[] npivNodeWorldWideName = param.getNpivNodeWorldWideName();
		if (npivNodeWorldWideName == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, npivNodeWorldWideName.length);
			for (long value : npivNodeWorldWideName)
			{
				writeLong(dataOut, value);
			}
		}
		
		// Same count-then-items layout as the node names; the port names always follow the node
		// names.
		long[] npivPortWorldWideName = param.getNpivPortWorldWideName();
		if (npivPortWorldWideName == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, npivPortWorldWideName.length);
			for (long value : npivPortWorldWideName)
			{
				writeLong(dataOut, value);
			}
		}
		
		// Boxed getters that may return null go through the *Object writers, while getters that
		// return primitives elsewhere use writeInt, writeLong or writeBoolean.
		writeString(dataOut, param.getNpivWorldWideNameType());
		writeShortObject(dataOut, param.getNpivDesiredNodeWwns());
		writeShortObject(dataOut, param.getNpivDesiredPortWwns());
		writeBooleanObject(dataOut, param.getNpivTemporaryDisabled());
		writeBooleanObject(dataOut, param.getNpivOnNonRdmDisks());
		writeString(dataOut, param.getNpivWorldWideNameOp());
		writeString(dataOut, param.getLocationId());
		writeString(dataOut, param.getGuestId());
		writeString(dataOut, param.getAlternateGuestName());
		// Nested structures are written inline at this point in the sequence. Each nested writer
		// calls writeIfPresent first, so a reader has to handle that call's output before it can
		// expect the nested fields.
		writeToolsConfig(dataOut, param.getTools());
		writeConsolePreferences(dataOut, param.getConsolePreferences());
		writePowerOpInfo(dataOut, param.getPowerOpInfo());
		writeIntObject(dataOut, param.getNumCPUs());
		writeIntObject(dataOut, param.getNumCoresPerSocket());
		writeLongObject(dataOut, param.getMemoryMB());
		writeBooleanObject(dataOut, param.getMemoryHotAddEnabled());
		writeBooleanObject(dataOut, param.getCpuHotAddEnabled());
		writeBooleanObject(dataOut, param.getCpuHotRemoveEnabled());
		writeBooleanObject(dataOut, param.getVirtualICH7MPresent());
		writeBooleanObject(dataOut, param.getVirtualSMCPresent());
		
		// Each device change becomes an operation, a file operation and a type-tagged device. The
		// count comes first so a reader knows how many such entries follow.
		VirtualDeviceConfigSpec[] deviceChange = param.getDeviceChange();
		if (deviceChange == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, deviceChange.length);
			for (VirtualDeviceConfigSpec value : deviceChange)
			{
				writeDeviceChange(dataOut, value);
			}
		}
		
		// CPU and memory allocation share one writer and are written in that order; the two
		// affinity sets follow the same pattern.
		writeResourceAllocation(dataOut, param.getCpuAllocation());
		writeResourceAllocation(dataOut, param.getMemoryAllocation());
		writeAffinity(dataOut, param.getCpuAffinity());
		writeAffinity(dataOut, param.getMemoryAffinity());
		writeNetworkShaper(dataOut, param.getNetworkShaper());
		
		// Each CPU feature mask entry writes its CPUID info followed by its array-edit operation
		// and remove key.
		VirtualMachineCpuIdInfoSpec[] cpuFeatureMask = param.getCpuFeatureMask();
		if (cpuFeatureMask == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, cpuFeatureMask.length);
			for (VirtualMachineCpuIdInfoSpec value : cpuFeatureMask)
			{
				writeCpuIdSpec(dataOut, value);
			}
		}
		
		// Each extra-config entry is written value first and then key by writeOptionValue.
		OptionValue[] extraConfig = param.getExtraConfig();
		if (extraConfig == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, extraConfig.length);
			for (OptionValue value : extraConfig)
			{
				writeOptionValue(dataOut, value);
			}
		}
		
		writeString(dataOut, param.getSwapPlacement());
		writeBootOptions(dataOut, param.getBootOptions());
		// The vApp part is a nested tree of product, property and OVF section edits written by
		// writeVmConfigSpec.
		writeVmConfigSpec(dataOut, param.getVAppConfig());
		writeFaultTolerance(dataOut, param.getFtInfo());
		writeBooleanObject(dataOut, param.getVAppConfigRemoved());
		writeBooleanObject(dataOut, param.getVAssertsEnabled());
		writeBooleanObject(dataOut, param.getChangeTrackingEnabled());
		writeString(dataOut, param.getFirmware());
		writeIntObject(dataOut, param.getMaxMksConnections());
		writeBooleanObject(dataOut, param.getGuestAutoLockEnabled());
		writeManagedBy(dataOut, param.getManagedBy());
		writeBooleanObject(dataOut, param.getMemoryReservationLockedToMax());
		writeString(dataOut, param.getName());
		writeString(dataOut, param.getAnnotation());
		writeString(dataOut, param.getVersion());
		// Flags and file locations end the record. A field appended after them leaves the
		// positions of all earlier fields unchanged.
		writeFlagInfo(dataOut, param.getFlags());
		writeFileInfo(dataOut, param.getFiles());
	}
	
	/**
	 * Writes one device edit: the operation, the file operation and then the device with its type
	 * tag.
	 */
	private void writeDeviceChange(DataOutput dataOut, VirtualDeviceConfigSpec param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeEnum(dataOut, param.getOperation());
		writeEnum(dataOut, param.getFileOperation());
		// writeDevice chooses the tag from the runtime class of the device, not from the static
		// type used here.
		writeDevice(dataOut, (VirtualDevice) param.getDevice());
	}

	/**
	 * Writes the CPUID info and then the array-edit fields of the same object. The second part
	 * calls no writeIfPresent, because this method has already handled the entry's presence.
	 */
	private void writeCpuIdSpec(DataOutput dataOut, VirtualMachineCpuIdInfoSpec param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeHostCpuId(dataOut, param.getInfo());
		writeArrayUpdate(dataOut, (ArrayUpdateSpec) param);
	}
	
	/**
	 * Shared tail for every array-edit spec: the operation and then the remove key. It only checks
	 * for null and does not call writeIfPresent, because every caller passes an object whose
	 * presence it has already written. A null argument makes it write nothing.
	 */
	private void writeArrayUpdate(DataOutput dataOut, ArrayUpdateSpec param)
	{
		if (param == null)
			return;

		writeEnum(dataOut, param.getOperation());
		// The remove key goes through writeObject, as its value is not bound to one primitive
		// type.
		writeObject(dataOut, param.getRemoveKey());
	}

	/**
	 * Writes the vApp config in this order: products, IP assignment, EULAs, OVF sections, OVF
	 * transports, the two install-boot values and then properties. Each array uses the
	 * count-then-items layout, with a null array written as a count of 0.
	 */
	private void writeVmConfigSpec(DataOutput dataOut, VmConfigSpec param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		VAppProductSpec[] product = param.getProduct();
		if (product == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, product.length);
			for (VAppProductSpec value : product)
			{
				writeProductSpec(dataOut, value);
			}
		}
		
		writeIpAssignment(dataOut, param.getIpAssignment());
		
		// EULA texts are a plain string array with the same layout as every other array here.
		String[] eula = param.getEula();
		if (eula == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, eula.length);
			for (String value : eula)
			{
				writeString(dataOut, value);
			}
		}
		
		VAppOvfSectionSpec[] ovfSection = param.getOvfSection();
		if (ovfSection == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, ovfSection.length);
			for (VAppOvfSectionSpec value : ovfSection)
			{
				writeOvfSectionSpec(dataOut, value);
			}
		}
		
		// The OVF environment transports are written as plain strings, in array order.
		String[] ovfEnvironmentTransport = param.getOvfEnvironmentTransport();
		if (ovfEnvironmentTransport == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, ovfEnvironmentTransport.length);
			for (String value : ovfEnvironmentTransport)
			{
				writeString(dataOut, value);
			}
		}
		
		// The install-boot flag and stop delay sit between the transports and the properties; a
		// reader must read them at exactly this point.
		writeBooleanObject(dataOut, param.getInstallBootRequired());
		writeIntObject(dataOut, param.getInstallBootStopDelay());
		
		VAppPropertySpec[] property = param.getProperty();
		if (property == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, property.length);
			for (VAppPropertySpec value : property)
			{
				writePropertySpec(dataOut, value);
			}
		}
	}
	
	/**
	 * Writes the product info, with its own presence handling, and then the array-edit operation
	 * and key of this same spec.
	 */
	private void writeProductSpec(DataOutput dataOut, VAppProductSpec param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeProductInfo(dataOut, param.getInfo());
		writeArrayUpdate(dataOut, (ArrayUpdateSpec) param);
	}

	/**
	 * Writes the OVF section info followed by this spec's array-edit fields, in the same way as
	 * writeProductSpec.
	 */
	private void writeOvfSectionSpec(DataOutput dataOut, VAppOvfSectionSpec param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeOvfSectionInfo(dataOut, param.getInfo());
		writeArrayUpdate(dataOut, (ArrayUpdateSpec) param);
	}
	
	/**
	 * Writes the property info followed by this spec's array-edit fields, in the same way as
	 * writeProductSpec.
	 */
	private void writePropertySpec(DataOutput dataOut, VAppPropertySpec param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writePropertyInfo(dataOut, param.getInfo());
		writeArrayUpdate(dataOut, (ArrayUpdateSpec) param);
	}
	
	/**
	 * Writes the tools version, five power and guest-event flags, the two policy strings, the
	 * time-sync flag and finally the last-install record.
	 */
	private void writeToolsConfig(DataOutput dataOut, ToolsConfigInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeIntObject(dataOut, param.getToolsVersion());
		writeBooleanObject(dataOut, param.getAfterPowerOn());
		writeBooleanObject(dataOut, param.getAfterResume());
		writeBooleanObject(dataOut, param.getBeforeGuestStandby());
		writeBooleanObject(dataOut, param.getBeforeGuestShutdown());
		writeBooleanObject(dataOut, param.getBeforeGuestReboot());
		writeString(dataOut, param.getToolsUpgradePolicy());
		writeString(dataOut, param.getPendingCustomization());
		writeBooleanObject(dataOut, param.getSyncTimeWithHost());
		writeToolsInstallInfo(dataOut, param.getLastInstallInfo());
	}
	
	/**
	 * Writes the install counter and then the fault of the last install, if there is one.
	 */
	private void writeToolsInstallInfo(DataOutput dataOut, ToolsConfigInfoToolsLastInstallInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		// The counter uses the primitive writer, since its getter returns a plain int that cannot
		// be null.
		writeInt(dataOut, param.getCounter());
		writeLocalizedFault(dataOut, param.getFault());
	}
	
	/**
	 * Writes the fault body before the localized message. Together with writeFault this recurses
	 * through the chain of causes. For a fault A whose cause is B, the stream holds B's fault
	 * messages and localized message before A's own. The recursion stops at the first cause for
	 * which writeIfPresent returns false.
	 */
	private void writeLocalizedFault(DataOutput dataOut, LocalizedMethodFault param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeFault(dataOut, param.getFault());
		writeString(dataOut, param.getLocalizedMessage());
	}

	/**
	 * Writes the cause first and then the fault messages, so nested causes appear ahead of this
	 * fault's own data.
	 */
	private void writeFault(DataOutput dataOut, MethodFault param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		// Calls back into writeLocalizedFault, so the depth of the recursion equals the length of
		// the cause chain.
		writeLocalizedFault(dataOut, param.getFaultCause());
		
		LocalizableMessage[] faultMessage = param.getFaultMessage();
		if (faultMessage == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, faultMessage.length);
			for (LocalizableMessage value : faultMessage)
			{
				writeMessage(dataOut, value);
			}
		}
	}

	/**
	 * Writes the argument list first and then the key and the message text. A reader must take the
	 * arguments before the key, even though the key names the message.
	 */
	private void writeMessage(DataOutput dataOut, LocalizableMessage param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		KeyAnyValue[] arg = param.getArg();
		if (arg == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, arg.length);
			for (KeyAnyValue value : arg)
			{
				// Each argument is written value first and then key, in the same layout as an
				// extra-config entry.
				writeKeyAnyValue(dataOut, value);
			}
		}
		
		writeString(dataOut, param.getKey());
		writeString(dataOut, param.getMessage());
	}
	
	/**
	 * The value can be of any type, so it goes through writeObject; the key string follows it.
	 */
	private void writeKeyAnyValue(DataOutput dataOut, KeyAnyValue param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeObject(dataOut, param.getValue());
		writeString(dataOut, param.getKey());
	}
	
	/**
	 * Writes the three console flags in a fixed order: power on when opened, full screen on power
	 * on, and close on power off or suspend.
	 */
	private void writeConsolePreferences(DataOutput dataOut, VirtualMachineConsolePreferences param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getPowerOnWhenOpened());
		writeBooleanObject(dataOut, param.getEnterFullScreenOnPowerOn());
		writeBooleanObject(dataOut, param.getCloseOnPowerOffOrSuspend());
	}
	
	/**
	 * Writes the seven power-operation strings in a fixed order: the three current types, the
	 * three defaults, and then the standby action.
	 */
	private void writePowerOpInfo(DataOutput dataOut, VirtualMachineDefaultPowerOpInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getPowerOffType());
		writeString(dataOut, param.getSuspendType());
		writeString(dataOut, param.getResetType());
		writeString(dataOut, param.getDefaultPowerOffType());
		writeString(dataOut, param.getDefaultSuspendType());
		writeString(dataOut, param.getDefaultResetType());
		writeString(dataOut, param.getStandbyAction());
	}
	
	/**
	 * Writes a device type tag and then the device. The first matching instanceof branch wins, so
	 * a subclass has to be tested before any class it extends. Vmxnet2 and Vmxnet3 come before
	 * Vmxnet, and the named network cards and controllers come before the general
	 * VirtualEthernetCard and VirtualController branches. A VirtualVmxnet3 therefore writes the
	 * VirtVmxnet3 tag, the address type, MAC address and wake-on-LAN flag, and then the common
	 * device fields.
	 */
	private void writeDevice(DataOutput dataOut, VirtualDevice param)
	{
		if (param == null)
		{
			// A null device gets only the Null tag and no writeIfPresent call, so the tag alone
			// tells a reader that nothing follows.
			writeEnum(dataOut, DeviceTypeCode.Null);
		}
		else if (param instanceof ParaVirtualSCSIController)
		{
			writeEnum(dataOut, DeviceTypeCode.ParaVirtScsiCtlr);
			writeParaVirtScsi(dataOut, (ParaVirtualSCSIController) param);
		}
		else if (param instanceof VirtualBusLogicController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtBusLogCtlr);
			writeBusLogicController(dataOut, (VirtualBusLogicController) param);
		}
		else if (param instanceof VirtualCdrom)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtCdrom);
			writeCdrom(dataOut, (VirtualCdrom) param);
		}
		else if (param instanceof VirtualDisk)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtDisk);
			writeDisk(dataOut, (VirtualDisk) param);
		}
		else if (param instanceof VirtualE1000)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtE1000);
			writeE1000(dataOut, (VirtualE1000) param);
		}
		else if (param instanceof VirtualE1000e)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtE1000e);
			writeE1000e(dataOut, (VirtualE1000e) param);
		}
		else if (param instanceof VirtualEnsoniq1371)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtEnsoniq1371);
			writeEnsoniq(dataOut, (VirtualEnsoniq1371) param);
		}
		else if (param instanceof VirtualFloppy)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtFloppy);
			writeFloppy(dataOut, (VirtualFloppy) param);
		}
		else if (param instanceof VirtualHdAudioCard)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtHdAudCard);
			writeHdAudio(dataOut, (VirtualHdAudioCard) param);
		}
		else if (param instanceof VirtualIDEController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtIDECtlr);
			writeIdeController(dataOut, (VirtualIDEController) param);
		}
		else if (param instanceof VirtualKeyboard)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtKeyboard);
			writeKeyboard(dataOut, (VirtualKeyboard) param);
		}
		else if (param instanceof VirtualLsiLogicController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtLsiLogCtlr);
			writeLsiLogicController(dataOut, (VirtualLsiLogicController) param);
		}
		else if (param instanceof VirtualLsiLogicSASController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtLsiLogSASCtlr);
			writeLsiSasController(dataOut, (VirtualLsiLogicSASController) param);
		}
		else if (param instanceof VirtualMachineVMCIDevice)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtMachVMCIDev);
			writeVmciDevice(dataOut, (VirtualMachineVMCIDevice) param);
		}
		else if (param instanceof VirtualMachineVMIROM)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtMachVMIROM);
			writeVmiRom(dataOut, (VirtualMachineVMIROM) param);
		}
		else if (param instanceof VirtualMachineVideoCard)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtMachVidCard);
			writeVideoCard(dataOut, (VirtualMachineVideoCard) param);
		}
		else if (param instanceof VirtualPCIController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtPciCtlr);
			writePciController(dataOut, (VirtualPCIController) param);
		}
		else if (param instanceof VirtualPCIPassthrough)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtPciPT);
			writePciPassthrough(dataOut, (VirtualPCIPassthrough) param);
		}
		else if (param instanceof VirtualPCNet32)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtPCNet32);
			writePcNet32(dataOut, (VirtualPCNet32) param);
		}
		else if (param instanceof VirtualPS2Controller)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtPS2Ctlr);
			writePs2Controller(dataOut, (VirtualPS2Controller) param);
		}
		else if (param instanceof VirtualParallelPort)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtParaPort);
			writeParallelPort(dataOut, (VirtualParallelPort) param);
		}
		else if (param instanceof VirtualPointingDevice)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtPointDev);
			writePointingDevice(dataOut, (VirtualPointingDevice) param);
		}
		else if (param instanceof VirtualSCSIPassthrough)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtScsiPT);
			writeScsiPassthrough(dataOut, (VirtualSCSIPassthrough) param);
		}
		else if (param instanceof VirtualSIOController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtSioCtlr);
			writeSioController(dataOut, (VirtualSIOController) param);
		}
		else if (param instanceof VirtualSerialPort)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtSerPort);
			writeSerialPort(dataOut, (VirtualSerialPort) param);
		}
		else if (param instanceof VirtualSoundBlaster16)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtSndBstr16);
			writeSoundBlaster(dataOut, (VirtualSoundBlaster16) param);
		}
		else if (param instanceof VirtualUSB)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtUsb);
			writeUsb(dataOut, (VirtualUSB) param);
		}
		else if (param instanceof VirtualUSBController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtUsbCtlr);
			writeUsbController(dataOut, (VirtualUSBController) param);
		}
		else if (param instanceof VirtualUSBXHCIController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtUsbXHCICtlr);
			writeXhciController(dataOut, (VirtualUSBXHCIController) param);
		}
		else if (param instanceof VirtualVmxnet2)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtVmxnet2);
			writeVmxnet2(dataOut, (VirtualVmxnet2) param);
		}
		else if (param instanceof VirtualVmxnet3)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtVmxnet3);
			writeVmxnet3(dataOut, (VirtualVmxnet3) param);
		}
		else if (param instanceof VirtualVmxnet)
		{
			// Plain Vmxnet is tested only after its two subclasses have had their turn, so they
			// keep their own tags.
			writeEnum(dataOut, DeviceTypeCode.VirtVmxnet);
			writeVmxnet(dataOut, (VirtualVmxnet) param);
		}
		else if (param instanceof VirtualEthernetCard)
		{
			// Cards not matched above still get the general Ethernet fields plus the common device
			// fields, under the generic card tag.
			writeEnum(dataOut, DeviceTypeCode.VirtEthCard);
			writeEthernetCardChecked(dataOut, (VirtualEthernetCard) param);
		}
		else if (param instanceof VirtualController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtCtlr);
			writeControllerChecked(dataOut, (VirtualController) param);
		}
		else if (param instanceof VirtualSCSIController)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtScsiCtlr);
			writeScsiControllerChecked(dataOut, (VirtualSCSIController) param);
		}
		else if (param instanceof VirtualSoundCard)
		{
			writeEnum(dataOut, DeviceTypeCode.VirtSndCard);
			writeSoundCardChecked(dataOut, (VirtualSoundCard) param);
		}
		else
		{
			// A device class not listed above falls back to the Base tag and only the common
			// device fields.
			writeEnum(dataOut, DeviceTypeCode.Base);
			writeDeviceBase(dataOut, param);
		}
	}
	
	/**
	 * Writes the summary before the label; a reader must take them in that order.
	 */
	private void writeDescription(DataOutput dataOut, Description param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getSummary());
		writeString(dataOut, param.getLabel());
	}
	
	/**
	 * Tags a backing by its runtime class and writes it. As with devices, the first match wins:
	 * cdrom, disk, network, floppy and other named backings are tested before the generic device,
	 * file, pipe, remote and URI forms. The partitioned raw disk is tested before the raw disk
	 * backing that its writer casts it to. A VirtualCdromIsoBackingInfo writes the CdromIso tag,
	 * whatever writeIfPresent emits, then the datastore and the file name.
	 */
	private void writeBacking(DataOutput dataOut, VirtualDeviceBackingInfo param)
	{
		if (param == null)
		{
			// As with devices, a missing backing is the Null tag with nothing after it.
			writeEnum(dataOut, BackingTypeCode.Null);
		}
		else if (param instanceof VirtualCdromAtapiBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.CdromAtapi);
			writeCdromAtapi(dataOut, (VirtualCdromAtapiBackingInfo) param);
		}
		else if (param instanceof VirtualCdromIsoBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.CdromIso);
			writeCdromIso(dataOut, (VirtualCdromIsoBackingInfo) param);
		}
		else if (param instanceof VirtualCdromPassthroughBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.CdromPt);
			writeCdromPassthrough(dataOut, (VirtualCdromPassthroughBackingInfo) param);
		}
		else if (param instanceof VirtualCdromRemoteAtapiBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.CdromRA);
			writeCdromRemoteAtapi(dataOut, (VirtualCdromRemoteAtapiBackingInfo) param);
		}
		else if (param instanceof VirtualCdromRemotePassthroughBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.CdromRPt);
			writeCdromRemotePassthrough(dataOut, (VirtualCdromRemotePassthroughBackingInfo) param);
		}
		else if (param instanceof VirtualDiskFlatVer1BackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DiskFlatV1);
			writeFlatV1Backing(dataOut, (VirtualDiskFlatVer1BackingInfo) param);
		}
		else if (param instanceof VirtualDiskFlatVer2BackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DiskFlatV2);
			writeFlatV2Backing(dataOut, (VirtualDiskFlatVer2BackingInfo) param);
		}
		else if (param instanceof VirtualDiskPartitionedRawDiskVer2BackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DiskPartRDV2);
			writePartitionedRawBacking(dataOut, (VirtualDiskPartitionedRawDiskVer2BackingInfo) param);
		}
		else if (param instanceof VirtualDiskRawDiskMappingVer1BackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DiskRDMapV1);
			writeRawMappingV1Backing(dataOut, (VirtualDiskRawDiskMappingVer1BackingInfo) param);
		}
		else if (param instanceof VirtualDiskRawDiskVer2BackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DiskRDMapV2);
			writeRawDiskBackingChecked(dataOut, (VirtualDiskRawDiskVer2BackingInfo) param);
		}
		else if (param instanceof VirtualDiskSparseVer1BackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DiskSparseV1);
			writeSparseV1Backing(dataOut, (VirtualDiskSparseVer1BackingInfo) param);
		}
		else if (param instanceof VirtualDiskSparseVer2BackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DiskSparseV2);
			writeSparseV2Backing(dataOut, (VirtualDiskSparseVer2BackingInfo) param);
		}
		else if (param instanceof VirtualEthernetCardDistributedVirtualPortBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.EthCDVP);
			writeDvPortBacking(dataOut, (VirtualEthernetCardDistributedVirtualPortBackingInfo) param);
		}
		else if (param instanceof VirtualEthernetCardLegacyNetworkBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.EthCLN);
			writeLegacyNetBacking(dataOut, (VirtualEthernetCardLegacyNetworkBackingInfo) param);
		}
		else if (param instanceof VirtualEthernetCardNetworkBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.EthCN);
			writeNetBacking(dataOut, (VirtualEthernetCardNetworkBackingInfo) param);
		}
		else if (param instanceof VirtualFloppyDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.FpyDev);
			writeFloppyDeviceBacking(dataOut, (VirtualFloppyDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualFloppyImageBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.FpyImg);
			writeFloppyImageBacking(dataOut, (VirtualFloppyImageBackingInfo) param);
		}
		else if (param instanceof VirtualFloppyRemoteDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.FpyRD);
			writeFloppyRemoteBacking(dataOut, (VirtualFloppyRemoteDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualPCIPassthroughDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.PciPTD);
			writePciPassthroughBacking(dataOut, (VirtualPCIPassthroughDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualParallelPortDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.PllPDev);
			writeParallelDeviceBacking(dataOut, (VirtualParallelPortDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualParallelPortFileBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.PllPFile);
			writeParallelFileBacking(dataOut, (VirtualParallelPortFileBackingInfo) param);
		}
		else if (param instanceof VirtualPointingDeviceDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.PtDDev);
			writePointingDeviceBacking(dataOut, (VirtualPointingDeviceDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualSCSIPassthroughDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.ScsiPTDev);
			writeScsiPassthroughBacking(dataOut, (VirtualSCSIPassthroughDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualSerialPortDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.SerPDev);
			writeSerialDeviceBacking(dataOut, (VirtualSerialPortDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualSerialPortFileBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.SerPFile);
			writeSerialFileBacking(dataOut, (VirtualSerialPortFileBackingInfo) param);
		}
		else if (param instanceof VirtualSerialPortPipeBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.SerPPipe);
			writeSerialPipeBacking(dataOut, (VirtualSerialPortPipeBackingInfo) param);
		}
		else if (param instanceof VirtualSerialPortURIBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.SerPURI);
			writeSerialUriBacking(dataOut, (VirtualSerialPortURIBackingInfo) param);
		}
		else if (param instanceof VirtualSoundCardDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.SndCDev);
			writeSoundDeviceBacking(dataOut, (VirtualSoundCardDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualUSBRemoteClientBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.UsbRCli);
			writeUsbRemoteClientBacking(dataOut, (VirtualUSBRemoteClientBackingInfo) param);
		}
		else if (param instanceof VirtualUSBRemoteHostBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.UsbRHost);
			writeUsbRemoteHostBacking(dataOut, (VirtualUSBRemoteHostBackingInfo) param);
		}
		else if (param instanceof VirtualUSBUSBBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.UsbUsb);
			writeUsbBacking(dataOut, (VirtualUSBUSBBackingInfo) param);
		}
		else if (param instanceof VirtualDeviceDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DeviceDev);
			writeDeviceBackingChecked(dataOut, (VirtualDeviceDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualDeviceFileBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DeviceFile);
			writeFileBackingChecked(dataOut, (VirtualDeviceFileBackingInfo) param);
		}
		else if (param instanceof VirtualDevicePipeBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DevicePipe);
			writePipeBacking(dataOut, (VirtualDevicePipeBackingInfo) param);
		}
		else if (param instanceof VirtualDeviceRemoteDeviceBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DeviceRDev);
			writeRemoteBackingChecked(dataOut, (VirtualDeviceRemoteDeviceBackingInfo) param);
		}
		else if (param instanceof VirtualDeviceURIBackingInfo)
		{
			writeEnum(dataOut, BackingTypeCode.DeviceURI);
			writeUriBacking(dataOut, (VirtualDeviceURIBackingInfo) param);
		}
		else
		{
			// Any other backing writes the Base tag and nothing else, because writeBackingBase
			// writes no bytes.
			writeEnum(dataOut, BackingTypeCode.Base);
			writeBackingBase(dataOut, param);
		}
	}
	
	/**
	 * The three flags use primitive writers, because their getters return plain booleans; the
	 * status string sits between the second and third flag.
	 */
	private void writeConnectInfo(DataOutput dataOut, VirtualDeviceConnectInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBoolean(dataOut, param.isStartConnected());
		writeBoolean(dataOut, param.isAllowGuestControl());
		writeString(dataOut, param.getStatus());
		writeBoolean(dataOut, param.isConnected());
	}
	
	/**
	 * Writes shares, then reservation, the expandable flag, limit and overhead limit. Each boxed
	 * value goes through the *Object writers, which take possibly null wrappers.
	 */
	private void writeResourceAllocation(DataOutput dataOut, ResourceAllocationInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeShares(dataOut, param.getShares());
		writeLongObject(dataOut, param.getReservation());
		writeBooleanObject(dataOut, param.getExpandableReservation());
		writeLongObject(dataOut, param.getLimit());
		writeLongObject(dataOut, param.getOverheadLimit());
	}
	
	/**
	 * Writes the share count as a plain int and then the level enum; a reader must read them in
	 * that order.
	 */
	private void writeShares(DataOutput dataOut, SharesInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeInt(dataOut, param.getShares());
		writeEnum(dataOut, param.getLevel());
	}
	
	/**
	 * Writes the affinity set as a count and then one int per entry; a null set and an empty set
	 * both come out as a count of 0.
	 */
	private void writeAffinity(DataOutput dataOut, VirtualMachineAffinityInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		int[] affinitySet = param.getAffinitySet();
		if (affinitySet == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, affinitySet.length);
			for (int value : affinitySet)
			{
				writeInt(dataOut, value);
			}
		}
	}
	
	/**
	 * Writes the enabled flag and then peak rate, average rate and burst size, all as boxed
	 * values.
	 */
	private void writeNetworkShaper(DataOutput dataOut, VirtualMachineNetworkShaperInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getEnabled());
		writeLongObject(dataOut, param.getPeakBps());
		writeLongObject(dataOut, param.getAverageBps());
		writeLongObject(dataOut, param.getBurstSize());
	}
	
	/**
	 * Writes the value before the key, in the same layout as writeKeyAnyValue.
	 */
	private void writeOptionValue(DataOutput dataOut, OptionValue param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeObject(dataOut, param.getValue());
		writeString(dataOut, param.getKey());
	}
	
	/**
	 * Writes the vendor and the four register strings and then the level as a plain int last, even
	 * though the level is the first thing a reader might want.
	 */
	private void writeHostCpuId(DataOutput dataOut, HostCpuIdInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getVendor());
		writeString(dataOut, param.getEax());
		writeString(dataOut, param.getEbx());
		writeString(dataOut, param.getEcx());
		writeString(dataOut, param.getEdx());
		writeInt(dataOut, param.getLevel());
	}
	
	/**
	 * Writes the delay and retry settings and then the boot order. Each entry of the boot order
	 * carries its own boot-device tag.
	 */
	private void writeBootOptions(DataOutput dataOut, VirtualMachineBootOptions param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeLongObject(dataOut, param.getBootDelay());
		writeBooleanObject(dataOut, param.getEnterBIOSSetup());
		writeBooleanObject(dataOut, param.getBootRetryEnabled());
		writeLongObject(dataOut, param.getBootRetryDelay());
		
		// Entries are written front to back, so the boot priority given by the array order is kept
		// in the stream.
		VirtualMachineBootOptionsBootableDevice[] bootOrder = param.getBootOrder();
		if (bootOrder == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, bootOrder.length);
			for (VirtualMachineBootOptionsBootableDevice value : bootOrder)
			{
				writeBootDevice(dataOut, value);
			}
		}
	}
	
	/**
	 * Writes a boot-device tag and then the entry. Disk and Ethernet entries add a device key;
	 * cdrom and floppy entries add nothing after their writeIfPresent call. An unrecognised kind
	 * is the Base tag alone, because writeNullableBootDevice writes no bytes.
	 */
	private void writeBootDevice(DataOutput dataOut, VirtualMachineBootOptionsBootableDevice param)
	{
		if (param == null)
		{
			writeEnum(dataOut, BootDeviceTypeCode.Null);
		}
		else if (param instanceof VirtualMachineBootOptionsBootableCdromDevice)
		{
			writeEnum(dataOut, BootDeviceTypeCode.Cdrom);
			writeCdromBootDevice(dataOut, (VirtualMachineBootOptionsBootableCdromDevice) param);
		}
		else if (param instanceof VirtualMachineBootOptionsBootableDiskDevice)
		{
			writeEnum(dataOut, BootDeviceTypeCode.Disk);
			writeDiskBootDevice(dataOut, (VirtualMachineBootOptionsBootableDiskDevice) param);
		}
		else if (param instanceof VirtualMachineBootOptionsBootableEthernetDevice)
		{
			writeEnum(dataOut, BootDeviceTypeCode.Ethernet);
			writeEthernetBootDevice(dataOut, (VirtualMachineBootOptionsBootableEthernetDevice) param);
		}
		else if (param instanceof VirtualMachineBootOptionsBootableFloppyDevice)
		{
			writeEnum(dataOut, BootDeviceTypeCode.Floppy);
			writeFloppyBootDevice(dataOut, (VirtualMachineBootOptionsBootableFloppyDevice) param);
		}
		else
		{
			writeEnum(dataOut, BootDeviceTypeCode.Base);
			writeNullableBootDevice(dataOut, param);
		}
	}
	
	/**
	 * Writes the role as a plain int and then the instance UUIDs and config paths as two string
	 * arrays, each preceded by its count.
	 */
	private void writeFaultTolerance(DataOutput dataOut, FaultToleranceConfigInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeInt(dataOut, param.getRole());
		
		String[] instanceUuids = param.getInstanceUuids();
		if (instanceUuids == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, instanceUuids.length);
			for (String value : instanceUuids)
			{
				writeString(dataOut, value);
			}
		}
		
		String[] configPaths = param.getConfigPaths();
		if (configPaths == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, configPaths.length);
			for (String value : configPaths)
			{
				writeString(dataOut, value);
			}
		}
	}
	
	/**
	 * Writes the eight descriptive strings and then the key as a plain int, followed by the
	 * version string, which comes after the key.
	 */
	private void writeProductInfo(DataOutput dataOut, VAppProductInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getVendor());
		writeString(dataOut, param.getClassId());
		writeString(dataOut, param.getInstanceId());
		writeString(dataOut, param.getFullVersion());
		writeString(dataOut, param.getVendorUrl());
		writeString(dataOut, param.getProductUrl());
		writeString(dataOut, param.getAppUrl());
		writeString(dataOut, param.getName());
		writeInt(dataOut, param.getKey());
		writeString(dataOut, param.getVersion());
	}
	
	/**
	 * The two string arrays are interleaved with the two single strings: schemes, then policy,
	 * then protocols, then the protocol in use.
	 */
	private void writeIpAssignment(DataOutput dataOut, VAppIPAssignmentInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		String[] supportedAllocationScheme = param.getSupportedAllocationScheme();
		if (supportedAllocationScheme == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, supportedAllocationScheme.length);
			for (String value : supportedAllocationScheme)
			{
				writeString(dataOut, value);
			}
		}
		
		writeString(dataOut, param.getIpAllocationPolicy());
		
		String[] supportedIpProtocol = param.getSupportedIpProtocol();
		if (supportedIpProtocol == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, supportedIpProtocol.length);
			for (String value : supportedIpProtocol)
			{
				writeString(dataOut, value);
			}
		}
		
		writeString(dataOut, param.getIpProtocol());
	}
	
	/**
	 * The key here is boxed and goes through writeIntObject, unlike the plain int keys of the
	 * product and property info.
	 */
	private void writeOvfSectionInfo(DataOutput dataOut, VAppOvfSectionInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getNamespace());
		writeBooleanObject(dataOut, param.getAtEnvelopeLevel());
		writeIntObject(dataOut, param.getKey());
		writeString(dataOut, param.getType());
		writeString(dataOut, param.getContents());
	}

	/**
	 * Writes the strings in the order the code lists them, with the user-configurable flag after
	 * the category and the plain int key after the value.
	 */
	private void writePropertyInfo(DataOutput dataOut, VAppPropertyInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getClassId());
		writeString(dataOut, param.getInstanceId());
		writeString(dataOut, param.getCategory());
		writeBooleanObject(dataOut, param.getUserConfigurable());
		writeString(dataOut, param.getValue());
		writeInt(dataOut, param.getKey());
		writeString(dataOut, param.getId());
		writeString(dataOut, param.getType());
		writeString(dataOut, param.getDefaultValue());
		writeString(dataOut, param.getLabel());
		writeString(dataOut, param.getDescription());
	}
	
	/**
	 * Writes the extension key before the type; both are plain strings.
	 */
	private void writeManagedBy(DataOutput dataOut, ManagedByInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getExtensionKey());
		writeString(dataOut, param.getType());
	}
	
	/**
	 * Writes the thirteen flag values in a fixed order, mixing boxed booleans and strings; the
	 * position of each value is what identifies it.
	 */
	private void writeFlagInfo(DataOutput dataOut, VirtualMachineFlagInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getDisableAcceleration());
		writeBooleanObject(dataOut, param.getEnableLogging());
		writeBooleanObject(dataOut, param.getUseToe());
		writeBooleanObject(dataOut, param.getRunWithDebugInfo());
		writeString(dataOut, param.getMonitorType());
		writeString(dataOut, param.getHtSharing());
		writeBooleanObject(dataOut, param.getSnapshotDisabled());
		writeBooleanObject(dataOut, param.getSnapshotLocked());
		writeBooleanObject(dataOut, param.getDiskUuidEnabled());
		writeString(dataOut, param.getVirtualMmuUsage());
		writeString(dataOut, param.getVirtualExecUsage());
		writeString(dataOut, param.getSnapshotPowerOffBehavior());
		writeBooleanObject(dataOut, param.getRecordReplayEnabled());
	}
	
	/**
	 * Writes the four path strings in a fixed order: the VM path and then the snapshot, suspend
	 * and log directories.
	 */
	private void writeFileInfo(DataOutput dataOut, VirtualMachineFileInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getVmPathName());
		writeString(dataOut, param.getSnapshotDirectory());
		writeString(dataOut, param.getSuspendDirectory());
		writeString(dataOut, param.getLogDirectory());
	}

	/**
	 * A cdrom boot entry has no fields of its own, so only its writeIfPresent output follows the
	 * tag.
	 */
	private void writeCdromBootDevice(DataOutput dataOut, VirtualMachineBootOptionsBootableCdromDevice param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeNullableBootDevice(dataOut, param);
	}
	
	/**
	 * Stands for the base boot device type in the writer chain and writes no bytes, whether or not
	 * the argument is null.
	 */
	private void writeNullableBootDevice(DataOutput dataOut, VirtualMachineBootOptionsBootableDevice param)
	{
		if (param == null)
			return;

	}
	
	/**
	 * Writes the key of the disk device to boot from, after the entry's presence handling.
	 */
	private void writeDiskBootDevice(DataOutput dataOut, VirtualMachineBootOptionsBootableDiskDevice param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeInt(dataOut, param.getDeviceKey());
		writeNullableBootDevice(dataOut, param);
	}
	
	/**
	 * Writes the key of the network card to boot from, in the same way as the disk entry.
	 */
	private void writeEthernetBootDevice(DataOutput dataOut, VirtualMachineBootOptionsBootableEthernetDevice param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeInt(dataOut, param.getDeviceKey());
		writeNullableBootDevice(dataOut, param);
	}
	
	/**
	 * Like the cdrom entry, a floppy boot entry writes nothing beyond its writeIfPresent output.
	 */
	private void writeFloppyBootDevice(DataOutput dataOut, VirtualMachineBootOptionsBootableFloppyDevice param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeNullableBootDevice(dataOut, param);
	}
	
	/**
	 * An ATAPI cdrom backing has no extra fields, so it writes its presence and then the shared
	 * device-backing fields.
	 */
	private void writeCdromAtapi(DataOutput dataOut, VirtualCdromAtapiBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes the device name and the auto-detect flag of a device-style backing. It checks only
	 * for null, because every caller has already handled the presence of the same object.
	 * writeDeviceBackingChecked is the variant that writeBacking uses for a plain device backing.
	 */
	private void writeDeviceDeviceBacking(DataOutput dataOut, VirtualDeviceDeviceBackingInfo param)
	{
		if (param == null)
			return;

		writeString(dataOut, param.getDeviceName());
		writeBooleanObject(dataOut, param.getUseAutoDetect());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Writes no bytes for the base backing type, so every backing chain ends here without adding
	 * output.
	 */
	private void writeBackingBase(DataOutput dataOut, VirtualDeviceBackingInfo param)
	{
		if (param == null)
			return;

	}
	
	/**
	 * An ISO backing has no extra fields; its datastore and file name come from the shared
	 * file-backing writer.
	 */
	private void writeCdromIso(DataOutput dataOut, VirtualCdromIsoBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Writes the datastore through writeObject and then the file name. It checks only for null,
	 * because callers have already handled the presence of the object.
	 */
	private void writeFileBacking(DataOutput dataOut, VirtualDeviceFileBackingInfo param)
	{
		if (param == null)
			return;

		writeObject(dataOut, param.getDatastore());
		writeString(dataOut, param.getFileName());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * The exclusive flag is written before the shared device fields, so a reader sees it directly
	 * after the presence handling.
	 */
	private void writeCdromPassthrough(DataOutput dataOut, VirtualCdromPassthroughBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBoolean(dataOut, param.isExclusive());
		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared remote-device fields, with nothing of its own.
	 */
	private void writeCdromRemoteAtapi(DataOutput dataOut, VirtualCdromRemoteAtapiBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeRemoteDeviceBacking(dataOut, (VirtualDeviceRemoteDeviceBackingInfo) param);
	}
	
	/**
	 * Same layout as writeDeviceDeviceBacking: the device name and then the auto-detect flag, with
	 * no presence handling of its own.
	 */
	private void writeRemoteDeviceBacking(DataOutput dataOut, VirtualDeviceRemoteDeviceBackingInfo param)
	{
		if (param == null)
			return;

		writeString(dataOut, param.getDeviceName());
		writeBooleanObject(dataOut, param.getUseAutoDetect());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Writes the exclusive flag first and then the remote-device fields, in the same way as the
	 * local passthrough backing.
	 */
	private void writeCdromRemotePassthrough(DataOutput dataOut, VirtualCdromRemotePassthroughBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBoolean(dataOut, param.isExclusive());
		writeRemoteDeviceBacking(dataOut, (VirtualDeviceRemoteDeviceBackingInfo) param);
	}
	
	/**
	 * Same fields as writeDeviceDeviceBacking, but calls writeIfPresent itself, because
	 * writeBacking reaches it directly for a plain device backing.
	 */
	private void writeDeviceBackingChecked(DataOutput dataOut, VirtualDeviceDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getDeviceName());
		writeBooleanObject(dataOut, param.getUseAutoDetect());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Handles its own presence for the generic file backing tag and then writes the datastore and
	 * the file name.
	 */
	private void writeFileBackingChecked(DataOutput dataOut, VirtualDeviceFileBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeObject(dataOut, param.getDatastore());
		writeString(dataOut, param.getFileName());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Handles its own presence for the generic pipe tag and then writes the pipe name.
	 */
	private void writePipeBacking(DataOutput dataOut, VirtualDevicePipeBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getPipeName());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Handles its own presence for the generic remote-device tag and then writes the device name
	 * and the auto-detect flag.
	 */
	private void writeRemoteBackingChecked(DataOutput dataOut, VirtualDeviceRemoteDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getDeviceName());
		writeBooleanObject(dataOut, param.getUseAutoDetect());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Writes the service URI, the proxy URI and the direction, in that order.
	 */
	private void writeUriBacking(DataOutput dataOut, VirtualDeviceURIBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getServiceURI());
		writeString(dataOut, param.getProxyURI());
		writeString(dataOut, param.getDirection());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Writes the mode fields, then the whole parent record, then this backing's file fields. For a
	 * disk with one parent the stream holds the child's mode fields, the parent's full record
	 * including its datastore and file name, and then the child's datastore and file name. The
	 * recursion stops at the first parent for which writeIfPresent returns false.
	 */
	private void writeFlatV1Backing(DataOutput dataOut, VirtualDiskFlatVer1BackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getDiskMode());
		writeBooleanObject(dataOut, param.getSplit());
		writeBooleanObject(dataOut, param.getWriteThrough());
		writeString(dataOut, param.getContentId());
		// The parent has the same type, so a chain of n disks nests n calls deep.
		writeFlatV1Backing(dataOut, param.getParent());
		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Extends the version 1 layout with the UUID first and with thin, eager-scrub, change ID,
	 * delta format and digest values before the recursive parent and the file fields.
	 */
	private void writeFlatV2Backing(DataOutput dataOut, VirtualDiskFlatVer2BackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getUuid());
		writeString(dataOut, param.getDiskMode());
		writeBooleanObject(dataOut, param.getSplit());
		writeBooleanObject(dataOut, param.getWriteThrough());
		writeString(dataOut, param.getContentId());
		writeBooleanObject(dataOut, param.getThinProvisioned());
		writeBooleanObject(dataOut, param.getEagerlyScrub());
		writeString(dataOut, param.getChangeId());
		writeString(dataOut, param.getDeltaDiskFormat());
		writeBooleanObject(dataOut, param.getDigestEnabled());
		// As with version 1, the parent's full record is written before this backing's datastore
		// and file name.
		writeFlatV2Backing(dataOut, param.getParent());
		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Writes the partition numbers as a count followed by ints, and then the raw disk fields of
	 * the same object.
	 */
	private void writePartitionedRawBacking(DataOutput dataOut, VirtualDiskPartitionedRawDiskVer2BackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		int[] partition = param.getPartition();
		if (partition == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, partition.length);
			for (int value : partition)
			{
				writeInt(dataOut, value);
			}
		}
		
		// Raw disk fields follow through the null-check-only writer, so presence for this object
		// is handled only once.
		writeRawDiskBacking(dataOut, (VirtualDiskRawDiskVer2BackingInfo) param);
	}
	
	/**
	 * Writes the UUID, change ID and descriptor file name, and then the device-backing fields,
	 * with no presence handling of its own.
	 */
	private void writeRawDiskBacking(DataOutput dataOut, VirtualDiskRawDiskVer2BackingInfo param)
	{
		if (param == null)
			return;

		writeString(dataOut, param.getUuid());
		writeString(dataOut, param.getChangeId());
		writeString(dataOut, param.getDescriptorFileName());
		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes seven strings, then the parent chain recursively, then the file fields. The parent's
	 * record ends up between this backing's strings and its file fields, as for flat disks.
	 */
	private void writeRawMappingV1Backing(DataOutput dataOut, VirtualDiskRawDiskMappingVer1BackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getUuid());
		writeString(dataOut, param.getDeviceName());
		writeString(dataOut, param.getDiskMode());
		writeString(dataOut, param.getContentId());
		writeString(dataOut, param.getChangeId());
		writeString(dataOut, param.getLunUuid());
		writeString(dataOut, param.getCompatibilityMode());
		writeRawMappingV1Backing(dataOut, param.getParent());
		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Entry point for a plain raw disk backing from writeBacking. It handles presence itself and
	 * otherwise writes the same fields as writeRawDiskBacking.
	 */
	private void writeRawDiskBackingChecked(DataOutput dataOut, VirtualDiskRawDiskVer2BackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getUuid());
		writeString(dataOut, param.getChangeId());
		writeString(dataOut, param.getDescriptorFileName());
		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes the same mode fields as flat version 1 plus the space used, then recurses into the
	 * parent before writing the file fields.
	 */
	private void writeSparseV1Backing(DataOutput dataOut, VirtualDiskSparseVer1BackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getDiskMode());
		writeBooleanObject(dataOut, param.getSplit());
		writeBooleanObject(dataOut, param.getWriteThrough());
		writeString(dataOut, param.getContentId());
		writeLongObject(dataOut, param.getSpaceUsedInKB());
		writeSparseV1Backing(dataOut, param.getParent());
		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Adds the UUID and the change ID to the version 1 sparse layout, and keeps the order of
	 * parent first and then file fields.
	 */
	private void writeSparseV2Backing(DataOutput dataOut, VirtualDiskSparseVer2BackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getUuid());
		writeString(dataOut, param.getDiskMode());
		writeBooleanObject(dataOut, param.getSplit());
		writeBooleanObject(dataOut, param.getWriteThrough());
		writeString(dataOut, param.getContentId());
		writeString(dataOut, param.getChangeId());
		writeLongObject(dataOut, param.getSpaceUsedInKB());
		writeSparseV2Backing(dataOut, param.getParent());
		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Writes only the port connection, because the base backing writer adds no bytes.
	 */
	private void writeDvPortBacking(DataOutput dataOut, VirtualEthernetCardDistributedVirtualPortBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writePortConnection(dataOut, param.getPort());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Writes the switch UUID, port group key and port key, and then the connection cookie as a
	 * boxed int.
	 */
	private void writePortConnection(DataOutput dataOut, DistributedVirtualSwitchPortConnection param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getSwitchUuid());
		writeString(dataOut, param.getPortgroupKey());
		writeString(dataOut, param.getPortKey());
		writeIntObject(dataOut, param.getConnectionCookie());
	}
	
	/**
	 * Writes presence and then the shared device name and auto-detect flag.
	 */
	private void writeLegacyNetBacking(DataOutput dataOut, VirtualEthernetCardLegacyNetworkBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes the passthrough flag and the network reference through writeObject, and then the
	 * shared device fields.
	 */
	private void writeNetBacking(DataOutput dataOut, VirtualEthernetCardNetworkBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getInPassthroughMode());
		writeObject(dataOut, param.getNetwork());
		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared device fields.
	 */
	private void writeFloppyDeviceBacking(DataOutput dataOut, VirtualFloppyDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the datastore and the image file name.
	 */
	private void writeFloppyImageBacking(DataOutput dataOut, VirtualFloppyImageBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared remote-device fields.
	 */
	private void writeFloppyRemoteBacking(DataOutput dataOut, VirtualFloppyRemoteDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeRemoteDeviceBacking(dataOut, (VirtualDeviceRemoteDeviceBackingInfo) param);
	}
	
	/**
	 * The vendor ID goes through writeShort between the device ID and the ID strings, so a reader
	 * must switch value width at that point.
	 */
	private void writePciPassthroughBacking(DataOutput dataOut, VirtualPCIPassthroughDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getDeviceId());
		writeShort(dataOut, param.getVendorId());
		writeString(dataOut, param.getId());
		writeString(dataOut, param.getSystemId());
		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared device fields.
	 */
	private void writeParallelDeviceBacking(DataOutput dataOut, VirtualParallelPortDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared file fields.
	 */
	private void writeParallelFileBacking(DataOutput dataOut, VirtualParallelPortFileBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Writes the host pointing device string before the shared device fields.
	 */
	private void writePointingDeviceBacking(DataOutput dataOut, VirtualPointingDeviceDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getHostPointingDevice());
		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared device fields.
	 */
	private void writeScsiPassthroughBacking(DataOutput dataOut, VirtualSCSIPassthroughDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared device fields.
	 */
	private void writeSerialDeviceBacking(DataOutput dataOut, VirtualSerialPortDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared file fields.
	 */
	private void writeSerialFileBacking(DataOutput dataOut, VirtualSerialPortFileBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeFileBacking(dataOut, (VirtualDeviceFileBackingInfo) param);
	}
	
	/**
	 * Writes the endpoint and the no-receive-loss flag, and then the pipe name through a writer
	 * that only checks for null, so presence is handled once.
	 */
	private void writeSerialPipeBacking(DataOutput dataOut, VirtualSerialPortPipeBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getEndpoint());
		writeBooleanObject(dataOut, param.getNoRxLoss());
		writePipeBackingChecked(dataOut, param);
	}
	
	/**
	 * Writes the pipe name with only a null check and no writeIfPresent call; its one caller has
	 * already handled presence.
	 */
	private void writePipeBackingChecked(DataOutput dataOut, VirtualDevicePipeBackingInfo param)
	{
		if (param == null)
			return;

		writeString(dataOut, param.getPipeName());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Has no fields of its own; the URI fields follow through a writer that only checks for null.
	 */
	private void writeSerialUriBacking(DataOutput dataOut, VirtualSerialPortURIBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeUriBackingChecked(dataOut, param);
	}
	
	/**
	 * Same three strings as writeUriBacking, but without a writeIfPresent call, for a caller that
	 * has already handled presence.
	 */
	private void writeUriBackingChecked(DataOutput dataOut, VirtualDeviceURIBackingInfo param)
	{
		if (param == null)
			return;

		writeString(dataOut, param.getServiceURI());
		writeString(dataOut, param.getProxyURI());
		writeString(dataOut, param.getDirection());
		writeBackingBase(dataOut, param);
	}
	
	/**
	 * Writes presence and then the shared device fields.
	 */
	private void writeSoundDeviceBacking(DataOutput dataOut, VirtualSoundCardDeviceBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * The host name comes before the remote-device fields.
	 */
	private void writeUsbRemoteClientBacking(DataOutput dataOut, VirtualUSBRemoteClientBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getHostname());
		writeRemoteDeviceBacking(dataOut, (VirtualDeviceRemoteDeviceBackingInfo) param);
	}
	
	/**
	 * The host name comes before the local device fields, which is the same order as the
	 * remote-client backing uses with its remote fields.
	 */
	private void writeUsbRemoteHostBacking(DataOutput dataOut, VirtualUSBRemoteHostBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getHostname());
		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the shared device fields.
	 */
	private void writeUsbBacking(DataOutput dataOut, VirtualUSBUSBBackingInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceDeviceBacking(dataOut, (VirtualDeviceDeviceBackingInfo) param);
	}
	
	/**
	 * Writes presence and then the SCSI controller fields.
	 */
	private void writeParaVirtScsi(DataOutput dataOut, ParaVirtualSCSIController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeScsiController(dataOut, (VirtualSCSIController) param);
	}
	
	/**
	 * Writes the hot add and remove flag, the shared-bus enum and the controller unit number, and
	 * then the general controller fields. It only checks for null, because its callers have
	 * already handled presence.
	 */
	private void writeScsiController(DataOutput dataOut, VirtualSCSIController param)
	{
		if (param == null)
			return;

		writeBooleanObject(dataOut, param.getHotAddRemove());
		writeEnum(dataOut, param.getSharedBus());
		writeIntObject(dataOut, param.getScsiCtlrUnitNumber());
		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * Writes the bus number and the keys of the attached devices, and then the common device
	 * fields. It only checks for null, for the same reason as writeScsiController.
	 */
	private void writeController(DataOutput dataOut, VirtualController param)
	{
		if (param == null)
			return;

		writeInt(dataOut, param.getBusNumber());
		int[] device = param.getDevice();
		if (device == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, device.length);
			for (int value : device)
			{
				writeInt(dataOut, value);
			}
		}
		
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}

	/**
	 * Writes the fields common to every device. It ends with the key as a plain int, after the
	 * boxed controller key and unit number.
	 */
	private void writeDeviceBase(DataOutput dataOut, VirtualDevice param)
	{
		if (param == null)
			return;

		writeDescription(dataOut, param.getDeviceInfo());
		// writeBacking always writes a tag, so every device record carries a backing tag; with no
		// backing, that tag is Null.
		writeBacking(dataOut, (VirtualDeviceBackingInfo) param.getBacking());
		writeConnectInfo(dataOut, param.getConnectable());
		writeIntObject(dataOut, param.getControllerKey());
		writeIntObject(dataOut, param.getUnitNumber());
		writeInt(dataOut, param.getKey());
	}
	
	/**
	 * Writes presence and then the SCSI controller fields.
	 */
	private void writeBusLogicController(DataOutput dataOut, VirtualBusLogicController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeScsiController(dataOut, (VirtualSCSIController) param);
	}
	
	/**
	 * A cdrom has no fields of its own, so only the common device fields follow its presence
	 * handling.
	 */
	private void writeCdrom(DataOutput dataOut, VirtualCdrom param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Entry point from writeDevice for a plain controller. It handles presence itself and
	 * otherwise writes the same fields as writeController.
	 */
	private void writeControllerChecked(DataOutput dataOut, VirtualController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeInt(dataOut, param.getBusNumber());
		int[] device = param.getDevice();
		if (device == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, device.length);
			for (int value : device)
			{
				writeInt(dataOut, value);
			}
		}
		
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes the capacity as a plain long, then the disk shares and the storage I/O allocation,
	 * and then the common device fields.
	 */
	private void writeDisk(DataOutput dataOut, VirtualDisk param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeLong(dataOut, param.getCapacityInKB());
		writeShares(dataOut, param.getShares());
		writeStorageIo(dataOut, param.getStorageIOAllocation());
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes the shares, which get their own presence handling, and then the boxed limit.
	 */
	private void writeStorageIo(DataOutput dataOut, StorageIOAllocationInfo param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeShares(dataOut, param.getShares());
		writeLongObject(dataOut, param.getLimit());
	}
	
	/**
	 * Writes presence and then the general Ethernet card fields.
	 */
	private void writeE1000(DataOutput dataOut, VirtualE1000 param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeEthernetCard(dataOut, (VirtualEthernetCard) param);
	}
	
	/**
	 * Writes the address type, MAC address and wake-on-LAN flag, and then the common fields. It
	 * only checks for null, because callers have already handled presence.
	 */
	private void writeEthernetCard(DataOutput dataOut, VirtualEthernetCard param)
	{
		if (param == null)
			return;

		writeString(dataOut, param.getAddressType());
		writeString(dataOut, param.getMacAddress());
		writeBooleanObject(dataOut, param.getWakeOnLanEnabled());
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the general Ethernet card fields.
	 */
	private void writeE1000e(DataOutput dataOut, VirtualE1000e param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeEthernetCard(dataOut, (VirtualEthernetCard) param);
	}
	
	/**
	 * Writes presence and then the sound card fields.
	 */
	private void writeEnsoniq(DataOutput dataOut, VirtualEnsoniq1371 param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeSoundCard(dataOut, (VirtualSoundCard) param);
	}
	
	/**
	 * A sound card adds no fields, so this only forwards to the common device fields.
	 */
	private void writeSoundCard(DataOutput dataOut, VirtualSoundCard param)
	{
		if (param == null)
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Entry point from writeDevice for a generic network card. It handles presence itself and
	 * writes the same fields as writeEthernetCard.
	 */
	private void writeEthernetCardChecked(DataOutput dataOut, VirtualEthernetCard param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeString(dataOut, param.getAddressType());
		writeString(dataOut, param.getMacAddress());
		writeBooleanObject(dataOut, param.getWakeOnLanEnabled());
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the common device fields.
	 */
	private void writeFloppy(DataOutput dataOut, VirtualFloppy param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the sound card fields.
	 */
	private void writeHdAudio(DataOutput dataOut, VirtualHdAudioCard param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeSoundCard(dataOut, (VirtualSoundCard) param);
	}
	
	/**
	 * Writes presence and then the general controller fields.
	 */
	private void writeIdeController(DataOutput dataOut, VirtualIDEController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * Writes presence and then the common device fields.
	 */
	private void writeKeyboard(DataOutput dataOut, VirtualKeyboard param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the SCSI controller fields.
	 */
	private void writeLsiLogicController(DataOutput dataOut, VirtualLsiLogicController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeScsiController(dataOut, (VirtualSCSIController) param);
	}
	
	/**
	 * Writes presence and then the SCSI controller fields.
	 */
	private void writeLsiSasController(DataOutput dataOut, VirtualLsiLogicSASController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeScsiController(dataOut, (VirtualSCSIController) param);
	}
	
	/**
	 * Writes the unrestricted-communication flag and the boxed ID before the common fields.
	 */
	private void writeVmciDevice(DataOutput dataOut, VirtualMachineVMCIDevice param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getAllowUnrestrictedCommunication());
		writeLongObject(dataOut, param.getId());
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the common device fields.
	 */
	private void writeVmiRom(DataOutput dataOut, VirtualMachineVMIROM param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes auto-detect, video memory size, display count and 3D support, in that order, before
	 * the common fields.
	 */
	private void writeVideoCard(DataOutput dataOut, VirtualMachineVideoCard param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getUseAutoDetect());
		writeLongObject(dataOut, param.getVideoRamSizeInKB());
		writeIntObject(dataOut, param.getNumDisplays());
		writeBooleanObject(dataOut, param.getEnable3DSupport());
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the general controller fields.
	 */
	private void writePciController(DataOutput dataOut, VirtualPCIController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * Writes presence and then the common device fields.
	 */
	private void writePciPassthrough(DataOutput dataOut, VirtualPCIPassthrough param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the general Ethernet card fields.
	 */
	private void writePcNet32(DataOutput dataOut, VirtualPCNet32 param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeEthernetCard(dataOut, (VirtualEthernetCard) param);
	}
	
	/**
	 * Writes presence and then the general controller fields.
	 */
	private void writePs2Controller(DataOutput dataOut, VirtualPS2Controller param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * Writes presence and then the common device fields.
	 */
	private void writeParallelPort(DataOutput dataOut, VirtualParallelPort param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the common device fields.
	 */
	private void writePointingDevice(DataOutput dataOut, VirtualPointingDevice param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Reached from writeDevice under the SCSI controller tag. It handles presence itself and
	 * otherwise writes the same fields as writeScsiController.
	 */
	private void writeScsiControllerChecked(DataOutput dataOut, VirtualSCSIController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getHotAddRemove());
		writeEnum(dataOut, param.getSharedBus());
		writeIntObject(dataOut, param.getScsiCtlrUnitNumber());
		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * Writes presence and then the common device fields.
	 */
	private void writeScsiPassthrough(DataOutput dataOut, VirtualSCSIPassthrough param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the general controller fields.
	 */
	private void writeSioController(DataOutput dataOut, VirtualSIOController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * The yield-on-poll flag uses the primitive writer, since its getter returns a plain boolean.
	 */
	private void writeSerialPort(DataOutput dataOut, VirtualSerialPort param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBoolean(dataOut, param.isYieldOnPoll());
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes presence and then the sound card fields.
	 */
	private void writeSoundBlaster(DataOutput dataOut, VirtualSoundBlaster16 param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeSoundCard(dataOut, (VirtualSoundCard) param);
	}
	
	/**
	 * Entry point from writeDevice for a generic sound card; after presence it writes only the
	 * common device fields.
	 */
	private void writeSoundCardChecked(DataOutput dataOut, VirtualSoundCard param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes the boxed vendor and product values, then the speed and family arrays, then the
	 * connected flag as a plain boolean, and finally the common fields.
	 */
	private void writeUsb(DataOutput dataOut, VirtualUSB param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeIntObject(dataOut, param.getVendor());
		writeIntObject(dataOut, param.getProduct());
		
		String[] speed = param.getSpeed();
		if (speed == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, speed.length);
			for (String value : speed)
			{
				writeString(dataOut, value);
			}
		}
		
		String[] family = param.getFamily();
		if (family == null)
		{
			writeCount(dataOut, 0);
		}
		else
		{
			writeCount(dataOut, family.length);
			for (String value : family)
			{
				writeString(dataOut, value);
			}
		}
		
		writeBoolean(dataOut, param.isConnected());
		writeDeviceBase(dataOut, (VirtualDevice) param);
	}
	
	/**
	 * Writes the auto-connect and EHCI flags and then the general controller fields.
	 */
	private void writeUsbController(DataOutput dataOut, VirtualUSBController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getAutoConnectDevices());
		writeBooleanObject(dataOut, param.getEhciEnabled());
		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * Writes only the auto-connect flag before the general controller fields.
	 */
	private void writeXhciController(DataOutput dataOut, VirtualUSBXHCIController param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeBooleanObject(dataOut, param.getAutoConnectDevices());
		writeController(dataOut, (VirtualController) param);
	}
	
	/**
	 * Writes presence and then the general Ethernet card fields.
	 */
	private void writeVmxnet(DataOutput dataOut, VirtualVmxnet param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeEthernetCard(dataOut, (VirtualEthernetCard) param);
	}
	
	/**
	 * Writes presence and then, through a writer that only checks for null, the general Ethernet
	 * card fields.
	 */
	private void writeVmxnet2(DataOutput dataOut, VirtualVmxnet2 param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeVmxnetChecked(dataOut, param);
	}
	
	/**
	 * Forwards to the Ethernet card fields with no writeIfPresent call; both of its callers have
	 * already handled presence.
	 */
	private void writeVmxnetChecked(DataOutput dataOut, VirtualVmxnet param)
	{
		if (param == null)
			return;

		writeEthernetCard(dataOut, (VirtualEthernetCard) param);
	}
	
	/**
	 * Uses the same layout as Vmxnet2: presence and then the general Ethernet card fields.
	 */
	private void writeVmxnet3(DataOutput dataOut, VirtualVmxnet3 param)
	{
		if (!writeIfPresent(dataOut, param))
			return;

		writeVmxnetChecked(dataOut, param);
	}
}
