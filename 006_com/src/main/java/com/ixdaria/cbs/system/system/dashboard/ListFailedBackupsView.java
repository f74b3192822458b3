/*
 * Defines a dashboard table view over the "ListFailedBackupsView" source, with column specs for
 * ID, login, backup set, destination, completion and status, mixed with columns borrowed from
 * ListUsersView and BackupSetView. Five static instances differ only in id, name, label and page
 * size, and getDefaultViews returns them. When the base View needs a new instance it calls
 * newView, which goes through createView to the public constructor. Every instance shares the
 * static columnSpecs array, and static fields initialize in textual order, so the specs must stay
 * declared above the views that use them.
 */
package com.ixdaria.cbs.system.system.dashboard;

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
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;
import com.ixdaria.obs.www.system.groupPolicy.policyGroup.atl.preemptedBSets.ListPreemptedBSetsView;

import java.util.ArrayList;

/**
 * Names used here without qualification, such as SEQ, ITEMS_PER_PAGE, DEFAULT_ITEMS_PER_PAGE and
 * NUMBER_LOGICAL_COMPARATOR, are not declared in this class; they come from View or IConstant.
 */
public class ListFailedBackupsView extends View implements IConstant
{
	// core columns
	public final static IConstant$ColumnSpec	idColumn =
		new IConstant$ColumnSpec(0, "ID", "jsp.system.dashboard.ID",
			  										IConstant$DataType.LONG,
			  										new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
			  										IConstant$Format.PLAIN,
			  										IConstant$UIComponent.HIDDEN,
			  										NUMBER_LOGICAL_COMPARATOR,
			  										null,
			  										null,
			  										new LabelInfo("jsp.system.dashboard.ID", null));

	/**
	 * Index 1; this spec is not in columnSpecs, and each view passes it only as the third argument
	 * of both the client type and login name columns, so those two columns point to the same spec.
	 */
	public final static IConstant$ColumnSpec		loginNameColumn = 
		new IConstant$ColumnSpec(1, "Login Name", "GLOBAL.UserProfile.LoginName",
									IConstant$DataType.LONG,
									new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
									IConstant$Format.PLAIN,
									IConstant$UIComponent.TEXT,
									NUMBER_LOGICAL_COMPARATOR,
									null,
									null,
									new LabelInfo("GLOBAL.UserProfile.LoginName", null));
	
	/**
	 * Passed as the third argument of both the backup set type and backup set name columns in
	 * every view, in the same way loginNameColumn pairs the user columns.
	 */
	public final static IConstant$ColumnSpec		backupSetColumn =
		new IConstant$ColumnSpec(4, "Backup Set", "jsp.system.dashboard.BackupSet",
			  									IConstant$DataType.LONG,
			  									new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
			  									IConstant$Format.PLAIN,
			  									IConstant$UIComponent.TEXT,
			  									NUMBER_LOGICAL_COMPARATOR,
			  									null,
			  									null,
			  									new LabelInfo("jsp.system.dashboard.BackupSet", null));
	
	/**
	 * ListPreemptedBSetsView.getBSetTypeImages() is called once, while this class initializes, and
	 * that call also initializes ListPreemptedBSetsView if it is not yet loaded.
	 */
	public final static IConstant$ColumnSpec		backupSetImageColumn =
		new IConstant$ColumnSpec(5, "Backup Set", "jsp.system.dashboard.BackupSet",
									 	IConstant$DataType.LONG,
									 	new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
									 	IConstant$Format.PLAIN,
									 	IConstant$UIComponent.IMAGE_MAP,
									 	NUMBER_LOGICAL_COMPARATOR,
									 	null,
									 	null,
									 	new LabelInfo("jsp.system.dashboard.BackupSet", null),
									 	ListPreemptedBSetsView.getBSetTypeImages());
	
	/**
	 * Not listed in columnSpecs; each view passes it as the third argument of both the destination
	 * image and destination name columns.
	 */
	public final static IConstant$ColumnSpec		destinationColumn =
		new IConstant$ColumnSpec(7, "Destination", "jsp.system.dashboard.Destination",
									IConstant$DataType.LONG,
									new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
									IConstant$Format.PLAIN,
									IConstant$UIComponent.TEXT,
									NUMBER_LOGICAL_COMPARATOR,
									null,
									null,
									new LabelInfo("jsp.system.dashboard.Destination", null));

	/**
	 * DestinationType.getImages() runs once during static initialization, and the spec keeps
	 * whatever it returns as the images for the IMAGE_MAP component.
	 */
	public final static IConstant$ColumnSpec		destinationImageColumn =
		new IConstant$ColumnSpec(8, "Destination", "jsp.system.dashboard.Destination",
									IConstant$DataType.LONG,
									new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
									IConstant$Format.PLAIN,
									IConstant$UIComponent.IMAGE_MAP,
									NUMBER_LOGICAL_COMPARATOR,
									null,
									null,
									new LabelInfo("jsp.system.dashboard.Destination", null),
									DestinationType.getImages());
	
	/**
	 * Text form of the destination, index 9, shown next to the image column that shares the
	 * destinationColumn link.
	 */
	public final static IConstant$ColumnSpec		destinationNameColumn =
		new IConstant$ColumnSpec(9, "Destination", "jsp.system.dashboard.Destination",
									IConstant$DataType.LONG,
									new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
									IConstant$Format.PLAIN,
									IConstant$UIComponent.TEXT,
									NUMBER_LOGICAL_COMPARATOR,
									null,
									null,
									new LabelInfo("jsp.system.dashboard.Destination", null));
	
	/**
	 * Index 10; the header text and label key differ here ("Completion" against
	 * jsp.system.dashboard.Job), so the label key decides which text is looked up.
	 */
	public final static IConstant$ColumnSpec		completionColumn =
		new IConstant$ColumnSpec(10, "Completion", "jsp.system.dashboard.Job",
									IConstant$DataType.LONG,
									new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
									IConstant$Format.PLAIN,
									IConstant$UIComponent.TEXT,
									NUMBER_LOGICAL_COMPARATOR,
									null,
									null,
									new LabelInfo("jsp.system.dashboard.Job", null));
	
	/**
	 * Index 11, the last column in columnSpecs and in every view's column list.
	 */
	public final static IConstant$ColumnSpec		statusColumn =
		new IConstant$ColumnSpec(11, "Status", "jsp.system.dashboard.Status",
																	IConstant$DataType.LONG,
																	new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
																	IConstant$Format.PLAIN,
																	IConstant$UIComponent.TEXT,
																	NUMBER_LOGICAL_COMPARATOR,
																	null,
																	null,
																	new LabelInfo("jsp.system.dashboard.Status", null));
	
	/**
	 * Ten specs in the same order as the ten columns given to each view: ID, client type, login
	 * name, owner, backup set type and name, destination image and name, completion, status.
	 * getColumnsSpec returns this one array for every instance.
	 */
	public static final IConstant$ColumnSpec[]		columnSpecs =	new IConstant$ColumnSpec[]{idColumn,
        ListUsersView.clientTypeColumn,
        ListUsersView.loginNameColumn,
        ListUsersView.ownerColumn,
        BackupSetView.typeColumn,
        BackupSetView.nameColumn,
        destinationImageColumn,
        destinationNameColumn,
        completionColumn,
        statusColumn};
	
  /**
   * The id is SEQ.next() negated, so each of the five views draws its own value from SEQ in
   * declaration order. Criteria is null, and the columns with a spec as third argument use the
   * link specs declared above. Only this view takes its size from DEFAULT_ITEMS_PER_PAGE instead
   * of an ITEMS_PER_PAGE slot.
   */
  public final static ListFailedBackupsView			pageSize25 =
      new ListFailedBackupsView(-SEQ.next(), "25 Rows/Page", "Global.Label.25RowsPerPage",
                                              DEFAULT_ITEMS_PER_PAGE,
                                              null,
                                              "PUBLIC_ACCESS",
                                              true,
                                              true,
                                              new IConstant$Column(idColumn, false, true),
                                              new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.ownerColumn, true, false),
                                              new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn),
                                              new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn),
                                              new IConstant$Column(destinationImageColumn, true, destinationColumn),
                                              new IConstant$Column(destinationNameColumn, true, destinationColumn),
                                              new IConstant$Column(completionColumn, true, false),
                                              new IConstant$Column(statusColumn, true, false));
  /**
   * The row count comes from ITEMS_PER_PAGE[5], not from the label, so "50 Rows/Page" stays
   * accurate only while that slot holds 50; the column list is otherwise identical to pageSize25.
   */
  public final static ListFailedBackupsView			pageSize50 =
      new ListFailedBackupsView(-SEQ.next(), "50 Rows/Page", "Global.Label.50RowsPerPage",
                                              ITEMS_PER_PAGE[5],
                                              null,
                                              "PUBLIC_ACCESS",
                                              true,
                                              true,
                                              new IConstant$Column(idColumn, false, true),
                                              new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.ownerColumn, true, false),
                                              new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn),
                                              new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn),
                                              new IConstant$Column(destinationImageColumn, true, destinationColumn),
                                              new IConstant$Column(destinationNameColumn, true, destinationColumn),
                                              new IConstant$Column(completionColumn, true, false),
                                              new IConstant$Column(statusColumn, true, false));
  
  /**
   * Same layout as the other page-size views, with its row count from ITEMS_PER_PAGE[6].
   */
  public final static ListFailedBackupsView			pageSize100 =
      new ListFailedBackupsView(-SEQ.next(), "100 Rows/Page", "Global.Label.100RowsPerPage",
                                              ITEMS_PER_PAGE[6],
                                              null,
                                              "PUBLIC_ACCESS",
                                              true,
                                              true,
                                              new IConstant$Column(idColumn, false, true),
                                              new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.ownerColumn, true, false),
                                              new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn),
                                              new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn),
                                              new IConstant$Column(destinationImageColumn, true, destinationColumn),
                                              new IConstant$Column(destinationNameColumn, true, destinationColumn),
                                              new IConstant$Column(completionColumn, true, false),
                                              new IConstant$Column(statusColumn, true, false));

  /**
   * Same layout again, with its row count from ITEMS_PER_PAGE[7].
   */
  public final static ListFailedBackupsView			pageSize200 =
      new ListFailedBackupsView(-SEQ.next(), "200 Rows/Page", "Global.Label.200RowsPerPage",
                                              ITEMS_PER_PAGE[7],
                                              null,
                                              "PUBLIC_ACCESS",
                                              true,
                                              true,
                                              new IConstant$Column(idColumn, false, true),
                                              new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.ownerColumn, true, false),
                                              new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn),
                                              new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn),
                                              new IConstant$Column(destinationImageColumn, true, destinationColumn),
                                              new IConstant$Column(destinationNameColumn, true, destinationColumn),
                                              new IConstant$Column(completionColumn, true, false),
                                              new IConstant$Column(statusColumn, true, false));

  /**
   * Last of the five page-size views; its row count is ITEMS_PER_PAGE[8].
   */
  public final static ListFailedBackupsView			pageSize500 =
      new ListFailedBackupsView(-SEQ.next(), "500 Rows/Page", "Global.Label.500RowsPerPage",
                                              ITEMS_PER_PAGE[8],
                                              null,
                                              "PUBLIC_ACCESS",
                                              true,
                                              true,
                                              new IConstant$Column(idColumn, false, true),
                                              new IConstant$Column(ListUsersView.clientTypeColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.loginNameColumn, true, loginNameColumn),
                                              new IConstant$Column(ListUsersView.ownerColumn, true, false),
                                              new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn),
                                              new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn),
                                              new IConstant$Column(destinationImageColumn, true, destinationColumn),
                                              new IConstant$Column(destinationNameColumn, true, destinationColumn),
                                              new IConstant$Column(completionColumn, true, false),
                                              new IConstant$Column(statusColumn, true, false));
  
	/**
	 * Must stay below the five view fields: static initializers run in textual order, so an
	 * earlier declaration would capture null elements. The array order here is the order
	 * getDefaultViews returns.
	 */
	public final static ListFailedBackupsView[] 	pageSizeViews =
		new ListFailedBackupsView[]{pageSize25,
                                pageSize50,
		                            pageSize100,
		                            pageSize200,
		                            pageSize500};
	
	/**
	 * Built from pageSizeViews during class initialization, so it has to follow that field for the
	 * same ordering reason.
	 */
	public final static ArrayList<ListFailedBackupsView>	pageSizeViewList = toArrayList(pageSizeViews);

	/**
	 * Returns the static array itself, so every instance and caller shares it; writing an element
	 * changes the defaults for all of them.
	 */
	public ListFailedBackupsView[] getPageSizeViews() {return pageSizeViews;}

	/**
	 * Matches the string given to StringSQL in the constructor, so the table name and the query
	 * source name stay aligned.
	 */
	@Override
	public String getTableName() {return "ListFailedBackupsView";}
	
	/**
	 * The same static array for every instance; what differs per instance is the Column list
	 * passed at construction.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() {return columnSpecs;}
	
	/**
	 * Builds a plain instance from the arguments. selectColumnsCriteria is accepted to match
	 * newView's signature but is not passed to the constructor. The return type narrows View to
	 * ListFailedBackupsView.
	 */
	protected ListFailedBackupsView createView(final long id,
                                       	   		  	   final String name,
                                       	   		  	   final String label,
                                       	   		  	   final int pageSize,
                                       	   		   	   final IConstant$Criteria criteria,
                                       	   		   	   final String accessLevel,
                                       	   		   	   final boolean showInMenu,
                                       	   		   	   final boolean allowEdit,
                                       	   		   	   final IConstant$Criteria selectColumnsCriteria,
                                       	   		   	   final IConstant$Column[] columns)
	{
		// The columns array goes straight into the constructor's varargs parameter as the same
		// array reference.
		return new ListFailedBackupsView(id, name, label, pageSize, criteria, accessLevel, showInMenu, allowEdit, columns);
	}

	/**
	 * Null criteria is accepted, since each static view passes null. The columns arrive as
	 * varargs, and their order is the display order, matching columnSpecs.
	 */
	public ListFailedBackupsView(final long id,
		                         final String name,
		                         final String label,
		                         final int pageSize,
		                         final IConstant$Criteria criteria,
		                         final String accessLevel,
		                         final boolean showInMenu,
		                         final boolean allowEdit,
		                         final IConstant$Column ... columns)
	{
    // The superclass takes a different argument order: columns come before accessLevel, and a
    // trailing null fills the last slot. The data source is always a StringSQL named the same as
    // getTableName().
    super(id, name, label, new StringSQL("ListFailedBackupsView"), pageSize, criteria, columns, accessLevel, showInMenu, allowEdit, null);
	}

	/**
	 * Factory hook used by the base View. Because it routes through the protected createView, a
	 * subclass that overrides createView changes what newView produces.
	 */
	@Override
	protected View newView(final long id,
                         final String name,
                         final String label,
                         final int pageSize,
                         final IConstant$Criteria criteria,
                         final String accessLevel,
                         final boolean showInMenu,
                         final boolean allowEdit,
                         final IConstant$Criteria selectColumnsCriteria,
                         final IConstant$Column[] columns)
	{
		return createView(id, name, label, pageSize, criteria, accessLevel, showInMenu, allowEdit, selectColumnsCriteria, columns);
	}
	
	/**
	 * Offers the five page-size variants, ordered by their labels from 25 to 500 rows, as the
	 * default set.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getPageSizeViews();
	}
}
