/*
 * Answers discovery requests. Each packet is parsed and checked, and a request that is valid and
 * not a repeat of the last id gets a reply: the shared DiscoveryResponse is stamped with the
 * request id, serialized and broadcast after a short random pause to the port the request names.
 */
package com.ixdaria.cbs;

import java.util.Collection;
import java.util.Random;

public class DiscoveryRequestHandler implements PacketListener, DiscoveryConstants {

    /**
     * Overwritten with the port taken from each valid request.
     */
    private int port;

    private DiscoveryResponse response;

    /**
     * Only the most recent id is kept, so requests with ids A, B, A are all answered, while A, A
     * is answered once.
     */
    private String lastRequest = "";

    public DiscoveryRequestHandler(DiscoveryResponse response) {
        this.response = response;
    }

    @Override
    public void onPacket(byte[] data) {

        if (debug) System.out.println("[Auto Discovery Debug] Request received.");
        AutoDiscoveryResponse req = new AutoDiscoveryResponse(data);
        if (req.isValid()) {
            String portString = req.getHttpPort();
            // A port string that is not a decimal integer makes parseInt throw
            // NumberFormatException out of onPacket.
            port = Integer.parseInt(portString);
            UdpSender sender = new UdpSender(port);
            String id = req.getRequestId();
            if (id.equals(lastRequest)) {
                return;
            } else {
                lastRequest = id;
            }

            if (debug) {
                String s = "[Auto Discovery Debug] Request is valid. Sending info to port " + portString + ". Http addresses of server: ";
                Collection httpAddresses = response.getHttpAddresses();
                java.util.Iterator itr = httpAddresses.iterator();
                while (itr.hasNext()) {
                    String addr = (String) itr.next();
                    s += addr + " ";
                }
                System.out.println(s);
            }

            // The response object is shared by every request, so the id has to be set right before
            // getBytes for this reply to carry it.
            response.setReqId(id);
            byte[] b = response.getBytes();
            // random delay below 500 ms before replying
            try {
                // Seeded from the clock, giving a delay from 0 to 499 ms.
                Random r = new Random(System.currentTimeMillis());
                int sleepTime = r.nextInt(500);
                if (debug) System.out.println("[Auto Discovery Debug] Sleeping " + sleepTime + " ms before sending reply...");
                Thread.sleep(sleepTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The reply goes to the limited broadcast address, not to the requester, on the
                // port named in the request.
                sender.send("255.255.255.255", b);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
