/*
 * Three constants whose ordinals, 0 to 2, are noted beside each one.
 */
package com.ixdaria.sharepoint;

public enum BackupFilterState 
{ 
  DISABLE,     // 0
  IN_BETWEEN,  // 1
  COUNT;       // 2
}
