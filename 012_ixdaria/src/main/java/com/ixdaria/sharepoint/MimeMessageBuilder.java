/*
 * Builds one JavaMail MIME message from parsed mail properties: sender name and address, sent
 * date, subject, plain text and HTML bodies, recipients and file attachments. applyProperty maps
 * each recognised tag onto the message, while the writer calls addRecipient and addAttachment as
 * those parts complete. Bodies and attachments go into a single "mixed" multipart that is taken
 * from the message content, or created on first use, and put back after each addition.
 * writeMessage applies the sender and serialises the message, so all parts must be added before it
 * is called.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MimeMessageBuilder
{
    private Message message;

    /**
     * Name and address may arrive in either order and fill the same address object, which is
     * applied only when the message is written.
     */
    private InternetAddress sender = null;

    protected MimeMessageBuilder()
    {
        message = new MimeMessage(Session.getInstance(new Properties()));
    }

    @SneakyThrows
    protected void writeMessage(OutputStream os)
    {
        // When neither sender property arrived, the message gets no From header here.
        if (sender != null)
            message.setFrom(sender);

        message.writeTo(os);
    }

    protected boolean applyProperty(PropertyEntry property)
    {
        try
        {
            PropertyValue value = property.getValue();

            // Mail Sender Name
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.SENDER_NAME.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof StringValue2))
                    throw new Exception("Un-expected mail sender name format. ");
                else if (sender == null)
                    sender = new InternetAddress();

                sender.setPersonal(((StringValue2)value).getString());
                return true;
            }

            // Mail Sender Address
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.SENDER_EMAIL_ADDRESS.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof StringValue2))
                    throw new Exception("Un-expected mail sender address format. ");
                else if (sender == null)
                    sender = new InternetAddress();

                sender.setAddress(((StringValue2)value).getString());
                return true;
            }

            // Mail Send Data
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.SENT_DATE.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof TimeValue))
                    throw new Exception("Un-expected mail send data format. ");

                message.setSentDate(((TimeValue)value).getTime().toDate());
                return true;
            }

            // Mail Subject
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.SUBJECT.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof StringValue2))
                    throw new Exception("Un-expected mail subject format. ");

                String tmp = ((StringValue2)value).getString();
                // A subject beginning with two \001 characters has them stripped, e.g.
                // "\001\001Hello" becomes "Hello".
                if (tmp != null && tmp.startsWith("\001\001"))
                    tmp = tmp.substring("\001\001".length());
                // A null subject leaves the message without a Subject header.
                if (tmp != null)
                    message.setSubject(tmp);
                return true;
            }

            // Mail Body Text
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.BODY.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof StringValue2))
                    throw new Exception("Un-expected mail body format. ");

                InputStream is = ((StringValue2)value).getStream();
                try
                {
                    // The third argument is used as the charset; addBodyText rejects null.
                    addBodyText(is, "text/plain", ((StringValue2)value).getDefaultString());
                }
                finally
                {
                    is.close();
                }

                return true;
            }

            // Mail Body Html
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.BODY_HTML.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof BinaryProperty))
                    throw new Exception("Un-expected mail body html format. ");

                InputStream is = ((BinaryProperty)value).getStream();
                try
                {
                    // Same as the plain text body, but the part is typed text/html.
                    addBodyText(is, "text/html", ((BinaryProperty)value).getText());
                }
                finally
                {
                    is.close();
                }

                return true;
            }

            return false;
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    private Multipart getMultipart()
    {
        try
        {
            Object body;

            try
            {
                // A message with nothing set yet fails with "No MimeMessage content"; only that
                // case starts a new multipart, while any other error, or content that is not a
                // Multipart, is passed on.
                body = message.getContent();
                if (!(body instanceof Multipart))
                    throw new Exception("Un-expected mail Multipart format. ");

                return (Multipart)body;
            }
            catch(Exception e)
            {
                if (!e.getMessage().contains("No MimeMessage content"))
                    throw e;

                // The new multipart is not stored here; callers add their part and then call
                // setContent.
                return new MimeMultipart("mixed");
            }
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @SneakyThrows
    private void setPartHeaders(MimeBodyPart part, String attchName, String contType, String attachCID, String charset, String encoding)
    {
        // The charset is appended only when non-empty, e.g. "text/plain" with "UTF-8" gives
        // "text/plain; charset=UTF-8".
        if (contType != null && !"".equals(contType))
            part.setHeader("Content-Type", contType + (charset == null || "".equals(charset) ? "" : "; charset=" + charset));

        if (attchName != null && !"".equals(attchName))
        {
            // A named part with a Content-ID is inline, a named part without one is an attachment,
            // and an unnamed part such as a body text is inline.
            if (attachCID != null && !"".equals(attachCID))
            {
                part.setHeader("Content-ID", attachCID);
                part.setHeader("Content-Disposition", "inline;");
            }
            else
                part.setHeader("Content-Disposition", "attachment;");

            part.setFileName(attchName);
        }
        else
            part.setHeader("Content-Disposition", "inline");

        if (encoding != null && !"".equals(encoding))
            part.setHeader("Content-Transfer-Encoding", encoding);
    }

    private void addBodyText(InputStream is, String conType, String charset)
    {
        try
        {
            if (charset == null)
                 throw new Exception("Un-expected mail body charset format. ");

            // MimeBodyPart(InputStream) parses headers from the front of the stream, so a header
            // block is put before the raw body to keep body text from being read as headers.
            MimeBodyPart bodytext = new MimeBodyPart(new ContentTypeHeaderStream(is, conType));
            setPartHeaders(bodytext, null, conType, null, charset, null);

            Multipart multipart = getMultipart();
            multipart.addBodyPart(bodytext);
            // The content is set again after each addition so the message holds the updated
            // multipart.
            message.setContent(multipart);
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @SneakyThrows
    protected void addRecipient(RecipientBuilder recipient)
    {
        message.addRecipient(recipient.getRecipientType(), recipient.getAddress());
    }

    @SneakyThrows
    protected void addAttachment(AttachmentBuffer attachment)
    {
        File attFile = attachment.getResolvedFile();
        // A missing file is skipped without error.
        if (!FileUtil.exists(attFile))
            return;

        MimeBodyPart bodypart = new MimeBodyPart();
        // The file is read through FileDataSource when the message is written, so it must still
        // exist when writeMessage runs.
        FileDataSource source = new FileDataSource(attFile);
        bodypart.setDataHandler(new DataHandler(source));
        bodypart.setFileName(attachment.getAttachmentName());

        Multipart multipart = getMultipart();
        multipart.addBodyPart(bodypart);
        message.setContent(multipart);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
