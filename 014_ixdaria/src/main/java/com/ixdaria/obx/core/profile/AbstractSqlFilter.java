/*
 * Decides whether a raw SQLite result row passes a search: each filter carries a row type, the
 * columns it applies to, an optional string condition and an optional date-range condition.
 * isMatched lets every row through while isEnabled is false, and otherwise wraps the row in a
 * FilterRow and hands it to the subclass's matches, which can use matchesString and matchesDate.
 * Setting a string filter drops the cached regex, so the next REGEX match compiles the new
 * pattern.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterRow;
import com.ixdaria.afc.bfs.db.sqlite.filter.IFilter;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract super type of SQLite search filters.
 */
public abstract class AbstractSqlFilter implements IFilter {

  /**
   * Compiled form of stringPattern, built on the first REGEX match and reused until
   * setStringFilter clears it.
   */
  private Pattern regexPattern = null;
  private final String filterName = "O365SqlSearchFilterSet.Filter";
  private final Constant.TABLE_COLUMN[] columns;
  private final Constant.TYPE type;

  private SqlFilterSet.STRING_FILTER_TYPE stringFilterType =
      SqlFilterSet.STRING_FILTER_TYPE.DISABLE;
  private String stringPattern = "";

  private SqlFilterSet.DATETIME_FILTER_TYPE dateFilterType =
      SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE;
  private String dateFrom = "";
  private String dateTo = "";

  AbstractSqlFilter(Constant.TABLE_COLUMN[] column, Constant.TYPE type) {
    // A null column array becomes an empty one, so getColumns never returns null and isEnabled
    // reports false for such a filter.
    this.columns = column != null ? column : new Constant.TABLE_COLUMN[0];
    this.type = type;
  }

  public String getDateFrom() {
    return this.dateFrom;
  }

  public String getDateTo() {
    return this.dateTo;
  }

  public void setStringFilter(
      SqlFilterSet.STRING_FILTER_TYPE filterType, String stringPattern) {
    // Null falls back to DISABLE so the ordinal checks in isEnabled and name() in toString never
    // meet null.
    this.stringFilterType =
        filterType != null ? filterType : SqlFilterSet.STRING_FILTER_TYPE.DISABLE;
    this.stringPattern = stringPattern;
    this.regexPattern = null; // to be re-set on first time usage
  }

  public void setDateFilter(
      SqlFilterSet.DATETIME_FILTER_TYPE filterType, String dateFrom, String dateTo) {
    this.dateFilterType =
        filterType != null ? filterType : SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
  }

  @Override
  public Constant.TYPE getType() {
    return this.type;
  }

  @Override
  public boolean isEnabled() {
    if (this.columns.length == 0) return false;

    // Only a type whose ordinal lies strictly between DISABLE and COUNT counts, and only with a
    // non-empty pattern; either condition alone is enough to enable the filter.
    if (this.stringFilterType.ordinal() > SqlFilterSet.STRING_FILTER_TYPE.DISABLE.ordinal()
        && this.stringFilterType.ordinal() < SqlFilterSet.STRING_FILTER_TYPE.COUNT.ordinal()
        && this.stringPattern != null
        && !"".equals(this.stringPattern)) return true;
    // The date condition needs both bounds non-empty; a single bound leaves it off.
    if (this.dateFilterType.ordinal() > SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE.ordinal()
        && this.dateFilterType.ordinal() < SqlFilterSet.DATETIME_FILTER_TYPE.COUNT.ordinal()
        && this.dateFrom != null
        && !"".equals(this.dateFrom)
        && this.dateTo != null
        && !"".equals(this.dateTo)) return true;

    return false;
  }

  @Override
  public Constant.TABLE_COLUMN[] getColumns() {
    return this.columns;
  }

  @Override
  public boolean isMatched(String[] row) {
    if (!this.isEnabled()) {
      return true;
    }

    return this.matches(new FilterRow(row, this.type));
  }

  protected abstract boolean matches(FilterRow row);

  protected boolean matchesString(String value) {
    // No pattern accepts every value, while a set pattern rejects a null or empty value before any
    // comparison.
    if (this.stringPattern == null || "".equals(this.stringPattern)) return true;
    if (value == null || "".equals(value)) return false;

    // The four plain modes ignore case; REGEX uses find, so the pattern may match anywhere in the
    // value, e.g. "b.c" accepts "abxcd".
    if (this.stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.CONTAINS) {
      return StringUtils.containsIgnoreCase(value, this.stringPattern);
    } else if (this.stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.EXACT) {
      return value.equalsIgnoreCase(this.stringPattern);
    } else if (this.stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.START_WITH) {
      return StringUtils.startsWithIgnoreCase(value, this.stringPattern);
    } else if (this.stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.END_WITH) {
      return StringUtils.endsWithIgnoreCase(value, this.stringPattern);
    } else if (this.stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.REGEX) {
      Pattern p = this.regexPattern;
      if (p == null) {
        // An invalid pattern throws PatternSyntaxException here and nothing is cached, so each
        // later call throws again.
        p = Pattern.compile(this.stringPattern);
        this.regexPattern = p;
      }
      return p.matcher(value).find();
    }

    // DISABLE, COUNT and any other type accept the value.
    return true;
  }

  protected boolean matchesDate(String dateStr) {
    if (this.dateFrom == null
        || "".equals(this.dateFrom)
        || this.dateTo == null
        || "".equals(this.dateTo)) return true;

    // A missing row value fails the condition once both bounds are set.
    Date value = this.toDate(dateStr);
    if (value == null) return false;

    // Both bounds are parsed as MM-dd-yyyy and compared inclusively, so a value equal to either
    // bound passes; if a bound fails to parse, IN_BETWEEN rejects every row. Other date types
    // accept the value.
    Date from = DateUtil.parseDate(this.dateFrom, "MM-dd-yyyy");
    Date to = DateUtil.parseDate(this.dateTo, "MM-dd-yyyy");
    if (this.dateFilterType == SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN)
      return (from != null && value.compareTo(from) >= 0 && to != null && value.compareTo(to) <= 0);

    return true;
  }

  private Date toDate(String ts) {
    // A non-numeric value throws NumberFormatException from Long.parseLong, which propagates to
    // the caller of isMatched.
    if (ts != null && ts.length() > 0) return DateUtil.toDateOnly(new Date(Long.parseLong(ts)));
    return null;
  }

  @Override
  public boolean equals(Object filter) {
    // Compares type, columns element by element, both filter modes, the pattern and both bounds;
    // the cached regex is left out.
    if (!(filter instanceof AbstractSqlFilter)) return false;
    // The same instance is taken as equal without comparing fields.
    if (this == filter) return true;

    AbstractSqlFilter objFilter = (AbstractSqlFilter) filter;
    if (this.type != objFilter.type) return false;
    if (!Arrays.equals(this.columns, objFilter.columns)) return false;

    if (this.stringFilterType != objFilter.stringFilterType) return false;
    if (!StringUtil.isEqual(this.stringPattern, objFilter.stringPattern)) return false;

    if (this.dateFilterType != objFilter.dateFilterType) return false;
    if (!StringUtil.isEqual(this.dateFrom, objFilter.dateFrom)) return false;
    if (!StringUtil.isEqual(this.dateTo, objFilter.dateTo)) return false;

    return true;
  }

  @Override
  public String toString() {
    StringBuilder buff = new StringBuilder("[SqlFilterSet.Filter]");
    buff.append(" type=")
        .append(type.name())
        .append(" column")
        .append(Arrays.asList(this.columns))
        .append(" fStrType=")
        .append(this.stringFilterType.name())
        .append(" sPattern=")
        .append(this.stringPattern)
        .append(" fDtType=")
        .append(this.dateFilterType.name())
        .append(" sDtFrom=")
        .append(this.dateFrom)
        .append(" sDtTo=")
        .append(this.dateTo);

    return buff.toString();
  }
}
