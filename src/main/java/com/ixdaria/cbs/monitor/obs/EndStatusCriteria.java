/*
 * A list-table filter criterion for an end-status column: a row matches when its value equals the
 * first parameter's string, or always when that parameter holds "(1=1)". Its filter choices come
 * from RestoreDrillJobView for the current locale, and loadFilterChoices rebuilds them only after
 * setLocale has switched to a different locale.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.ListTableColumn;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EndStatusCriteria extends IConstant$Criteria {

  /**
   * Defaults to English until setLocale is given a different locale.
   */
  private Locale locale = Locale.ENGLISH;
  
  /**
   * Starts false, so loadFilterChoices does nothing until setLocale records a change.
   */
  private boolean localeChanged = false;

  public EndStatusCriteria(IConstant$ColumnSpec column, IConstant$FilterChoice... filterChoices) {
    super(column, filterChoices);
  }

  public EndStatusCriteria(IConstant$ColumnSpec column, IConstant$LogicalComparator logicalComparator, IConstant$CriteriaParam param1, IConstant$CriteriaParam param2, ArrayList<IConstant$FilterChoice> filterChoices) {
    super(column, logicalComparator, param1, param2, filterChoices);
  }

  @Override
  public boolean isMatch(List<ListTableColumn> row, String value) {
    String param1Value = (String)getParam1().getValue();
    if ("(1=1)".equals(param1Value)) {
      return true;
    }

    // value must be non-null here, since equals is called on it.
    return value.equals(param1Value);
  }

  @Override
  public EndStatusCriteria clone() {
    // Rebuilds from the cloned parts; locale and localeChanged are not carried over, so the copy
    // starts at English with no pending reload.
    IConstant$Criteria original = super.clone();

    IConstant$ColumnSpec column = original.getColumnSpec();
    IConstant$LogicalComparator logicalComparator = original.getLogicalComparator();
    IConstant$CriteriaParam param1 = original.getParam1();
    IConstant$CriteriaParam param2 = original.getParam2();
    ArrayList<IConstant$FilterChoice> filterChoices = original.getFilterChoices();

    return new EndStatusCriteria(column, logicalComparator, param1, param2, filterChoices);
  }
  
  public void setLocale(Locale locale) {
    if(locale == null) {
      return;
    }
    
    // Locales are compared by their toString form, so setting an equal locale again leaves
    // localeChanged as it was.
    if(this.locale != null && locale.toString().equals(this.locale.toString())) {
      return;
    }
    
    this.locale = locale;
    localeChanged = true;
  }

  @Override
  public boolean loadFilterChoices(Connection conn) {
    if(!localeChanged) {
      return false;
    }
    
    // The list is refilled in place and the flag cleared, so a second call without another locale
    // change returns false.
    filterChoices.clear();
    filterChoices.addAll(Arrays.asList(RestoreDrillJobView.buildFilterChoices(locale)));
    localeChanged = false;
    return true;
  }
  
  

}
