package com.ixdaria.sharepoint;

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

public class GmailUtil implements BackupCacheable {

  public static String joinPath(String sLabelName, String sParentPath) {
    // The parent path is given one trailing '/' before being stripped from the name, unless it
    // already ends with one. ("Work/Projects", "Work") strips "Work/", and a top-level parent ""
    // becomes "/".
    return StringUtil.removePrefix(sLabelName, sParentPath != null && sParentPath.endsWith("/") ? sParentPath : sParentPath + "/");
  }

  private static final String CONTENT_DISPOSITION_HEADER = "Content-Disposition";

  private static final String CONTENT_TYPE_HEADER = "Content-Type";

  
  /**
   * Gets the attachment name of a MIME part, from the Content-Disposition
   * filename or else from the Content-Type name.
   *
   * @param mp
   *          the MIME part
   * @return String
   */

  public static String getAttachmentName(MimePart mp) throws MessagingException, UnsupportedEncodingException {
    // The Content-Disposition filename is preferred; the Content-Type name is the fallback.
    String strAttachmentName = null;

    String strContentDisposition = mp.getHeader(CONTENT_DISPOSITION_HEADER, null);
    if (strContentDisposition != null) {
      // Unquoted values are quoted first, so names with spaces parse as one parameter.
      String strContentDisposition2 = quoteHeaderParam(strContentDisposition, "filename");
      ContentDisposition cd = new ContentDisposition(strContentDisposition2);
      strAttachmentName = cd.getParameter("filename");
    }

    // if we can't get filename from above then try getting the name instead
    if (strAttachmentName == null) {
      String strContentType = mp.getHeader(CONTENT_TYPE_HEADER, null);
      strContentType = strContentType != null ? quoteHeaderParam(strContentType, "name") : null;
      // search for possible attachment name lack of indication of encoding
      strContentType = AttachmentNameHelper.adjustContentType(mp, strContentType);
      if (strContentType != null) {
        try {
          // An unparsable Content-Type leaves the name null.
          ContentType ct = new ContentType(strContentType);
          strAttachmentName = ct.getParameter("name");
        } catch (ParseException e) {
          // Ignore
        }
      }
    }

    // Decodes RFC 2047 encoded words, such as =?UTF-8?B?...?=, into plain text.
    if (strAttachmentName != null)
      strAttachmentName = MimeUtility.decodeText(strAttachmentName);

    return strAttachmentName;
  }


  /**
   * Quotes any non-quoted header parameter values if needed.
   *
   * <p>
   * For example <code>filename=foo bar.txt</code> will be auto-quoted to <code>filename="foo bar.txt"</code>.
   *
   * @param strHeader
   *          the full mime part header
   * @param strParamName
   *          the header parameter name to quote if found
   * @return the quoted header parameter, if it is not quoted already
   */
  public static String quoteHeaderParam(String strHeader, String strParamName) {
    // Only the first occurrence of the parameter is handled. Its value runs to the next ';' or the
    // end, and is trimmed. Example: attachment; filename='a b.txt'; size=10 becomes attachment;
    // filename="a b.txt"; size=10.
    int nIndex = strHeader.indexOf(strParamName + "=");
    if (nIndex != -1) {
      int sns = nIndex + strParamName.length() + 1;
      int sne = strHeader.indexOf(';', sns);
      if (sne == -1) {
        sne = strHeader.length();
      }
      String strHeaderParamValue = strHeader.substring(sns, sne).trim();
      // Quote any non-quoted header param value
      if (strHeaderParamValue.startsWith("'") && strHeaderParamValue.endsWith("'")) {
        // Single quotes are swapped for double quotes.
        strHeaderParamValue = "\"" + strHeaderParamValue.substring(1, strHeaderParamValue.length() - 1) + "\"";
      } else if (!strHeaderParamValue.startsWith("\"") || !strHeaderParamValue.endsWith("\"")) {
        strHeaderParamValue = "\"" + strHeaderParamValue + "\"";
      }
      strHeader = strHeader.substring(0, sns) + strHeaderParamValue + strHeader.substring(sne);
    }
    return strHeader;
  }
  
  
  /**
   * Extract a message's comma separated label IDs from the metadata in the API response.
   * @param message
   * @return
   */
  public static String getLabelIdsString(Message message) {
    // null, a missing list and an empty list all give "".
    if (message == null) return "";
    
    List labelIds = message.getLabelIds();
    if (labelIds == null || labelIds.isEmpty()) return "";
    
    // List.toString gives "[INBOX, UNREAD]", which becomes "INBOX,UNREAD".
    return labelIds.toString().replace("[","").replace("]","").replace(", ", ",");
  }
}
