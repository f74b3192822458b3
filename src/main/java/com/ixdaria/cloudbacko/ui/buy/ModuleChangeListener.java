package com.ixdaria.cloudbacko.ui.buy;

/**
 * Told when the module selection of the in-app buy module list changes (a quantity or a choice);
 * JBuyInappSelectModulePanel registers one on its JBuyInappSelectModuleList (written from its
 * callers; in no file).
 */
public interface ModuleChangeListener
{
	void onChange();
}
