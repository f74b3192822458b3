// Written for this build (in no file): an elapsed-time clock started when it is made (GDriveManager's upload task makes one as it starts uploading).
package com.ixdaria.afc.util;

public class Stopwatch
{
	private final long start = System.nanoTime();
}
