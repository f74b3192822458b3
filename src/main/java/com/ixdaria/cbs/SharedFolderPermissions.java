package com.ixdaria.cbs;

import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;

import org.apache.commons.io.IOUtils;

/**
 * Writes a shared folder's metadata and members as one JSON object with the fields "metadata" and
 * "members", and reads it back (parse: the Dropbox team permission restore, 008 PermissionRestoreTask).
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

    public SharedFolderMetadata getMetadata()
    {
        return metadata;
    }

    public SharedFolderMembers getMembers()
    {
        return members;
    }

    /**
     * Reads back the JSON getPermissions writes. The members' lists come back modifiable, so a
     * restore can remap them before applying them.
     */
    public static SharedFolderPermissions parse(String json) throws IOException
    {
        SharedFolderMetadata metadata = null;
        SharedFolderMembers members = null;
        JsonParser parser = JSON_FACTORY.createParser(json);
        try
        {
            parser.nextToken(); // the object's start
            parser.nextToken();
            while (parser.getCurrentToken() == JsonToken.FIELD_NAME)
            {
                String field = parser.getCurrentName();
                parser.nextToken();
                // The SDK serializers read the whole value and leave the parser on the next token.
                if ("metadata".equals(field))
                {
                    metadata = serializerOf(SharedFolderMetadata.class).deserialize(parser);
                }
                else if ("members".equals(field))
                {
                    members = serializerOf(SharedFolderMembers.class).deserialize(parser);
                }
                else
                {
                    parser.skipChildren();
                    parser.nextToken();
                }
            }
        }
        finally
        {
            parser.close();
        }
        return new SharedFolderPermissions(metadata, members);
    }

    /**
     * The Dropbox SDK's own JSON serializer of a generated type, the one its toString() writes
     * with. The SDK (7.0.0, and 8.0.2 alike) keeps each type's nested Serializer package-private
     * and offers no public reader, so its public INSTANCE field is reached by reflection; the
     * returned StoneSerializer's serialize/deserialize methods are public.
     */
    @SuppressWarnings("unchecked")
    public static <T> StoneSerializer<T> serializerOf(Class<T> type)
    {
        try
        {
            Field instance = Class.forName(type.getName() + "$Serializer").getField("INSTANCE");
            instance.setAccessible(true);
            return (StoneSerializer<T>) instance.get(null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("No Dropbox SDK serializer for " + type.getName(), e);
        }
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
