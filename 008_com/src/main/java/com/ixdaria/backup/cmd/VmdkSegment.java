/*
 * Assembles a flat disk image from stacked layers: a zero-filled base the size of the disk, then
 * the supplied layers in key order, with later layers overriding earlier ones. assemble walks the
 * image from offset 0. At each step findExtent supplies the topmost piece covering the current
 * position, and assemble appends it as an extent, until the full size is mapped. close closes
 * every layer, including the zero layer.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class VmdkSegment extends SegmentSource
{
    /**
     * Index 0 holds the zero layer; higher indexes win in findExtent.
     */
    private ArrayList<SegmentSource> layers = new ArrayList<SegmentSource>();

    public VmdkSegment(ArchiveContext context, String baseName)
    {
        super(context, baseName);
    }

    @Override
    public String getTypeName()
    {
        return "VMDK";
    }

    @Override
    public String describe()
    {
        return super.describe() + "[Vmdk]";
    }

    public void assemble(long size, Map<String, SegmentSource> layers) throws IOException, InterruptedException
    {
        SizedSource ss = new SizedSource(this, size);
        // The zero layer spans the full size, so every position below size has a source.
        SegmentSource zeros = new SegmentSource(this.context, this.baseName + ".zero");
        zeros.beginUpdate();
        try
        {
            zeros.addExtent(new Extent(0, size, new EmptySource(this.context, size)));
        }
        finally
        {
            zeros.endUpdate();
        }
        this.layers.add(zeros);
        if(layers != null)
        {
            // TreeMap orders the layers by their string keys, and that order is the stacking
            // order: the last key is searched first.
            Map<String, SegmentSource> sorted = new TreeMap<String, SegmentSource>();
            sorted.putAll(layers);
            Iterator<SegmentSource> it = sorted.values().iterator();
            while(it.hasNext())
            {
                this.layers.add(it.next());
            }
        }

        this.beginUpdate();
        try
        {
            long sp = 0;
            long slen = size;

            // Each extent found starts at sp and is clipped to the request, so remains drops by
            // exactly its length and reaches 0 once size bytes are mapped.
            Extent src = this.findExtent(this.layers, sp, slen);
            if(src != null)
            {
                this.addExtent(new Extent(src.getOffset(), src.getLength(), src.getSource(), src.getSourceOffset()));
                // ss.register runs once per extent added; ss.finish runs after endUpdate, even on
                // failure.
                ss.register();

                long remains = slen - src.getLength();
                while(remains > 0)
                {
                    if(this.context.isCancelled())
                    {
                        throw new InterruptedException("Action is cancelled");
                    }
                    sp = src.getOffset() + src.getLength();
                    slen = remains;
                    src = this.findExtent(this.layers, sp, slen);
                    if(src == null)
                    {
                        break;
                    }
                    this.addExtent(new Extent(src.getOffset(), src.getLength(), src.getSource(), src.getSourceOffset()));
                    ss.register();
                    remains -= src.getLength();
                }
            }
        }
        finally
        {
            this.endUpdate();
            ss.finish();
        }
    }

    /*
     * Searches the layers from the topmost down for the extent covering position sp.
     * A layer whose next extent starts inside the request shortens the request to end there.
     */
    private Extent findExtent(ArrayList<SegmentSource> layers, long sp, long slen) throws IOException
    {
        // Layers are tried from the last index down. slen can only shrink along the way, and tslen
        // is recomputed from it for each layer.
        int li = layers.size() - 1;

        while(li >= 0)
        {
            SegmentSource layer = layers.get(li);

            long tslen = sp + slen;

            ExtentIterator ei = layer.getExtentIterator();
            for(Extent ext = ei.first(); ext != null; ext = ei.next())
            {
                if(tslen < ext.getOffset())
                {
                    // the remaining extents of this layer start beyond the request
                    break;
                }
                else if(sp >= ext.getOffset() && sp < ext.getOffset() + ext.getLength())
                {
                    // diff is the offset of sp into the covering extent. The result is cut to the
                    // shorter of the request and the rest of that extent.
                    long diff = sp - ext.getOffset();
                    return new Extent(sp, ext.getLength() - diff >= slen ? slen : ext.getLength() - diff, ext.getSource(), ext.getSourceOffset() + diff);
                }
                else if(sp < ext.getOffset() && tslen >= ext.getOffset())
                {
                    // Example: for a request of 0..100 with an upper extent at 40, slen shrinks to
                    // 40. A lower layer then supplies 0..40, and the next call, at sp 40, finds
                    // the upper extent.
                    slen = ext.getOffset() - sp;
                    break;
                }
            }

            li--;
        }

        return null;
    }

    @Override
    public void close()
    {
        // Layer close failures are ignored, and printed only in debug mode, so every layer is
        // tried before super.close.
        Iterator<SegmentSource> it = this.layers.iterator();
        while(it.hasNext())
        {
            SegmentSource seg = it.next();
            try
            {
                seg.close();
            }
            catch(Throwable e)
            {
                if(this.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }
        super.close();
    }
}
