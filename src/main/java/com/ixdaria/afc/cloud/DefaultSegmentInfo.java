/*
 * A plain SegmentInfo subclass that adds no members.
 */
package com.ixdaria.afc.cloud;

public class DefaultSegmentInfo extends SegmentInfo
{
}
