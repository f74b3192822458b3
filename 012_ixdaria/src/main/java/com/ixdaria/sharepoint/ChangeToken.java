/*
 * Holds a change-log position and converts between its five-part semicolon string and its fields,
 * turning the tick count into a Date and back.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Date;

/**
 * {@link ChangeToken} marks a point in the change log of a scope.
 * <p>
 * Its string form is {@code version;scope;resourceId;ticks;changeNumber}.
 */
public class ChangeToken implements Serializable {

    /**
     * These defaults stay when no token is parsed: version 1, site scope and change number -1,
     * while resourceId and time stay null.
     */
    private int version = 1;
    private ChangeTokenScope scope = ChangeTokenScope.of(ChangeTokenScopeKind.SITE);
    private String resourceId;
    private Date time;
    private int changeNumber = -1;

    public ChangeToken() {
        super();
    }

    public ChangeToken(String token) {
        super();

        this.parse(token);
    }

    private void parse(String token) {
        if (token != null) {
            String[] parts = token.split(";");
            // A null token, or one without exactly five parts, leaves the defaults untouched.
            // Non-numeric text in the version, ticks or number part throws NumberFormatException.
            if (parts.length == 5) {
                this.version = Integer.parseInt(parts[0]);
                this.scope = ChangeTokenScope.fromString(parts[1]);
                this.resourceId = parts[2];

                // Ticks of 100 ns since 0001-01-01; this offset is the Unix epoch in ticks.
                final long DEFAULT_EPOCH_USEC = 621355968000000000L;
                // Dividing by 10000 turns 100 ns ticks into milliseconds. For example,
                // 621355968010000000 gives 1000 ms, one second after the Unix epoch; ticks below a
                // millisecond are dropped.
                this.time = new Date((Long.parseLong(parts[3]) - DEFAULT_EPOCH_USEC) / 10000);

                this.changeNumber = Integer.parseInt(parts[4]);
            }
        }
    }

    @Override
    public String toString() {
        final long DEFAULT_EPOCH_USEC = 621355968000000000L;

        long time = DEFAULT_EPOCH_USEC + this.time.getTime() * 10000;

        return ("1"
                + ";" + this.scope.getValue()
                + ";" + this.resourceId
                + ";" + time
                + ";" + this.changeNumber);
    }

    public String toJson() {
        String json = "{ '__metadata':{ 'type': 'SP.ChangeToken' }";

        json += ", 'StringValue':'" + this.toString() + "'";

        return json + " }";
    }

}
