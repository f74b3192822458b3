/*
 * Defers a role-assignment lookup for one principal: execute passes the stored site URL, principal
 * id, selected names and context to service2.getRoleAssignment and returns the
 * SharePointGroupSettings result.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetRoleAssignmentTask extends SharePointRequestTask
{

    final SharePointServiceWrapper wrapper;
    final String siteUrl;
    /**
     * Filled from the wrapper's roleAssignmentId argument, so the int called principal here and
     * role assignment there is the same value.
     */
    final int principalId;
    final List selectedNames;
    final ServiceOption requestContext;

    GetRoleAssignmentTask(SharePointServiceWrapper wrapper, String siteUrl, int principalId, List selectedNames,
                          ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.principalId = principalId;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public SharePointGroupSettings fetchRoleAssignment()
    {
        return this.wrapper.service2.getRoleAssignment(this.siteUrl, this.principalId, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchRoleAssignment();
    }
}
