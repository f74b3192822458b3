package com.renronor.share;

import java.io.Serializable;

/**
 * Wraps a list template code; an unrecognised code keeps its string under UNKNOWN while getType
 * and getName report UNKNOWN.
 */
public class ListTemplateType implements Serializable {

  public enum Defines {
    /**
     * Codes are strings compared exactly, so "-1" matches NOT_USED but "+1" or " 100" become
     * custom values.
     */
    NOT_USED("-1"),
    NO_LIST_TEMPLATE("0"),
    GENERIC_LIST("100"),
    DOCUMENT_LIBRARY("101"),
    SURVEY("102"),
    LINKS("103"),
    ANNOUNCEMENTS("104"),
    CONTACTS("105"),
    EVENTS("106"),
    TASKS("107"),
    DISCUSSION_BOARD("108"),
    PICTURE_LIBRARY("109"),
    DATA_SOURCES("110"),
    WEB_TEMPLATE_CATALOG("111"),
    USER_INFORMATION("112"),
    WEB_PART_CATALOG("113"),
    LIST_TEMPLATE_CATALOG("114"),
    XML_FORM("115"),
    MASTER_PAGE_CATALOG("116"),
    NO_CODE_WORKFLOWS("117"),
    WORKFLOW_PROCESS("118"),
    WEB_PAGE_LIBRARY("119"),
    CUSTOM_GRID("120"),
    SOLUTION_CATALOG("121"),
    NO_CODE_PUBLIC("122"),
    THEME_CATALOG("123"),
    DESIGN_CATALOG("124"),
    APP_DATA_CATALOG("125"),
    DATA_CONNECTION_LIBRARY("130"),
    WORKFLOW_HISTORY("140"),
    GANTT_TASKS("150"),
    HELP_LIBRARY("151"),
    ACCESS_REQUEST("160"),
    PROMOTED_LINKS("170"),
    TASKS_WITH_TIMELINE_AND_HIERARCHY("171"),
    MAINTENANCE_LOGS("175"),
    MEETINGS("200"),
    AGENDA("201"),
    MEETING_USER("202"),
    DECISION("204"),
    MEETING_OBJECTIVE("207"),
    TEXT_BOX("210"),
    THINGS_TO_BRING("211"),
    HOME_PAGE_LIBRARY("212"),
    POSTS("301"),
    COMMENTS("302"),
    CATEGORIES("303"),
    APP_REQUEST("333"),
    FACILITY("402"),
    WHEREABOUTS("403"),
    CALL_TRACK("404"),
    CIRCULATION("405"),
    TIMECARD("420"),
    HOLIDAYS("421"),
    STATUS_LIST("432"),
    REPORT_LIBRARY("433"),
    IME_DICTIONARY("499"),
    CATEGORIES_LIST("500"),
    MICROFEED("544"),
    ANNOUNCEMENT_TILES("563"),
    EXTERNAL_LIST("600"),
    MY_SITE_DOCUMENT_LIBRARY("700"),
    MEMBERSHIP_LIST("800"),
    PUBLISHING_PAGE_LIBRARY("850"),
    ASSET_LIBRARY("851"),
    ISSUE_TRACKING("1100"),
    ADMIN_TASKS("1200"),
    HEALTH_RULES("1220"),
    HEALTH_REPORTS("1221"),
    DEVELOPER_SITE_DRAFT_APPS("1230"),
    RECORD_LIBRARY("1302"),
    PERSONAL_DOCUMENT_LIBRARY("2002"),
    PRIVATE_DOCUMENT_LIBRARY("2003"),
    ACCESS_APP("3100"),
    SHARING_LINKS("3300"),
    WFSVC("4501"),
    CONVERTED_FORM("10102"),
    UNKNOWN("Unknown");

    final String value;

    Defines(String value) {
      this.value = value;
    }
    /**
     * Compares against the numeric code string, not the enum name.
     */
    public boolean isEqualsTo(String listName) {
      return value.equals(listName);
    }
  }

  private Defines type;
  private String customValue;

  public ListTemplateType() {
  }

  private ListTemplateType(Defines type) {
    this(type, null);
  }

  private ListTemplateType(Defines type, String customValue) {
    this.type = type;
    this.customValue = customValue;
  }

  /**
   * Returns null for an instance made with the public no-argument constructor.
   */
  public Defines getType() {
    return type;
  }

  public String getName() {
    // Yields "UNKNOWN" for custom values, so getValue, not getName, carries the original code.
    return type.name();
  }

  /**
   * Throws NullPointerException on an instance made by the no-argument constructor, since type is
   * then null.
   */
  public String getValue() {
    if (customValue != null) {
      return customValue;
    } else {
      return type.value;
    }
  }

  @Override
  public boolean equals(Object other) {
    // Equality compares only the string codes; hashCode hashes the same code.
    if (other instanceof ListTemplateType) {
      return getValue().equals(((ListTemplateType) other).getValue());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (customValue == null && type == null) ? 0 : getValue().hashCode();
  }

  /**
   * Creates a ListTemplateType with the specified value.<br>
   * <br><i>Creates a known ListTemplateType from the specified values</i>
   *
   * @param type the the known list tempate type value.<br>
   *             for a list of known values, refer to the <code>ListTemplateType.Defines</code> class.
   * @return an instance of this class
   */
  public static ListTemplateType of(Defines type) {
    return new ListTemplateType(type);
  }

  /**
   * Creates a ListTemplateType with the specified value.<br>
   * <br><i>Creates a ListTemplateType with any specified value</i>
   *
   * @param type the list tempate type value..<br>
   *             for a list of known values, refer to the <code>ListTemplateType.Defines</code> class.<br>
   *             custom values can be bypassed to represent an undocumented list template type
   *             providing that, in this case, it is not a know value.
   * @return an instance of this class
   */
  public static ListTemplateType of(String type) {
    // Linear scan over about eighty constants on each call; UNKNOWN is skipped so "Unknown" stays
    // a custom value.
    for (Defines known : Defines.values()) {
      if (known.ordinal() != Defines.UNKNOWN.ordinal() && known.value.equals(type)) {
        return new ListTemplateType(known);
      }
    }
    return new ListTemplateType(Defines.UNKNOWN, type);
  }
}
