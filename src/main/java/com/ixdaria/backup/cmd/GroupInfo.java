/*
 * Name and system-label flag VCardExporter keeps per contact group.
 */
package com.ixdaria.backup.cmd;

class GroupInfo {
    final String name;
    final boolean systemGroup;

    GroupInfo(String name, boolean systemGroup) {
        this.name = name;
        this.systemGroup = systemGroup;
    }
}
