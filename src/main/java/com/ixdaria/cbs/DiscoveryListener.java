/*
 * Runs a UDP listener in a loop on its own thread, with the DiscoveryRequestHandler passed to the
 * UdpListener superclass handling what arrives, until stop2 is called.
 */
package com.ixdaria.cbs;

import java.io.Serializable;

public class DiscoveryListener extends UdpListener implements DiscoveryConstants, Serializable, Runnable {

    /**
     * Volatile so that the loop in run sees the value stop2 sets from another thread.
     */
    private volatile boolean stopped;

    public DiscoveryListener(int port, DiscoveryRequestHandler handler) {
        super(0, port, handler);

        if (debug) System.out.println("[Auto Discovery Debug] Listening to port " + port + ".");

    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                if (debug) System.out.println("waiting for requests...");
                listen();
            } catch (Exception e) {
                if (!stopped) {
                    System.out.println("[AutoDiscovery]" + e.getMessage());
                    try {
                        Thread.sleep(10000);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (debug) e.printStackTrace();
                }
            }
        }
    }

    public void stop2() {
        // The flag is set before stop() so that if listen throws while shutting down, the loop
        // ends without logging or pausing.
        stopped = true;
        stop();
    }

}
