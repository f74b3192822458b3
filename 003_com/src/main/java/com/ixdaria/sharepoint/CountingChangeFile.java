/*
 * A change scheduler that, when it goes idle, counts down a shared counter and passes its own
 * concurrency limit on to a following scheduler once that counter reaches zero.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.CmdLogger;

import java.util.concurrent.atomic.AtomicInteger;

class CountingChangeFile extends TypedChangeFile {

    final AtomicInteger remainingCount;
    final TypedChangeFile nextChange;

    CountingChangeFile(SourceHandler handler, CmdLogger logger, Class sourceType, Class targetType, int activeCount, int concurrencyLimit, long size, String name, AtomicInteger remainingCount, TypedChangeFile nextChange) {
        super(logger, sourceType, targetType, activeCount, concurrencyLimit, size, name);

        this.remainingCount = remainingCount;
        this.nextChange = nextChange;
    }

    public void onIdle() {
        super.onIdle();

        // The counter is shared, so several schedulers can count down together. The one that takes
        // it to zero hands over the limit, and so does any that goes idle after it, because the
        // test is less than or equal to zero.
        if (this.remainingCount.decrementAndGet() <= 0) {
            this.nextChange.adjustConcurrencyLimit(this.getConcurrencyLimit());
        }
    }
}
