/*
 * Describes a two-column table view over "BOCResponseTable": a hidden ID column and a visible text
 * column labelled as a path. The column specs feed both getColumnsSpec and the single static "All"
 * view, which getDefaultViews hands back through getAllViews. When the View base class needs a new
 * view of this kind it calls createView, which routes through newView to the public constructor so
 * the result keeps this subclass type.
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

public class PathSourceView extends View {
  /**
   * Column index 0, shown as a hidden field; it can be sorted either way and compares values
   * through NUMBER_LOGICAL_COMPARATOR.
   */
  public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.source.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.source.ID", null));
  
  /**
   * Column index 1, the only column rendered as a text component, labelled with the path resource
   * key.
   */
  public static final IConstant$ColumnSpec pathColumnSpec = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.source.Path", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.source.Path", null));
  
  /**
   * Declared before allView because static fields initialise top-down and allView reads both
   * specs; placed after it, they would still be null there.
   */
  public static final IConstant$ColumnSpec[] columnSpecs = { idColumnSpec, pathColumnSpec };
  
  // Default view: all entries, sorted by ID ascending
  public static final PathSourceView allView = new PathSourceView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumnSpec, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(pathColumnSpec, true, false));
  
  /**
   * Shared array returned to every caller of getAllViews and getDefaultViews, so changing an
   * element affects all of them.
   */
  public static final PathSourceView[] allViews = { allView };
  
  /**
   * The SQL handed to the base class is built from the same literal that getTableName returns, so
   * both must change together.
   */
  public PathSourceView(long viewId, String viewName, int layout, IConstant$Criteria criteria, String description, boolean autoHideTrashedObject, boolean lockPublicViews, IConstant$Column... columns) { super(viewId, viewName, new StringSQL("BOCResponseTable"), layout, criteria, columns, description, autoHideTrashedObject, lockPublicViews); }
  
  public PathSourceView[] getAllViews() { return allViews; }
  
  @Override
  public String getTableName() { return "BOCResponseTable"; }
  
  @Override
  public IConstant$ColumnSpec[] getColumnsSpec() { return columnSpecs; }
  
  protected PathSourceView newView(long viewId, String viewName, String sql, int layout, IConstant$Criteria criteria, String description, boolean autoHideTrashedObject, boolean lockPublicViews, IConstant$Criteria secondaryCriteria, IConstant$Column[] columns) { return new PathSourceView(viewId, viewName, layout, criteria, description, autoHideTrashedObject, lockPublicViews, columns); }
  
  @Override
  protected View createView(long viewId, String viewName, String sql, int layout, IConstant$Criteria criteria, String description, boolean autoHideTrashedObject, boolean lockPublicViews, IConstant$Criteria secondaryCriteria, IConstant$Column[] columns) { return newView(viewId, viewName, sql, layout, criteria, description, autoHideTrashedObject, lockPublicViews, secondaryCriteria, columns); }
  
  @Override
  public View[] getDefaultViews() { return getAllViews(); }
}
