/*
 * Defines the table layout for listing backup-set filters: column specs for ID, Name, Type and
 * Description, several preset column sets, and the factory hooks that let the View base class
 * build more views of this type. Every instance reads the BOCResponseTable source, and
 * ALL_TYPE_VIEW is the only default view returned.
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
import com.ixdaria.cbs.IConstant.FilterType;

public class BackupSetFilterView extends View {
   /**
    * Hidden column carrying the row ID, declared with both sort orders and numeric comparison.
    */
   public final static IConstant$ColumnSpec ID_COLUMN =
   new IConstant$ColumnSpec(
   0L,
   "ID",
   "jsp.obs.access.user.backupSets.source.filter.ID",
   IConstant$DataType.LONG,
   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
   IConstant$Format.PLAIN,
   IConstant$UIComponent.HIDDEN,
   NUMBER_LOGICAL_COMPARATOR,
   null,
   null,
   new LabelInfo("jsp.obs.access.user.source.filter.ID", null)
   );

   /**
    * Visible text column for the filter name.
    */
   public final static IConstant$ColumnSpec NAME_COLUMN =
   new IConstant$ColumnSpec(
   1L,
   "Name",
   "jsp.obs.access.user.backupSets.source.filter.Name",
   IConstant$DataType.LONG,
   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
   IConstant$Format.PLAIN,
   IConstant$UIComponent.TEXT,
   NUMBER_LOGICAL_COMPARATOR,
   null,
   null,
   new LabelInfo("jsp.obs.access.user.backupSets.source.filter.Name", null)
   );

   /**
    * Type shown as an image map whose images come from FilterType.getImages(); it shares id 2 and
    * its key with TYPE_COLUMN, so each preset view includes only one of the two.
    */
   public final static IConstant$ColumnSpec TYPE_IMAGE_COLUMN =
   new IConstant$ColumnSpec(
   2L,
   "Type",
   "GLOBAL.BackupSet.Filter.Type",
   IConstant$DataType.LONG,
   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
   IConstant$Format.PLAIN,
   IConstant$UIComponent.IMAGE_MAP,
   NUMBER_LOGICAL_COMPARATOR,
   null,
   null,
   new LabelInfo("GLOBAL.BackupSet.Filter.Type", null),
   FilterType.getImages()
   );

   /**
    * Plain-text variant of the Type column, used by ALL_TYPE_VIEW.
    */
   public final static IConstant$ColumnSpec TYPE_COLUMN =
   new IConstant$ColumnSpec(
   2L,
   "Type",
   "GLOBAL.BackupSet.Filter.Type",
   IConstant$DataType.LONG,
   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
   IConstant$Format.PLAIN,
   IConstant$UIComponent.TEXT,
   NUMBER_LOGICAL_COMPARATOR,
   null,
   null,
   new LabelInfo("GLOBAL.BackupSet.Filter.Type", null)
   );

   public final static IConstant$ColumnSpec DESCRIPTION_COLUMN =
   new IConstant$ColumnSpec(
   3L,
   "Description",
   "jsp.obs.bill.PackagesView.Description",
   IConstant$DataType.LONG,
   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
   IConstant$Format.PLAIN,
   IConstant$UIComponent.TEXT,
   NUMBER_LOGICAL_COMPARATOR,
   null,
   null,
   new LabelInfo("jsp.obs.bill.PackagesView.Description", null)
   );

   /**
    * Column specs reported by getColumnsSpec; they list the image Type variant, not TYPE_COLUMN.
    */
   public final static IConstant$ColumnSpec[] COLUMN_SPECS =
   new IConstant$ColumnSpec[] {
      ID_COLUMN,
      NAME_COLUMN
      ,TYPE_IMAGE_COLUMN
      ,DESCRIPTION_COLUMN
   };

   /**
    * Each preset negates SEQ.next() for its id, shows 5 items per page, has no criteria, and uses
    * the PUBLIC_ACCESS role with left join and distinct rows enabled; this one shows only ID and
    * Name.
    */
   public final static BackupSetFilterView ALL_VIEW = new BackupSetFilterView(
   -SEQ.next(),
   "All",
   5,
   null,
   "PUBLIC_ACCESS",
   true,
   true,
   new IConstant$Column(ID_COLUMN, false, true, 0, IConstant$SortOrder.ASCEND),
   new IConstant$Column(NAME_COLUMN, true, false)
   );

   /**
    * Same settings, plus the image Type column and Description.
    */
   public final static BackupSetFilterView ALL_COLUMNS_VIEW = new BackupSetFilterView(
   -SEQ.next(),
   "All",
   5,
   null,
   "PUBLIC_ACCESS",
   true,
   true,
   new IConstant$Column(ID_COLUMN, false, true, 0, IConstant$SortOrder.ASCEND),
   new IConstant$Column(NAME_COLUMN, true, false),
   new IConstant$Column(TYPE_IMAGE_COLUMN, true, false),
   new IConstant$Column(DESCRIPTION_COLUMN, true, false)
   );

   /**
    * Like ALL_COLUMNS_VIEW but with the text Type column; this is the view returned as the
    * default.
    */
   public final static BackupSetFilterView ALL_TYPE_VIEW = new BackupSetFilterView(
   -SEQ.next(),
   "All",
   5,
   null,
   "PUBLIC_ACCESS",
   true,
   true,
   new IConstant$Column(ID_COLUMN, false, true, 0, IConstant$SortOrder.ASCEND),
   new IConstant$Column(NAME_COLUMN, true, false),
   new IConstant$Column(TYPE_COLUMN, true, false),
   new IConstant$Column(DESCRIPTION_COLUMN, true, false)
   );

   /**
    * Returned by both getViews and getDefaultViews; the other presets are reached through their
    * own fields.
    */
   public final static BackupSetFilterView[] DEFAULT_VIEWS =
   new BackupSetFilterView[] {
      ALL_TYPE_VIEW
   };

   /**
    * Passes the fixed BOCResponseTable source to View; getTableName returns the same name.
    */
   public BackupSetFilterView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String adminRole, boolean enableLeftJoin, boolean distinctRows, IConstant$Column... columns) {
      super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, adminRole, enableLeftJoin, distinctRows);
   }

   public BackupSetFilterView[] getViews() {
      return DEFAULT_VIEWS;
   }

   @Override
   public String getTableName() {
      return "BOCResponseTable";
   }

   @Override
   public IConstant$ColumnSpec[] getColumnsSpec() {
      return COLUMN_SPECS;
   }

   /**
    * Drops the customization and groupings arguments, since the constructor takes neither.
    */
   protected BackupSetFilterView newView(long id, String name, String customization, int itemsPerPage, IConstant$Criteria criteria, String adminRole, boolean enableLeftJoin, boolean distinctRows, IConstant$Criteria groupings, IConstant$Column[] columns) {
      return new BackupSetFilterView(id, name, itemsPerPage, criteria, adminRole, enableLeftJoin, distinctRows, columns);
   }

   /**
    * Overrides the base hook by delegating to newView, so any view built this way is a
    * BackupSetFilterView.
    */
   @Override
   protected View createView(long id, String name, String customization, int itemsPerPage, IConstant$Criteria criteria, String adminRole, boolean enableLeftJoin, boolean distinctRows, IConstant$Criteria groupings, IConstant$Column[] columns) {
      return newView(id, name, customization, itemsPerPage, criteria, adminRole, enableLeftJoin, distinctRows, groupings, columns);
   }

   @Override
   public View[] getDefaultViews() {
      return getViews();
   }
}
