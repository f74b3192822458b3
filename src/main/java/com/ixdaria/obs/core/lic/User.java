/*
 * Holds a license record made of named string pairs plus a list of BSet entries, which it reads
 * from a byte buffer and writes to a ByteStream. parseBytes walks the buffer with one running
 * index. It decodes a fixed sequence of Base64 strings into named pairs, then reads a four-byte
 * count followed by that many BSets, then a further run of Base64 strings. Finally it checks that
 * the index stayed within the span it was given. write lets Record write its part and then appends
 * the BSet count and each BSet. The pairs live in the inherited dataList and the sets in bSetList,
 * and copy gives the new User its own set list.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.cbs.Base64Codec;

import lombok.SneakyThrows;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class User extends Record
{
    /**
     * Sets are kept in the order they were parsed or pushed, and write emits them in that same
     * order after their count.
     */
    private List<BSet> bSetList;
    
    public User()
    {
        // Starts with empty pair and set lists, so parseBytes or pushBSetToList can fill them.
        this(new LinkedList<DataPair>(), new LinkedList<BSet>());
    }
    
    public User(List<DataPair> lData, List<BSet> bSetList)
    {
        super(lData);
        // Keeps the caller's list itself, not a copy, so changes made through either reference are
        // seen by both.
        this.bSetList = bSetList;
    }
    
    public User(User user)
    {
        super(user);
        // The LinkedList copy gives this User its own list, so adding or removing sets here leaves
        // the source untouched, but the BSet objects themselves are shared with it.
        this.bSetList = new LinkedList<BSet>(user.bSetList);
    }
    
    /**
     * Reads from offset i and returns the index just past the last byte consumed; iLength is used
     * only as the upper bound in the final check. Lombok's SneakyThrows lets checked exceptions
     * thrown here leave without a throws clause.
     */
    @Override
    @SneakyThrows
    public int parseBytes(byte[] b, int i, int iLength)
    {
        // iIdx is the read cursor; each step below replaces it with the position just after what
        // that step read.
        int iIdx = i;
        try
        {
            // Replaces any pairs already held, so the pair data comes only from this buffer.
            dataList = new LinkedList<DataPair>();
            
            // One buffer is reused for every string field read below.
            StringBuffer sbIName = new StringBuffer(512);
            
            // Every field follows the same two steps: parseString reads a UTF-8 string at iIdx and
            // returns the index after it, then the text is Base64-decoded and stored under a fixed
            // key. The order of these lines is the byte layout, so moving or dropping one shifts
            // every later field.
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("name", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("type", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("dayUsed", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("dataSize", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("retainSize", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("MSES", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("SQLS", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("ODBS", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("MySQLDBS", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("LOTUSDOMINO", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("LOTUSNOTES", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("DeltaBlock", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("ShadowCopy", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("RegistrationDate", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("ExchangeMailbox", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("ExchangeMailboxQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("ClientType", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("obmJVMRoyalty", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("DeltaMerge", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("MsVm", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("MsVmQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("VMware", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("VMwareQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("Host", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("MobileQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("VMwareSocketQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("MsVmSocketQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("UserReplication", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("Office365MailQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("GranularRestoreQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("QNAPQuota", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("MariaDBDBS", new String(Base64Codec.decode(sbIName.toString())));
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            // This is the last string before the set count; the fields that follow the sets come
            // after the loop.
            pushPairToDataList("MobileV2Quota", new String(Base64Codec.decode(sbIName.toString())));
            
            // The set count is a four-byte int; readInt receives iIdx by value and cannot move it,
            // so the cursor is advanced by 4 here.
            int size = NumberUtil.readInt(b, iIdx, true);
            iIdx += 4;
            // A count of zero or below reads no sets and leaves the cursor just past the count.
            if(size > 0)
            {
                for(int j = 0; j < size; j++)
                {
                    // Parse each BSet object
                    BSet bSet = new BSet();
                    // Each BSet is offered all remaining bytes of the array as its length and
                    // returns the index after itself, which chains the next read.
                    iIdx = bSet.parseBytes(b, iIdx, b.length - iIdx);
                    
                    // Add to BSet List
                    bSetList.add(bSet);
                }
            }
            
            //Hyper-V Guest VM License Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            // These trailing fields sit after the sets, so they can only be located once every
            // BSet has been parsed.
            pushPairToDataList("HyperVGuestQuotaUsage", new String(Base64Codec.decode(sbIName.toString())));
            
            //Hyper-V Socket License Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("HyperVSocketQuotaUsage", new String(Base64Codec.decode(sbIName.toString())));
            
            //VMware Guest VM License Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("VMWareGuestQuotaUsage", new String(Base64Codec.decode(sbIName.toString())));
            
            //VMware Socket License Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("VMWareSocketQuotaUsage", new String(Base64Codec.decode(sbIName.toString())));
            
            //Exchange Mailbox License Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("ExchangeQuotaUsage", new String(Base64Codec.decode(sbIName.toString())));
            
            // Office 365 Mailbox License Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("O365QuotaUsage", new String(Base64Codec.decode(sbIName.toString())));
            
            //Linux Bare Metal License
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("LinuxBareMetal", new String(Base64Codec.decode(sbIName.toString())));
            
            // TDBS License
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("TDBS", new String(Base64Codec.decode(sbIName.toString())));
            
            //PostgreSQL License
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("PostgreSQL", new String(Base64Codec.decode(sbIName.toString())));
            
            //Google Workspace Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("GoogleWorkspaceQuota", new String(Base64Codec.decode(sbIName.toString())));
            
            //Proxmox Quota
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            pushPairToDataList("Proxmox", new String(Base64Codec.decode(sbIName.toString())));
            
            //Google Workspace Quota Usage
            iIdx = StringUtil.parseString(b, iIdx, true, "UTF8", sbIName);
            // Last field read; the index after it becomes the return value if it passes the bounds
            // check.
            pushPairToDataList("GoogleWorkspaceQuotaUsage", new String(Base64Codec.decode(sbIName.toString())));
            
        }
        catch(UnsupportedEncodingException ex)
        {
            // Wrapped so the caller sees the same exception type as for an overrun.
            throw new BptreeException("[User.parseBytes] Unexpected UnsupportedEncodingException", ex);
        }
        
        // For example, with i=10 and iLength=100, reading may reach index 110. A parse ending at
        // 115 throws here, while one ending exactly at 110 passes and returns 110.
        if(iLength + i < iIdx)
        {
            throw new BptreeException("[User.parseBytes] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + i));
        }
        
        return iIdx;
    }
    
    @Override
    public User copy()
    {
        // Goes through the copy constructor, so the result has a separate set list whose elements
        // are the same BSet objects.
        return new User(this);
    }
    
    /**
     * Appends at the end, so write emits this set after all existing ones.
     */
    public void pushBSetToList(BSet bSet)
    {
        bSetList.add(bSet);
    }
    
    public List<BSet> getBSetList()
    {
        // Returns the live list, not a copy: changes made through it alter this User and what
        // write emits.
        return bSetList;
    }
    
    @Override
    public int write(ByteStream nOut)
    {
        // Record writes its part first, then the set count and each set are appended after it.
        super.write(nOut);
        
        // The count tells a reader how many BSets follow, as parseBytes expects when reading them
        // back.
        nOut.writeInt(bSetList.size());
        
        for(BSet bSet : bSetList)
        {
            // Each set writes itself in list order, so the reading side must parse them in the
            // same order.
            bSet.write(nOut);
        }
        
        return nOut.getDataSize();
    }
}
