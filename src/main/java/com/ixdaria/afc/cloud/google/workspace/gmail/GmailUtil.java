package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.mail.MailHeaderUtil;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.gmail.model.Message;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.ContentDisposition;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimePart;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.internet.ParseException;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class GmailUtil implements WorkspaceResourceTypes, GmailLabels {
    /**
     * Remove the prefix and leave only the matching value.
     * <p></p>
     * E.g. trimPath("inbox/balloon", "inbox") returns "balloon".
     * <p></p>
     * E.g. trimPath("inbox/A", "inbox") returns "A".<p>
     * <p></p>
     * E.g. trimPath("inbox/B", "inbox/") returns "B".
     *
     * @param prefix eg. inbox
     * @return eg. balloon
     */
    public static String trimPath(String path, String prefix) {
        // A null or slash-less prefix gets "/" appended, so "inbox" and "inbox/" both strip
        // "inbox/"; a null prefix becomes "null/".
        return StringUtil.lTrim(path, prefix != null && prefix.endsWith("/") ? prefix : prefix + "/");
    }// E.o.trimPath

    public static String getAttachmentName(MimePart part) throws MessagingException, UnsupportedEncodingException {
        String name = null;
        // Content-Disposition filename wins; Content-Type name is consulted only when no filename
        // was found there.
        String contentDisposition = part.getHeader("Content-Disposition", null);
        if (contentDisposition != null) {
            // Content-Disposition: attachment; filename=image001.jpg; size=32599;
            // Have to convert to Content-Disposition: attachment; filename="image001.jpg"; size="32599";
            contentDisposition = quoteParameter(contentDisposition, "filename");
            ContentDisposition cd = new ContentDisposition(contentDisposition);
            name = cd.getParameter("filename");
        }
        if (name == null) {
            String contentType = part.getHeader("Content-Type", null);
            // Have to convert to Content-Type: image/jpeg; name="image001.jpg"; x-apple-part-url="824C265B-FAE7-4764-862A-0A5E05A30216"
            contentType = contentType != null ? quoteParameter(contentType, "name") : null;
            // The quoted header is passed through resolveContentType before parsing; a parse
            // failure below leaves name null instead of throwing.
            contentType = MailHeaderUtil.resolveContentType(part, contentType);
            if (contentType != null) {
                try {
                    ContentType ct = new ContentType(contentType);
                    name = ct.getParameter("name");
                } catch (ParseException e) {}
            }
        }
        if (name != null) {
            // Decodes RFC 2047 encoded words, e.g. "=?UTF-8?B?...?=", into the readable file name.
            name = MimeUtility.decodeText(name);
        }
        return name;
    }// E.o.getAttachmentName

    /**
     * Wraps the first value of parameter in double quotes, turning single quotes into double; an
     * already double-quoted value is kept as is.
     */
    public static String quoteParameter(String fullValue, String parameter) {
        // Content-Disposition: attachment; filename=image001.jpg; size=32599;
        // Have to convert to Content-Disposition: attachment; filename="image001.jpg"; size="32599";
        //                    or Content-Disposition: attachment; filename='image001.jpg'; size='32599';
        // Have to convert to Content-Disposition: attachment; filename="image001.jpg"; size="32599";
        //                    or Content-Type: image/jpeg; name='image001.jpg'; x-apple-part-url="824C265B-FAE7-4764-862A-0A5E05A30216"
        // Have to convert to Content-Type: image/jpeg; name="image001.jpg"; x-apple-part-url="824C265B-FAE7-4764-862A-0A5E05A30216"
        String result = fullValue;
        // Matches the first "parameter=" anywhere, so "name=" also matches inside "filename="; the
        // text after "=" up to the next ';' or the end is the value.
        int iParamATdx = result.indexOf(parameter + "=");
        if (iParamATdx != -1) {
            iParamATdx += parameter.length() + 1;
            int iParamETdx = result.indexOf(';', iParamATdx);
            if (iParamETdx == -1) {
                iParamETdx = result.length();
            }
            String paramValue = result.substring(iParamATdx, iParamETdx).trim();
            // A lone "'" matches both startsWith and endsWith, and substring(1, 0) would throw.
            if (paramValue.startsWith("'") && paramValue.endsWith("'")) {   // Filename='image001.jpg'
                paramValue = '"' + paramValue.substring(1, paramValue.length() - 1) + '"';
            } else {
                if (paramValue.startsWith("\"") && paramValue.endsWith("\"")) {   // Filename="image001.jpg"
                } else {
                    paramValue = '"' + paramValue + '"';
                }
            }
            // Only the value span is replaced; the text before and from the ';' on is kept, e.g.
            // "filename=a.jpg; size=1" becomes "filename=\"a.jpg\"; size=1".
            result = result.substring(0, iParamATdx) + paramValue + result.substring(iParamETdx);
        }
        return result;
    }// E.o.quoteParameter

    public static String getLabelList(Message message) {
        if (message == null) {
            return "";
        }

        List<String> labels = message.getLabelIds();
        if (labels == null || labels.isEmpty()) {
            return "";
        }

        // Joins label IDs with "," and no spaces, e.g. [INBOX, UNREAD] gives "INBOX,UNREAD"; an ID
        // holding "[", "]" or ", " would be changed too.
        return labels.toString().replace("[", "").replace("]", "").replace(", ", ",");
    }
}
