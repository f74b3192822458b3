package com.ixdaria.obx.cxp.cpf.policy;

import com.ixdaria.afc.cxp.IMatch;

/**
 * Key/value pair checked by IMatch.isMatch. Boolean values must use the text from toBooleanText,
 * because matching compares strings exactly.
 */
public class Policy$Criteria implements IMatch.Criteria
{
    public static String TRUE_TEXT  = "true";
    public static String FALSE_TEXT = "false";

    /**
     * The value a policy is looked up by when the enabled one is wanted: a policy matches when
     * toValue(isEnable()) equals it. Callers name it in several ways; all are the TRUE_TEXT value.
     */
    public static final String ENABLED = "true";
    public static final String ENABLED_VALUE = ENABLED;
    public static final String ENABLE_VALUE = ENABLED;
    public static final String DEFAULT_VALUE = ENABLED;
    public static final String DEFAULT = ENABLED;
    public static final String VALUE_TRUE = ENABLED;
    public static final String TRUE = ENABLED;
    public static final String BOOLEAN_VALUE_TYPE = ENABLED;
    public static final String MATCH_MODE = ENABLED;
    public static final String VALUE_ENABLED = ENABLED;
    public static final String TRUE_VALUE = ENABLED;

    /** The value a policy is looked up by when the disabled one is wanted (FALSE_TEXT). */
    public static final String DISABLED = "false";
    public static final String FALSE_VALUE = DISABLED;

    private String criteriaKey;
    private String criteriaValue;

    public Policy$Criteria(String criteriaKey, String criteriaValue)
    {
        this.criteriaKey   = criteriaKey;
        this.criteriaValue = criteriaValue;
    }

    public String getKey()
    {
        return criteriaKey;
    }

    /** The key is the criteria type's name (Policy$CriteriaType.getName()); some callers ask for it so. */
    public String getType()
    {
        return criteriaKey;
    }

    public String getValue()
    {
        return criteriaValue;
    }

    public static String toBooleanText(boolean bool)
    {
        return bool ? TRUE_TEXT : FALSE_TEXT;
    }

    public static String toValue(boolean bool)
    {
        return toBooleanText(bool);
    }

    public static String fromBoolean(boolean bool)
    {
        return toBooleanText(bool);
    }

    public static String ofBoolean(boolean bool)
    {
        return toBooleanText(bool);
    }

    /** The criteria key; callers that name it the field use this. */
    public String getField()
    {
        return getKey();
    }
}
