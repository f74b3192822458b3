package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.io.CompressionLevelGZIPOutputStream;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.IOException;
import java.io.OutputStream;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.StreamingOutput;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Streams a compressed JSON listing of the file attributes of the children
 * of a cloud folder.
 */
public class FolderListingWriter
    implements StreamingOutput
{
    /**
     * the root path of the folder to list
     */
    protected String rootPath;
    /**
     * indicating if all children of the folder should be enumerated
     */
    protected boolean recursive;
    /**
     * The cloud service used for walking through the children of a folder.
     */
    final LocalFileResource cloudService;

    /**
     * Default constructor.
     * @param oRes the cloud service used for walking through the children of a folder. It
     *             offers required methods to list a folder and conveniently obtain its
     *             attributes of a logical child.
     * @param sRoot the path of the folder to list
     * @param bRecursive indicating if recursively list all children of the folder.
     */
    public FolderListingWriter(
            final LocalFileResource oRes,
            final String sRoot, final boolean bRecursive) {
        cloudService = oRes;
        rootPath = sRoot;
        recursive = bRecursive;
    }

    /**
     * Write file attributes of all children in JSON format.
     */
    @Override
    public void write(
            final OutputStream out)
        throws IOException
    {
        // The second argument to the GZIP stream is passed as true; the stream wraps the caller's
        // output, so closing the generator below closes both.
        final CompressionLevelGZIPOutputStream gzipout = new CompressionLevelGZIPOutputStream(out, true);
        final JsonGenerator gen = new JsonFactory().createJsonGenerator(gzipout, JsonEncoding.UTF8);
        // The whole listing is one JSON object whose only field is "children", so the start must
        // come before any child is written.
        gen.writeStartObject();
        try {
            // Checked JSON and I/O failures are rethrown as WebApplicationException, since
            // StreamingOutput.write only lets IOException and WebApplicationException escape.
            writeChildren(gen, rootPath);
        } catch (final JsonGenerationException e) {
            throw new WebApplicationException(e);
        } catch (final JsonMappingException e) {
            throw new WebApplicationException(e);
        } catch (final IOException e) {
            throw new WebApplicationException(e);
        } finally {
            // The end object and close run even when listing fails, so the client still receives a
            // closed gzip stream even though an exception is raised.
            try {
                gen.writeEndObject();
            } finally {
                gen.close();
            }
        }
    }

    /**
     * Lists all children of the specified folder. Each child can be either a file or
     * another folder.
     * @param strPath the path of the specified file
     * @return an iterator of the collection of child objects. Each child object can
     *         either be of type {@link java.lang.String java.lang.String} (standing for
     *         the name of a logical child) or {@link FileAttribute FileAttribute}.
     */
    protected FolderIterator listFolder(final String strPath) {
        return FolderIterator.getInstance(strPath);
    }

    /**
     * write all immediate children of the specified folder, and their children too when
     * listing recursively. JSON object will be used to describe the
     * attribute of each child. It contains these attributes:
     * {@link com.ixdaria.afc.cloud.FileAttribute#getName name},
     * {@link com.ixdaria.afc.cloud.FileAttribute#getFileSystemObjectType fsoType},
     * {@link com.ixdaria.afc.cloud.FileAttribute#getLastModified lastModified},
     * {@link com.ixdaria.afc.cloud.FileAttribute#getSize size},
     * {@link com.ixdaria.afc.cloud.FileAttribute#getCrc crc},
     * {@link com.ixdaria.afc.cloud.FileAttribute#isGzip gzip},
     * {@link com.ixdaria.afc.cloud.FileAttribute#isEncrypt encrypt}
     * @param gen the JSON generator
     * @param strPath the path of the specified folder
     * @throws IOException
     */
    private void writeChildren(final JsonGenerator gen, final String strPath)
        throws IOException
    {
        // The iterator is closed in the outermost finally so it is released even if writing the
        // array fails partway.
        final FolderIterator itt = listFolder(strPath);
        try {
            gen.writeFieldName("children");
            gen.writeStartArray();
            try {
                while (itt.hasNext()) {
                    final Object oChild = itt.next();
                    final FileAttribute attr;
                    // The iterator yields either a ready FileAttribute or a bare name; only a name
                    // needs a lookup against the cloud service.
                    if (oChild instanceof FileAttribute)
                        attr = (FileAttribute) oChild;
                    else {                  // child is file name
                        final String strName = (String) oChild,
                                strChip;
                        // Joining avoids a doubled slash when the folder path already ends with
                        // one, e.g. "a/" + "b" gives "a/b", and "a" + "b" gives "a/b".
                        if (strPath.endsWith("/"))
                            strChip = strPath + strName;
                        else
                            strChip = strPath + "/" + strName;
                        attr = cloudService.lookupAttribute(strChip, true);
                    }
                    gen.writeStartObject();
                    try {
                        gen.writeFieldName("name");
                        final String strName = attr.getName();
                        gen.writeString(strName);
                        gen.writeFieldName("fsoType");
                        final FileSystemObjectType fsoType = attr.getFileSystemObjectType();
                        gen.writeString(fsoType.name());
                        gen.writeFieldName("lastModified");
                        gen.writeNumber(attr.getLastModified());
                        gen.writeFieldName("size");
                        gen.writeNumber(attr.getSize());
                        gen.writeFieldName("crc");
                        gen.writeNumber(attr.getCrc());
                        gen.writeFieldName("gzip");
                        gen.writeBoolean(attr.isGzip());
                        gen.writeFieldName("encrypt");
                        gen.writeBoolean(attr.isEncrypt());
                        // Recursion writes the nested "children" array inside the current child's
                        // object, so it must happen before that object is closed below.
                        if ((recursive) && (fsoType == FileSystemObjectType.DIRECTORY)) {
                            final String strChild;
                            if (strPath.endsWith("/"))
                                strChild = strPath + strName;
                            else
                                strChild = strPath + "/" + strName;
                            writeChildren(gen, strChild);
                        }
                    } finally {
                        // Ending the object in finally keeps the JSON nesting balanced when a
                        // field write or a nested listing throws.
                        gen.writeEndObject();
                    }
                }
            } finally {
                // The array is closed in finally so that a partly written listing still has
                // matching brackets.
                gen.writeEndArray();
            }
        } finally {
            itt.close();
        }
    }
}
