/*
 * Adapts the delta engine's units for in-file delta v3 backup. Each append, use, zero and open
 * unit passing through filterDeltaUnit is encrypted or rewritten as needed and reported to a
 * ListenerDispatcher as a block container. chunkCount and chunkOffset track where emitted bytes
 * fall within chunks of CHUNK_SIZE. Listeners do the index work: they attach a FileChunk to
 * inserted blocks and fill the sub-chunk, process-unit and chunk-check containers, reporting
 * failures through those objects, which the methods here rethrow. Several methods need prevFile,
 * the previous version, and throw when it is null.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.sqlite.SqliteErrorCodes;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.ChunkCheckResult;
import com.ixdaria.cbs.DeltaUnit;
import com.ixdaria.cbs.DeltaUnitAppend;
import com.ixdaria.backup.cmd.FileBlockContainer;
import com.ixdaria.cbs.DeltaUnitOpen;
import com.ixdaria.cbs.DeltaUnitUse;
import com.ixdaria.cbs.DeltaUnitZero;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.cbs.ListenerDispatcher;
import com.ixdaria.cbs.ProcessUnit;
import com.ixdaria.cbs.SubChunksContainer;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

import org.sqlite.SQLiteException;

/**
 * The util class for InFileDeltaV3.
 *
 */
public class InFileDeltaV3Util extends DeltaUtil implements BfsConstants
{
	/**
	 * Read once at class load. Any letter case of "true" enables it, and any other value or a
	 * missing property leaves it false.
	 */
	public static final boolean VALIDATE_ENCRYPTION = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.obx.core.backup.file.InFileDeltaV3Util.validate.encryption" ) );
	
	protected BackupFile prevFile, currFile;
	protected CryptoSettings crypto;
	protected BackupSet backupSet;
	
	/**
	 * chunkCount is the index of the current chunk and chunkOffset the bytes already used in it.
	 * Both start at zero per instance and move only through the chunk boundary helpers and the
	 * duplicate rollback.
	 */
	protected int chunkCount = 0;
	protected int chunkOffset = 0;
	protected static final int CHUNK_SIZE = CloudFileSystem.bufferSize;
	
	public InFileDeltaV3Util( BackupFile prevFile, BackupFile currFile, CryptoSettings crypto, BackupSet backupSet )
	{
		this.prevFile = prevFile;
		this.currFile = currFile;
		this.crypto = crypto;
		this.backupSet = backupSet;
	}
	
	/**
	 * Returns null when there is no previous file, or when the previous file is not IFDv3 and no
	 * stream is given. An IFDv3 previous file gets a builder from the settings. Older files have
	 * their checksums read from the stream; an I/O error returns null instead of a partial list,
	 * while other exceptions propagate.
	 */
	@Override
	public ChecksumList createReader( DeltaSettings settings, InputStream is )
	{
		if( prevFile == null )
		{
			return null;
		}
		
		if( prevFile.isIFDv3() )
		{
			return settings.createBuilder();
		}
		else
		{
			if( is == null )
			{
				return null;
			}
			
			ChecksumList cl = new ChecksumList();
			try
			{
				cl.readChecksums( is );
			}
			catch( Exception e )
			{
				// an I/O error gives no list rather than a partial one
				if( !( e instanceof IOException ) )
				{
					throw e;
				}
				return null;
			}
			
			return cl;
		}
	}
	
	/**
	 * Called once per delta unit with a scratch buffer, it returns the unit to write, which may
	 * replace du. Units that are not this package's DeltaUnit pass through untouched and do not
	 * move the chunk position.
	 */
	@SneakyThrows
	@SuppressWarnings( "resource" )
	@Override
	protected com.ixdaria.afc.delta.DeltaUnit filterDeltaUnit( DeltaSettings ds, com.ixdaria.afc.delta.DeltaUnit du, long pos, byte[] buf, ListenerDispatcher ld )
	{
		com.ixdaria.afc.delta.DeltaUnit u = du;
		DeltaConstants.ChunkChecksum chunkChecksum = DeltaConstants.ChunkChecksum.DUMMY;
		
		if( u instanceof DeltaUnit )
		{
			if( u instanceof DeltaUnitAppend)
			{
				final DeltaUnitAppend append = (DeltaUnitAppend)u;
				
				// The data goes through the cipher in every case except when the settings are both
				// encrypted and in bypass mode.
				final boolean encryptData = !crypto.isEncrypted() || !crypto.isBypass();
				int dataOffset = append.getDataOffset( ), dataLength = append.getDataLength( );
				byte[] header = append.getHeader( ), data = append.getData( );
				
				if( encryptData )
				{
					try
					{
						final ByteArrayInputStream encryptedDataIn = new ByteArrayInputStream( append.getData( ), dataOffset, dataLength );
						final BaseCacheStream encryptedDataOut = crypto.encryptStream( encryptedDataIn, (long)dataLength );
						
						try
						{
							// When checksums are on, encryptBlock fills a CRC32 that becomes the
							// chunk checksum; otherwise the checksum stays DUMMY.
							if( !this.checksumDisabled )
							{
								final CRC32 crc = new CRC32( );
								// The encrypted bytes land in buf from index 0, and the returned
								// length replaces the plain data length.
								dataLength = crypto.encryptBlock( encryptedDataOut, buf, 0, crc );
								chunkChecksum = new DeltaConstants.ChunkChecksum( ByteUtil.intToBytes( (int)crc.getValue( ) ), DeltaConstants.ChunkChecksum.ChecksumTypes.CRC32 );
							}
							else
							{
								dataLength = crypto.encryptBlock( encryptedDataOut, buf, 0, null );
							}
						}
						finally
						{
							encryptedDataOut.close( );
						}
						
						dataOffset = 0;
						data = buf;
					}
					catch( Throwable t )
					{
						// Any failure, including errors, becomes a DeltaException carrying only
						// the message text.
						throw new DeltaException( "Failed to encrypt delta block. Error=" + t.getMessage( ) );
					}
				}
				
				// Keeps the unit's original offset and length but takes the possibly encrypted
				// data, offset and length.
				final DeltaUnitAppend encrypted = new DeltaUnitAppend( u.getOffset( ), u.getLength( ), data, dataOffset, dataLength, header, append.getFlag( ), append.getSeqNo( ), append.getCheckValue( ) );
				
				com.ixdaria.afc.delta.DeltaUnit deltaUnit = null;
				// Snapshot taken before checkChunkBoundary can move the counters, so a duplicate
				// chunk can restore them below.
				int chunkCount = this.chunkCount;
				int chunkOffset = this.chunkOffset;
				
				// With a chunk size of 100, chunkOffset 90, header size 8 and a unit totalling 20,
				// 110 exceeds 100. The chunk count then rises, the offset resets to 0, and the
				// header offset becomes 8 instead of 98.
				long chunkHeaderLocalOffset = (long)this.chunkOffset + append.getHeaderSize( );
				if( checkChunkBoundary( encrypted ) ) // new chunk
				{
					chunkHeaderLocalOffset = (long)this.chunkOffset + append.getHeaderSize( );
				}
				
				// Stored size is the encrypted length and plain size the original data length. The
				// crypto string is parsed as a long, or -1 when empty, and the chunk index is
				// taken after any boundary move.
				final FileBlockContainer inserted =
					new FileBlockContainer( null,
															append.getSeqNo( ),
															append.getCheckValue( ),
															chunkHeaderLocalOffset,
															encrypted.getDataLength( ),
															append.getDataLength( ),
															header,
															(byte)u.getType( ),
															false,
															append.getFlag( ),
															null,
															append.getOffset( ),
															!"".equals( crypto.getCryptoString( ) ) ? Long.parseLong( crypto.getCryptoString( ) ) : -1L, this.chunkCount, chunkChecksum.getValue( ), chunkChecksum.getChecksumType( ).getTypeCode( ), false );
				// Listeners must attach a FileChunk to the container here, or createNextUnit
				// throws.
				ld.fireStarted( inserted );
				
				deltaUnit = createNextUnit( inserted, encrypted );
				// A duplicate chunk (data already in the index) turns the append into a use of existing data, which emits no
				// new bytes, so the chunk position goes back to the snapshot.
				if( deltaUnit instanceof DeltaUnitUse )
				{
					// roll back chunk offset or count if changed
					this.chunkCount = chunkCount;
					this.chunkOffset = chunkOffset;
				}
				
				u = deltaUnit;
			}
			else if( u instanceof DeltaUnitUse )
			{
				final boolean isCompressed = ( (DeltaUnitUse)u ).isCompressed( );
				// For a use unit the ref offset serves as the block's sequence number.
				final int seqNo = ( (DeltaUnitUse)u ).getRefOffset( );
				
				final byte[] header = ( (DeltaUnitUse)u ).getHeader( );
				
				try
				{
					final FileBlockContainer block;
					// An uncompressed reuse points into the current index with no file or key. A
					// compressed one can only be resolved against prevFile, using its crypto value
					// and chunk index 0.
					if( !isCompressed )
					{
						block = new FileBlockContainer(
							null,
							seqNo,
							( (DeltaUnitUse)u ).getRefLength( ),
							u.getOffset( ), ( (DeltaUnitUse)u ).getExtra( ), (int)( (DeltaUnitUse)u ).getLength( ), header,
							(byte)u.getType( ), true, ( (DeltaUnitUse)u ).getRefFlag( ),
							( (DeltaUnitUse)u ).getSource( ), u.getOffset( ), -1L, this.chunkCount, chunkChecksum.getValue( ), chunkChecksum.getChecksumType( ).getTypeCode( ),
							isCompressed );
					}
					else
					{
						if( prevFile == null )
						{
							throw new RuntimeException( "[" + InFileDeltaV3Util.class.getSimpleName( ) + ".handleFileBlock] No previous delta found for migration" );
						}
						
						block = new FileBlockContainer(
							prevFile,
							seqNo,
							( (DeltaUnitUse)u ).getRefLength( ),
							u.getOffset( ), (int)u.getLength( ), (int)u.getLength( ), header,
							(byte)u.getType( ), true, ( (DeltaUnitUse)u ).getRefFlag( ),
							null, u.getOffset( ), prevFile.getCryptoLong( ), 0, chunkChecksum.getValue( ), chunkChecksum.getChecksumType( ).getTypeCode( ),
							isCompressed );
					}
					ld.fireStarted( block );
				}
				catch( Throwable t )
				{
					// SQLite failures whose result code is retryable are swallowed and the unit
					// passes on unchanged. Every other failure becomes a DeltaException with the
					// formatted cause.
					boolean isRetryable = false;
					final Throwable sqliteException = CloudStorage.findCause( t, new Class[]{ SQLiteException.class } );
					if( sqliteException instanceof SQLiteException )
					{
						if( SqliteErrorCodes.isRetryable( ( (SQLiteException)sqliteException ).getResultCode( ) ) )
						{
							isRetryable = true;
						}
					}
					
					if( !isRetryable )
					{
						throw new DeltaException( "Failed to insert delta block. Reason=" + ThrowableFormatter.formatThrowable( t, true ), t );
					}
				}
			}
			else if( u instanceof DeltaUnitZero )
			{
				final int position = ( (DeltaUnitZero)u ).getIndex( );
				final int count = ( (DeltaUnitZero)u ).getCount( );
				
				// Zero runs get the checksum for their length, falling back to DUMMY when none
				// exists. The block stores no bytes (stored length 0) and is typed 4.
				DeltaConstants.ChunkChecksum zeroChecksum = getZeroChecksum( (int)u.getLength( ) );
				if( zeroChecksum == null )
				{
					zeroChecksum = DeltaConstants.ChunkChecksum.DUMMY;
				}
				
				final FileBlockContainer block = new FileBlockContainer( null,
						position,
						count,
						0L,
						0, (int)u.getLength( ), zeroChecksum.getValue( ),
						(byte)4, false,
						zeroChecksum.getChecksumType( ).getTypeCode( ),
						null, u.getOffset( ), -1L, 0, chunkChecksum.getValue( ), chunkChecksum.getChecksumType( ).getTypeCode( ),
						false );
				ld.fireStarted( block );
			}
			else if( u instanceof DeltaUnitOpen )
			{
				// use the encryption key when one is set
				final long cryptoLong = !"".equals( this.crypto.getCryptoString( ) ) ? Long.parseLong( this.crypto.getCryptoString( ) ) : -1;
				// Rebuilt from currFile's path, type code and job, so the open unit describes the
				// file being backed up.
				u = new DeltaUnitOpen( this.currFile.getFullPath( ), this.currFile.getTypeCode( ), this.currFile.getLongBackupJob( ), cryptoLong );
			}
			// Each unit, after any replacement, advances the chunk position by its total size.
			// That includes a duplicate turned into a use after its rollback.
			advanceChunk( (DeltaUnit)u );
		}
		return u;
	}
	
	/**
	 * Picks reuse or append by whether the inserted block's chunk is a duplicate. Either way offset,
	 * length, header, flag, seqNo and check value carry over.
	 */
	private com.ixdaria.afc.delta.DeltaUnit createNextUnit( FileBlockContainer inserted, DeltaUnitAppend unit )
	{
		// The attachment is set by listeners during fireStarted; without a FileChunk this unit
		// cannot be chosen.
		final Object chunkObj = inserted.getAttachment( );
		if( !( chunkObj instanceof FileChunk ) )
		{
			throw new RuntimeException( "Cannot get DeltaUnit before insert to index:" + inserted );
		}
		
		final FileChunk fileChunk = (FileChunk)chunkObj;
		if( fileChunk.isDuplicate( ) )
		{
			// The reuse unit carries no data and uses its own offset as the reference, so a
			// duplicate writes no new bytes.
			return new DeltaUnitUse( unit.getOffset( ), unit.getOffset( ), unit.getLength( ), unit.getHeader( ), unit.getFlag( ), unit.getSeqNo( ), unit.getCheckValue( ), null, unit.getDataLength( ), false );
		}
		else
		{
			return new DeltaUnitAppend( unit.getOffset( ), unit.getLength( ), unit.getData( ), unit.getDataOffset( ), unit.getDataLength( ), unit.getHeader( ), unit.getFlag( ), unit.getSeqNo( ), unit.getCheckValue( ) );
		}
	}
	
	@SneakyThrows
	@Override
	public void onChunkProcessed( int offset, int total, ListenerDispatcher ld )
	{
		if( prevFile == null )
		{
			throw new RuntimeException( "[" + InFileDeltaV3Util.class.getSimpleName( ) + ".processUseSubChunks] bfPrev is null" );
		}
		
		// Listeners process the sub-chunks of prevFile by file ID and report an I/O failure on the
		// container, which is rethrown here.
		final SubChunksContainer subChunks = new SubChunksContainer( offset, prevFile.getFileID( ), total );
		
		ld.fireUpdated( subChunks );
		
		final IOException error = subChunks.getError( );
		if( error != null )
		{
			throw error;
		}
	}
	
	@SneakyThrows
	@Override
	protected DeltaBase buildDeltaUnit( byte[] p, int l, int pos, long offset, boolean useCache, boolean startFromZero, ListenerDispatcher ld )
	{
		// With the cache in use, no previous file is handed to the listeners.
		BackupFile bf = useCache ? null : prevFile;
		
		final ProcessUnit pu = new ProcessUnit( p, l, pos, offset, bf, useCache, startFromZero );
		// Listeners fill the output and any error during fireFinished; the error wins over the
		// output.
		ld.fireFinished( pu );
		
		final IOException error = pu.getError( );
		if( error != null )
		{
			throw error;
		}
		return pu.output;
		
	}
	
	private boolean checkChunkBoundary( DeltaUnit du )
	{
		final int unitLength = (int)du.getTotalSize( );
		// The test is strict: at offset 80 a 20-byte unit in a 100-byte chunk still fits, but a
		// 21-byte one starts a new chunk.
		if( chunkOffset + unitLength > CHUNK_SIZE ) // new chunk
		{
			++chunkCount;
			chunkOffset = 0;
			return true; // new header
		}
		
		return false; // no new header
	}
	
	private void advanceChunk( DeltaUnit du )
	{
		// Unlike checkChunkBoundary, an overflow leaves the unit already inside the new chunk, so
		// the offset becomes its size. After checkChunkBoundary has reset to 0, this simply adds
		// the size.
		final int unitLength = (int)du.getTotalSize( );
		if( chunkOffset + unitLength > CHUNK_SIZE ) // new chunk
		{
			++chunkCount;
			chunkOffset = unitLength;
		}
		else
		{
			chunkOffset += unitLength;
		}
	}
	
	@SneakyThrows
	@Override
	public boolean canSkip( ListenerDispatcher ld )
	{
		// Without a previous file there is nothing to compare, so nothing is skipped.
		if( prevFile == null )
		{
			return false;
		}
		
		final ChunkCheckResult result = new ChunkCheckResult( prevFile );
		ld.fireFailed( result );
		
		final IOException error = result.getError( );
		if( error != null )
		{
			throw error;
		}
		// True when listeners found v2 chunks in the previous file.
		return result.getContainsV2Chunks( );
	}
	
	@Override
	public boolean isChecksumEnabled( )
	{
		// Delegates the decision to the backup set.
		return backupSet.isApplicationSupportBackupMacResourceData( );
	}
	
	@Override
	public boolean isValidFor( DeltaSettings ds )
	{
		// Delegates to BackupSet with the settings and this backup set's type.
		return BackupSet.isZeroOutVirtualDiskSwapFile( ds, backupSet.getType( ) );
	}
	
	@Override
	public boolean isCompatibleWith( DeltaSettings ds )
	{
		// Delegates to BackupSet with the settings and this backup set's type.
		return BackupSet.isZeroOutVirtualDiskUnAllocatedClusters( ds, backupSet.getType( ) );
	}
	
}
