/*
 * Emits delta units either through the inherited path or, when writeToCfg is set, straight into
 * the delta file plus a companion .cfg index. The open unit creates the delta file and the index
 * and writes the index header. Later units go to the delta stream and are recorded as index
 * entries, except uses whose offset equals their source offset. The close unit writes the footer.
 * emittedBytes holds the encoded size written so far, and append positions are derived from it.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;

public class DeltaOutputWriter extends BaseDeltaFileGenerator {

	private static final Comparator OFFSET_COMPARATOR = new OffsetComparator();

	protected CfgFileWriter cfgWriter;
	private long emittedBytes = 0;
	private boolean writeToCfg = false;

	public DeltaOutputWriter(
			DeltaConfig config,
			DeltaOptions options,
			String type,
			long expected, 
			String backupPath,
			File deltaFile, 
			InputStream inputStream,
			InputStream logStream, 
			int readSize,
			long checksumOption, 
			boolean isVirtualMachine, 
			boolean writeToCfg)
			throws IOException {

		super(config, options, type, expected, backupPath, deltaFile, inputStream, logStream, readSize, checksumOption, isVirtualMachine);
		this.writeToCfg = writeToCfg;
	}

	@Override
	public void emitUnit(DeltaConfig config, DeltaUnit unit) throws DeltaException {
		if (writeToCfg == false) {
			super.emitUnit(config, unit);

		} else {
			try {
				if ((unit instanceof DeltaOpen) && (deltaFile != null)) {

					File deltaParent = deltaFile.getParentFile();
					if ((deltaParent != null) && (!deltaParent.exists())) {
						// Parent directories are created first so that opening the delta file does
						// not fail on a missing directory.
						deltaParent.mkdirs();
					}

					com.ixdaria.afc.io.BufferedFileOutputStream out = com.ixdaria.afc.io.BufferedFileOutputStream.open(
							deltaFile.getPath(), 
							160 * 1024 * 1024, 
							true,
							com.ixdaria.afc.io.BufferedFileOutputStream.DEFAULT_MODE,
							0, 
							true,
							true);

					deltaOutput = new ChecksumDataOutputStream(out);

					// The index path is the delta path with .cfg appended, and its header is
					// written before any entry.
					cfgWriter = new CfgFileWriter(deltaFile.getPath(), config.getChunkSize());
					cfgWriter.open();
					cfgWriter.writeHeader();

					unit.writeTo(deltaOutput);
					emittedBytes += unit.getEncodedSize();

				} else if (unit instanceof DeltaClose) {
					// The close unit is written and the stream closed before the footer. The
					// finally still closes the index if any of these steps fails.
					try {
						unit.writeTo(deltaOutput);
						deltaOutput.close();

						cfgWriter.writeFooter();
					} finally {
						cfgWriter.close();
					}
					emittedBytes += unit.getEncodedSize();

				} else {
					unit.writeTo(deltaOutput);
					// An in-place use only counts its encoded bytes and writes no index entry.
					if((unit instanceof DeltaUse) &&
							(unit.getOffset() == unit.getSourceOffset()) ) {

						emittedBytes += unit.getEncodedSize();
					} else {
						long offset = 0;
						if(unit instanceof DeltaAppend) {
							// The position is taken before this unit's own size is added, so it is
							// emittedBytes plus 17; for example, 100 bytes emitted gives 117.
							offset = (emittedBytes + 1 + 8 + 8);
						} else {
							offset = unit.getOffset();
						}

						// Passes type, source offset, the computed offset and length, in that
						// order, as the four writeEntry arguments.
						cfgWriter.writeEntry(
								unit.getType(),
								unit.getSourceOffset(),
								offset,
								unit.getLength()
								);

						emittedBytes += unit.getEncodedSize();
					}
				}

			} catch(Throwable e) {
				// Any failure, including I/O errors, becomes a DeltaException that keeps only the
				// message text, not the cause.
				throw new DeltaException("[DeltaFileGenerator.emitUnit] "+ e.getMessage());
			}
		}
	}
}
