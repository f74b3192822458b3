package com.ixdaria.cbs;

/**
 * Maps combination codes to a number from 1 to 12 and shifts dash separated
 * codes back by one month.
 */
public class DayCodeMapper {

    /**
     * Maps a backup day (1 to 4) and a combination code (1 to 3) to a code
     * from 1 to 12. Returns -1 for any other value.
     */
    public static final int combineCode(int backupDay, int combinationCode) {
       // Backup days 1 to 4 with codes 1 to 3 map row by row to 1 to 12, so day 2 code 3 gives 6.
       switch (backupDay) {
       case 1:
           switch (combinationCode) {
           case 1: 
               return 1;
           case 2:
               return 2;
           case 3:
               return 3;
           }
           break;
       case 2:
           switch (combinationCode) {
           case 1: 
               return 4;
           case 2:
               return 5;
           case 3:
               return 6;
           }
           break;
       case 3:
           switch (combinationCode) {
           case 1: 
               return 7;
           case 2:
               return 8;
           case 3:
               return 9;
           }
           break;
       case 4:
           // Day 4 falls through to the switch below instead of returning inside this one.
           break; // move onto the combination codes of backup day 4
       default:
           return -1;
       }
       
       // Combination codes of backup day 4
       switch (combinationCode) {
       case 1: 
           return 10;
       case 2:
           return 11;
       case 3:
           return 12;
       }
       // Reached for a combination code outside 1 to 3 on any day.
       return -1;
    }

    /**
     * Shifts a month number back by a month, rolling from January back to 
     * December. January is represented as one, not zero. Returns -1 for
     * values outside 1 to 12.
     */
    public static final int shiftMonth(int mon) {
        switch (mon) {
        case 1: return 12;
        case 2: return 1;
        case 3: return 2;
        case 4: return 3;
        case 5: return 4;
        case 6: return 5;
        case 7: return 6;
        case 8: return 7;
        case 9: return 8;
        case 10: return 9;
        case 11: return 10; 
        case 12: return 11;
        }
        return -1;
    }

    /**
     * Decrements the given value by one.
     */
    public static final int toZeroBased(int mon) {
        // No range check, so 1 gives 0 and 0 gives -1.
        return mon - 1;
    }

    /**
     * Shifts a code of the format first-second back by one month: the second
     * part is shifted with {@link #shiftMonth(int)} and the first part is
     * decremented when the second part rolls over. The second part of the
     * result is padded to two digits.
     */
    public static final String normalizeCode(String code) {
        // Separate the code into it's 2 parts
        String monString = "";
        String dayString = "";
        // Without a dash the index is -1, so the whole string is parsed as the second part and the
        // first stays 0.
        int delimiter = code.indexOf("-");
        int mon = 0;
        int day = 0;
        if (delimiter > 0) {
            monString = code.substring(0, delimiter);
            mon = Integer.parseInt(monString);
        }
        if (delimiter + 1 < code.length()) {
            dayString = code.substring(delimiter + 1, code.length());
            day = Integer.parseInt(dayString);
        }

        // Shift the second part back and decrement the first part on a roll over
        int newDay = shiftMonth(day);
        // Only a roll from 1 to 12 makes the new value larger, so "5-01" becomes "4-12" while
        // "5-03" becomes "5-02".
        if (newDay > day) {
            mon = toZeroBased(mon);
        }
        
        // Now format the new code into a string format
        String result;
        // A second part outside 1 to 12 shifts to -1 and is written as "-0-1".
        if (newDay < 10) {
           result = Integer.toString(mon) + "-0" + Integer.toString(newDay);
        } else {
           result = Integer.toString(mon) + "-" + Integer.toString(newDay);
        }
        return result;
    }
}
