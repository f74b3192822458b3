/*
 * Cloud storage failure raised when a source address already exists; the no-argument form uses a
 * fixed message.
 */
package com.ixdaria.obx.cxp.cloud;

public class DuplicateSourceAddressException extends CloudStorageException
{

    public DuplicateSourceAddressException()
    {
        this("Source Address Already Existed");
    }

    public DuplicateSourceAddressException(String s)
    {
        super(s);
    }
}
