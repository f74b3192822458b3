/*
 * Defines thirty-two restore error codes as consecutive offsets from the inherited BASE: every
 * CODE_n equals BASE+n.
 */
package com.ixdaria.backup.cmd;

public class RestoreErrorCodes extends ConstantsBase{
    /**
     * The fields are static but not final. Each is computed once during class initialisation, so
     * reassigning one later leaves the others unchanged.
     */
    public static int CODE_1    = BASE+1;
    public static int CODE_2    = BASE+2;
    public static int CODE_3    = BASE+3;
    public static int CODE_4    = BASE+4;
    public static int CODE_5    = BASE+5;
    /**
     * From here each code chains from an earlier code instead of BASE, e.g. CODE_7 = CODE_5+2 =
     * BASE+7. Static initialisers run in textual order, so CODE_5, CODE_10 and CODE_19 must stay
     * declared before the codes that use them.
     */
    public static int CODE_6    = CODE_5+1;
    public static int CODE_7    = CODE_5+2;
    public static int CODE_8    = CODE_5+3;
    public static int CODE_9    = CODE_5+4;
    public static int CODE_10   = CODE_5+5;
    public static int CODE_11   = CODE_10+1;
    public static int CODE_12   = CODE_10+2;
    public static int CODE_13   = CODE_10+3;
    public static int CODE_14   = CODE_10+4;
    public static int CODE_15   = CODE_10+5;
    public static int CODE_16   = CODE_10+6;
    public static int CODE_17   = CODE_10+7;
    public static int CODE_18   = CODE_10+8;
    public static int CODE_19   = CODE_10+9;
    public static int CODE_20   = CODE_19+1;
    public static int CODE_21   = CODE_19+2;
    public static int CODE_22   = CODE_19+3;
    public static int CODE_23   = CODE_19+4;
    public static int CODE_24   = CODE_19+5;
    public static int CODE_25   = CODE_19+6;
    public static int CODE_26   = CODE_19+7;
    public static int CODE_27   = CODE_19+8;
    public static int CODE_28   = CODE_19+9;
    public static int CODE_29   = CODE_19+10;
    public static int CODE_30   = CODE_19+11;
    public static int CODE_31   = CODE_19+12;
    public static int CODE_32   = CODE_19+13;
}
