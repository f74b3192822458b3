/*
 * Base that adds the subject string under stringTag12289 after the parent's properties and skips
 * it when null. subject is protected, so subclasses can read or change it before getProperties
 * runs.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public abstract class SubjectItem extends PropertyProvider {
  protected String subject;

  protected SubjectItem(String subject) {
    this.subject = subject;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    if (subject != null) {
      list.add(
          new ShortPropertyBinding(
              PropertyConstants.stringTag12289, new StringValue2(nodeFactory, subject)));
    }
    return list;
  }
}
