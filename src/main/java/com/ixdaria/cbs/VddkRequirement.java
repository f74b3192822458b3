/*
 * The abstract base for the prerequisites attached to a VddkVersion; it has no members.
 */
package com.ixdaria.cbs;

public abstract class VddkRequirement {
  protected VddkRequirement() {}
}
