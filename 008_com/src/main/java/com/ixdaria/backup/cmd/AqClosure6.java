/*
 * A Microsoft365OneDriveBizManager whose getUserId returns the fixed id given to its constructor,
 * so each instance is bound to one user id. The other arguments go straight to the parent
 * constructor, and the RestoreOffice365Cmd argument is not kept.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;

class AqClosure6 extends Microsoft365OneDriveBizManager
{
    final String userId;
    AqClosure6(RestoreOffice365Cmd cmd, CloudConnection conObj, File bfsh, RuntimeContext context, CloudOptions cloudOpt, ThrottleSetting bThrottle, boolean forDelete, String id)
        throws CloudException
    {
        super(conObj, bfsh, context, cloudOpt, bThrottle, forDelete);
        userId = id;
    }

    @Override
    public String getUserId()
    {
        return userId;
    }
}
