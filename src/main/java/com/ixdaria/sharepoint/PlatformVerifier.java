package com.ixdaria.sharepoint;

/**
 * PlatformVerifier checks platform being supported for current operating system.
 * 
 */
public class PlatformVerifier extends StatusItem
{

    /** holds environment values about current platform */
    private final PlatformContext context;

    /**
     * Constructor.
     * 
     * @param titleMessage title id for the verification
     * @param isSupported flag for open direct on this platform
     */
    public PlatformVerifier(String titleMessage, boolean isSupported)
    {
        this(titleMessage, isSupported, null);
    }

    /**
     * Constructor.
     * 
     * @param titleMessage title id for the verification
     * @param isSupported flag for open direct on this platform
     * @param platformEnv platform context
     * @see PlatformContext
     */
    public PlatformVerifier(String titleMessage, boolean isSupported, PlatformContext platformEnv)
    {
        super(titleMessage);
        // Starts as valid with OK status; only an unsupported platform changes it.
        this.description = Messages.BUNDLE.getMessage("OPERATING_SYSTEM");
        this.status = Messages.BUNDLE.getMessage("B_OK");
        this.valid = true;
        this.context = platformEnv;
        try
        {
            if (!isSupported)
            {
                // Thrown and caught locally so the failure message becomes the status.
                throw new Exception(Messages.BUNDLE.getMessage("PLATFORM_NOT_SUPPORT"));
            }
        }
        catch (Throwable err)
        {
            this.status = err.getMessage();
            // The verifier is still built; callers check validity rather than catching.
            this.valid = false;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see StatusItem#getType()
     */
    @Override
    protected String getType()
    {
        return "OpenDirectPlatformVerifier";
    }

}
