/*
 * Packages a member addition as a GraphCallable. call() asks the GraphService to add the stored
 * user id to the stored group id.
 */
package com.ixdaria.afc.cloud.office365.exchange;

class GraphServiceClosure67 extends GraphCallable
{
    final String sGroupId;
    final String sUserId;
    final GraphService service;

    GraphServiceClosure67(GraphService service, String sGroupId, String sUserId)
    {
        this.service = service;
        this.sGroupId = sGroupId;
        this.sUserId = sUserId;
    }

    /**
     * Returns null after the addition so that call() has a value; callers get null on success.
     */
    public Void addMember()
    {
        this.service.doAddMember(this.sGroupId, this.sUserId);
        return null;
    }

    @Override
    public Object call()
    {
        return this.addMember();
    }
}
