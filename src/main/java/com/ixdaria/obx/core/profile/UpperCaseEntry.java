/*
 * A ProfileItem whose getName result is upper-cased, with null passed through as null. duplicate
 * and copy rebuild an entry from the item's toString text through the single-string constructor.
 */
package com.ixdaria.obx.core.profile;

public class UpperCaseEntry extends ProfileItem {

    protected UpperCaseEntry(String string) {
        super(string);
    }

    protected UpperCaseEntry(String namePath, String displayName, String emailAddress) {
        super(namePath, displayName, emailAddress);
    }

    public UpperCaseEntry duplicate() {
        return new UpperCaseEntry(toString());
    }

    @Override
    public String getName(boolean bExt) {
        String upperName = super.getName(bExt);
        return upperName != null ? upperName.toUpperCase() : null;
    }

    @Override
    public ProfileItem copy() {
        return duplicate();
    }

}
