/*
 * Keeps EwsManager values in a HashMap under lower-cased keys, with get, put and remove routed
 * through the ignore-case methods so lookups ignore letter case.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import java.util.HashMap;

@SuppressWarnings("serial")
class MailboxManagerMap extends HashMap
{
    final ExchangeOnlineManager owner;

    MailboxManagerMap(ExchangeOnlineManager owner)
    {
        super();

        this.owner = owner;
    }


    public EwsManager getIgnoreCase(Object key)
    {
        // The key's toString is lower-cased, so a null key throws NullPointerException.
        return (EwsManager)super.get(key.toString().toLowerCase());
    }


    public EwsManager putIgnoreCase(String key, EwsManager entry)
    {
        return (EwsManager)super.put(key.toLowerCase(), entry);
    }


    public EwsManager removeIgnoreCase(Object key)
    {
        return (EwsManager)super.remove(key.toString().toLowerCase());
    }


    @Override
    public Object remove(Object key)
    {
        return removeIgnoreCase(key);
    }


    @Override
    public Object put(Object key, Object entry)
    {
        // A key that is not a String throws ClassCastException here.
        return putIgnoreCase((String)key, (EwsManager)entry);
    }


    @Override
    public Object get(Object key)
    {
        return getIgnoreCase(key);
    }
}
