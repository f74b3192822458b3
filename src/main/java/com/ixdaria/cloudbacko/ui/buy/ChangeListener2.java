package com.ixdaria.cloudbacko.ui.buy;

/**
 * Told when the in-app buy module selection page changes (modules, coupon, reloaded order); the
 * buy wizard registers one to update its buttons (written from its callers; in no file).
 */
public interface ChangeListener2
{
	void onAction();
}
