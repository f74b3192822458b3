/*
 * Holds one filter's settings (a kind, column items, a string match mode with a pattern, and a
 * date mode with a from/to range) and decides whether a row passes. matches first asks isValid: an
 * invalid filter lets every row through. Otherwise the row is wrapped in a FilterContext with the
 * filter kind and handed to the subclass's matchesRow. equals compares every field, using
 * Arrays.equals for the items and StringUtil.isEqual for the strings.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Arrays;

public abstract class AbstractSqlFilter implements Filter {
  private FilterKind filterType;
  private FilterItem[] filters;
  private StringMatchType stringType;
  private String pattern;
  private BackupFilterState dateType;
  private String dateFrom;
  private String dateTo;



  public String getDateFrom() {
    return dateFrom;
  }

  public String getDateTo() {
    return dateTo;
  }

  @Override
  public FilterKind getFilterType() {
     return this.filterType;
  }	

  @Override
  public boolean isValid() {
    // A filter needs at least one item before either mode is considered.
    if(this.filters.length == 0)
      return false;

    // The string mode counts only when its ordinal lies strictly between DISABLE and COUNT and the
    // pattern is non-empty, so CONTAINS with "abc" is valid while DISABLE or an empty pattern is
    // not.
    if (this.stringType.ordinal() > StringMatchType.DISABLE.ordinal()
        && this.stringType.ordinal() < StringMatchType.COUNT.ordinal()
        && this.pattern != null && !"".equals(this.pattern)) {
      return true;
    }
    // The date mode is the fallback test and needs both bounds non-empty; a filter with neither
    // mode enabled is invalid.
    if (this.dateType.ordinal() > BackupFilterState.DISABLE.ordinal()
        && this.dateType.ordinal() < BackupFilterState.COUNT.ordinal()
        && this.dateFrom != null && !"".equals(this.dateFrom)
        && this.dateTo != null && !"".equals(this.dateTo)) {
      return true;
    }
    return false;
  }

  @Override
  public FilterItem[] getFilters() {
    return this.filters;
  }

  @Override
  public boolean matches(String[] row) {
    if (!isValid()) {
      // An invalid filter restricts nothing, so every row matches.
      return true;
    }
    return matchesRow(new FilterContext(row, this.filterType));
  }
  
  /**
   * Subclasses supply the actual test, and it is only reached for valid filters.
   */
  protected abstract boolean matchesRow(FilterContext ctx);
  
  
  @Override
	  public boolean equals(Object obj) {
		if (!(obj instanceof AbstractSqlFilter)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		AbstractSqlFilter filt = (AbstractSqlFilter) obj;
		if (filterType != filt.filterType) {
			return false;
		}
		if (!Arrays.equals(filters, filt.filters)) {
			return false;
		}
		if (stringType != filt.stringType) {
			return false;
		}
		if (!StringUtil.isEqual(pattern, filt.pattern)) {
			return false;
		}
		if (dateType != filt.dateType) {
			return false;
		}
		if (!StringUtil.isEqual(dateFrom, filt.dateFrom)) {
			return false;
		}
		if (!StringUtil.isEqual(dateTo, filt.dateTo)) {
			return false;
		}
		return true;
	}

	
	@Override
	  public String toString() {
	    // Calls name() on all three enum fields, so they must be set before this is used.
	    return "[SqlFilterSet." + "Filter" + "] type="    + this.filterType.name()                  +
	                                        " column"                 + Arrays.asList(this.filters) +
	                                        " fStrType="  + this.stringType.name()                  +
	                                        " sPattern="  + this.pattern                            +
	                                        " fDtType="   + this.dateType.name()                    +
	                                        " sDtFrom="   + this.dateFrom                           +
	                                        " sDtTo="     + this.dateTo;
	  }
}
