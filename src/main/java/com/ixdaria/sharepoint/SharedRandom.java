package com.ixdaria.sharepoint;

import java.security.SecureRandom;

/**
 * Defines shared instances.
 */
public interface SharedRandom {

  /**
   * This is a shared random instance.
   */
  SecureRandom RANDOM =
          new SecureRandom();
          
  /**
   * This is a shared helper instance.
   */
  SftpUtil SHARED_HELPER = new SftpUtil();
}
