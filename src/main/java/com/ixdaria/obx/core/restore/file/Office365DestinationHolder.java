/*
 * Destination holder limited to Office 365 Exchange Online destinations. The constructor accepts
 * only that type, so the typed getter can cast the inherited field. Every copy route clones into a
 * new holder of this type. hashCode comes from the parent and, like equals, depends only on the
 * destination.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.util.Objects;

public class Office365DestinationHolder extends DestinationHolder {

    public Office365DestinationHolder(Office365ExchangeOnlineDestination destination) {
        super(destination);
    }

    /**
     * The cast holds because this constructor stores only Office365ExchangeOnlineDestination
     * values or null.
     */
    public Office365ExchangeOnlineDestination getOffice365Destination() {
        return (Office365ExchangeOnlineDestination) this.destination;
    }

    public Office365DestinationHolder duplicate() {
        Office365ExchangeOnlineDestination destination = getOffice365Destination();
        // A null destination stays null; otherwise the clone is wrapped in a new holder of this
        // class.
        return new Office365DestinationHolder(destination != null ? destination.clone() : null);
    }

    @Override
    public boolean equals(Object thatObj) {

        // The other object must also be an Office 365 holder; then the two destinations are
        // compared, and two nulls count as equal.
        if (!(thatObj instanceof Office365DestinationHolder))
        {
            return false;
        }

        Office365DestinationHolder that = (Office365DestinationHolder) thatObj;
        return Objects.equals(this.destination, that.getOffice365Destination());
    }

    /* *************************************************
     * Override parent class methods for proper cloning
     ***************************************************/

    @Override
    public DestinationHolder copy() { return this.duplicate(); }

    // Unsafe if expecting a particular Destination Type, use getOffice365Destination instead
    @Override
    public AbstractDestination getDestination() { return this.getOffice365Destination(); }

    @Override
    public Object clone()
    {
        // Same deep copy as duplicate, returned as Object.
        return this.duplicate();
    }
}
