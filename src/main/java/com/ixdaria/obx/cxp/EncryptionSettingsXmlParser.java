/*
 * Writes an EncryptionSettings object by adding it as the root key of a new Setting and then
 * having that Setting write to the given stream.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.io.IOException;
import java.io.OutputStream;

public class EncryptionSettingsXmlParser
extends Setting {


    public static void write(OutputStream outputStream, EncryptionSettings encryptionSettings) throws IOException {
        EncryptionSettingsXmlParser encryptionSettingsXmlParser = new EncryptionSettingsXmlParser();
        encryptionSettingsXmlParser.addRootKey(encryptionSettings);
        encryptionSettingsXmlParser.write(outputStream);
    }
}
