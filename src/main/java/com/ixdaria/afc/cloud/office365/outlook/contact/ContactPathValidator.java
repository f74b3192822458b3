package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.cloud.FilePathValidator;

/**
 * Contact paths carry no prefix; getPathPrefix returns null.
 */
class ContactPathValidator extends FilePathValidator
{
    ContactPathValidator(String pTag)
    {
        super(pTag);
    }

    @Override
    public boolean usesPathPrefix()
    {
        return false;
    }

    @Override
    public String getPathPrefix()
    {
        return null;
    }
}
