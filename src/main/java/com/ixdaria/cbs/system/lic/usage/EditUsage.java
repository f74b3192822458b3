/*
 * Builds one placeholder row of blank usage cells and sets it as the rows of an edit-usage bean's
 * license-module table. setBean is the entry point: it does nothing when its flag is false and
 * otherwise passes the bean to editUsageModule. That method picks a column set by asking
 * EditUsageBean whether the license is storage-metered, so the row has four cells in that case and
 * fifteen otherwise.
 */
package com.ixdaria.cbs.system.lic.usage;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.obs.www.StrutsAction;

import java.util.LinkedList;
import com.ixdaria.atl.jsp.IConstant$Column;

/**
 * Declares no fields of its own, and both methods are static and work only on the bean passed in.
 */
public class EditUsage extends StrutsAction implements IConstant {
  /**
   * Leaves the bean untouched when updateListTableBean is false; otherwise rebuilds its module
   * rows.
   */
  public static void setBean(EditUsageBean editUsageBean, boolean updateListTableBean) {
    if (!updateListTableBean)
      return;
    editUsageModule(editUsageBean);
  }

  /**
   * The row goes into the bean's existing license-module table, and when the bean returns null a
   * new ListUsageModuleBean receives it instead.
   */
  private static void editUsageModule(EditUsageBean editUsageBean) {
    ListTableBean list = editUsageBean.getLicenseModules();
    if (list == null)
      list = new ListUsageModuleBean();

    // cols is the cell list for the single row, filled in display order, so the id cell must be
    // added before the others.
    LinkedList records = new LinkedList();
    LinkedList cols = new LinkedList();
    // The id cell always comes first and holds 0; every later cell holds a single blank.
    cols.add(new ListTableColumn(new IConstant$Column(UsageView.idColumn, false, true), Integer.valueOf(0)));
    // Storage-metered licenses get three usage columns; every other license gets the fourteen
    // per-module columns below.
    if (EditUsageBean.isStorageMeterLicense()) {
      // isStorageMeterLicense is called statically, so the column choice depends on no field of
      // the bean passed in.
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.userBSetNameColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.createDateDestColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.ms365UsersStorageSizeColumn, true, false), " "));
    } else {
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.userNameColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.registrationDateColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.storageSizeColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.dedupeSavingColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.clientHostUsedColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.msExMailColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.vmwarePerGuestColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.vmwarePerSocketColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.nasColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.mobileColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.office365Column, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.googleWorkspaceColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.openDirectColumn, true, false), " "));
      cols.add(new ListTableColumn(new IConstant$Column(UsageView.replicationColumn, true, false), " "));
    }
    // Exactly one placeholder row with id 0 is built, whichever column set was chosen.
    records.add(new ListTableRow(cols, 0L, false, false, false));
    // The list handed to setRows always holds exactly one row, so the table built here shows a
    // single line of blank cells under the chosen headings.
    list.setRows(records);
  }
}
