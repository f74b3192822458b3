/*
 * Matches items by target in the same way as GwsGeneralFileFilter, with two differences. Folders
 * whose extension type is the LIST_ITEM name are tested on mail fields like mail items. Ordinary
 * folders are matched on their bare name rather than their full path. It also carries an optional
 * FilterGroup, supplied through the ten-argument constructor, which takes part in equals and is
 * returned by getFilterRule and getRule. Date targets are compared as epoch milliseconds and other
 * values as text through the parent, with regex switched off.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Office365ExchangeOnlineFileFilter extends FileFilter {
  
  protected FilterGroup filterRule = null;
  
  public Office365ExchangeOnlineFileFilter(boolean useFilter,
  								String pattern,
									String type,
									String target,
									Locale locale,
									String bSetType,
									String bSetVersion,
									String mailMode,
									String cloudSrcType) {
    // Delegates with a null filter rule, so such filters equal only others whose rule is also
    // null.
    this(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType, null);
  }
  
  public Office365ExchangeOnlineFileFilter(boolean useFilter,
                                                String pattern,
                                                String type,
                                                String target,
                                                Locale locale,
                                                String bSetType,
                                                String bSetVersion,
                                                String mailMode,
                                                String cloudSrcType,
                                                FilterGroup filterRule) {
    super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
    this.filterRule = filterRule;

  }

  /**
   * A mail target such as toMailFrom falls to the last branch, giving applyToFile true and
   * applyToDir false, so mail is tested and folders pass.
   */
  @Override
  protected void setApplyFlags() {
    if ("toFileDir".equals(target)) {
      applyToFile = true;
      applyToDir = true;

    } else if ("toFile".equals(target)) {
      applyToFile = true;
    
    } else if ("toDir".equals(target)) {
      applyToDir = true;
    
    } else {
      applyToFile = true;
      applyToDir = false;
    }
  }

  @Override
  public boolean matches(ItemInfo info) {
    // When turned off, the filter lets everything through without touching item fields.
    if (!useFilter)
      return true;

    boolean isMail = info.isMail();
    boolean isDir = info.isDir();
    // list items are folders that are matched on their mail fields like mail items
    boolean isListItem = isDir && SharePointItemType.LIST_ITEM.name().equals(info.getExtType());

    if (isMail || isListItem) {

      // When file matching is off, mail and list items pass unfiltered.
      if (!applyToFile)
        return true;

      // when mail pattern does not exists, don't even bother to get mail related item
      if ("".equals(pattern))
        return true;

      if ("toMailSubject".equals(target))
        return super.matchesValue(info.getMailSubject());
      else if ("toMailFrom".equals(target))
        return super.matchesValue(info.getMailFrom());
      else if ("toMailTo".equals(target))
        return super.matchesValue(info.getMailTo());
      else if ("toMailReceivedDate".equals(target))
        return matchesValue(info.getMailReceivedDate());
      else if ("toMailSentDate".equals(target))
        return matchesValue(info.getMailSentDate());
      else if ("toMailCC".equals(target)) {
        // recipients are separated by the record separator character
        String[] stDelim = info.getMailCC().split(Character.toString('\u001e'));
        // Any single recipient that matches is enough, and an empty CC string still yields one
        // empty entry to test.
        for (String ct : stDelim)
          if (super.matchesValue(ct)) return true;
        return false;
      }
      else if ("toMailBCC".equals(target)) {
        // recipients are separated by the record separator character
        String[] stDelim = info.getMailBCC().split(Character.toString('\u001e'));
        for (String ct : stDelim)
          if (super.matchesValue(ct)) return true;
        return false;
      }
      else
        return super.matches(info);

    } else {

      // A list item never reaches here, since isListItem sends it to the mail branch above.
      if (isDir) {
        if (!applyToDir || "".equals(pattern))
          return true;

        // date filters never match folders
        return (isDateFilter( )) ? false : super.matchesValue(getDirValue(info));
      }

    }

    // Non-mail files fall through to here and are rejected while the filter is on.
    return false;
  }

  /**
   * Example: type beforeDate with value 5 compares new Date(5), after normalizeDate, against the
   * parsed pattern and is true only if it is strictly earlier; a non-numeric value drops to text
   * matching.
   */
  @Override
  protected boolean matchesValue(String value) {
    // apply to date field only for now
    if ("toMailReceivedDate".equals(target) || "toMailSentDate".equals(target)) {
      
      try {
        Date milliDate = new Date(Long.parseLong(value));
        
        milliDate = LogPrefixProvider.normalizeDate(milliDate);
        
        Date backupDF = BackupDateUtil.parseDate(pattern);

        if ("onDate".equals(type)) {
          return !((milliDate.before(backupDF)) || (milliDate.after(backupDF )));
        }
        else if ("beforeDate".equals(type)) return milliDate.before(backupDF);
        else if ("afterDate".equals(type))  return milliDate.after(backupDF);
        // unsupported date filter
        else return false;
        
      } catch (NumberFormatException ex) {
        return super.matchesValue(value);
      }
    } else {
      // for non mail headers
      return super.matchesValue(value);
    }
  
  }
  
  /**
   * Names the three type values that matchesValue compares as dates.
   */
  private boolean isDateFilter() {
    return ("onDate".equals(type) || "beforeDate".equals(type) || "afterDate".equals(type));
  }

  // hook for sub classes to choose the value a folder is matched against
  protected String getDirValue(ItemInfo info) {
    // A folder named Docs is tested as Docs at any depth, unlike GwsGeneralFileFilter, which uses
    // the full path.
    return info.getName();
  }

  @Override
  protected boolean supportsRegex() {
   return false;
  }
  
  @Override
  protected FilterGroup getFilterRule() {
    return filterRule;
  }
  public FilterGroup getRule() {
    return filterRule;
  }
  /**
   * Adds filterRule to the parent's comparison, and Objects.equals treats two null rules as equal.
   */
  @Override
  public boolean equals(Object obj) {
    if ((obj instanceof Office365ExchangeOnlineFileFilter) == false) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    Office365ExchangeOnlineFileFilter filter = (Office365ExchangeOnlineFileFilter)obj;
    if (!Objects.equals(filterRule, filter.filterRule)) {
      return false;
    }
    return true;
  }
  @Override
  public String toString() {
    return "[Office365ExchangeOnlineFileFilter]"
        + " useFilter=" + useFilter + ", applyToDir=" + isApplyToDir()
        + ", applyToFile=" + isApplyToFile() + ", pattern=" + pattern + ", type=" + type
        + ", target=" + target + ", locale=" + getLocale() + ", bSetType=" + getBSetType()
        + ", bSetVersion=" + bSetVersion + ", mailMode=" + mailMode + ", cloudSrcType=" + cloudSrcType;
  }
}
