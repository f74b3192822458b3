package com.ixdaria.sharepoint;

public enum RoleType
{
  /**
   * The numeric strings rise from guest to administrator, and none is "0".
   */
  GUEST("1"),  READER("2"),  CONTRIBUTOR("3"),  WEB_DESIGNER("4"),  ADMINISTRATOR("5"),  NONE("0"),  UNKNOWN("Unknown");
  
  final String value;
  
  public static RoleType[] getAll()
  {
    return values().clone();
  }
  
  private RoleType(String value)
  {
    this.value = value;
  }
}
