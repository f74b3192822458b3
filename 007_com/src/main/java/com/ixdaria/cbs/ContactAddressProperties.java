/*
 * Writes a contact's home, work and other postal addresses into one property list and records
 * which of them is the selected one. Each present address appends its own lines through
 * addProperties with the shared address id, and the id itself is written last as a 32-bit
 * POSTAL_ADDRESS_ID property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

/**
 * Represents all the address info given to us, sorted into home, work and other.
 */
public class ContactAddressProperties extends PropertyProvider {
  private HomeAddressProperties        homeAddress;
  private WorkAddressProperties        workAddress;
  private OtherAddressProperties      otherAddress;
  private PostalAddressId                addressId;
  
  public ContactAddressProperties(HomeAddressProperties homeAddress,
                                  WorkAddressProperties workAddress,
                                  OtherAddressProperties otherAddress, PostalAddressId addressId) {
    this.homeAddress = homeAddress;
    this.workAddress = workAddress;
    this.otherAddress = otherAddress;
    this.addressId = addressId;
  }
  
  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception{
    // Null addresses are skipped, but addressId is dereferenced unconditionally, so it must be
    // non-null even when every address is null. If it matches none of the present addresses, no
    // mailing-address lines are written.
    List<PropertyBinding<?>> props = super.getProperties();
    if (this.homeAddress != null){
      homeAddress.addProperties(props, this.addressId);
    }
    if (this.workAddress != null){
      workAddress.addProperties(props, this.addressId);
    }
    if (this.otherAddress != null){
      otherAddress.addProperties(props, this.addressId);
    }
    props.add(new IdPropertyBinding(
      PropertyConstants.POSTAL_ADDRESS_ID,
      new Integer32Property(nodeFactory, addressId.getValue())
    ));
    return props;
  }
}
