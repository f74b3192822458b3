/*
 * Base for providers whose value is a byte blob: getProperties takes the inherited list and
 * appends one BINARY_DATA named property holding whatever the subclass's serialize returns, using
 * the shared encoding.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;

import java.util.List;

public abstract class AbstractBinaryProperty extends PropertyProvider {

  protected abstract byte[] serialize();

  @Override
  public List<Property> getProperties() throws Exception {
    List<Property> list = super.getProperties();

    list.add(new NamedProperty(PropertyDefinitions.BINARY_DATA, new BinaryProperty(encoding, serialize())));

    return list;
  }

}
