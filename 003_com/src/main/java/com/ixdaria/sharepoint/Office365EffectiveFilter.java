/*
 * Replaces Office365FileFilter's default all-must-match rule when assigned as its effective
 * filter.
 */
package com.ixdaria.sharepoint;

import java.util.List;

abstract class Office365EffectiveFilter {
    public abstract boolean evaluate(Office365FileFilter parentFilter, ItemInfo info, List customFilter);

  public String toString() {
    return "[EffectiveFilter]";
  }
}
