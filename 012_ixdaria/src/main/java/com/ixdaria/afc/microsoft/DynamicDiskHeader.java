package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;

import java.io.IOException;

public class DynamicDiskHeader
{
	/**
	 * The number of parent locators to read.
	 */
	protected static int parentLocatorCount = 8;
	
    /**
     * Platform code of the locator holding the parent path
     */
    protected static String parentLocatorTypeCode = "W2ru";
    
    /**
     * Platform code of the locator holding the relative parent path
     */
    protected static String relativeLocatorTypeCode = "W2ku";

	protected String cookie;
	
	protected long dataOffset;
	
	/**
	 * Byte offset of the Block Allocation Table in the file.
	 */
	protected long tableOffset;
	
	protected int maxTableEntries;
	
	protected int blockSize;
	
	protected int checksum;
	
	protected int reserved;
	
	protected byte[] parentUniqueId = new byte[16];
	
	protected int parentTimeStamp;
	
	protected byte[] reserved2 = new byte[4];
	
	/**
	 * UTF-16 string read from the header.
	 */
	protected String parentUnicodeName;
	
	protected ParentLocator2[] parentLocators
		= new ParentLocator2[parentLocatorCount];
	
	protected byte[] reserved3 = new byte[256];
	
	/**
	 * Platform code of the first parent locator.
	 */
	protected String parentPath;
	
	protected int readFields(byte[] data, int parentOffset) throws IOException
	{
		
		if (data.length !=1024) throw new IOException("Invalid Dynamic Disk Header");
		
        int offset = parentOffset;
	
        try
        {
        	byte[] b = new byte[8];
            System.arraycopy(data, offset, b, 0, b.length);
            offset += b.length;
            cookie = new String(b,"UTF-8");

            dataOffset = ByteUtil.readLong(data, offset, true);
            offset += 8;

            tableOffset = ByteUtil.readLong(data, offset, true);
            offset += 8;

            maxTableEntries = ByteUtil.readInt(data, offset, true);
            offset += 4;

            blockSize = ByteUtil.readInt(data, offset, true);
            offset += 4;

            checksum = ByteUtil.readInt(data, offset, true);
            offset += 4;
            
            reserved = ByteUtil.readInt(data, offset, true);
            offset += 4;
        	
            System.arraycopy(data, offset, parentUniqueId, 0, parentUniqueId.length);
            offset += parentUniqueId.length;
            
            parentTimeStamp = ByteUtil.readInt(data, offset, true);
            offset +=4;
            
            System.arraycopy(data, offset, reserved2, 0, reserved2.length);
            offset += reserved2.length;
            
            // parentUnicodeName
            byte[] b1 = new byte[512];
            System.arraycopy(data, offset, b1, 0, b1.length);
            parentUnicodeName = new String(b1,"UTF-16BE");
            offset += 512;
            
            for (int i = 0; i < parentLocators.length; i++)
            {
            	ParentLocator2 pl = createParentLocator();
            	
            	byte[] b2 = new byte[24];
                System.arraycopy(data, offset, b2, 0, b2.length);
                offset += pl.readFrom(b2, 0, b2.length);

                parentLocators[i] = pl;
            }
            
            parentPath = parentLocators[0].platformCode;

            System.arraycopy(data, offset, reserved3, 0, reserved3.length);
            offset += reserved3.length;
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	
		return offset;
	}
	
	// allows sub-classes to return a custom ParentLocator. 
	protected ParentLocator2 createParentLocator()
	{
		return new ParentLocator2();
	}
	
	/**
	 * Get the size of the BAT
	 * 
	 * @return
	 */
	public int getTableSize()
	{
		return maxTableEntries * 0x00000004;
	}

	/**
	 * Reads dynamic disk header information from a byte array
	 * 
	 * @param buffer
	 *            The byte array to read from
	 * @return A DynamicDiskHeader object
	 * @throws IOException
	 */
	public static DynamicDiskHeader read(byte[] buffer) throws IOException
	{
		DynamicDiskHeader instance = new DynamicDiskHeader();
		instance.readFields(buffer, 0);
		
		return instance;
	}
	
}
