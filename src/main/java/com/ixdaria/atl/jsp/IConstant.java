/*
 * Collects the constants shared across the jsp package. These include Tomcat paths resolved from
 * the catalina.base system property, request parameter and session attribute names, XML tag and
 * attribute names, paging sizes, CSS snippets and sentinel values. Several constants are built
 * from ones declared earlier: the page sizes come from ITEMS_PER_PAGE, the timestamp column spec
 * uses DATE_LOGICAL_COMPARATOR, and the period criteria use that spec. Their textual order
 * therefore matters. Three comparators order column definitions for display, sorting and grouping.
 * Every value is created once, when the interface is initialized, and is then shared by all code
 * that reads it.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.adt.LongSequence;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLOutputFactory;

/**
 * Because this is an interface, every field is implicitly public static final. A class that
 * implements it can use the names without qualification.
 */
public interface IConstant
{
  /**
   * If catalina.base is not set, as when running outside Tomcat, this is null. CONFIG_DIR below
   * then becomes null too, so callers must check for null before building paths from either value.
   */
  public static final String TOMCAT_BASE_DIR = (System.getProperty("catalina.base") != null ? new File(System.getProperty("catalina.base")).getAbsolutePath() : null);
  public static final String CONFIG_DIR = (TOMCAT_BASE_DIR != null ? new File(TOMCAT_BASE_DIR, "conf").getAbsolutePath() : null);
  public static final String SERVER_XML = "server.xml";
  public static final String DATE_MASK = "yyyy-MM-dd";
  public static final String TIME_MASK = "HH:mm:ss";
  public static final String DATE_TIME_MASK = DATE_MASK + " " + TIME_MASK;
  public static final Locale LOCALE = Locale.US;

  public static final Locale UNSUPPORTED_LOCALE_USD = Locale.of("en", "US", "USD");
  public static final Locale UNSUPPORTED_LOCALE_EURO = Locale.of("de", "DE", "EURO");
  public static final Locale UNSUPPORTED_LOCALE_RMB = Locale.CHINA;
  public static final Locale DEFAULT_LOCALE = Locale.of("zh", "HK");
  /**
   * Each label is the ISO 4217 code that the JDK resolves for the locale. For example,
   * Locale.CHINA resolves to "CNY". The lookup runs during interface initialization, so a failure
   * here would prevent the whole interface from loading.
   */
  public static final String USD_LABEL = NumberFormat.getCurrencyInstance(UNSUPPORTED_LOCALE_USD).getCurrency().getCurrencyCode();
  public static final String EURO_LABEL = NumberFormat.getCurrencyInstance(UNSUPPORTED_LOCALE_EURO).getCurrency().getCurrencyCode();
  public static final String RMB_LABEL = NumberFormat.getCurrencyInstance(UNSUPPORTED_LOCALE_RMB).getCurrency().getCurrencyCode();
  
  public static final int EDIT_VIEW_DIALOG_WIDTH = 800;
  public static final int EDIT_VIEW_DIALOG_HEIGHT = 600;
  /**
   * These three factories are created once and shared. Any property set on one of them affects
   * every caller that uses it afterwards.
   */
  public static final XMLEventFactory XML_EVENT_FACTORY = XMLEventFactory.newInstance();
  public static final XMLOutputFactory XML_OUTPUT_FACTORY = XMLOutputFactory.newInstance();
  public static final SAXParserFactory XML_PARSER_FACTORY = SAXParserFactory.newInstance();
  public static final LongSequence SEQ = new LongSequence(1);
  public static final String LIST_TABLE_ID_NAME = "TableID";
  public static final String LEFT_BUTTON_PREFIX = "LeftBtn";
  public static final String MID_BUTTON_PREFIX = "MidBtn";
  public static final String RIGHT_BUTTON_PREFIX = "RightBtn";
  public static final String CUSTOM_BUTTON_PREFIX = "CustomBtn";
  public static final int MAX_CUSTOM_BUTTONS = 10;
  public static final String CREATE_ROW_BUTTON_NAME = "CreateRowBtn";
  public static final String DELETE_ROW_BUTTON_NAME = "DeleteRowBtn";
  public static final String SEARCH_ROW_BUTTON_NAME = "SearchRowBtn";
  public static final String CREATE_VIEW_BUTTON_NAME = "CreateViewBtn";
  public static final String EDIT_VIEW_BUTTON_NAME = "EditViewBtn";
  public static final String CHANGE_VIEW_SELECT_NAME = "ChangeViewSelect";
  public static final String CHANGE_PAGE_SELECT_NAME = "ChangePageSelect";
  public static final String LIST_TABLE_ID = "ListTable";
  /**
   * This is a named null, so call sites can pass "no trigger" explicitly instead of a bare null
   * literal.
   */
  public static final String EMPTY_CALL_TRIGGER = null;

  public static final String ATL_VIEW_TABLE = "ATLViews";
  
  public static final String SUCCESS = "success";
  public static final String FAILURE = "failure";
  public static final String VERIFIED = "verified";
  
  public static final String SMS_LOGIN = "sms";
  public static final String ADD_PHONE = "addPhone";
  public static final String VERIFY_PASSCODE = "verifyPasscode";
  public static final String LOGON = "LOGON";
  public static final String RECOVER_DEVICE = "recoverDevice";
  public static final String RECOVER_DEVICE_LIST = "listRecoverDevice";
  
  public static final String MFA_APP_REGISTER = "mfaAppRegister";
  public static final String ADD_DEVICE_SUCCESSFUL = "addDeviceSuccessful";
  public static final String VERIFY_DEVICE = "verifyDevice";
  public static final String IS_MANUAL_PARAM = "isManual";
  public static final String IS_MANUAL_VAL = "1";
  public static final String EDIT_TYPE_PARAM = "MFAEditType";
  
  /**
   * This holds the same text as RECOVER_DEVICE_LIST, so the two constants compare equal and either
   * one matches the same parameter value.
   */
  public static final String LIST_RECOVER_DEVICE = "listRecoverDevice";
  
  public static final String O365_ACCOUNT_SETTINGS = "o365AccountSettings";
  public static final String GWS_ACCOUNT_SETTINGS = "gwsAccountSettings";

  public static final String AJAX_OK = "ajaxOK";
  public static final String AJAX_CANCEL = "ajaxCancel";

  public static final String CREATE = "create";

  public static final IConstant$DatabaseEngine DB_ENGINE = IConstant$DatabaseEngine.MySQL;
  public static final int SQL_BUFFER_SIZE = 4096;
  /**
   * The sizes are listed in ascending order. The constants below pick entries by position, so
   * inserting or reordering values changes them as well.
   */
  public static final int[] ITEMS_PER_PAGE = new int[] { 5, 10, 15, 20, 25, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000 };
  /**
   * This takes the last entry of ITEMS_PER_PAGE, which is currently 50000.
   */
  public static final int MAX_ITEMS_PER_PAGE = ITEMS_PER_PAGE[ITEMS_PER_PAGE.length - 1];
  /**
   * Index 4 of ITEMS_PER_PAGE is 25. Tracing the array: 5, 10, 15, 20, then 25.
   */
  public static final int DEFAULT_ITEMS_PER_PAGE = ITEMS_PER_PAGE[4];
  /**
   * Index 6 of ITEMS_PER_PAGE gives 100 rows per log page.
   */
  public static final int DEFAULT_ITEMS_PER_LOG_PAGE = ITEMS_PER_PAGE[6];
  /**
   * This value lies outside ITEMS_PER_PAGE, so it never matches any of the selectable sizes.
   */
  public static final int UNLIMITED_ITEMS_PER_PAGE = Integer.MAX_VALUE;
  /**
   * Index 8 of ITEMS_PER_PAGE is 500, which matches the name only as long as the array keeps its
   * current order.
   */
  public static final int FIVE_HUNDRED_ITEMS_PER_PAGE = ITEMS_PER_PAGE[8];
  public static final boolean SORTABLE = true;
  public static final boolean NON_SORTABLE = false;
  /**
   * SQL_NO_LIMIT and SQL_NO_OFFSET share the value Integer.MIN_VALUE. A method that receives just
   * the number cannot tell which of the two was meant.
   */
  public static final int SQL_NO_LIMIT = Integer.MIN_VALUE;
  public static final int SQL_NO_OFFSET = Integer.MIN_VALUE;
  public static final boolean SYSTEM_VIEW = true;
  public static final boolean DISTINCT_VIEW = true;
  public static final boolean NON_DISTINCT_VIEW = false;
  
  public static final String JDBC_DRIVER_PROP = "atl.jdbc.driver";
  public static final String JDBC_URL_PROP = "atl.jdbc.url";
  public static final String JDBC_USER_PROP = "atl.jdbc.user";
  public static final String JDBC_PASSWORD_PROP = "atl.jdbc.password";
  public static final String ATL_CONN_POOL = "atl.connectionPool";
  public static final int DEFAULT_TOTAL_PAGE = 1;
  public static final int DEFAULT_CURRENT_PAGE = 1;
  /**
   * A negative sentinel, kept apart from real page numbers, which start at DEFAULT_CURRENT_PAGE
   * (1).
   */
  public static final int LAST_PAGE = -1;
  public static final int DEFAULT_EDIT_DIALOG_WIDTH = 800;
  public static final int DEFAULT_EDIT_DIALOG_HEIGHT = 600;
  public static final int MAX_EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
  public static final int MAX_EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;
  public static final int DUMMY_DISPLAY_ORDER = 0;
  public static final boolean ID_COLUMN = true;
  /**
   * When a column's sort sequence holds this value, CMP_COLUMNS_SORT_ORDER places it after every
   * column of the same visibility that has a smaller sequence. UNGROUPED_SEQ below works the same
   * way under CMP_COLUMNS_SORT_GROUP.
   */
  public static final int UNSORTED_SEQ = Integer.MAX_VALUE;
  public static final int UNGROUPED_SEQ = Integer.MAX_VALUE;

  public static final String COL_NAME_ATTRIB = "col-name";
  public static final String COL_SPEC_ID_ATTRIB = "col-spec-id";
  public static final String LOGICAL_CMP_ATTRIB = "log-cmp";
  public static final String PARAM1_ATTRIB = "param1";
  public static final String PARAM2_ATTRIB = "param2";
  public static final String LOGICAL_OPR_ATTRIB = "log-opr";
  public static final String CRITERIA_TAG = "criteria";
  public static final String GRP_CRITERIA_TAG = "group-criteria";
  public static final String COL_SPECS_TAG = "ColumnSpecs";
  public static final String COL_SPEC_TAG = "ColumnSpec";
  public static final String LOG_CMP_TAG = "LogicalComparator";
  public static final String ID_ATTRIB = "id";
  public static final String NAME_ATTRIB = "name";
  public static final String DESC_ATTRIB = "description";
  public static final String KEY_ATTRIB = "key";
  public static final String VALUE_ATTRIB = "value";
  public static final String VIEW_TAG = "View";
  public static final String TABLE_NAME_ATTRIB = "table-name";
  public static final String ITEM_PER_PAGE_ATTRIB = "items-per-page";
  public static final String PUB_ACC_PRIV_ATTRIB = "public-access-privilege";
  public static final String SYSTEM_VIEW_ATTRIB = "system-view";
  public static final String DISTINCT_ATTRIB = "distinct";
  public static final String COLUMN_TAG = "Column";
  public static final String COL_SPC_ID_ATTRIB = "column-spec-id";
  public static final String VISIBLE_ATTRIB = "visible";
  public static final String DISPLAY_ORDER_ATTRIB = "display-order";
  public static final String SORT_SEQUENCE_ATTRIB = "sort-sequence";
  public static final String SORT_ORDER_ATTRIB = "sort-order";
  public static final String GROUP_SEQUENCE_ATTRIB = "group-sequence";
  public static final String ID_PARAM = "id";
  public static final String CERT_ID_PARAM = "cert-id";
  public static final String PARAM_TRUE = "Y";
  public static final String PARAM_FALSE = "N";
  public static final String ACTION_PARAM = "action";
  public static final String SUBMIT_PARAM = "submit";
 
  /**
   * Row id 0 appears here both as a long and, on the next line, as the string "0". Id comparisons
   * need to use the form that matches the value being compared.
   */
  public static final long LONG_NEW_ROW_ID = 0;
  public static final String NEW_ROW_ID = Long.toString(LONG_NEW_ROW_ID);
  /**
   * This is Long.MAX_VALUE written as text, "9223372036854775807".
   */
  public static final String NEW_ROW_ID_MAX_VAL = Long.toString(Long.MAX_VALUE);
  public static final long DISPLAY_ONLY_ROW_ID = -1;
  /**
   * Unlike DISPLAY_ONLY_ROW_ID, this sentinel is a string "-1" rather than a number.
   */
  public static final String NO_USER_ID = "-1";
  public static final String USER_ID_ATTRIB = "USER_ID";
  public static final String LMP_ROLE_ATTRIB = "LMP_ROLE";
  public static final String IDP_USER_NAME_ATTRIB = "IDP_USER_NAME_ATTRIB";
  public static final String GRANTED_PRIVILEGES_ATTRIB = "GRANTED_PRIVILEGES";
  public static final String GRANTED_PRIVILEGES_COPY_ATTRIB = "GRANTED_PRIVILEGES_COPY";
  public static final String READ_VALUE_RESTRICTIONS_ATTRIB = "READ_VALUE_RESTRICTIONS";
  public static final String READ_WHERE_RESTRICTIONS_ATTRIB = "READ_WHERE_RESTRICTIONS";
  public static final String INSERT_VALUE_RESTRICTIONS_ATTRIB = "INSERT_VALUE_RESTRICTIONS";
  public static final String INSERT_WHERE_RESTRICTIONS_ATTRIB = "INSERT_WHERE_RESTRICTIONS";
  public static final String UPDATE_VALUE_RESTRICTIONS_ATTRIB = "UPDATE_VALUE_RESTRICTIONS";
  public static final String UPDATE_WHERE_RESTRICTIONS_ATTRIB = "UPDATE_WHERE_RESTRICTIONS";
  public static final String DELETE_VALUE_RESTRICTIONS_ATTRIB = "DELETE_VALUE_RESTRICTIONS";
  public static final String DELETE_WHERE_RESTRICTIONS_ATTRIB = "DELETE_WHERE_RESTRICTIONS";

  public static final boolean SUMMARY_COLUMN = true;

  /**
   * "UTF8" is an alias that Java charset lookup accepts for UTF-8.
   */
  public static final String DEFAULT_ENCODING = "UTF8";
  public static final String VALIDATION_ERROR_TAG = "[Error]";
  public static final String INFO_TAG = "[Info]";
  public static final String CONFIRM_TAG = "[Confirm]";
  public static final String GRANT_PERMISSION_TAG = "[GrantPermission]";
  public static final String DOMAIN_CLIENT_ID_TAG = "[ClientID]";
  public static final String GRANT_PERSONAL_USER_CONSENT_TAG = "[GrantPersonalUserConsent]";
  public static final String ACCEPT_TOS_TAG = "[AcceptTOS]";
  public static final String RELOAD_TAG = "[Reload]";
  public static final String SESSION_TIMEOUT_TAG = "[SessionTimeout]";

  public static final String UPDATE = "update";
  public static final String UI_TAB_DEFAULT_HORIZONTAL = "ui-tabs-horizontal";
  public static final String UI_TAB_DEFAULT_VERTICAL = "ui-tabs-vertical";
  public static final String INCLUDE_NO_HEADER_TAG = "NoHeader";
  public static final String FROM_PARAM = "from";
  public static final String FROM_DASHBOARD_PAGE_PARAM = "fromDashboard";
  public static final String TEMP_SHOWACCESSBEAN_PARAM = "tempShowAccessBean";
  public static final String FROM_LOG_PAGE_PARAM = "fromLog";
  public static final String FROM_USER_PAGE_PARAM = "fromUser";
  public static final String BSET_USER_ID_PARAM = "userId";
  public static final String FROM_DROPBOX_MIGRATION_PARAM = "fromDropboxMigration";
  public static final String STYLE_CLASS_USER_LINK = "user-link";
  public static final String STYLE_CLASS_BSET_LINK = "bset-link";
  /**
   * The left margin moves the cell's left edge to the middle, and the -50% translation pulls it
   * back by half its own width, which centres the cell horizontally.
   */
  public static final String CENTER_CELL = "margin-left:50%;transform:translateX(-50%);";
  public static final String TEXT_CENTER = "text-align: center;";
  public static final String TEXT_LEFT = "text-align: left;";
  public static final String TEXT_RIGHT = "text-align: right;";
  public static final String TEXT_JUSTIFY = "text-align: justify;";
  public static final String TEXT_OVERFLOW_ELLIPSIS = "text-overflow:ellipsis; overflow:hidden; white-space:nowrap;";
  public static final String TEXT_OVERFLOW_BREAK_WORD = "word-break:normal; overflow-wrap:anywhere; white-space:break-spaces;";
  public static final String VERTICAL_ALIGN = "vertical-align: middle;";
  public static final int DEFAULT_HELP_PAGE_IDX = -1;
  
  /**
   * The number set offers BETWEEN but not LIKE. The string set below swaps BETWEEN for LIKE. The
   * date set adds WITHIN to BETWEEN.
   */
  public static final IConstant$LogicalComparator[] NUMBER_LOGICAL_COMPARATOR = new IConstant$LogicalComparator[] {
      IConstant$LogicalComparator.EQUALS, IConstant$LogicalComparator.LESS_THAN, IConstant$LogicalComparator.LESS_THAN_OR_EQUALS,
      IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, IConstant$LogicalComparator.GREATER_THAN, IConstant$LogicalComparator.BETWEEN,
      IConstant$LogicalComparator.NOT_EQUALS };
  public static final IConstant$LogicalComparator[] STRING_LOGICAL_COMPARATOR = new IConstant$LogicalComparator[] {
      IConstant$LogicalComparator.EQUALS, IConstant$LogicalComparator.LESS_THAN, IConstant$LogicalComparator.LESS_THAN_OR_EQUALS,
      IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, IConstant$LogicalComparator.GREATER_THAN, IConstant$LogicalComparator.LIKE,
      IConstant$LogicalComparator.NOT_EQUALS };
  /**
   * TIMESTAMP_COL_SPEC refers to this array, so this declaration must stay above it.
   */
  public static final IConstant$LogicalComparator[] DATE_LOGICAL_COMPARATOR = new IConstant$LogicalComparator[] {
      IConstant$LogicalComparator.EQUALS, IConstant$LogicalComparator.LESS_THAN, IConstant$LogicalComparator.LESS_THAN_OR_EQUALS,
      IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, IConstant$LogicalComparator.GREATER_THAN, IConstant$LogicalComparator.BETWEEN,
      IConstant$LogicalComparator.WITHIN, IConstant$LogicalComparator.NOT_EQUALS };
  /**
   * Orders columns with nulls first, then visible columns before hidden ones, then by ascending
   * display order. For example, a visible column with order 5 sorts ahead of a hidden column with
   * order 1, because visibility is checked first. The code compares with < and > rather than
   * subtracting, so extreme values give correct results.
   */
  public static final Comparator<IConstant$Column> CMP_COLUMNS_DISPLAY_ORDER = (c1, c2) -> {
      if (c1 == null)
      {
          return c2 == null ? 0 : -1;
      }
      if (c2 == null)
      {
          return 1;
      }

      if (!c1.isVisible() && c2.isVisible())
      {
          return 1;
      }
      if (c1.isVisible() && !c2.isVisible())
      {
          return -1;
      }

      if(c1.getDisplayOrder() < c2.getDisplayOrder())
      {
          return -1;
      }
      if(c1.getDisplayOrder() > c2.getDisplayOrder())
      {
          return 1;
      }
      return 0;
  };
  /**
   * Uses the same null and visibility rules as CMP_COLUMNS_DISPLAY_ORDER, but ranks by sort
   * sequence. For example, visible columns with sequences 2 and UNSORTED_SEQ return -1, so the
   * column with sequence 2 comes first.
   */
  public static final Comparator<IConstant$Column> CMP_COLUMNS_SORT_ORDER = (c1, c2) -> {
    if (c1 == null)
    {
        return c2 == null ? 0 : -1;
    }
    if (c2 == null)
    {
        return 1;
    }

    if (!c1.isVisible() && c2.isVisible())
    {
        return 1;
    }
    if (c1.isVisible() && !c2.isVisible())
    {
        return -1;
    }
    
    if(c1.getSortSequence() < c2.getSortSequence())
    {
        return -1;
    }
    if(c1.getSortSequence() > c2.getSortSequence())
    {
        return 1;
    }
    return 0;
  };
  /**
   * Unlike the two comparators above, this one ignores visibility. A hidden column with group
   * sequence 1 sorts ahead of a visible column with sequence 3.
   */
  public static final Comparator<IConstant$Column> CMP_COLUMNS_SORT_GROUP = (c1, c2) -> {
    if (c1 == null)
    {
        return c2 == null ? 0 : -1;
    }
    if (c2 == null)
    {
        return 1;
    }

    if(c1.getGroupBySequence() < c2.getGroupBySequence())
    {
        return -1;
    }
    if(c1.getGroupBySequence() > c2.getGroupBySequence())
    {
        return 1;
    }
    return 0;
  };

  /**
   * Both criteria are built the same way, but they are two separate objects, so == can tell them
   * apart.
   */
  public static final IConstant$Criteria NO_VIEW_ACCESS_RESTRICTION = new IConstant$Criteria();
  public static final IConstant$Criteria FULL_VIEW_ACCESS_RESTRICTION = new IConstant$Criteria();
  /**
   * "(1=1)" is always true in SQL, so adding it to a WHERE clause leaves the set of rows
   * unchanged.
   */
  public static final String TRUE_CRITERIA_STRING = "(1=1)";
  public static final IConstant$CriteriaParam TRUE_CRITERIA = new IConstant$CriteriaParam(TRUE_CRITERIA_STRING, IConstant$DataType.STRING);
  
  public static final ArrayList<SelectOption> EMPTY_SELECT_OPTIONS = new ArrayList<>();

  /**
   * Each where index sits beside its value index. READ uses ordinal+1, while INSERT, UPDATE and
   * DELETE use ordinal*2+1. For example, an ordinal of 2 gives value index 2 and where index 5.
   */
  public static final int RESTRICT_READ_VALUE_IDX = IConstant$EditType.READ.ordinal();
  public static final int RESTRICT_READ_WHERE_IDX = IConstant$EditType.READ.ordinal() + 1;
  public static final int RESTRICT_INSERT_VALUE_IDX = IConstant$EditType.INSERT.ordinal();
  public static final int RESTRICT_INSERT_WHERE_IDX = IConstant$EditType.INSERT.ordinal() * 2 + 1;
  public static final int RESTRICT_UPDATE_VALUE_IDX = IConstant$EditType.UPDATE.ordinal();
  public static final int RESTRICT_UPDATE_WHERE_IDX = IConstant$EditType.UPDATE.ordinal() * 2 + 1;
  public static final int RESTRICT_DELETE_VALUE_IDX = IConstant$EditType.DELETE.ordinal();
  public static final int RESTRICT_DELETE_WHERE_IDX = IConstant$EditType.DELETE.ordinal() * 2 + 1;

  public static final int DEFAULT_DECIMAL_PLACES = 0;
  public static final String JSON_PARAM_NAME = "json";
  public static final String PARSE_JSON_ERR_MSG = "parse-json-err";
  /**
   * These typed nulls are passed as constructor arguments, as in TIMESTAMP_COL_SPEC below. Because
   * each has a declared type, call sites stay readable and Java can choose the right overload
   * where a bare null would be ambiguous.
   */
  public static final IConstant$KeyLabelMap NULL_KEY_LABEL_MAP = null;
  public static final HashMap<String, String> NULL_IMAGE_MAP = null;
  public static final ArrayList<SelectOption> NULL_SELECT_OPTIONS = null;
  public static final ILinkInfo NULL_LINK_INFO = null;
  public static final Privilege[] NULL_PRIVILEGES = null;
  public static final boolean DEFAULT_SUMMARY_COLUMN = false;
  /**
   * A style made of three empty strings, used where a column spec needs a style but adds no extra
   * styling.
   */
  public static final IConstant$Style EMPTY_STYLE = new IConstant$Style("", "", "");

  
  public static final String ID = "ID";
  public static final String LIST_TABLE_BEAN_ROOT = "ListTableBeanRoot";
  public static final String LIST_TABLE_BEAN_NEST = "ListTableBeanNest";
  public static final String EDIT_TABS_BEAN_ROOT = "EditTabsBeanRoot";
  public static final String EDIT_TABS_BEAN_NEST = "EditTabsBeanNest";
  /**
   * The ID column spec id is the ordinal of the ID entry in IConstant$COLUMN_SPEC_ID.
   */
  public static final long ID_COL_SPEC_ID = IConstant$COLUMN_SPEC_ID.ID.ordinal();
  public static final IConstant$ColumnSpec ID_COL_SPEC = new IConstant$ColumnSpec(ID_COL_SPEC_ID, IConstant.LIST_TABLE_BEAN_ROOT, IConstant$DataType.LONG);

  public static final String TIMESTAMP_DB_COL_NAME = "Timestamp";
  /**
   * Negating the ordinal gives a value of zero or less. For example, ordinal 3 gives -3.
   */
  public static final long TIMESTAMP_COL_SPEC_ID = -IConstant$COLUMN_SPEC_ID.TIMESTAMP.ordinal();
  /**
   * A sortable timestamp column that allows both ascending and descending order. It is shown as
   * text in date-time format, is filtered with the date comparators, and takes its description and
   * heading from the resource keys given here.
   */
  public static final IConstant$ColumnSpec TIMESTAMP_COL_SPEC =
      new IConstant$ColumnSpec
      (
          TIMESTAMP_COL_SPEC_ID,
          TIMESTAMP_DB_COL_NAME,
          "com.ixdaria.atl.jsp.timestamp.desc",
          IConstant$DataType.TIMESTAMP,
          new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
          false,
          IConstant$Format.DATE_TIME,
          IConstant$UIComponent.TEXT,
          DATE_LOGICAL_COMPARATOR,
          null,
          new LabelInfo("com.ixdaria.atl.jsp.timestamp.heading", null),
          NULL_LINK_INFO,
          NULL_PRIVILEGES,
          NULL_PRIVILEGES,
          EMPTY_STYLE
      );

  /**
   * Each period filter targets TIMESTAMP_COL_SPEC, which must be declared above these lines;
   * otherwise the simple-name reference is an illegal forward reference. The "today", "this week"
   * and "this month" filters use GREATER_THAN_OR_EQUALS. The "yesterday", "last week" and "last
   * month" filters use BETWEEN.
   */
  public static final IConstant$Criteria TODAY_VIEW_CRITERIA =
      new IConstant$TodayCriteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS);
  public static final IConstant$Criteria YESTERDAY_VIEW_CRITERIA =
      new IConstant$YesterdayCriteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN);
  public static final IConstant$Criteria THIS_WEEK_VIEW_CRITERIA =
      new IConstant$ThisWeekCriteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS);
  public static final IConstant$Criteria LAST_WEEK_VIEW_CRITERIA =
      new IConstant$LastWeekCriteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN);
  public static final IConstant$Criteria THIS_MONTH_VIEW_CRITERIA =
      new IConstant$ThisMonthCriteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS);
  public static final IConstant$Criteria LAST_MONTH_VIEW_CRITERIA =
      new IConstant$LastMonthCriteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN);
  
  // System Group Label
  public static final String USERS = "Users";
  public static final String GROUPS = "Groups";
  /**
   * The label text differs from the constant name, so code should match on the value "Site
   * Collections", not on the name.
   */
  public static final String SHAREPOINT_SITES = "Site Collections";
  public static final String PUBLIC_FOLDERS = "Public Folders";
  public static final String UNGROUPED = "Ungrouped";
}
