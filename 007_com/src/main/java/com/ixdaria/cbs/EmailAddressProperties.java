/*
 * Adds up to two email values to the property list, each written twice: once under a short tag and
 * once under a named id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public class EmailAddressProperties extends PropertyProvider {
  private TimeValue2 email1;
  private TimeValue2 email2;
  
  public EmailAddressProperties(TimeValue2 email1, TimeValue2 email2){
    this.email1 = email1;
    this.email2 = email2;
  }
  
  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception{
    List<PropertyBinding<?>> propertyList = super.getProperties();
    // A null value adds neither binding. Otherwise a separate TimeValue wrapper is created for
    // each of the two bindings. With both values set the list grows by four entries, with EMAIL1
    // and EMAIL1_NAMED coming before EMAIL2 and EMAIL2_NAMED.
    if (this.email1 != null) {
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.EMAIL1,
        new TimeValue(nodeFactory, this.email1)
      ));
      propertyList.add(new IdPropertyBinding(
        PropertyConstants.EMAIL1_NAMED,
        new TimeValue(nodeFactory, this.email1)
      ));
    }
    if (this.email2 != null) {
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.EMAIL2,
        new TimeValue(nodeFactory, this.email2)
      ));
      propertyList.add(new IdPropertyBinding(
        PropertyConstants.EMAIL2_NAMED,
        new TimeValue(nodeFactory, this.email2)
      ));
    }
    return propertyList;
  }
}
