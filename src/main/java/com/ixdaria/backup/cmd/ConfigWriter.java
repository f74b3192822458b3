package com.ixdaria.backup.cmd;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ConfigWriter extends AtomicFile {

    public ConfigWriter(File configFile) {
        super(configFile);
    }

    public void writeLine(String line) throws IOException {
        File workFile = prepareWrite();

        BufferedWriter writer = new BufferedWriter(new FileWriter(workFile));

        try {
            writer.write(line);
            writer.newLine();
        } finally {
            writer.close();
        }
    }
}
