/*
 * Signals a checksum failure as an IOException that carries no extra state.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class ChecksumException extends IOException {
}
