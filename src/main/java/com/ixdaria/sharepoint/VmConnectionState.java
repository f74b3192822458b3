/*
 * Lists connection, power, run and disk states together in one enum, with no data per constant.
 */
package com.ixdaria.sharepoint;

public enum VmConnectionState
{
  None, 
  Unknown, 
  Connected, 
  Disconnected, 
  NotResponse, 
  InActive, 
  Orphaned, 
  InAccessible, 
  InValid, 
  PowerOn, 
  PowerOff, 
  Suspended, 
  Running, 
  Stopped, 
  NormalDisc, 
  IndependentDisc, 
  RawDisc;
  
  private VmConnectionState() {}
}
