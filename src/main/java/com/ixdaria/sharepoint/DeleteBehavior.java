package com.ixdaria.sharepoint;

public enum DeleteBehavior
{
  /**
   * Values are numeric strings; UNKNOWN holds the fallback for input no other constant matches.
   */
  CASCADE("1"),  RESTRICT("2"),  NONE("0"),  UNKNOWN("Unknown");
  
  final String value;
  
  public static DeleteBehavior[] getAll()
  {
    // A clone is returned so callers cannot change the shared values array.
    return values().clone();
  }
  
  private DeleteBehavior(String value)
  {
    this.value = value;
  }
}
