/*
 * Declares one callback, acceptItems, that receives a list of items.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public abstract interface QuotaItemConsumer
{
  public abstract void acceptItems(List items);
}
