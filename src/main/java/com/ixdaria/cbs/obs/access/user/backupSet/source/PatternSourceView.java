/*
 * Sets up the same two-column layout over "BOCResponseTable" for pattern entries: a hidden ID
 * column plus a visible text column whose label carries a filter-pattern icon. getColumnsSpec
 * exposes both specs, and the lone static "All" view is the whole default set returned by
 * getDefaultViews. The base class obtains further views through createView, which delegates to
 * newView so that each one is built by this class's constructor and stays a PatternSourceView.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

public class PatternSourceView extends View {
  /**
   * Index 0, hidden from the user and ordered through NUMBER_LOGICAL_COMPARATOR in either
   * direction.
   */
  public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.source.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.source.ID", null));
  
  /**
   * Index 1 and the visible text column; unlike the ID label, its LabelInfo names an icon image
   * beside the resource key.
   */
  public static final IConstant$ColumnSpec patternColumnSpec = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.source.Pattern", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.source.Pattern", "images/ico_filter_pattern.png"));
  
  /**
   * Must stay above allView: static fields initialise in source order, and allView reads both
   * specs while it is built.
   */
  public static final IConstant$ColumnSpec[] columnSpecs = { idColumnSpec, patternColumnSpec };
  
  // Default view: all entries, sorted by ID ascending
  public static final PatternSourceView allView = new PatternSourceView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumnSpec, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(patternColumnSpec, true, false));
  
  /**
   * A single shared array; getAllViews returns this same reference on every call.
   */
  public static final PatternSourceView[] allViews = { allView };
  
  /**
   * The table name is passed to the base as SQL here and repeated in getTableName, so the two
   * literals must match.
   */
  public PatternSourceView(long viewId, String viewName, int layout, IConstant$Criteria criteria, String description, boolean autoHideTrashedObject, boolean lockPublicViews, IConstant$Column... columns) { super(viewId, viewName, new StringSQL("BOCResponseTable"), layout, criteria, columns, description, autoHideTrashedObject, lockPublicViews); }
  
  public PatternSourceView[] getAllViews() { return allViews; }
  
  @Override
  public String getTableName() { return "BOCResponseTable"; }
  
  @Override
  public IConstant$ColumnSpec[] getColumnsSpec() { return columnSpecs; }
  
  protected PatternSourceView newView(long viewId, String viewName, String sql, int layout, IConstant$Criteria criteria, String description, boolean autoHideTrashedObject, boolean lockPublicViews, IConstant$Criteria secondaryCriteria, IConstant$Column[] columns) { return new PatternSourceView(viewId, viewName, layout, criteria, description, autoHideTrashedObject, lockPublicViews, columns); }
  
  /**
   * Overriding the base factory this way means any view the base class derives from this one is
   * created by newView rather than as a plain View.
   */
  @Override
  protected View createView(long viewId, String viewName, String sql, int layout, IConstant$Criteria criteria, String description, boolean autoHideTrashedObject, boolean lockPublicViews, IConstant$Criteria secondaryCriteria, IConstant$Column[] columns) { return newView(viewId, viewName, sql, layout, criteria, description, autoHideTrashedObject, lockPublicViews, secondaryCriteria, columns); }
  
  @Override
  public View[] getDefaultViews() { return getAllViews(); }
}
