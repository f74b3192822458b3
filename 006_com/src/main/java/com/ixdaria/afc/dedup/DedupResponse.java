/*
 * Serves one side of a deduplication exchange and answers each request packet with a key/value
 * header. A quick match looks a file up by size, name and last-modified time. On a miss it reports
 * whether any stored block has that size and hands out a new file ID. A full match looks a file up
 * by size and signature. When the client reports all blocks sent, the file ID is stored under both
 * keys and removed from the temp store. startResponse must run first, because it fetches the
 * matcher and stores that processPacket uses.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.net.messaging.Packet;
import com.ixdaria.afc.net.messaging.ProtocolException;
import com.ixdaria.afc.net.messaging.Response2;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.KeyValueMessage;

public class DedupResponse extends Response2 implements Copyable
{
    /**
     * Set from the context in startResponse and null before that call.
     */
    private FileMatcher matcher;
    
    /**
     * These are static, so all instances share them, and each startResponse overwrites them with
     * its own matcher's stores.
     */
    private static QuickFileStore quickFileStore = null;
    private static BlockFileIdStore blockFileIdStore = null;
    private static TempFileIdStore tempFileIdStore = null;
    
    /**
     * Serves both as the debug log sink and as the source of the matcher.
     */
    private static DedupContext logger;
    
    /**
     * A value of -1 means this response has not assigned an ID yet. A full-match miss generates an
     * ID only while the value is still -1, so an ID assigned by an earlier quick-match miss
     * carries over.
     */
    private long fileId = -1;
    
    private long fileSize;
    
    @Override
    public Packet startResponse()
    {
        if (Copyable.debugEnabled) logger.log("[DedupResponse.init]");
        
        this.matcher = logger.getMatcher();
        quickFileStore = matcher.getQuickFileStore();
        blockFileIdStore = matcher.getBlockFileIdStore();
        tempFileIdStore = matcher.getTempFileIdStore();
        
        Packet responsePacket = new Packet();
        
        return responsePacket;
    }
    
    @Override
    public Packet processPacket(Packet aPacket)
    {
        Packet responsePacket = new Packet();
        KeyValueMessage hdr = new KeyValueMessage();
        
        try
        {
            // A header that fails to parse is rethrown as a ProtocolException. It is never turned
            // into an error reply, because this block sits outside the catch below.
            hdr.parse(aPacket.getData());
        }
        catch (HeaderParseException hpe)
        {
            ProtocolException pe = new ProtocolException("[DedupResponse.handle] Unexpected ParameterList.ParseExpt", hpe);
            getLogger().error(pe);
            throw pe;
        }
        
        try
        {
            // The first matching mode wins. A header that matches no mode gets an empty packet
            // back.
            if (DedupRequestFields.isQuickMatch(hdr))
            {
                //QuickMatch mode to check whether same file is already existed
                String fileName = DedupRequestFields.getFileName(hdr);
                this.fileSize = DedupRequestFields.getFileSize(hdr);
                long lastModifiedTime = DedupRequestFields.getLastModified(hdr);
                
                if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] Received action: QuickMatch mode, Filename: " + fileName + ", Size: " + fileSize + ", Last Modified Time: " + lastModifiedTime);
                
                MetaInfo.QuickFile quickFile = new MetaInfo.QuickFile(fileSize, fileName, lastModifiedTime);
                FileID.Value fileIdValue = matcher.findQuickFile(quickFile);
                if (fileIdValue != null) //found the file
                {
                    if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] QuickMatch mode found same file, File ID:" + fileIdValue.getID()) ;
                    this.fileId = fileIdValue.getID();
                    
                    KeyValueMessage rphdr = new KeyValueMessage();
                    rphdr.add("FID", NumberUtil.longToBytes(fileId));
                    rphdr.add("RPT", "QUICKMATCH_REPLY");
                    responsePacket.write(rphdr.getBytes());
                }
                else //if not found the file
                {
                    if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] QuickMatch mode cannot found the file.");
                    
                    // The signature is null, so only the size is asked about. FSS tells the client
                    // whether any stored block has this size.
                    MetaInfo.Block block = new MetaInfo.Block(fileSize, null);
                    boolean foundBlockIdInsideStore = this.matcher.hasBlock(block);
                    
                    KeyValueMessage rphdr = new KeyValueMessage();
                    if ( foundBlockIdInsideStore )
                    {
                        rphdr.add("FSS", "Yes");
                    }
                    else
                    {
                        rphdr.add("FSS", "No");
                    }
                    
                    rphdr.add("RPT", "QUICKMATCH_REPLY");
                    // Each quick-match miss replaces fileId with a fresh value from
                    // uniqueTimestamp and returns it as NFID.
                    this.fileId = NumberUtil.uniqueTimestamp();
                    System.out.println("[DedupResponse.QuickMode] New File ID: "+fileId);
                    rphdr.add("NFID", fileId);
                    
                    responsePacket.write(rphdr.getBytes());
                }
            }
            else if (DedupRequestFields.isFullMatch(hdr))
            {
                if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] Received action: FullMatch mode");
                this.fileSize = DedupRequestFields.getFileSize(hdr);
                byte[] fileSignature = DedupRequestFields.getSignature(hdr);
                MetaInfo.Block block = new MetaInfo.Block(fileSize, fileSignature);
                
                FileID.Value fileIdValue = matcher.findBlock(block);
                if (fileIdValue != null) //found the file
                {
                    if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] FullMatch mode found same file, File ID:" + fileIdValue.getID());
                    
                    KeyValueMessage rphdr = new KeyValueMessage();
                    this.fileId = fileIdValue.getID();
                    rphdr.add("FID", fileId);
                    rphdr.add("RPT", "FULLMATCH_REPLY");
                    responsePacket.write(rphdr.getBytes());
                }
                else //if not found the file
                {
                    if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] FullMatch mode cannot found the same file.");
                    
                    KeyValueMessage rphdr = new KeyValueMessage();
                    
                    // FID is -1 on a miss, and the ID to use comes back in NFID instead.
                    rphdr.add("FID", (long)-1L);
                    if (this.fileId == -1)
                    {
                        this.fileId = NumberUtil.uniqueTimestamp();
                    }
                    
                    rphdr.add("NFID", NumberUtil.longToBytes(fileId));
                    
                    rphdr.add("RPT", "FULLMATCH_REPLY");
                    responsePacket.write(rphdr.getBytes());
                }
            }
            else if (DedupRequestFields.isAllBlocksSent(hdr))
            {
                //sentAllBlocks mode
                String fileName = DedupRequestFields.getFileName(hdr);
                this.fileSize = DedupRequestFields.getFileSize(hdr);
                long lastModifiedTime = DedupRequestFields.getLastModified(hdr);
                // The ID recorded below comes from the request header, not from this.fileId.
                long quickFileId = DedupRequestFields.getFileId(hdr);

                byte[] fileSignature = DedupRequestFields.getSignature(hdr);
                if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] All blocks are sent.");

                FileID.Value fileIdValue = new FileID.Value(quickFileId);

                MetaInfo.QuickFile quickFile = new MetaInfo.QuickFile(fileSize, fileName, lastModifiedTime);
               
                try
                {
                    // The steps run in order: quick-file store, block store, then temp removal,
                    // each committed before the next. If a later step fails, the earlier commits
                    // stay in place.
                    quickFileStore.putFileId(quickFile, fileIdValue);
                    
                    quickFileStore.commit();
                }
                catch (BdbException dbe)
                {
                    String msg = "[DedupResponse.end] Fail to insert QuickFile File ID: " + fileIdValue.getID() + ", Filename: " + fileName + ", Size: " + fileSize + ", Last Modified Time: " + lastModifiedTime + " into MapMetaQuickFile2FileID";
                    ProtocolException pe = new ProtocolException(msg, dbe);
                    getLogger().error(pe);
                    throw pe;
                }
                if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] Inserted QuickFile File ID: " + fileIdValue.getID() + ", Filename: " + fileName + ", Size: " + fileSize + ", Last Modified Time: " + lastModifiedTime + " into MapMetaQuickFile2FileID");

                MetaInfo.Block block = new MetaInfo.Block(fileSize, fileSignature);
                
                try
                { 
                    blockFileIdStore.putFileId(block, fileIdValue);
                    
                    blockFileIdStore.commit();
                }
                catch (BdbException dbe)
                {
                    String msg = "[DedupResponse.end] Fail to insert File ID: " + fileIdValue.getID() + ", Size: " + block.getSize()+ ", File Signature: " + new String(fileSignature) + " into MapMetaBlock2FileID";
                    ProtocolException pe = new ProtocolException(msg, dbe);
                    getLogger().error(pe);
                    throw pe;
                }
                if (Copyable.debugEnabled) logger.log("[DedupResponse.handle] Inserted File ID: " + fileIdValue.getID() + ", Size: " + block.getSize()+ ", File Signature: " + new String(fileSignature) + " into MapMetaBlock2FileID");

                // The temp-store key is built from the same ID that was just recorded in both
                // stores.
                FileID.Key fileIdKey = new FileID.Key(fileIdValue);
                
                try
                {
                    tempFileIdStore.remove(fileIdKey);
                    
                    tempFileIdStore.commit();
                }
                catch (BdbException dbe)
                {
                    String msg = "[DedupResponse.end] Fail to delete the File ID: " + quickFileId + " from the Temp Table";
                    ProtocolException pe = new ProtocolException(msg, dbe);
                    getLogger().error(pe);
                    throw pe;
                }

                KeyValueMessage rphdr = new KeyValueMessage();
                rphdr.add("RPT", "SENTALLBLOCK_REPLY");
                responsePacket.write(rphdr.getBytes());
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            String msg = "[DedupResponse.handle] Fail to read handle request " + aPacket.toString();
            ProtocolException pe = new ProtocolException(msg, e);
            getLogger().error(pe);
            
            responsePacket.write((byte)1);
            responsePacket.write(pe.encode());
        }
        
        return responsePacket;
    }
    
    @Override
    public Packet finishResponse()
    {
        if (Copyable.debugEnabled) logger.log("[DedupResponse.end]");
        
        // This step only logs the final file ID and sends an empty packet. All store writes
        // happened during processPacket.
        System.out.println("[DedupResponse.end] File ID: "+fileId );
        
        Packet responsePacket = new Packet();
        return responsePacket;
    }
    
    @Override
    public Packet abortResponse()
    {
        if (Copyable.debugEnabled) logger.log("[DedupResponse.abort]");
        
        // Aborting sends an empty packet and leaves store entries already committed by
        // processPacket as they are.
        Packet responsePacket = new Packet();
        return responsePacket;
    }
}
