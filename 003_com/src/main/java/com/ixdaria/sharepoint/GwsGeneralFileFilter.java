/*
 * Matches items by target. Mail items and lite objects are tested on one mail field chosen by
 * target, folders are tested on their full path, and anything else is rejected while the filter is
 * on. setApplyFlags turns target into the applyToFile and applyToDir switches, which matches reads
 * first. matchesValue adds date comparison for the received and sent date targets, and all other
 * values fall back to the parent's text matching. Regex is switched off, and the filter rule is
 * exposed through getFilterRule and getRule.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.util.Date;
import java.util.Locale;

public class GwsGeneralFileFilter extends FileFilter {
  
  protected FilterGroup filterRule;

  public GwsGeneralFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale,
      String bSetType, String bSetVersion, String mailMode, String cloudSrcType) {
    super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
  }
  
  /**
   * Mail targets such as toMailSubject land in the final branch, giving applyToFile true and
   * applyToDir false, so mail items are tested while folders pass untouched. toFile and toDir set
   * only their own flag and leave the other as it was.
   */
  @Override
  protected void setApplyFlags() {
    
    if ("toFileDir".equals(
        target)) {
      applyToFile = true;
      applyToDir = true;
    }
    
    else if ("toFile".equals(
        target)) {
      applyToFile = true;
    
    }
    
    else if ("toDir".equals(
        target)) {
      applyToDir = true;
    
    }
    
    else {
      applyToFile = true;
      applyToDir = false;
    
    }
  }
  
  @Override
  public boolean matches(ItemInfo info) {
    
    // A disabled filter lets every item through before any field is read.
    if (!useFilter)
      return true;
      
    boolean isMail = info.isMail();
    boolean isDir = info.isDir();
    // Lite objects are recognized by extension type and matched like mail.
    boolean isLiteObject = BackupCacheable.isLiteType(info.getExtType());
    
    // mail items and lite objects are matched on their mail fields
    if (isMail || isLiteObject) {
    
      // When file matching is off, mail and lite objects pass unfiltered.
      if (!applyToFile)
        return true;
        
      // when mail pattern does not exists, don't even bother to get mail related item
      if ("".equals(pattern))
        return true;
        
      // determine what type of find to carry out
      if ("toMailSubject".equals(
          target))
        return super.matchesValue(info.getMailSubject());
        
      else if ("toMailFrom".equals(
          target))
        return super.matchesValue(info.getMailFrom());
        
      else if ("toMailTo".equals(
          target))
        return super.matchesValue(info.getMailTo());
        
      else if ("toMailReceivedDate".equals(
          target))
        return matchesValue(info.getMailReceivedDate());
        
      else if ("toMailSentDate".equals(
          target))
        return matchesValue(info.getMailSentDate());
        
      else if ("toMailCC".equals(
          target))
      {
        // recipients are separated by the record separator character
        String[] stDelim = info.getMailCC().split(Character.toString('\u001e'));
        // Splitting an empty recipient string yields one empty entry, so the loop still tests the
        // empty string once; the same holds for BCC below.
        for (String ct : stDelim)
          if (super.matchesValue(ct)) return true;
        
        return false; /* any recipient matching is enough */
      
      }
    
      else if ("toMailBCC".equals(
          target))
      {
        // recipients are separated by the record separator character
        String[] stDelim = info.getMailBCC().split(Character.toString('\u001e'));
        for (String ct : stDelim)
          if (super.matchesValue(ct)) return true;
        
        return false; /* any recipient matching is enough */
      
      }
      
      // default behavior
      else
        return super.matches(info);
    
    }
    
    // file or sub folder
    else {
    
      if (isDir) {
        if (!applyToDir || "".equals(pattern))
          return true;
          
        // date filters never match folders
        return (isDateFilter( )) ? false : super.matchesValue(getDirValue(info));
      }
      
    }
    
    // Reached only by items that are neither mail, lite objects nor folders, so plain files never
    // match while the filter is on.
    return false;
  
  }
  
  // hook for sub classes to choose the value a folder is matched against
  protected String getDirValue(ItemInfo info) {
  
    return info.getFullPath( );
  
  }
  
  /**
   * For date targets, value is read as epoch milliseconds and pattern is parsed by BackupDateUtil.
   * onDate holds only when the normalized instant is neither before nor after the pattern instant,
   * that is, exactly equal, while beforeDate and afterDate are strict. A value that is not a
   * number, such as abc, throws NumberFormatException and is matched as text instead.
   */
  @Override
  protected boolean matchesValue(String value) {
    
    // apply to date field only for now
    if ("toMailReceivedDate".equals(
        target) || "toMailSentDate".equals(
        target)) {
      
      try {
        Date milliDate = new Date(
            Long.parseLong(
                value));
        
        milliDate = LogPrefixProvider.normalizeDate(
            milliDate);
        
        Date backupDF = BackupDateUtil.parseDate(
            pattern);
        
        if ("onDate".equals(
            type)) {
          return !((milliDate.before(
              backupDF)) || (milliDate.after(
              backupDF)));
        }
        
        else if ("beforeDate".equals(
            type))
          return milliDate.before(
              backupDF);
          
        else if ("afterDate".equals(
            type))
          return milliDate.after(
              backupDF);
          
        // unsupported date filter
        else
          return false;
      
      }
      catch (NumberFormatException ex) {
        return super.matchesValue(
            value);
      }
    
    }
    
    // for non mail headers
    else
      return super.matchesValue(
          value);
  
  }
  
  /**
   * Names the three type values that matchesValue compares as dates.
   */
  private boolean isDateFilter() {
    
    return ("onDate".equals(
        type) ||
            "beforeDate".equals(
                type)
            ||
            "afterDate".equals(
                type));
  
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
  @Override
  public String toString() {
    return "[GwsGeneralFileFilter]" + " useFilter=" + useFilter + ", applyToDir="
        + isApplyToDir() + ", applyToFile=" + isApplyToFile() + ", pattern=" + pattern
        + ", type=" + type + ", target=" + target + ", locale="
        + getLocale() + ", bSetType=" + getBSetType() + ", bSetVersion=" + bSetVersion
        + ", mailMode=" + mailMode + ", cloudSrcType=" + cloudSrcType;
  }
}
