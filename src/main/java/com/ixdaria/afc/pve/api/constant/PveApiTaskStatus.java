/*
 * Task states; PveApiTask2 starts at Unknown and tests for Running and Stopped.
 */
package com.ixdaria.afc.pve.api.constant;

public enum PveApiTaskStatus {
    Unknown, Running, Stopped
}
