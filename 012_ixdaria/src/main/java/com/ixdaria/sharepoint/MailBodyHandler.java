/*
 * Receives mail properties one at a time from MailPartReader, turns a mail body into plain text
 * and stores it as the body preview of the BackupFile given at construction. An HTML body arrives
 * as a binary property: it is decoded with a charset found in its first 4096 bytes, then reduced
 * to text by HtmlTextExtractor. A plain-text body is taken directly from a string property.
 * onProperty tries the HTML form before the text form, and each match goes through storeBody,
 * which truncates the text and sets the done flag. isDone2 reports that flag, while the
 * FtsListener isDone always answers false.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.BufferedInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import lombok.SneakyThrows;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.TextExtractor;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MailBodyHandler implements FtsListener
{
    /**
     * Serves three purposes: the number of bytes scanned for a charset, the length limit handed to
     * the extractor, and the maximum preview length. For example, a 10,000-character body is
     * stored as its first 4096 characters.
     */
    private static final int MAX_BODY_SIZE = 4096;

    private BackupFile body;
    private boolean done = false;

    public MailBodyHandler(BackupFile body)
    {
        // With no file to update, the handler starts out done as far as isDone2 reports.
        if (body == null)
        {
            setDone(true);
        }

        this.body = body;
    }

    @Override
    public boolean onProperty(PropertyEntry property)
    {
        // Each helper returns false when the property tag does not match, so at most one of them
        // stores a body for a given property.
        if (handleHtmlPart(property))
        {
            return true;
        }

        if (handleTextPart(property))
        {
            return true;
        }

        // Returning false means the property was not consumed, and MailPartReader then skips its
        // value.
        return false;
    }

    @Override
    public boolean isDone()
    {
        // Always false, so this handler never ends MailPartReader's loop. Reading continues until
        // the stream ends, which means a later body property overwrites an earlier preview.
        return false;
    }

    @Override
    public void onRecipientStart()
    {
        // not used
    }

    @Override
    public void onRecipientEnd()
    {
        // not used
    }

    @Override
    public void onAttachStart()
    {
        // not used
    }

    @Override
    public void onAttachEnd()
    {
        // not used
    }

    /*
     * find email html body
     */
    @SneakyThrows
    private boolean handleHtmlPart(PropertyEntry property)
    {
        PropertyValue value;
        Reader in = null;

        // Only TaggedPropertyValue entries are examined; named properties fall through and return
        // false.
        if (property instanceof TaggedPropertyValue)
        {
            // Only a property whose tag matches PropertyConstants.binaryTag4115 is treated as the
            // HTML body.
            if (PropertyConstants.binaryTag4115.matches(((TaggedPropertyValue) property).getTag2()))
            {
                value = property.getValue();
                if (value instanceof BinaryProperty)
                {
                    BufferedInputStream bis = new BufferedInputStream(((BinaryProperty) value).openStream());

                    // The property's own text is used as the encoding when the sampled bytes
                    // contain no charset= declaration.
                    String encoding = ((BinaryProperty) value).getText();
                    try
                    {
                        byte[] buff = new byte[MAX_BODY_SIZE];
                        // Marks the start of the stream so that, after the charset scan, the
                        // stream can be rewound and the reader decodes from the first byte.
                        bis.mark(0);
                        // On an empty stream the read returns -1, nothing is scanned and the
                        // fallback encoding is kept.
                        if (bis.read(buff, 0, buff.length) != -1)
                        {
                            // The sample is decoded with the fallback encoding only so it can be
                            // searched for a declaration.
                            String html = new String(buff, ((BinaryProperty) value).getText());
                            String cs = "charset=";
                            if (html.contains(cs))
                            {
                                // The last charset= in the sample wins. For example,
                                // charset="iso-8859-1"; becomes iso-8859-1 after the leading quote
                                // is stripped and the text is cut at the next quote, and
                                // charset=utf-8" becomes utf-8 after the cut at the quote.
                                int idx = html.lastIndexOf(cs);
                                if (idx > -1)
                                {
                                    html = html.substring(idx + cs.length());
                                }

                                if (html.startsWith("\""))
                                {
                                    html = html.substring(1);
                                }

                                idx = html.indexOf("\"");
                                if (idx > -1)
                                {
                                    html = html.substring(0, idx);
                                }

                                idx = html.indexOf(";");
                                if (idx > -1)
                                {
                                    html = html.substring(0, idx);
                                }
                                encoding = html;
                            }
                        }

                        // Rewinds to the mark so the HTML parse sees the whole body, not just the
                        // part after the sample.
                        bis.reset();

                        in = new InputStreamReader(bis, encoding);
                        Source gab = new Source(in);
                        // setIncludeAttributes(true) makes Jericho consult
                        // HtmlTextExtractor.includeAttribute, so image alt text appears in the
                        // output.
                        TextExtractor extractor = new HtmlTextExtractor(this, gab, MAX_BODY_SIZE).setIncludeAttributes(true);
                        String body = extractor.toString();
                        // storeBody truncates the text again and sets the done flag.
                        storeBody(body);
                    }
                    finally
                    {
                        // Closing the reader also closes the buffered stream under it. The second
                        // close still matters when the InputStreamReader constructor failed and in
                        // stayed null.
                        if (in != null)
                        {
                            in.close();
                        }

                        if (bis != null)
                        {
                            bis.close();
                        }
                    }

                    // Reports the property as consumed, so MailPartReader does not skip its value.
                    return true;
                }
                else
                {
                    // @SneakyThrows lets this checked Exception escape a method with no throws
                    // clause, so it reaches callers of onProperty unchecked.
                    throw new Exception("Un-expected mail html body format: " + value.getClass().getSimpleName() + ".");
                }
            }
        }

        return false;
    }

    /*
     * find email text body
     */
    @SneakyThrows
    private boolean handleTextPart(PropertyEntry property)
    {
        PropertyValue value;

        if (property instanceof TaggedPropertyValue)
        {
            // A property whose tag matches PropertyConstants.stringTag4096 is treated as the
            // plain-text body.
            if (PropertyConstants.stringTag4096.matches(((TaggedPropertyValue) property).getTag2()))
            {
                value = property.getValue();
                if (value instanceof StringValue2)
                {
                    String text = ((StringValue2) value).getString();
                    // If both a text body and an HTML body occur in one stream, each one calls
                    // storeBody, and the later property's text replaces the earlier preview.
                    storeBody(text);
                    return true;
                }
                else
                {
                    throw new Exception("Un-expected mail body format: " + value.getClass().getSimpleName() + ".");
                }
            }
        }

        return false;
    }

    private void storeBody(String text)
    {
        // A null text passes through untruncated and is stored as is. A 5000-character text is cut
        // to its first 4096 characters.
        if (text != null && text.length() > MAX_BODY_SIZE)
        {
            text = text.substring(0, MAX_BODY_SIZE);
        }

        body.setBodyPreview(text);
        // This flag is the one isDone2 reads; isDone ignores it.
        setDone(true);
    }

    public boolean isDone2()
    {
        return done;
    }

    public void setDone(boolean done)
    {
        this.done = done;
    }
}
