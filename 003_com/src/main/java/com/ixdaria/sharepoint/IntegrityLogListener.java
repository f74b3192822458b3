/*
 * Writes restore item events to the checker's info log, but only when verbose is set. Start, end,
 * warning and failure events each get their own prefix. A LogMessage payload is unwrapped to its
 * content, or dropped if it is not visible. Of the file events, only onFileSkipped does anything:
 * an Integer payload is reported as a progress count.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.LogMessage;

class IntegrityLogListener implements RestoreEventListener {
    final IntegrityChecker owner;

    IntegrityLogListener(IntegrityChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onItemStart(AppEvent event) {
        // Each item handler follows this pattern: return at once unless verbose is set, unwrap
        // LogMessage content, then log the payload's text with a fixed prefix.
        if (!this.owner.verbose) {
            return;
        }
        Object payload = event.getPayload();
        if (payload instanceof LogMessage) {
            LogMessage lm = (LogMessage) payload;
            if (!lm.isVisible()) {
                return;
            }
            payload = lm.getContent();
        }
        String msg = payload.toString();
        this.owner.logInfo("[ReHide] " + msg);
    }

    @Override
    public void onItemEnd(AppEvent event) {
        if (!this.owner.verbose) {
            return;
        }
        Object payload = event.getPayload();
        if (payload instanceof LogMessage) {
            LogMessage lm = (LogMessage) payload;
            if (!lm.isVisible()) {
                return;
            }
            payload = lm.getContent();
        }
        String msg = payload.toString();
        this.owner.logInfo("[ReInfo] " + msg);
    }

    @Override
    public void onItemWarning(AppEvent event) {
        if (!this.owner.verbose) {
            return;
        }
        Object payload = event.getPayload();
        if (payload instanceof LogMessage) {
            LogMessage lm = (LogMessage) payload;
            if (!lm.isVisible()) {
                return;
            }
            payload = lm.getContent();
        }
        String msg = payload.toString();
        this.owner.logInfo("[ReWarn] " + msg);
    }

    @Override
    public void onItemFailed(AppEvent event) {
        if (!this.owner.verbose) {
            return;
        }
        Object payload = event.getPayload();
        if (payload instanceof LogMessage) {
            LogMessage lm = (LogMessage) payload;
            if (!lm.isVisible()) {
                return;
            }
            payload = lm.getContent();
        }
        // Unlike the other handlers, an Exception payload is logged by its message alone rather
        // than its toString.
        String msg = payload instanceof Exception ? ((Exception) payload).getMessage() : payload.toString();
        this.owner.logInfo("[ReErro] " + msg);
    }

    /**
     * Skipped items, item progress, restored data, file start and end, file failures, file
     * progress, completion and status events are all ignored.
     */
    @Override
    public void onItemSkipped(AppEvent event) {
    }

    @Override
    public void onItemProgress(AppEvent event) {
    }

    @Override
    public void onDataRestored(AppEvent event) {
    }

    @Override
    public void onFileStart(AppEvent event) {
    }

    @Override
    public void onFileEnd(AppEvent event) {
    }

    /**
     * Unlike the item handlers, this runs whether or not verbose is set. The Integer carried by
     * the event becomes the count in the progress message; other payload types are ignored.
     */
    @Override
    public void onFileSkipped(AppEvent event) {
        Object payload = event.getPayload();
        if (payload instanceof Integer) {
            this.owner.reportProgress(((Integer) payload).intValue());
        }
    }

    @Override
    public void onFileFailed(AppEvent event) {
    }

    @Override
    public void onFileProgress(AppEvent event) {
    }

    @Override
    public void onComplete(AppEvent event) {
    }

    @Override
    public void onItemStatus(AppEvent event, AppEvent event1, AppEvent event2) {
    }
}
