/*
 * Wraps a BinaryItem with an optional text label. getProperties returns the parent's entries, then
 * every property the wrapped item yields, then the label under calendar1StringTag33330.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

public class ContentItem extends PropertyProvider {
  private BinaryItem content;
  private String label;

  public ContentItem(BinaryItem content, String label) {
    this.content = content;
    this.label = label;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    // content is dereferenced without a check, so it must be non-null.
    list.addAll(content.getProperties());
    // A null label adds nothing, leaving only the binary content.
    if (label != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.calendar1StringTag33330,
              new StringValue2(nodeFactory, label)));
    }
    return list;
  }
}
