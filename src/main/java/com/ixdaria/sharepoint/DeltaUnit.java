/*
 * Base of the four delta unit kinds and their reader. Each encoded unit starts with a type byte: 0
 * Open, 1 Append, 2 Use, 3 Close. read and readChecked both end in readWithTrace, which creates
 * the matching subclass and lets it read the rest. readUnitAt is a separate reader for a
 * BufferedRandomAccessFile that loads Append data only when needed to reach a required position.
 */
package com.ixdaria.sharepoint;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.IOException;
import java.text.MessageFormat;

public abstract class DeltaUnit implements DeltaConstants
{
    /**
     * Set by DeltaAppend when its payload was skipped rather than loaded, leaving its data null.
     */
    protected boolean skipData = false;

    public abstract int getType();

    public abstract long getOffset();

    public abstract long getLength();

    public abstract long getEncodedSize();

    public abstract void writeTo(DataOutput output) throws IOException;

    protected abstract void readData(DataInput input, boolean skipData) throws IOException;

    /**
     * Defaults to 0, and none of the units shown overrides it.
     */
    public long getBaseOffset()
    {
        return 0;
    }

    public abstract long getSourceOffset();

    public static DeltaUnit read(DataInput input) throws DeltaException, IOException
    {
        if (input == null)
            throw new IOException("[DeltaUnit.read] DataInput cannot be null. stack: " + ErrorFormatter.formatStack(new java.lang.Exception(), true));

        // Passes false, which for DeltaAppend means the payload is loaded.
        return readChecked(input, false);
    }

    /**
     * The flag goes unchanged to readData as its second argument. DeltaAppend treats that argument
     * as skipData, so true leaves the append's data null.
     */
    public static DeltaUnit readChecked(DataInput input, boolean bVerifyChecksum) throws DeltaException, IOException
    {
        return readWithTrace(input, bVerifyChecksum, null);
    }

    public static DeltaUnit readWithTrace(DataInput input, boolean bVerifyChecksum, Logger3 log3) throws DeltaException, IOException
    {
        if (input == null)
            throw new IOException("[DeltaUnit.read] DataInput cannot be null. stack: " + ErrorFormatter.formatStack(new java.lang.Exception(), true));

        // The position before the type byte is known only for a BufferedRandomAccessFile; it is
        // used in messages, and otherwise address stays -1.
        com.ixdaria.afc.io.BufferedRandomAccessFile array1 = null;
        long address = -1;
        if (input instanceof com.ixdaria.afc.io.BufferedRandomAccessFile)
        {
            array1 = (com.ixdaria.afc.io.BufferedRandomAccessFile) input;
            address = array1.getFilePointer();
        }

        try
        {
            String errMsg;
            DeltaUnit unit;
            // readByte is signed; any value other than 0 to 3 gives a DeltaException naming the
            // type, plus the address and file when known.
            int type = input.readByte();
            if (type == 0)
            {
                unit = new DeltaOpen();
            } else if (type == 1)
            {
                unit = new DeltaAppend();
            } else if (type == 2)
            {
                unit = new DeltaUse();
            } else if (type == 3)
            {
                unit = new DeltaClose();
            } else
            {
                if (array1 != null)
                {
                    errMsg = "[DeltaUnit.read][DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} for ''{2}''";
                    errMsg = MessageFormat.format(errMsg, new Object[] { type, Long.toHexString(address), array1.getFile().getAbsolutePath() });
                } else
                {
                    errMsg = "[DeltaUnit.read][DeltaExpt] Invalid delta unit type, {0}";
                    errMsg = MessageFormat.format(errMsg, new Object[] { type });
                }
                throw new DeltaException(errMsg);
            }

            unit.readData(input, bVerifyChecksum);

            // Trace output goes to standard output and, when a logger was passed, also to log3.
            if (DeltaConstants.INFO)
            {
                if (array1 != null)
                {
                    errMsg = "[DeltaUnit.read][{0}] Got {1} @0x{2}";
                    errMsg = MessageFormat.format(errMsg, new Object[] { array1.getFile().getName(), unit.toString(), Long.toHexString(address) });
                } else
                {
                    errMsg = "[DeltaUnit.read] Got {0}";
                    errMsg = MessageFormat.format(errMsg, new Object[] { unit.toString() });
                }
                System.out.println(errMsg);
                if(log3 != null)
                	log3.log(errMsg);
            }
            return unit;
        } catch (java.io.IOException rq)
        {
        	// A NotInGZipFormat error passes through unwrapped, so DeltaFileMerger can rethrow it
        	// as is. Any other IOException, including EOFException at end of input, becomes a
        	// DeltaException.
        	if("NotInGZipFormat".equals(rq.getMessage()))
        		throw rq;
        	
            throw new DeltaException("[DeltaUnit.read][IOException] " + rq.getMessage(), rq);
        }
    }

    /**
     * lCurrentStart is where this unit's output begins and lRequiredStart is the first position
     * the caller needs. Open and Close read nothing after the type byte, and Use ignores its flag.
     */
    public static DeltaUnit readUnitAt(com.ixdaria.afc.io.BufferedRandomAccessFile file, long lCurrentStart, long lRequiredStart) throws DeltaException, IOException
    {
        if (file == null)
            throw new IOException("[DeltaUnit.readUnit] BufferedRandomAccessFile cannot be null. stack: " + ErrorFormatter.formatStack(new java.lang.Exception(), true));

        long address = file.getFilePointer();

        try
        {
            String errMsg;
            DeltaUnit unit;
            int type = file.readByte();
            if (type == 0)
            {
                unit = new DeltaOpen();
            } else if (type == 3)
            {
                unit = new DeltaClose();
            } else if (type == 1)
            {
                unit = new DeltaAppend();
                ((DeltaAppend) unit).readAt(file, lCurrentStart, lRequiredStart);
            } else if (type == 2)
            {
                unit = new DeltaUse();
                unit.readData(file, true);
            } else
            {
                errMsg = "[DeltaUnit.readUnit][DeltaExpt] Invalid delta unit type, {0}, at address 0x{1} for ''{2}'' lCurrentStart=0x{3} lRequiredStart=0x{4}";
                errMsg = MessageFormat.format(errMsg, new Object[] { type, Long.toHexString(address), file.getFile().getAbsolutePath(), Long.toHexString(lCurrentStart), Long.toHexString(lRequiredStart) });
                throw new DeltaException(errMsg);
            }

            return unit;

        } catch (EOFException rq)
        {
            // Unlike readWithTrace, end of file is rethrown as EOFException so the caller can tell
            // it from a corrupt unit.
            throw rq;
        } catch (java.io.IOException rq)
        {
            throw new DeltaException("[DeltaUnit.readUnit][IOException] " + rq.getMessage(), rq);
        }
    }

    public boolean isSkipData()
    {
        return skipData;
    }
}
