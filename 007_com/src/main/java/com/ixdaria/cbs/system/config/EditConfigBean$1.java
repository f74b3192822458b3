/*
 * Runs on its own thread to create one predefined Azure destination for a region from the server
 * settings, add it to the shared configuration singleton and save that configuration, logging only
 * at the end.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Collections;
import java.util.List;

class EditConfigBean$1 extends Thread
{

    final String region;
    final EditConfigBean configBean;
    
    EditConfigBean$1(final EditConfigBean configBean, String s, String region)
    {
        this.configBean = configBean;
        this.region = region;
        super(s);
    }
    
    public void run()
    {
        try
        {
            // The enclosing bean builds the destination, which is why this thread keeps a
            // reference to it.
            EditDestinationBean passwordDecryptedDestination = configBean.createPredefinedAzureDestination(region, ServerConfig.getSettings());
            List<EditDestinationBean> predefinedDestinationList = Collections.singletonList(passwordDecryptedDestination);
            CbsConfig.getInstance().addAzurePredefinedDest(predefinedDestinationList);
            CbsConfig.save();
            ServerConfig.getSystemLogger().log("[CreatePredefinedAzureDestination] End: created predefined Azure destination for region " + region, "", "", SystemLog.Type.SystemInfo);
        }
        catch(Exception e)
        {
            // Failures are only printed, so the completion log entry appears only when every
            // earlier step succeeded.
            e.printStackTrace();
        }
    }
    
}
