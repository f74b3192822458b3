/*
 * Serializable type with no state or behavior.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ReplicateMarker implements Serializable {

    /* Empty body */
}
