/*
 * Keeps a rolling history of three sample series and turns each new sample into a readiness
 * result. Under lock, addSample trims old entries, appends the sample, appends one trend flag per
 * series and then one result, so all eight lists grow and shrink together. A cpu or net trend is
 * true when every value in its window is at or below the threshold. The stable trend is true when
 * each of the last stableWindow size samples equaled the one before it. The result is true only
 * when every enabled trend is true.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

public class ActivityFigureBuffer {
    public Object lock;
    public boolean useCpuTrend;
    public int cpuWindow;
    public long cpuThreshold;
    public java.util.List cpuSamples;
    public java.util.List cpuTrend;
    public boolean useNetTrend;
    public int netWindow;
    public long netThreshold;
    public java.util.List netSamples;
    public java.util.List netTrend;
    public boolean useStableTrend;
    public int stableWindow;
    public java.util.List stableSamples;
    public java.util.List stableFlags;
    public java.util.List stableTrend;
    public java.util.List results;
    private int capacity;

    public void addSample(long cpuLoad, long netLoad, long stableSize) {
        synchronized (this.lock) {
            // Trimming before adding keeps each list at no more than capacity entries, or, with no
            // capacity set, as many as the longest trend window needs.
            trimHistory();
            this.cpuSamples.add("" + cpuLoad);
            checkCpuTrend();
            this.netSamples.add("" + netLoad);
            checkNetTrend();
            this.stableSamples.add("" + stableSize);
            checkStable();
            checkStableTrend();
            evaluate();
        }
    }

    private void checkCpuTrend() {
        // Values are stored as strings and parsed back. Example: with window 3 and threshold 10,
        // last samples 4, 12, 7 give false and 4, 8, 10 give true. With fewer samples than the
        // window, false is recorded; a window of 0 or less records true.
        if (this.cpuSamples.size() >= this.cpuWindow) {
            String v = null;
            boolean isTrend = true;
            int i = this.cpuSamples.size() - this.cpuWindow;
            while (true) {
                if (i >= this.cpuSamples.size()) {
                    break;
                }
                v = (String) this.cpuSamples.get(i);
                if (Long.parseLong(v) > this.cpuThreshold) {
                    isTrend = false;
                    break;
                }
                i++;
            }
            this.cpuTrend.add("" + isTrend);
            return;
        }
        this.cpuTrend.add("false");
    }

    private void checkNetTrend() {
        if (this.netSamples.size() >= this.netWindow) {
            String v = null;
            boolean isTrend = true;
            int i = this.netSamples.size() - this.netWindow;
            while (true) {
                if (i >= this.netSamples.size()) {
                    break;
                }
                v = (String) this.netSamples.get(i);
                if (Long.parseLong(v) > this.netThreshold) {
                    isTrend = false;
                    break;
                }
                i++;
            }
            this.netTrend.add("" + isTrend);
            return;
        }
        this.netTrend.add("false");
    }

    private void checkStable() {
        // A sample counts as stable when it equals the one before it, so a sample with no
        // predecessor gets false.
        if (this.stableSamples.size() < 2) {
            this.stableFlags.add("false");
            return;
        }
        int j = this.stableSamples.size() - 1;
        long k = Long.parseLong((String) this.stableSamples.get(j - 1));
        this.stableFlags.add("" + (Long.parseLong((String) this.stableSamples.get(j)) == k));
    }

    private void checkStableTrend() {
        // The size test uses stableSamples, which always holds as many entries as stableFlags, and
        // each path adds exactly one entry to stableTrend.
        if (this.stableSamples.size() >= this.stableWindow) {
            boolean isTrend = true;
            int i = this.stableFlags.size() - this.stableWindow;
            while (true) {
                if (i >= this.stableFlags.size()) {
                    break;
                } else if ("true".equals(this.stableFlags.get(i))) {
                    i++;
                } else {
                    isTrend = false;
                    this.stableTrend.add("false");
                    break;
                }
            }
            if (isTrend) {
                this.stableTrend.add("true");
                return;
            }
            return;
        }
        this.stableTrend.add("false");
    }

    private void evaluate() {
        // With no trend enabled the result is true. Each trend list is non-empty here because the
        // check methods have just appended to it.
        boolean isReady = true;
        if (this.useCpuTrend) {
            int i = this.cpuTrend.size() - 1;
            isReady &= "true".equals(this.cpuTrend.get(i));
        }
        if (this.useNetTrend) {
            int i2 = this.netTrend.size() - 1;
            isReady &= "true".equals(this.netTrend.get(i2));
        }
        if (this.useStableTrend) {
            int i3 = this.stableTrend.size() - 1;
            isReady &= "true".equals(this.stableTrend.get(i3));
        }
        this.results.add("" + isReady);
    }

    private void trimHistory() {
        // Example: capacity 0 and windows 3, 5 and 4 give a limit of 5, so four entries remain
        // before the add and five after it. If capacity is set below a window, that window never
        // fills and its trend stays false.
        int limit = this.capacity > 0 ? this.capacity : Math.max(2, Math.max(this.cpuWindow, Math.max(this.netWindow, this.stableWindow)));
        while (this.cpuSamples.size() > limit - 1) {
            this.cpuSamples.remove(0);
            this.cpuTrend.remove(0);
            this.netSamples.remove(0);
            this.netTrend.remove(0);
            this.stableSamples.remove(0);
            this.stableFlags.remove(0);
            this.stableTrend.remove(0);
            this.results.remove(0);
        }
    }
}
