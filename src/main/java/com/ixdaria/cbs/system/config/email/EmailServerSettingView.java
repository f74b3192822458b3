package com.ixdaria.cbs.system.config.email;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

/**
 * A table view over EmailServerSettingTable whose column specs are built as static constants.
 * Static fields initialize in textual order, so each spec exists before columnSpecs and
 * defaultView use it, and emptyViews exists before viewList copies it.
 */
public class EmailServerSettingView extends View {

  /**
   * Forwards every argument to View, adding a StringSQL built from the table name. Columns may be
   * passed one by one or as an array, which is how defaultView and createView call it.
   */
  public EmailServerSettingView(long id, String name, int itemsPerPage,
      IConstant$Criteria criteria, String accessRight, boolean visible,
      boolean editable, IConstant$Column... columns) {
    super(id, name, new StringSQL("EmailServerSettingTable"), itemsPerPage, criteria,
        columns, accessRight, visible, editable);
  }
  
  /**
   * Returns the same literal the constructor wraps in StringSQL, so a rename must change both
   * places.
   */
  @Override
  public String getTableName() {
    return "EmailServerSettingTable";
  }
  
  /**
   * Numeric id shown through a HIDDEN component, so it can be sorted either way but is not drawn
   * as an editable field. Its first argument, 0, is the spec number; the other specs count up from
   * there.
   */
  public static final IConstant$ColumnSpec idColumn =
      new IConstant$ColumnSpec(
          0L,
          "ID",
          "jsp.system.config.emailServerSettings.ID",
          IConstant$DataType.LONG,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.ID", null));
  
  /**
   * Free-text column compared as a string and sortable in both directions, like the other STRING
   * specs below.
   */
  public static final IConstant$ColumnSpec hostNameColumn =
      new IConstant$ColumnSpec(
          1L,
          "Host Name",
          "jsp.system.config.emailServerSettings.HostName",
          IConstant$DataType.STRING,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null,
          null, new LabelInfo("jsp.system.config.emailServerSettings.HostName", null));
  
  /**
   * The port is stored as LONG and uses the number comparator, so sorting is numeric: 25 sorts
   * before 465, not after it as text would.
   */
  public static final IConstant$ColumnSpec portColumn =
      new IConstant$ColumnSpec(
          2L,
          "Port",
          "jsp.system.config.emailServerSettings.Port",
          IConstant$DataType.LONG,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.Port", null));
  
  /**
   * Boolean flag that shares the number comparator and a plain TEXT component with
   * useSslTlsColumn.
   */
  public static final IConstant$ColumnSpec enableSmtpAuthColumn =
      new IConstant$ColumnSpec(
          3L,
          "Enable SMTP Authentication",
          "jsp.system.config.emailServerSettings.EnableSmtpAuthentication",
          IConstant$DataType.BOOLEAN,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR,
          null, null,
          new LabelInfo("jsp.system.config.emailServerSettings.EnableSmtpAuthentication", null));
  
  public static final IConstant$ColumnSpec loginNameColumn =
      new IConstant$ColumnSpec(
          4L,
          "Login Name",
          "jsp.system.config.emailServerSettings.LoginName",
          IConstant$DataType.STRING,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.LoginName", null));
  
  /**
   * The only spec rendered with PASSWORD_FIELD. It appears in columnSpecs but not in defaultView's
   * column list, so the default view does not display it.
   */
  public static final IConstant$ColumnSpec passwordColumn =
      new IConstant$ColumnSpec(
          5L,
          "Password",
          "jsp.system.config.emailServerSettings.Password",
          IConstant$DataType.STRING,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.PASSWORD_FIELD, STRING_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.Password", null));
  
  public static final IConstant$ColumnSpec useSslTlsColumn =
      new IConstant$ColumnSpec(
          6L,
          "Use SSL TLS Secure Connection",
          "jsp.system.config.emailServerSettings.UseSslTlsSecureConnection",
          IConstant$DataType.BOOLEAN,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR,
          null, null,
          new LabelInfo("jsp.system.config.emailServerSettings.UseSslTlsSecureConnection", null));
  
  public static final IConstant$ColumnSpec senderNameColumn =
      new IConstant$ColumnSpec(
          8L,
          "Sender Name",
          "jsp.system.config.emailServerSettings.SenderName",
          IConstant$DataType.STRING,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.SenderName", null));
  
  public static final IConstant$ColumnSpec senderEmailColumn =
      new IConstant$ColumnSpec(
          9L,
          "Sender Email",
          "jsp.system.config.emailServerSettings.SenderEmail",
          IConstant$DataType.STRING,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.SenderEmail", null));
  
  public static final IConstant$ColumnSpec enableDigitalCertColumn =
      new IConstant$ColumnSpec(
          10L,
          "Enable Digital Cert",
          "jsp.system.config.emailServerSettings.EnableDigitalCert",
          IConstant$DataType.STRING,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.EnableDigitalCert", null));
  
  public static final IConstant$ColumnSpec ownerColumn =
      new IConstant$ColumnSpec(
          11L,
          "Owner",
          "jsp.system.config.emailServerSettings.Owner",
          IConstant$DataType.STRING,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR,
          null, null, new LabelInfo("jsp.system.config.emailServerSettings.Owner", null));
  
  /**
   * Returned by getColumnsSpec for every instance. This array is shared and public, so writing to
   * an element changes the specs seen by every view.
   */
  public static final IConstant$ColumnSpec[] columnSpecs = {
      idColumn,
      hostNameColumn,
      portColumn,
      enableSmtpAuthColumn,
      loginNameColumn,
      passwordColumn,
      useSslTlsColumn,
      senderNameColumn,
      senderEmailColumn,
      enableDigitalCertColumn };
  
  @Override
  public IConstant$ColumnSpec[] getColumnsSpec() {
    return columnSpecs;
  }
  
  /**
   * Shared instance built at class load, with an empty name, no criteria and the default page size
   * for log pages. Its id is the negated result of SEQ.next(). Each column takes a spec defined
   * above, so this field must stay below them. idColumn gets the flag pair false, true, and every
   * other column gets true, false.
   */
  public static final EmailServerSettingView defaultView =
      new EmailServerSettingView(-SEQ.next(),
          "",
          DEFAULT_ITEMS_PER_LOG_PAGE,
          null,
          "PUBLIC_ACCESS",
          true,
          true, new IConstant$Column[] {
              new IConstant$Column(idColumn, false, true),
              new IConstant$Column(hostNameColumn, true, false),
              new IConstant$Column(portColumn, true, false),
              new IConstant$Column(enableSmtpAuthColumn, true, false),
              new IConstant$Column(loginNameColumn, true, false),
              new IConstant$Column(useSslTlsColumn, true, false),
              new IConstant$Column(senderNameColumn, true, false),
              new IConstant$Column(senderEmailColumn, true, false),
              new IConstant$Column(enableDigitalCertColumn, true, false),
              new IConstant$Column(ownerColumn, true, false) });
  
  /**
   * Delegates to getViews31, so any instance reports no default views.
   */
  @Override
  public View[] getDefaultViews()
  {
    return getViews31();
  }
  
  /**
   * Returns the shared emptyViews array rather than a new one. Callers can't add to it because its
   * length is zero.
   */
  public EmailServerSettingView[] getViews31()
  {
    return emptyViews;
  }
  
  /**
   * A zero-length array used as the single empty result by getViews31, viewList and loadViews.
   */
  public static final EmailServerSettingView[] emptyViews = new EmailServerSettingView[0];
  
  /**
   * Builds a view of this subclass from the generic parameter list. description and extraCriteria
   * are accepted but not passed on, because the constructor has no parameters for them.
   */
  protected EmailServerSettingView createView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String accessRight, boolean visible, boolean editable, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
  {
    return new EmailServerSettingView(id, name, itemsPerPage, criteria, accessRight, visible, editable, columns);
  }
  
  /**
   * Routes the generic factory through createView, so a subclass that overrides createView also
   * changes what newView yields.
   */
  protected View newView(long id, String name, String description, int itemsPerPage, IConstant$Criteria criteria, String accessRight, boolean visible, boolean editable, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
  {
    return createView(id, name, description, itemsPerPage, criteria, accessRight, visible, editable, extraCriteria, columns);
  }
  
  /**
   * Built from emptyViews when the class loads, so it starts empty. It must stay below emptyViews,
   * because a field placed earlier would read it while still null.
   */
  public static final ArrayList<EmailServerSettingView> viewList = toArrayList(emptyViews);
  
  /**
   * The Connection is not read. Each call returns a new list copied from emptyViews, so it is
   * always empty at first.
   */
  public static ArrayList<EmailServerSettingView> loadViews(Connection conn)
  {
    // Wrapping the fixed-size Arrays.asList result in a new ArrayList gives the caller a list it
    // can grow. Changes to it do not reach emptyViews or viewList.
    return new ArrayList<>(Arrays.asList(emptyViews));
  }
}
