package com.ixdaria.afc.shop.bean;

/**
 * Which plan a subscription sub-key of an upgrade response describes: the plan the user has now or
 * the plan being bought. Its name is the sub-key's ID (ResponseCbkGoUpgradeSubscription finds the
 * two plans by SubscriptionType.CURRENT/NEW.name(); the subscription info's default constructor
 * takes CURRENT).
 */
public enum SubscriptionType
{
	CURRENT,
	NEW
}
