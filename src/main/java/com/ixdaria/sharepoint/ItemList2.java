/*
 * Serializable holder of an items list, exposed only through a getter.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.List;

public class ItemList2 implements Serializable
{
  private List items;

  public List getItems()
  {
    return items;
  }
}
