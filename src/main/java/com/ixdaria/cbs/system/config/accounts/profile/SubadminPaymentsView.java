/*
 * Defines a list view of payment rows read from SubadminPaymentsTable, with six static column
 * specs, a default instance and an empty sub-view array that all instances share. The constructor
 * passes View a StringSQL for that fixed table and getTableName returns the same string, so the
 * two must change together. View creates further views through instantiateView, which forwards to
 * createView; that builds a new SubadminPaymentsView, so every copy keeps the same table and
 * column specs. getDefaultViews returns getSubViews, which is always the empty noViews array.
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
 * Paged list view over SubadminPaymentsTable with six columns and no sub-views.
 */
public class SubadminPaymentsView
  extends View
{
  /**
   * Each spec's first constructor argument matches its index in columnSpecs, 0 to 5. Keep them in
   * step when adding or reordering columns.
   */
  public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));
  /**
   * Apart from idColumn, the only spec that lists ascending and descending sort orders and a
   * comparator; specs 2 to 5 pass null for both.
   */
  public static final IConstant$ColumnSpec receiptNoColumn = new IConstant$ColumnSpec(1L, "ReceiptNo", "jsp.system.config.sysUser.payments.Receipt", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.sysUser.payments.Receipt", null));
  public static final IConstant$ColumnSpec dateColumn = new IConstant$ColumnSpec(2L, "Date", "jsp.system.system.message.Date", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.system.message.Date", null));
  public static final IConstant$ColumnSpec totalColumn = new IConstant$ColumnSpec(3L, "Status", "jsp.system.config.sysUser.payments.Total", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.sysUser.payments.Total", null));
  public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(4L, "Status", "jsp.system.dashboard.Status", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.dashboard.Status", null));
  /**
   * The only spec shown through an HTML component rather than TEXT or HIDDEN.
   */
  public static final IConstant$ColumnSpec invoiceColumn = new IConstant$ColumnSpec(5L, "Invoice", "jsp.system.config.sysUser.payments.Invoice", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, null, null, null, new LabelInfo("", null));
  /**
   * Shared by every instance and returned as is from getColumnsSpec, so callers must not change
   * its contents.
   */
  public static final IConstant$ColumnSpec[] columnSpecs = { idColumn, receiptNoColumn, dateColumn, totalColumn, statusColumn, invoiceColumn };
  /**
   * Static fields initialize in text order. This must stay below the column specs it uses; if
   * moved above them, it would be built with null specs.
   */
  public static final SubadminPaymentsView defaultInstance = new SubadminPaymentsView(-SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, true, true), new IConstant$Column(receiptNoColumn, true, false), new IConstant$Column(dateColumn, true, false), new IConstant$Column(totalColumn, true, false), new IConstant$Column(statusColumn, true, false), new IConstant$Column(invoiceColumn, true, false));
  /**
   * A zero-length array shared by every instance and returned by getSubViews, so no sub-views are
   * ever reported.
   */
  public static final SubadminPaymentsView[] noViews = new SubadminPaymentsView[0];
  /**
   * Built from noViews, so it must stay below that field.
   */
  public static final ArrayList<SubadminPaymentsView> viewList = toArrayList(noViews);
  
  public SubadminPaymentsView(long viewId, String labelId, int itemsPerPage, IConstant$Criteria criteria, String styleName, boolean indexing, boolean multiSorting, IConstant$Column... columns)
  {
    // View takes columns ahead of styleName, unlike this constructor. Columns pass straight
    // through in the order given, which the default instance sets to match columnSpecs.
    super(viewId, labelId, new StringSQL("SubadminPaymentsTable"), itemsPerPage, criteria, columns, styleName, indexing, multiSorting);
  }
  
  public SubadminPaymentsView[] getSubViews()
  {
    return noViews;
  }
  
  @Override
  public String getTableName()
  {
    // Must name the same table as the StringSQL built in the constructor.
    return "SubadminPaymentsTable";
  }
  
  @Override
  public IConstant$ColumnSpec[] getColumnsSpec()
  {
    return columnSpecs;
  }
  
  /**
   * The sql and defaultDetailItemsPerPage arguments have no effect here. The constructor always
   * queries SubadminPaymentsTable.
   */
  protected SubadminPaymentsView createView(long viewId, String labelId, String sql, int itemsPerPage, IConstant$Criteria criteria, String styleName, boolean indexing, boolean multiSorting, IConstant$Criteria defaultDetailItemsPerPage, IConstant$Column[] columns)
  {
    // Builds through the public constructor, so the new view gets a fresh StringSQL for the fixed
    // table.
    return new SubadminPaymentsView(viewId, labelId, itemsPerPage, criteria, styleName, indexing, multiSorting, columns);
  }
  
  protected View instantiateView(long viewId, String labelId, String sql, int itemsPerPage, IConstant$Criteria criteria, String styleName, boolean indexing, boolean multiSorting, IConstant$Criteria defaultDetailItemsPerPage, IConstant$Column[] columns)
  {
    // Forwards every argument to createView, whose narrower return type lets code in this class
    // get a SubadminPaymentsView without a cast.
    return createView(viewId, labelId, sql, itemsPerPage, criteria, styleName, indexing, multiSorting, defaultDetailItemsPerPage, columns);
  }
  
  @Override
  public View[] getDefaultViews()
  {
    // Same empty array as getSubViews, so this view has no default sub-views.
    return getSubViews();
  }
}
