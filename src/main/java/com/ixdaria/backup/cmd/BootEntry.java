/*
 * Parses one efibootmgr boot line into its boot id, label, partition number and loader path, and
 * returns null for any line that lacks one of these parts.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.StringUtil;

class BootEntry {
    private String line;
    String bootId;
    String label;
    String partitionNumber;
    String loaderPath;

    private BootEntry(String line, String bootId, String label, String partitionNumber, String loaderPath) {
        this.line = line;
        this.bootId = bootId;
        this.label = label;
        this.partitionNumber = partitionNumber;
        this.loaderPath = loaderPath;
    }

    /**
     * Does a case-insensitive search for the text between start and the next end after it, and
     * returns null if either one is missing.
     */
    private static String extractBetween(String text, String start, String end) {
        String upperText = text.toUpperCase();
        String upperStart = start.toUpperCase();
        String upperEnd = end.toUpperCase();
        int si = upperText.indexOf(upperStart);
        if (si < 0) {
            return null;
        }
        int ei = upperText.indexOf(upperEnd, si + start.length());
        if (ei <= si) {
            return null;
        }
        return text.substring(si + start.length(), ei);
    }

    static BootEntry parse(String line) {
        String space = " ";
        String tab = "\t";
        String wildcard = "*";
        int si = line.indexOf(space);
        int ti = line.indexOf(tab);
        // A space is needed after position 0 and a tab after it: the id comes before the space,
        // the label between space and tab, and the device path after the tab.
        if (si <= 0 || ti <= si) {
            return null;
        }
        // The boot id lies between 'Boot' and '*' in the first word, so 'Boot0003*' gives '0003',
        // and a word without '*' is rejected.
        String bootId = BootEntry.extractBetween(line.substring(0, si), "Boot", wildcard);
        if (bootId == null || "".equals(bootId)) {
            return null;
        }
        String label = line.substring(si + space.length(), ti);
        String path = line.substring(ti + tab.length());
        String HD = "HD(";
        String virtualDisk = BootEntry.extractBetween(path, HD, ")");
        if (virtualDisk == null) {
            return null;
        }
        // The first comma-separated field of HD(...) becomes the partition number, so
        // 'HD(1,GPT,...)' gives '1'.
        String[] haList = StringUtil.split(virtualDisk, ",");
        String FILE = "File(";
        // The loader path is the content of File(...) up to the first ')'.
        String file = BootEntry.extractBetween(path, FILE, ")");
        if (file == null) {
            return null;
        }
        return new BootEntry(line, bootId, label, haList[0], file);
    }
}
