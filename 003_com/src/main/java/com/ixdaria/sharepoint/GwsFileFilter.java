/*
 * Adds optional custom sub-filters and a pluggable GwsEffectiveFilter on top of
 * GwsGeneralFileFilter. For item types 0 and 2, matches either hands the decision to the effective
 * filter, passing itself and the custom list, or requires every custom filter and this filter's
 * own general match. Values come from the item's full path rather than the provider path the
 * parent would build.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GwsFileFilter extends GwsGeneralFileFilter {

  protected boolean debugView;

  protected List customFilter;

  protected GwsEffectiveFilter effectiveFilter;

  public GwsFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale,
      String bSetType, String bSetVersion, String mailMode, String cloudSrcType) {
    super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
  }

  @Override
  protected String resolveValue(ItemInfo info) {
    return info.getFullPath();
  }

  @Override
  public boolean matches(ItemInfo info) {
    // other item types always pass
    byte type = info.getItemType();
    if (type != 2 && type != 0) {
      return true;
    }

    if (effectiveFilter != null) {
      return effectiveFilter.evaluate(this, info, customFilter);
    } else {
      return matchesAll(info, customFilter, true);
    }
  }

  /**
   * Stops at the first custom filter that fails, and a null list counts as all passing. With
   * andThisFilter false the GwsGeneralFileFilter check is skipped, so only the custom filters
   * decide.
   */
  protected boolean matchesAll(ItemInfo info, List customFilter,
                                      boolean andThisFilter) {

    if (customFilter != null) {
      Iterator iter = customFilter.iterator();
      while (iter.hasNext()) {
        FileFilter filter2 = (FileFilter) iter.next();
        if (!filter2.matches(info))
          return false;
      }
    }

    return (!andThisFilter || super.matches(info));
  }

  @Override
  public String toString() {
    return "[GwsFileFilter] useFilter=" + useFilter + ", applyToDir="
        + isApplyToDir() + ", applyToFile=" + isApplyToFile() + ", pattern=" + pattern
        + ", type=" + type + ", target=" + target + ", locale="
        + getLocale() + ", bSetType=" + getBSetType() + ", bSetVersion=" + bSetVersion
        + ", mailMode=" + mailMode + ", cloudSrcType=" + cloudSrcType +
        ", debugView=" + debugView +
        ", customFilter=" + (customFilter == null || customFilter.isEmpty() ? "none" : customFilter) +
        ", effectiveFilter=" + effectiveFilter;
  }
}
