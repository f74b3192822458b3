/*
 * Defers a role lookup by numeric id: the id, site URL, selected names and context are stored at
 * construction and sent to service2.getRoleById by execute, whose RoleDefinition result is
 * returned.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetRoleByIdTask extends SharePointRequestTask
{

    final String siteUrl;
    final int roleId;
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetRoleByIdTask(SharePointServiceWrapper wrapper, String siteUrl, int roleId, List selectedNames,
                    ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.roleId = roleId;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public RoleDefinition fetchRoleById()
    {
        // Bypasses the wrapper's own getRoleById, so the invoker running this task is not entered
        // again.
        return this.wrapper.service2.getRoleById(this.siteUrl, this.roleId, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchRoleById();
    }
}
