/*
 * Orders V6BackupFileRecord entries for sorting by three numeric order keys in turn, then by a
 * ranked type, then by a tie-breaker number. The type step remaps raw type bytes to ranks before
 * comparing, so types sort in rank order rather than raw numeric order.
 */
package com.ixdaria.cloudbacko.util.integritycheck;

import java.util.Comparator;
import com.ixdaria.obx.util.integritycheck.V6BackupFileRecord;

final class IntegrityCheckClosure2
    implements Comparator
{
    public final int compare(Object left, Object right) {
    	V6BackupFileRecord leftEntry = (V6BackupFileRecord)left;
    	V6BackupFileRecord rightEntry = (V6BackupFileRecord)right;
       // Each order key is compared with explicit less-than and greater-than tests, so no
       // subtraction can overflow.
       if(V6BackupFileRecord.getPrimaryOrder(leftEntry) < V6BackupFileRecord.getPrimaryOrder(rightEntry))
           return -1;
       else if(V6BackupFileRecord.getPrimaryOrder(leftEntry) > V6BackupFileRecord.getPrimaryOrder(rightEntry))
           return 1;
       else if(V6BackupFileRecord.getSecondaryOrder(leftEntry) < V6BackupFileRecord.getSecondaryOrder(rightEntry))
           return -1;
       else if(V6BackupFileRecord.getSecondaryOrder(leftEntry) > V6BackupFileRecord.getSecondaryOrder(rightEntry))
           return 1;
       else if(V6BackupFileRecord.getTertiaryOrder(leftEntry) < V6BackupFileRecord.getTertiaryOrder(rightEntry))
           return -1;
       else if(V6BackupFileRecord.getTertiaryOrder(leftEntry) > V6BackupFileRecord.getTertiaryOrder(rightEntry))
           return 1;
       else {
           byte byte1 = V6BackupFileRecord.getType(leftEntry);
           byte byte2 = V6BackupFileRecord.getType(rightEntry);
           // Rank the entry types before comparing them
           switch(byte1) {
           case 0:
               byte1 = 2;
               break;
           case 3:
               byte1 = 1;
               break;
           case 5:
               byte1 = 4;
               break;
           case 6:
               byte1 = 6;
               break;
           case 7:
               byte1 = 7;
               break;
           case 9:
               byte1 = 8;
               break;
           case 10:
               byte1 = 8;
               break;
           case 11:
               byte1 = 8;
               break;
           case 12:
               byte1 = 8;
               break;
           default:
               break;
           }
           // Same mapping as above, applied to the right entry; both switches must be edited
           // together or the two sides get different ranks.
           switch(byte2) {
           case 0:
               byte2 = 2;
               break;
           case 3:
               byte2 = 1;
               break;
           case 5:
               byte2 = 4;
               break;
           case 6:
               byte2 = 6;
               break;
           case 7:
               byte2 = 7;
               break;
           case 9:
               byte2 = 8;
               break;
           case 10:
               byte2 = 8;
               break;
           case 11:
               byte2 = 8;
               break;
           case 12:
               byte2 = 8;
               break;
           default:
               break;
           }
           if(byte1 < byte2)
               return -1;
           if(byte1 > byte2)
               return 1;
           else if(V6BackupFileRecord.getTieBreaker(leftEntry) == -1L || V6BackupFileRecord.getTieBreaker(rightEntry) == -1L)
               return 0;
           else if(V6BackupFileRecord.getTieBreaker(leftEntry) < V6BackupFileRecord.getTieBreaker(rightEntry))
               return -1;
           else if(V6BackupFileRecord.getTieBreaker(leftEntry) > V6BackupFileRecord.getTieBreaker(rightEntry))
               return 1;
           else
               return 0;
       }
   }

   IntegrityCheckClosure2() {
   }
}
