/*
 * Collects one mail attachment from parsed properties: its file name, its attach method code and
 * its data, which is copied into a temporary file under the base directory. Each recognised
 * property sets one bit in state: 1 for the name, 2 for the method and 4 for the data. The
 * attachment is complete only when all three bits are set, so getResolvedFile returns null until
 * then. When a filter list is given, a name outside it resets state to 0, and from then on no
 * property is accepted, so a skipped attachment never completes. Errors are rethrown unchanged
 * through sneakyThrow.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class AttachmentBuffer
{
    private String           attachmentName = null;
    private AttachmentMethod attachMethod   = null;

    private File baseDir;
    private File attachFile;

    /**
     * Bit mask of parts received so far; 7 (1 | 2 | 4) means name, method and data have all
     * arrived.
     */
    private int state = 0;

    protected AttachmentBuffer(File baseDir, String tempName)
    {
        this.baseDir = baseDir;

        // The data goes to a temporary file directly in baseDir, because the final name may not be
        // known until the name property arrives.
        attachFile = new File(baseDir, tempName);
    }

    protected String getAttachmentName()
    {
        return attachmentName;
    }

    protected AttachmentMethod getAttachMethod()
    {
        return attachMethod;
    }

    protected File getAttachFile()
    {
        return attachFile;
    }

    protected File getResolvedFile()
    {
        // The final file also lives in baseDir; only the last component of the name is used, e.g.
        // "docs\\report.pdf" resolves to baseDir/report.pdf.
        return isComplete() ? new File(baseDir, localName(attachmentName)) : null;
    }

    // Keeps only the last component of the attachment name
    private String localName(String name)
    {
        if (name == null)
            return null;

        // For "docs\\report.pdf", max(-1, 4) + 1 = 5 gives "report.pdf"; with no separator both
        // indexes are -1 and the whole name is kept.
        String s = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // A name ending in a separator, or equal to "." or "..", would point at baseDir or its
        // parent, so the temporary file's name is used instead.
        if ("".equals(s) || ".".equals(s) || "..".equals(s))
            return attachFile.getName();

        return s;
    }

    protected boolean isComplete()
    {
        return state == 7;
    }

    protected boolean applyProperty(PropertyEntry property, List filterList)
    {
        try
        {
            // Once a name outside the filter has been stored, every later property is refused and
            // state is held at 0.
            if (attachmentName != null && filterList != null && !filterList.contains(attachmentName)) // Skipped attachment, reset!
            {
                state = 0;
                return false;
            }

            PropertyValue value = property.getValue();

            // Attachment file name
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.ATTACH_FILENAME.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof StringValue2))
                    throw new Exception("Un-expected attachment file name format. ");

                attachmentName = ((StringValue2)value).getString();

                state |= 1;
                // The name is still stored, so the check above rejects the remaining properties of
                // this attachment.
                if (filterList != null && !filterList.contains(attachmentName))
                    state = 0;
                return true;
            }

            // Attachment method
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.ATTACH_METHOD.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof Integer32Property))
                    throw new Exception("Un-expected attachment method format. ");

                attachMethod = AttachmentMethod.fromCode(((Integer32Property)value).getValue());

                state |= 1 << 1;
                return true;
            }

            // Write attached file
            if (property instanceof TaggedPropertyValue && FtsPropertyTag.ATTACH_DATA.matches(((TaggedPropertyValue)property).getTag2()))
            {
                if (!(value instanceof BinaryProperty))
                    throw new Exception("Un-expected attachment data format. ");

                // Clear any previous content of the temporary file
                FileUtil.removeFile(attachFile);

                InputStream is = ((BinaryProperty)value).getStream();
                FileOutputStream fos;
                try
                {
                    // If the output file cannot be opened, the input stream is closed before the
                    // error is passed on.
                    fos = new FileOutputStream(attachFile);
                }
                catch(Throwable t)
                {
                    is.close();
                    throw t;
                }

                try
                {
                    // Copies in 64 KiB chunks; the data bit is set only after the whole stream is
                    // copied, so a failed read leaves the attachment incomplete.
                    byte[] buffer = new byte[65536];
                    int i;
                    while((i = is.read(buffer)) != -1)
                        fos.write(buffer, 0, i);

                    state |= 1 << 2;
                    return true;
                }
                finally
                {
                    // The nested finally closes the input stream even when closing the output
                    // stream throws.
                    try
                    {
                        fos.close();
                    }
                    finally
                    {
                        is.close();
                    }
                }
            }

            // Unrecognised properties are left unhandled and reported with false.
            return false;
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
