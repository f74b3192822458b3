/*
 * A registry requirement fixed to the Visual C++ 14 x64 runtimes key, with a caller-given version.
 */
package com.ixdaria.cbs;

public class VisualCpp14Requirement extends RegistryRequirement {
  protected VisualCpp14Requirement(String version) {
    super("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\14.0\\VC\\Runtimes\\x64\\", version);
  }
}
