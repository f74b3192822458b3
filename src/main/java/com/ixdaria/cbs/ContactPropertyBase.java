/*
 * Base for property providers: getProperties starts from a new empty list, and filterProperty
 * drops any binding whose tag is listed in excludedProperties.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTag;
import com.ixdaria.afc.microsoft.pst.PstUtils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public abstract class ContactPropertyBase {
  protected final EndianCodec itemKind = PstUtils.bufferFactory;
  /**
   * Starts empty and nothing here adds to it, so filterProperty returns every binding unchanged
   * until a subclass adds tags.
   */
  protected final List<PropertyTag> excludedProperties = new LinkedList<PropertyTag>();

  public List<PropertyBinding<?>> getProperties() throws UnsupportedEncodingException {
    return new LinkedList<PropertyBinding<?>>();
  }

  public PropertyBinding<?> filterProperty(PropertyBinding<?> property) {
    if (!excludedProperties.contains(property.getTag())) {
      return property;
    }
    return null;
  }
}
