/**
 * Mutable timing and copy counters for one migration, held in package-private fields.
 */
class MigrationStats
{
	boolean started = true;
	long startTime = 0;
	long endTime = 0;
	long bytesCopied = 0;
	long filesCopied = 0;
}
