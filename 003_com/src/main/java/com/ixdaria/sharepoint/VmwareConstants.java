/*
 * Shared constants for the VMware code, all fixed when the interface is first initialised. They
 * are debug switches read from system properties, a table of thirteen application versions, and
 * per-product tables that run parallel to it. Each per-product array has thirteen entries in
 * appVersions order, so one index selects a product's name, flags, default user and default port.
 * VmHost.resolvePort indexes defaultPorts by VMHostType ordinal, so that enum's order must match
 * these positions. Several entries are taken from SystemInfo mode flags at initialisation.
 */
package com.ixdaria.sharepoint;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.regex.Pattern;

public interface VmwareConstants
{
  final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * Each debug switch is read once; only the value "true", in any letter case, turns it on, and
   * later changes to the property are not seen.
   */
  final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.debug"));
  final boolean httpDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.http.debug"));
  final boolean vsphereDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.vsphere.debug"));
  final boolean vsphereCallbackDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.vsphere.debug.callback"));
  final boolean vsphereSpecConfigDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.vsphere.debug.specconfig"));
  /**
   * Position in this array is the index used by the per-product tables below; for example,
   * position 4 is Server 1 and position 11 is vCenter.
   */
  static final ApplicationType[] appVersions = { new ApplicationType("APPVERSION_ESX", "VMware ESX 4 (obsolete)"), 
    new ApplicationType("APPVERSION_ESXI", "VMware ESXi 4 / 5 (obsolete)"), 
    new ApplicationType("APPVERSION_ESX_V2", "VMware ESX 4 (obsolete)"), 
    new ApplicationType("APPVERSION_ESXI_V2", "VMware ESXi 5.5 / 6 / 6.5 / 6.7 / 7.0 / 8.0"), 
    new ApplicationType("APPVERSION_VMSERVER1", "VMware Server 1 (obsolete)"), 
    new ApplicationType("APPVERSION_VMSERVER2", "VMware Server 2 (obsolete)"), 
    new ApplicationType("APPVERSION_WORKSTATION", "VMware Workstation 6 / 6.5 / 7 (obsolete)"), 
    new ApplicationType("APPVERSION_WORKSTATION8", "VMware Workstation 10 / 11 / VMware Workstation Pro 12 / 14 / 15 / 16 / 17"), 
    new ApplicationType("APPVERSION_PLAYER", "VMware Player 6 / 7 / VMware Workstation Player 12 / 14 / 15 / 16 / 17"), 
    new ApplicationType("APPVERSION_FUSION", "VMware Fusion 3 / 4 (obsolete)"), 
    new ApplicationType("APPVERSION_FUSION5", "VMware Fusion 6 / 7 / 8 / 10 / 11 / 12"), 
    new ApplicationType("APPVERSION_VCENTER", "VMware vCenter 4 / 5 (obsolete)"), 
    new ApplicationType("APPVERSION_VCENTER_V2", "VMware vCenter 5.5 / 6 / 6.5 / 6.7 / 7.0 / 8.0") };
  static final boolean legacyEnabled = SystemInfo.legacyMode;
  /**
   * Each entry is a pair of strings or null. Entries 4 and 5, the two Server products, are null,
   * and several pairs have "" as the second string, so readers must handle both.
   */
  static final String[][] hostVersionRanges = { { "4", "5" }, { "4", "5.5" }, { "4", "5" }, { "4", "" }, null, null, { "6", "8" }, 
    { "8", "" }, { "3", "" }, { "3", "5" }, { "5", "" }, { "4", "5.5" }, { "4", "" } };
  static final String[] productNames = { "VMware ESX", "VMware ESXi", "VMware ESX", "VMware ESXi", "VMware Server", "VMware Server", 
    "VMware Workstation", "VMware Workstation", "VMware Player", "VMware Fusion", "VMware Fusion", 
    "VMware vCenter", "VMware vCenter" };
  static final boolean[] esxFlags = { true, true, true, false, true, true, true, false, false, true, 
    false, true, false };
  /**
   * !(!legacyMode && !extendedMode) equals legacyMode || extendedMode, so positions 4 to 8 are
   * enabled when either mode is on; positions 9 and 10, the Fusion entries, follow newerMode.
   */
  static final boolean[] sshEnabled = { true, true, true, true, 
    !(!SystemInfo.legacyMode && !SystemInfo.extendedMode), 
    !(!SystemInfo.legacyMode && !SystemInfo.extendedMode), 
    !(!SystemInfo.legacyMode && !SystemInfo.extendedMode), 
    !(!SystemInfo.legacyMode && !SystemInfo.extendedMode), 
    !(!SystemInfo.legacyMode && !SystemInfo.extendedMode), 
    SystemInfo.newerMode, SystemInfo.newerMode, true, true };
  static final boolean[] vcenterFlags = { true, true, true, true, false, false, false, false, false, false, 
    false, true, true };
  static final boolean[] snapshotSupported = { true, true, true, true, false, true, true, true, false, true, 
    true, true, true };
  static final boolean[] quiesceSupported = { true, true, true, true, false, true, false, false, false, false, 
    false, true, true };
  static final boolean[] guestSupported = { true, true, true, true, true, true, false, true, false, false, 
    false, true, true };
  static final String[] defaultRootUsers = { "root", "root", "root", "root", SystemInfo.defaultRoot, SystemInfo.defaultRoot, SystemInfo.defaultRoot, 
    SystemInfo.defaultRoot, SystemInfo.defaultRoot, SystemInfo.defaultRoot, 
    SystemInfo.defaultRoot, "root", "root" };
  static final boolean[] authRequired = { false, false, true, true, true, true, true, true, true, true, 
    true, true, true };
  /**
   * Positions 6 and 8, Workstation 6 to 7 and Player, are false in legacy mode; all other
   * positions are true.
   */
  static final boolean[] remoteSupported = { true, true, true, true, true, true, !SystemInfo.legacyMode, true, 
    !SystemInfo.legacyMode, true, true, true, true };
  static final boolean[] localOnlyFlags = { false, false, false, false, true, false, true, true, true, false, 
    false, false, false };
  static final boolean[] backupSupported = { true, true, true, true, true, true, false, true, false, true, 
    true, true, true };
  static final boolean[] legacyHostFlags = { true, true, true, true, false, false, false, false, false, false, 
    false, false, false };
  /**
   * Used by VmHost.resolvePort when no port is given: for example, position 5, Server 2, yields
   * "8333", and positions 6, 8, 9 and 10 yield "0".
   */
  static final String[] defaultPorts = { "443", "443", "443", "443", "902", "8333", "0", "443", "0", "0", 
    "0", "443", "443" };
  static final String[] hostTypeNames = { "esx", "esxi", "esx", "esxi", "server1", "server", "ws", "ws-shared", "player", "fusion", 
    "fusion", "vcenter", "vcenter" };
  /**
   * Only positions 2, 3 and 12 vary, following legacyMode; the rest are false.
   */
  static final boolean[] workstationFlags = { false, false, SystemInfo.legacyMode, SystemInfo.legacyMode, false, false, false, false, false, false, 
    false, false, SystemInfo.legacyMode };
  /**
   * Unlike defaultRootUsers, positions 4 to 10 here are the empty string rather than
   * SystemInfo.defaultRoot.
   */
  public static final String[] defaultUsers = { "root", "root", "root", "root", "", "", "", "", "", "", 
    "", "root", "root" };
  /**
   * Each key pattern needs at least one digit at the counter position: "vmlist3.config" matches,
   * but "vmlist.config" does not.
   */
  static final Pattern vmListConfigPattern = Pattern.compile("vmlist\\d+\\.config");
  static final Pattern mruVmFilePattern = Pattern.compile("pref\\.mruVM\\d+\\.filename");
  static final Pattern consoleOpenedFilePattern = Pattern.compile("pref\\.console\\.openedObj\\d+\\.file");
  static final Pattern workstationOpenedFilePattern = Pattern.compile("pref\\.ws\\.openedObj\\d+\\.file");
  /**
   * Needs two counters, as in "pref.ws.session.window0.tab2.file".
   */
  static final Pattern workstationSessionTabPattern = Pattern.compile("pref\\.ws\\.session\\.window\\d+\\.tab\\d+\\.file");
  static final Pattern playerVmPathPattern = Pattern.compile("pref\\.vmplayer\\.vmPos\\d+\\.vmPath");
  /**
   * Single shared instances created at interface initialisation; every implementer of
   * VmwareConstants sees the same objects.
   */
  public static final VmSettings hostSettings = new VmConnectionOptions();
  public static final Map versionBuilds = new VersionBuildMap();
}
