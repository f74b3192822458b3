package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.CmdLogger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A change scheduler that may not start work until another scheduler has fully drained. When it
 * goes idle and a shared countdown runs out, it copies that other scheduler's concurrency limit to
 * a target scheduler.
 */
class GatedChangeFile extends TypedChangeFile {

    final TypedChangeFile sourceChange;
    final AtomicInteger remainingCount;
    final TypedChangeFile targetChange;

    GatedChangeFile(SourceHandler handler, CmdLogger logger, Class sourceType, Class targetType, int activeCount, int concurrencyLimit, long size, String name, TypedChangeFile sourceChange, AtomicInteger remainingCount, TypedChangeFile targetChange) {
        super(logger, sourceType, targetType, activeCount, concurrencyLimit, size, name);

        this.sourceChange = sourceChange;
        this.remainingCount = remainingCount;
        this.targetChange = targetChange;
    }

    public synchronized boolean canStart() {
        // Start is allowed only when the inherited check passes and the source scheduler reports
        // nothing pending and nothing running.
        return super.canStart() && this.sourceChange.pendingCount() == 0 && this.sourceChange.runningCount() == 0;
    }

    public void onIdle() {
        super.onIdle();

        if (this.remainingCount.decrementAndGet() <= 0) {
            // Unlike CountingChangeFile, the limit passed on is the source scheduler's, not this
            // scheduler's own.
            this.targetChange.adjustConcurrencyLimit(this.sourceChange.getConcurrencyLimit());
        }
    }
}
