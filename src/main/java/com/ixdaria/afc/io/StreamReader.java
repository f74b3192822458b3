// Written for this build: the v10 name (in no file) for the gzip reader of listings and logs - the OBS folder/list iterators read the server's listing through it where the 006 ObsManager reads the same listing through MultiMemberGZIPInputStream; LogParser opens ".gz" logs with it. A thin join on MultiMemberGZIPInputStream.
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

public class StreamReader extends MultiMemberGZIPInputStream
{
    public StreamReader(InputStream in) throws IOException
    {
        super(in);
    }
}
