/*
 * A BackupLogger that forwards messages to a list of other BackupLoggers. addDelegate ignores null
 * and duplicates, and removeDelegate drops an entry. logInfo and logWarning send each message only
 * to the first delegate of each getLevel() value, in list order. isEnabled is true if any delegate
 * enables the level.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Composite <code>BackupLogger</code> to hold and redirect to multiple <code>BackupLogger</code>.
 *
 */
public class CompositeBackupDelegate extends BackupLogger {

    ///////////////////////////////////////////////////////////////////////////
    // members
    ///////////////////////////////////////////////////////////////////////////

    private final List delegates = new LinkedList();

    ///////////////////////////////////////////////////////////////////////////
    // constructors or factory methods
    ///////////////////////////////////////////////////////////////////////////

    protected CompositeBackupDelegate() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // BackupLogger implementation
    ///////////////////////////////////////////////////////////////////////////

    void addDelegate(BackupLogger delegate) {
        if (delegate != null) {
            if (!this.delegates.contains(delegate)) {
                this.delegates.add(delegate);
            }
        }
    }

    void removeDelegate(BackupLogger delegate) {
        this.delegates.remove(delegate);
    }

    @Override
    public int getLevel() {
        // Returns a fixed 0 whatever levels the delegates report.
        return 0;
    }

    /**
     * excluded holds levels already served, as boxed Integers. With delegates at levels 1, 1 and
     * 2, the first and third receive the message and the second is skipped.
     */
    @Override
    public void logInfo(String message) {
        List excluded = new LinkedList();

        BackupLogger delegate;

        Iterator iter = this.delegates.iterator();

        while (iter.hasNext()) {
            delegate = (BackupLogger) iter.next();
            if ((!excluded.contains(delegate.getLevel()))) {
                excluded.add(delegate.getLevel());
                delegate.logInfo(message);
            }
        }

        excluded.clear();
    }

    @Override
    public void logWarning(String message) {
        List excluded = new LinkedList();

        BackupLogger delegate;

        Iterator iter = this.delegates.iterator();

        while (iter.hasNext()) {
            delegate = (BackupLogger) iter.next();
            if ((!excluded.contains(delegate.getLevel()))) {
                excluded.add(delegate.getLevel());
                delegate.logWarning(message);
            }
        }

        excluded.clear();
    }

    /**
     * Stops at the first delegate that enables the level; with no delegates the answer is false.
     */
    @Override
    public boolean isEnabled(LogLevel2 aLevel) {
        BackupLogger delegate;

        Iterator iter = this.delegates.iterator();

        while (iter.hasNext()) {
            delegate = (BackupLogger) iter.next();
            if (delegate.isEnabled(aLevel)) {
                return true;
            }
        }

        return false;
    }
}
