/*
 * Two exit states for a task: Unknown and OK.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiTaskExitStatus {
    Unknown, OK
}
