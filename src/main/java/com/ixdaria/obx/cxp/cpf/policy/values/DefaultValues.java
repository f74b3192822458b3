/*
 * Holds a policy's default settings as one Key whose sub-keys are typed settings lists, one per
 * option group, plus a "license-key" value and a plain migration-stamp field. Each group has a
 * getter that finds its sub-key by the list class's fully qualified name and falls back to a new,
 * unstored empty list, and a setter that ignores null and otherwise stores the list through
 * setSubKey. The no-argument constructor chains into the public 29-list constructor, which gives
 * the key this class's fully qualified name, the only name validate accepts, and then adds eleven
 * further groups. The long protected constructor does the same under a caller-chosen name and also
 * stores the license key. equals and toString walk the same forty groups through overridable
 * per-section methods, and clone copies through Key into a fresh or supplied instance.
 */
package com.ixdaria.obx.cxp.cpf.policy.values;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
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
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Keeps Key's own bookkeeping properties out of JSON, so only the typed settings lists exposed by
 * the getters are written and read (the immutable list only PreemptedValues carries).
 */
@JsonIgnoreProperties(
	{ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", 
	  "Attributes", "AttributeList", "AttributeSize",
	  "NestedValues", "IPriority", "Priority", "InheritParentAttribs", 
	  "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id", "ImmutableSettingsList"})
public class DefaultValues extends Key
{
  // The migration version stamp the v10 start-up reads and writes (plain field: set by whoever stamps it).
  private String migrationVersion = "";

  // Never returns null: the field starts as "" and the setter turns null into "", so callers can
  // test isEmpty() without a null check first.
  public String getMigrationVersion() { return migrationVersion; }

  // The stamp is a Java field, not a value stored through updateValue like the license key, so
  // getStringValue and the key's value list never see it. Passing null stores "", so a cleared
  // stamp and one never set read back the same.
  public void setMigrationVersion(String version) { migrationVersion = version != null ? version : ""; }

  public DefaultValues()
  {
    // Chains to the public list constructor, which names the key with this class's fully qualified
    // name, so an instance built here passes validate. Every group starts as a newly created empty
    // list that is actually stored, rather than relying on the getters' unstored fallback.
    this(new NameSettingsList(),
         new LotusDominoSettingsList(),
         new LotusNotesSettingsList(),
         new MSWindowsSystemSettingsList(),
         new MSWindowsSystemStateSettingsList(),
         new MySQLSettingsList(),
         new OracleSettingsList(),
         new VMwareSettingsList(),
         new ShadowProtectSettingsList(),
         new WinUserAuthSettingsList(),
         new FileSettingsList(),
         new FilterSettingsList(),
         new AdvancedSettingsList(),
         new ScheduleSettingsList(),
         new CdpSettingsList(),
         new DestinationSettingsList(),
         new InFileDeltaSettingsList(),
         new RetentionPolicySettingsList(),
         new CommandSettingsList(),
         new ReminderSettingsList(),
         new BandwidthControlSettingsList(),
         new AllowedIPSettingsList(),
         new TemporaryDirectorySettingsList(),
         new FollowLinkSettingsList(),
         new VolumeShadowCopySettingsList(),
         new FilePermissionsSettingsList(),
         new ArchivedLogDeletionSettingsList(),
         new CompressionsSettingsList(),
         new EncryptionSettingsList());
    // The v10 groups (the JSON API reads and merges every group the getters show)
    setMariaDBSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList());
    // The groups set after the chained call are not parameters of the public list constructor. A
    // caller who uses that constructor directly leaves them unstored, and their getters then hand
    // back new lists that are not kept on this key.
    setPostgreSQLSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList());
    setTiberoSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList());
    setSourceShortcutSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList());
    setDeduplicationSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList());
    setOpenDirectSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList());
    setGranularRestoreSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList());
    setRecycleBinSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList());
    setRestoreDrillSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList());
    setFileViewerSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList());
    // This constructor stores neither a license key nor an ImmutableSettingsList. Afterwards
    // getLicenseKey returns its "" default and getImmutableSettingsList returns a new list that is
    // not stored.
    setNtfsVMSettingsList(new com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList());
  }

  // ### JAVADOC_BEGIN ###
  /**
   * Constructor for creating a DefaultValues object, is used to encapsulate the default bounds
   *
   * @param aKeyName                Key name to use
   * @param aNameSettingsList       Default list of Name Settings values to use
   * @param aLotusDominoSettingsList Default list of Lotus Domino Settings values to use
   * @param aLotusNotesSettingsList Default list of Lotus Notes Settings values to use
   * @param aMSWindowsSystemSettingsList Default list of MS Windows System Settings values to use
   * @param aMSWindowsSystemStateSettingsList Default list of MS Windows System State Settings values to use
   * @param aMySQLSettingsList      Default list of MySQL Settings values to use
   * @param anOracleSettingsList    Default list of Oracle Settings values to use
   * @param aVMwareSettingsList     Default list of VMware Settings values to use
   * @param aShadowProtectSettingsList Default list of Shadow Protect Settings values to use
   * @param aWinUserAuthSettingsList Default list of Win User Auth Settings values to use
   * @param aFileSettingsList       Default list of File Settings values to use
   * @param aFilterSettingsList     Default list of Filter Settings values to use
   * @param anAdvancedSettingsList  Default list of Advanced Settings values to use
   * @param aScheduleSettingsList   Default list of Schedule Settings values to use
   * @param aCdpSettingsList        Default list of Cdp Settings values to use
   * @param aDestinationSettingsList Default list of Destination Settings values to use
   * @param anInFileDeltaSettingsList Default list of InFile Delta Settings values to use
   * @param aRetentionPolicySettingsList Default list of Retention Policy Settings values to use
   * @param aCommandSettingsList    Default list of Command Settings values to use
   * @param aReminderSettingsList   Default list of Reminder Settings values to use
   */
  // ### JAVADOC_END ###
  protected DefaultValues(String aKeyName,
                          NameSettingsList aNameSettingsList,
                          LotusDominoSettingsList aLotusDominoSettingsList,
                          LotusNotesSettingsList aLotusNotesSettingsList,
                          MSWindowsSystemSettingsList aMSWindowsSystemSettingsList,
                          MSWindowsSystemStateSettingsList aMSWindowsSystemStateSettingsList,
                          MySQLSettingsList aMySQLSettingsList,
                          OracleSettingsList anOracleSettingsList,
                          VMwareSettingsList aVMwareSettingsList,
                          ShadowProtectSettingsList aShadowProtectSettingsList,
                          WinUserAuthSettingsList aWinUserAuthSettingsList,
                          FileSettingsList aFileSettingsList,
                          FilterSettingsList aFilterSettingsList,
                          AdvancedSettingsList anAdvancedSettingsList,
                          ScheduleSettingsList aScheduleSettingsList,
                          CdpSettingsList aCdpSettingsList,
                          DestinationSettingsList aDestinationSettingsList,
                          InFileDeltaSettingsList anInFileDeltaSettingsList,
                          RetentionPolicySettingsList aRetentionPolicySettingsList,
                          CommandSettingsList aCommandSettingsList,
                          ReminderSettingsList aReminderSettingsList,
                          BandwidthControlSettingsList aBandwidthControlSettingsList,
                          AllowedIPSettingsList anAllowedIPSettingsList,
                          TemporaryDirectorySettingsList aTemporaryDirectorySettingsList,
                          FollowLinkSettingsList aFollowLinkSettingsList,
                          VolumeShadowCopySettingsList aVolumeShadowCopySettingsList,
                          FilePermissionsSettingsList aFilePermissionsSettingsList,
                          ArchivedLogDeletionSettingsList anArchivedLogDeletionSettingsList,
                          CompressionsSettingsList aCompressionsSettingsList,
                          EncryptionSettingsList anEncryptionSettingsList)
  {
    // The subclass-chosen name goes straight to Key. validate accepts only this class's fully
    // qualified name, so a subclass passing any other name must override validate, or every
    // validate call throws SettingException.
    super(aKeyName);
    // Each setter returns early on null, so a null argument here leaves that group unstored. Its
    // getter then keeps returning a new empty list, and equals and toString work with that fresh
    // list in its place.
    setNameSettingsList(aNameSettingsList);
    setLotusDominoSettingsList(aLotusDominoSettingsList);
    setLotusNotesSettingsList(aLotusNotesSettingsList);
    setMSWindowsSystemSettingsList(aMSWindowsSystemSettingsList);
    setMSWindowsSystemStateSettingsList(aMSWindowsSystemStateSettingsList);
    setMySQLSettingsList(aMySQLSettingsList);
    setOracleSettingsList(anOracleSettingsList);
    setVMwareSettingsList(aVMwareSettingsList);
    setShadowProtectSettingsList(aShadowProtectSettingsList);
    setWinUserAuthSettingsList(aWinUserAuthSettingsList);
    setFileSettingsList(aFileSettingsList);
    setFilterSettingsList(aFilterSettingsList);
    setAdvancedSettingsList(anAdvancedSettingsList);
    setScheduleSettingsList(aScheduleSettingsList);
    setCdpSettingsList(aCdpSettingsList);
    setDestinationSettingsList(aDestinationSettingsList);
    setInFileDeltaSettingsList(anInFileDeltaSettingsList);
    setRetentionPolicySettingsList(aRetentionPolicySettingsList);
    setCommandSettingsList(aCommandSettingsList);
    setReminderSettingsList(aReminderSettingsList);
    setBandwidthControlSettingsList(aBandwidthControlSettingsList);
    setAllowedIPSettingsList(anAllowedIPSettingsList);
    setTemporaryDirectorySettingsList(aTemporaryDirectorySettingsList);
    setFollowLinkSettingsList(aFollowLinkSettingsList);
    setVolumeShadowCopySettingsList(aVolumeShadowCopySettingsList);
    setFilePermissionsSettingsList(aFilePermissionsSettingsList);
    setArchivedLogDeletionSettingsList(anArchivedLogDeletionSettingsList);
    setCompressionsSettingsList(aCompressionsSettingsList);
    // Only the 29 shared groups are stored here. The eleven further groups stay unstored unless
    // the caller sets them afterwards, as the no-argument constructor and the long protected
    // constructor do.
    setEncryptionSettingsList(anEncryptionSettingsList);
  }

  /**
   * The v10 form of the protected constructor (PreemptedValues calls it): every group the v10
   * values carry, in the v10 order (general, source, schedule, destination, others), and the
   * policy's license key. A null list is skipped by its setter, so that group stays unset.
   */
  protected DefaultValues(String aKeyName,
                          NameSettingsList aNameSettingsList,
                          LotusDominoSettingsList aLotusDominoSettingsList,
                          LotusNotesSettingsList aLotusNotesSettingsList,
                          MSWindowsSystemSettingsList aMSWindowsSystemSettingsList,
                          MSWindowsSystemStateSettingsList aMSWindowsSystemStateSettingsList,
                          MySQLSettingsList aMySQLSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList aMariaDBSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList aPostgreSQLSettingsList,
                          OracleSettingsList anOracleSettingsList,
                          VMwareSettingsList aVMwareSettingsList,
                          ShadowProtectSettingsList aShadowProtectSettingsList,
                          WinUserAuthSettingsList aWinUserAuthSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList aTiberoSettingsList,
                          FileSettingsList aFileSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList aSourceShortcutSettingsList,
                          FilterSettingsList aFilterSettingsList,
                          AdvancedSettingsList anAdvancedSettingsList,
                          ScheduleSettingsList aScheduleSettingsList,
                          CdpSettingsList aCdpSettingsList,
                          DestinationSettingsList aDestinationSettingsList,
                          InFileDeltaSettingsList anInFileDeltaSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList aDeduplicationSettingsList,
                          RetentionPolicySettingsList aRetentionPolicySettingsList,
                          CommandSettingsList aCommandSettingsList,
                          ReminderSettingsList aReminderSettingsList,
                          BandwidthControlSettingsList aBandwidthControlSettingsList,
                          AllowedIPSettingsList anAllowedIPSettingsList,
                          TemporaryDirectorySettingsList aTemporaryDirectorySettingsList,
                          FollowLinkSettingsList aFollowLinkSettingsList,
                          VolumeShadowCopySettingsList aVolumeShadowCopySettingsList,
                          FilePermissionsSettingsList aFilePermissionsSettingsList,
                          ArchivedLogDeletionSettingsList anArchivedLogDeletionSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList anOpenDirectSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList aGranularRestoreSettingsList,
                          CompressionsSettingsList aCompressionsSettingsList,
                          EncryptionSettingsList anEncryptionSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList aRecycleBinSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList aRestoreDrillSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList aFileViewerSettingsList,
                          com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList aNtfsVMSettingsList,
                          String aLicenseKey)
  {
    // Passes the key name and the 29 groups both forms share to the shorter protected constructor.
    // The eleven further lists and the license key are applied below, because the chained
    // this(...) call must be the first statement and that constructor has no parameters for them.
    this(aKeyName, aNameSettingsList, aLotusDominoSettingsList, aLotusNotesSettingsList, aMSWindowsSystemSettingsList,
         aMSWindowsSystemStateSettingsList, aMySQLSettingsList, anOracleSettingsList, aVMwareSettingsList,
         aShadowProtectSettingsList, aWinUserAuthSettingsList, aFileSettingsList, aFilterSettingsList, anAdvancedSettingsList,
         aScheduleSettingsList, aCdpSettingsList, aDestinationSettingsList, anInFileDeltaSettingsList,
         aRetentionPolicySettingsList, aCommandSettingsList, aReminderSettingsList, aBandwidthControlSettingsList,
         anAllowedIPSettingsList, aTemporaryDirectorySettingsList, aFollowLinkSettingsList, aVolumeShadowCopySettingsList,
         aFilePermissionsSettingsList, anArchivedLogDeletionSettingsList, aCompressionsSettingsList, anEncryptionSettingsList);
    // In the signature these eleven sit among the shared lists, but they are stored only here,
    // after all 29 shared groups. A null among them is skipped by its setter just like a null
    // shared list.
    setMariaDBSettingsList(aMariaDBSettingsList);
    setPostgreSQLSettingsList(aPostgreSQLSettingsList);
    setTiberoSettingsList(aTiberoSettingsList);
    setSourceShortcutSettingsList(aSourceShortcutSettingsList);
    setDeduplicationSettingsList(aDeduplicationSettingsList);
    setOpenDirectSettingsList(anOpenDirectSettingsList);
    setGranularRestoreSettingsList(aGranularRestoreSettingsList);
    setRecycleBinSettingsList(aRecycleBinSettingsList);
    setRestoreDrillSettingsList(aRestoreDrillSettingsList);
    setFileViewerSettingsList(aFileViewerSettingsList);
    setNtfsVMSettingsList(aNtfsVMSettingsList);
    // This runs even when aLicenseKey is null, because setLicenseKey then stores "". Every
    // instance from this constructor therefore carries a license-key value, while instances from
    // the other constructors have none until it is set.
    setLicenseKey(aLicenseKey);
  }

  /** The policy's license key, kept as a value of this key (so clone and copy carry it); "" when none. */
  @lombok.SneakyThrows // a license-key value of another type is passed on (InvalidValueTypeExpt), not read as ""
  public String getLicenseKey()
  {
    // The "" default covers a key with no license-key value. @SneakyThrows lets the checked
    // exception that getStringValue declares leave this method with no throws clause, so the
    // compiler never asks callers to catch it and they receive it unwrapped.
    return getStringValue("license-key", "");
  }

  public void setLicenseKey(String aLicenseKey)
  {
    // Writes under the same "license-key" name that getLicenseKey reads. null is written as "", so
    // the stored value is never null, and a cleared key reads back the same as one that was never
    // set.
    updateValue("license-key", aLicenseKey != null ? aLicenseKey : "");
  }

  // ### JAVADOC_BEGIN ###
  /**
   * Constructor for creating a DefaultValues object, is used to encapsulate the default bounds
   *
   * @param aNameSettingsList       Default list of Name Settings values to use
   * @param aLotusDominoSettingsList Default list of Lotus Domino Settings values to use
   * @param aLotusNotesSettingsList Default list of Lotus Notes Settings values to use
   * @param aMSWindowsSystemSettingsList Default list of MS Windows System Settings values to use
   * @param aMSWindowsSystemStateSettingsList Default list of MS Windows System State Settings values to use
   * @param aMySQLSettingsList      Default list of MySQL Settings values to use
   * @param anOracleSettingsList    Default list of Oracle Settings values to use
   * @param aVMwareSettingsList     Default list of VMware Settings values to use
   * @param aShadowProtectSettingsList Default list of Shadow Protect Settings values to use
   * @param aWinUserAuthSettingsList Default list of Win User Auth Settings values to use
   * @param aFileSettingsList       Default list of File Settings values to use
   * @param aFilterSettingsList     Default list of Filter Settings values to use
   * @param anAdvancedSettingsList  Default list of Advanced Settings values to use
   * @param aScheduleSettingsList   Default list of Schedule Settings values to use
   * @param aCdpSettingsList        Default list of Cdp Settings values to use
   * @param aDestinationSettingsList Default list of Destination Settings values to use
   * @param anInFileDeltaSettingsList Default list of InFile Delta Settings values to use
   * @param aRetentionPolicySettingsList Default list of Retention Policy Settings values to use
   * @param aCommandSettingsList    Default list of Command Settings values to use
   * @param aReminderSettingsList   Default list of Reminder Settings values to use
   */
  // ### JAVADOC_END ###
  public DefaultValues(NameSettingsList aNameSettingsList,
                       LotusDominoSettingsList aLotusDominoSettingsList,
                       LotusNotesSettingsList aLotusNotesSettingsList,
                       MSWindowsSystemSettingsList aMSWindowsSystemSettingsList,
                       MSWindowsSystemStateSettingsList aMSWindowsSystemStateSettingsList,
                       MySQLSettingsList aMySQLSettingsList,
                       OracleSettingsList anOracleSettingsList,
                       VMwareSettingsList aVMwareSettingsList,
                       ShadowProtectSettingsList aShadowProtectSettingsList,
                       WinUserAuthSettingsList aWinUserAuthSettingsList,
                       FileSettingsList aFileSettingsList,
                       FilterSettingsList aFilterSettingsList,
                       AdvancedSettingsList anAdvancedSettingsList,
                       ScheduleSettingsList aScheduleSettingsList,
                       CdpSettingsList aCdpSettingsList,
                       DestinationSettingsList aDestinationSettingsList,
                       InFileDeltaSettingsList anInFileDeltaSettingsList,
                       RetentionPolicySettingsList aRetentionPolicySettingsList,
                       CommandSettingsList aCommandSettingsList,
                       ReminderSettingsList aReminderSettingsList,
                       BandwidthControlSettingsList aBandwidthControlSettingsList,
                       AllowedIPSettingsList anAllowedIPSettingsList,
                       TemporaryDirectorySettingsList aTemporaryDirectorySettingsList,
                       FollowLinkSettingsList aFollowLinkSettingsList,
                       VolumeShadowCopySettingsList aVolumeShadowCopySettingsList,
                       FilePermissionsSettingsList aFilePermissionsSettingsList,
                       ArchivedLogDeletionSettingsList anArchivedLogDeletionSettingsList,
                       CompressionsSettingsList aCompressionsSettingsList,
                       EncryptionSettingsList anEncryptionSettingsList)
  {
    // This literal must stay identical to the one validate compares against. If only one of them
    // is edited, validate throws for every instance built through this constructor and through the
    // no-argument one.
    super("com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues");
    // Setters drop nulls, so a caller may pass null for any group it wants left unstored; the
    // matching getter then falls back to a new list.
    setNameSettingsList(aNameSettingsList);
    setLotusDominoSettingsList(aLotusDominoSettingsList);
    setLotusNotesSettingsList(aLotusNotesSettingsList);
    setMSWindowsSystemSettingsList(aMSWindowsSystemSettingsList);
    setMSWindowsSystemStateSettingsList(aMSWindowsSystemStateSettingsList);
    setMySQLSettingsList(aMySQLSettingsList);
    setOracleSettingsList(anOracleSettingsList);
    setVMwareSettingsList(aVMwareSettingsList);
    setShadowProtectSettingsList(aShadowProtectSettingsList);
    setWinUserAuthSettingsList(aWinUserAuthSettingsList);
    setFileSettingsList(aFileSettingsList);
    setFilterSettingsList(aFilterSettingsList);
    setAdvancedSettingsList(anAdvancedSettingsList);
    setScheduleSettingsList(aScheduleSettingsList);
    setCdpSettingsList(aCdpSettingsList);
    setDestinationSettingsList(aDestinationSettingsList);
    setInFileDeltaSettingsList(anInFileDeltaSettingsList);
    setRetentionPolicySettingsList(aRetentionPolicySettingsList);
    setCommandSettingsList(aCommandSettingsList);
    setReminderSettingsList(aReminderSettingsList);
    setBandwidthControlSettingsList(aBandwidthControlSettingsList);
    setAllowedIPSettingsList(anAllowedIPSettingsList);
    setTemporaryDirectorySettingsList(aTemporaryDirectorySettingsList);
    setFollowLinkSettingsList(aFollowLinkSettingsList);
    setVolumeShadowCopySettingsList(aVolumeShadowCopySettingsList);
    setFilePermissionsSettingsList(aFilePermissionsSettingsList);
    setArchivedLogDeletionSettingsList(anArchivedLogDeletionSettingsList);
    setCompressionsSettingsList(aCompressionsSettingsList);
    setEncryptionSettingsList(anEncryptionSettingsList);
  }

  // ### JAVADOC_BEGIN ###
  /**
   * Returns the Name Settings values to use
   *
   * @return the Name Settings values to use
   */
  // ### JAVADOC_END ###
  public NameSettingsList getNameSettingsList()
  {
    // Starts as null so that a failed lookup falls through to the instanceof test below, which is
    // false for null.
    Key defaultValues = null;
    try
    {
      // Finds the group by its list class's full name and reads only index 0, so if several
      // sub-keys share that name, the later ones are never returned here. When the lookup throws
      // ElementNotFoundExpt, the empty catch leaves the local at null.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    // Also covers a sub-key stored under this name that has some other Key type: it is not cast,
    // and the fallback below is used instead of a ClassCastException.
    if (defaultValues instanceof NameSettingsList)
    {
      return (NameSettingsList) defaultValues;
    }
    else
    {
      // The new list is not passed to setSubKey, so edits made to it are lost. A caller that
      // changes a group that is not stored must hand the list back through setNameSettingsList for
      // the change to stick.
      return new NameSettingsList();
    }
  }

  // ### JAVADOC_BEGIN ###
  /**
   * Stores the Name Settings List object to use
   *
   * @param aNameSettingsList        Name Settings List object to use
   */
  // ### JAVADOC_END ###
  public void setNameSettingsList(NameSettingsList aNameSettingsList)
  {
    // A null argument is ignored rather than clearing the group, so this setter can add or replace
    // a stored list but can never remove one.
    if (aNameSettingsList == null)
    {
      return;
    }

    // Everything past the null check is Key's setSubKey; what happens to an existing sub-key of
    // the same name is decided there, not in this class.
    setSubKey(aNameSettingsList);
  }

  public LotusDominoSettingsList getLotusDominoSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // The lookup string is a plain literal that repeats the imported class's package path. The
      // compiler does not check it, so a move or rename of the list class has to be mirrored here
      // by hand.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof LotusDominoSettingsList)
    {
      return (LotusDominoSettingsList) defaultValues;
    }
    else
    {
      // Same fallback as the name group: a missing or wrongly typed sub-key yields a fresh list
      // that this key does not keep.
      return new LotusDominoSettingsList();
    }
  }

  public void setLotusDominoSettingsList(LotusDominoSettingsList aLotusDominoSettingsList)
  {
    // The null guard keeps the constructors' pass-through setter calls harmless when a caller has
    // no list for this group.
    if (aLotusDominoSettingsList == null)
    {
      return;
    }

    setSubKey(aLotusDominoSettingsList);
  }

  public LotusNotesSettingsList getLotusNotesSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // Example: on a key built by the no-argument constructor, this finds the stored list and
      // returns that object. On a key built with null for this group, ElementNotFoundExpt is
      // caught, the local stays null and a new list comes back.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof LotusNotesSettingsList)
    {
      return (LotusNotesSettingsList) defaultValues;
    }
    else
    {
      // Two calls on a key without this group return two distinct new objects, so callers should
      // not compare the results by identity.
      return new LotusNotesSettingsList();
    }
  }

  public void setLotusNotesSettingsList(LotusNotesSettingsList aLotusNotesSettingsList)
  {
    if (aLotusNotesSettingsList == null)
    {
      return;
    }

    setSubKey(aLotusNotesSettingsList);
  }

  public MSWindowsSystemSettingsList getMSWindowsSystemSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // Like every getter here, this reads the key's sub-keys on each call and caches nothing, so
      // a setSubKey made elsewhere is seen on the next call.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof MSWindowsSystemSettingsList)
    {
      return (MSWindowsSystemSettingsList) defaultValues;
    }
    else
    {
      // The fallback list is built with its no-argument constructor, the same one the no-argument
      // DefaultValues constructor uses for this group.
      return new MSWindowsSystemSettingsList();
    }
  }

  public void setMSWindowsSystemSettingsList(MSWindowsSystemSettingsList aMSWindowsSystemSettingsList)
  {
    if (aMSWindowsSystemSettingsList == null)
    {
      return;
    }

    // Stores only non-null lists; the matching getter reads the sub-key back by the list class's
    // full name.
    setSubKey(aMSWindowsSystemSettingsList);
  }

  public MSWindowsSystemStateSettingsList getMSWindowsSystemStateSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // This group and the previous one are separate sub-keys under different full names, so
      // setting one never changes what the other getter returns.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof MSWindowsSystemStateSettingsList)
    {
      return (MSWindowsSystemStateSettingsList) defaultValues;
    }
    else
    {
      // A key built by the public list constructor with null in this position comes back here each
      // time with a new, empty and unstored list.
      return new MSWindowsSystemStateSettingsList();
    }
  }

  public void setMSWindowsSystemStateSettingsList(MSWindowsSystemStateSettingsList aMSWindowsSystemStateSettingsList)
  {
    if (aMSWindowsSystemStateSettingsList == null)
    {
      return;
    }

    setSubKey(aMSWindowsSystemStateSettingsList);
  }

  public MySQLSettingsList getMySQLSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // The lookup string and the instanceof test below both name this group's class, one as text
      // and one as a type; they must keep pointing at the same class.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof MySQLSettingsList)
    {
      return (MySQLSettingsList) defaultValues;
    }
    else
    {
      // Fresh, unstored fallback: changes made to the returned object reach this key only when it
      // is passed to setMySQLSettingsList.
      return new MySQLSettingsList();
    }
  }

  public void setMySQLSettingsList(MySQLSettingsList aMySQLSettingsList)
  {
    if (aMySQLSettingsList == null)
    {
      return;
    }

    setSubKey(aMySQLSettingsList);
  }

  // ### JAVADOC_BEGIN ###
  /**
   * Returns the Oracle Settings values to use
   *
   * @return the Oracle Settings values to use
   */
  // ### JAVADOC_END ###
  public OracleSettingsList getOracleSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // The package segment "general" in the literal matches the import above; the database and
      // system groups all share that package.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof OracleSettingsList)
    {
      return (OracleSettingsList) defaultValues;
    }
    else
    {
      // When no list is stored, the caller gets a new default list instead of null, so chained
      // calls on the result never see a null.
      return new OracleSettingsList();
    }
  }

  // ### JAVADOC_BEGIN ###
  /**
   * Stores the Oracle Settings List object to use
   *
   * @param anOracleSettingsList        Oracle Settings List object to use
   */
  // ### JAVADOC_END ###
  public void setOracleSettingsList(OracleSettingsList anOracleSettingsList)
  {
    // Returns early on null, so the constructors can pass their arguments straight through without
    // checking them first.
    if (anOracleSettingsList == null)
    {
      return;
    }

    setSubKey(anOracleSettingsList);
  }

  public VMwareSettingsList getVMwareSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // Only the first sub-key under this name is read, and the catch covers only
      // ElementNotFoundExpt; other runtime exceptions from the lookup pass through to the caller.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof VMwareSettingsList)
    {
      return (VMwareSettingsList) defaultValues;
    }
    else
    {
      // The instanceof test fails for null and for any foreign Key type, and both cases end here
      // with a new list.
      return new VMwareSettingsList();
    }
  }

  public void setVMwareSettingsList(VMwareSettingsList aVMwareSettingsList)
  {
    if (aVMwareSettingsList == null)
    {
      return;
    }

    setSubKey(aVMwareSettingsList);
  }

  public ShadowProtectSettingsList getShadowProtectSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // Read on every call with no caching, so equals and toString always see the current stored
      // list.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof ShadowProtectSettingsList)
    {
      return (ShadowProtectSettingsList) defaultValues;
    }
    else
    {
      // The returned fallback is not attached to this key; it is a default for reading, not a
      // stored group.
      return new ShadowProtectSettingsList();
    }
  }

  public void setShadowProtectSettingsList(ShadowProtectSettingsList aShadowProtectSettingsList)
  {
    if (aShadowProtectSettingsList == null)
    {
      return;
    }

    setSubKey(aShadowProtectSettingsList);
  }

  public WinUserAuthSettingsList getWinUserAuthSettingsList()
  {
    Key defaultValues = null;
    try
    {
      // Same pattern as the other general groups: lookup by full class name, first match only,
      // fresh list on a miss.
      defaultValues = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (defaultValues instanceof WinUserAuthSettingsList)
    {
      return (WinUserAuthSettingsList) defaultValues;
    }
    else
    {
      // A new list is returned instead of null, so isGeneralValuesEqual can pass the results
      // straight to isEqual without null checks.
      return new WinUserAuthSettingsList();
    }
  }

  public void setWinUserAuthSettingsList(WinUserAuthSettingsList aWinUserAuthSettingsList)
  {
    if (aWinUserAuthSettingsList == null)
    {
      return;
    }

    setSubKey(aWinUserAuthSettingsList);
  }

  public FileSettingsList getFileSettingsList()
  {
    Key fileSettingsList = null;
    try
    {
      // The package segment switches to "source" here; the literal must match the FileSettingsList
      // import, not the general package.
      fileSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (fileSettingsList instanceof FileSettingsList)
    {
      return (FileSettingsList) fileSettingsList;
    }
    else
    {
      // With no stored file list, the caller receives an empty new one; adding entries to it
      // changes nothing on this key until it is set back.
      return new FileSettingsList();
    }
  }

  public void setFileSettingsList(FileSettingsList aFileSettingsList)
  {
    if (aFileSettingsList == null)
    {
      return;
    }

    setSubKey(aFileSettingsList);
  }

  public FilterSettingsList getFilterSettingsList()
  {
    Key filterSettingsList = null;
    try
    {
      // Reads the filter group from the same "source" package as the file group; the two are
      // distinct sub-keys with different full names.
      filterSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (filterSettingsList instanceof FilterSettingsList)
    {
      return (FilterSettingsList) filterSettingsList;
    }
    else
    {
      // The fallback is created only on a miss, so a stored filter list is always returned as that
      // stored object.
      return new FilterSettingsList();
    }
  }

  public void setFilterSettingsList(FilterSettingsList aFilterSettingsList)
  {
    if (aFilterSettingsList == null)
    {
      return;
    }

    setSubKey(aFilterSettingsList);
  }

  public AdvancedSettingsList getAdvancedSettingsList()
  {
    Key advancedSettingsList = null;
    try
    {
      // Third of the three groups compared by isSourceValuesEqual; the lookup works the same way
      // as for files and filters.
      advancedSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (advancedSettingsList instanceof AdvancedSettingsList)
    {
      return (AdvancedSettingsList) advancedSettingsList;
    }
    else
    {
      // A missing advanced group is read as a new default list, which is also what equals and
      // toString then use for it.
      return new AdvancedSettingsList();
    }
  }

  public void setAdvancedSettingsList(AdvancedSettingsList anAdvancedSettingsList)
  {
    if (anAdvancedSettingsList == null)
    {
      return;
    }

    setSubKey(anAdvancedSettingsList);
  }

  public ScheduleSettingsList getScheduleSettingsList()
  {
    Key sheduleSettingsList = null;
    try
    {
      // The local's spelling has no effect; what matters is that the literal names the schedule
      // package's list class.
      sheduleSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (sheduleSettingsList instanceof ScheduleSettingsList)
    {
      return (ScheduleSettingsList) sheduleSettingsList;
    }
    else
    {
      // A key without a schedule group reads as a fresh default schedule list; the getter never
      // writes that default back.
      return new ScheduleSettingsList();
    }
  }

  public void setScheduleSettingsList(ScheduleSettingsList aScheduleSettingsList)
  {
    if (aScheduleSettingsList == null)
    {
      return;
    }

    setSubKey(aScheduleSettingsList);
  }

  public CdpSettingsList getCdpSettingsList()
  {
    Key cdpSettingsList = null;
    try
    {
      // The continuous data protection group has its own package segment "cdp"; the literal must
      // follow that package.
      cdpSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (cdpSettingsList instanceof CdpSettingsList)
    {
      return (CdpSettingsList) cdpSettingsList;
    }
    else
    {
      // Returned on a miss and not stored, matching every other group's fallback.
      return new CdpSettingsList();
    }
  }

  public void setCdpSettingsList(CdpSettingsList aCdpSettingsList)
  {
    if (aCdpSettingsList == null)
    {
      return;
    }

    setSubKey(aCdpSettingsList);
  }

  public DestinationSettingsList getDestinationSettingsList()
  {
    Key destinationSettingsList = null;
    try
    {
      // This is the only destination-package group that the constructors and equals cover; the
      // immutable list in the same package is reached only through its own getter and setter near
      // the end.
      destinationSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (destinationSettingsList instanceof DestinationSettingsList)
    {
      return (DestinationSettingsList) destinationSettingsList;
    }
    else
    {
      // A missing destination group reads as a new empty list, which isDestinationValuesEqual then
      // compares in its place.
      return new DestinationSettingsList();
    }
  }

  public void setDestinationSettingsList(DestinationSettingsList aDestinationSettingsList)
  {
    if (aDestinationSettingsList == null)
    {
      return;
    }

    setSubKey(aDestinationSettingsList);
  }

  public InFileDeltaSettingsList getInFileDeltaSettingsList()
  {
    Key anInFileDeltaSettingsList = null;
    try
    {
      // Its package segment "inFileDelta" is mixed-case in the literal, exactly as in the import;
      // a change in letter case would make the lookup miss.
      anInFileDeltaSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (anInFileDeltaSettingsList instanceof InFileDeltaSettingsList)
    {
      return (InFileDeltaSettingsList) anInFileDeltaSettingsList;
    }
    else
    {
      // Fallback when nothing, or a sub-key of another type, is stored under the in-file delta
      // name.
      return new InFileDeltaSettingsList();
    }
  }

  public void setInFileDeltaSettingsList(InFileDeltaSettingsList anInFileDeltaSettingsList)
  {
    if (anInFileDeltaSettingsList == null)
    {
      return;
    }

    setSubKey(anInFileDeltaSettingsList);
  }

  public RetentionPolicySettingsList getRetentionPolicySettingsList()
  {
    Key retentionPolicySettingsList = null;
    try
    {
      // Looked up under the retentionPolicy package path; the first stored match is returned as
      // that stored object.
      retentionPolicySettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (retentionPolicySettingsList instanceof RetentionPolicySettingsList)
    {
      return (RetentionPolicySettingsList) retentionPolicySettingsList;
    }
    else
    {
      // A new retention list is returned when none is stored, and it stays detached from this key.
      return new RetentionPolicySettingsList();
    }
  }

  public void setRetentionPolicySettingsList(RetentionPolicySettingsList aRetentionPolicySettingsList)
  {
    if (aRetentionPolicySettingsList == null)
    {
      return;
    }

    setSubKey(aRetentionPolicySettingsList);
  }

  public CommandSettingsList getCommandSettingsList()
  {
    Key commandSettingsList = null;
    try
    {
      // Read on each call; this group takes part in the policy section of equals and toString.
      commandSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (commandSettingsList instanceof CommandSettingsList)
    {
      return (CommandSettingsList) commandSettingsList;
    }
    else
    {
      // The new command list returned here is not stored, so a later call returns yet another new
      // instance.
      return new CommandSettingsList();
    }
  }

  public void setCommandSettingsList(CommandSettingsList aCommandSettingsList)
  {
    if (aCommandSettingsList == null)
    {
      return;
    }

    setSubKey(aCommandSettingsList);
  }

  public ReminderSettingsList getReminderSettingsList()
  {
    Key reminderSettingsList = null;
    try
    {
      // Same lookup-and-fallback shape; only the package segment "reminder" and the class differ
      // from the other groups.
      reminderSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (reminderSettingsList instanceof ReminderSettingsList)
    {
      return (ReminderSettingsList) reminderSettingsList;
    }
    else
    {
      // A missing reminder group reads as defaults from the list's own no-argument constructor.
      return new ReminderSettingsList();
    }
  }

  public void setReminderSettingsList(ReminderSettingsList aReminderSettingsList)
  {
    if (aReminderSettingsList == null)
    {
      return;
    }

    setSubKey(aReminderSettingsList);
  }

  public BandwidthControlSettingsList getBandwidthControlSettingsList()
  {
    Key backwidthControlSettingsList = null;
    try
    {
      // The local's spelling does not matter; the literal names the bandwidthControl package's
      // class.
      backwidthControlSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (backwidthControlSettingsList instanceof BandwidthControlSettingsList)
    {
      return (BandwidthControlSettingsList) backwidthControlSettingsList;
    }
    else
    {
      // The fallback list is not stored, so bandwidth defaults seen through this getter exist only
      // for the caller holding the object.
      return new BandwidthControlSettingsList();
    }
  }

  public void setBandwidthControlSettingsList(BandwidthControlSettingsList aBandwidthControlSettingsList)
  {
    if (aBandwidthControlSettingsList == null)
    {
      return;
    }

    setSubKey(aBandwidthControlSettingsList);
  }

  public AllowedIPSettingsList getAllowedIPSettingsList()
  {
    Key allowedIPSettingsList = null;
    try
    {
      // Looked up by the allowedIP package path; only the first match counts.
      allowedIPSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (allowedIPSettingsList instanceof AllowedIPSettingsList)
    {
      return (AllowedIPSettingsList) allowedIPSettingsList;
    }
    else
    {
      // On a miss the caller gets an empty new allowed-IP list rather than null.
      return new AllowedIPSettingsList();
    }
  }

  public void setAllowedIPSettingsList(AllowedIPSettingsList anAllowedIPSettingsList)
  {
    if (anAllowedIPSettingsList == null)
    {
      return;
    }

    setSubKey(anAllowedIPSettingsList);
  }

  public TemporaryDirectorySettingsList getTemporaryDirectorySettingsList()
  {
    Key temporaryDirectorySettingsList = null;
    try
    {
      // First of the "others" package groups; equals and toString each give it a section of its
      // own.
      temporaryDirectorySettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (temporaryDirectorySettingsList instanceof TemporaryDirectorySettingsList)
    {
      return (TemporaryDirectorySettingsList) temporaryDirectorySettingsList;
    }
    else
    {
      // Detached fallback: storing it requires setTemporaryDirectorySettingsList.
      return new TemporaryDirectorySettingsList();
    }
  }

  public void setTemporaryDirectorySettingsList(TemporaryDirectorySettingsList aTemporaryDirectorySettingsList)
  {
    if (aTemporaryDirectorySettingsList == null)
    {
      return;
    }

    setSubKey(aTemporaryDirectorySettingsList);
  }

  public FollowLinkSettingsList getFollowLinkSettingsList()
  {
    Key followLinkSettingsList = null;
    try
    {
      // Same "others" package as the next several groups; each has its own class name, so their
      // sub-keys never collide.
      followLinkSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (followLinkSettingsList instanceof FollowLinkSettingsList)
    {
      return (FollowLinkSettingsList) followLinkSettingsList;
    }
    else
    {
      // A missing follow-link group reads as a fresh default list.
      return new FollowLinkSettingsList();
    }
  }

  public void setFollowLinkSettingsList(FollowLinkSettingsList aFollowLinkSettingsList)
  {
    if (aFollowLinkSettingsList == null)
    {
      return;
    }

    setSubKey(aFollowLinkSettingsList);
  }

  public VolumeShadowCopySettingsList getVolumeShadowCopySettingsList()
  {
    Key volumeShadowCopySettingsList = null;
    try
    {
      // First stored match under the shadow-copy list's full name, otherwise null through the
      // catch.
      volumeShadowCopySettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (volumeShadowCopySettingsList instanceof VolumeShadowCopySettingsList)
    {
      return (VolumeShadowCopySettingsList) volumeShadowCopySettingsList;
    }
    else
    {
      // The new list returned on a miss is not attached to this key.
      return new VolumeShadowCopySettingsList();
    }
  }

  public void setVolumeShadowCopySettingsList(VolumeShadowCopySettingsList aVolumeShadowCopySettingsList)
  {
    if (aVolumeShadowCopySettingsList == null)
    {
      return;
    }

    setSubKey(aVolumeShadowCopySettingsList);
  }

  public FilePermissionsSettingsList getFilePermissionsSettingsList()
  {
    Key filePermissionsSettingsList = null;
    try
    {
      // Lookup under the file-permissions list's full name in the "others" package.
      filePermissionsSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (filePermissionsSettingsList instanceof FilePermissionsSettingsList)
    {
      return (FilePermissionsSettingsList) filePermissionsSettingsList;
    }
    else
    {
      // A fresh default is returned when no file-permissions list is stored.
      return new FilePermissionsSettingsList();
    }
  }

  public void setFilePermissionsSettingsList(FilePermissionsSettingsList aFilePermissionsSettingsList)
  {
    if (aFilePermissionsSettingsList == null)
    {
      return;
    }

    setSubKey(aFilePermissionsSettingsList);
  }

  public ArchivedLogDeletionSettingsList getArchivedLogDeletionSettingsList()
  {
    Key anArchivedLogDeletionSettingsList = null;
    try
    {
      // Looked up like the other "others" groups; the local named with an article is only a local.
      anArchivedLogDeletionSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (anArchivedLogDeletionSettingsList instanceof ArchivedLogDeletionSettingsList)
    {
      return (ArchivedLogDeletionSettingsList) anArchivedLogDeletionSettingsList;
    }
    else
    {
      // A missing archived-log-deletion group reads as a new, unstored list.
      return new ArchivedLogDeletionSettingsList();
    }
  }

  public void setArchivedLogDeletionSettingsList(ArchivedLogDeletionSettingsList anArchivedLogDeletionSettingsList)
  {
    if (anArchivedLogDeletionSettingsList == null)
    {
      return;
    }

    setSubKey(anArchivedLogDeletionSettingsList);
  }

  public CompressionsSettingsList getCompressionsSettingsList()
  {
    Key database = null;
    try
    {
      // The local's name has no bearing on the result; the literal names the compressions list
      // class.
      database = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (database instanceof CompressionsSettingsList)
    {
      return (CompressionsSettingsList) database;
    }
    else
    {
      // On a miss this returns a new compression list that the key does not keep.
      return new CompressionsSettingsList();
    }
  }

  public void setCompressionsSettingsList(CompressionsSettingsList aCompressionsSettingsList)
  {
    if (aCompressionsSettingsList == null)
    {
      return;
    }

    setSubKey(aCompressionsSettingsList);
  }

  public EncryptionSettingsList getEncryptionSettingsList()
  {
    Key encryptionSettingsList = null;
    try
    {
      // The encryption group is read here and compared in its own section, the last check in
      // equals.
      encryptionSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }

    if (encryptionSettingsList instanceof EncryptionSettingsList)
    {
      return (EncryptionSettingsList) encryptionSettingsList;
    }
    else
    {
      // A fresh encryption list is returned when none is stored; it is not written back.
      return new EncryptionSettingsList();
    }
  }

  public void setEncryptionSettingsList(EncryptionSettingsList anEncryptionSettingsList)
  {
    if (anEncryptionSettingsList == null)
    {
      return;
    }

    setSubKey(anEncryptionSettingsList);
  }

  @Override
  public void validate() throws SettingException
  {
    // Compares the whole key name exactly. A key built through the protected constructors under
    // any other name fails here, and the message states the name that is required.
    if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues"))
    {
      throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues");
    }
  }

  @Override
  public boolean equals(Object anObject)
  {
    // instanceof is false for null, so equals(null) returns false without reading any group.
    if (!(anObject instanceof DefaultValues))
    {
      return false;
    }

    // The && chain stops at the first section that differs. The license key, the migration stamp
    // and the immutable list belong to no section, so two keys that differ only in those compare
    // equal.
    DefaultValues settings = (DefaultValues) anObject;
    // Compared group by group (v10 form): a subclass leaves a group out by overriding its hook.
    return isGeneralValuesEqual(settings) && isSourceValuesEqual(settings) && isSourceShortcutValuesEqual(settings)
        && isScheduleValuesEqual(settings) && isDestinationValuesEqual(settings) && isPolicyValuesEqual(settings)
        && isOthersTemporaryDirectoryValuesEqual(settings) && isOthersValuesEqual(settings)
        && isOthersOpenDirectValuesEqual(settings) && isOthersGranularRestoreValuesEqual(settings)
        && isOthersEncryptionValuesEqual(settings);
  }

  /** The general (database and system) groups. */
  protected boolean isGeneralValuesEqual(DefaultValues settings)
  {
    // Both sides read through their getters, so a group that is not stored on either side is
    // compared as a new empty list; whether that matches a stored list is up to Key's isEqual.
    if (!isEqual(this.getNameSettingsList(), settings.getNameSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getLotusDominoSettingsList(), settings.getLotusDominoSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getLotusNotesSettingsList(), settings.getLotusNotesSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getMSWindowsSystemSettingsList(), settings.getMSWindowsSystemSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getMSWindowsSystemStateSettingsList(), settings.getMSWindowsSystemStateSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getMySQLSettingsList(), settings.getMySQLSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getOracleSettingsList(), settings.getOracleSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getVMwareSettingsList(), settings.getVMwareSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getShadowProtectSettingsList(), settings.getShadowProtectSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getWinUserAuthSettingsList(), settings.getWinUserAuthSettingsList()))
    {
      return false;
    }
    // The last three general checks cover groups that the public list constructor does not store.
    // On two keys built by it, each side compares two fresh lists here.
    if (!isEqual(this.getMariaDBSettingsList(), settings.getMariaDBSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getPostgreSQLSettingsList(), settings.getPostgreSQLSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getTiberoSettingsList(), settings.getTiberoSettingsList()))
    {
      return false;
    }
    // Reached only when all thirteen general groups matched.
    return true;
  }

  /** The source groups (files, filters, advanced). */
  protected boolean isSourceValuesEqual(DefaultValues settings)
  {
    // Three checks in order (files, filters, advanced); the first mismatch returns false and the
    // remaining groups are not read.
    if (!isEqual(this.getFileSettingsList(), settings.getFileSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getFilterSettingsList(), settings.getFilterSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getAdvancedSettingsList(), settings.getAdvancedSettingsList()))
    {
      return false;
    }
    return true;
  }

  /** The source shortcut group. */
  protected boolean isSourceShortcutValuesEqual(DefaultValues settings)
  {
    // As its own hook, this group can be dropped from equals without touching the three source
    // checks above.
    if (!isEqual(this.getSourceShortcutSettingsList(), settings.getSourceShortcutSettingsList()))
    {
      return false;
    }
    return true;
  }

  /** The schedule and continuous data protection groups. */
  protected boolean isScheduleValuesEqual(DefaultValues settings)
  {
    // Schedule first, then the continuous data protection group; both must match.
    if (!isEqual(this.getScheduleSettingsList(), settings.getScheduleSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getCdpSettingsList(), settings.getCdpSettingsList()))
    {
      return false;
    }
    return true;
  }

  /** The destination group. */
  protected boolean isDestinationValuesEqual(DefaultValues settings)
  {
    // One group only, so this hook is false exactly when the two destination lists are not
    // isEqual.
    if (!isEqual(this.getDestinationSettingsList(), settings.getDestinationSettingsList()))
    {
      return false;
    }
    return true;
  }

  /** The backup policy groups (in-file delta, deduplication, retention, commands, reminder, bandwidth, allowed IP). */
  protected boolean isPolicyValuesEqual(DefaultValues settings)
  {
    // Seven groups; deduplication sits second even though the public list constructor does not
    // store it, so on such keys it is compared as two fresh lists.
    if (!isEqual(this.getInFileDeltaSettingsList(), settings.getInFileDeltaSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getDeduplicationSettingsList(), settings.getDeduplicationSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getRetentionPolicySettingsList(), settings.getRetentionPolicySettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getCommandSettingsList(), settings.getCommandSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getReminderSettingsList(), settings.getReminderSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getBandwidthControlSettingsList(), settings.getBandwidthControlSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getAllowedIPSettingsList(), settings.getAllowedIPSettingsList()))
    {
      return false;
    }
    // Reached only when all seven policy groups matched.
    return true;
  }

  /** The temporary directory group. */
  protected boolean isOthersTemporaryDirectoryValuesEqual(DefaultValues settings)
  {
    // Single-group hook for the temporary directory, separate from the other "others" groups.
    if (!isEqual(this.getTemporaryDirectorySettingsList(), settings.getTemporaryDirectorySettingsList()))
    {
      return false;
    }
    return true;
  }

  /** The other option groups (follow link, shadow copy, permissions, log deletion, compression, recycle bin, restore drill, file viewer, NTFS VM). */
  protected boolean isOthersValuesEqual(DefaultValues settings)
  {
    // Nine groups; the last four are stored only by the no-argument and long protected
    // constructors or by their own setters.
    if (!isEqual(this.getFollowLinkSettingsList(), settings.getFollowLinkSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getVolumeShadowCopySettingsList(), settings.getVolumeShadowCopySettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getFilePermissionsSettingsList(), settings.getFilePermissionsSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getArchivedLogDeletionSettingsList(), settings.getArchivedLogDeletionSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getCompressionsSettingsList(), settings.getCompressionsSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getRecycleBinSettingsList(), settings.getRecycleBinSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getRestoreDrillSettingsList(), settings.getRestoreDrillSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getFileViewerSettingsList(), settings.getFileViewerSettingsList()))
    {
      return false;
    }
    if (!isEqual(this.getNtfsVMSettingsList(), settings.getNtfsVMSettingsList()))
    {
      return false;
    }
    // Reached only when all nine groups matched.
    return true;
  }

  /** The open direct group. */
  protected boolean isOthersOpenDirectValuesEqual(DefaultValues settings)
  {
    // Single-group hook; open direct is not part of isOthersValuesEqual.
    if (!isEqual(this.getOpenDirectSettingsList(), settings.getOpenDirectSettingsList()))
    {
      return false;
    }
    return true;
  }

  /** The granular restore group. */
  protected boolean isOthersGranularRestoreValuesEqual(DefaultValues settings)
  {
    // Single-group hook for granular restore.
    if (!isEqual(this.getGranularRestoreSettingsList(), settings.getGranularRestoreSettingsList()))
    {
      return false;
    }
    return true;
  }

  /** The encryption group. */
  protected boolean isOthersEncryptionValuesEqual(DefaultValues settings)
  {
    // Last hook in equals, so it runs only when every earlier section matched.
    if (!isEqual(this.getEncryptionSettingsList(), settings.getEncryptionSettingsList()))
    {
      return false;
    }
    return true;
  }

  // Sections are joined in the same order that equals checks them. With the pieces shown, each
  // ends in ", ", so the whole string ends with a trailing ", "; if every piece returned "", the
  // result would be just "Default Values: ".
  @Override
  public String toString()
  {
    // Group by group (v10 form), each piece ending in ", "; a subclass leaves a group out by
    // returning "" from its piece. Lists are read through their getters.
    return "Default Values: " + toGeneralValuesString()
           + toSourceValuesString()
           + toSourceShortcutValuesString()
           + toScheduleValuesString()
           + toDestinationValuesString()
           + toPolicyValuesString()
           + toOthersTemporaryDirectoryValuesString()
           + toOthersValuesString()
           + toOthersOpenDirectValuesString()
           + toOthersGranularRestoreValuesString()
           + toOthersEncryptionValuesString();
  }

  protected String toGeneralValuesString()
  {
    // Thirteen segments, with the same groups and order as isGeneralValuesEqual. Each reads
    // through a getter, so a group that is not stored is printed as a fresh empty list rather than
    // left out.
    return "Name Settings List= [" + toString(getNameSettingsList()) + "], "
         + "Lotus Domino Settings List= [" + toString(getLotusDominoSettingsList()) + "], "
         + "Lotus Notes Settings List= [" + toString(getLotusNotesSettingsList()) + "], "
         + "MSWindows System Settings List= [" + toString(getMSWindowsSystemSettingsList()) + "], "
         + "MSWindows System State Settings List= [" + toString(getMSWindowsSystemStateSettingsList()) + "], "
         + "MySQL Settings List= [" + toString(getMySQLSettingsList()) + "], "
         + "Oracle Settings List= [" + toString(getOracleSettingsList()) + "], "
         + "VMware Settings List= [" + toString(getVMwareSettingsList()) + "], "
         + "Shadow Protect Settings List= [" + toString(getShadowProtectSettingsList()) + "], "
         + "Win User Auth Settings List= [" + toString(getWinUserAuthSettingsList()) + "], "
         + "MariaDB Settings List= [" + toString(getMariaDBSettingsList()) + "], "
         + "PostgreSQL Settings List= [" + toString(getPostgreSQLSettingsList()) + "], "
         + "Tibero Settings List= [" + toString(getTiberoSettingsList()) + "], ";
  }

  protected String toSourceValuesString()
  {
    // Three source segments, mirroring isSourceValuesEqual.
    return "File Settings List= [" + toString(getFileSettingsList()) + "], "
         + "Filter Settings List= [" + toString(getFilterSettingsList()) + "], "
         + "Advanced Settings List= [" + toString(getAdvancedSettingsList()) + "], ";
  }

  protected String toSourceShortcutValuesString()
  {
    // One segment, kept apart so that a subclass can return "" for it alone.
    return "Source Shortcut Settings List= [" + toString(getSourceShortcutSettingsList()) + "], ";
  }

  protected String toScheduleValuesString()
  {
    // Schedule, then the continuous data protection group, as in isScheduleValuesEqual.
    return "Schedule Settings List= [" + toString(getScheduleSettingsList()) + "], "
         + "Cdp Settings List= [" + toString(getCdpSettingsList()) + "], ";
  }

  protected String toDestinationValuesString()
  {
    // One destination segment; the immutable list in the same package is not printed anywhere in
    // toString.
    return "Destination Settings List= [" + toString(getDestinationSettingsList()) + "], ";
  }

  protected String toPolicyValuesString()
  {
    // Seven segments in the same order as isPolicyValuesEqual, deduplication second.
    return "InFile Delta Settings List= [" + toString(getInFileDeltaSettingsList()) + "], "
         + "Deduplication Settings List= [" + toString(getDeduplicationSettingsList()) + "], "
         + "Retention Policy Settings List= [" + toString(getRetentionPolicySettingsList()) + "], "
         + "Command Settings List= [" + toString(getCommandSettingsList()) + "], "
         + "Reminder Settings List= [" + toString(getReminderSettingsList()) + "], "
         + "Bandwidth Control Settings List= [" + toString(getBandwidthControlSettingsList()) + "], "
         + "Allowed IP Settings List= [" + toString(getAllowedIPSettingsList()) + "], ";
  }

  protected String toOthersTemporaryDirectoryValuesString()
  {
    // Printed after the policy section and before the other "others" groups, matching the order in
    // equals.
    return "Temporary Directory Settings List= [" + toString(getTemporaryDirectorySettingsList()) + "], ";
  }

  protected String toOthersValuesString()
  {
    // Nine segments mirroring isOthersValuesEqual; encryption, open direct and granular restore
    // get their own pieces.
    return "Follow Link Settings List= [" + toString(getFollowLinkSettingsList()) + "], "
         + "Volume Shadow Copy Settings List= [" + toString(getVolumeShadowCopySettingsList()) + "], "
         + "File Permissions Settings List= [" + toString(getFilePermissionsSettingsList()) + "], "
         + "Archived Log Deletion Settings List= [" + toString(getArchivedLogDeletionSettingsList()) + "], "
         + "Compressions Settings List= [" + toString(getCompressionsSettingsList()) + "], "
         + "Recycle Bin Settings List= [" + toString(getRecycleBinSettingsList()) + "], "
         + "Restore Drill Settings List= [" + toString(getRestoreDrillSettingsList()) + "], "
         + "File Viewer Settings List= [" + toString(getFileViewerSettingsList()) + "], "
         + "NTFS VM Settings List= [" + toString(getNtfsVMSettingsList()) + "], ";
  }

  protected String toOthersOpenDirectValuesString()
  {
    // Open direct segment, printed after the nine "others" groups.
    return "Open Direct Settings List= [" + toString(getOpenDirectSettingsList()) + "], ";
  }

  protected String toOthersGranularRestoreValuesString()
  {
    // Granular restore segment.
    return "Granular Restore Settings List= [" + toString(getGranularRestoreSettingsList()) + "], ";
  }

  protected String toOthersEncryptionValuesString()
  {
    // Last piece, so the full string ends with this segment's trailing ", ".
    return "Encryption Settings List= [" + toString(getEncryptionSettingsList()) + "], ";
  }

  @Override
  public DefaultValues clone()
  {
    // Always builds a plain DefaultValues through the no-argument constructor, so a subclass
    // calling this inherited method gets a DefaultValues rather than its own type. The target
    // starts with every group stored by that constructor before Key's clone runs.
    DefaultValues key = new DefaultValues();
    return clone(key);
  }

  public DefaultValues clone(DefaultValues aDefaultValues)
  {
    if (aDefaultValues == null)
    {
      // A null target falls back to clone(), which calls back here with a new non-null instance,
      // so the recursion ends after one step.
      return clone();
    }
    // Key's clone fills the supplied object; whether groups already stored on the target are
    // replaced or kept is decided in Key.
    super.clone(aDefaultValues);
    // The result is the caller's own instance, not a new one, so a subclass can pass its own type
    // and get that type back.
    return aDefaultValues;
  }

  // ---- v10 value lists (written for this build: the v10 callers' getters/setters, in the form of the lists above:
  // looked up by the list class's fully qualified name, a new empty list when none is stored) ----

  public com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList getDeduplicationSettingsList()
  {
    Key deduplicationSettingsList = null;
    try
    {
      deduplicationSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Same behaviour as the if/else getters above, written as one conditional expression: the
    // stored deduplication list if the first match has that type, otherwise a new list that is not
    // stored.
    return deduplicationSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList) deduplicationSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList();
  }

  public void setDeduplicationSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList aDeduplicationSettingsList)
  {
    if (aDeduplicationSettingsList == null)
    {
      return;
    }
    // Reached only for a non-null list; the no-argument and long protected constructors both set
    // this group through here.
    setSubKey(aDeduplicationSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList getRestoreDrillSettingsList()
  {
    Key restoreDrillSettingsList = null;
    try
    {
      restoreDrillSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Returns the stored restore-drill list, or a new unstored one when the lookup misses or finds
    // another type.
    return restoreDrillSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList) restoreDrillSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList();
  }

  public void setRestoreDrillSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettingsList aRestoreDrillSettingsList)
  {
    if (aRestoreDrillSettingsList == null)
    {
      return;
    }
    // Null is ignored, so passing null from the long protected constructor leaves this group
    // unstored.
    setSubKey(aRestoreDrillSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList getRecycleBinSettingsList()
  {
    Key recycleBinSettingsList = null;
    try
    {
      recycleBinSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Fallback to a fresh recycle-bin list on a miss; that list is not attached to this key.
    return recycleBinSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList) recycleBinSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList();
  }

  public void setRecycleBinSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettingsList aRecycleBinSettingsList)
  {
    if (aRecycleBinSettingsList == null)
    {
      return;
    }
    // Stores the recycle-bin list through Key's setSubKey.
    setSubKey(aRecycleBinSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList getOpenDirectSettingsList()
  {
    Key openDirectSettingsList = null;
    try
    {
      openDirectSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // The open-direct lookup uses the "others" package path, like the eight "others" groups
    // earlier in the class.
    return openDirectSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList) openDirectSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList();
  }

  public void setOpenDirectSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList aOpenDirectSettingsList)
  {
    if (aOpenDirectSettingsList == null)
    {
      return;
    }
    // Null is skipped; otherwise the list is stored as a sub-key.
    setSubKey(aOpenDirectSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList getGranularRestoreSettingsList()
  {
    Key granularRestoreSettingsList = null;
    try
    {
      granularRestoreSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // A missing granular-restore group reads as a new default list.
    return granularRestoreSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList) granularRestoreSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList();
  }

  public void setGranularRestoreSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettingsList aGranularRestoreSettingsList)
  {
    if (aGranularRestoreSettingsList == null)
    {
      return;
    }
    // The constructors route their granular-restore argument through here, so null leaves it
    // unstored.
    setSubKey(aGranularRestoreSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList getFileViewerSettingsList()
  {
    Key fileViewerSettingsList = null;
    try
    {
      fileViewerSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Returns the stored file-viewer list or a new, detached one.
    return fileViewerSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList) fileViewerSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList();
  }

  public void setFileViewerSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettingsList aFileViewerSettingsList)
  {
    if (aFileViewerSettingsList == null)
    {
      return;
    }
    // Stores the file-viewer list; null is ignored.
    setSubKey(aFileViewerSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList getNtfsVMSettingsList()
  {
    Key ntfsVMSettingsList = null;
    try
    {
      ntfsVMSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Looked up by the full class name in the "others" package; the first match only.
    return ntfsVMSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList) ntfsVMSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList();
  }

  public void setNtfsVMSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettingsList aNtfsVMSettingsList)
  {
    if (aNtfsVMSettingsList == null)
    {
      return;
    }
    // Null is ignored; otherwise the list is stored as a sub-key.
    setSubKey(aNtfsVMSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList getSourceShortcutSettingsList()
  {
    Key sourceShortcutSettingsList = null;
    try
    {
      sourceShortcutSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // The shortcut group lives in the "source" package but is compared and printed in its own
    // section, not with the three source groups.
    return sourceShortcutSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList) sourceShortcutSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList();
  }

  public void setSourceShortcutSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.source.SourceShortcutSettingsList aSourceShortcutSettingsList)
  {
    if (aSourceShortcutSettingsList == null)
    {
      return;
    }
    // Stores the shortcut list; null leaves any stored list in place.
    setSubKey(aSourceShortcutSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList getImmutableSettingsList()
  {
    Key immutableSettingsList = null;
    try
    {
      // No constructor stores this group, and its property name is on the class's JSON ignore
      // list, so it is reached only through this getter and its setter.
      immutableSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Without a prior setImmutableSettingsList, every call returns a new empty list.
    return immutableSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList) immutableSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList();
  }

  public void setImmutableSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettingsList aImmutableSettingsList)
  {
    if (aImmutableSettingsList == null)
    {
      return;
    }
    // The only place in this class that stores the immutable list; equals and toString never read
    // it.
    setSubKey(aImmutableSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList getMariaDBSettingsList()
  {
    Key mariaDBSettingsList = null;
    try
    {
      // Set by the no-argument and long protected constructors; looked up under the "general"
      // package path.
      mariaDBSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // A missing group reads as a fresh default list that is not stored.
    return mariaDBSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList) mariaDBSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList();
  }

  public void setMariaDBSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList aMariaDBSettingsList)
  {
    if (aMariaDBSettingsList == null)
    {
      return;
    }
    // Stores the list; null is ignored.
    setSubKey(aMariaDBSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList getTiberoSettingsList()
  {
    Key tiberoSettingsList = null;
    try
    {
      // Same "general" package lookup, first match only.
      tiberoSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Stored list or a fresh default, never null.
    return tiberoSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList) tiberoSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList();
  }

  public void setTiberoSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettingsList aTiberoSettingsList)
  {
    if (aTiberoSettingsList == null)
    {
      return;
    }
    // Stores the list; null is ignored.
    setSubKey(aTiberoSettingsList);
  }

  public com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList getPostgreSQLSettingsList()
  {
    Key postgreSQLSettingsList = null;
    try
    {
      // Looked up under the "general" package path, first match only.
      postgreSQLSettingsList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList").get(0);
    }
    catch (SettingRuntimeException.ElementNotFoundExpt expt)
    {
      // Do nothing
    }
    // Stored list, or a new one that is not kept on this key.
    return postgreSQLSettingsList instanceof com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList ? (com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList) postgreSQLSettingsList : new com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList();
  }

  public void setPostgreSQLSettingsList(com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettingsList aPostgreSQLSettingsList)
  {
    if (aPostgreSQLSettingsList == null)
    {
      return;
    }
    // Stores the list; null is ignored.
    setSubKey(aPostgreSQLSettingsList);
  }

  /** The IKey-typed copy that subclasses route through copy (as the other Key classes do). */
  public com.ixdaria.afc.cxp.IKey copy_2(com.ixdaria.afc.cxp.IKey from)
  {
    // Forwards to Key's copy with the same argument and returns its result unchanged; no
    // DefaultValues-specific handling happens here.
    return copy(from);
  }
}
