/*
 * Base for items whose content is a single byte array. getProperties takes the parent's list and
 * appends toBytes() as a BinaryProperty under calendar1BinaryTag33302, so a subclass only has to
 * produce the bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

public abstract class BinaryItem extends PropertyProvider {
  /**
   * Called again on every getProperties call.
   */
  protected abstract byte[] toBytes();

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    list.add(
        new IdPropertyBinding(
            PropertyConstants.calendar1BinaryTag33302,
            new BinaryProperty(nodeFactory, toBytes())));
    return list;
  }
}
