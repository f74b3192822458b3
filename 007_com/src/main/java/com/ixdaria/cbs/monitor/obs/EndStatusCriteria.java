package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.CriteriaParam;
import com.ixdaria.atl.jsp.IConstant.FilterChoice;
import com.ixdaria.atl.jsp.IConstant.LogicalComparator;
import com.ixdaria.atl.jsp.ListTableColumn;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * End status filter whose choice labels follow the viewer's locale. The list is rebuilt only after
 * the locale actually changes.
 */
public class EndStatusCriteria extends Criteria {

  private Locale locale = Locale.ENGLISH;
  
  private boolean localeChanged = false;

  public EndStatusCriteria(ColumnSpec column, FilterChoice... filterChoices) {
    super(column, filterChoices);
  }

  public EndStatusCriteria(ColumnSpec column, LogicalComparator logicalComparator, CriteriaParam param1, CriteriaParam param2, ArrayList<FilterChoice> filterChoices) {
    super(column, logicalComparator, param1, param2, filterChoices);
  }

  @Override
  public boolean isMatch(List<ListTableColumn> row, String value) {
    String param1Value = (String)getParam1().getValue();
    // The literal "(1=1)" as the parameter value matches every row.
    if ("(1=1)".equals(param1Value)) {
      return true;
    }

    // A null cell value throws NullPointerException here.
    return value.equals(param1Value);
  }

  @Override
  public EndStatusCriteria clone() {
    // Rebuilt from the parent's clone so the result stays an EndStatusCriteria. The locale resets
    // to English with no pending change.
    Criteria original = super.clone();

    ColumnSpec column = original.getColumnSpec();
    LogicalComparator logicalComparator = original.getLogicalComparator();
    CriteriaParam param1 = original.getParam1();
    CriteriaParam param2 = original.getParam2();
    ArrayList<FilterChoice> filterChoices = original.getFilterChoices();

    return new EndStatusCriteria(column, logicalComparator, param1, param2, filterChoices);
  }
  
  public void setLocale(Locale locale) {
    if(locale == null) {
      return;
    }
    
    // Locales are compared by their string form, so an equal locale causes no rebuild.
    if(this.locale != null && locale.toString().equals(this.locale.toString())) {
      return;
    }
    
    this.locale = locale;
    localeChanged = true;
  }

  @Override
  public boolean loadFilterChoices(Connection conn) {
    // Returns false and leaves the choices as they are unless setLocale recorded a change.
    if(!localeChanged) {
      return false;
    }
    
    // The inherited list is changed in place, which every view sharing this instance sees.
    filterChoices.clear();
    filterChoices.addAll(Arrays.asList(RestoreDrillJobView.buildFilterChoices(locale)));
    localeChanged = false;
    return true;
  }
  
  

}
