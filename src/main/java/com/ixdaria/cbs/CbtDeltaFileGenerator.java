/*
 * Writes the delta stream and, when writeCfg is set, a ".cfg" sidecar through CfgFileWriter that
 * records the source and target offsets of each unit. Units must arrive in order: an OpenUnit
 * creates the delta file, its folders, and the sidecar header. Middle units are written and
 * recorded. A DeltaEnd closes the delta stream, then writes the sidecar trailer and closes the
 * sidecar. Without writeCfg, every unit goes to the inherited generateDelta.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.AppendUnit;
import com.ixdaria.afc.delta.Checksum2;
import com.ixdaria.afc.delta.ChecksumDataOutputStream;
import com.ixdaria.afc.delta.CopyBlockOutput;
import com.ixdaria.afc.delta.DeltaEnd;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaFileGenerator;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.OpenUnit;
import com.ixdaria.afc.delta.DeltaUnit;
import com.ixdaria.afc.io.RestoreOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;

public class CbtDeltaFileGenerator extends DeltaFileGenerator 
{
	/**
	 * Orders Checksum2 objects by ascending offset. A null or non-Checksum2 argument throws
	 * IllegalArgumentException.
	 */
	private static final Comparator<Object> OFFSET_COMPARATOR = new Comparator<Object>() 
	{
		@Override
		public int compare(Object o1, Object o2) 
		{
			if (o1 == null) 
			{
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o1 cannot be NULL.");
			}
			
			if (o2 == null) 
			{
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o2 cannot be NULL.");
			}
			
			if (!(o1 instanceof Checksum2))
			{
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o1 is not an instance of ChecksumPair.");
			}

			if (!(o2 instanceof Checksum2))
			{
				throw new IllegalArgumentException("[rundirect.DeltaFileGenerator.OFFSET_COMPARATOR.compare] o2 is not an instance of ChecksumPair.");
			}
			
			long off1 = ((Checksum2)o1).getOffset();
			long off2 = ((Checksum2)o2).getOffset();
			
			if (off1 == off2) 
			{
				return 0;
			}
			else 
			{
				return (off1 > off2) ? 1 : -1;
			}
		}
	};
	
	protected CfgFileWriter cfgWriter;
	/**
	 * Running total of the serialized sizes of all units written. It gives each AppendUnit its
	 * position in the delta stream.
	 */
	private long emittedBytes = 0;
	private boolean writeCfg = false;

	public CbtDeltaFileGenerator(
			DeltaSettings settings,
			DeltaEventSource deltaEventSource,
			String name,
			long source,
			String checksum,
			File file,
			InputStream input,
			InputStream peer,
			int bufferSize,
			long maxSize,
			boolean noChecksum,
			boolean writeCfg)
		throws IOException
	{
		super(settings, deltaEventSource, name, source, checksum, file, input, peer, bufferSize, maxSize, noChecksum);
		
		this.writeCfg = writeCfg;
	}
	
	/**
	 * With writeCfg, each unit goes to the delta and, except in-place copies, gets a record in the
	 * .cfg sidecar. Any failure becomes a DeltaException with the cause.
	 */
	@Override
	public void generateDelta(DeltaSettings settings, DeltaUnit unit) 
	{
		try
		{
			if (!writeCfg)
			{
				super.generateDelta(settings, unit);
				return;
			}
			
			try
			{
				// Only an OpenUnit with a non-null deltaFile sets up deltaOutput and cfgWriter.
				// Later units assume both exist.
				if (unit instanceof OpenUnit && deltaFile != null) 
				{
					File folder = deltaFile.getParentFile();
					if (folder != null)
					{
						if (!folder.exists())
						{
							folder.mkdirs();
						}
					}

					RestoreOutputStream stream = RestoreOutputStream.open(deltaFile.getPath(), 167772160, true, RestoreOutputStream.DEFAULT_BUFFER_SIZE, 0, true, true);
					deltaOutput = new ChecksumDataOutputStream(stream);
					this.cfgWriter = new CfgFileWriter(deltaFile.getPath(), settings.getChunkSize() );

					
					this.cfgWriter.open();
					this.cfgWriter.writeHeader();

					unit.write(this.deltaOutput);
					
					emittedBytes += unit.getSerializedSize();
				}
				else if (unit instanceof DeltaEnd)
				{
					try
					{
						unit.write(this.deltaOutput);
						this.deltaOutput.close();

						// The trailer is written after the delta stream closes. The finally block
						// closes the sidecar even if either write fails.
						cfgWriter.writeTrailer();
					}
					finally
					{
						cfgWriter.close();
					}
					
					emittedBytes += unit.getSerializedSize();

				}
				else
				{
					unit.write(this.deltaOutput);

					// A copy whose target offset equals its source offset is still written and
					// counted, but gets no sidecar record.
					if ( unit instanceof CopyBlockOutput && unit.getOffset() == unit.getSourceOffset() ) 
					{
						emittedBytes += unit.getSerializedSize();
						
						return;
					}
					
					long srcOffset = unit.getSourceOffset();
					long destOffset = 0;
					if (unit instanceof AppendUnit)
					{
						// Points 1 + 8 + 8 = 17 bytes past the start of this unit in the delta
						// stream. For example, after 1000 emitted bytes, destOffset is 1017.
						destOffset = emittedBytes + 1 + 8 + 8;
					}
					else
					{
						srcOffset = unit.getSourceOffset();
						destOffset = unit.getOffset();
					}
					
					cfgWriter.writeRecord(unit.getType(), srcOffset, destOffset, unit.getLength());
					
					emittedBytes += unit.getSerializedSize();
				}
			}
			catch (Throwable ex)
			{
				// Every failure is rethrown as a DeltaException tagged
				// "[DeltaFileGenerator.emitUnit]", with the original as its cause.
				throw new DeltaException("[DeltaFileGenerator.emitUnit] " + ex.getMessage(), ex);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}	

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
