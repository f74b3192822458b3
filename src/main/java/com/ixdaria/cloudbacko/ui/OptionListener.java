package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ComboItem;

/**
 * Receives the option the user picked from a multi-option message (JMultiConfirmPanel's option
 * buttons call it with their item).
 */
public interface OptionListener
{
	void selectOption(ComboItem option);
}
