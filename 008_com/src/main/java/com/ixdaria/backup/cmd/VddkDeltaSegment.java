/*
 * Builds a segment source whose extents map the changed regions listed in a VDDK config onto delta
 * data stored in the input file. It reads and parses the header, then reads the config whose size
 * the header gives. Each segment in the parsed change info becomes one extent. Any failure closes
 * both the input and this segment before the exception is rethrown.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.afc.vmware.attrib.VmAttribFactory;
import com.ixdaria.afc.vmware.attrib.VmVddkSpecConfig;
import com.ixdaria.afc.vmware.vddk.DeltaSegment;
import com.ixdaria.afc.vmware.vddk.VddkConfigHeader;
import com.ixdaria.afc.vmware.vddk.VddkConfigIO;

import java.io.IOException;

public class VddkDeltaSegment extends SegmentSource
{
    public VddkDeltaSegment(ArchiveContext context, SeekableInput file) throws VMOperationException, IOException
    {
        // The segment is named from the input's base name with ".vdt" appended.
        super(context, file.getBaseName() + ".vdt");

        try
        {
            byte[] header = VddkConfigIO.newHeaderBuffer();
            // A short read of the header, or of the config, is rejected instead of being parsed.
            if(file.read(header, 0, header.length) != header.length)
            {
                throw new IllegalArgumentException("Invalid VDDK header size");
            }

            VddkConfigHeader cfg = VddkConfigIO.parseHeader(header);
            if(file.read(cfg.config, 0, cfg.config.length) == cfg.config.length)
            {
                // This is the position just past the config, where the first segment's data
                // begins.
                long offset = file.getFilePointer();

                VmVddkSpecConfig vddkSpec = VmAttribFactory.createVddkSpecConfig(cfg.version, cfg.config, null);
                if(vddkSpec == null)
                {
                    throw new IllegalArgumentException("Fail to create VmVddkSpecConfig");
                }

                this.beginUpdate();
                try
                {
                    // the delta data follows the config, segment after segment
                    for(DeltaSegment segment : vddkSpec.getChangeInfo().getSegments())
                    {
                        this.addExtent(new Extent(segment.offset, segment.length, file, offset));
                        // Source offsets accumulate: if the data starts at 4096 and the segments
                        // are 512 and 1024 bytes long, they read from 4096 and 4608.
                        offset += segment.length;
                    }
                }
                finally
                {
                    this.endUpdate();
                }
            }
            else
            {
                throw new IllegalArgumentException("Invalid VDDK config size");
            }
        }
        catch(Exception e)
        {
            // Cleanup errors are swallowed so the original exception reaches the caller.
            // this.close runs even if closing the file fails.
            try
            {
                try
                {
                    file.close();
                }
                finally
                {
                    this.close();
                }
            }
            catch(Throwable ee)
            {
            }

            throw e;
        }
    }

    @Override
    public String getTypeName()
    {
        return "VDDKDELTA";
    }

    @Override
    public String describe()
    {
        return super.describe() + "[VddkDelta]";
    }
}
