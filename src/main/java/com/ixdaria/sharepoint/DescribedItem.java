/*
 * Adds a read-only description string to KeyedItem, with no setter here.
 */
package com.ixdaria.sharepoint;

/**
 * Described item.
 * 
 * 
 */
public class DescribedItem extends KeyedItem
{
  private String description;

  public String getDescription()
  {
    return description;
  }
}
