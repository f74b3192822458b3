package com.ixdaria.obx.cxp.cpf.policy;

import com.ixdaria.afc.cxp.IMatch$Criteria;

/**
 * Key/value pair checked by IMatch.isMatch. Boolean values must use the text from toBooleanText,
 * because matching compares strings exactly.
 */
public class Policy$Criteria implements IMatch$Criteria
{
    public static String TRUE_TEXT  = "true";
    public static String FALSE_TEXT = "false";

    private String criteriaKey;
    private String criteriaValue;

    public Policy$Criteria(String criteriaKey, String criteriaValue)
    {
        this.criteriaKey   = criteriaKey;
        this.criteriaValue = criteriaValue;
    }

    @Override
    public String getKey()
    {
        return criteriaKey;
    }

    @Override
    public String getValue()
    {
        return criteriaValue;
    }

    public static String toBooleanText(boolean bool)
    {
        return bool ? TRUE_TEXT : FALSE_TEXT;
    }
}
