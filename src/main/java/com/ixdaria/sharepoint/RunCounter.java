/*
 * Synchronized counter tracking a copied list of pending items. start() reports the first start
 * while running is zero, stop() reports when every pending item has stopped, finish() decrements
 * running, and getData/setData hold an array.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import com.ixdaria.afc.util.ExceptionUtil;

class RunCounter {
    private ArrayList pending = new ArrayList();
    protected int running = 0;
    private ArrayList active = new ArrayList();
    private Object[] data = null;

    RunCounter(ArrayList pending) {
        if (pending != null) {
            // Copies the list, so later changes to the caller's list are not seen.
            this.pending.addAll(pending);
        }

    }

    private static void addUnique(ArrayList list, String item, String context) {
        if (!list.contains(item)) {
            list.add(item);
        }

    }

    static void removeItem(ArrayList target, String item, String context) {
        if (target.contains(item)) {
            target.remove(item);
        }

    }

    protected synchronized boolean start(String item, String context) {
        // True only when running was zero before this call; running still increments every time.
        boolean status = this.running++ == 0;
        if (status && ExceptionUtil.debug) {
            System.out.println(this.getClass().getName() + " [" + context + "] RunStart : " + item);
        }

        return status;
    }

    final synchronized boolean stop(String item, String context) {
        addUnique(this.active, item, context);
        // Duplicates are ignored, so stopping the same item twice counts once; the result is true
        // when distinct stopped items equal the pending count, e.g. 3 of 3.
        boolean status = this.active.size() == this.pending.size();
        if (status && ExceptionUtil.debug) {
            System.out.println(this.getClass().getName() + " [" + context + "] RunStop : " + item);
        }

        return status;
    }

    protected synchronized void remove(String item, String context) {
        removeItem(this.active, item, context);
        removeItem(this.pending, item, context);
    }

    protected synchronized void finish() {
        // Undoes one start; nothing here stops running from going below zero.
        --this.running;
    }

    final synchronized Object[] getData() {
        return this.data;
    }

    final synchronized void setData(Object[] data) {
        this.data = data;
    }
}
