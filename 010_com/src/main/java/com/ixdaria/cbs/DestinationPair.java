/*
 * Holds a destination together with the event firer whose id matched it, so the backup command can
 * reach both from one list.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class DestinationPair {

    private AbstractDestination destination;
    private BackupSetEventFirer entry;
    
    /**
     * Stores both references as given, without checks.
     */
    public DestinationPair(AbstractDestination destination, BackupSetEventFirer entry) {
        
        this.destination = destination;
        this.entry = entry;
    }
    
    /**
     * @return the AbstractDestination
     */
    public AbstractDestination getDestination() {
        
        return this.destination;
    }
    
    /**
     * @return the BackupSetEventFirer
     */
    public BackupSetEventFirer getEntry() {
        
        return this.entry;
    }
}
