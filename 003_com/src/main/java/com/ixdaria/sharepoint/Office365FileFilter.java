/*
 * Extends the Exchange Online filter with the custom sub-filter and effective-filter scheme also
 * used by GwsFileFilter, plus a restoreSiteCollections switch. When that switch is on, or the
 * item's path lies under a site collection, OneDrive path or personal site, folders and resolved
 * values use the item's full path. Otherwise the parent's name-based or provider-path values
 * apply. equals covers every added field, and getComparator maps sort fields onto
 * FilterListContract comparators.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Office365FileFilter extends Office365ExchangeOnlineFileFilter {

  /**
   * When true, every folder and resolved value uses the full path, wherever the item lives.
   */
  protected boolean restoreSiteCollections;
  
  protected boolean debugView;
  
  protected List customFilter;
  
  protected Office365EffectiveFilter effectiveFilter;

  public Office365FileFilter(boolean useFilter, String pattern, String type, String target, Locale locale,
      String bSetType, String bSetVersion, String mailMode, String cloudSrcType) {
    super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
  }

  /**
   * Compares the two booleans, the effective filter and the custom list after the parent check;
   * lists are equal when they hold equal filters in the same order.
   */
  @Override
  public boolean equals(Object obj) {
    if ((obj instanceof Office365FileFilter) == false) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    Office365FileFilter filter = (Office365FileFilter)obj;
    if (Boolean.compare(restoreSiteCollections,
                        filter.restoreSiteCollections) != 0) {
      return false;
    }
    if (Boolean.compare(
        debugView, filter.debugView) != 0) {
      return false;
    }
    if (!Objects.equals(effectiveFilter, filter.effectiveFilter)) {
      return false;
    }
    return Objects.equals(customFilter, filter.customFilter);
  }

  // site collections, OneDrive and personal sites are matched on the full path
  @Override
  protected boolean matchesDirectory(ItemInfo info) {
    // Matches the full path through this class's matchesValue, so date targets still get date
    // comparison.
    if (restoreSiteCollections || isSiteOrGroupType(info.getPath())) {
      return matchesValue(info.getFullPath());
    } else {
      return super.matchesDirectory(info);
    }
  }
  
  @Override
  protected String resolveValue(ItemInfo info) {
    // The site path skips the provider path conversion that FileFilter applies through super.
    if (restoreSiteCollections || isSiteOrGroupType(info.getPath())) {
      return info.getFullPath();
    } else {
      return super.resolveValue(info);
    }
  }

  @Override
  protected String getDirValue(ItemInfo info) {
    if (restoreSiteCollections || isSiteOrGroupType(info.getPath())) {
      return info.getFullPath();
    } else {
      return super.getDirValue(info);
    }
  }

  /**
   * For item types 0 and 2, a set effective filter alone decides and receives this filter and the
   * custom list.
   */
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
   * With custom filters A and B, B rejecting returns false at once. If both pass and andThisFilter
   * is true, Office365ExchangeOnlineFileFilter.matches gives the answer. A null list counts as
   * passing.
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
  
  /**
   * The argument is a path despite its name, and any one of the three path checks is enough.
   */
  protected boolean isSiteOrGroupType(String type) {
   return SharePointBackupMgr.isUnderSiteCollection(type) ||
       Office365BackupMgr.isOneDrivePath(type) ||
       Office365BackupMgr.isPersonalSitePath(type);
  }
  
  @Override
  public boolean isOffice365() {
    return true;
  }
  
  /**
   * Example: toMailReceivedSentModifiedDate sorts by received date,
   * toMailReceivedSentModifiedDateSortBySentDate sorts by sent date, and any unknown or null field
   * falls back to modified date.
   */
  @Override
  public Comparator getComparator(String sortField) {
    if ("toFileModifiedDate".equals(sortField)) {
      return FilterListContract.MODIFIED_DATE_COMPARATOR;
    
    } else if ("toMailReceivedDate".equals(sortField) ||
               "toMailReceivedSentDate".equals(sortField) ||
               "toMailReceivedSentModifiedDate".equals(sortField)) {
      
      return FilterListContract.RECEIVED_DATE_COMPARATOR;
    } else if ("toMailSentDate".equals(sortField) ||
               "toMailReceivedSentModifiedDateSortBySentDate".equals(sortField)) {
      
      return FilterListContract.SENT_DATE_COMPARATOR;
    
    } else {
      return FilterListContract.MODIFIED_DATE_COMPARATOR;
    }
  }
  
  @Override
  public String toString() {
    return "[Office365FileFilter]" + " useFilter=" + useFilter + ", applyToDir="
        + isApplyToDir() + ", applyToFile=" + isApplyToFile() + ", pattern=" + pattern
        + ", type=" + type + ", target=" + target + ", locale="
        + getLocale() + ", bSetType=" + getBSetType() + ", bSetVersion=" + bSetVersion
        + ", mailMode=" + mailMode + ", cloudSrcType=" + cloudSrcType +
        ", restoreSiteCollections=" + restoreSiteCollections +
        ", debugView=" + debugView +
        ", customFilter=" + (customFilter != null && customFilter.size() > 0 ? customFilter : "none") +
        ", effectiveFilter=" + effectiveFilter;
  }
}
