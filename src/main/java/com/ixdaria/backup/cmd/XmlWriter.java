package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.DiskFullException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class XmlWriter {
    public static String toXmlString(XmlElement2 root) {
        // Prepends the XML declaration; the body comes from the root's indented rendering.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?>".concat("\n").concat(root.toString());
    }

    public static void save(File file, XmlElement2 root) {
        String xml = toXmlString(root);
        // FileWriter uses the platform default charset, which may not match the utf-8 declared in
        // the header.
        try (FileWriter w = new FileWriter(file)) {
            w.write(xml);
        } catch (IOException e) {
            System.err.println("Failed to update server.xml: " + e.getMessage());
        }
    }

    /**
     * save for a file being created (KeyStoreManager.createDefaultFile handles a full disk): a
     * write that fails for lack of space ("no space" in the message, as SeekableFileOutputStream
     * maps it) is thrown as DiskFullException; any other failure is printed as save does.
     */
    public static void create(File file, XmlElement2 root) throws DiskFullException {
        String xml = toXmlString(root);
        try (FileWriter w = new FileWriter(file)) {
            w.write(xml);
        } catch (IOException e) {
            String msg = e.getMessage();
            if (msg != null && msg.toLowerCase().contains("no space")) {
                throw new DiskFullException(msg);
            }
            System.err.println("Failed to update server.xml: " + msg);
        }
    }
}
