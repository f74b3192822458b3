/*
 * Holds the mail attributes of a restore entry as eight strings, filled from a compact JSON object
 * or from a RestoreFile's mail getters. Several fields are package-private so SimpleRestoreFile
 * reads them directly rather than through getters.
 */
package com.ixdaria.obx.core.ws;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;

import org.json.JSONObject;

public class MailInfo {
    final String mailId;
    final String mailFrom;
    final String mailTo;
    private final String mailSubject;
    final String mailReceivedDate;
    private final String mailSentDate;
    final String mailClass;
    private final String mailCCs;

    public MailInfo() {
        // Every field is the empty string, giving readers a non-null default.
        this("", "", "", "", "", "", "", "");
    }

    public MailInfo(String mailId, String mailFrom, String mailTo, String mailSubject, String mailReceivedDate, String mailSentDate, String mailClass, String mailCCs) {
        this.mailId = mailId;
        this.mailFrom = mailFrom;
        this.mailTo = mailTo;
        this.mailSubject = mailSubject;
        this.mailReceivedDate = mailReceivedDate;
        this.mailSentDate = mailSentDate;
        this.mailClass = mailClass;
        this.mailCCs = mailCCs;
    }

    public static MailInfo getInstance(JSONObject exJSONObject) {
        // A null object yields null rather than an empty instance.
        if (exJSONObject == null) {
            return null;
        }

        // optString returns an empty string for a missing key, so a partial object still produces
        // an instance with no null fields.
        return new MailInfo(exJSONObject.optString("id"), exJSONObject.optString("f"), exJSONObject.optString("t"), exJSONObject.optString("s"),
                            exJSONObject.optString("rd"), exJSONObject.optString("sd"), exJSONObject.optString("mc"), exJSONObject.optString("cc"));
    }

    public static MailInfo getInstance(FileItemBase<?> fileItem) {
        // Only RestoreFile exposes the mail getters; any other item, and null, yields null.
        if (fileItem instanceof RestoreFile) {
            RestoreFile rf = (RestoreFile) fileItem;

            return new MailInfo(rf.getExMailId(), rf.getMailFrom(), rf.getMailTo(), rf.getExMailSubject(), rf.getExMailReceivedDate(), rf.getExMailSentDate(),
                                rf.getExMailClass(), rf.getExMailCCs());
        }

        return null;
    }
}
