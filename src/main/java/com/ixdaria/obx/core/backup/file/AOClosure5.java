/*
 * InputStreamProvider that returns the one stream given at construction for every call, whatever
 * the path and offset, so all callers share and advance that same stream.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.InputStream;

class AOClosure5 implements InputStreamProvider
{
    final InputStream stream;

    AOClosure5(RequestGenerator generator, InputStream stream)
    {
        this.stream = stream;
    }

    @Override
    public InputStream openRangeStream(String path, long offset)
    {
        return stream;
    }

    @Override
    public InputStream openStream(String path)
    {
        return stream;
    }
}
