/*
 * Turns GraphService.fetchDriveItem into a task: the drive and item ids are fixed at construction,
 * and every execute() fetches that DriveItem again and returns it as an Object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.DriveItem;

class GraphService$38
    extends RetryableExchangeTask
{
    final String driveId;
    final String itemId;
    final GraphService service;
    
    GraphService$38(final GraphService service, final String driveId, final String itemId) {
        super();
        this.service = service;
        this.driveId = driveId;
        this.itemId = itemId;
    }
    
    public DriveItem getDriveItem() {
        return service.fetchDriveItem(driveId, itemId);
    }
    
    @Override
    public Object execute() {
        return getDriveItem();
    }
}
