package com.ixdaria.sharepoint;

/**
 * Week positions in a month, First to Last, numbered 1 to 5.
 */
public enum WeekOrdinalType
{
    First(1),
    Second(2),
    Third(3),
    Fourth(4),
    Last(5);

    public static WeekOrdinalType[] all()
    {
        WeekOrdinalType[] array = values();
        return array.clone();
    }

    /**
     * RelativeMonthlyPattern.encode reads this directly. Last is written as 5, but getEnd handles
     * it separately.
     */
    int position;

    WeekOrdinalType(int pos)
    {
        this.position = pos;
    }

    protected int getPosition()
    {
        return position;
    }
}
