/*
 * Lists the twelve calendar months in order, plus NONE.
 */
package com.ixdaria.sharepoint;

public enum Month
{
    JANUARY,

    FEBRUARY,

    MARCH,

    APRIL,

    MAY,

    JUNE,

    JULY,

    AUGUST,

    SEPTEMBER,

    OCTOBER,

    NOVEMBER,

    DECEMBER,

    NONE
}
