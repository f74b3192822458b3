/*
 * Defines a list view whose rows come from SelectReplicatedUserTable, plus the static column
 * specs, default instance and empty sub-view array that all instances share. The constructor
 * always hands View a StringSQL for that table, and getTableName returns the same name. When View
 * asks for a new view through instantiateView, the call goes to createView, which builds another
 * SelectReplicatedUserView and so keeps the fixed table. getDefaultViews and getSubViews both
 * return the empty noViews array.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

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

import java.util.ArrayList;

/**
 * Paged list view over SelectReplicatedUserTable with a hidden id column and a name column, and no
 * sub-views.
 */
public class SelectReplicatedUserView
  extends View
{
  /**
   * Spec ids 0 and 1 match their positions in columnSpecs.
   */
  public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));
  /**
   * Unlike idColumn, passes null for the sort orders and the comparator, and is shown as a TEXT
   * component instead of HIDDEN.
   */
  public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.system.config.sysUser.Name", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.sysUser.Name", null));
  /**
   * Returned as is by getColumnsSpec, so every instance shares this array and its contents must
   * not be changed.
   */
  public static final IConstant$ColumnSpec[] columnSpecs = { idColumn, nameColumn };
  /**
   * Must stay below idColumn and nameColumn, because static fields initialize in text order. The
   * page size is DEFAULT_ITEMS_PER_LOG_PAGE, unlike SubadminPaymentsView.
   */
  public static final SelectReplicatedUserView defaultInstance = new SelectReplicatedUserView(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(nameColumn, true, false));
  /**
   * One empty array shared by all instances; getSubViews and getDefaultViews return it, so callers
   * get zero sub-views.
   */
  public static final SelectReplicatedUserView[] noViews = new SelectReplicatedUserView[0];
  /**
   * Depends on noViews being initialized first.
   */
  public static final ArrayList<SelectReplicatedUserView> viewList = toArrayList(noViews);
  
  public SelectReplicatedUserView(long viewId, String labelId, int itemsPerPage, IConstant$Criteria criteria, String styleName, boolean indexing, boolean multiSorting, IConstant$Column... columns)
  {
    // View takes columns before styleName, so the arguments are reordered here; the table name
    // must match getTableName.
    super(viewId, labelId, new StringSQL("SelectReplicatedUserTable"), itemsPerPage, criteria, columns, styleName, indexing, multiSorting);
  }
  
  public SelectReplicatedUserView[] getSubViews()
  {
    return noViews;
  }
  
  @Override
  public String getTableName()
  {
    return "SelectReplicatedUserTable";
  }
  
  @Override
  public IConstant$ColumnSpec[] getColumnsSpec()
  {
    return columnSpecs;
  }
  
  /**
   * Ignores sql and defaultDetailItemsPerPage. Every view built here reads
   * SelectReplicatedUserTable.
   */
  protected SelectReplicatedUserView createView(long viewId, String labelId, String sql, int itemsPerPage, IConstant$Criteria criteria, String styleName, boolean indexing, boolean multiSorting, IConstant$Criteria defaultDetailItemsPerPage, IConstant$Column[] columns)
  {
    return new SelectReplicatedUserView(viewId, labelId, itemsPerPage, criteria, styleName, indexing, multiSorting, columns);
  }
  
  @Override
  protected View instantiateView(long viewId, String labelId, String sql, int itemsPerPage, IConstant$Criteria criteria, String styleName, boolean indexing, boolean multiSorting, IConstant$Criteria defaultDetailItemsPerPage, IConstant$Column[] columns)
  {
    // Routes View's factory hook through createView, so any view View creates this way is of this
    // class and reads the same table.
    return createView(viewId, labelId, sql, itemsPerPage, criteria, styleName, indexing, multiSorting, defaultDetailItemsPerPage, columns);
  }
  
  @Override
  public View[] getDefaultViews()
  {
    // Always an empty array, since getSubViews returns noViews.
    return getSubViews();
  }
}
