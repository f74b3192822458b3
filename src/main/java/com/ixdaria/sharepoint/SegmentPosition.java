/*
 * Five ordered positions; ordinals run from FIRST at 0 to LAST at 4.
 */
package com.ixdaria.sharepoint;

public enum SegmentPosition {
    FIRST, SECOND, THIRD, FOURTH, LAST
}
