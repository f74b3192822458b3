/*
 * Runs cleanup for one cloud destination on a separate thread: it opens a handler for the
 * destination's current bean, asks it to clean up, and releases any handler it obtained even when
 * cleanup throws.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.cbs.CloudDestinationHandler;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

class EditConfigBean$2 extends Thread
{

    final EditDestinationBean destination;
    
    EditConfigBean$2(final EditConfigBean configBean, String s, EditDestinationBean destination)
    {
        this.destination = destination;
        super(s);
    }
    
    public void run()
    {
        CloudDestinationHandler handler = null;
        CloudDestinationBean destBean = destination.getCurrentDestinationBean();
        try
        {
            handler = CloudDestinationHandler.create(null, destination, destBean, false);
            // create may yield null, in which case there is nothing to clean up or release.
            if(handler != null)
            {
                handler.cleanup();
            }
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
        finally
        {
            if(handler != null)
            {
                // Release errors are caught on their own, so they cannot escape run after a
                // cleanup failure was already printed.
                try
                {
                    handler.release();
                }
                catch(Throwable e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
}
