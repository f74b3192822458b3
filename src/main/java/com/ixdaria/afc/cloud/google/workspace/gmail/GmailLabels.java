package com.ixdaria.afc.cloud.google.workspace.gmail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public interface GmailLabels {
    /**
     * Built-in label IDs; both sets are unmodifiable, so adding to them at runtime throws.
     */
    Set<String> SYSTEM_LABELS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"INBOX", "SPAM", "TRASH", "UNREAD", "STARRED", "IMPORTANT", "SENT",
            "DRAFT", "CATEGORY_PERSONAL", "CATEGORY_SOCIAL", "CATEGORY_PROMOTIONS",
            "CATEGORY_UPDATES", "CATEGORY_FORUMS"})));
    Set<String> STAR_LABELS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"BLUE_STAR", "GREEN_STAR", "ORANGE_STAR", "PURPLE_STAR", "RED_STAR",
            "YELLOW_STAR", "BLUE_CIRCLE", "GREEN_CIRCLE",
            "ORANGE_CIRCLE", "PURPLE_CIRCLE", "RED_CIRCLE", "YELLOW_CIRCLE"})));

    /**
     * Whether kind is the kind value of a label folder.
     *
     * @param kind The kind value to be tested
     * @return Whether kind is the kind value of a label folder
     */
    static boolean isGmailLabelKind(String kind) {
        // Null-safe: a null kind returns false.
        return "GMAIL_ALL_MAIL".equals(kind) || "GMAIL_CATEGORIES".equals(kind) || "GMAIL_LABEL".equals(kind);
    }// E.o.isGmailLabelKind
}
