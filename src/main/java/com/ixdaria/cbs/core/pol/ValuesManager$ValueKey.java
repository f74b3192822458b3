// Written for this build (no file has it): the values lists ValuesManager walks when it adds or converts module
// settings, from its callers (getCls/isDefaultValue/isPreemptedValue/isSupportMultipleModules). The lists are the
// built AbstractSettingsList classes; default/preempted = DefaultValues/PreemptedValues hold that list; the
// general/* lists belong to one module each (a name, database or system list), the others apply to many modules.
package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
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
import com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList;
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

public enum ValuesManager$ValueKey
{
	ALLOWED_IP(AllowedIPSettingsList.class, true, true, true),
	BANDWIDTH_CONTROL(BandwidthControlSettingsList.class, true, true, true),
	CDP(CdpSettingsList.class, true, true, true),
	COMMAND(CommandSettingsList.class, true, true, true),
	DEDUPLICATION(DeduplicationSettingsList.class, true, true, true),
	DESTINATION(DestinationSettingsList.class, true, true, true),
	IMMUTABLE(ImmutableSettingsList.class, true, true, true),
	LOTUS_DOMINO(LotusDominoSettingsList.class, true, true, false),
	LOTUS_NOTES(LotusNotesSettingsList.class, true, true, false),
	MS_WINDOWS_SYSTEM(MSWindowsSystemSettingsList.class, true, true, false),
	MS_WINDOWS_SYSTEM_STATE(MSWindowsSystemStateSettingsList.class, true, true, false),
	MARIA_DB(MariaDBSettingsList.class, true, true, false),
	MY_SQL(MySQLSettingsList.class, true, true, false),
	NAME(NameSettingsList.class, true, true, false),
	ORACLE(OracleSettingsList.class, true, true, false),
	POSTGRE_SQL(PostgreSQLSettingsList.class, true, false, false),
	SHADOW_PROTECT(ShadowProtectSettingsList.class, true, true, false),
	TIBERO(TiberoSettingsList.class, true, false, false),
	V_MWARE(VMwareSettingsList.class, true, true, false),
	WIN_USER_AUTH(WinUserAuthSettingsList.class, true, true, false),
	IN_FILE_DELTA(InFileDeltaSettingsList.class, true, true, true),
	ARCHIVED_LOG_DELETION(ArchivedLogDeletionSettingsList.class, true, true, true),
	COMPRESSIONS(CompressionsSettingsList.class, true, true, true),
	ENCRYPTION(EncryptionSettingsList.class, true, true, true),
	FILE_PERMISSIONS(FilePermissionsSettingsList.class, true, true, true),
	FILE_VIEWER(FileViewerSettingsList.class, true, true, true),
	FOLLOW_LINK(FollowLinkSettingsList.class, true, true, true),
	GRANULAR_RESTORE(GranularRestoreSettingsList.class, true, true, true),
	NTFS_VM(NtfsVMSettingsList.class, true, true, true),
	OPEN_DIRECT(OpenDirectSettingsList.class, true, true, true),
	RECYCLE_BIN(RecycleBinSettingsList.class, true, true, true),
	RESTORE_DRILL(RestoreDrillSettingsList.class, true, true, true),
	TEMPORARY_DIRECTORY(TemporaryDirectorySettingsList.class, true, true, true),
	VOLUME_SHADOW_COPY(VolumeShadowCopySettingsList.class, true, true, true),
	REMINDER(ReminderSettingsList.class, true, true, true),
	RETENTION_POLICY(RetentionPolicySettingsList.class, true, true, true),
	SCHEDULE(ScheduleSettingsList.class, true, true, true),
	ADVANCED(AdvancedSettingsList.class, true, true, true),
	FILE(FileSettingsList.class, true, true, true),
	FILTER(FilterSettingsList.class, true, true, true),
	SOURCE_SHORTCUT(SourceShortcutSettingsList.class, true, true, true);

	private final Class<? extends AbstractSettingsList> cls;

	private final boolean defaultValue;

	private final boolean preemptedValue;

	private final boolean supportMultipleModules;

	ValuesManager$ValueKey(Class<? extends AbstractSettingsList> cls, boolean defaultValue, boolean preemptedValue, boolean supportMultipleModules)
	{
		this.cls = cls;
		this.defaultValue = defaultValue;
		this.preemptedValue = preemptedValue;
		this.supportMultipleModules = supportMultipleModules;
	}

	/** The values list class, as looked up among the sub-keys of the default / preempted values. */
	public Class<? extends AbstractSettingsList> getCls()
	{
		return cls;
	}

	/** True when DefaultValues holds this list. */
	public boolean isDefaultValue()
	{
		return defaultValue;
	}

	/** True when PreemptedValues holds this list. */
	public boolean isPreemptedValue()
	{
		return preemptedValue;
	}

	/** False for the one-module lists (general/*): a module added later is not enabled in them. */
	public boolean isSupportMultipleModules()
	{
		return supportMultipleModules;
	}
}
