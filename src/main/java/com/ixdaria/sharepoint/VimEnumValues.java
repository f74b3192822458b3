/*
 * Caches the constants of the vim25 enum types as arrays, each computed once when the interface is
 * first used. The fields are implicitly public, static and final, and the arrays keep each enum's
 * declaration order. An ordinal stored as a number, such as one written by an enum writer, can
 * index these arrays to recover its constant.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ArrayUpdateOperation;
import com.vmware.vim25.AutoStartWaitHeartbeatSetting;
import com.vmware.vim25.CustomizationLicenseDataMode;
import com.vmware.vim25.CustomizationNetBIOSMode;
import com.vmware.vim25.CustomizationSysprepRebootOption;
import com.vmware.vim25.DasVmPriority;
import com.vmware.vim25.DayOfWeek;
import com.vmware.vim25.DpmBehavior;
import com.vmware.vim25.DrsBehavior;
import com.vmware.vim25.FibreChannelPortType;
import com.vmware.vim25.HostFirewallRuleDirection;
import com.vmware.vim25.HostFirewallRulePortType;
import com.vmware.vim25.HostInternetScsiHbaNetworkBindingSupportType;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.MetricAlarmOperator;
import com.vmware.vim25.SharesLevel;
import com.vmware.vim25.StateAlarmOperator;
import com.vmware.vim25.VirtualDeviceConfigSpecFileOperation;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualMachineMovePriority;
import com.vmware.vim25.VirtualMachineRelocateTransformation;
import com.vmware.vim25.VirtualSCSISharing;
import com.vmware.vim25.WeekOfMonth;

public interface VimEnumValues {
	/**
	 * Indexing needs an ordinal within 0 to length - 1; the -1 that marks a null enum must be
	 * checked first, or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	ManagedEntityStatus[] managedEntityStatuses = ManagedEntityStatus.values();
	MetricAlarmOperator[] metricAlarmOperators = MetricAlarmOperator.values();
	StateAlarmOperator[] stateAlarmOperators = StateAlarmOperator.values();
	DpmBehavior[] dpmBehaviors = DpmBehavior.values();
	DasVmPriority[] dasVmPriorities = DasVmPriority.values();
	DrsBehavior[] drsBehaviors = DrsBehavior.values();
	SharesLevel[] sharesLevels = SharesLevel.values();
	VirtualSCSISharing[] scsiSharingModes = VirtualSCSISharing.values();
	/**
	 * Multi-line declarations like this one behave the same as the single-line ones above.
	 */
	HostFirewallRulePortType[] firewallRulePortTypes = HostFirewallRulePortType
			.values();
	HostFirewallRuleDirection[] firewallRuleDirections = HostFirewallRuleDirection
			.values();
	AutoStartWaitHeartbeatSetting[] autoStartWaitHeartbeatSettings = AutoStartWaitHeartbeatSetting
			.values();
	FibreChannelPortType[] fibreChannelPortTypes = FibreChannelPortType
			.values();
	HostInternetScsiHbaNetworkBindingSupportType[] hostInternetScsiHbaNetworkBindingSupportTypes = HostInternetScsiHbaNetworkBindingSupportType
			.values();
	/**
	 * A stored ordinal only maps to the same constant under the same enum ordering as when it was
	 * written.
	 */
	DayOfWeek[] daysOfWeek = DayOfWeek.values();
	WeekOfMonth[] weeksOfMonth = WeekOfMonth.values();
	ArrayUpdateOperation[] arrayUpdateOperations = ArrayUpdateOperation
			.values();
	VirtualDeviceConfigSpecOperation[] virtualDeviceConfigSpecOperations = VirtualDeviceConfigSpecOperation
			.values();
	VirtualDeviceConfigSpecFileOperation[] virtualDeviceConfigSpecFileOperations = VirtualDeviceConfigSpecFileOperation
			.values();
	VirtualMachineMovePriority[] virtualMachineMovePriorities = VirtualMachineMovePriority
			.values();
	VirtualMachineRelocateTransformation[] virtualMachineRelocateTransformations = VirtualMachineRelocateTransformation
			.values();
	CustomizationNetBIOSMode[] customizationNetBIOSModes = CustomizationNetBIOSMode
			.values();
	CustomizationSysprepRebootOption[] customizationSysprepRebootOptions = CustomizationSysprepRebootOption
			.values();
	CustomizationLicenseDataMode[] customizationLicenseDataModes = CustomizationLicenseDataMode
			.values();
}
