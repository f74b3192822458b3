/*
 * Adds no members to SegmentInfo, so it behaves exactly like a SegmentInfo under a separate type.
 */
package com.ixdaria.afc.cloud;

public class CloudTaskParam extends SegmentInfo {
}
