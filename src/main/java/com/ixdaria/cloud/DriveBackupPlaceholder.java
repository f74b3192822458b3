/*
 * Declares an empty package-private class with no members.
 */
package com.ixdaria.cloud;

class DriveBackupPlaceholder
{
}
