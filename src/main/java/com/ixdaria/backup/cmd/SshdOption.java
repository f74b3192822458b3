package com.ixdaria.backup.cmd;

class SshdOption {

    final String[] patterns;
    final String line;
    boolean found = false;

    SshdOption(String option) {
        this.patterns = new String[] {"#" + option + " ", option + " "};
        this.line = option + " yes";
    }
}
