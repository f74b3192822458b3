/*
 * Builds a text preview of a mail body as its properties are streamed through this FTSCallback,
 * and stores it on the BackupFile. onProperty tries the HTML body first, turning its bytes into
 * text with the Jericho TextExtractor, and then the plain body string. Both paths end in
 * storePreview, which keeps at most 4096 characters and sets previewWritten. With a null
 * BackupFile, previewWritten starts as true. The other callbacks do nothing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.fts.FTSCallback;

import java.io.BufferedInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;
import net.htmlparser.jericho.TextExtractor;

public class MailBodyPreview implements FTSCallback
{
    private BackupFile backupFile;
    private boolean previewWritten = false;

    public MailBodyPreview(BackupFile backupFile)
    {
        if (backupFile == null)
        {
            setPreviewWritten(true);
        }
        this.backupFile = backupFile;
    }

    @Override
    public boolean onProperty(PropertyBinding binding) throws Exception
    {
        // Neither path checks previewWritten, so when a mail carries both bodies the preview from
        // the one seen last is the one that stays.
        if (extractHtmlPreview(binding))
        {
            return true;
        }
        
        if (extractTextPreview(binding))
        {
            return true;
        }
        
        return false;
    }

    private boolean extractHtmlPreview(PropertyBinding<?> binding) throws Exception
    {
        // Only a ShortPropertyBinding whose short tag matches binaryTag4115 is handled here. Any
        // other binding returns false so the text path can try it.
        if (binding instanceof ShortPropertyBinding && PropertyConstants.binaryTag4115.matches(((ShortPropertyBinding)binding).getShortTag()))
        {
            PropertyValue pv = binding.getValue();
            if (pv instanceof BinaryProperty)
            {
                BufferedInputStream is = new BufferedInputStream(((BinaryProperty)pv).asInputStream());
                Reader reader = null;
                // getBinary() supplies the charset name used to decode the sniffed bytes. It is
                // also used to read the body unless a declaration replaces it.
                String encoding = ((BinaryProperty)pv).getBinary();
                
                try
                {
                    // Read the first 4096 bytes and look for a charset declaration; if one is found, it replaces the encoding.
                    byte[] first4096Bytes = new byte[4096];
            
                    is.mark(0);
                    // read may fill fewer than 4096 bytes, but the decode below still covers the
                    // whole buffer. An empty stream skips the search and keeps the default
                    // encoding.
                    if (is.read(first4096Bytes, 0, first4096Bytes.length) != -1)
                    {
                        String first4096Bytestr = new String(first4096Bytes, ((BinaryProperty)pv).getBinary());
            
                        if (first4096Bytestr.contains("charset="))
                        {
                            // lastIndexOf means the last declaration in the buffer wins. For
                            // content="text/html; charset=utf-8" the tail is utf-8"> and the quote
                            // cut leaves utf-8. For charset="iso-8859-1" /> the opening quote is
                            // dropped first.
                            int index = first4096Bytestr.lastIndexOf("charset=");
            
                            if (index > -1)
                            {
                                first4096Bytestr = first4096Bytestr.substring(index + "charset=".length());
                            }

                            // The value may be quoted, as in <meta charset="utf-8">
                            if (first4096Bytestr.startsWith("\""))
                            {
                                first4096Bytestr = first4096Bytestr.substring(1);
                            }
            
                            index = first4096Bytestr.indexOf("\"");
            
                            if (index > -1)
                            {
                                first4096Bytestr = first4096Bytestr.substring(0, index);
                            }
            
                            index = first4096Bytestr.indexOf(";");
            
                            if (index > -1)
                            {
                                first4096Bytestr = first4096Bytestr.substring(0, index);
                            }
                            // An unquoted value ends at whitespace, '/' or the closing '>'.
                            first4096Bytestr = first4096Bytestr.split("[\\s>/]", 2)[0];
            
                            encoding = first4096Bytestr;
                        }
                    }
                    // reset comes before the reader is built so the reader starts from the marked
                    // position, not after the sniffed bytes.
                    is.reset();

                    // An encoding name the platform does not support makes InputStreamReader throw
                    // UnsupportedEncodingException, which leaves onProperty after the finally
                    // block closes the stream.
                    reader = new InputStreamReader(is, encoding);
                    Source source = new Source(reader);
                    TextExtractor extractor = new TextExtractor(source) { // jericho 3.4 has no max-length form; storePreview keeps the first 4096 characters
                        @Override public boolean includeAttribute(StartTag startTag, Attribute attribute) {
                            // Image alt text is kept in the preview. Attributes other than img alt
                            // and meta content follow the TextExtractor default.
                            if ("img".equals(startTag.getName()) && "alt".equals(attribute.getName())) return true;
                            // Do not include contents of <meta content=""> 
                            if ("meta".equals(startTag.getName()) && "content".equals(attribute.getName())) return false;
                            else return super.includeAttribute(startTag, attribute);
                        }
                    }.setIncludeAttributes(true);
                    
                    // get preview from text extractor
                    storePreview(extractor.toString());
                }
                finally
                {
                    if (null != reader)
                        reader.close();
                    if (null != is)
                        is.close();
                }
                
                return true;
            }
            else
            {
                // A matching tag whose value is not a BinaryProperty ends onProperty with an
                // exception instead of being skipped.
                throw new Exception("Un-expected mail html body format: " + pv.getClass().getSimpleName() + ".");
            }
        }
        
        return false;
    }

    private boolean extractTextPreview(PropertyBinding<?> binding) throws Exception
    {
        // Reached only when the HTML check returned false. A matching tag whose value is not a
        // StringValue2 throws.
        if (binding instanceof ShortPropertyBinding && PropertyConstants.stringTag4096.matches(((ShortPropertyBinding)binding).getShortTag()))
        {
            PropertyValue pv = binding.getValue();
            if (pv instanceof StringValue2)
            {
                storePreview(((StringValue2)pv).getString());
                return true;
            }
            else
            {
                throw new Exception("Un-expected mail body format: " + pv.getClass().getSimpleName() + ".");
            }
        }
        
        return false;
    }
    
    private void storePreview(String preview)
    {
        // A 5000-character preview is cut to its first 4096 characters. Null is stored as null.
        backupFile.setPreview(preview != null && preview.length() > 4096 ? preview.substring(0, 4096) : preview);
        setPreviewWritten(true);
    }

    @Override
    public boolean isStopped()
    {
        // Never asks for an early stop, even once a preview has been stored.
        return false;
    }
    
    /**
     * The recipient, attachment and finish events carry nothing the preview uses, so these
     * handlers are empty.
     */
    @Override
    public void onStartRecipient()
    {
    }

    @Override
    public void onEndRecipient()
    {
    }

    @Override
    public void onNewAttachment()
    {
    }

    @Override
    public void onEndAttachment()
    {
    }

    @Override
    public void onFinish()
    {
    }
    
    public boolean getPreviewWritten()
    {
        return previewWritten;
    }

    public void setPreviewWritten(boolean v)
    {
        previewWritten = v;
    }
}
