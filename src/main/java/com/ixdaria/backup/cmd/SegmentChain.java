/*
 * Base for a chain of SeekableInput pieces indexed by position, plus a RandomAccessStream that
 * subclasses open and a ".seg" file named from the base name. addChunk registers inputs without
 * duplicating keys and returns the index that getChunk accepts. closeStream releases the stream
 * and keeps or deletes the file. closeAll closes every input and then deletes the file.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.RandomAccessStream;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public abstract class SegmentChain
{
    final protected ArchiveContext context;
    protected String baseName = null;
    /**
     * Indexes returned by addChunk are positions in this list; as a LinkedList, get(index) takes
     * time linear in its length.
     */
    protected List<SeekableInput> chunks = new LinkedList<SeekableInput>();
    protected long size = -1;
    protected RandomAccessStream stream = null;
    protected boolean debug = false;

    protected SegmentChain(ArchiveContext context, String baseName, long size, boolean debug)
    {
        this.context = context;
        this.baseName = baseName;
        this.size = size;
        this.debug = debug;
    }

    protected abstract String getLogTag();

    protected boolean isDebug()
    {
        return this.debug;
    }

    protected void log(String msg)
    {
        SeekableInput.log("[" + getLogTag() + "]", msg);
    }

    protected File getSegmentFile()
    {
        return new File(this.baseName + ".seg");
    }

    protected abstract RandomAccessStream openStream();

    @SneakyThrows // RandomAccessStream.close throws IOException; the stream's close failure reaches the caller as in the first-commit body
    protected void closeStream(boolean keep)
    {
        // When keep is false, the file is deleted even if no stream was open.
        File file = getSegmentFile();
        if(this.stream != null)
        {
            if(this.isDebug())
            {
                log("close " + file.getAbsolutePath());
            }
            this.stream.close();
            this.stream = null;
        }

        if(!keep && FileUtil.exists(file))
        {
            FileUtil.delete(file);
        }
    }

    protected void closeAll()
    {
        // Close failures are ignored, and printed only in debug mode, so the remaining inputs
        // still close.
        Iterator<SeekableInput> it = this.chunks.iterator();
        while(it.hasNext())
        {
            SeekableInput stream = it.next();
            try
            {
                stream.close();
            }
            catch(Throwable e)
            {
                if(this.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }

        // Passing false deletes the segment file after the inputs are closed.
        this.closeStream(false);
    }

    /**
     * Out-of-range indexes, including the -1 that addChunk returns for null, yield null.
     */
    protected SeekableInput getChunk(int index)
    {
        if(index >= 0 && index < this.chunks.size())
        {
            return this.chunks.get(index);
        }
        else
        {
            return null;
        }
    }

    protected int addChunk(SeekableInput stream)
    {
        if(stream == null)
        {
            return -1;
        }

        // reuse the index of an already registered input with the same key
        for(int i = 0; i < this.chunks.size(); i++)
        {
            SeekableInput obj = this.chunks.get(i);
            if(obj.getKey().equals(stream.getKey()))
            {
                return i;
            }
        }

        // Only an input with a new key reaches this point; its index is the last position in the
        // list.
        this.chunks.add(stream);
        return this.chunks.size() - 1;
    }
}
