/*
 * Keeps a fields string and, when performed, returns the About object that the client's fetchAbout
 * returns for those fields.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.About;

class GetDriveAboutRequest extends DriveTask
{
    final DriveClient client;
    final String fields;

    GetDriveAboutRequest(DriveClient client, String sFields)
    {
        super();

        this.client = client;
        this.fields = sFields;
    }

    @Override
    public About perform()
    {
        return client.fetchAbout(fields);
    }
}
