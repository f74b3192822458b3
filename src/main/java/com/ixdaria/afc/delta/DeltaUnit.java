/*
 * Base type for the units of a delta stream, each serialized as a one-byte type tag followed by
 * fields specific to the unit. The static read methods read the tag, create OpenUnit (0),
 * AppendUnit (1), CopyBlockOutput (2) or DeltaEnd (3) and let that unit read its own fields.
 * readUnit does the same on a random access file, but loads append data only when it reaches a
 * required position and always reads copy units sparse. IOExceptions are wrapped in
 * DeltaException, except the "NotInGZipFormat" message in read and EOFException in readUnit, which
 * pass through unchanged.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.AbstractRandomAccessFile;
import com.ixdaria.cbs.GeneralEvent;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.IOException;
import java.text.MessageFormat;

public abstract class DeltaUnit
    implements DeltaConstants
{
    /**
     * True when the unit's payload was skipped rather than loaded; subclasses set it while reading
     * or when constructed.
     */
    protected boolean sparse;

    public DeltaUnit()
    {
        this.sparse = false;
    }

    public abstract int getType();

    public abstract long getOffset();

    public abstract long getLength();

    public abstract void write(DataOutput dataoutput)
        throws IOException;

    protected abstract void readData(DataInput datainput, boolean flag)
        throws IOException;

    public long getPadding()
    {
        return 0L;
    }

    public abstract long getSourceOffset();

    public abstract long getSerializedSize();

    public boolean isSparse()
    {
        return this.sparse;
    }

    /**
     * Reads with the payload loaded and no debug listener.
     */
    public static DeltaUnit read(DataInput dataInput) throws DeltaException, IOException
    {
        if(dataInput == null)
            throw new IOException("[DeltaUnit.read] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        return read(dataInput, false);
    }

    public static DeltaUnit read(DataInput dataInput, boolean sparse) throws DeltaException, IOException
    {
        return read(dataInput, sparse, null);
    }

    public static DeltaUnit read(DataInput dataInput, boolean sparse, GeneralEvent listener) throws DeltaException, IOException
    {
        if(dataInput == null)
            throw new IOException("[DeltaUnit.read] DataInput cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        AbstractRandomAccessFile braf = null;
        long lFP = -1L;
        // The position is captured before the tag is read, so error and debug messages point at
        // the start of the unit.
        if(dataInput instanceof AbstractRandomAccessFile)
        {
            braf = (AbstractRandomAccessFile)dataInput;
            lFP = braf.getFilePointer();
        }
        DeltaUnit du = null;
        try
        {
            byte iType = dataInput.readByte();
            if(iType == 0)
                du = new OpenUnit();
            else
            if(iType == 1)
                du = new AppendUnit();
            else
            if(iType == 2)
                du = new CopyBlockOutput();
            else
            if(iType == 3)
            {
                du = new DeltaEnd();
            } else
            {
                // Unknown tag: the message gives the address and file path when the input is a
                // random access file, and only the tag otherwise.
                if(braf != null)
                {
                    String MSG = "[DeltaUnit.read][DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} for \'\'{2}\'\'";
                    throw new DeltaException(MessageFormat.format("[DeltaUnit.read][DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} for \'\'{2}\'\'", new Object[] {
                        Byte.valueOf(iType), Long.toHexString(lFP), braf.getFile().getAbsolutePath()
                    }));
                } else
                {
                    String MSG = "[DeltaUnit.read][DeltaExpt] Invalid delta unit type, {0}";
                    throw new DeltaException(MessageFormat.format("[DeltaUnit.read][DeltaExpt] Invalid delta unit type, {0}", new Object[] {
                        Byte.valueOf(iType)
                    }));
                }
            }
            // Called after the tag is consumed, so each subclass reads only its own fields.
            du.readData(dataInput, sparse);
            // In debug mode each unit is printed to standard output and, if a listener is given,
            // also sent as a debug event.
            if(DEBUG)
            {
                String s;
                if(braf != null)
                {
                    String MSG = "[DeltaUnit.read][{0}] Got {1} @0x{2}";
                    s = MessageFormat.format("[DeltaUnit.read][{0}] Got {1} @0x{2}", new Object[] {
                        braf.getFile().getName(), du.toString(), Long.toHexString(lFP)
                    });
                } else
                {
                    String MSG = "[DeltaUnit.read] Got {0}";
                    s = MessageFormat.format("[DeltaUnit.read] Got {0}", new Object[] {
                        du.toString()
                    });
                }
                System.out.println(s);
                if(listener != null)
                    listener.fireDebugEvent(s);
            }
        }
        catch(IOException ioe)
        {
            // This message passes through unwrapped so callers can match on it;
            // MergeDeltaToFullGenerator raises IOException with exactly this text when the source
            // cannot be seeked or read.
            if("NotInGZipFormat".equals(ioe.getMessage()))
                throw ioe;
            throw new DeltaException("[DeltaUnit.read][IOException] " + ioe.getMessage(), ioe);
        }
        return du;
    }

    /**
     * lCurrentStart is where the unit's output begins and lRequiredStart is the position whose
     * data is wanted; AppendUnit.readBounded uses both to decide whether to load its bytes.
     */
    public static DeltaUnit readUnit(AbstractRandomAccessFile braf, long lCurrentStart, long lRequiredStart) throws DeltaException, IOException
    {
        if(braf == null)
            throw new IOException("[DeltaUnit.readUnit] BufferedRandomAccessFile cannot be null. stack: " + MessageUtil.getStackTrace(new Exception(), true));
        long lFP = braf.getFilePointer();
        DeltaUnit du = null;
        try
        {
            byte iType = braf.readByte();
            if(iType == 0)
                du = new OpenUnit();
            else
            if(iType == 3)
                du = new DeltaEnd();
            else
            if(iType == 1)
            {
                du = new AppendUnit();
                ((AppendUnit)du).readBounded(braf, lCurrentStart, lRequiredStart);
            } else
            if(iType == 2)
            {
                du = new CopyBlockOutput();
                // Copy units are always read sparse here.
                du.readData(braf, true);
            } else
            {
                String MSG = "[DeltaUnit.readUnit][DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} for \'\'{2}\'\' lCurrentStart=0x{3} lRequiredStart=0x{4}";
                throw new DeltaException(MessageFormat.format("[DeltaUnit.readUnit][DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} for \'\'{2}\'\' lCurrentStart=0x{3} lRequiredStart=0x{4}", new Object[] {
                    Byte.valueOf(iType), Long.toHexString(lFP), braf.getFile().getAbsolutePath(), Long.toHexString(lCurrentStart), Long.toHexString(lRequiredStart)
                }));
            }
        }
        catch(EOFException eofe)
        {
            // End of file is rethrown as is so callers can tell running out of input from a
            // damaged unit, which becomes a DeltaException.
            throw eofe;
        }
        catch(IOException ioe)
        {
            throw new DeltaException("[DeltaUnit.readUnit][IOException] " + ioe.getMessage(), ioe);
        }
        return du;
    }
}
