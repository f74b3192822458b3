package com.ixdaria.sharepoint;

/**
 * State flag used by DataBuffer.
 * 
 */
enum BufferState {
  /**
   * NEW until filled; markDirty, markZero and markCorrupted set the other states.
   */
  NEW, DIRTY, CORRUPTED, ZERO
}
