/*
 * Orders block index entries by backup job, parent hash, name hash, a rank derived from the type
 * code, and finally file ID. A file ID of -1 on either side makes the entries equal once earlier
 * fields match, so a key with -1 matches any file ID.
 */
package com.ixdaria.obx.util.integritycheck;

import java.util.Comparator;

class IntegrityCheck$7 implements Comparator<BlockIndexEntry>
{
	public int compareRecords(BlockIndexEntry r1, BlockIndexEntry r2)
	{
		if (r1.backupJob < r2.backupJob)
			return -1;
		else if (r1.backupJob > r2.backupJob)
			return 1;
		
		if (r1.parentHash < r2.parentHash)
			return -1;
		else if (r1.parentHash > r2.parentHash)
			return 1;
		
		if (r1.nameHash < r2.nameHash)
			return -1;
		else if (r1.nameHash > r2.nameHash)
			return 1;
		
		// map type codes to their sort rank
		byte typeCode1 = r1.typeCode;
		byte typeCode2 = r2.typeCode;
        // Codes 3, 0 and 5 rank as 1, 2 and 4; codes 9 to 12 all rank 8; 6, 7 and unlisted codes
        // keep their value. So code 3 sorts before 0, codes 9 and 12 tie, and an unlisted 2 ties
        // with 0.
        switch (typeCode1) {
        case 0:
        	typeCode1 = 2;
        	break;
        case 3:
        	typeCode1 = 1;
        	break;
        case 5:
        	typeCode1 = 4;
        	break;
        case 6:
        	typeCode1 = 6;
        	break;
        case 7:
        	typeCode1 = 7;
        	break;
        case 9:
        case 10:
        case 11:
        case 12:
        	typeCode1 = 8;
        	break;
        default:
        	break;
        }

        switch (typeCode2) {
        case 0:
        	typeCode2 = 2;
        	break;
        case 3:
        	typeCode2 = 1;
        	break;
        case 5:
        	typeCode2 = 4;
        	break;
        case 6:
        	typeCode2 = 6;
        	break;
        case 7:
        	typeCode2 = 7;
        	break;
        case 9:
        case 10:
        case 11:
        case 12:
        	typeCode2 = 8;
        	break;
        default:
        	break;
        }
		
		if (typeCode1 < typeCode2)
			return -1;
		else if (typeCode1 > typeCode2)
			return 1;

		if (r1.fileId == -1 || r2.fileId == -1)
			return 0;
		
		if (r1.fileId < r2.fileId)
			return -1;
		else if (r1.fileId > r2.fileId)
			return 1;
		
		return 0;
	}

	@Override
	public int compare(BlockIndexEntry r1, BlockIndexEntry r2)
	{
		return compareRecords(r1, r2);
	}
}
