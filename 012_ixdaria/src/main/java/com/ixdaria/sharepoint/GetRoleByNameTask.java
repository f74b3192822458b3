/*
 * Defers a role lookup by name; unlike the id variant it carries no selected-names list, so
 * execute forwards only site URL, role name and context to service2.getRoleByName.
 */
package com.ixdaria.sharepoint;

class GetRoleByNameTask extends SharePointRequestTask
{

    final String siteUrl;
    final String roleName;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetRoleByNameTask(SharePointServiceWrapper wrapper, String siteUrl, String roleName, ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.roleName = roleName;
        this.requestContext = requestContext;
    }

    public RoleDefinition fetchRoleByName()
    {
        // The RoleDefinition result is widened to Object by execute.
        return this.wrapper.service2.getRoleByName(this.siteUrl, this.roleName, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchRoleByName();
    }
}
