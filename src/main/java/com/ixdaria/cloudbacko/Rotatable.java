package com.ixdaria.cloudbacko;

/**
 * A view that rotates through items on its own (the ad banner of the main panel): JMainPanel
 * stops the rotation while the panel is refreshed and starts it again afterwards.
 */
public interface Rotatable
{
	public void startRotation();

	public void stopRotation();
}
