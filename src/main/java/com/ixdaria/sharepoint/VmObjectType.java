/*
 * Kinds of VMware objects the code tells apart: data centers, hosts, clusters, networks and
 * datastores, VM disks, files and folders, and vCenter settings nodes. The Vddk-prefixed constants
 * are kinds separate from their plain counterparts.
 */
package com.ixdaria.sharepoint;

public enum VmObjectType
{
  DataCenter, 
  Host, 
  Cluster, 
  ResourcePool, 
  RootResourcePool, 
  VApp, 
  Vm, 
  VmTemplate, 
  VddkVm, 
  DistributedSwitch, 
  UplinkPortGroup, 
  DistributedPortGroup, 
  SwitchNetwork, 
  DatastoreCluster, 
  Datastore, 
  VCenterLicensing, 
  VCenterServerSettings, 
  VCenterCustomAttributes, 
  VCenterMessageOfTheDay, 
  VCenterRoles, 
  VCenterScheduledTasks, 
  VCenterHostProfiles, 
  VmFloppyDrive, 
  VmHardDisk, 
  VddkVmHardDisk, 
  GeneralFolder, 
  RootFolder, 
  RootServer, 
  HostFolder, 
  VmFolder, 
  DatastoreFolder, 
  NetworkFolder, 
  GeneralVmFolder, 
  SettingsFolder, 
  VmHiddenFolder, 
  File, 
  VddkFile, 
  VddkHeaderFile, 
  VddkDataFile;
  
  private VmObjectType() {}
}
