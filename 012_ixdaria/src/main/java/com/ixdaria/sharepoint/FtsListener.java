/*
 * Receives callbacks from FtsParser.parse. isDone is polled before each item, and a false return
 * from onProperty makes the parser skip that value.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;

public interface FtsListener {
    boolean onProperty(PropertyEntry record) throws EntryFullException, IOException, SQLException;

    boolean isDone();

    void onRecipientStart() throws EntryFullException, IOException, SQLException;

    void onRecipientEnd();

    void onAttachStart();

    void onAttachEnd() throws EntryFullException, IOException, SQLException;
}
