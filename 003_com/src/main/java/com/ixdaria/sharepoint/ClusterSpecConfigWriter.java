/*
 * Serializes a vSphere cluster configuration spec into a DataOutput as a fixed sequence of fields,
 * counts and kind tags, using the primitive writers inherited from AbstractConfig. A writer is
 * built either from a ClusterConfigSpecEx used as is, or from a ClusterConfigInfoEx that
 * toConfigSpec first reshapes into a spec whose per-item arrays are wrapped as add operations.
 * write then walks the spec top-down. Each nested object is gated by writeIfPresent, each array is
 * preceded by its count, and each polymorphic value (admission control policy, rule, group) is
 * preceded by a kind enum that selects the subtype's fields. The order of writes is the format
 * itself, so a reader must consume the fields in exactly this sequence.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ArrayUpdateOperation;
import com.vmware.vim25.ArrayUpdateSpec;
import com.vmware.vim25.ClusterAffinityRuleSpec;
import com.vmware.vim25.ClusterAntiAffinityRuleSpec;
import com.vmware.vim25.ClusterConfigInfoEx;
import com.vmware.vim25.ClusterConfigSpecEx;
import com.vmware.vim25.ClusterDasAdmissionControlPolicy;
import com.vmware.vim25.ClusterDasConfigInfo;
import com.vmware.vim25.ClusterDasVmConfigInfo;
import com.vmware.vim25.ClusterDasVmConfigSpec;
import com.vmware.vim25.ClusterDasVmSettings;
import com.vmware.vim25.ClusterDependencyRuleInfo;
import com.vmware.vim25.ClusterDpmConfigInfo;
import com.vmware.vim25.ClusterDpmHostConfigInfo;
import com.vmware.vim25.ClusterDpmHostConfigSpec;
import com.vmware.vim25.ClusterDrsConfigInfo;
import com.vmware.vim25.ClusterDrsVmConfigInfo;
import com.vmware.vim25.ClusterDrsVmConfigSpec;
import com.vmware.vim25.ClusterFailoverHostAdmissionControlPolicy;
import com.vmware.vim25.ClusterFailoverLevelAdmissionControlPolicy;
import com.vmware.vim25.ClusterFailoverResourcesAdmissionControlPolicy;
import com.vmware.vim25.ClusterGroupInfo;
import com.vmware.vim25.ClusterGroupSpec;
import com.vmware.vim25.ClusterHostGroup;
import com.vmware.vim25.ClusterRuleInfo;
import com.vmware.vim25.ClusterRuleSpec;
import com.vmware.vim25.ClusterVmGroup;
import com.vmware.vim25.ClusterVmHostRuleInfo;
import com.vmware.vim25.ClusterVmToolsMonitoringSettings;
import com.vmware.vim25.ComputeResourceConfigSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.VirtualDiskAntiAffinityRuleSpec;

import java.io.DataOutput;

public class ClusterSpecConfigWriter extends AbstractConfig
{

	/**
	 * Spec that write serializes. It is null when the info-based constructor received null, since
	 * toConfigSpec maps null to null.
	 */
	private ClusterConfigSpecEx configSpec;

	public ClusterSpecConfigWriter( VCenterContext context, ClusterConfigInfoEx configSpec )
	{
		super( context );
		// The info is reshaped into a spec only once, here. Its nested config objects are reused
		// by reference rather than copied, so the spec shares them with the info.
		this.configSpec = toConfigSpec( configSpec );
	}

	public ClusterSpecConfigWriter( VCenterContext context, ClusterConfigSpecEx configSpec )
	{
		super( context );
		// The spec is kept as given, so its own operation and removeKey values are written
		// unchanged.
		this.configSpec = configSpec;
	}

	@Override
	protected String getTypeName()
	{
		// Fixed type name that this override returns to AbstractConfig.
		return "ClusterSpecConfig";
	}

	public void write( DataOutput output )
	{
		// Writes the whole spec in one pass, in the field order fixed by writeClusterConfigSpec.
		writeClusterConfigSpec( output, configSpec );
	}

	/**
	 * Builds a spec that would recreate the reported cluster state. The singular configs (DAS,
	 * DPM, DRS, swap placement and SPBM) are copied by reference. Each item array becomes a spec
	 * array of the same length, with every entry wrapped as an add operation. For example, three
	 * DRS VM entries yield three ClusterDrsVmConfigSpec objects, each holding its entry with
	 * operation add.
	 */
	private ClusterConfigSpecEx toConfigSpec( ClusterConfigInfoEx clusterInfo )
	{

		if ( clusterInfo == null )
		{
			return null;
		}

		ClusterConfigSpecEx spec = new ClusterConfigSpecEx();

		spec.setDasConfig( clusterInfo.getDasConfig() );
		spec.setDpmConfig( clusterInfo.getDpmConfigInfo() );

		ClusterDpmHostConfigInfo[] dpmHostConfigs = clusterInfo.getDpmHostConfig();
		ClusterDpmHostConfigSpec[] dpmHostConfigSpecs = null;

		// An empty array is treated like null and leaves the spec field null. The writer later
		// emits count 0 in either case.
		if ( dpmHostConfigs != null && dpmHostConfigs.length > 0 )
		{
			dpmHostConfigSpecs = new ClusterDpmHostConfigSpec[dpmHostConfigs.length];
			for ( int i = 0; i < dpmHostConfigs.length; i++ )
			{
				dpmHostConfigSpecs[i] = new ClusterDpmHostConfigSpec();
				dpmHostConfigSpecs[i].setInfo( dpmHostConfigs[i] );
				// removeKey is left unset; an add operation carries the full info instead.
				dpmHostConfigSpecs[i].setOperation( ArrayUpdateOperation.add );
			}
		}

		spec.setDpmHostConfigSpec( dpmHostConfigSpecs );

		// DRS config is set between the DPM and VM arrays here, but the writer's order, not this
		// one, decides where it appears in the output.
		spec.setDrsConfig( clusterInfo.getDrsConfig() );

		ClusterDasVmConfigInfo[] dasVmConfigs = clusterInfo.getDasVmConfig();
		ClusterDasVmConfigSpec[] dasVmConfigSpecs = null;

		if ( dasVmConfigs != null && dasVmConfigs.length > 0 )
		{
			dasVmConfigSpecs = new ClusterDasVmConfigSpec[dasVmConfigs.length];
			for ( int i = 0; i < dasVmConfigs.length; i++ )
			{
				dasVmConfigSpecs[i] = new ClusterDasVmConfigSpec();
				dasVmConfigSpecs[i].setInfo( dasVmConfigs[i] );
				dasVmConfigSpecs[i].setOperation( ArrayUpdateOperation.add );
			}
		}

		spec.setDasVmConfigSpec( dasVmConfigSpecs );

		ClusterDrsVmConfigInfo[] drsVmConfigs = clusterInfo.getDrsVmConfig();
		ClusterDrsVmConfigSpec[] drsVmConfigSpecs = null;

		if ( drsVmConfigs != null && drsVmConfigs.length > 0 )
		{
			drsVmConfigSpecs = new ClusterDrsVmConfigSpec[drsVmConfigs.length];
			for ( int i = 0; i < drsVmConfigs.length; i++ )
			{
				drsVmConfigSpecs[i] = new ClusterDrsVmConfigSpec();
				drsVmConfigSpecs[i].setInfo( drsVmConfigs[i] );
				drsVmConfigSpecs[i].setOperation( ArrayUpdateOperation.add );
			}
		}

		spec.setDrsVmConfigSpec( drsVmConfigSpecs );

		// Groups keep their concrete subtype as info, which writeGroupInfo later uses to choose
		// the GroupInfoKind tag.
		ClusterGroupInfo[] groupInfos = clusterInfo.getGroup();
		ClusterGroupSpec[] groupSpecs = null;

		if ( groupInfos != null && groupInfos.length > 0 )
		{
			groupSpecs = new ClusterGroupSpec[groupInfos.length];
			for ( int i = 0; i < groupInfos.length; i++ )
			{
				groupSpecs[i] = new ClusterGroupSpec();
				groupSpecs[i].setInfo( groupInfos[i] );
				groupSpecs[i].setOperation( ArrayUpdateOperation.add );
			}
		}

		spec.setGroupSpec( groupSpecs );

		// Rules keep their concrete subtype as info, which writeRuleInfo later uses to choose the
		// RuleInfoKind tag.
		ClusterRuleInfo[] ruleInfos = clusterInfo.getRule();
		ClusterRuleSpec[] ruleSpecs = null;

		if ( ruleInfos != null && ruleInfos.length > 0 )
		{
			ruleSpecs = new ClusterRuleSpec[ruleInfos.length];
			for ( int i = 0; i < ruleInfos.length; i++ )
			{
				ruleSpecs[i] = new ClusterRuleSpec();
				ruleSpecs[i].setInfo( ruleInfos[i] );
				ruleSpecs[i].setOperation( ArrayUpdateOperation.add );
			}
		}

		spec.setRulesSpec( ruleSpecs );

		// SPBM and swap placement belong to the ComputeResourceConfigSpec part of the spec and are
		// written last, by writeComputeResourceConfigSpec.
		spec.setSpbmEnabled( clusterInfo.getSpbmEnabled() );
		spec.setVmSwapPlacement( clusterInfo.getVmSwapPlacement() );

		return spec;
	}

	/**
	 * Fixed field order: DAS config, DAS VM specs, DRS config, DRS VM specs, rule specs, DPM
	 * config, DPM host specs, group specs, then the compute-resource fields. Each array is written
	 * as a count followed by that many entries. A null array is written as count 0, so a reader
	 * cannot tell null from empty.
	 */
	private void writeClusterConfigSpec( DataOutput output, ClusterConfigSpecEx spec )
	{

		// When writeIfPresent reports the spec absent, nothing after it is written, including the
		// trailing compute-resource fields.
		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write das info
		writeDasConfigInfo( output, spec.getDasConfig() );

		// Write dasVm array
		ClusterDasVmConfigSpec[] dasVmConfigSpec = spec.getDasVmConfigSpec();

		if ( dasVmConfigSpec == null )
		{
			// A null array still writes a count of 0, so the reader finds a count at this
			// position.
			writeCount( output, 0 );
		}
		else
		{
			// Example: two DAS VM specs write count 2, then for each spec its presence gate, its
			// info, its operation and its removeKey.
			writeCount( output, dasVmConfigSpec.length );
			for ( ClusterDasVmConfigSpec value : dasVmConfigSpec )
			{
				writeDasVmConfigSpec( output, value );
			}
		}

		// drs info
		writeDrsConfigInfo( output, spec.getDrsConfig() );

		// drsVm array
		ClusterDrsVmConfigSpec[] drsVmConfigSpec = spec.getDrsVmConfigSpec();

		if ( drsVmConfigSpec == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			// Specs built by toConfigSpec reach this loop with operation add on every entry.
			writeCount( output, drsVmConfigSpec.length );
			for ( ClusterDrsVmConfigSpec value : drsVmConfigSpec )
			{
				writeDrsVmConfigSpec( output, value );
			}
		}

		// Write rule spec array
		ClusterRuleSpec[] rulesSpec = spec.getRulesSpec();

		if ( rulesSpec == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, rulesSpec.length );
			for ( ClusterRuleSpec value : rulesSpec )
			{
				writeRuleSpec( output, value );
			}
		}

		// dpm info
		writeDpmConfigInfo( output, spec.getDpmConfig() );

		// dpm host config spec
		ClusterDpmHostConfigSpec[] dpmHostConfigSpec = spec.getDpmHostConfigSpec();

		// DPM host specs come after the DPM config here, although toConfigSpec sets them in the
		// other order.
		if ( dpmHostConfigSpec == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, dpmHostConfigSpec.length );
			for ( ClusterDpmHostConfigSpec value : dpmHostConfigSpec )
			{
				writeDpmHostConfigSpec( output, value );
			}
		}

		// Write group spec array
		ClusterGroupSpec[] groupSpec = spec.getGroupSpec();

		if ( groupSpec == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, groupSpec.length );
			for ( ClusterGroupSpec value : groupSpec )
			{
				writeGroupSpec( output, value );
			}
		}

		// Write ComputeResourceConfigSpec
		writeComputeResourceConfigSpec( output, ( ComputeResourceConfigSpec ) spec );
	}

	/**
	 * Writes only vmSwapPlacement, then spbmEnabled. No presence gate is written here; the only
	 * caller has already passed the enclosing cluster spec through writeIfPresent.
	 */
	private void writeComputeResourceConfigSpec( DataOutput output, ComputeResourceConfigSpec spec )
	{
		if ( spec == null )
		{
			return;
		}

		// vmSwapPlacement
		writeString( output, spec.getVmSwapPlacement() );

		// spbmEnabled
		writeBooleanObject( output, spec.getSpbmEnabled() );
	}

	/**
	 * Shared shape of the five item-spec writers here: a presence gate, the wrapped info, then the
	 * ArrayUpdateSpec fields.
	 */
	private void writeDasVmConfigSpec( DataOutput output, ClusterDasVmConfigSpec spec )
	{

		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write dasVmConfigInfo
		writeDasVmConfigInfo( output, spec.getInfo() );

		// Write ArrayUpdateSpec
		writeArrayUpdateSpec( output, spec );
	}

	/**
	 * Writes the operation enum, then removeKey. It adds no presence marker of its own; each
	 * caller has already gated the spec.
	 */
	private void writeArrayUpdateSpec( DataOutput output, ArrayUpdateSpec spec )
	{
		if ( spec == null )
		{
			return;
		}

		writeEnum( output, spec.getOperation() );
		// removeKey is an untyped object, so it goes through writeObject rather than a typed
		// writer.
		writeObject( output, spec.getRemoveKey() );
	}

	private void writeDrsVmConfigSpec( DataOutput output, ClusterDrsVmConfigSpec spec )
	{

		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write drsVmConfigInfo
		writeDrsVmConfigInfo( output, spec.getInfo() );

		// Write ArrayUpdateSpec
		writeArrayUpdateSpec( output, spec );
	}

	/**
	 * The info goes through writeRuleInfo, so it is prefixed by a RuleInfoKind tag before any rule
	 * fields.
	 */
	private void writeRuleSpec( DataOutput output, ClusterRuleSpec spec )
	{

		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write spec info
		writeRuleInfo( output, spec.getInfo() );

		// Write ArrayUpdateSpec
		writeArrayUpdateSpec( output, spec );
	}

	private void writeDpmHostConfigSpec( DataOutput output, ClusterDpmHostConfigSpec spec )
	{

		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write spec info
		writeDpmHostConfigInfo( output, spec.getInfo() );

		// Write ArrayUpdateSpec
		writeArrayUpdateSpec( output, spec );
	}

	/**
	 * The info goes through writeGroupInfo, so it is prefixed by a GroupInfoKind tag before any
	 * group fields.
	 */
	private void writeGroupSpec( DataOutput output, ClusterGroupSpec spec )
	{

		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write spec info
		writeGroupInfo( output, spec.getInfo() );

		// Write ArrayUpdateSpec
		writeArrayUpdateSpec( output, spec );
	}

	/**
	 * Writes the HA settings as flat fields interleaved with nested parts: the tagged policy, the
	 * gated default VM settings, and two counted arrays. These nested parts are written inline and
	 * vary in length, so a reader must parse each one to reach the fields after it.
	 */
	private void writeDasConfigInfo( DataOutput output, ClusterDasConfigInfo info )
	{
		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// failoverLevel
		writeInt( output, info.getFailoverLevel() );

		// enabled
		writeBooleanObject( output, info.getEnabled() );

		// vmMonitoring
		writeString( output, info.getVmMonitoring() );

		// hostMonitoring
		writeString( output, info.getHostMonitoring() );

		// admissionControlPolicy (polymorphic)
		writeAdmissionControlPolicy( output, info.getAdmissionControlPolicy() );

		// admissionControlEnabled
		writeBooleanObject( output, info.getAdmissionControlEnabled() );

		// defaultVmSettings
		writeDasVmSettings( output, info.getDefaultVmSettings() );

		// heartbeatDatastore (ManagedObjectReference array)
		ManagedObjectReference[] heartbeatDatastore = info.getHeartbeatDatastore();

		if ( heartbeatDatastore == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			// Example: two heartbeat datastores write count 2, then two managed references.
			writeCount( output, heartbeatDatastore.length );
			for ( ManagedObjectReference ref : heartbeatDatastore )
			{
				writeManagedRef( output, ref );
			}
		}

		// hBDatastoreCandidatePolicy
		writeString( output, info.getHBDatastoreCandidatePolicy() );

		// option
		OptionValue[] options = info.getOption();

		// Options use the same count-then-entries layout, with each entry written by
		// writeOptionValue under its own gate.
		if ( options == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, options.length );
			for ( OptionValue option : options )
			{
				writeOptionValue( output, option );
			}
		}
	}

	/**
	 * A null policy is not passed to writeIfPresent; the Null tag alone marks it. The first
	 * matching instanceof branch decides the tag. An unknown subtype falls back to Base, whose
	 * payload is empty because writePolicyBase writes nothing.
	 */
	private void writeAdmissionControlPolicy( DataOutput output, ClusterDasAdmissionControlPolicy policy )
	{

		// Write kind
		if ( policy == null )
		{
			writeEnum( output, AdmissionControlPolicyKind.Null );
		}
		else if ( policy instanceof ClusterFailoverHostAdmissionControlPolicy )
		{
			writeEnum( output, AdmissionControlPolicyKind.Host );
			// After the Host tag, the subtype writer adds its own presence gate, then the failover
			// host count and references.
			writeFailoverHostPolicy( output, ( ClusterFailoverHostAdmissionControlPolicy ) policy );
		}
		else if ( policy instanceof ClusterFailoverLevelAdmissionControlPolicy )
		{
			writeEnum( output, AdmissionControlPolicyKind.Level );
			// Level payload: the gate plus one int, the failover level.
			writeFailoverLevelPolicy( output, ( ClusterFailoverLevelAdmissionControlPolicy ) policy );
		}
		else if ( policy instanceof ClusterFailoverResourcesAdmissionControlPolicy )
		{
			writeEnum( output, AdmissionControlPolicyKind.Resources );
			// Resources payload: the gate plus the CPU percentage, then the memory percentage.
			writeFailoverResourcesPolicy( output, ( ClusterFailoverResourcesAdmissionControlPolicy ) policy );
		}
		else
		{
			// Base class only
			writeEnum( output, AdmissionControlPolicyKind.Base );
			writePolicyBase( output, policy );
		}
	}

	/**
	 * Gated. Restart priority and isolation response are written as strings, then the nested tools
	 * monitoring settings with their own gate.
	 */
	private void writeDasVmSettings( DataOutput output, ClusterDasVmSettings settings )
	{
		if ( !writeIfPresent( output, settings ) )
		{
			return;
		}

		// restartPriority, isolationResponse
		writeString( output, settings.getRestartPriority() );
		writeString( output, settings.getIsolationResponse() );

		// vmToolsMonitoringSettings
		writeVmToolsMonitoringSettings( output, settings.getVmToolsMonitoringSettings() );
	}

	/**
	 * Seven fields in fixed order: two booleans around vmMonitoring, then four ints for failure
	 * interval, minimum uptime, maximum failures and failure window.
	 */
	private void writeVmToolsMonitoringSettings( DataOutput output, ClusterVmToolsMonitoringSettings settings )
	{
		if ( !writeIfPresent( output, settings ) )
		{
			return;
		}

		writeBooleanObject( output, settings.getEnabled() );
		writeString( output, settings.getVmMonitoring() );
		writeBooleanObject( output, settings.getClusterSettings() );
		writeInt( output, settings.getFailureInterval() );
		writeInt( output, settings.getMinUpTime() );
		writeInt( output, settings.getMaxFailures() );
		writeInt( output, settings.getMaxFailureWindow() );
	}

	/**
	 * The value is written before the key, and a reader must take them in this order.
	 */
	private void writeOptionValue( DataOutput output, OptionValue option )
	{
		if ( !writeIfPresent( output, option ) )
		{
			return;
		}

		writeObject( output, option.getValue() );
		writeString( output, option.getKey() );
	}

	/**
	 * The key is written last, after the nested DAS settings, so a reader learns which VM the
	 * settings belong to only at the end.
	 */
	private void writeDasVmConfigInfo( DataOutput output, ClusterDasVmConfigInfo info )
	{

		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// restartPriority, powerOffOnIsolation
		writeString( output, info.getRestartPriority() );
		writeBooleanObject( output, info.getPowerOffOnIsolation() );

		// dasSettings
		writeDasVmSettings( output, info.getDasSettings() );

		// key
		writeManagedRef( output, info.getKey() );
	}

	/**
	 * Flat DRS fields first, then the options as a counted array, the same layout
	 * writeDpmConfigInfo uses.
	 */
	private void writeDrsConfigInfo( DataOutput output, ClusterDrsConfigInfo info )
	{

		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// enabled, enableVmBehaviorOverrides, defaultVmBehavior, vmotionRate
		writeBooleanObject( output, info.getEnabled() );
		writeBooleanObject( output, info.getEnableVmBehaviorOverrides() );
		writeString( output, info.getDefaultVmBehavior() );
		writeInt( output, info.getVmotionRate() );

		// option
		OptionValue[] options = info.getOption();

		if ( options == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, options.length );
			for ( OptionValue option : options )
			{
				writeOptionValue( output, option );
			}
		}
	}

	/**
	 * Same layout as writeDpmHostConfigInfo: enabled, behavior, then the key reference.
	 */
	private void writeDrsVmConfigInfo( DataOutput output, ClusterDrsVmConfigInfo info )
	{

		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// enabled, behavior
		writeBooleanObject( output, info.getEnabled() );
		writeString( output, info.getBehavior() );

		// key
		writeManagedRef( output, info.getKey() );
	}

	/**
	 * Flat DPM fields, then the options as a counted array.
	 */
	private void writeDpmConfigInfo( DataOutput output, ClusterDpmConfigInfo info )
	{

		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// enabled, defaultDpmBehavior, hostPowerActionRate
		writeBooleanObject( output, info.getEnabled() );
		writeString( output, info.getDefaultDpmBehavior() );
		writeInt( output, info.getHostPowerActionRate() );

		// option
		OptionValue[] options = info.getOption();

		if ( options == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, options.length );
			for ( OptionValue option : options )
			{
				writeOptionValue( output, option );
			}
		}
	}

	private void writeDpmHostConfigInfo( DataOutput output, ClusterDpmHostConfigInfo info )
	{

		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// enabled, behavior
		writeBooleanObject( output, info.getEnabled() );
		writeString( output, info.getBehavior() );

		// key
		writeManagedRef( output, info.getKey() );
	}

	/**
	 * Writes a RuleInfoKind tag, then the subtype's own fields, then the common rule fields. A
	 * null rule writes only the Null tag; any other rule gets the Base tag and only the common
	 * fields.
	 */
	private void writeRuleInfo( DataOutput output, ClusterRuleInfo info )
	{

		// Write kind
		if ( info == null )
		{
			// A null rule carries no payload after its tag.
			writeEnum( output, RuleInfoKind.Null );
		}
		else if ( info instanceof ClusterAffinityRuleSpec )
		{
			// Affinity payload: the spec's own presence gate, the VM count and references, then
			// the common rule fields.
			writeEnum( output, RuleInfoKind.Affinity );
			writeAffinityRuleSpec( output, ( ClusterAffinityRuleSpec ) info );
		}
		else if ( info instanceof ClusterAntiAffinityRuleSpec )
		{
			writeEnum( output, RuleInfoKind.AntiAffinity );
			// Anti-affinity uses the same payload layout as affinity; only this tag tells them
			// apart.
			writeAntiAffinityRuleSpec( output, ( ClusterAntiAffinityRuleSpec ) info );
		}
		else if ( info instanceof ClusterDependencyRuleInfo )
		{
			// Dependency payload: the gate, two VM group names, then the common fields.
			writeEnum( output, RuleInfoKind.Dependency );
			writeDependencyRuleInfo( output, ( ClusterDependencyRuleInfo ) info );
		}
		else if ( info instanceof ClusterVmHostRuleInfo )
		{
			// VM-host payload: the gate, three group names, then the common fields.
			writeEnum( output, RuleInfoKind.VmHost );
			writeVmHostRuleInfo( output, ( ClusterVmHostRuleInfo ) info );
		}
		else if ( info instanceof VirtualDiskAntiAffinityRuleSpec )
		{
			// Disk anti-affinity payload: the gate, the disk id count and ints, then the common
			// fields.
			writeEnum( output, RuleInfoKind.DiskAntiAffinity );
			writeDiskAntiAffinityRuleSpec( output, ( VirtualDiskAntiAffinityRuleSpec ) info );
		}
		else
		{
			// Write base rule info
			writeEnum( output, RuleInfoKind.Base );
			// Unlike every subtype branch, the Base branch writes the common fields with no
			// writeIfPresent gate in front of them.
			writeRuleInfoBase( output, info );
		}
	}

	private void writeAffinityRuleSpec( DataOutput output, ClusterAffinityRuleSpec spec )
	{
		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write vm array
		ManagedObjectReference[] vm = spec.getVm();

		if ( vm == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, vm.length );
			for ( ManagedObjectReference ref : vm )
			{
				writeManagedRef( output, ref );
			}
		}

		// Write RuleInfo base
		writeRuleInfoBase( output, spec );
	}

	/**
	 * Common rule fields: four booleans, the name, then the status enum. There is no gate here. It
	 * is reached either after a subtype gate or from the Base branch with a non-null rule.
	 */
	private void writeRuleInfoBase( DataOutput output, ClusterRuleInfo info )
	{
		if ( info == null )
		{
			return;
		}

		writeBooleanObject( output, info.getEnabled() );
		writeBooleanObject( output, info.getMandatory() );
		writeBooleanObject( output, info.getUserCreated() );
		writeBooleanObject( output, info.getInCompliance() );
		writeString( output, info.getName() );
		writeEnum( output, info.getStatus() );
	}

	/**
	 * Same layout as writeAffinityRuleSpec; only the kind tag written before it tells the two
	 * apart.
	 */
	private void writeAntiAffinityRuleSpec( DataOutput output, ClusterAntiAffinityRuleSpec spec )
	{

		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write vm array
		ManagedObjectReference[] vm = spec.getVm();

		if ( vm == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, vm.length );
			for ( ManagedObjectReference ref : vm )
			{
				writeManagedRef( output, ref );
			}
		}

		// Write RuleInfo base
		writeRuleInfoBase( output, spec );
	}

	/**
	 * Three group-name strings (VM group, affine host group, anti-affine host group), then the
	 * common rule fields.
	 */
	private void writeVmHostRuleInfo( DataOutput output, ClusterVmHostRuleInfo info )
	{

		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// vmGroupName, affine and anti-affine host group names
		writeString( output, info.getVmGroupName() );
		writeString( output, info.getAffineHostGroupName() );
		writeString( output, info.getAntiAffineHostGroupName() );

		// Write RuleInfo base
		writeRuleInfoBase( output, info );
	}

	private void writeDiskAntiAffinityRuleSpec( DataOutput output, VirtualDiskAntiAffinityRuleSpec spec )
	{
		if ( !writeIfPresent( output, spec ) )
		{
			return;
		}

		// Write diskId array
		int[] diskId = spec.getDiskId();

		if ( diskId == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			// Example: disk ids {0, 2} write count 2, then the ints 0 and 2.
			writeCount( output, diskId.length );
			for ( int id : diskId )
			{
				writeInt( output, id );
			}
		}

		// Write RuleInfo base
		writeRuleInfoBase( output, spec );

	}

	/**
	 * Same tagging scheme as writeRuleInfo. Null has no payload. Host or Vm is followed by the
	 * subtype's gated payload. Base is followed only by userCreated and name, with no gate.
	 */
	private void writeGroupInfo( DataOutput output, ClusterGroupInfo info )
	{

		// Write kind
		if ( info == null )
		{
			writeEnum( output, GroupInfoKind.Null );
		}
		else if ( info instanceof ClusterHostGroup )
		{
			writeEnum( output, GroupInfoKind.Host );
			writeHostGroup( output, ( ClusterHostGroup ) info );
		}
		else if ( info instanceof ClusterVmGroup )
		{
			writeEnum( output, GroupInfoKind.Vm );
			writeVmGroup( output, ( ClusterVmGroup ) info );
		}
		else
		{
			// Write base group info
			writeEnum( output, GroupInfoKind.Base );
			writeGroupInfoBase( output, info );
		}
	}

	/**
	 * Host references are counted and written, then the common group fields follow.
	 */
	private void writeHostGroup( DataOutput output, ClusterHostGroup host )
	{

		if ( !writeIfPresent( output, host ) )
		{
			return;
		}

		// Write host array
		ManagedObjectReference[] hostRefs = host.getHost();

		if ( hostRefs == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, hostRefs.length );
			for ( ManagedObjectReference ref : hostRefs )
			{
				writeManagedRef( output, ref );
			}
		}

		// Write GroupInfo base
		writeGroupInfoBase( output, host );
	}

	/**
	 * Common group fields, ungated: userCreated, then name.
	 */
	private void writeGroupInfoBase( DataOutput output, ClusterGroupInfo info )
	{
		if ( info == null )
		{
			return;
		}

		// userCreated, name
		writeBooleanObject( output, info.getUserCreated() );
		writeString( output, info.getName() );
	}

	/**
	 * Same layout as writeHostGroup, with VM references in place of host references; only the
	 * GroupInfoKind tag tells them apart.
	 */
	private void writeVmGroup( DataOutput output, ClusterVmGroup vmGroup )
	{

		if ( !writeIfPresent( output, vmGroup ) )
		{
			return;
		}

		// Write vm array
		ManagedObjectReference[] vmRefs = vmGroup.getVm();

		if ( vmRefs == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, vmRefs.length );
			for ( ManagedObjectReference ref : vmRefs )
			{
				writeManagedRef( output, ref );
			}
		}

		// Write GroupInfo base
		writeGroupInfoBase( output, vmGroup );
	}

	private void writeFailoverHostPolicy( DataOutput output, ClusterFailoverHostAdmissionControlPolicy policy )
	{

		if ( !writeIfPresent( output, policy ) )
		{
			return;
		}

		// Write failoverHosts array
		ManagedObjectReference[] failoverHosts = policy.getFailoverHosts();

		if ( failoverHosts == null )
		{
			writeCount( output, 0 );
		}
		else
		{
			writeCount( output, failoverHosts.length );
			for ( ManagedObjectReference ref : failoverHosts )
			{
				writeManagedRef( output, ref );
			}
		}

		// Write policy base
		writePolicyBase( output, policy );
	}

	/**
	 * Writes nothing for any policy. A Base-tagged policy therefore has an empty payload, and each
	 * subtype payload ends with its own fields.
	 */
	private void writePolicyBase( DataOutput output, ClusterDasAdmissionControlPolicy policy )
	{
		if ( policy == null )
		{
			return;
		}
		// No base policy fields are written
	}

	private void writeFailoverLevelPolicy( DataOutput output, ClusterFailoverLevelAdmissionControlPolicy policy )
	{

		if ( !writeIfPresent( output, policy ) )
		{
			return;
		}

		// failoverLevel
		writeInt( output, policy.getFailoverLevel() );

		// Write policy base
		writePolicyBase( output, policy );
	}

	private void writeFailoverResourcesPolicy( DataOutput output, ClusterFailoverResourcesAdmissionControlPolicy policy )
	{

		if ( !writeIfPresent( output, policy ) )
		{
			return;
		}

		// cpu and memory failover resource percentages
		writeInt( output, policy.getCpuFailoverResourcesPercent() );
		writeInt( output, policy.getMemoryFailoverResourcesPercent() );

		// Write policy base
		writePolicyBase( output, policy );
	}

	/**
	 * The dependent group name is written, then the group it depends on, then the common rule
	 * fields.
	 */
	private void writeDependencyRuleInfo( DataOutput output, ClusterDependencyRuleInfo info )
	{

		if ( !writeIfPresent( output, info ) )
		{
			return;
		}

		// vmGroup, dependsOnVmGroup
		writeString( output, info.getVmGroup() );
		writeString( output, info.getDependsOnVmGroup() );

		// Write RuleInfo base
		writeRuleInfoBase( output, info );
	}
}
