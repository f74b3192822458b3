/*
 * Writes one string value under up to two tags: always under the subclass's short nameProperty
 * tag, and again under the named typedProperty when that is non-null. Both bindings wrap separate
 * StringValue2 objects built from the same value field.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedIdProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;

import java.util.List;

public abstract class NamedValueItem extends PropertyProvider {
  private String value;

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();

    list.add(
        new ShortPropertyBinding(
            nameProperty(),
            new StringValue2(nodeFactory, value)));
    // A null here means the subclass wants only the short-tag copy.
    NamedIdProperty localNamedIdProperty = typedProperty();
    if (localNamedIdProperty != null) {
      list.add(
          new IdPropertyBinding(
              localNamedIdProperty,
              new StringValue2(nodeFactory, value)));
    }
    return list;
  }

  /**
   * Used without a null check, unlike typedProperty.
   */
  protected abstract ShortPropertyTag nameProperty();

  protected abstract NamedIdProperty typedProperty();
}
