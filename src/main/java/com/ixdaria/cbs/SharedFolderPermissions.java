package com.ixdaria.cbs;

import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;

/**
 * Writes a shared folder's metadata and members as one JSON object with the fields "metadata" and
 * "members".
 */
public class SharedFolderPermissions
{
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    private final SharedFolderMetadata metadata;
    private final SharedFolderMembers members;

    public SharedFolderPermissions(SharedFolderMetadata metadata, SharedFolderMembers members)
    {
        if (metadata == null)
        {
            throw new IllegalArgumentException("metadata is null");
        }
        if (members == null)
        {
            throw new IllegalArgumentException("members is null");
        }

        this.metadata = metadata;
        this.members = members;
    }

    public String getPermissions()
    {
        StringWriter writer = new StringWriter();
        try
        {
            JsonGenerator jsonGen = JSON_FACTORY.createGenerator(writer);
            try
            {
                jsonGen.writeStartObject();
                jsonGen.writeFieldName("metadata");
                jsonGen.writeRawValue(metadata.toString());
                jsonGen.writeFieldName("members");
                jsonGen.writeRawValue(members.toString());
                jsonGen.writeEndObject();
            }
            finally
            {
                // The generator is closed so buffered output reaches the writer before it is read.
                jsonGen.close();
            }
            return writer.toString();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        finally
        {
            // Closing a StringWriter has no effect; the result was already taken.
            IOUtils.closeQuietly(writer, null);
        }
    }

    @Override
    public String toString()
    {
        // Builds the full JSON on every call.
        return getPermissions();
    }
}
