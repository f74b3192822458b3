/*
 * Server side of block-level deduplication: each request either checks for a block by size and
 * signature or uploads a block's bytes, and the reply tells the client the result. init must run
 * before handle, because it copies the store's four maps into static fields that handle reads.
 * Since those fields are static, the latest init on any instance sets them for every instance. A
 * check that hits links the file's block sequence to the existing block id. An upload stores the
 * data, indexes it by size and signature, and links it to the file's sequence; end and abort only
 * log.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ParameterList;
import com.ixdaria.afc.adt.ParseExpt;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.dedup.MetaInfo.Block;
import com.ixdaria.afc.net.ms.ByteStream;
import com.ixdaria.afc.net.ms.MessageException;
import com.ixdaria.afc.util.TimestampGenerator;

public class DedupChunkResponse extends DedupMessageHandler
{
	/**
	 * Maps a Block (size plus signature) to its block id; only the upload branch writes it.
	 */
	private static keyTextTagPool metaBlockMap = null;
	
	/**
	 * Block id to the stored Data bytes.
	 */
	private static VMwareRestoreTask blockDataMap = null;
	
	/**
	 * Key of file id and block sequence to block id; both branches write it.
	 */
	private static UserProfileReader fileIdMap = null;
	
	/**
	 * File ids seen at sequence 0, each stored with the id as both key and value.
	 */
	private static expressionFactory2 tempFileIdTable = null;
	
	private static DedupContext context;
	
	private MigrationContext store;
	
	/**
	 * Holds only the latest upload's Data; each upload replaces it.
	 */
	private Data pendingData;
	
	@Override
	public ByteStream init()
	{
		if (debugMode)
		{
			context.logDebug("[DedupChunkResponse.init]");
		}
		
		store = context.getStore();
		
		metaBlockMap = store.getMetaBlockMap();
		blockDataMap = store.getBlockDataMap();
		fileIdMap = store.getFileIdMap();
		tempFileIdTable = store.getTempFileIdTable();
		
		return new ByteStream();
	}
		
	@Override
	public ByteStream handle(ByteStream bsRequest)
	{
		// Starts with no data, so a request that is neither action gets this empty stream back.
		ByteStream bsReply = new ByteStream();
		ParameterList requestParams = new ParameterList();
		
		// A parse failure leaves through rethrow outside the catch below, so unlike later failures
		// it never becomes a status-1 reply.
		try
		{
			requestParams.parse(bsRequest.getData());
		}
		catch (ParseExpt pExpt)
		{
			MessageException mceExpt = new MessageException("[DedupChunkResponse.handle] Unexpected ParameterList.ParseExpt", pExpt);
			getListener().onError(mceExpt);
			throw rethrow(mceExpt);
		}
		
		try
		{
			if (BackupFileCursor.isBlockAction(requestParams))
			{
				long size = BackupFileCursor.getSize(requestParams);
				byte[] signature = BackupFileCursor.getSignature(requestParams);
				long seq = BackupFileCursor.getBlockSeq(requestParams);
				long fileId = BackupFileCursor.getFileId(requestParams);
				
				Block block = new Block(size, signature);
				
				if (debugMode)
				{
					context.logDebug("[DedupChunkResponse.handle] Received action: Check Block exists, Block Seq " + seq + ", Size: " + size + ", Signature: "
							+ new String(signature) + ", File ID: " + fileId);
				}
				
				// Only sequence 0 writes the temp table, so for file 42 a check at seq 0 records
				// it and a check at seq 3 does not.
				if (seq == 0)
				{
					System.out.println("[DedupChunkResponse.handle] DedupResponse File ID: " + fileId);
					
					if (debugMode)
					{
						context.logDebug("[DedupRequest.getNext] Proceed to Block Level Deduplication.");
					}
									
					FileID.Value value = new FileID.Value(fileId);
					FileID.Key key = new FileID.Key(value);
					try
					{
						tempFileIdTable.put(key, value);
					}
					catch (BdbException tExpt)
					{
						String msg = "[DedupChunkResponse.end] Fail to insert temp File ID: " + fileId + " from the Temp File ID Table";
						MessageException mceExpt = new MessageException(msg, tExpt);
						getListener().onError(mceExpt);
						throw mceExpt;
					}
					if (debugMode)
					{
						context.logDebug("[DedupChunkResponse.handle] Got new File ID: " + fileId);
					}
				}
			   
				// A null result means no stored block has this size and signature.
				BlockID.Value valBlockId = store.findBlockId(block);
				if (valBlockId != null) // Already exist
				{
					if (debugMode)
					{
						context.logDebug("[DedupChunkResponse.handle] Same block is found.");
					}
					
					ParameterList blockReply = new ParameterList();
					blockReply.add("BID", valBlockId.getID());
					blockReply.add("RPT", "CHECKBLOCK_REPLY");
					bsReply.setData(blockReply.getBytes());
										
					// Keyed by file id and sequence, so file 42 reusing a block at seq 3 maps (42,
					// 3) to the existing id without storing new bytes.
					FileID.Key fileKey = new FileID.Key(fileId, seq);
					try
					{
						fileIdMap.put(fileKey, valBlockId);
					}
					catch (BdbException tExpt)
					{
						String msg = "[DedupChunkResponse.end] Fail to insert File ID: " + fileKey.getID() + ", Seq: " + seq + ", Block ID: " + valBlockId.getID() + " into MapFileID2BlockIDs";
						MessageException mceExpt = new MessageException(msg, tExpt);
						getListener().onError(mceExpt);
						throw mceExpt;
					}
					if (debugMode)
					{
						context.logDebug("[DedupChunkResponse.handle] Inserted File ID: " + fileKey.getID() + ", Seq: " + seq + ", Block ID: " + valBlockId.getID() + " into MapFileID2BlockIDs");
					}
				}
				else // Block does not exist
				{
					if (debugMode)
					{
						context.logDebug("[DedupChunkResponse.handle] Block does not exist.");
					}
					
					ParameterList blockReply = new ParameterList();
					// -1 marks that no block id was found; no map is written in this case.
					blockReply.add("BID", -1L);
					blockReply.add("RPT", "CHECKBLOCK_REPLY");
					bsReply.setData(blockReply.getBytes());
				}
			}
			else if (BackupFileCursor.isSendBlockAction(requestParams))
			{
				long size = BackupFileCursor.getSize(requestParams);
				byte[] signature = BackupFileCursor.getSignature(requestParams);
				byte[] contentData = BackupFileCursor.getBlockData(requestParams);
				long seq = BackupFileCursor.getBlockSeq(requestParams);
				// Read with the request-side helper, which yields -1 when FID is absent.
				long fileId = TestDedupChunkRequest.getFileId(requestParams);
				// A fresh timestamp becomes the new block's id, shared by all three map entries
				// below.
				long id = TimestampGenerator.nextTimestamp();
				
				if (debugMode)
				{
					context.logDebug("[DedupChunkResponse.handle] Received action: Receive Block data from DedupChunkRequest, Block Seq: " + seq);
				}
				
				BlockID.Key keyBlockId = new BlockID.Key(id);
				pendingData = new Data((byte) 0, contentData);

				// The bytes go in first, so the size-and-signature entry and the file link are
				// written only after the data put has succeeded.
				try
				{
					blockDataMap.put(keyBlockId, pendingData);
				}
				catch (BdbException tExpt)
				{
					String msg = "[DedupChunkResponse.end] Fail to insert Block ID: " + keyBlockId.getID() + " with data into MapBlockID2Data.";
					MessageException mceExpt = new MessageException(msg, tExpt);
					getListener().onError(mceExpt);
					throw mceExpt;
				}
				if (debugMode)
				{
					context.logDebug("[DedupChunkResponse.handle] Inserted Block ID: " + keyBlockId.getID() + " with data into MapBlockID2Data.");
				}
				
				Block block = new Block(size, signature);
				BlockID.Value value = new BlockID.Value(id);
				
				try
				{
					metaBlockMap.put(block, value);
				}
				catch (BdbException tExpt)
				{
					String msg = "[DedupChunkResponse.end] Fail to insert Block ID: " + keyBlockId.getID() + ", Size: " 
					+ size + ", Signature: " + new String(signature) + " into MapMetaBlock2BlockID.";
					MessageException mceExpt = new MessageException(msg, tExpt);
					getListener().onError(mceExpt);
					throw mceExpt;
				}
				if (debugMode)
				{
					context.logDebug("[DedupChunkResponse.handle] Inserted Block ID: " + keyBlockId.getID() + ", Size: " 
							+ size + ", Signature: " + new String(signature) + " into MapMetaBlock2BlockID.");
				}
				
				// Same (file id, sequence) key as the check branch, here pointing at the newly
				// created id.
				FileID.Key keyFileId = new FileID.Key(fileId, seq);
				
				try
				{
					fileIdMap.put(keyFileId, value);
				}
				catch (BdbException tExpt)
				{
					String msg = "[DedupChunkResponse.end] Fail to insert File ID: " + keyFileId.getID() + ", Block ID: " + keyBlockId.getID() + ", Seq: " + seq + " into MapFileID2BlockIDs.";
					MessageException mceExpt = new MessageException(msg, tExpt);
					getListener().onError(mceExpt);
					throw mceExpt;
				}
				if (debugMode)
				{
					context.logDebug("[DedupChunkResponse.handle] Inserted File ID: " + keyFileId.getID() + ", Block ID: " + keyBlockId.getID() + ", Seq: " + seq + " into MapFileID2BlockIDs.");
				}
				
			   	ParameterList sendReply = new ParameterList();
			    sendReply.add("RPT", "SENDBLOCK_REPLY");
		    	bsReply.setData(sendReply.getBytes());
			}
		}
		catch (Throwable pExpt)
		{
			pExpt.printStackTrace();
			String msg = "[DedupChunkResponse.handle] Fail to read handle request " + bsRequest.toString();
			MessageException mceExpt = new MessageException(msg, pExpt);
			getListener().onError(mceExpt);
			bsReply.setStatus((byte) 1);
			bsReply.setData(mceExpt.toBytes());
		}
		return bsReply;
	}
	
	@Override
	public ByteStream end()
	{
		if (debugMode)
		{
			context.logDebug("[DedupChunkResponse.end]");
		}
		// Nothing is flushed or closed here; the maps keep whatever handle wrote.
		return new ByteStream();
	}
	
	@Override
	public ByteStream abort()
	{
		if (debugMode)
		{
			context.logDebug("[DedupChunkResponse.abort]");
		}
		return new ByteStream();
	}
	
	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the exception leaves unchanged while the
		// compiler sees no checked type to declare.
		throw (T) thrown;
	}
}
