package com.ixdaria.backup.cmd;

/**
 * Shared state of the mobile authentication services (in no file; written for this build with the
 * members its callers use: ListenerDispatcher extends it; SmsClient, TotpVerifier and
 * TotpUserClient read it).
 *
 * SECURITY: in simulation or test mode MobileAuthUtil.verifyCode, SmsClient and TotpVerifier give
 * canned answers without checking the code. Both modes are OFF: no setting, start or file turns
 * them on, and this build holds no call that does, so every verification goes to its real check
 * and fails closed.
 */
public class SmsConfig
{
	protected final Logger2 logger;

	/** The message codes this service answers to (ListenerDispatcher sets its defaults). */
	protected int[] ids;

	private boolean simulationEnabled = false;
	private int simulatedResult = 0;

	private boolean testMode = false;
	private MfaTestCase testCase = null;

	public SmsConfig(Logger2 logger)
	{
		this.logger = logger;
	}

	public boolean isSimulationEnabled()
	{
		return simulationEnabled;
	}

	/** The one-shot simulated result (a RestoreErrorCodes code), 0 when none is held. */
	public int getSimulatedResult()
	{
		return simulatedResult;
	}

	public void clearSimulatedResult()
	{
		simulatedResult = 0;
	}

	/** Debug output (QR content, stack traces) follows the debug switch, which is off. */
	public boolean isDebugEnabled()
	{
		return DebugConfig.DEBUG;
	}

	public boolean isTestMode()
	{
		return testMode;
	}

	public MfaTestCase getTestCase()
	{
		return testCase;
	}

	public void clearTestCase()
	{
		testCase = null;
	}
}
