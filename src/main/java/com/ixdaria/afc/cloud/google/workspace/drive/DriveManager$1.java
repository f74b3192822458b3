/*
 * Path validator that reports no path prefix: it is unused and the prefix is null.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.FilePathValidator;

class DriveManager$1 extends FilePathValidator { // anonymous class

  DriveManager$1(String s) {
    super(s);
  }

  @Override
  public boolean usesPathPrefix() {
    return false;
  }

  @Override
  public String getPathPrefix() {
    return null;
  }
}
