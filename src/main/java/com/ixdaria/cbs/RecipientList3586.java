/*
 * A StringListItem whose list is bound to PropertyConstants.stringTag3586. Both constructors only
 * delegate to the superclass, one with no items and one with a given RecipientItem list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;

import java.util.List;

public class RecipientList3586 extends StringListItem {
  public RecipientList3586() {
    super();
  }

  public RecipientList3586(List<RecipientItem> list) {
    super(list);
  }

  @Override
  protected ShortPropertyTag listProperty() {
    return PropertyConstants.stringTag3586;
  }
}
