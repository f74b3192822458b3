package com.ixdaria.sharepoint;

/**
 * The item info data loading level.
 */
public enum LoadLevel {

  /**
   * ClientActionRunner loads nothing at NONE, and FULL does the work of both ESSENTIAL and
   * OPTIONAL.
   */
  NONE,      // Level 0
  FULL,      // Level 1
  ESSENTIAL, // Level 2
  OPTIONAL   // Level 3
}
