/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * One mobile feature of a pairing flow (two-step authentication or mobile backup): the device
 * being paired and the result the sign-in service reports for it. The service is not part of
 * this build, so no result is ever set: the feature stays "not paired".
 */
package com.ixdaria.cloudbacko;

public abstract class MobileFeature<D>
{
	private D device;
	private MobileBackupFlowModel.PairingResult<D> pairingResult;

	public D getDevice()
	{
		return device;
	}

	public void setDevice(D device)
	{
		this.device = device;
	}

	/** The service's answer for this feature; null while not paired. */
	public MobileBackupFlowModel.PairingResult<D> getPairingResult()
	{
		return pairingResult;
	}

	public void setPairingResult(MobileBackupFlowModel.PairingResult<D> pairingResult)
	{
		this.pairingResult = pairingResult;
	}
}
