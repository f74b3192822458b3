/*
 * Sets up each HTTP request to Drive. It applies the manager's credential first, then sets connect
 * and read timeouts of 180000 ms, which is three minutes.
 */
package com.ixdaria.sharepoint;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * HttpRequestInitializer to pass along the credentials
 */
class GDriveHttpInitializer implements HttpRequestInitializer
{
    GDriveHttpInitializer(GDriveManager mgr)
    {
        manager = mgr;
    }

    public void initialize(HttpRequest request)
    {
        manager.credential.initialize(request);
        request.setConnectTimeout(180000);
        request.setReadTimeout(180000);
    }

    final GDriveManager manager;
}
