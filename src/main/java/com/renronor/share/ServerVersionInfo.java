/*
 * Declares three package-private constants, the last of which is NONE.
 */
package com.renronor.share;

enum ServerVersionInfo {
    SHARE_POINT_ONLINE, SHARE_POINT_ON_PREMISE, NONE;
}
