/*
 * Serializes one EncryptionSettings object to a stream by making it the only root key of a fresh
 * settings file and writing that file.
 */
package com.ixdaria.obx.cxp;

import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import java.io.IOException;
import java.io.OutputStream;

public class EncryptionSettingsFile
    extends Setting
{
public EncryptionSettingsFile()
{
}

public static void write(OutputStream os, EncryptionSettings encryptionSettings)
    throws IOException
{
    EncryptionSettingsFile settingsFile = new EncryptionSettingsFile();
    settingsFile.addRootKey(encryptionSettings);
    settingsFile.write(os);
}
}
