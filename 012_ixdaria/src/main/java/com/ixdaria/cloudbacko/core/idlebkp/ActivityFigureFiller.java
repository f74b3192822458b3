/*
 * Samples activity figures in a loop on its own thread and feeds them into an ActivityFigureBuffer
 * until stop is called.
 */
package com.ixdaria.cloudbacko.core.idlebkp;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.sharepoint.TrafficMonitor;

class ActivityFigureFiller implements Runnable {
    private Idle idle;
    private ActivityFigureBuffer buffer;
    ActivityConsole console;
    private volatile boolean stopped;

    @Override
    public void run() {
        long[] figures = new long[5];
        PlatformNativeApiCaller pnat = PlatformNativeApiCaller.getInstance();
        TrafficMonitor trafficMonitor = TrafficMonitor.getInstance();
        while (!this.stopped) {
            pnat.copyActivityFigures(figures);
            // Both derived figures are clamped at zero. With figures[0]=30 and figures[4]=45, cpu
            // becomes 0, not -15. nwk subtracts getOwnTraffic() from figures[2] in the same way.
            long cpu = figures[0] - figures[4];
            if (cpu < 0) {
                cpu = 0;
            }
            long net = trafficMonitor.getOwnTraffic();
            long nwk = figures[2] - net;
            if (nwk < 0) {
                nwk = 0;
            }
            if (ActivityConsole.debug) {
                System.out.println("ActivityFigureFiller (" + this.console.name + "):\tcpu:" + figures[0] + "\tnetcpu:" + cpu + "\tnwk:" + figures[2] + "\tnetnwk:" + nwk);
            }
            this.buffer.addSample(cpu, nwk, figures[3]);
            try {
                // stop() wakes this sleep, so the loop ends without waiting out the full interval;
                // exceptions from the sleep are ignored.
                this.idle.sleep(this.console.interval);
            } catch (Exception e) {
            }
        }
    }

    public void stop() {
        this.stopped = true;
        this.idle.wake();
    }
}
