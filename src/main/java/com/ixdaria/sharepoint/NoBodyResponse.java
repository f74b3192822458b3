/*
 * Content loader that reports readsBody false, used for the body-less availability GET.
 */
package com.ixdaria.sharepoint;

class NoBodyResponse extends StringContentLoader
{

    NoBodyResponse()
    {
    }

    @Override
    public boolean readsBody()
    {
        return false;
    }
}
