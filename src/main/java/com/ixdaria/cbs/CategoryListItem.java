/*
 * Writes a StringListItem's "; "-joined text under stringTag3588. The list-taking constructor
 * joins recipient display names, while the empty one leaves the text to addItem or setJoined.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;

import java.util.List;

public class CategoryListItem extends StringListItem {
  public CategoryListItem() {
  }

  public CategoryListItem(List<RecipientItem> recipients) {
    super(recipients);
  }

  @Override
  protected ShortPropertyTag listProperty() {
    return PropertyConstants.stringTag3588;
  }
}
