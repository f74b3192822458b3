/*
 * A reply that says where a server can be reached, its version and product, and which request it
 * answers. getBytes flattens these fields into KeyValueMessage pairs for sending. equals and
 * hashCode compare replies by their address sets and ports.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;

public class DiscoveryResponse extends KeyValueMessage implements DiscoveryConstants {

    /**
     * Set true by the constructor; it has package access, and equals compares fields only when the
     * other reply is valid.
     */
    boolean valid;

    private Collection httpAddresses;
    private String httpPort;
    private Collection httpsAddresses;
    private String httpsPort;
    private String version;
    private String reqId;
    private String product;

    /**
     * Null strings become "", but the address collections are kept as given and may be null, which
     * getBytes and equals check for.
     */
    public DiscoveryResponse(String version, String product, Collection httpAddresses, String httpPort, Collection httpsAddresses, String httpsPort) {
        this.valid = true;
        this.httpAddresses = new ArrayList();
        this.httpsAddresses = new ArrayList();
        this.version = (version != null) ? version : "";
        this.product = (product != null) ? product : "";
        this.httpAddresses = httpAddresses;
        this.httpPort = (httpPort != null) ? httpPort : "";
        this.httpsAddresses = httpsAddresses;
        this.httpsPort = (httpsPort != null) ? httpsPort : "";
    }

    @Override
    public byte[] getBytes() {
        // Cleared first so that each call builds the message again from the current fields.
        super.clear();
        this.add("VENDOR", "ExampleVendor");
        // reqId is whatever setReqId last stored, or null if setReqId was never called.
        this.add("REQ_ID", this.reqId);
        this.add("VERSION", this.version);
        // Address keys carry a running index, so addresses [a, b] become HTTP_ADDRESS0=a and
        // HTTP_ADDRESS1=b; the index starts again at 0 for HTTPS.
        int i = 0;
        if (this.httpAddresses != null && this.httpAddresses.size() > 0) {
            java.util.Iterator itr = this.httpAddresses.iterator();
            while (itr.hasNext()) {
                String s = (String) itr.next();
                this.add("HTTP_ADDRESS" + i, s);
                i++;
            }
        }
        // Port keys are written even when their address list is null or empty.
        this.add("HTTP_PORT", this.httpPort);
        if (this.httpsAddresses != null && this.httpsAddresses.size() > 0) {
            i = 0;
            java.util.Iterator itr = this.httpsAddresses.iterator();
            while (itr.hasNext()) {
                String s = (String) itr.next();
                this.add("HTTPS_ADDRESS" + i, s);
                i++;
            }
        }
        this.add("HTTPS_PORT", this.httpsPort);
        add("PRODUCT", this.product);
        return super.getBytes();
    }

    public boolean isValid() {
        return valid;
    }

    public Collection getHttpAddresses() {
        return httpAddresses;
    }

    public String getHttpPort() {
        return httpPort;
    }

    public Collection getHttpsAddresses() {
        return httpsAddresses;
    }

    public String getHttpsPort() {
        return httpsPort;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof DiscoveryResponse)) return false;
        DiscoveryResponse other = (DiscoveryResponse) obj;
        if (other.isValid()) {
            if (other.getHttpAddresses() != null && other.getHttpPort() != null) {
                if (getHttpAddresses() == null) return false;
                // Address lists are compared by size and membership, ignoring order, so [a, b]
                // equals [b, a].
                if (other.getHttpAddresses().size() != getHttpAddresses().size()) return false;
                java.util.Iterator itr = other.getHttpAddresses().iterator();
                while (itr.hasNext()) {
                    String s = (String) itr.next();
                    if (!getHttpAddresses().contains(s)) return false;
                }
            }
            if (other.getHttpsAddresses() != null && other.getHttpsPort() != null) {
                if (getHttpsAddresses() == null) return false;
                if (other.getHttpsAddresses().size() != getHttpsAddresses().size()) return false;
                java.util.Iterator itr = other.getHttpsAddresses().iterator();
                while (itr.hasNext()) {
                    String s = (String) itr.next();
                    if (!getHttpsAddresses().contains(s)) return false;
                }
            }
            // The constructor never leaves a port null, so at worst these calls compare "".
            if (!other.getHttpPort().equals(getHttpPort())) return false;
            if (!other.getHttpsPort().equals(getHttpsPort())) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built only from the two ports, which equals also compares; for example, ports "80" and
        // "443" give 31 * "80".hashCode() + "443".hashCode().
        return 31 * httpPort.hashCode() + httpsPort.hashCode();
    }
}
