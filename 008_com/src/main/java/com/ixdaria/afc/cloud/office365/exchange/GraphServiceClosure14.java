/*
 * Narrows a list of users to those with no transitive membership in any group whose types include
 * "Unified". It serves as the filterUsers hook of a UserFilter built from the target service and a
 * ListUsersResponse.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.UserFilter;
import com.ixdaria.afc.cloud.microsoft.graph.resource.DirectoryObject;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.ListUsersResponse;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class GraphServiceClosure14 extends UserFilter
{
    GraphServiceClosure14(GraphService service, GraphService targetService, ListUsersResponse response)
    {
        super(targetService, response);
    }

    // Keeps only the users that are not members of any "Unified" group.
    @Override
    protected List<User> filterUsers(List<User> users)
    {
        // Null or empty input is returned as the same reference. Otherwise a new list is built and
        // the input is not modified.
        if (users != null && !users.isEmpty())
        {
            List filtered = new LinkedList();

            for (User user : users)
            {
                boolean isKept = true;
                // A null membership list leaves nothing to check, so the user is kept.
                List memberOf = user.getTransitiveMemberOf();

                if (memberOf != null)
                {
                    Iterator iterator = memberOf.iterator();

                    while (iterator.hasNext())
                    {
                        DirectoryObject member = (DirectoryObject)iterator.next();
                        // Non-Group entries are skipped, and the first Unified group ends the
                        // scan. For example, a user in groups typed [] then [Unified] is dropped
                        // on the second entry.
                        if (member instanceof Group && ((Group)member).getGroupTypes().contains("Unified"))
                        {
                            isKept = false;
                            break;
                        }
                    }
                }

                if (isKept)
                {
                    filtered.add(user);
                }
            }

            return filtered;
        }
        else
        {
            return users;
        }
    }
}
