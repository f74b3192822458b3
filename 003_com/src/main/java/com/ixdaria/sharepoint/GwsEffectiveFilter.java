/*
 * Replaces GwsFileFilter's default all-must-match rule when assigned as its effective filter.
 */
package com.ixdaria.sharepoint;

import java.util.List;

abstract class GwsEffectiveFilter {

  public abstract boolean evaluate(GwsFileFilter parentFilter, ItemInfo info, List customFilter);

  public String toString() {
    return "[EffectiveFilter]";
  }

}
