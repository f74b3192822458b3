// The integrity check result of one destination (or child index), written for this build, in no file.
package com.ixdaria.obx.util.integritycheck;

/**
 * The per-destination (or per child index) result type IntegrityCheck builds as (destination
 * ID, destination name) and adds into the run's total with IntegrityCheckResult.addResult. Its
 * counters are those of IntegrityCheckResult: IntegrityCheck hands its run result (an
 * IntegrityCheckResult for the destination) to the same listing methods.
 */
public class DestinationResult extends IntegrityCheckResult
{
	public DestinationResult(String destinationId, String destinationName)
	{
		super(destinationId, destinationName);
	}
}
