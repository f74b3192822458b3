/*
 * Reads a JSON directory listing from a UTF-8 stream and reports each entry to a callback, along
 * with the path of the folder that holds it. The root is an object whose first field holds an
 * array of entry objects. Each entry lists its seven fields in a fixed order, and a folder entry
 * carries one more field whose array holds its children. parse walks the whole tree in one call by
 * recursion. parseNext is a pull reader that reports one entry per call and keeps its place in the
 * parser, currentPath and pathStack fields between calls; close releases only the parser that
 * parseNext opened.
 */
package com.ixdaria.sharepoint;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class DirListingParser implements CloudConstants {
    /**
     * Stream holding the listing JSON; parse wraps it in a new UTF-8 reader on each call, and
     * parseNext does so once, on its first call.
     */
    private InputStream input;

    private SyncCloudManager settings;

    /**
     * Path reported for top-level entries; folder paths are built from it by appending each folder
     * name with a single slash.
     */
    private String rootPath;

    private boolean verbose;

    private boolean strict;

    /**
     * Parser kept open across parseNext calls; null means parseNext has not run yet, which is how
     * its first call knows to open it and check the root structure.
     */
    private JsonParser parser = null;

    /**
     * Folder path that parseNext passes along with each entry; set to rootPath on the first call
     * and extended whenever a folder entry is read.
     */
    private String currentPath = null;

    /**
     * Raw List of saved parent paths, one for each folder parseNext has entered and not yet left;
     * each END_ARRAY pops one so that currentPath returns to the parent.
     */
    private List pathStack = new ArrayList(2);

    public DirListingParser(InputStream input, SyncCloudManager settings, String rootPath, boolean verbose,
                            boolean strict) {
        this.input = input;
        this.settings = settings;
        this.rootPath = rootPath;
        this.verbose = verbose;
        this.strict = strict;

    }

    /**
     * Reads the whole listing in one call with a local parser rather than the parser field, so it
     * does not disturb parseNext. The finally block closes that parser even when a structure check
     * throws.
     */
    public void parse(TransferCallback callback) throws IOException, BackupException2 {
        JsonParser parser = jsonFactory.createJsonParser(new InputStreamReader(input, "UTF8"));
        try {
            JsonToken t = parser.nextToken();
            if (t != JsonToken.START_OBJECT) {
                throw new IOException("Error: root should be object: quiting.");
            }
            // Only the token kind is checked here, so any field name is accepted for the root's
            // children array.
            if (parser.nextToken() != JsonToken.FIELD_NAME) {
                throw new IOException("Error: expecting children field name");
            }
            parseChildren(parser, rootPath, callback);
        } finally {
            parser.close();
        }
    }

    /**
     * Consumes one children array, starting with the parser on the field name before it, and
     * returns with the parser on that array's END_ARRAY. Each entry is reported before its own
     * children, so a folder reaches the callback ahead of its contents.
     */
    private void parseChildren(JsonParser parser, String parentPath, TransferCallback callback)
            throws IOException, BackupException2 {
        final String methodName = "[DirListingParser.parse] ";

        if (parser.nextToken() != JsonToken.START_ARRAY) {
            throw new IOException(methodName + "Error: expecting array start");
        }
        JsonToken t = parser.nextToken();
        while (t != JsonToken.END_ARRAY) {
            if (t != JsonToken.START_OBJECT) {
                throw new IOException(methodName + "Error: expecting start object");
            }
            // Each nextToken moves onto the next field name and the reader then steps onto its
            // value, so the seven fields must appear in exactly this order or a BackupException2
            // names the mismatch.
            parser.nextToken();
            String name = readStringField(parser, "name");
            parser.nextToken();
            String fsoType = readStringField(parser, "fsoType");
            FileType2 type = FileType2.fromName(fsoType);
            parser.nextToken();
            long lastModified = readLongField(parser, "lastModified");
            parser.nextToken();
            long size = readLongField(parser, "size");
            parser.nextToken();
            int crc = readIntField(parser, "crc");
            parser.nextToken();
            boolean isGzipped = readBooleanField(parser, "gzip");
            parser.nextToken();
            boolean isEncrypted = readBooleanField(parser, "encrypt");
            callback.onTransfer(parentPath, name, type, lastModified, size, crc, isGzipped, isEncrypted);
            // After encrypt the entry either closes as a leaf or has one more field, which is
            // taken as the folder's children array.
            t = parser.nextToken();

            if (t == JsonToken.END_OBJECT) {
                // leaf
                t = parser.nextToken();
            } else if (t == JsonToken.FIELD_NAME) {
                // folder - recurse
                String childPath;
                // Joins with a single slash: parent "/" and name "a" give "/a", while parent
                // "/docs" gives "/docs/a".
                if (parentPath.endsWith("/")) {
                    childPath = parentPath + name;
                } else {
                    childPath = parentPath + "/" + name;
                }
                // The recursive call returns on the child array's END_ARRAY, so the next token
                // must close this folder entry.
                parseChildren(parser, childPath, callback);
                if (parser.nextToken() != JsonToken.END_OBJECT) {
                    throw new IOException(methodName + "Error: expecting end object");
                }
                t = parser.nextToken();
            }
        }
    }

    /**
     * Expects the parser on a FIELD_NAME equal to fieldName, then moves onto the value and returns
     * it as text; the other three readers follow the same two steps.
     */
    private String readStringField(JsonParser parser, String fieldName) throws IOException, BackupException2 {
        String currentName = parser.getCurrentName();
        if (!fieldName.equals(currentName)) {
            String errMsg = "Expecting field name '" + fieldName + "' but found " + currentName;
            throw new BackupException2(errMsg);
        }
        parser.nextToken();
        return parser.getText();
    }

    private long readLongField(JsonParser parser, String fieldName) throws IOException, BackupException2 {
        String currentName = parser.getCurrentName();
        if (!fieldName.equals(currentName)) {
            String errMsg = "Expecting field name '" + fieldName + "' but found " + currentName;
            throw new BackupException2(errMsg);
        }
        parser.nextToken();
        // Read through BigInteger and narrowed with longValue, which keeps only the low 64 bits of
        // a value beyond the long range instead of throwing.
        return parser.getBigIntegerValue().longValue();
    }

    private int readIntField(JsonParser parser, String fieldName) throws IOException, BackupException2 {
        String currentName = parser.getCurrentName();
        if (!fieldName.equals(currentName)) {
            String errMsg = "Expecting field name '" + fieldName + "' but found " + currentName;
            throw new BackupException2(errMsg);
        }
        parser.nextToken();
        return parser.getIntValue();
    }

    private boolean readBooleanField(JsonParser parser, String fieldName) throws IOException, BackupException2 {
        String currentName = parser.getCurrentName();
        if (!fieldName.equals(currentName)) {
            String errMsg = "Expecting field name '" + fieldName + "' but found " + currentName;
            throw new BackupException2(errMsg);
        }
        parser.nextToken();
        // getValueAsBoolean converts rather than rejects: a value that is not a JSON boolean gets
        // Jackson's coerced result, and false when it cannot be converted.
        return parser.getValueAsBoolean();
    }

    /**
     * Reports the next entry to callback and returns. When the input is used up it closes the
     * parser and returns without calling back, so a call with no callback means the listing is
     * finished. The first call opens the parser and checks the root object, its first field and
     * the array start, closing the parser before throwing any of these errors.
     */
    public void parseNext(TransferListener callback) throws IOException, BackupException2 {
        final String methodName = "[DirListingParser.parse] ";

        boolean firstTime = parser == null;
        if (firstTime) {
            parser = jsonFactory.createJsonParser(new InputStreamReader(input, "UTF8"));
            currentPath = rootPath;
        }
        JsonToken t = parser.nextToken();
        if (firstTime) {

            if (t != JsonToken.START_OBJECT) {
                close();
                throw new IOException("Error: root should be object: quiting.");
            }
            if (parser.nextToken() != JsonToken.FIELD_NAME) {
                close();
                throw new IOException("Error: expecting children field name");
            }
            if (parser.nextToken() != JsonToken.START_ARRAY) {
                close();
                throw new IOException(methodName + "Error: expecting array start");
            }
            t = parser.nextToken();
        }
        // Skips the structure between entries: START_ARRAY opens a folder's children, END_OBJECT
        // closes an entry or the root, and END_ARRAY leaves a children array. Trace for root "/r"
        // with folder a holding file b: the call after b sees END_ARRAY and pops "/r", then
        // END_OBJECT of a, then END_ARRAY of the top array with an empty stack, then END_OBJECT of
        // the root, and finally null.
        while (true) {
            if (t == null) {
                close();

                return;
            }
            if (t == JsonToken.END_ARRAY) {
                // The top-level array's END_ARRAY finds the stack empty, so currentPath stays at
                // rootPath.
                if (pathStack.size() > 0) {
                    currentPath = (String) pathStack.remove(pathStack.size() - 1);
                }
                t = parser.nextToken();
            } else if (t == JsonToken.END_OBJECT) {
                t = parser.nextToken();
            } else if (t == JsonToken.START_ARRAY) {
                t = parser.nextToken();
            } else {
                break;
            }
        }

        if (t != JsonToken.START_OBJECT) {
            close();
            throw new IOException(methodName + "Error: expecting start object");
        }
        parser.nextToken();
        String name = readStringField(parser, "name");
        parser.nextToken();
        String fsoType = readStringField(parser, "fsoType");
        FileType2 type = FileType2.fromName(fsoType);
        parser.nextToken();
        long lastModified = readLongField(parser, "lastModified");
        parser.nextToken();
        long size = readLongField(parser, "size");
        parser.nextToken();
        int crc = readIntField(parser, "crc");
        parser.nextToken();
        boolean isGzipped = readBooleanField(parser, "gzip");
        parser.nextToken();
        boolean isEncrypted = readBooleanField(parser, "encrypt");
        callback.onTransfer(currentPath, name, type, lastModified, size, crc, isGzipped, isEncrypted);
        t = parser.nextToken();

        // A leaf's END_OBJECT has already been consumed here. For a folder, the FIELD_NAME of its
        // children stays current, so the next call's first token is that array's START_ARRAY,
        // which the loop above skips.
        if (t == JsonToken.END_OBJECT) {
            // leaf
        } else if (t == JsonToken.FIELD_NAME) {
            // folder: following entries belong to its children
            pathStack.add(currentPath);
            // Same single-slash rule as parseChildren; the pushed parent is restored by the
            // END_ARRAY that ends these children.
            if (currentPath.endsWith("/")) {
                currentPath = currentPath + name;
            } else {
                currentPath = currentPath + "/" + name;
            }

        }
    }

    /**
     * Closes only the parser field opened by parseNext and does nothing before the first parseNext
     * call; parse closes its own parser.
     */
    public void close() throws IOException {

        if (parser != null) {
            parser.close();

        }

    }

}
