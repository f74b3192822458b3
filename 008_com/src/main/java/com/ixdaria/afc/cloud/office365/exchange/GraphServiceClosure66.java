/*
 * Packages a member removal as a GraphCallable. call() asks the GraphService to remove the stored
 * user id from the stored group id.
 */
package com.ixdaria.afc.cloud.office365.exchange;

class GraphServiceClosure66 extends GraphCallable
{
    final String sGroupId;
    final String sUserId;
    final GraphService service;

    GraphServiceClosure66(GraphService service, String sGroupId, String sUserId)
    {
        this.service = service;
        this.sGroupId = sGroupId;
        this.sUserId = sUserId;
    }

    /**
     * Returns null after the removal so that call() has a value; callers get null on success.
     */
    public Void removeMember()
    {
        this.service.doRemoveMember(this.sGroupId, this.sUserId);
        return null;
    }

    @Override
    public Object call()
    {
        return this.removeMember();
    }
}
