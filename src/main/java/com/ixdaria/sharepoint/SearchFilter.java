/*
 * Search criteria: subject name, ownership scope, mode and whether sub-items are included.
 */
package com.ixdaria.sharepoint;

public class SearchFilter {

  protected String name;
  protected Ownership scope;
  protected FilterMode mode;
  protected boolean includeSubItems;

  public SearchFilter(String subjectFilter, boolean isPersonalDev, boolean isVersionMode,
      String outlookDefaultPath) {
    // Delegates with simplifyDisplayPath false.
    this(subjectFilter, isPersonalDev, false, isVersionMode, outlookDefaultPath);
  }

  /**
   * simplifyDisplayPath and outlookDefaultPath are accepted but not stored; includeSubItems takes
   * the version-mode flag.
   */
  public SearchFilter(String subjectFilter, boolean isPersonalDev,
      boolean simplifyDisplayPath, boolean isVersionMode, String outlookDefaultPath) {
    name = subjectFilter;
    scope = isPersonalDev ? Ownership.PERSONAL : Ownership.NON_PERSONAL;
    mode = FilterMode.ALL;
    includeSubItems = isVersionMode;
  }
}
