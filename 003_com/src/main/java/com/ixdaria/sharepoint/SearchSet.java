/*
 * Holds a search's settings and builds the matching filter for a backup set type. Only pattern,
 * type and target have getters, and SearchSetFilterProvider feeds them into createFilter; the
 * other fields appear only in toString. createFilter is static and picks the filter class from the
 * set type and mail mode.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;

public class SearchSet implements FilterListContract
{
  private String bSetID;
  private String bSetType;
  private String bJob;
  private int    view;
  private String pattern;
  private String parent;
  private String type;
  private String target;
  private int    count;

  /**
   * SearchSetFilterProvider.getFilter fills this on its first call and returns it on later calls,
   * whatever arguments those calls pass.
   */
  protected FileFilter filter;

  public String getPattern()
  {
    return pattern;
  }

  public String getType()
  {
    return type;
  }

  public String getTarget()
  {
    return target;
  }

  /**
   * Fixed to false for every search set.
   */
  public boolean isShowActualValue()
  {
    return false;
  }

  public String toString()
  {
    return "[SearchSet]"
          + " bSetID="+ bSetID + ", bSetType=" + bSetType +  ", bJob="+ bJob
          + ", view="+ view    + ", pattern=" + pattern   + ", parent="+ parent
          + ", type="+ type    + ", target="  + target    + ", count="+ count
          + ", isShowActualValue="  + isShowActualValue( );
  }

  /**
   * factory method to create the correct file filter type
   *
   * return FileFilter
   */
  public static FileFilter createFilter(boolean useFilter,
                                        String pattern,
                                        String type,
                                        String target,
                                        Locale locale,
                                        String bSetType,
                                        String bSetVersion,
                                        String mailMode,
                                        String cloudSrcType)
  {
    // Exchange Online, or MAPI in EWS mode, needs the Exchange specific filter
    if (! "Office 365 Exchange Online".equals(bSetType) &&
        (! "Microsoft Exchange Mail (MAPI)".equals(bSetType) || ! "EWS".equals(mailMode)))
      return new FileFilter(useFilter,
                            pattern, type, target, locale,
                            bSetType, bSetVersion, mailMode,
                            cloudSrcType);
    // Example: the MAPI set type with mailMode EWS fails the second test and lands here, while
    // with mailMode null it gets a plain FileFilter.
    return new Office365ExchangeOnlineFileFilter(useFilter,
                                                 pattern, type, target, locale,
                                                 bSetType, bSetVersion, mailMode,
                                                 cloudSrcType);
  }

}
