/*
 * Measures a transfer rate over a sliding window of eight LongAdder slots. Any thread adds bytes
 * to the current slot, each rotate retires that slot, and computeRate averages the slots that have
 * held data.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.ByteSizeFormat;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.LongAdder;

public class TransferRateCounter {

    private final AtomicReference<LongAdder> currentAdder = new AtomicReference<>();
    private final LongAdder[] counters = new LongAdder[8];
    private final ConcurrentLinkedQueue<LongAdder> idleCounters = new ConcurrentLinkedQueue<>();
    private final AtomicInteger activeCount = new AtomicInteger(0);

    public TransferRateCounter() {
        for (int i = 0, n = counters.length; i < n; i++) {
            counters[i] = new LongAdder();
            idleCounters.offer(counters[i]);
        }
        currentAdder.set(idleCounters.peek());
    }

    public void add2(long bytes) {
        currentAdder.get().add(bytes);
    }

    /**
     * Moves the current slot to the tail, then clears the oldest slot and makes it current;
     * activeCount grows only when the retired slot held bytes, up to eight, and never shrinks.
     */
    public void rotate() {
        LongAdder nextAdder = idleCounters.poll();
        if (nextAdder != null) {
            idleCounters.offer(nextAdder);
            currentAdder.set(idleCounters.peek());
            currentAdder.get().reset();
            if ((activeCount.get() < counters.length) && (nextAdder.longValue() > 0)) {
                activeCount.incrementAndGet();
            }
        }
    }

    /**
     * Four active slots holding 4000 bytes give an average of 1000, doubled to 2000, then times
     * eight to 16000; with no active slot the rate is 0.
     */
    protected long computeRate() {
        int count = activeCount.get();
        long total = 0L;
        for (LongAdder adder : counters) {
            total += adder.sum();
        }
        long average = count == 0 ? 0L : total / count;
        long rate = average << 1; // convert to one second
        rate = rate << 3; // convert to bit
        return rate;
    }

    public static String formatRate(long value) {
        return ByteSizeFormat.format(value, 2) + "/s";
    }
}
