/*
 * Declares four modes in the order Start, Continue, Finish, Cancel, which fixes their ordinals.
 */
package com.renronor.share;

public enum Service$UpdateFileMode {
    Start, Continue, Finish, Cancel
}
