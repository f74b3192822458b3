/*
 * Acts as a control manager that forwards to a list of child monitors, with every access
 * synchronized on that list. It counts as destroyed only when it has at least one child and every
 * child reports destroyed. Events and log lines are forwarded to the first child alone. Children
 * are added without duplicates and can be removed by reference.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.ControlManagerBase;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CompositeMonitor extends ControlManagerBase {
    private final List<ControlManagerBase> children = new LinkedList<ControlManagerBase>();
    
    /**
     * Package-private; the timeout is passed straight to the base class.
     */
    CompositeMonitor(long destroyTimeout) {
        super(destroyTimeout);
    }
    
    public boolean isDestroyed() {
        synchronized (children) {
            // An empty list returns false, so a composite with no children never reports
            // destroyed.
            if (children.size() == 0) {
                return false;
            }
            Iterator<ControlManagerBase> iterator = children.iterator();
            while (iterator.hasNext()) {
                ControlManagerBase monitor = iterator.next();
                if (!monitor.isDestroyed()) {
                    return false;
                }
            }
            return true;
        }
    }
    
    private void addChild(ControlManagerBase child) {
        if (child == null) {
            return;
        }
        synchronized (children) {
            // Uses equals through contains, so adding the same monitor twice keeps one entry.
            if (!children.contains(child)) {
                children.add(child);
            }
        }
    }
    
    final void removeChild(ControlManagerBase child) {
        if (child == null) {
            return;
        }
        synchronized (children) {
            children.remove(child);
        }
    }
    
    // Only the first child is notified
    public void onEvent(Object source, String vmName, int level, Object task) {
        // With no children the event is dropped.
        synchronized (children) {
            Iterator<ControlManagerBase> iterator = children.iterator();
            while (iterator.hasNext()) {
                ControlManagerBase monitor = iterator.next();
                monitor.onEvent(source, vmName, level, task);
                return;
            }
        }
    }
    
    // Only the first child is notified
    public void logLine(Object source, String vmName, int level, String text) {
        // With no children the line is dropped.
        synchronized (children) {
            Iterator<ControlManagerBase> iterator = children.iterator();
            while (iterator.hasNext()) {
                ControlManagerBase monitor = iterator.next();
                monitor.logLine(source, vmName, level, text);
                return;
            }
        }
    }
}
