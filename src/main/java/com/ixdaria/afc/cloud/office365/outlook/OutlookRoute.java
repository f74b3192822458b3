/*
 * Splits an Outlook path into the sub manager that owns it and the path inside that manager. A
 * path with no segments routes to the root manager with an empty sub path. Otherwise the first
 * segment, matched case-sensitively, picks Mail, Calendar, Contact or Task, and the remaining
 * segments form the sub path.
 */
package com.ixdaria.afc.cloud.office365.outlook;

import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.util.StringUtil;

class OutlookRoute
{
    final String subPath;
    final AbstractCachedCloudManager<? extends OutlookAttribute, ? extends OutlookAttributeIterator> target;

    OutlookRoute(OutlookManager manager, String bharId, String path)
    {
        // The manager first resolves the backup location and the path into a single path.
        this(manager, manager.resolvePath(bharId, path));
    }

    OutlookRoute(OutlookManager manager, String path)
    {
        ResourcePath rsPath = new ResourcePath(path);

        if (rsPath.segments == null)
        {
            subPath = "";
            target = manager;
        }
        else
        {
            String folder = rsPath.segments[0];

            if ("Mail".equals(folder))
            {
                target = manager.mailManager;
            }
            else if ("Calendar".equals(folder))
            {                
                target = manager.calendarManager;
            }
            else if ("Contact".equals(folder))
            {
                target = manager.contactManager;
            }
            else if ("Task".equals(folder))
            {           
                target = manager.taskManager;
            }
            else
            {
                // Any other first segment is rejected, including a different letter case such as
                // "mail".
                throw new IllegalArgumentException("[OutlookManager.Route] invalid path: " + path);
            }

            // For example, "Calendar/Work/x" gives target calendarManager and sub path "Work/x",
            // while "Calendar" alone gives an empty sub path.
            subPath = StringUtil.merge(rsPath.segments, "/", 1, -1);
        }
    }
}
