package com.ixdaria.backup.cmd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Enables root login and password authentication in an sshd configuration file.
 */
public class SshdConfigEditor extends AtomicFile {

    public SshdConfigEditor(File configFile) {
        super(configFile);
    }

    /**
     * Update PermitRootLogin and PasswordAuthentication options to yes.
     * */
    public void updateSshdConfig() throws IOException {
        File workFile = prepareWrite();

        BufferedWriter writer = new BufferedWriter(new FileWriter(workFile));

        try {
            SshdOption opPermitRootLogin = new SshdOption("PermitRootLogin");
            SshdOption opPasswordAuthentication = new SshdOption("PasswordAuthentication");
            SshdOption[] options = {opPermitRootLogin, opPasswordAuthentication};

            String line;
            BufferedReader reader = new BufferedReader(new FileReader(backupFile));
            try {
                while ((line = reader.readLine()) != null) {
                    matchOption:
                    for (SshdOption op : options) {
                        for (String ptn : op.patterns) {
                            if (line.startsWith(ptn)) {
                                line = op.line;
                                op.found = true;
                                break matchOption;
                            }
                        }
                    }
                    writer.write(line);
                    writer.newLine();
                }
            } finally {
                reader.close();
            }

            for (SshdOption op : options) {
                if (!op.found) {
                    writer.write(op.line);
                    writer.newLine();
                }
            }
        } finally {
            writer.close();
        }
    }
}
