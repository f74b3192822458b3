/*
 * Levels are ordered; LvmLogger.isLevelEnabled compares ordinals, so declaration order matters.
 */
package com.ixdaria.sharepoint;

public enum LogLevel {
    OFF, NORMAL, ALL
}
