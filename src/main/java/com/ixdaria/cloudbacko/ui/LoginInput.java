package com.ixdaria.cloudbacko.ui;

/**
 * A login prompt's answer as its caller reads it after the prompt closes: how it was closed and
 * the credentials entered (null until confirmed).
 */
public interface LoginInput
{
	LoginMode getLoginMode();

	String getUsername();

	String getPassword();
}
