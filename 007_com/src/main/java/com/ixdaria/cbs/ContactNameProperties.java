/*
 * Holds five name strings given at construction and turns each one that is not null into a
 * ShortPropertyBinding over a StringValue2. These bindings are appended after whatever the
 * superclass getProperties returns.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public class ContactNameProperties extends ContactPropertySet {
  private String givenName;
  private String surname;
  private String middleName;
  private String displayName;
  private String nickname;

  /**
   * The fields are set once here, and nothing in this class changes them afterwards.
   */
  public ContactNameProperties(String givenName, String surname, String middleName, String displayName, String nickname) {
    this.givenName = givenName;
    this.surname = surname;
    this.middleName = middleName;
    this.displayName = displayName;
    this.nickname = nickname;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    // Bindings are appended in a fixed order: given name, surname, middle name, display name,
    // nickname. A null is skipped, but an empty string is still added. For example, with only
    // surname and nickname set, exactly two bindings follow the superclass entries.
    List<PropertyBinding<?>> list = super.getProperties();
    if (givenName != null) {
      list.add(new ShortPropertyBinding(PropertyConstants.stringTag14856, new StringValue2(nodeFactory, givenName)));
    }
    if (surname != null) {
      list.add(new ShortPropertyBinding(PropertyConstants.stringTag14857, new StringValue2(nodeFactory, surname)));
    }
    if (middleName != null) {
      list.add(new ShortPropertyBinding(PropertyConstants.stringTag14876, new StringValue2(nodeFactory, middleName)));
    }
    if (displayName != null) {
      list.add(new ShortPropertyBinding(PropertyConstants.stringTag14850, new StringValue2(nodeFactory, displayName)));
    }
    if (nickname != null) {
      list.add(new ShortPropertyBinding(PropertyConstants.stringTag14878, new StringValue2(nodeFactory, nickname)));
    }
    return list;
  }
}
