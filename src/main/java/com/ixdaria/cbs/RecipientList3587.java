/*
 * A StringListItem whose list is bound to PropertyConstants.stringTag3587. Both constructors
 * simply delegate to the superclass, one without items and one with a supplied RecipientItem list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;

import java.util.List;

public class RecipientList3587 extends StringListItem {
  public RecipientList3587() {
    super();
  }

  public RecipientList3587(List<RecipientItem> list) {
    super(list);
  }

  @Override
  protected ShortPropertyTag listProperty() {
    return PropertyConstants.stringTag3587;
  }
}
