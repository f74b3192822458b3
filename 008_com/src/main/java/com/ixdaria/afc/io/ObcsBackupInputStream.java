package com.ixdaria.afc.io;

import com.ixdaria.backup.cmd.ObcsStreamBase;

/**
 * <p>Title: ObcsBackupInputStream</p>
 * <p>Description: A wrapped Obcs Stream </p>
 */
public class ObcsBackupInputStream extends ObcsStreamBase {

}
