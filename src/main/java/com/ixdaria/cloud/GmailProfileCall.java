/*
 * Wraps GmailService.doGetProfile so the service's executor can run it. call returns the signed-in
 * user's Profile as an Object.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.model.Profile;

import java.io.IOException;

class
    GmailProfileCall
extends RateLimitRetryHandler
{

    final GmailService service;

    GmailProfileCall( GmailService service )
    {
        this.service = service;
    }

    public Profile
        getProfile()
            throws IOException
    {
        return service.doGetProfile();
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return getProfile();
    }
}
