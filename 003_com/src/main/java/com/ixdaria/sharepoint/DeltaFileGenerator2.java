/*
 * Builds a delta from an input stream of checksums and writes every emitted unit straight into a
 * file. The constructor checks its required arguments and stores the display path, target file and
 * checksum stream. createChecksumList loads the checksum pairs from that stream, with begin/end
 * events around the load. emitOperation is driven unit by unit: an open unit creates the file and
 * its checksumming output, middle units are appended to it, and a close unit is written last
 * before the output is closed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.FileOutput;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A delta builder that writes the generated units directly into a delta file.
 */
public class DeltaFileGenerator2 extends DeltaBuilder
{
    /**
     * Path reported by getPath and passed to the begin/end file events.
     */
    private String displayPath;
    protected File deltaFile = null;
    protected InputStream updatedStream = null;
    /**
     * Created by the open unit and shared by all later calls to emitOperation until the close unit
     * closes it.
     */
    protected ChecksumDataOutputStream deltaOutput = null;
    
    public DeltaFileGenerator2(DeltaConfig config, DeltaOptions options, String displayFilePath, long initialSize, String displayPath2, File deltaFile, InputStream updatedStream, InputStream reffilein, int snippetsize,
        long optPairsSource, boolean BSearchDisabled)
        throws IOException
    {
        // Delegates with ignoreExistOffset set to false.
        this(config, options, displayFilePath, initialSize, displayPath2, deltaFile, updatedStream, reffilein, snippetsize, optPairsSource, BSearchDisabled, false);
    }
    
    public DeltaFileGenerator2(DeltaConfig config, DeltaOptions options, String displayFilePath, long initialSize, String displayPath2, File deltaFile, InputStream updatedStream, InputStream reffilein, int snippetsize,
        long optPairsSource, boolean BSearchDisabled, boolean ignoreExistOffset)
        throws IOException
    {
        super(config, displayFilePath, initialSize, options, reffilein, snippetsize, optPairsSource, BSearchDisabled);
        
        // These checks run after the superclass constructor, so a null argument is reported only
        // once that constructor has finished.
        if (displayFilePath == null)
        {
            throw new IOException("[DeltaFileGenerator.Constructor] sUpdatedFilePath is null");
        }
        if (displayPath2 == null)
        {
            throw new IOException("[DeltaFileGenerator.Constructor] sDisplayFilePath is null");
        }
        if (updatedStream == null)
        {
            throw new IOException("[DeltaFileGenerator.Constructor] isChksum is null");
        }
        
        this.displayPath = displayPath2;
        
        this.deltaFile = deltaFile;
        this.updatedStream = updatedStream;
        
        // The inherited checkOffset field takes the value of ignoreExistOffset.
        this.checkOffset = ignoreExistOffset;
        
    }
    
    @Override
    public String getPath()
    {
        return displayPath;
    }
    
    @Override
    public FullPairs createChecksumList(DeltaConfig config)
        throws DeltaGenerateException
    {
        // endFile in the finally block pairs with this call even when loading fails.
        eventHandler.beginFile(this.displayPath);
        
        FullPairs fp = config.newChecksumList();
        
        try
        {
            fp.load(updatedStream);
        }
        catch (IOException ex)
        {
            // Only the message of the IOException is carried over, not the exception itself as a
            // cause.
            throw new DeltaGenerateException("[DeltaFileGenerator.getFullPairs] " + ex.getMessage());
        }
        finally
        {
            eventHandler.endFile(this.displayPath);
        }
        
        return fp;
        
    }
    
    /**
     * Writes the unit to the delta file. An open unit creates the delta file, a
     * close unit closes it.
     */
    @Override
    public void emitOperation(DeltaConfig config, DeltaUnit unit)
        throws DeltaException
    {
        try
        {
            if (INFO || COMPARE)
            {
                // The byte count of the output is logged, or 0 before the open unit has created
                // the output.
                long startOfs = (this.deltaOutput != null) ? this.deltaOutput.getByteCount() : 0;
                eventHandler.logDebug("Write to deltaFile offset " + startOfs + ":" + unit.toString());
            }
            
            if ((unit instanceof DeltaOpen) && deltaFile != null)
            {
                // Missing parent directories are created before the file is opened.
                File deltaDir = deltaFile.getParentFile();
                if (deltaDir != null)
                {
                    if (!deltaDir.exists())
                    {
                        deltaDir.mkdirs();
                    }
                }
                FileOutput output = FileOutput.open(deltaFile.getPath(),
                                 167772160,
                                 true,
                                 FileOutput.DEFAULT_FLAGS,
                                 0,
                                 true,
                                 true);
                // Every later unit is written through this wrapper, which also supplies the byte
                // count used in the logging above.
                deltaOutput = new ChecksumDataOutputStream(output);
                unit.writeTo(deltaOutput);
            }
            else if (unit instanceof DeltaClose)
            {
                try
                {
                    unit.writeTo(deltaOutput);
                }
                finally
                {
                    // The file is closed even if writing the close unit throws.
                    deltaOutput.close();
                }
            }
            else
            {
                unit.writeTo(this.deltaOutput);
            }
            
        }
        catch (Throwable t)
        {
            // Any failure, including runtime errors, is rethrown as a DeltaException that carries
            // only the message.
            throw new DeltaException("[DeltaFileGenerator.emitUnit] " + t.getMessage());
        }
    }
    
    @Override
    public void finish()
        throws DeltaException, IOException
    {
        super.finish();
    }
    
    @Override
    public void readFrom(InputStream input)
        throws DeltaException, IOException
    {
        super.readFrom(input);
    }

	@Override
    public void attach(InputStream upt) 
	{
        this.input = upt;
    }
}
