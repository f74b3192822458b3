package com.ixdaria.afc.util;

/**
 * The facts MacUtil can read from a mounted volume.
 */
public enum MacUtil$DISK_INFO_TYPE
{
   FREE_SPACE,
   TOTAL_SPACE,
   DRIVE_TYPE,
   VOL_NAME
}
