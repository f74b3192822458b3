/*
 * Holds the subset of backup policy values that apply as preempted settings, built on
 * DefaultValues. The constructors pass the carried groups to the parent and pass null for the
 * rest, then store the immutable settings list as a sub key of their own. Reads and writes of that
 * sub key share a per-instance lock, so the lookup and the create-if-missing in the getter act as
 * one step. Equality and the string form reuse the parent's logic. The destination step also
 * compares and prints the immutable list, and clone and copy always yield a PreemptedValues.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Policy values for the preempted settings only. The general, source-shortcut,
 * temporary-directory, open-direct, granular-restore and encryption groups are not compared,
 * return an empty string from toString, and ignore their setters. The immutable settings list is
 * kept here as a sub key, not passed to the parent.
 */
// DefaultValues' list (this annotation replaces it) and the groups this class does not carry: their getters show an
// empty list that is no sub key here, so the JSON API's merge would find no key to merge into.
@JsonIgnoreProperties(
	{ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize",
	  "Attributes", "AttributeList", "AttributeSize",
	  "NestedValues", "IPriority", "Priority", "InheritParentAttribs",
	  "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id",
	  "NameSettingsList", "LotusDominoSettingsList", "LotusNotesSettingsList", "MswindowsSystemSettingsList",
	  "MswindowsSystemStateSettingsList", "MySQLSettingsList", "MariaDBSettingsList", "PostgreSQLSettingsList",
	  "OracleSettingsList", "VmwareSettingsList", "ShadowProtectSettingsList", "WinUserAuthSettingsList",
	  "TiberoSettingsList", "FileSettingsList", "SourceShortcutSettingsList", "TemporaryDirectorySettingsList",
	  "OpenDirectSettingsList", "GranularRestoreSettingsList", "EncryptionSettingsList"})
public class PreemptedValues extends DefaultValues
{
	// Per-instance monitor for the immutable sub key. Field initializers run after super() returns
	// but before the rest of the constructor body, so the lock already exists when the constructor
	// calls setImmutableSettingsList.
	private final Object lock = new Object();

	public PreemptedValues()
	{
		// Builds a fresh, empty list for each of the 22 carried groups and passes an empty license
		// key. clone uses this instance as the target to copy into.
		this(new FilterSettingsList(), new AdvancedSettingsList(), new ScheduleSettingsList(), new CdpSettingsList(),
		   new DestinationSettingsList(), new ImmutableSettingsList(), new InFileDeltaSettingsList(), new DeduplicationSettingsList(),
		   new RetentionPolicySettingsList(), new CommandSettingsList(), new ReminderSettingsList(), new BandwidthControlSettingsList(),
		   new AllowedIPSettingsList(), new FollowLinkSettingsList(), new VolumeShadowCopySettingsList(), new FilePermissionsSettingsList(),
		   new ArchivedLogDeletionSettingsList(), new CompressionsSettingsList(), new RecycleBinSettingsList(), new RestoreDrillSettingsList(),
		   new FileViewerSettingsList(), new NtfsVMSettingsList(), "");
	}

	// Takes 22 setting lists and then the license key, in this fixed order. Of these, 21 are
	// forwarded to the parent. The immutable list is stored separately after super returns.
	public PreemptedValues(FilterSettingsList filterSettingsList, AdvancedSettingsList advancedSettingsList, ScheduleSettingsList scheduleSettingsList, CdpSettingsList cdpSettingsList,
						   DestinationSettingsList destinationSettingsList, ImmutableSettingsList immutableSettingsList, InFileDeltaSettingsList inFileDeltaSettingsList,
						   DeduplicationSettingsList deduplicationSettingsList, RetentionPolicySettingsList retentionPolicySettingsList, CommandSettingsList commandSettingsList,
						   ReminderSettingsList reminderSettingsList, BandwidthControlSettingsList bandwidthControlSettingsList, AllowedIPSettingsList allowedIPSettingsList,
						   FollowLinkSettingsList followLinkSettingsList, VolumeShadowCopySettingsList volumeShadowCopySettingsList,
						   FilePermissionsSettingsList filePermissionsSettingsList, ArchivedLogDeletionSettingsList archivedLogDeletionSettingsList, CompressionsSettingsList compressionsSettingsList,
						   RecycleBinSettingsList recycleBinSettingsList, RestoreDrillSettingsList restoreDrillSettingsList, FileViewerSettingsList fileViewerSettingsList,
						   NtfsVMSettingsList ntfsVMSettingsList, String licenseKey)
	{
		// The class name goes first. Each null fills a parent slot for a group this class does not
		// carry. The order of the non-null arguments must match the parent's parameter order slot
		// for slot.
		super("com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues", null, null, null, null, null,
			  null, null, null, null, null, null, null,
			  null, null, null, filterSettingsList, advancedSettingsList, scheduleSettingsList, cdpSettingsList,
			  destinationSettingsList, inFileDeltaSettingsList, deduplicationSettingsList, retentionPolicySettingsList, commandSettingsList,
			  reminderSettingsList, bandwidthControlSettingsList, allowedIPSettingsList, null, followLinkSettingsList, volumeShadowCopySettingsList,
			  filePermissionsSettingsList, archivedLogDeletionSettingsList, null, null, compressionsSettingsList, null, recycleBinSettingsList, restoreDrillSettingsList,
			  fileViewerSettingsList, ntfsVMSettingsList, licenseKey);
		// The parent has no slot for this list, so it is attached here. Passing null removes any
		// immutable sub key instead of storing null.
		setImmutableSettingsList(immutableSettingsList);
	}

	public ImmutableSettingsList getImmutableSettingsList()
	{
		synchronized (lock)
		{
			// If more than one ImmutableSettingsList sub key exists, only the first one found is
			// used.
			List<ImmutableSettingsList> immutableSettingsLists = getSubKeys(ImmutableSettingsList.class);
			if (!immutableSettingsLists.isEmpty())
			{
				return immutableSettingsLists.get(0);
			}
			// The getter never returns null. A read can also change state: for example, toString
			// or equals on an instance with no immutable sub key adds a default one to it.
			ImmutableSettingsList immutableSettingsList = new ImmutableSettingsList();
			// Creates and stores a default list when none is set.
			setImmutableSettingsList(immutableSettingsList);
			return immutableSettingsList;
		}
	}

	public void setImmutableSettingsList(ImmutableSettingsList immutableSettingsList)
	{
		synchronized (lock)
		{
			// Null clears every ImmutableSettingsList sub key. A later get then creates and stores
			// a new default list.
			if (immutableSettingsList == null)
			{
				removeSubKeys(ImmutableSettingsList.class);
			}
			else
			{
				// Any non-null list is handed to setSubKey.
				setSubKey(immutableSettingsList);
			}
		}
	}

	@Override
	protected boolean isGeneralValuesEqual(DefaultValues other)
	{
		// Always returns true, so the general group never causes a mismatch. Two instances with
		// different general lists can still compare equal.
		return true;
	}

	@Override
	protected boolean isSourceShortcutValuesEqual(DefaultValues other)
	{
		return true;
	}

	@Override
	protected boolean isDestinationValuesEqual(DefaultValues other)
	{
		// If the other object is not a PreemptedValues, the result is false even when every parent
		// destination list matches. For example, a plain DefaultValues with identical destination
		// settings is reported as different.
		if (other instanceof PreemptedValues)
		{
			// Both getters may create and store a default immutable list, on this instance and on
			// the other one, before the comparison runs.
			ImmutableSettingsList thisImmutableSettingsList = getImmutableSettingsList();
			ImmutableSettingsList otherImmutableSettingsList = ((PreemptedValues) other).getImmutableSettingsList();

			// The immutable lists are checked first. Because of short-circuit evaluation, the
			// parent's destination comparison runs only when they match.
			return isEqual(thisImmutableSettingsList, otherImmutableSettingsList)
				&& super.isDestinationValuesEqual(other);
		}
		else
		{
			return false;
		}
	}

	@Override
	protected boolean isOthersTemporaryDirectoryValuesEqual(DefaultValues other)
	{
		// Like the other overrides that return true, this keeps the group out of the parent's
		// comparison.
		return true;
	}

	@Override
	protected boolean isOthersOpenDirectValuesEqual(DefaultValues other)
	{
		return true;
	}

	@Override
	protected boolean isOthersGranularRestoreValuesEqual(DefaultValues other)
	{
		return true;
	}

	@Override
	protected boolean isOthersEncryptionValuesEqual(DefaultValues other)
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The type check comes before the parent comparison. A DefaultValues of any other type
		// therefore never equals this one, whatever its contents.
		return obj instanceof PreemptedValues && super.equals(obj);
	}

	@Override
	protected String toGeneralValuesString()
	{
		// An empty string leaves the group out of the combined text without adding a separator.
		return "";
	}

	@Override
	protected String toSourceShortcutValuesString()
	{
		return "";
	}

	@Override
	protected String toDestinationValuesString()
	{
		// Appends the immutable list after the parent's destination text. The trailing ", " keeps
		// the same separator style as the other segments. The getter call can store a default list
		// as a side effect.
		return super.toDestinationValuesString()
			+ "Immutable Settings List= [" + toString(getImmutableSettingsList()) + "], ";
	}

	@Override
	protected String toOthersTemporaryDirectoryValuesString()
	{
		return "";
	}

	@Override
	protected String toOthersOpenDirectValuesString()
	{
		return "";
	}

	@Override
	protected String toOthersGranularRestoreValuesString()
	{
		return "";
	}

	@Override
	protected String toOthersEncryptionValuesString()
	{
		return "";
	}

	@Override
	public NameSettingsList getNameSettingsList()
	{
		// Returns whatever the parent holds for this group. The constructor passed null to the
		// parent for it.
		return super.getNameSettingsList();
	}

	@Override
	public void setNameSettingsList(NameSettingsList nameSettingsList)
	{}

	@Override
	public LotusDominoSettingsList getLotusDominoSettingsList()
	{
		return super.getLotusDominoSettingsList();
	}

	@Override
	public void setLotusDominoSettingsList(LotusDominoSettingsList lotusDominoSettingsList)
	{}

	@Override
	public LotusNotesSettingsList getLotusNotesSettingsList()
	{
		return super.getLotusNotesSettingsList();
	}

	@Override
	public void setLotusNotesSettingsList(LotusNotesSettingsList lotusNotesSettingsList)
	{}

	@Override
	public MSWindowsSystemSettingsList getMSWindowsSystemSettingsList()
	{
		return super.getMSWindowsSystemSettingsList();
	}

	@Override
	public void setMSWindowsSystemSettingsList(MSWindowsSystemSettingsList msWindowsSystemSettingsList)
	{}

	@Override
	public MSWindowsSystemStateSettingsList getMSWindowsSystemStateSettingsList()
	{
		return super.getMSWindowsSystemStateSettingsList();
	}

	@Override
	public void setMSWindowsSystemStateSettingsList(MSWindowsSystemStateSettingsList msWindowsSystemStateSettingsList)
	{}

	@Override
	public MySQLSettingsList getMySQLSettingsList()
	{
		return super.getMySQLSettingsList();
	}

	@Override
	public void setMySQLSettingsList(MySQLSettingsList mySQLSettingsList)
	{}

	@Override
	public MariaDBSettingsList getMariaDBSettingsList()
	{
		return super.getMariaDBSettingsList();
	}

	@Override
	public void setMariaDBSettingsList(MariaDBSettingsList mariaDBSettingsList)
	{}

	@Override
	public OracleSettingsList getOracleSettingsList()
	{
		return super.getOracleSettingsList();
	}

	@Override
	public void setOracleSettingsList(OracleSettingsList oracleSettingsList)
	{}

	@Override
	public VMwareSettingsList getVMwareSettingsList()
	{
		return super.getVMwareSettingsList();
	}

	@Override
	public void setVMwareSettingsList(VMwareSettingsList vMwareSettingsList)
	{}

	@Override
	public ShadowProtectSettingsList getShadowProtectSettingsList()
	{
		return super.getShadowProtectSettingsList();
	}

	@Override
	public void setShadowProtectSettingsList(ShadowProtectSettingsList shadowProtectSettingsList)
	{}

	@Override
	public WinUserAuthSettingsList getWinUserAuthSettingsList()
	{
		return super.getWinUserAuthSettingsList();
	}

	@Override
	public void setWinUserAuthSettingsList(WinUserAuthSettingsList winUserAuthSettingsList)
	{}

	@Override
	public FileSettingsList getFileSettingsList()
	{
		// Delegates to the parent unchanged. The parent received null for this group from the
		// constructor.
		return super.getFileSettingsList();
	}

	@Override
	public void setFileSettingsList(FileSettingsList fileSettingsList)
	{}

	@Override
	public SourceShortcutSettingsList getSourceShortcutSettingsList()
	{
		// The source shortcut group is also ignored during JSON handling, through the class
		// annotation.
		return super.getSourceShortcutSettingsList();
	}

	@Override
	public void setSourceShortcutSettingsList(SourceShortcutSettingsList sourceShortcutSettingsList)
	{}

	@Override
	public TemporaryDirectorySettingsList getTemporaryDirectorySettingsList()
	{
		// The temporary directory group is not printed and not compared, as set by the overrides
		// above.
		return super.getTemporaryDirectorySettingsList();
	}

	@Override
	public void setTemporaryDirectorySettingsList(TemporaryDirectorySettingsList temporaryDirectorySettingsList)
	{}

	@Override
	public OpenDirectSettingsList getOpenDirectSettingsList()
	{
		return super.getOpenDirectSettingsList();
	}

	@Override
	public void setOpenDirectSettingsList(OpenDirectSettingsList openDirectSettingsList)
	{}

	@Override
	public GranularRestoreSettingsList getGranularRestoreSettingsList()
	{
		// The granular restore group is handled the same way as the other groups this class does
		// not carry.
		return super.getGranularRestoreSettingsList();
	}

	@Override
	public void setGranularRestoreSettingsList(GranularRestoreSettingsList granularRestoreSettingsList)
	{}

	@Override
	public EncryptionSettingsList getEncryptionSettingsList()
	{
		// The encryption group is also excluded from equality and from the string form.
		return super.getEncryptionSettingsList();
	}

	@Override
	public void setEncryptionSettingsList(EncryptionSettingsList encryptionSettingsList)
	{}

	@Override
	public PreemptedValues clone()
	{
		// Creates a default PreemptedValues as the target and lets the parent's clone(target) fill
		// it. The result is then cast back to this type.
		return (PreemptedValues) clone(new PreemptedValues());
	}

	@Override
	public PreemptedValues copy(IKey from)
	{
		// A null source means there is nothing to copy from, so the result is a full clone of this
		// instance.
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof PreemptedValues))
		{
			// Rejects any other IKey type before the parent copies from it.
			throw new IllegalArgumentException("[PreemptedValues.copy] Incompatible type, PreemptedValues object is required.");
		}

		// The parent performs the copy. The result is cast to PreemptedValues.
		return (PreemptedValues) super.copy(from);
	}

	@Override
	public boolean isReadOnly()
	{
		// Delegates without change. The override only restates the parent's behaviour on this
		// type.
		return super.isReadOnly();
	}

	@Override
	public IKey copy_2(IKey from)
	{
		// Routes through copy, so the same rules apply: null gives a clone, and any
		// non-PreemptedValues source throws IllegalArgumentException.
		return copy(from);
	}
}
