package com.ixdaria.sharepoint;

/**
 * Reply and forward actions, followed by a NONE constant.
 */
public enum ReplyForwardAction
{
	REPLY_TO_SENDER,
	REPLY_TO_ALL,
	FORWARD,
	NONE;
}
