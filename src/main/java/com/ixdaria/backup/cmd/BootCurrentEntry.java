/*
 * Parses an efibootmgr 'BootCurrent:' line, matched without regard to case, into the boot number
 * after the colon; any other line gives null.
 */
package com.ixdaria.backup.cmd;

class BootCurrentEntry {
    private String bootCurrentLine;
    String bootNumber;

    private BootCurrentEntry(String bootCurrentLine, String bootNumber) {
        this.bootCurrentLine = bootCurrentLine;
        this.bootNumber = bootNumber;
    }

    static BootCurrentEntry parseBootCurrent(String line) {
        String BOOTCURRENT = "BootCurrent:";
        if (!line.toUpperCase().startsWith(BOOTCURRENT.toUpperCase())) {
            return null;
        }
        // For 'BootCurrent: 0001' the boot number is '0001' after trimming.
        return new BootCurrentEntry(line, line.substring(BOOTCURRENT.length()).trim());
    }
}
