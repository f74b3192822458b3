/*
 * Matches backup files whose ext type marks a chat drive attachment or a chat shared file, and
 * null matches nothing. One shared instance is exposed, and test casts its argument to
 * BackupFile2.
 */
package com.ixdaria.sharepoint;

import java.util.function.Predicate;

public class ChatAttachmentPredicate implements Predicate {
    private static final ChatAttachmentPredicate INSTANCE = new ChatAttachmentPredicate();

    public boolean isChatAttachment(BackupFile2 BackupFile2) {
        if (BackupFile2 == null) {
            return false;
        } else {
            String extType = BackupFile2.getExtType();
            return "CHAT_DRIVE_ATTACHMENT".equals(extType) || "CHAT_SHARED_FILE".equals(extType);
        }
    }

    @Override
    public boolean test(Object o) {
        return isChatAttachment((BackupFile2) o);
    }

    public static ChatAttachmentPredicate getInstance() {
        return INSTANCE;
    }
}
