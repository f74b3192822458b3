/*
 * Tracks a labelled series of samples in which zeros never change min, max or last value. Zeros
 * before the first non-zero are only counted, and zeros after it count toward firstCount, with the
 * time of the first such zero kept. toString reads the volatile fields without the lock, so during
 * concurrent recording its values may come from different moments.
 */
package com.ixdaria.obx.core.restore.file;

public class ValueStatistics {

    private final String label;
    private volatile long firstTime = 0L;
    private volatile long firstCount = 0L;
    private volatile long startTime = 0L;
    private volatile long nonZeroCount = 0L;
    private volatile long zeroCount = 0L;
    private volatile long initialValue = 0L;
    private volatile long lastValue = 0L;
    private volatile long minValue = 0L;
    private volatile long maxValue = 0L;
    private volatile long minChangeCount = 0L;
    private volatile long maxChangeCount = 0L;

    ValueStatistics(String label) {
        this.label = label;
    }

    /** The 007 callers' name of record. */
    final void addSample(long value, long now) {
        record(value, now);
    }

    /**
     * A now of zero or less falls back to the system clock. For example, 0,0,5,0,7,3 gives
     * zeroCount 2, initial 5, firstCount 1, max 7 with one change, min 3 with one change, last 3
     * and nonZeroCount 3.
     */
    final synchronized void record(long value, long now) {
        if (value == 0L) {
            // skip zero value till non-zero is found
            if (startTime == 0L) {
                zeroCount++;
            }
            else {
                if (firstTime == 0L) {
                    firstTime = (now > 0L) ? now : System.currentTimeMillis();
                }
                firstCount++;
            }
            return;
        }

        // record the value
        nonZeroCount++;
        lastValue = value;

        if (startTime == 0L) {
            // first non-zero value
            startTime = (now > 0L) ? now : System.currentTimeMillis();
            initialValue = value;
            maxValue = value;
            minValue = value;
            return;
        }

        // evaluate and record min and max
        if (value > maxValue) {
            // The else-if lets a sample move at most one bound, and a value equal to the current
            // min or max changes neither.
            maxValue = value;
            maxChangeCount++;
        }
        else if (value < minValue) {
            minValue = value;
            minChangeCount++;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(label).append("]");
        sb.append(" Time0=").append(firstTime);
        sb.append(", Count0=").append(firstCount);
        sb.append(", Time1=").append(startTime);
        sb.append(", ZCount1=").append(zeroCount);
        sb.append(", NZCount1=").append(nonZeroCount);
        sb.append(", Init1=").append(initialValue);
        sb.append(", Last1=").append(lastValue);
        sb.append(", Min1=").append(minValue);
        sb.append(", Max1=").append(maxValue);
        sb.append(", MinUC1=").append(minChangeCount);
        sb.append(", MaxUC1=").append(maxChangeCount);
        return sb.toString();
    }
}
