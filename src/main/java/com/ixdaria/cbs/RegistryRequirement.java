/*
 * Base for requirements that hold a registry key path and a version given by subclasses.
 */
package com.ixdaria.cbs;

public abstract class RegistryRequirement extends VddkRequirement {
  private String registryKey = null;
  private String version = null;

  protected RegistryRequirement(String publicKey, String version) {
    this.registryKey = publicKey;
    this.version = version;
  }
}
