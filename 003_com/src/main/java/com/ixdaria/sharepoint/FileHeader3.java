/*
 * Writes and reads a fixed-size header block at the start of a data file, holding a six-byte id,
 * the attribute records kept by the base class, and 0xFF fill. writeHeader embeds the records when
 * they fit after the id; otherwise it marks the data file and puts the records in a separate
 * extension file. readHeader reverses this by dispatching on the id it reads back, loading the
 * records through parseRecords or the base class's readRecords. Every file operation goes through
 * the FileSystem when one is supplied and through plain java.io otherwise. The id last written or
 * read is kept in currentHeaderId, which both write paths and readHeader change.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedInputStream;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * File header block:
 * <Signature>[6]
 * <Attribute records>
 * <0xFF padding to header size>
 * <p>
 * If the attribute records do not fit into the block, the data file gets HEADER_ID_5A
 * followed by padding only, and the records are written to the extension file after HEADER_ID_5B.
 */

public class FileHeader3 extends BaseHeader {

    public static final byte[] DEFAULT_HEADER_ID = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06};

    public static final byte[] HEADER_ID_5A = new byte[]{0x05, 0x0A, 0x00, 0x00, 0x00, 0x00};

    public static final byte[] HEADER_ID_5B = new byte[]{0x05, 0x0B, 0x00, 0x00, 0x00, 0x00};

    /**
     * Six bytes, the length shared by all three id constants.
     */
    private static final int HEADER_ID_LENGTH = DEFAULT_HEADER_ID.length;

    /**
     * Holds the id last written or read, always a copy of an id constant. readHeader fills this
     * array in place.
     */
    private byte[] currentHeaderId = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06};

    private File dataFile = null;

    /**
     * Receives the attribute records only when they overflow the data file's header block.
     */
    private File headerExtFile = null;

    /**
     * Total block length including the id; padding and record space are computed as headerSize
     * minus the six id bytes.
     */
    private int headerSize;

    /**
     * When null, every read and write uses java.io directly.
     */
    private FileSystem fileManager;

    public FileHeader3(File dataFile, File headerExtFile, int headerSize, FileSystem fileManager) {
        this.dataFile = dataFile;
        this.headerExtFile = headerExtFile;
        this.headerSize = headerSize;
        this.fileManager = fileManager;
    }

    /**
     * Produces the record area filled with 0xFF only, e.g. a headerSize of 1024 gives 1018 bytes;
     * used for the data file when records go to the extension file.
     */
    private byte[] createPadding() {
        byte[] bResult = new byte[headerSize - currentHeaderId.length];
        for (int i = 0; i < bResult.length; i++) {
            bResult[i] = (byte) 0xFF;
        }
        return bResult;
    }

    @Override
    public void parseRecords(byte[] input) throws HeaderParseException {
        parseRecords(input, 0);
    }

    @Override
    public void parseRecords(byte[] input, int offset) throws HeaderParseException {
        // Existing entries are dropped first, so the result reflects only this input.
        clear();
        // Parsing stops at the first 0xFF lead byte, which marks the start of the fill, or at the
        // end of the array; each entry's own length moves the offset to the next record.
        while (input.length > offset && input[offset] != (byte) 0xFF) {
            HeaderEntry entry = HeaderEntry.parse(input, offset);
            addEntry(entry);
            offset += entry.getLength();
        }
    }

    public void writeHeader(boolean existingStore, DataOutput out) throws IOException {
        byte[] attrRaw = super.toBytes();
        // The room for records is headerSize minus the id, e.g. 512 - 6 = 506, so 507 bytes of
        // records take the extension path. The TYPE attribute added there stays in this header's
        // entries and is included when the records are serialised again.
        if (attrRaw.length > headerSize - currentHeaderId.length) {
            super.addAttribute("TYPE", "ATT");
            writeHeaderWithExt(super.toBytes(), existingStore, out);
        } else {
            writeHeaderOnly(attrRaw, existingStore, out);
        }
    }

    private void writeHeaderWithExt(byte[] rawAttr, boolean existingStore, DataOutput out) throws IOException {
        // The data file is written with the 5A id first, then the id switches to 5B for the
        // extension file, so after this method currentHeaderId holds 5B.
        currentHeaderId = HEADER_ID_5A.clone();
        writeHeaderTo(createPadding(), dataFile, existingStore, out);
        currentHeaderId = HEADER_ID_5B.clone();
        writeHeaderExtTo(rawAttr, headerExtFile, existingStore);
    }

    private void writeHeaderOnly(byte[] rawAttr, boolean existingStore, DataOutput out) throws IOException {
        currentHeaderId = DEFAULT_HEADER_ID.clone();
        writeHeaderTo(rawAttr, dataFile, existingStore, out);
    }

    /**
     * Builds one headerSize block of id, records and 0xFF fill. The records must fit in headerSize
     * minus six bytes, or the copy throws IndexOutOfBoundsException.
     */
    private void writeHeaderTo(byte[] rawAttr, File f, boolean existingStore, DataOutput out) throws IOException {

        File dataFileDir = f.getParentFile();
        if (dataFileDir != null && !com.ixdaria.afc.util.FileUtil.exists2(dataFileDir)) {
            com.ixdaria.afc.util.FileUtil.mkdirs(dataFileDir);
        }

        boolean dataExists = com.ixdaria.afc.util.FileUtil.exists2(f);
        // A directory sitting at the file's path is removed so the header can be written as a
        // file.
        if (dataExists && com.ixdaria.afc.util.FileUtil.isRealDirectory(f)) {
            com.ixdaria.afc.util.FileUtil.deleteFile(f);
        }

        // With no stream, or with an existing non-empty file of an existing store, the block
        // overwrites the file's first headerSize bytes in place; "rw" mode does not truncate, so
        // data after the header survives.
        if (out == null || (existingStore && dataExists && f.length() > 0)) {
            if (fileManager == null) {
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                try {
                    raf.seek(0);
                    byte[] temp = new byte[headerSize];
                    System.arraycopy(currentHeaderId, 0, temp, 0, currentHeaderId.length);
                    System.arraycopy(rawAttr, 0, temp, currentHeaderId.length, rawAttr.length);
                    // Fill starts right after the id and records, e.g. 6 + 100 = 106 up to
                    // headerSize.
                    for (int i = rawAttr.length + currentHeaderId.length; i < temp.length; i++) {
                        temp[i] = (byte) 0xFF;
                    }
                    raf.write(temp);
                }
                finally {
                    raf.close();
                }
            }
            else {
                // The FileSystem's random-access handle is given back with release() rather than
                // close().
                com.ixdaria.afc.io.RandomAccessOutput raf = fileManager.getRandomAccessFile(f.getPath(), "rw", existingStore, false);
                try {
                    raf.seek(0);
                    byte[] temp = new byte[headerSize];
                    System.arraycopy(currentHeaderId, 0, temp, 0, currentHeaderId.length);
                    System.arraycopy(rawAttr, 0, temp, currentHeaderId.length, rawAttr.length);
                    for (int i = rawAttr.length + currentHeaderId.length; i < temp.length; i++) {
                        temp[i] = (byte) 0xFF;
                    }
                    raf.write(temp);
                }
                finally {
                    raf.release();
                }
            }
        }
        else {
            // Otherwise the block goes to the caller's stream at its current position.
            byte[] temp = new byte[headerSize];
            System.arraycopy(currentHeaderId, 0, temp, 0, currentHeaderId.length);
            System.arraycopy(rawAttr, 0, temp, currentHeaderId.length, rawAttr.length);
            for (int i = rawAttr.length + currentHeaderId.length; i < temp.length; i++) {
                temp[i] = (byte) 0xFF;
            }
            out.write(temp);
        }
    }

    /**
     * Writes the 5B id and every record byte to the extension file, replacing any earlier content;
     * unlike the data file block, records here are not limited to headerSize.
     */
    private void writeHeaderExtTo(byte[] rawAttr, File f, boolean existingStore) throws IOException {
        if (fileManager == null) {
            File headerExtFileDir = f.getParentFile();
            if (headerExtFileDir != null && !com.ixdaria.afc.util.FileUtil.exists2(headerExtFileDir)) {
                com.ixdaria.afc.util.FileUtil.mkdirs(headerExtFileDir);
            }

            if (com.ixdaria.afc.util.FileUtil.exists2(f) && com.ixdaria.afc.util.FileUtil.isRealDirectory(f)) {
                com.ixdaria.afc.util.FileUtil.deleteFile(f);
            }
            if (!f.exists()) {
                com.ixdaria.afc.util.FileUtil.createNewFile(f);
            }

            OutputStream out = new com.ixdaria.afc.io.BufferedOutput(new FileOutputStream(f), 2048);
            try {
                out.write(currentHeaderId);
                out.write(rawAttr);
                // Fill is added only when the content is shorter than headerSize, e.g. headerSize
                // 512 with 600 record bytes gives a 606-byte file with no fill.
                if (rawAttr.length + currentHeaderId.length < headerSize) {
                    byte[] temp = new byte[headerSize - currentHeaderId.length - rawAttr.length];
                    for (int i = 0; i < temp.length; i++) {
                        temp[i] = (byte) 0xFF;
                    }
                    out.write(temp);
                }
            }
            finally {
                out.close();
            }
        }
        else {
            String filePath = f.getPath();
            File headerExtFileDir = f.getParentFile();
            // The FileSystem path performs the same parent-directory and directory-at-path checks
            // as the java.io branch, through the manager's own calls.
            if (headerExtFileDir != null && !fileManager.exists(headerExtFileDir.getPath())) {
                fileManager.mkdirs(headerExtFileDir.getPath());
            }

            if (fileManager.isDirectory2(filePath)) {
                fileManager.delete2(filePath);
            }

            OutputStream out = fileManager.getOutputStream(filePath, false, existingStore, "FileHeader.writeExt");
            try {
                out.write(currentHeaderId);
                out.write(rawAttr);
                if (rawAttr.length + currentHeaderId.length < headerSize) {
                    byte[] temp = new byte[headerSize - currentHeaderId.length - rawAttr.length];
                    for (int i = 0; i < temp.length; i++) {
                        temp[i] = (byte) 0xFF;
                    }
                    out.write(temp);
                }
            }
            finally {
                out.close();
            }
        }
    }

    /**
     * Reads the data file's id into currentHeaderId, then loads records from the rest of the block
     * or from the extension file; the stream is closed in finally on every outcome.
     */
    public void readHeader() throws IOException {
        InputStream in;
        // checks if it is a normal file and has file header
        if (this.fileManager != null) {
            in = this.fileManager.getInputStream(dataFile.getPath(), 11);
        }
        else {
            in = new BufferedInputStream(new FileInputStream(dataFile), 2048);
        }
        try {
            readFully(in, currentHeaderId);

            // Only the default id requires all six bytes to match; the block's remaining
            // headerSize minus six bytes are then read and parsed.
            if (Arrays.equals(DEFAULT_HEADER_ID, currentHeaderId)) {
                byte[] temp = new byte[headerSize - currentHeaderId.length];
                readFully(in, temp);
                parseRecords(temp);
            }
            else if (HEADER_ID_5A[0] == currentHeaderId[0] && HEADER_ID_5A[1] == currentHeaderId[1]) {
                readHeaderExt();
            }
            else if (HEADER_ID_5B[0] == currentHeaderId[0] && HEADER_ID_5B[1] == currentHeaderId[1]) {
                // A 5B id belongs in the extension file, so finding it in the data file is
                // reported as a legacy header.
                throw new LegacyHeaderException("Found HEADER_ID_5B for file '" + this.dataFile.toString() + "'");
            }
            else {
                throw new InvalidHeaderException("Incorrect file header '" + this.dataFile.toString() + "'");
            }
        }
        finally {
            in.close();
        }
    }

    /**
     * Reads the extension file's id into a separate array, so currentHeaderId keeps the 5A read
     * from the data file, then lets the base class read records from the rest of the stream.
     */
    private void readHeaderExt() throws IOException {
        byte[] header = new byte[HEADER_ID_LENGTH];

        InputStream in = null;
        if (this.fileManager != null) {
            in = this.fileManager.getInputStream(headerExtFile.getPath(), 13);
        }
        else {
            in = new BufferedInputStream(new FileInputStream(headerExtFile), 8192);
        }
        try {
            readFully(in, header);
            if (HEADER_ID_5B[0] == header[0] && HEADER_ID_5B[1] == header[1]) {
                super.readRecords(in);
            }
            else {
                throw new InvalidHeaderException("[FileHander.readHeaderExt] Cannot find HEADER_ID_5B for '" + headerExtFile.toString() + "'");
            }
        }
        finally {
            in.close();
        }
    }

    /**
     * Unlike the base class, this returns the whole block rather than the records alone;
     * writeHeader calls super.toBytes to get the records only.
     */
    @Override
    public byte[] toBytes() {
        return buildHeaderBytes();
    }

    /**
     * Always uses the default id, whatever currentHeaderId holds, and throws
     * IndexOutOfBoundsException when the records exceed headerSize minus six bytes.
     */
    public byte[] buildHeaderBytes() {
        byte[] data = super.toBytes();
        byte[] result = new byte[headerSize];

        System.arraycopy(DEFAULT_HEADER_ID, 0, result, 0, DEFAULT_HEADER_ID.length);
        System.arraycopy(data, 0, result, DEFAULT_HEADER_ID.length, data.length);
        for (int i = DEFAULT_HEADER_ID.length + data.length; i < result.length; i++) {
            result[i] = (byte) 0xFF;
        }
        return result;
    }

    /**
     * Loops because one read may return fewer bytes than asked; the end of the stream before the
     * array is full raises HeaderParseException.
     */
    public static void readFully(InputStream in, byte[] b) throws IOException {
        int pt = 0;
        do {
            int readLen = in.read(b, pt, b.length - pt);
            if(readLen == -1) {
                throw new HeaderParseException("Block Corruption");
            }
            pt += readLen;
        } while (pt != b.length);
    }
}
