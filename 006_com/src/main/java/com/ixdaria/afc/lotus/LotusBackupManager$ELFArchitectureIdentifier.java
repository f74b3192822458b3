/*
 * Reads the first 16 bytes of a file, checks the ELF magic bytes and reports whether the ELF class
 * byte marks it as 32-bit or 64-bit. The private constructor does the reading and stores the class
 * byte in elfClass. The static getELFFileArchitecture is the entry point: it maps that byte to 0
 * or 1 and throws for any other value.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

class LotusBackupManager$ELFArchitectureIdentifier
{
    private static int IDENT_SIZE = 16;
    private static int MAG0_INDEX = 0;
    private static int MAG1_INDEX = 1;
    private static int MAG2_INDEX = 2;
    private static int MAG3_INDEX = 3;
    private static int CLASS_INDEX = 4;
    private static int MAG0_BYTE = 127;
    private static int MAG1_BYTE = 69;
    private static int MAG2_BYTE = 76;
    private static int MAG3_BYTE = 70;
    private static int CLASS_32 = 1;
    private static int CLASS_64 = 2;
    private File file = null;
    private int elfClass = -1;

    /**
     * Returns 1 for a 64-bit class and 0 for a 32-bit one. For a path that does not exist, reading
     * is skipped and elfClass stays -1, so the call fails with Invalid ELF class "-1".
     */
    public static int getELFFileArchitecture(String path) throws Exception {
        LotusBackupManager$ELFArchitectureIdentifier identifier = new LotusBackupManager$ELFArchitectureIdentifier(path);
        if (CLASS_64 == identifier.elfClass) {
            return 1;
        } else if (CLASS_32 == identifier.elfClass) {
            return 0;
        } else {
            throw new Exception((new StringBuilder()).append("Invalid ELF class \"").append(identifier.elfClass).append("\", path=").append(identifier.file.getAbsolutePath()).toString());
        }
    }

    private LotusBackupManager$ELFArchitectureIdentifier(String path) throws Exception {
        this.file = new File(path);
        if (FileUtil.exists(this.file)) {
            byte[] header = new byte[IDENT_SIZE];
            InputStream stream = new FileInputStream(this.file);

            try {
                // A result below 16, including -1 at end of file, means the identification block
                // is incomplete. The finally block closes the stream in both cases.
                if (stream.read(header) < IDENT_SIZE) {
                    throw new Exception("Failed to read ELF file header, path=" + this.file.getAbsolutePath());
                }
            } finally {
                stream.close();
            }

            if (header[MAG0_INDEX] != MAG0_BYTE || header[MAG1_INDEX] != MAG1_BYTE || header[MAG2_INDEX] != MAG2_BYTE || header[MAG3_INDEX] != MAG3_BYTE) {
                throw new Exception((new StringBuilder()).append("\"").append(this.file.getAbsolutePath()).append("\" is not an ELF file").toString());
            }

            this.elfClass = header[CLASS_INDEX];
        }

    }
}
