/*
 * Collects up to six address book members and turns them into one property list: each member's own
 * properties come first, then two aggregate properties built from all members together. The
 * email-list values are packed in member order into a multi-valued 32-bit property, and the
 * array-type values are summed into a single 32-bit property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents all the members (aka recipients or email addresses) given to us.
 */
public class AddressBookMemberList extends PropertyProvider {
    private List<AddressBookMember> members = new LinkedList<>();

    /**
     * Members are kept in parameter order (email1, email2, email3, business, home, work), and any
     * null argument is skipped. This order also fixes the order of the packed email list.
     */
    public AddressBookMemberList(ContactEmail1Properties email1, ContactEmail2Properties email2,
                                 ContactEmail3Properties email3, BusinessAddressProperties business,
                                 HomePhoneNumbers home, BusinessPhoneNumbers work) {
        if (email1 != null) {
            this.members.add(email1);
        }
        if (email2 != null) {
            this.members.add(email2);
        }
        if (email3 != null) {
            this.members.add(email3);
        }
        if (business != null) {
            this.members.add(business);
        }
        if (home != null) {
            this.members.add(home);
        }
        if (work != null) {
            this.members.add(work);
        }
    }

    @Override
    public List<PropertyBinding<?>> getProperties() throws Exception {
        List<PropertyBinding<?>> propertyList = super.getProperties();
        List<AddressBookProviderEmailList> emailLists = new LinkedList<>();
        int arrayTypes = 0;
        for (AddressBookMember m : this.members) {
            propertyList.addAll(m.getProperties());
            emailLists.add(m.getEmailList());
            // Values are added, not combined bitwise: for example, members with array types 1 and
            // 4 give 5. With no members the sum stays 0 and the packed email list is empty.
            arrayTypes += m.getArrayType().getValue();
        }
        CodecBuffer b = new CodecBuffer(nodeFactory);
        for (AddressBookProviderEmailList l : emailLists) {
            b.append(l.getValue());
        }
        propertyList.add(new IdPropertyBinding(
                PropertyConstants.ADDRESS_BOOK_PROVIDER_EMAIL_LIST,
                new MultipleInteger32Property(nodeFactory, b.getBytes())
        ));
        propertyList.add(new IdPropertyBinding(
                PropertyConstants.ADDRESS_BOOK_PROVIDER_ARRAY_TYPE,
                new Integer32Property(nodeFactory, arrayTypes)
        ));
        return propertyList;
    }
}
