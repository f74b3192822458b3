/*
 * Wraps one About request so GDriveServiceImpl.getAbout can pass it to its retry runner. The
 * fields string selects which About properties Drive returns.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.About;

class GetAboutTask extends GDriveRetryHandler
{
    GetAboutTask(GDriveServiceImpl backend, String sFields)
    {
        this.service = backend;
        this.fields = sFields;
    }

    public About getAbout()
    {
        return this.service.getAboutDirect(fields);
    }

    @Override
    public Object perform()
    { // override required: return value
        return this.getAbout();
    }

    final String fields;
    final GDriveServiceImpl service;
}
