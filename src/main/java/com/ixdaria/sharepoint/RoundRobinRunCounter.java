/*
 * Run counter whose start() wraps the running count to zero every secondary-list-size starts, and
 * whose remove() also drops the item from the secondary copy.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class RoundRobinRunCounter extends RunCounter {
    private ArrayList secondary = new ArrayList();

    RoundRobinRunCounter(ArrayList pending, ArrayList secondary) {
        super(pending);
        if (secondary != null) {
            this.secondary.addAll(secondary);
        }

    }

    @Override
    protected synchronized boolean start(String item, String context) {
        // E.g. with two secondary items and no finish calls, starts return true, false, true: the
        // count goes 1, 2, then resets. An empty list makes every start return true.
        if (this.running >= this.secondary.size()) {
            this.running = 0;
        }

        return super.start(item, context);
    }

    @Override
    protected synchronized void remove(String item, String context) {
        super.remove(item, context);
        removeItem(this.secondary, item, context);
    }
}
