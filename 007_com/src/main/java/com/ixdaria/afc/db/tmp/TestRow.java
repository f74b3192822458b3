/*
 * Defines a test row type whose @Column fields cover ints, an enum, strings, boolean, byte, short,
 * long, nested row objects, lists and a byte array, mixed with unannotated fields. The @TableKey
 * annotation names ten key fields with an order for each and two composite indexes. compareTo
 * walks those same ten keys in the same sequence and directions, and equals and the subclasses
 * build on it. The two nested subclasses differ in that one declares its own key and extends the
 * comparison, while the other only adds a column.
 */
package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.cbs.SimpleRow;

import java.util.ArrayList;

/**
 * sortOrders pairs position by position with names, so iKey1 ascends, enKey2 descends, and so on
 * alternately; compareTo hand-codes the same pairs, so changing one requires changing the other.
 */
@TableKey(
        names = {
            "iKey1",
            "enKey2",
            "sKey3",
            "sKey4",
            "iKey5",
            "sKey6",
            "bKey7",
            "byKey8",
            "shKey9",
            "iKey10"
        }
        ,
        sortOrders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.DESCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.DESCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.DESCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.DESCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.DESCEND}
        ,
        indexes = {
            "bKey7,byKey8",
            "shKey9,iKey10"
})
public class TestRow implements Row2<Object>
{
    // compareTo orders by ordinal, so reordering these constants changes how rows sort.
    static enum TestEnum { ENUM_TEST1, ENUM_TEST2, ENUM_TEST3 };

    // Fields without @Column, like this and the other notSave fields, take no part in compareTo or
    // equals, though toString prints them.
    String notSave;
    @Column
    TestEnum enKey2;
    @Column
    int iKey1;
    String notSave1;
    @Column
    String sKey3;
    @Column
    String sKey4;
    @Column
    int iKey5;
    @Column
    String sKey6;
    @Column
    boolean bKey7;
    @Column
    byte byKey8;
    @Column
    short shKey9;
    @Column
    int iKey10;

    boolean notSave2;
    @Column
    String sValue;
    @Column
    boolean bValue;
    boolean notSave3;
    @Column
    byte byValue;
    @Column
    short shValue;
    @Column
    int iValue;
    @Column
    long lValue;
    String notSave4;
    @Column
    SimpleRow srValue;
    @Column
    SerialObject soValue;
    @Column
    String nullString;
    @Column
    SimpleRow nullSimpleRow;
    @Column
    SerialObject nullSerialObject;
    @Column
    ArrayList<Boolean> alBoolean;
    @Column
    ArrayList<Byte> alByte;
    @Column
    ArrayList<Short> alShort;
    @Column
    ArrayList<Integer> alInteger;
    @Column
    ArrayList<Long> alLong;
    @Column
    ArrayList<String> alString;
    @Column
    byte[] abBytes;

    @Override
    public int compareTo(Object other)
    {
        if (this == other)
            return 0;

        if (!(other instanceof TestRow))
            throw new RuntimeException("[TestRow.compareTo] other must be of TestRow");

        TestRow trow = (TestRow) other;

        // The first key ascends: a row with iKey1 2 sorts before one with 5 before any later key
        // is read.
        if (iKey1 < trow.iKey1)
            return -1;

        if (iKey1 > trow.iKey1)
            return 1;

        // Descending by ordinal: ENUM_TEST3 (ordinal 2) against ENUM_TEST1 (0) returns -1, so it
        // comes first; a non-null enum sorts before null, and two nulls fall through.
        if (enKey2 != null && trow.enKey2 != null) {
            if (enKey2.ordinal() > trow.enKey2.ordinal())
                return -1;

            if (enKey2.ordinal() < trow.enKey2.ordinal())
                return 1;
        } else if (enKey2 != null && trow.enKey2 == null)
            return -1;
        else if (enKey2 == null && trow.enKey2 != null)
            return 1;
        
        int iResult = 0;

        // Ascending with null before any string; when both are null iResult stays 0 and the next
        // key decides.
        if (sKey3 != null && trow.sKey3 != null)
            iResult = sKey3.compareTo(trow.sKey3);
        else if (sKey3 == null && trow.sKey3 != null)
            iResult = -1;
        else if (sKey3 != null && trow.sKey3 == null)
            iResult = 1;

        if (iResult != 0)
            return iResult;

        // Swapped operands make this descending: for "b" against "a", "a".compareTo("b") is
        // negative, so "b" comes first; null sorts after any string.
        if (sKey4 != null && trow.sKey4 != null)
            iResult = trow.sKey4.compareTo(sKey4);
        else if (sKey4 == null && trow.sKey4 != null)
            iResult = 1;
        else if (sKey4 != null && trow.sKey4 == null)
            iResult = -1;

        if (iResult != 0)
            return iResult;

        if (iKey5 < trow.iKey5)
            return -1;

        if (iKey5 > trow.iKey5)
            return 1;

        // Same descending, null-last rule as sKey4.
        if (sKey6 != null && trow.sKey6 != null)
            iResult = trow.sKey6.compareTo(sKey6);
        else if (sKey6 == null && trow.sKey6 != null)
            iResult = 1;
        else if (sKey6 != null && trow.sKey6 == null)
            iResult = -1;

        if (iResult != 0)
            return iResult;

        // Ascending boolean: false sorts before true.
        if (!bKey7 && trow.bKey7)
            return -1;

        if (bKey7 && !trow.bKey7)
            return 1;

        // Descending: byKey8 5 against 3 returns -1, so the larger byte comes first.
        if (byKey8 < trow.byKey8)
            return 1;

        if (byKey8 > trow.byKey8)
            return -1;

        if (shKey9 < trow.shKey9)
            return -1;

        if (shKey9 > trow.shKey9)
            return 1;

        // Descending like byKey8, the last of the ten keys.
        if (iKey10 < trow.iKey10)
            return 1;

        if (iKey10 > trow.iKey10)
            return -1;

        // Rows equal on all ten keys compare as 0 whatever their value columns hold.
        return 0;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (other == null)
            return false;

        try {
            // The cast throws ClassCastException for a non-TestRow, which is caught as false, so
            // equality means equal keys only.
            if (compareTo((TestRow)other) != 0)
                return false;

            return true;
        } catch (ClassCastException e) { return false; }
    }

    @Override
    public String toString()
    {
        // Reads abBytes[0], so abBytes must be non-null and non-empty or indexing throws; soValue,
        // the null* fields and the list columns are not printed.
        StringBuilder sbRow = new StringBuilder();

        sbRow.append("TestRow{");
        sbRow.append("notSave='").append(notSave).append('\'');
        sbRow.append(", iKey1=").append(iKey1);
        sbRow.append(", enKey2=").append(enKey2);
        sbRow.append(", notSave1='").append(notSave1).append('\'');
        sbRow.append(", sKey3='").append(sKey3).append('\'');
        sbRow.append(", sKey4='").append(sKey4).append('\'');
        sbRow.append(", iKey5='").append(iKey5).append('\'');
        sbRow.append(", sKey6='").append(sKey6).append('\'');
        sbRow.append(", bKey7='").append(bKey7).append('\'');
        sbRow.append(", byKey8='").append(byKey8).append('\'');
        sbRow.append(", shKey9='").append(shKey9).append('\'');
        sbRow.append(", iKey10='").append(iKey10).append('\'');
        sbRow.append(", notSave2=").append(notSave2);
        sbRow.append(", sValue='").append(sValue).append('\'');
        sbRow.append(", bValue=").append(bValue);
        sbRow.append(", notSave3=").append(notSave3);
        sbRow.append(", byValue=").append(byValue);
        sbRow.append(", shValue=").append(shValue);
        sbRow.append(", iValue=").append(iValue);
        sbRow.append(", lValue=").append(lValue);
        sbRow.append(", notSave4='").append(notSave4).append('\'');
        sbRow.append(", srValue=").append(srValue);
        sbRow.append(", abBytes[0]=").append(abBytes[0]);
        sbRow.append('}');

        return sbRow.toString();
    }

    @TableKey(
            names = {
                    "iKey1",
                    "bySubValue"
            }
            ,
            sortOrders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.DESCEND}
    )
    public static class SubClassNewPrimaryKeys extends TestRow
    {
        @Column
        byte bySubValue;
        @Column
        short shSubValue;
        @Column
        int iSubValue;
        @Column
        long lSubValue;

        @Override
        public int compareTo(Object other)
        {
            // The inherited comparison runs first, covering all ten parent keys, not only the
            // iKey1 named in this class's @TableKey; the subclass check after it rejects a plain
            // TestRow even when its parent keys differ.
            int pResult = super.compareTo(other);

            if (!(other instanceof SubClassNewPrimaryKeys))
                throw new RuntimeException("[TestRow.SubClassNewPrimaryKeys.compareTo] other must be of SubClassNewPrimaryKeys");

            if (pResult != 0)
                return pResult;

            SubClassNewPrimaryKeys SOCK_other = (SubClassNewPrimaryKeys) other;

            // After the parent keys, only bySubValue is compared, in descending order.
            if (bySubValue < SOCK_other.bySubValue)
                return 1;

            if (bySubValue > SOCK_other.bySubValue)
                return -1;

            return 0;
        }
    }

    // Declares no @TableKey or compareTo of its own, so ordering and equality use only the ten
    // inherited keys and bySubValue is never compared.
    public static class SubClassOnlyNewColumns extends TestRow
    {
        @Column
        byte bySubValue;
    }
}
