/*
 * AbstractLogger variant that always reports itself as not resumable and returns null from
 * getName, whatever name the constructor received.
 */
package com.ixdaria.sharepoint;

class NullObsInfo extends AbstractLogger {

  NullObsInfo(String name) {
    super(name);
  }

  @Override
  public boolean isResumable() {
    return false;
  }

  @Override
  public String getName() {
    return null;
  }
}
