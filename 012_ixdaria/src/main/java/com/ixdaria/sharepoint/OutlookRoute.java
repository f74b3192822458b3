/*
 * Resolves a path in the Outlook tree to the resumable target of its root container and the rest
 * of the path. The first segment selects mailTarget, calendarTarget, contactTarget or taskTarget
 * on the PathFormatter. When ObsPath yields no parts, the route is the manager itself with an
 * empty path. Any other first segment throws IllegalArgumentException.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

class OutlookRoute
{
    final String path;
    final ResumableTarget route;
    final PathFormatter manager;

    private OutlookRoute(PathFormatter manager, String name, String id)
    {
        // Builds the path from the name and id with PathFormatter.buildPath, then routes it like
        // any other path.
        this(manager, manager.buildPath(name, id));
    }

    /**
     * Splits the path and picks the target of its root container.
     *
     * @param path
     *            the relative path
     */
    OutlookRoute(PathFormatter manager, String path)
    {
        this.manager = manager;

        String[] roles = new ObsPath(path).parts;
        if (roles == null)
        {
            this.path = "";
            this.route = manager;
        }
        else
        {
            String root = roles[0];
            if ("Mail".equals(root))
            {
                route = manager.mailTarget;
            }
            else if ("Calendar".equals(root))
            {
                route = manager.calendarTarget;
            }
            else if ("Contact".equals(root))
            {
                route = manager.contactTarget;
            }
            else if ("Task".equals(root))
            {
                route = manager.taskTarget;
            }
            else
            {
                // The segment names are case-sensitive, so "mail" is rejected while "Mail" is
                // accepted.
                throw new IllegalArgumentException("[OutlookManager.Route] invalid path: " + path);
            }

            // drop the root container from the path
            this.path = StringUtil.join(roles, "/", 1, -1);
        }
    }
}
