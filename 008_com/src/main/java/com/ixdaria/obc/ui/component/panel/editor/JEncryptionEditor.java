/*
 * Base for panels that edit a backup's encryption: subclasses fill their controls from an
 * EncryptionConfig and build CipherParameters from them, sharing the title icon below.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import com.ixdaria.obc.CipherParameters;
import com.ixdaria.obc.EncryptionConfig;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class JEncryptionEditor extends JEditor
{
    // drawing attribute, set the topic icon
    protected static final Icon encryptionTIcon = new ImageIcon(
        JEncryptionEditor.class.getResource("/images/subtitle_encryption.png"));

    public abstract void setEncryption(EncryptionConfig backupCipher);
    
    public abstract CipherParameters getCipherParameters();

}
