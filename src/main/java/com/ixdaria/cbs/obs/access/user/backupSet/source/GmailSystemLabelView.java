/*
 * Defines the table layout for listing Gmail system labels: a hidden ID column, a Name column, one
 * preset view, and the factory hooks that let the View base class create more views of this type.
 * Instances read the GmailSystemLabelsTable source.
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

public class GmailSystemLabelView extends View {
   /**
    * Hidden row ID column with both sort orders and numeric comparison.
    */
   public final static IConstant$ColumnSpec ID_COLUMN =
   new IConstant$ColumnSpec(
   0L,
   "ID",
   "jsp.obs.access.user.backupSets.source.ID",
   IConstant$DataType.LONG,
   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
   IConstant$Format.PLAIN,
   IConstant$UIComponent.HIDDEN,
   NUMBER_LOGICAL_COMPARATOR,
   null,
   null,
   new LabelInfo("jsp.obs.access.user.source.ID", null)
   );

   /**
    * Text name column; its key string names the StandardFolder filter entry, and its LabelInfo
    * holds two empty strings.
    */
   public final static IConstant$ColumnSpec NAME_COLUMN =
   new IConstant$ColumnSpec(
   1L,
   "Name",
   "jsp.obs.access.user.backupSets.source.filter.StandardFolder",
   IConstant$DataType.LONG,
   new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
   IConstant$Format.PLAIN,
   IConstant$UIComponent.TEXT,
   NUMBER_LOGICAL_COMPARATOR,
   null,
   null,
   new LabelInfo("", "")
   );

   /**
    * Returned by getColumnsSpec, ID before Name.
    */
   public final static IConstant$ColumnSpec[] COLUMN_SPECS =
   new IConstant$ColumnSpec[] {
      ID_COLUMN,
      NAME_COLUMN
   };

   /**
    * The only preset: its id is the negated SEQ.next(), it shows 5 items per page with no
    * criteria, uses the PUBLIC_ACCESS role with left join and distinct rows on, and shows ID then
    * Name.
    */
   public final static GmailSystemLabelView ALL_VIEW = new GmailSystemLabelView(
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

   public final static GmailSystemLabelView[] DEFAULT_VIEWS =
   new GmailSystemLabelView[] {
      ALL_VIEW
   };

   /**
    * Passes the GmailSystemLabelsTable source to View; getTableName returns the same name.
    */
   public GmailSystemLabelView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String adminRole, boolean enableLeftJoin, boolean distinctRows, IConstant$Column... columns) {
      super(id, name, new StringSQL("GmailSystemLabelsTable"), itemsPerPage, criteria, columns, adminRole, enableLeftJoin, distinctRows);
   }

   public GmailSystemLabelView[] getViews() {
      return DEFAULT_VIEWS;
   }

   @Override
   public String getTableName() {
      return "GmailSystemLabelsTable";
   }

   @Override
   public IConstant$ColumnSpec[] getColumnsSpec() {
      return COLUMN_SPECS;
   }

   /**
    * Drops customization and groupings, which the constructor does not take.
    */
   protected GmailSystemLabelView newView(long id, String name, String customization, int itemsPerPage, IConstant$Criteria criteria, String adminRole, boolean enableLeftJoin, boolean distinctRows, IConstant$Criteria groupings, IConstant$Column[] columns) {
      return new GmailSystemLabelView(id, name, itemsPerPage, criteria, adminRole, enableLeftJoin, distinctRows, columns);
   }

   /**
    * Delegates to newView, so views created through the base hook keep this subclass type.
    */
   @Override
   protected View createView(long id, String name, String customization, int itemsPerPage, IConstant$Criteria criteria, String adminRole, boolean enableLeftJoin, boolean distinctRows, IConstant$Criteria groupings, IConstant$Column[] columns) {
      return newView(id, name, customization, itemsPerPage, criteria, adminRole, enableLeftJoin, distinctRows, groupings, columns);
   }

   /**
    * Returns DEFAULT_VIEWS through getViews, and that array holds only ALL_VIEW.
    */
   @Override
   public View[] getDefaultViews() {
      return getViews();
   }
}
