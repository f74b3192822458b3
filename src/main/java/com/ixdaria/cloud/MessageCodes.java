/*
 * Declares a fixed registry of MessageCode constants, one public static final field per numeric
 * code, so other code can name a code instead of writing a bare long literal. Every field is built
 * by passing a long literal to the MessageCode constructor, and the field name carries the same
 * digits after CODE_. All fields are created together, top to bottom, the first time the class is
 * initialized. Some numbers appear under two or three names, with an _ALIAS or _ALIAS2 suffix;
 * each such name gets its own new object carrying the same number. The class has no methods and no
 * instance state, so reading a field is the only thing it offers.
 */
package com.ixdaria.cloud;

/**
 * Holds only static final fields. With no constructor declared, Java supplies a public no-argument
 * one, so the class can be instantiated or subclassed, but an instance carries nothing because
 * every member is static. The file keeps one pattern when a value is added: a long literal passed
 * to MessageCode, a name made from CODE_ plus the same digits, and an _ALIAS suffix when that
 * value already has a field.
 */
public class MessageCodes {
	/**
	 * Smallest value in the class and the start of an ascending run that ends at CODE_6881311.
	 * Static initializers run in declaration order on first use of MessageCodes. If a MessageCode
	 * constructor threw while building any field, class initialization would fail with
	 * ExceptionInInitializerError, and no field of this class could be read afterwards.
	 */
	public static final MessageCode CODE_65539 = new MessageCode(65539L);
	public static final MessageCode CODE_131083 = new MessageCode(131083L);
	public static final MessageCode CODE_196866 = new MessageCode(196866L);
	public static final MessageCode CODE_262175 = new MessageCode(262175L);
	public static final MessageCode CODE_327691 = new MessageCode(327691L);
	public static final MessageCode CODE_393474 = new MessageCode(393474L);
	public static final MessageCode CODE_459010 = new MessageCode(459010L);
	public static final MessageCode CODE_524319 = new MessageCode(524319L);
	public static final MessageCode CODE_589827 = new MessageCode(589827L);
	public static final MessageCode CODE_655371 = new MessageCode(655371L);
	public static final MessageCode CODE_721154 = new MessageCode(721154L);
	public static final MessageCode CODE_786690 = new MessageCode(786690L);
	public static final MessageCode CODE_851979 = new MessageCode(851979L);
	public static final MessageCode CODE_917762 = new MessageCode(917762L);
	public static final MessageCode CODE_983104 = new MessageCode(983104L);
	public static final MessageCode CODE_1048640 = new MessageCode(1048640L);
	public static final MessageCode CODE_1114115 = new MessageCode(1114115L);
	public static final MessageCode CODE_1179659 = new MessageCode(1179659L);
	public static final MessageCode CODE_1245442 = new MessageCode(1245442L);
	public static final MessageCode CODE_1310731 = new MessageCode(1310731L);
	public static final MessageCode CODE_1376320 = new MessageCode(1376320L);
	public static final MessageCode CODE_1441803 = new MessageCode(1441803L);
	public static final MessageCode CODE_1507331 = new MessageCode(1507331L);
	public static final MessageCode CODE_1573122 = new MessageCode(1573122L);
	public static final MessageCode CODE_1638464 = new MessageCode(1638464L);
	public static final MessageCode CODE_1703967 = new MessageCode(1703967L);
	public static final MessageCode CODE_1769730 = new MessageCode(1769730L);
	public static final MessageCode CODE_1966338 = new MessageCode(1966338L);
	public static final MessageCode CODE_2031874 = new MessageCode(2031874L);
	public static final MessageCode CODE_2097410 = new MessageCode(2097410L);
	public static final MessageCode CODE_2162946 = new MessageCode(2162946L);
	public static final MessageCode CODE_2228482 = new MessageCode(2228482L);
	public static final MessageCode CODE_2293771 = new MessageCode(2293771L);
	public static final MessageCode CODE_2359554 = new MessageCode(2359554L);
	public static final MessageCode CODE_2425090 = new MessageCode(2425090L);
	public static final MessageCode CODE_2490371 = new MessageCode(2490371L);
	public static final MessageCode CODE_2556162 = new MessageCode(2556162L);
	public static final MessageCode CODE_2621451 = new MessageCode(2621451L);
	public static final MessageCode CODE_2686987 = new MessageCode(2686987L);
	public static final MessageCode CODE_2752576 = new MessageCode(2752576L);
	public static final MessageCode CODE_2818059 = new MessageCode(2818059L);
	public static final MessageCode CODE_2883842 = new MessageCode(2883842L);
	public static final MessageCode CODE_2949378 = new MessageCode(2949378L);
	public static final MessageCode CODE_3014659 = new MessageCode(3014659L);
	public static final MessageCode CODE_3080223 = new MessageCode(3080223L);
	public static final MessageCode CODE_3145792 = new MessageCode(3145792L);
	public static final MessageCode CODE_3211522 = new MessageCode(3211522L);
	public static final MessageCode CODE_3276864 = new MessageCode(3276864L);
	public static final MessageCode CODE_3342347 = new MessageCode(3342347L);
	public static final MessageCode CODE_3407875 = new MessageCode(3407875L);
	public static final MessageCode CODE_3473419 = new MessageCode(3473419L);
	public static final MessageCode CODE_3538947 = new MessageCode(3538947L);
	public static final MessageCode CODE_3604511 = new MessageCode(3604511L);
	public static final MessageCode CODE_3670274 = new MessageCode(3670274L);
	public static final MessageCode CODE_3735616 = new MessageCode(3735616L);
	public static final MessageCode CODE_3801119 = new MessageCode(3801119L);
	public static final MessageCode CODE_3866882 = new MessageCode(3866882L);
	public static final MessageCode CODE_3932418 = new MessageCode(3932418L);
	public static final MessageCode CODE_3997727 = new MessageCode(3997727L);
	public static final MessageCode CODE_4063235 = new MessageCode(4063235L);
	public static final MessageCode CODE_4129026 = new MessageCode(4129026L);
	public static final MessageCode CODE_4194335 = new MessageCode(4194335L);
	public static final MessageCode CODE_4260098 = new MessageCode(4260098L);
	public static final MessageCode CODE_4325407 = new MessageCode(4325407L);
	public static final MessageCode CODE_4391170 = new MessageCode(4391170L);
	public static final MessageCode CODE_4456479 = new MessageCode(4456479L);
	public static final MessageCode CODE_4522242 = new MessageCode(4522242L);
	public static final MessageCode CODE_4587778 = new MessageCode(4587778L);
	/**
	 * First of three fields holding 4653314. The next two repeat the literal rather than referring
	 * to this field, so changing this number means editing all three lines to keep them equal.
	 */
	public static final MessageCode CODE_4653314 = new MessageCode(4653314L);
	/**
	 * Built by its own new expression, so this is a different object from CODE_4653314 even though
	 * both receive 4653314. A test with == sees the two as unequal; only a comparison by value can
	 * treat them as the same code.
	 */
	public static final MessageCode CODE_4653314_ALIAS = new MessageCode(4653314L);
	/**
	 * Third distinct object for 4653314. It is the only field in the class with the _ALIAS2
	 * suffix, since _ALIAS was already used for this value. It is subject to the same
	 * identity-versus-value caveat as CODE_4653314_ALIAS.
	 */
	public static final MessageCode CODE_4653314_ALIAS2 = new MessageCode(4653314L);
	public static final MessageCode CODE_4718656 = new MessageCode(4718656L);
	public static final MessageCode CODE_4784159 = new MessageCode(4784159L);
	public static final MessageCode CODE_4849675 = new MessageCode(4849675L);
	public static final MessageCode CODE_4915231 = new MessageCode(4915231L);
	public static final MessageCode CODE_4980994 = new MessageCode(4980994L);
	public static final MessageCode CODE_5046303 = new MessageCode(5046303L);
	public static final MessageCode CODE_5111872 = new MessageCode(5111872L);
	public static final MessageCode CODE_5177602 = new MessageCode(5177602L);
	public static final MessageCode CODE_5242911 = new MessageCode(5242911L);
	public static final MessageCode CODE_5308674 = new MessageCode(5308674L);
	public static final MessageCode CODE_5374210 = new MessageCode(5374210L);
	public static final MessageCode CODE_5439746 = new MessageCode(5439746L);
	public static final MessageCode CODE_5505282 = new MessageCode(5505282L);
	public static final MessageCode CODE_5570624 = new MessageCode(5570624L);
	public static final MessageCode CODE_5636354 = new MessageCode(5636354L);
	public static final MessageCode CODE_5701643 = new MessageCode(5701643L);
	public static final MessageCode CODE_5767179 = new MessageCode(5767179L);
	public static final MessageCode CODE_5832715 = new MessageCode(5832715L);
	public static final MessageCode CODE_5898271 = new MessageCode(5898271L);
	public static final MessageCode CODE_5964034 = new MessageCode(5964034L);
	public static final MessageCode CODE_6029570 = new MessageCode(6029570L);
	public static final MessageCode CODE_6094879 = new MessageCode(6094879L);
	public static final MessageCode CODE_6160642 = new MessageCode(6160642L);
	public static final MessageCode CODE_6226178 = new MessageCode(6226178L);
	public static final MessageCode CODE_6291520 = new MessageCode(6291520L);
	public static final MessageCode CODE_6357056 = new MessageCode(6357056L);
	public static final MessageCode CODE_6422531 = new MessageCode(6422531L);
	public static final MessageCode CODE_6488075 = new MessageCode(6488075L);
	public static final MessageCode CODE_6553631 = new MessageCode(6553631L);
	public static final MessageCode CODE_6619167 = new MessageCode(6619167L);
	public static final MessageCode CODE_6684703 = new MessageCode(6684703L);
	public static final MessageCode CODE_6750239 = new MessageCode(6750239L);
	public static final MessageCode CODE_6815775 = new MessageCode(6815775L);
	/**
	 * Last value of the opening run. The next declared value is 7340063, so none of the numbers
	 * between 6881311 and 7340063 has a field here, and referring to one of them needs a new
	 * declaration.
	 */
	public static final MessageCode CODE_6881311 = new MessageCode(6881311L);

	/**
	 * Run of sixteen values, ascending from 7340063 to 8323330. After this run the declared values
	 * jump to above 201 million, with nothing declared in between.
	 */
	public static final MessageCode CODE_7340063 = new MessageCode(7340063L);
	public static final MessageCode CODE_7405826 = new MessageCode(7405826L);
	public static final MessageCode CODE_7471135 = new MessageCode(7471135L);
	public static final MessageCode CODE_7536671 = new MessageCode(7536671L);
	public static final MessageCode CODE_7602207 = new MessageCode(7602207L);
	public static final MessageCode CODE_7667743 = new MessageCode(7667743L);
	public static final MessageCode CODE_7733279 = new MessageCode(7733279L);
	public static final MessageCode CODE_7798815 = new MessageCode(7798815L);
	public static final MessageCode CODE_7864351 = new MessageCode(7864351L);
	public static final MessageCode CODE_7929887 = new MessageCode(7929887L);
	public static final MessageCode CODE_7995423 = new MessageCode(7995423L);
	public static final MessageCode CODE_8060959 = new MessageCode(8060959L);
	public static final MessageCode CODE_8126495 = new MessageCode(8126495L);
	public static final MessageCode CODE_8192031 = new MessageCode(8192031L);
	public static final MessageCode CODE_8257794 = new MessageCode(8257794L);
	public static final MessageCode CODE_8323330 = new MessageCode(8323330L);
	
	/**
	 * Thirty-two fields, ascending from 201326850 to 203358239. The blank lines around this group
	 * only separate it visually; they have no effect on the compiled fields or on initialization
	 * order.
	 */
	public static final MessageCode CODE_201326850 = new MessageCode(201326850L);
	public static final MessageCode CODE_201392131 = new MessageCode(201392131L);
	public static final MessageCode CODE_201457675 = new MessageCode(201457675L);
	public static final MessageCode CODE_201523458 = new MessageCode(201523458L);
	public static final MessageCode CODE_201588739 = new MessageCode(201588739L);
	public static final MessageCode CODE_201654275 = new MessageCode(201654275L);
	public static final MessageCode CODE_201719819 = new MessageCode(201719819L);
	public static final MessageCode CODE_201785347 = new MessageCode(201785347L);
	public static final MessageCode CODE_201850891 = new MessageCode(201850891L);
	public static final MessageCode CODE_201916674 = new MessageCode(201916674L);
	public static final MessageCode CODE_201981963 = new MessageCode(201981963L);
	public static final MessageCode CODE_202047491 = new MessageCode(202047491L);
	public static final MessageCode CODE_202113027 = new MessageCode(202113027L);
	public static final MessageCode CODE_202178818 = new MessageCode(202178818L);
	public static final MessageCode CODE_202244107 = new MessageCode(202244107L);
	public static final MessageCode CODE_202309643 = new MessageCode(202309643L);
	public static final MessageCode CODE_202375426 = new MessageCode(202375426L);
	public static final MessageCode CODE_202440962 = new MessageCode(202440962L);
	public static final MessageCode CODE_202506251 = new MessageCode(202506251L);
	public static final MessageCode CODE_202572034 = new MessageCode(202572034L);
	public static final MessageCode CODE_202637343 = new MessageCode(202637343L);
	public static final MessageCode CODE_202702851 = new MessageCode(202702851L);
	public static final MessageCode CODE_202768387 = new MessageCode(202768387L);
	public static final MessageCode CODE_202833931 = new MessageCode(202833931L);
	public static final MessageCode CODE_202899459 = new MessageCode(202899459L);
	public static final MessageCode CODE_202965250 = new MessageCode(202965250L);
	public static final MessageCode CODE_203030559 = new MessageCode(203030559L);
	public static final MessageCode CODE_203096095 = new MessageCode(203096095L);
	public static final MessageCode CODE_203161603 = new MessageCode(203161603L);
	public static final MessageCode CODE_203227394 = new MessageCode(203227394L);
	public static final MessageCode CODE_203292703 = new MessageCode(203292703L);
	public static final MessageCode CODE_203358239 = new MessageCode(203358239L);
	
	/**
	 * Seven fields, ascending from 234881044 to 235274304. The next group continues upward from
	 * 235339779.
	 */
	public static final MessageCode CODE_234881044 = new MessageCode(234881044L);
	public static final MessageCode CODE_234946571 = new MessageCode(234946571L);
	public static final MessageCode CODE_235012127 = new MessageCode(235012127L);
	public static final MessageCode CODE_235077663 = new MessageCode(235077663L);
	public static final MessageCode CODE_235143199 = new MessageCode(235143199L);
	public static final MessageCode CODE_235208735 = new MessageCode(235208735L);
	public static final MessageCode CODE_235274304 = new MessageCode(235274304L);
	
	/**
	 * Seven fields, ascending from 235339779 to 235733250. Two of them have values that lie very
	 * close together; see CODE_235405332.
	 */
	public static final MessageCode CODE_235339779 = new MessageCode(235339779L);
	public static final MessageCode CODE_235405315 = new MessageCode(235405315L);
	/**
	 * Differs from CODE_235405315 by only 17. Because the name and the literal must be typed
	 * separately, a one-digit slip in either can produce a field that compiles but wraps the
	 * neighbouring code, so check both the name and the literal when editing here.
	 */
	public static final MessageCode CODE_235405332 = new MessageCode(235405332L);
	public static final MessageCode CODE_235471106 = new MessageCode(235471106L);
	public static final MessageCode CODE_235536642 = new MessageCode(235536642L);
	public static final MessageCode CODE_235667467 = new MessageCode(235667467L);
	public static final MessageCode CODE_235733250 = new MessageCode(235733250L);
	
	/**
	 * Twenty-five fields, ascending from 235798539 to 237437186. After CODE_237437186 the values
	 * jump to 240648450, and nothing is declared in between.
	 */
	public static final MessageCode CODE_235798539 = new MessageCode(235798539L);
	public static final MessageCode CODE_235864075 = new MessageCode(235864075L);
	public static final MessageCode CODE_235929603 = new MessageCode(235929603L);
	public static final MessageCode CODE_235995139 = new MessageCode(235995139L);
	public static final MessageCode CODE_236060685 = new MessageCode(236060685L);
	public static final MessageCode CODE_236126221 = new MessageCode(236126221L);
	public static final MessageCode CODE_236191747 = new MessageCode(236191747L);
	public static final MessageCode CODE_236257283 = new MessageCode(236257283L);
	public static final MessageCode CODE_236322819 = new MessageCode(236322819L);
	public static final MessageCode CODE_236388355 = new MessageCode(236388355L);
	public static final MessageCode CODE_236453891 = new MessageCode(236453891L);
	public static final MessageCode CODE_236519444 = new MessageCode(236519444L);
	public static final MessageCode CODE_236584980 = new MessageCode(236584980L);
	public static final MessageCode CODE_236650507 = new MessageCode(236650507L);
	public static final MessageCode CODE_236716035 = new MessageCode(236716035L);
	public static final MessageCode CODE_236781599 = new MessageCode(236781599L);
	public static final MessageCode CODE_236912651 = new MessageCode(236912651L);
	public static final MessageCode CODE_236978179 = new MessageCode(236978179L);
	public static final MessageCode CODE_237043715 = new MessageCode(237043715L);
	public static final MessageCode CODE_237109259 = new MessageCode(237109259L);
	public static final MessageCode CODE_237174787 = new MessageCode(237174787L);
	public static final MessageCode CODE_237240351 = new MessageCode(237240351L);
	public static final MessageCode CODE_237306114 = new MessageCode(237306114L);
	public static final MessageCode CODE_237371650 = new MessageCode(237371650L);
	public static final MessageCode CODE_237437186 = new MessageCode(237437186L);
	
	/**
	 * From here down to CODE_244711682, the constants sit in small groups of one to three,
	 * separated by blank lines. The values still ascend across the groups: 240648450, 240713986,
	 * 241041480 and so on.
	 */
	public static final MessageCode CODE_240648450 = new MessageCode(240648450L);
	public static final MessageCode CODE_240713986 = new MessageCode(240713986L);
	
	public static final MessageCode CODE_241041480 = new MessageCode(241041480L);

	/**
	 * Three fields ascending from 241238019 to 241369091. The single field after the blank line,
	 * CODE_241434627, continues that order.
	 */
	public static final MessageCode CODE_241238019 = new MessageCode(241238019L);
	public static final MessageCode CODE_241303563 = new MessageCode(241303563L);
	public static final MessageCode CODE_241369091 = new MessageCode(241369091L);
	
	public static final MessageCode CODE_241434627 = new MessageCode(241434627L);
	
	public static final MessageCode CODE_241565760 = new MessageCode(241565760L);
	public static final MessageCode CODE_241631490 = new MessageCode(241631490L);
	
	/**
	 * Stands alone between blank lines. The next group starts at 244711682 and then jumps to
	 * 267649027.
	 */
	public static final MessageCode CODE_242810883 = new MessageCode(242810883L);
	
	public static final MessageCode CODE_244711682 = new MessageCode(244711682L);
	
	/**
	 * Forty-eight fields with no blank line, ascending from 267649027 to 272957471. The run
	 * includes one alias, CODE_268370178_ALIAS, declared directly after the field with the same
	 * value.
	 */
	public static final MessageCode CODE_267649027 = new MessageCode(267649027L);
	public static final MessageCode CODE_267714563 = new MessageCode(267714563L);
	public static final MessageCode CODE_267780354 = new MessageCode(267780354L);
	public static final MessageCode CODE_267845635 = new MessageCode(267845635L);
	public static final MessageCode CODE_267911426 = new MessageCode(267911426L);
	public static final MessageCode CODE_267976962 = new MessageCode(267976962L);
	public static final MessageCode CODE_268042498 = new MessageCode(268042498L);
	public static final MessageCode CODE_268108034 = new MessageCode(268108034L);
	public static final MessageCode CODE_268173570 = new MessageCode(268173570L);
	public static final MessageCode CODE_268239106 = new MessageCode(268239106L);
	public static final MessageCode CODE_268304387 = new MessageCode(268304387L);
	/**
	 * CODE_268370178 and the alias below both pass 268370178. Keep the two literals in step if
	 * either changes.
	 */
	public static final MessageCode CODE_268370178 = new MessageCode(268370178L);
	/**
	 * A separate object from CODE_268370178, created by its own new expression with the same
	 * literal. Identity comparison between the two is false, and only a value-based comparison
	 * matches them.
	 */
	public static final MessageCode CODE_268370178_ALIAS = new MessageCode(268370178L);
	public static final MessageCode CODE_268435487 = new MessageCode(268435487L);
	public static final MessageCode CODE_268501023 = new MessageCode(268501023L);
	public static final MessageCode CODE_268566786 = new MessageCode(268566786L);
	public static final MessageCode CODE_268632322 = new MessageCode(268632322L);
	public static final MessageCode CODE_268697858 = new MessageCode(268697858L);
	public static final MessageCode CODE_268828675 = new MessageCode(268828675L);
	public static final MessageCode CODE_268894211 = new MessageCode(268894211L);
	public static final MessageCode CODE_268959775 = new MessageCode(268959775L);
	public static final MessageCode CODE_269025538 = new MessageCode(269025538L);
	public static final MessageCode CODE_269484035 = new MessageCode(269484035L);
	public static final MessageCode CODE_269549571 = new MessageCode(269549571L);
	public static final MessageCode CODE_269615362 = new MessageCode(269615362L);
	public static final MessageCode CODE_269680898 = new MessageCode(269680898L);
	public static final MessageCode CODE_271581215 = new MessageCode(271581215L);
	public static final MessageCode CODE_271646751 = new MessageCode(271646751L);
	public static final MessageCode CODE_271712287 = new MessageCode(271712287L);
	public static final MessageCode CODE_271777823 = new MessageCode(271777823L);
	public static final MessageCode CODE_271843331 = new MessageCode(271843331L);
	public static final MessageCode CODE_271908895 = new MessageCode(271908895L);
	public static final MessageCode CODE_271974431 = new MessageCode(271974431L);
	public static final MessageCode CODE_272039967 = new MessageCode(272039967L);
	public static final MessageCode CODE_272105503 = new MessageCode(272105503L);
	public static final MessageCode CODE_272171039 = new MessageCode(272171039L);
	public static final MessageCode CODE_272236575 = new MessageCode(272236575L);
	public static final MessageCode CODE_272302338 = new MessageCode(272302338L);
	public static final MessageCode CODE_272367647 = new MessageCode(272367647L);
	public static final MessageCode CODE_272433410 = new MessageCode(272433410L);
	public static final MessageCode CODE_272498719 = new MessageCode(272498719L);
	public static final MessageCode CODE_272564482 = new MessageCode(272564482L);
	public static final MessageCode CODE_272629791 = new MessageCode(272629791L);
	public static final MessageCode CODE_272695327 = new MessageCode(272695327L);
	public static final MessageCode CODE_272760863 = new MessageCode(272760863L);
	public static final MessageCode CODE_272826399 = new MessageCode(272826399L);
	public static final MessageCode CODE_272891935 = new MessageCode(272891935L);
	public static final MessageCode CODE_272957471 = new MessageCode(272957471L);
	
	/**
	 * CODE_276889603 and CODE_276955200 in this group each have an alias declared much further
	 * down, among the values above 1073 million. Those aliases repeat the literals instead of
	 * referring to these fields, so any change here must be mirrored there.
	 */
	public static final MessageCode CODE_276824067 = new MessageCode(276824067L);
	public static final MessageCode CODE_276889603 = new MessageCode(276889603L);
	public static final MessageCode CODE_276955200 = new MessageCode(276955200L);
	
	/**
	 * Declared out of numeric order. CODE_278200323 sits between 277872643 and 277938240, although
	 * its value is the largest of the three. Field order affects only initialization order, not
	 * the values, but someone searching the file by ascending value will find CODE_277938240 after
	 * a larger number.
	 */
	public static final MessageCode CODE_277872643 = new MessageCode(277872643L);
	public static final MessageCode CODE_278200323 = new MessageCode(278200323L);
	public static final MessageCode CODE_277938240 = new MessageCode(277938240L);
	
	/**
	 * Ten fields, ascending from 281018626 to 281673792. The next group starts at 284229663.
	 */
	public static final MessageCode CODE_281018626 = new MessageCode(281018626L);
	public static final MessageCode CODE_281083907 = new MessageCode(281083907L);
	public static final MessageCode CODE_281149698 = new MessageCode(281149698L);
	public static final MessageCode CODE_281215040 = new MessageCode(281215040L);
	public static final MessageCode CODE_281280576 = new MessageCode(281280576L);
	public static final MessageCode CODE_281346112 = new MessageCode(281346112L);
	public static final MessageCode CODE_281411615 = new MessageCode(281411615L);
	public static final MessageCode CODE_281477123 = new MessageCode(281477123L);
	public static final MessageCode CODE_281542914 = new MessageCode(281542914L);
	public static final MessageCode CODE_281673792 = new MessageCode(281673792L);
	
	/**
	 * Six fields, ascending from 284229663 to 284557323. They are followed by a group of two at
	 * 285212930 and 285278466.
	 */
	public static final MessageCode CODE_284229663 = new MessageCode(284229663L);
	public static final MessageCode CODE_284295179 = new MessageCode(284295179L);
	public static final MessageCode CODE_284360735 = new MessageCode(284360735L);
	public static final MessageCode CODE_284426251 = new MessageCode(284426251L);
	public static final MessageCode CODE_284491787 = new MessageCode(284491787L);
	public static final MessageCode CODE_284557323 = new MessageCode(284557323L);
	
	public static final MessageCode CODE_285212930 = new MessageCode(285212930L);
	public static final MessageCode CODE_285278466 = new MessageCode(285278466L);
	
	/**
	 * Begins the values above 805 million. Two groups of eight and six fields ascend together to
	 * 806158339, and nothing is declared between 285278466 and 805306371.
	 */
	public static final MessageCode CODE_805306371 = new MessageCode(805306371L);
	public static final MessageCode CODE_805371935 = new MessageCode(805371935L);
	public static final MessageCode CODE_805437471 = new MessageCode(805437471L);
	public static final MessageCode CODE_805503007 = new MessageCode(805503007L);
	public static final MessageCode CODE_805568543 = new MessageCode(805568543L);
	public static final MessageCode CODE_805634051 = new MessageCode(805634051L);
	public static final MessageCode CODE_805699615 = new MessageCode(805699615L);
	public static final MessageCode CODE_805765184 = new MessageCode(805765184L);
	
	public static final MessageCode CODE_805830720 = new MessageCode(805830720L);
	public static final MessageCode CODE_805896195 = new MessageCode(805896195L);
	public static final MessageCode CODE_805961759 = new MessageCode(805961759L);
	public static final MessageCode CODE_806027522 = new MessageCode(806027522L);
	public static final MessageCode CODE_806093058 = new MessageCode(806093058L);
	public static final MessageCode CODE_806158339 = new MessageCode(806158339L);
	
	/**
	 * Five fields, ascending from 855703583 to 855965727. Small groups follow that continue upward
	 * to 856293379.
	 */
	public static final MessageCode CODE_855703583 = new MessageCode(855703583L);
	public static final MessageCode CODE_855769160 = new MessageCode(855769160L);
	public static final MessageCode CODE_855834655 = new MessageCode(855834655L);
	public static final MessageCode CODE_855900191 = new MessageCode(855900191L);
	public static final MessageCode CODE_855965727 = new MessageCode(855965727L);
	
	public static final MessageCode CODE_856035331 = new MessageCode(856035331L);
	public static final MessageCode CODE_856096779 = new MessageCode(856096779L);
	
	public static final MessageCode CODE_856162335 = new MessageCode(856162335L);
	public static final MessageCode CODE_856227912 = new MessageCode(856227912L);
	
	/**
	 * The two fields here are far apart in value, 856293379 and 872415243, and nothing between
	 * them is declared. Sharing a group does not imply neighbouring numbers.
	 */
	public static final MessageCode CODE_856293379 = new MessageCode(856293379L);
	public static final MessageCode CODE_872415243 = new MessageCode(872415243L);
	
	public static final MessageCode CODE_873267203 = new MessageCode(873267203L);
	public static final MessageCode CODE_873332739 = new MessageCode(873332739L);
	
	/**
	 * Six fields, ascending from 873464066 to 873791501. The next group starts at 903806979.
	 */
	public static final MessageCode CODE_873464066 = new MessageCode(873464066L);
	public static final MessageCode CODE_873529602 = new MessageCode(873529602L);
	public static final MessageCode CODE_873595138 = new MessageCode(873595138L);
	public static final MessageCode CODE_873660674 = new MessageCode(873660674L);
	public static final MessageCode CODE_873726210 = new MessageCode(873726210L);
	public static final MessageCode CODE_873791501 = new MessageCode(873791501L);	
	
	public static final MessageCode CODE_903806979 = new MessageCode(903806979L);
	public static final MessageCode CODE_903872770 = new MessageCode(903872770L);
	public static final MessageCode CODE_904003842 = new MessageCode(904003842L);
	
	public static final MessageCode CODE_904069378 = new MessageCode(904069378L);
	public static final MessageCode CODE_904134914 = new MessageCode(904134914L);
	public static final MessageCode CODE_904200450 = new MessageCode(904200450L);
	public static final MessageCode CODE_904265986 = new MessageCode(904265986L);
	public static final MessageCode CODE_904331522 = new MessageCode(904331522L);
	
	public static final MessageCode CODE_905969667 = new MessageCode(905969667L);
	
	public static final MessageCode CODE_906035203 = new MessageCode(906035203L);
	public static final MessageCode CODE_906100739 = new MessageCode(906100739L);
	public static final MessageCode CODE_906166275 = new MessageCode(906166275L);
	public static final MessageCode CODE_906231821 = new MessageCode(906231821L);
	public static final MessageCode CODE_906297357 = new MessageCode(906297357L);
	
	/**
	 * Seventeen fields, ascending from 906428429 to 907804930. Within them, CODE_906825731 and
	 * CODE_906887181 continue the order even though their steps from the neighbouring values are
	 * uneven.
	 */
	public static final MessageCode CODE_906428429 = new MessageCode(906428429L);
	public static final MessageCode CODE_906559499 = new MessageCode(906559499L);
	public static final MessageCode CODE_906625035 = new MessageCode(906625035L);
	public static final MessageCode CODE_906690563 = new MessageCode(906690563L);
	public static final MessageCode CODE_906756127 = new MessageCode(906756127L);
	public static final MessageCode CODE_906825731 = new MessageCode(906825731L);
	public static final MessageCode CODE_906887181 = new MessageCode(906887181L);
	public static final MessageCode CODE_906952717 = new MessageCode(906952717L);
	public static final MessageCode CODE_907018253 = new MessageCode(907018253L);
	public static final MessageCode CODE_907084034 = new MessageCode(907084034L);
	public static final MessageCode CODE_907149570 = new MessageCode(907149570L);
	public static final MessageCode CODE_907214879 = new MessageCode(907214879L);
	public static final MessageCode CODE_907280404 = new MessageCode(907280404L);
	public static final MessageCode CODE_907346178 = new MessageCode(907346178L);
	public static final MessageCode CODE_907411714 = new MessageCode(907411714L);
	public static final MessageCode CODE_907476995 = new MessageCode(907476995L);
	public static final MessageCode CODE_907804930 = new MessageCode(907804930L);
	
	/**
	 * Nine fields, ascending from 919601410 to 920129794. Small groups follow up to 921567235.
	 */
	public static final MessageCode CODE_919601410 = new MessageCode(919601410L);
	public static final MessageCode CODE_919666946 = new MessageCode(919666946L);
	public static final MessageCode CODE_919732482 = new MessageCode(919732482L);
	public static final MessageCode CODE_919798018 = new MessageCode(919798018L);
	public static final MessageCode CODE_919863554 = new MessageCode(919863554L);
	public static final MessageCode CODE_919929090 = new MessageCode(919929090L);
	public static final MessageCode CODE_919994626 = new MessageCode(919994626L);
	public static final MessageCode CODE_920060162 = new MessageCode(920060162L);
	public static final MessageCode CODE_920129794 = new MessageCode(920129794L);
	
	public static final MessageCode CODE_920584450 = new MessageCode(920584450L);
	public static final MessageCode CODE_920649986 = new MessageCode(920649986L);
	public static final MessageCode CODE_920715267 = new MessageCode(920715267L);
	
	public static final MessageCode CODE_920916226 = new MessageCode(920916226L);
	public static final MessageCode CODE_920977439 = new MessageCode(920977439L);
	public static final MessageCode CODE_921042975 = new MessageCode(921042975L);
	
	public static final MessageCode CODE_921239563 = new MessageCode(921239563L);
	
	public static final MessageCode CODE_921436163 = new MessageCode(921436163L);
	
	public static final MessageCode CODE_921567235 = new MessageCode(921567235L);
	
	public static final MessageCode CODE_922747138 = new MessageCode(922747138L);

	/**
	 * CODE_922812429 and CODE_922812674 differ by only 245. Take care that a field's name and its
	 * literal stay in step, since a swap between these two would still compile.
	 */
	public static final MessageCode CODE_922812429 = new MessageCode(922812429L);
	public static final MessageCode CODE_922812674 = new MessageCode(922812674L);
	public static final MessageCode CODE_922878210 = new MessageCode(922878210L);
	/**
	 * CODE_922943519 is one of three codes in this group and the next whose aliases sit at the
	 * very end of the class. Both fields pass the same literal, so changing one without the other
	 * makes them diverge.
	 */
	public static final MessageCode CODE_922943519 = new MessageCode(922943519L);
	public static final MessageCode CODE_923009055 = new MessageCode(923009055L);
	public static final MessageCode CODE_923074563 = new MessageCode(923074563L);
	
	/**
	 * Nine fields, ascending from 923205663 to 923730178. The first of them also has an alias at
	 * the end of the class, declared with the same literal.
	 */
	public static final MessageCode CODE_923205663 = new MessageCode(923205663L);
	public static final MessageCode CODE_923271199 = new MessageCode(923271199L);
	public static final MessageCode CODE_923336962 = new MessageCode(923336962L);
	public static final MessageCode CODE_923402498 = new MessageCode(923402498L);
	public static final MessageCode CODE_923467779 = new MessageCode(923467779L);
	public static final MessageCode CODE_923533343 = new MessageCode(923533343L);
	public static final MessageCode CODE_923598879 = new MessageCode(923598879L);
	public static final MessageCode CODE_923664415 = new MessageCode(923664415L);
	public static final MessageCode CODE_923730178 = new MessageCode(923730178L);
	
	public static final MessageCode CODE_923926559 = new MessageCode(923926559L);
	public static final MessageCode CODE_923992095 = new MessageCode(923992095L);
	public static final MessageCode CODE_924057603 = new MessageCode(924057603L);
	public static final MessageCode CODE_924188703 = new MessageCode(924188703L);
	
	/**
	 * Single field. The values above it run through small groups, 956301315 to 956563714 and then
	 * 972947487, before the large run that follows.
	 */
	public static final MessageCode CODE_947912962 = new MessageCode(947912962L);
	
	public static final MessageCode CODE_956301315 = new MessageCode(956301315L);
	public static final MessageCode CODE_956432642 = new MessageCode(956432642L);
	public static final MessageCode CODE_956563714 = new MessageCode(956563714L);
	
	public static final MessageCode CODE_972947487 = new MessageCode(972947487L);
	
	/**
	 * Sixty-one fields with no blank line, ascending from 973013023 to 976224287. Eleven of them
	 * are _ALIAS copies, and each copy sits directly after the field with the same number, so
	 * scanning the file in value order still meets both names together.
	 */
	public static final MessageCode CODE_973013023 = new MessageCode(973013023L);
	/**
	 * Its own object, built with 973013023 exactly like CODE_973013023. The two are equal in value
	 * but not identical references, so == between them yields false.
	 */
	public static final MessageCode CODE_973013023_ALIAS = new MessageCode(973013023L);
	public static final MessageCode CODE_973078559 = new MessageCode(973078559L);
	public static final MessageCode CODE_973144322 = new MessageCode(973144322L);
	public static final MessageCode CODE_973209631 = new MessageCode(973209631L);
	public static final MessageCode CODE_973275147 = new MessageCode(973275147L);
	public static final MessageCode CODE_973340683 = new MessageCode(973340683L);
	public static final MessageCode CODE_973406239 = new MessageCode(973406239L);
	public static final MessageCode CODE_973471775 = new MessageCode(973471775L);
	public static final MessageCode CODE_973537311 = new MessageCode(973537311L);
	public static final MessageCode CODE_973602847 = new MessageCode(973602847L);
	/**
	 * Alias for 973602847, declared right after the plain field. The literal is written out again
	 * rather than taken from CODE_973602847.
	 */
	public static final MessageCode CODE_973602847_ALIAS = new MessageCode(973602847L);
	public static final MessageCode CODE_973668383 = new MessageCode(973668383L);
	public static final MessageCode CODE_973733919 = new MessageCode(973733919L);
	public static final MessageCode CODE_973799455 = new MessageCode(973799455L);
	public static final MessageCode CODE_973864991 = new MessageCode(973864991L);
	public static final MessageCode CODE_973930527 = new MessageCode(973930527L);
	public static final MessageCode CODE_973996043 = new MessageCode(973996043L);
	public static final MessageCode CODE_974061599 = new MessageCode(974061599L);
	public static final MessageCode CODE_974127135 = new MessageCode(974127135L);
	public static final MessageCode CODE_974192671 = new MessageCode(974192671L);
	public static final MessageCode CODE_974258434 = new MessageCode(974258434L);
	public static final MessageCode CODE_974323743 = new MessageCode(974323743L);
	public static final MessageCode CODE_974389506 = new MessageCode(974389506L);
	public static final MessageCode CODE_974454815 = new MessageCode(974454815L);
	public static final MessageCode CODE_974520351 = new MessageCode(974520351L);
	public static final MessageCode CODE_974585887 = new MessageCode(974585887L);
	public static final MessageCode CODE_974651423 = new MessageCode(974651423L);
	public static final MessageCode CODE_974716959 = new MessageCode(974716959L);
	public static final MessageCode CODE_974782495 = new MessageCode(974782495L);
	public static final MessageCode CODE_974848031 = new MessageCode(974848031L);
	/**
	 * First of two back-to-back pairs: CODE_974848031 with its alias, then CODE_974913567 with its
	 * alias. Each of the four fields is a separate MessageCode instance.
	 */
	public static final MessageCode CODE_974848031_ALIAS = new MessageCode(974848031L);
	public static final MessageCode CODE_974913567 = new MessageCode(974913567L);
	/**
	 * Second pair of the two; it repeats 974913567. Editing the value means changing both this
	 * line and the one above.
	 */
	public static final MessageCode CODE_974913567_ALIAS = new MessageCode(974913567L);
	public static final MessageCode CODE_974979103 = new MessageCode(974979103L);
	public static final MessageCode CODE_975044639 = new MessageCode(975044639L);
	public static final MessageCode CODE_975110175 = new MessageCode(975110175L);
	public static final MessageCode CODE_975175711 = new MessageCode(975175711L);
	public static final MessageCode CODE_975241247 = new MessageCode(975241247L);
	/**
	 * Alias for 975241247, again a separate object with a repeated literal. Any change to the
	 * number must be made on both lines.
	 */
	public static final MessageCode CODE_975241247_ALIAS = new MessageCode(975241247L);
	public static final MessageCode CODE_975307010 = new MessageCode(975307010L);
	public static final MessageCode CODE_975372319 = new MessageCode(975372319L);
	public static final MessageCode CODE_975437855 = new MessageCode(975437855L);
	public static final MessageCode CODE_975503391 = new MessageCode(975503391L);
	public static final MessageCode CODE_975568927 = new MessageCode(975568927L);
	/**
	 * Starts six consecutive value pairs, running from 975568927 through 975896607. In each pair
	 * the _ALIAS field follows the plain field with the same literal, giving twelve objects for
	 * six numbers.
	 */
	public static final MessageCode CODE_975568927_ALIAS = new MessageCode(975568927L);
	public static final MessageCode CODE_975634463 = new MessageCode(975634463L);
	public static final MessageCode CODE_975634463_ALIAS = new MessageCode(975634463L);
	public static final MessageCode CODE_975699999 = new MessageCode(975699999L);
	public static final MessageCode CODE_975699999_ALIAS = new MessageCode(975699999L);
	public static final MessageCode CODE_975765535 = new MessageCode(975765535L);
	public static final MessageCode CODE_975765535_ALIAS = new MessageCode(975765535L);
	public static final MessageCode CODE_975831071 = new MessageCode(975831071L);
	public static final MessageCode CODE_975831071_ALIAS = new MessageCode(975831071L);
	public static final MessageCode CODE_975896607 = new MessageCode(975896607L);
	/**
	 * Closes the run of six pairs. The three fields after it, up to 976224287, each have a single
	 * name.
	 */
	public static final MessageCode CODE_975896607_ALIAS = new MessageCode(975896607L);
	public static final MessageCode CODE_975962143 = new MessageCode(975962143L);
	public static final MessageCode CODE_976027679 = new MessageCode(976027679L);
	public static final MessageCode CODE_976093215 = new MessageCode(976093215L);
	public static final MessageCode CODE_976158751 = new MessageCode(976158751L);
	public static final MessageCode CODE_976224287 = new MessageCode(976224287L);
	
	/**
	 * Twenty fields, ascending from 977272843 to 978452552. They include one alias,
	 * CODE_977731615_ALIAS, placed right after its plain field.
	 */
	public static final MessageCode CODE_977272843 = new MessageCode(977272843L);
	public static final MessageCode CODE_977338432 = new MessageCode(977338432L);
	public static final MessageCode CODE_977403968 = new MessageCode(977403968L);
	public static final MessageCode CODE_977469471 = new MessageCode(977469471L);
	public static final MessageCode CODE_977535007 = new MessageCode(977535007L);
	public static final MessageCode CODE_977600543 = new MessageCode(977600543L);
	public static final MessageCode CODE_977666079 = new MessageCode(977666079L);
	public static final MessageCode CODE_977731615 = new MessageCode(977731615L);
	/**
	 * A separate object from CODE_977731615 built with the same literal. Compare the two by value
	 * if they must match.
	 */
	public static final MessageCode CODE_977731615_ALIAS = new MessageCode(977731615L);
	public static final MessageCode CODE_977797151 = new MessageCode(977797151L);
	public static final MessageCode CODE_977862687 = new MessageCode(977862687L);
	public static final MessageCode CODE_977928223 = new MessageCode(977928223L);
	public static final MessageCode CODE_977993759 = new MessageCode(977993759L);
	public static final MessageCode CODE_978059295 = new MessageCode(978059295L);
	public static final MessageCode CODE_978124802 = new MessageCode(978124802L);
	public static final MessageCode CODE_978190367 = new MessageCode(978190367L);
	public static final MessageCode CODE_978255903 = new MessageCode(978255903L);
	public static final MessageCode CODE_978321439 = new MessageCode(978321439L);
	public static final MessageCode CODE_978386975 = new MessageCode(978386975L);
	public static final MessageCode CODE_978452552 = new MessageCode(978452552L);
	
	public static final MessageCode CODE_978522370 = new MessageCode(978522370L);
	public static final MessageCode CODE_978587679 = new MessageCode(978587679L);
	
	/**
	 * Sixteen fields, ascending from 978649091 to 979632159. The step between neighbours is not
	 * constant; for example, 978649091 to 978718751 differs from the steps that follow.
	 */
	public static final MessageCode CODE_978649091 = new MessageCode(978649091L);
	public static final MessageCode CODE_978718751 = new MessageCode(978718751L);
	public static final MessageCode CODE_978780191 = new MessageCode(978780191L);
	public static final MessageCode CODE_978849823 = new MessageCode(978849823L);
	public static final MessageCode CODE_978911263 = new MessageCode(978911263L);
	public static final MessageCode CODE_978976799 = new MessageCode(978976799L);
	public static final MessageCode CODE_979042335 = new MessageCode(979042335L);
	public static final MessageCode CODE_979107871 = new MessageCode(979107871L);
	public static final MessageCode CODE_979173407 = new MessageCode(979173407L);
	public static final MessageCode CODE_979238943 = new MessageCode(979238943L);
	public static final MessageCode CODE_979304479 = new MessageCode(979304479L);
	public static final MessageCode CODE_979370015 = new MessageCode(979370015L);
	public static final MessageCode CODE_979435551 = new MessageCode(979435551L);
	public static final MessageCode CODE_979501087 = new MessageCode(979501087L);
	public static final MessageCode CODE_979566623 = new MessageCode(979566623L);
	public static final MessageCode CODE_979632159 = new MessageCode(979632159L);
	
	public static final MessageCode CODE_980422914 = new MessageCode(980422914L);
	public static final MessageCode CODE_980484099 = new MessageCode(980484099L);
	
	/**
	 * Nineteen fields, ascending from 1023410434 to 1025573122. These are the first values above
	 * one billion.
	 */
	public static final MessageCode CODE_1023410434 = new MessageCode(1023410434L);
	public static final MessageCode CODE_1023475970 = new MessageCode(1023475970L);
	public static final MessageCode CODE_1023541506 = new MessageCode(1023541506L);
	public static final MessageCode CODE_1023672331 = new MessageCode(1023672331L);
	public static final MessageCode CODE_1023742210 = new MessageCode(1023742210L);
	public static final MessageCode CODE_1023803650 = new MessageCode(1023803650L);
	public static final MessageCode CODE_1023869186 = new MessageCode(1023869186L);
	public static final MessageCode CODE_1023934722 = new MessageCode(1023934722L);
	public static final MessageCode CODE_1024000031 = new MessageCode(1024000031L);
	public static final MessageCode CODE_1024065567 = new MessageCode(1024065567L);
	public static final MessageCode CODE_1024131103 = new MessageCode(1024131103L);
	public static final MessageCode CODE_1024196866 = new MessageCode(1024196866L);
	public static final MessageCode CODE_1024262402 = new MessageCode(1024262402L);
	public static final MessageCode CODE_1024327938 = new MessageCode(1024327938L);
	public static final MessageCode CODE_1024397343 = new MessageCode(1024397343L);
	public static final MessageCode CODE_1024462879 = new MessageCode(1024462879L);
	public static final MessageCode CODE_1024524546 = new MessageCode(1024524546L);
	public static final MessageCode CODE_1024589855 = new MessageCode(1024589855L);
	public static final MessageCode CODE_1025573122 = new MessageCode(1025573122L);
	
	/**
	 * Fourteen fields, ascending from 1040187423 to 1041039371. Three groups of eight or nine
	 * fields follow, ascending to 1066664194.
	 */
	public static final MessageCode CODE_1040187423 = new MessageCode(1040187423L);
	public static final MessageCode CODE_1040253186 = new MessageCode(1040253186L);
	public static final MessageCode CODE_1040318467 = new MessageCode(1040318467L);
	public static final MessageCode CODE_1040384003 = new MessageCode(1040384003L);
	public static final MessageCode CODE_1040449539 = new MessageCode(1040449539L);
	public static final MessageCode CODE_1040515330 = new MessageCode(1040515330L);
	public static final MessageCode CODE_1040580866 = new MessageCode(1040580866L);
	public static final MessageCode CODE_1040646175 = new MessageCode(1040646175L);
	public static final MessageCode CODE_1040711711 = new MessageCode(1040711711L);
	public static final MessageCode CODE_1040777227 = new MessageCode(1040777227L);
	public static final MessageCode CODE_1040843010 = new MessageCode(1040843010L);
	public static final MessageCode CODE_1040908291 = new MessageCode(1040908291L);
	public static final MessageCode CODE_1040973855 = new MessageCode(1040973855L);
	public static final MessageCode CODE_1041039371 = new MessageCode(1041039371L);
	
	public static final MessageCode CODE_1056964611 = new MessageCode(1056964611L);
	public static final MessageCode CODE_1057030402 = new MessageCode(1057030402L);
	public static final MessageCode CODE_1057095683 = new MessageCode(1057095683L);
	public static final MessageCode CODE_1057161219 = new MessageCode(1057161219L);
	public static final MessageCode CODE_1057226755 = new MessageCode(1057226755L);
	public static final MessageCode CODE_1057292291 = new MessageCode(1057292291L);
	public static final MessageCode CODE_1057357827 = new MessageCode(1057357827L);
	public static final MessageCode CODE_1057423618 = new MessageCode(1057423618L);
	public static final MessageCode CODE_1057488899 = new MessageCode(1057488899L);
	
	public static final MessageCode CODE_1065353236 = new MessageCode(1065353236L);
	public static final MessageCode CODE_1065418772 = new MessageCode(1065418772L);
	public static final MessageCode CODE_1065484308 = new MessageCode(1065484308L);
	public static final MessageCode CODE_1065549888 = new MessageCode(1065549888L);
	public static final MessageCode CODE_1065615391 = new MessageCode(1065615391L);
	public static final MessageCode CODE_1065680899 = new MessageCode(1065680899L);
	public static final MessageCode CODE_1065746690 = new MessageCode(1065746690L);
	public static final MessageCode CODE_1065811971 = new MessageCode(1065811971L);
	public static final MessageCode CODE_1065877524 = new MessageCode(1065877524L);
	
	public static final MessageCode CODE_1066205215 = new MessageCode(1066205215L);
	public static final MessageCode CODE_1066274847 = new MessageCode(1066274847L);
	public static final MessageCode CODE_1066336287 = new MessageCode(1066336287L);
	public static final MessageCode CODE_1066401794 = new MessageCode(1066401794L);
	public static final MessageCode CODE_1066467586 = new MessageCode(1066467586L);
	public static final MessageCode CODE_1066536991 = new MessageCode(1066536991L);
	public static final MessageCode CODE_1066602527 = new MessageCode(1066602527L);
	public static final MessageCode CODE_1066664194 = new MessageCode(1066664194L);
	
	/**
	 * Fifty-five fields, ascending from 1070137602 to 1073807363. The exceptions are two aliases
	 * in the middle whose values come from the 276 million range.
	 */
	public static final MessageCode CODE_1070137602 = new MessageCode(1070137602L);
	public static final MessageCode CODE_1070203138 = new MessageCode(1070203138L);
	public static final MessageCode CODE_1070596354 = new MessageCode(1070596354L);
	public static final MessageCode CODE_1070661890 = new MessageCode(1070661890L);
	public static final MessageCode CODE_1070727426 = new MessageCode(1070727426L);
	public static final MessageCode CODE_1070792962 = new MessageCode(1070792962L);
	public static final MessageCode CODE_1070858498 = new MessageCode(1070858498L);
	public static final MessageCode CODE_1070924034 = new MessageCode(1070924034L);
	public static final MessageCode CODE_1070989376 = new MessageCode(1070989376L);
	public static final MessageCode CODE_1071120415 = new MessageCode(1071120415L);
	public static final MessageCode CODE_1071185951 = new MessageCode(1071185951L);
	public static final MessageCode CODE_1071251487 = new MessageCode(1071251487L);
	public static final MessageCode CODE_1071316995 = new MessageCode(1071316995L);
	public static final MessageCode CODE_1071382786 = new MessageCode(1071382786L);
	public static final MessageCode CODE_1071448067 = new MessageCode(1071448067L);
	public static final MessageCode CODE_1071513603 = new MessageCode(1071513603L);
	public static final MessageCode CODE_1071579139 = new MessageCode(1071579139L);
	/**
	 * CODE_1071644685 and the next field, CODE_1071644930, differ by only 245; the same gap
	 * separates CODE_1071710221 and CODE_1071710466 just below. Check names and literals together
	 * when editing these four.
	 */
	public static final MessageCode CODE_1071644685 = new MessageCode(1071644685L);
	public static final MessageCode CODE_1071644930 = new MessageCode(1071644930L);
	public static final MessageCode CODE_1071710221 = new MessageCode(1071710221L);
	public static final MessageCode CODE_1071710466 = new MessageCode(1071710466L);
	public static final MessageCode CODE_1071775747 = new MessageCode(1071775747L);
	public static final MessageCode CODE_1071841291 = new MessageCode(1071841291L);
	public static final MessageCode CODE_1071906827 = new MessageCode(1071906827L);
	public static final MessageCode CODE_1071972363 = new MessageCode(1071972363L);
	public static final MessageCode CODE_1072037899 = new MessageCode(1072037899L);
	public static final MessageCode CODE_1072103427 = new MessageCode(1072103427L);
	public static final MessageCode CODE_1072168991 = new MessageCode(1072168991L);
	public static final MessageCode CODE_1072234499 = new MessageCode(1072234499L);
	public static final MessageCode CODE_1072300043 = new MessageCode(1072300043L);
	public static final MessageCode CODE_1072365571 = new MessageCode(1072365571L);
	public static final MessageCode CODE_1072431107 = new MessageCode(1072431107L);
	public static final MessageCode CODE_1072496643 = new MessageCode(1072496643L);
	public static final MessageCode CODE_1072562179 = new MessageCode(1072562179L);
	public static final MessageCode CODE_1072627776 = new MessageCode(1072627776L);
	public static final MessageCode CODE_1072693506 = new MessageCode(1072693506L);
	public static final MessageCode CODE_1072758787 = new MessageCode(1072758787L);
	public static final MessageCode CODE_1072824578 = new MessageCode(1072824578L);
	public static final MessageCode CODE_1072890114 = new MessageCode(1072890114L);
	public static final MessageCode CODE_1072955650 = new MessageCode(1072955650L);
	public static final MessageCode CODE_1073020931 = new MessageCode(1073020931L);
	public static final MessageCode CODE_1073086467 = new MessageCode(1073086467L);
	public static final MessageCode CODE_1073152031 = new MessageCode(1073152031L);
	public static final MessageCode CODE_1073217567 = new MessageCode(1073217567L);
	public static final MessageCode CODE_1073283330 = new MessageCode(1073283330L);
	/**
	 * Repeats the literal 276889603 instead of referring to CODE_276889603, so the two stay equal
	 * only while both literals are kept the same. It also interrupts the ascending order of this
	 * group, which otherwise climbs from 1070137602 to 1073807363.
	 */
	public static final MessageCode CODE_276889603_ALIAS = new MessageCode(276889603L);		// Same as CODE_276889603
	/**
	 * Built with its own new expression, so it is a distinct object from CODE_276955200 even
	 * though both pass 276955200; identity comparison between the two is false.
	 */
	public static final MessageCode CODE_276955200_ALIAS = new MessageCode(276955200L);		// Same as CODE_276955200
	public static final MessageCode CODE_1073348639 = new MessageCode(1073348639L);
	public static final MessageCode CODE_1073414402 = new MessageCode(1073414402L);
	public static final MessageCode CODE_1073479711 = new MessageCode(1073479711L);
	public static final MessageCode CODE_1073545219 = new MessageCode(1073545219L);
	public static final MessageCode CODE_1073611010 = new MessageCode(1073611010L);
	public static final MessageCode CODE_1073676299 = new MessageCode(1073676299L);
	public static final MessageCode CODE_1073741827 = new MessageCode(1073741827L);
	public static final MessageCode CODE_1073807363 = new MessageCode(1073807363L);
	
	public static final MessageCode CODE_1073872899 = new MessageCode(1073872899L);
	public static final MessageCode CODE_1073938435 = new MessageCode(1073938435L);
	public static final MessageCode CODE_1074003971 = new MessageCode(1074003971L);
	public static final MessageCode CODE_1074069507 = new MessageCode(1074069507L);
	public static final MessageCode CODE_1074135043 = new MessageCode(1074135043L);
	public static final MessageCode CODE_1074200579 = new MessageCode(1074200579L);
	
	/**
	 * Twenty-four fields, ascending from 1074331651 to 1075904523. Most of them step by 65536, for
	 * example 1074331651 to 1074397187, but the step is not uniform throughout.
	 */
	public static final MessageCode CODE_1074331651 = new MessageCode(1074331651L);
	public static final MessageCode CODE_1074397187 = new MessageCode(1074397187L);
	public static final MessageCode CODE_1074462723 = new MessageCode(1074462723L);
	public static final MessageCode CODE_1074528259 = new MessageCode(1074528259L);
	public static final MessageCode CODE_1074593795 = new MessageCode(1074593795L);
	public static final MessageCode CODE_1074659331 = new MessageCode(1074659331L);
	public static final MessageCode CODE_1074724867 = new MessageCode(1074724867L);
	public static final MessageCode CODE_1074790403 = new MessageCode(1074790403L);
	public static final MessageCode CODE_1074856194 = new MessageCode(1074856194L);
	public static final MessageCode CODE_1074921475 = new MessageCode(1074921475L);
	public static final MessageCode CODE_1074987011 = new MessageCode(1074987011L);
	public static final MessageCode CODE_1075052547 = new MessageCode(1075052547L);
	public static final MessageCode CODE_1075118083 = new MessageCode(1075118083L);
	public static final MessageCode CODE_1075183619 = new MessageCode(1075183619L);
	public static final MessageCode CODE_1075249155 = new MessageCode(1075249155L);
	public static final MessageCode CODE_1075380227 = new MessageCode(1075380227L);
	public static final MessageCode CODE_1075445763 = new MessageCode(1075445763L);
	public static final MessageCode CODE_1075511299 = new MessageCode(1075511299L);
	public static final MessageCode CODE_1075576835 = new MessageCode(1075576835L);
	public static final MessageCode CODE_1075642371 = new MessageCode(1075642371L);
	public static final MessageCode CODE_1075707907 = new MessageCode(1075707907L);
	public static final MessageCode CODE_1075773443 = new MessageCode(1075773443L);
	public static final MessageCode CODE_1075838979 = new MessageCode(1075838979L);
	public static final MessageCode CODE_1075904523 = new MessageCode(1075904523L);
	
	public static final MessageCode CODE_1076625666 = new MessageCode(1076625666L);
	public static final MessageCode CODE_1076887583 = new MessageCode(1076887583L);

	public static final MessageCode CODE_1076953119 = new MessageCode(1076953119L);
	public static final MessageCode CODE_1077411871 = new MessageCode(1077411871L);
	
	public static final MessageCode CODE_1077739551 = new MessageCode(1077739551L);
	public static final MessageCode CODE_1077805087 = new MessageCode(1077805087L);

	public static final MessageCode CODE_1079574531 = new MessageCode(1079574531L);
	public static final MessageCode CODE_1079640067 = new MessageCode(1079640067L);
	public static final MessageCode CODE_1079705603 = new MessageCode(1079705603L);
	public static final MessageCode CODE_1079771139 = new MessageCode(1079771139L);
	public static final MessageCode CODE_1079836675 = new MessageCode(1079836675L);
	
	public static final MessageCode CODE_1080099074 = new MessageCode(1080099074L);
	
	public static final MessageCode CODE_1080295682 = new MessageCode(1080295682L);
	public static final MessageCode CODE_1080360963 = new MessageCode(1080360963L);
	
	public static final MessageCode CODE_1080557826 = new MessageCode(1080557826L);
	
	public static final MessageCode CODE_1080623362 = new MessageCode(1080623362L);
	
	/**
	 * The three fields in this group span a wide range, 1493303299 to 1610678275, with nothing
	 * declared between them or between 1080623362 and 1493303299.
	 */
	public static final MessageCode CODE_1493303299 = new MessageCode(1493303299L);
	public static final MessageCode CODE_1493762051 = new MessageCode(1493762051L);
	public static final MessageCode CODE_1610678275 = new MessageCode(1610678275L);
	
	public static final MessageCode CODE_1704984596 = new MessageCode(1704984596L);
	
	public static final MessageCode CODE_1707213058 = new MessageCode(1707213058L);
	
	/**
	 * Twenty-two fields, ascending from 1709179138 to 1710555200. From here to the end of the
	 * class the values stay above 1.7 billion.
	 */
	public static final MessageCode CODE_1709179138 = new MessageCode(1709179138L);
	public static final MessageCode CODE_1709244674 = new MessageCode(1709244674L);
	public static final MessageCode CODE_1709310210 = new MessageCode(1709310210L);
	public static final MessageCode CODE_1709375746 = new MessageCode(1709375746L);
	public static final MessageCode CODE_1709441027 = new MessageCode(1709441027L);
	public static final MessageCode CODE_1709506571 = new MessageCode(1709506571L);
	public static final MessageCode CODE_1709572107 = new MessageCode(1709572107L);
	public static final MessageCode CODE_1709637663 = new MessageCode(1709637663L);
	public static final MessageCode CODE_1709703179 = new MessageCode(1709703179L);
	public static final MessageCode CODE_1709768707 = new MessageCode(1709768707L);
	public static final MessageCode CODE_1709834243 = new MessageCode(1709834243L);
	public static final MessageCode CODE_1709899807 = new MessageCode(1709899807L);
	public static final MessageCode CODE_1709965343 = new MessageCode(1709965343L);
	public static final MessageCode CODE_1710030851 = new MessageCode(1710030851L);
	public static final MessageCode CODE_1710096642 = new MessageCode(1710096642L);
	public static final MessageCode CODE_1710162178 = new MessageCode(1710162178L);
	public static final MessageCode CODE_1710227714 = new MessageCode(1710227714L);
	public static final MessageCode CODE_1710292995 = new MessageCode(1710292995L);
	public static final MessageCode CODE_1710358530 = new MessageCode(1710358530L);
	public static final MessageCode CODE_1710424067 = new MessageCode(1710424067L);
	public static final MessageCode CODE_1710489611 = new MessageCode(1710489611L);
	public static final MessageCode CODE_1710555200 = new MessageCode(1710555200L);
	
	/**
	 * Twenty-six fields, ascending from 1711276035 to 1712848899. The group ends just 8 below the
	 * first value of the next group, CODE_1712848907.
	 */
	public static final MessageCode CODE_1711276035 = new MessageCode(1711276035L);
	public static final MessageCode CODE_1711341571 = new MessageCode(1711341571L);
	public static final MessageCode CODE_1711407135 = new MessageCode(1711407135L);
	public static final MessageCode CODE_1711472671 = new MessageCode(1711472671L);
	public static final MessageCode CODE_1711538179 = new MessageCode(1711538179L);
	public static final MessageCode CODE_1711603715 = new MessageCode(1711603715L);
	public static final MessageCode CODE_1711669251 = new MessageCode(1711669251L);
	public static final MessageCode CODE_1711734815 = new MessageCode(1711734815L);
	public static final MessageCode CODE_1711800351 = new MessageCode(1711800351L);
	/**
	 * CODE_1711865859 and CODE_1711865887 differ by only 28, so a wrong digit can turn one into
	 * the other without any compile error.
	 */
	public static final MessageCode CODE_1711865859 = new MessageCode(1711865859L);
	public static final MessageCode CODE_1711865887 = new MessageCode(1711865887L);
	public static final MessageCode CODE_1711931395 = new MessageCode(1711931395L);
	public static final MessageCode CODE_1711996959 = new MessageCode(1711996959L);
	public static final MessageCode CODE_1712062495 = new MessageCode(1712062495L);
	public static final MessageCode CODE_1712128003 = new MessageCode(1712128003L);
	public static final MessageCode CODE_1712193567 = new MessageCode(1712193567L);
	public static final MessageCode CODE_1712259103 = new MessageCode(1712259103L);
	public static final MessageCode CODE_1712324639 = new MessageCode(1712324639L);
	public static final MessageCode CODE_1712390402 = new MessageCode(1712390402L);
	public static final MessageCode CODE_1712455711 = new MessageCode(1712455711L);
	public static final MessageCode CODE_1712525343 = new MessageCode(1712525343L);
	public static final MessageCode CODE_1712586783 = new MessageCode(1712586783L);
	public static final MessageCode CODE_1712652319 = new MessageCode(1712652319L);
	public static final MessageCode CODE_1712717855 = new MessageCode(1712717855L);
	public static final MessageCode CODE_1712783391 = new MessageCode(1712783391L);
	public static final MessageCode CODE_1712848899 = new MessageCode(1712848899L);
	
	/**
	 * Seven fields, ascending from 1712848907 to 1713176587. Its first value is 8 above the last
	 * value of the previous group. CODE_1712914435 and CODE_1712914690 also lie only 255 apart.
	 */
	public static final MessageCode CODE_1712848907 = new MessageCode(1712848907L);
	public static final MessageCode CODE_1712914435 = new MessageCode(1712914435L);
	public static final MessageCode CODE_1712914690 = new MessageCode(1712914690L);
	public static final MessageCode CODE_1712979999 = new MessageCode(1712979999L);
	public static final MessageCode CODE_1713045762 = new MessageCode(1713045762L);
	public static final MessageCode CODE_1713111071 = new MessageCode(1713111071L);
	public static final MessageCode CODE_1713176587 = new MessageCode(1713176587L);
	
	/**
	 * Twenty-two fields, ascending from 1713242370 to 1714552843. In this group, CODE_1713569823
	 * and CODE_1713570050 differ by only 227.
	 */
	public static final MessageCode CODE_1713242370 = new MessageCode(1713242370L);
	public static final MessageCode CODE_1713307906 = new MessageCode(1713307906L);
	public static final MessageCode CODE_1713373442 = new MessageCode(1713373442L);
	public static final MessageCode CODE_1713438978 = new MessageCode(1713438978L);
	public static final MessageCode CODE_1713504514 = new MessageCode(1713504514L);
	public static final MessageCode CODE_1713569823 = new MessageCode(1713569823L);
	public static final MessageCode CODE_1713570050 = new MessageCode(1713570050L);
	public static final MessageCode CODE_1713635586 = new MessageCode(1713635586L);
	public static final MessageCode CODE_1713701122 = new MessageCode(1713701122L);
	public static final MessageCode CODE_1713766658 = new MessageCode(1713766658L);
	public static final MessageCode CODE_1713832194 = new MessageCode(1713832194L);
	public static final MessageCode CODE_1713897730 = new MessageCode(1713897730L);
	public static final MessageCode CODE_1713963266 = new MessageCode(1713963266L);
	public static final MessageCode CODE_1714028555 = new MessageCode(1714028555L);
	public static final MessageCode CODE_1714094338 = new MessageCode(1714094338L);
	public static final MessageCode CODE_1714159629 = new MessageCode(1714159629L);
	public static final MessageCode CODE_1714225165 = new MessageCode(1714225165L);
	public static final MessageCode CODE_1714290701 = new MessageCode(1714290701L);
	public static final MessageCode CODE_1714356237 = new MessageCode(1714356237L);
	public static final MessageCode CODE_1714422018 = new MessageCode(1714422018L);
	public static final MessageCode CODE_1714487554 = new MessageCode(1714487554L);
	public static final MessageCode CODE_1714552843 = new MessageCode(1714552843L);
	
	public static final MessageCode CODE_1714683917 = new MessageCode(1714683917L);
	public static final MessageCode CODE_1714749471 = new MessageCode(1714749471L);
	public static final MessageCode CODE_1714815234 = new MessageCode(1714815234L);
	public static final MessageCode CODE_1714880584 = new MessageCode(1714880584L);
	
	/**
	 * Twenty fields, ascending from 1714946051 to 1716191252. After this, single fields and small
	 * groups continue upward to 1717895426.
	 */
	public static final MessageCode CODE_1714946051 = new MessageCode(1714946051L);
	public static final MessageCode CODE_1715011587 = new MessageCode(1715011587L);
	public static final MessageCode CODE_1715077131 = new MessageCode(1715077131L);
	public static final MessageCode CODE_1715142914 = new MessageCode(1715142914L);
	public static final MessageCode CODE_1715208450 = new MessageCode(1715208450L);
	public static final MessageCode CODE_1715273731 = new MessageCode(1715273731L);
	public static final MessageCode CODE_1715339267 = new MessageCode(1715339267L);
	public static final MessageCode CODE_1715404811 = new MessageCode(1715404811L);
	public static final MessageCode CODE_1715470339 = new MessageCode(1715470339L);
	public static final MessageCode CODE_1715535875 = new MessageCode(1715535875L);
	public static final MessageCode CODE_1715601472 = new MessageCode(1715601472L);
	public static final MessageCode CODE_1715666947 = new MessageCode(1715666947L);
	public static final MessageCode CODE_1715732511 = new MessageCode(1715732511L);
	public static final MessageCode CODE_1715798274 = new MessageCode(1715798274L);
	public static final MessageCode CODE_1715863810 = new MessageCode(1715863810L);
	public static final MessageCode CODE_1715929099 = new MessageCode(1715929099L);
	public static final MessageCode CODE_1715994627 = new MessageCode(1715994627L);
	public static final MessageCode CODE_1716060163 = new MessageCode(1716060163L);
	public static final MessageCode CODE_1716125707 = new MessageCode(1716125707L);
	public static final MessageCode CODE_1716191252 = new MessageCode(1716191252L);
	
	public static final MessageCode CODE_1716518915 = new MessageCode(1716518915L);

	public static final MessageCode CODE_1716584706 = new MessageCode(1716584706L);
	public static final MessageCode CODE_1716650242 = new MessageCode(1716650242L);
	public static final MessageCode CODE_1716715523 = new MessageCode(1716715523L);
	public static final MessageCode CODE_1716781120 = new MessageCode(1716781120L);
	public static final MessageCode CODE_1716846850 = new MessageCode(1716846850L);
	
	public static final MessageCode CODE_1717043203 = new MessageCode(1717043203L);
	
	public static final MessageCode CODE_1717108994 = new MessageCode(1717108994L);
	public static final MessageCode CODE_1717174283 = new MessageCode(1717174283L);
	
	public static final MessageCode CODE_1717239839 = new MessageCode(1717239839L);
	public static final MessageCode CODE_1717305375 = new MessageCode(1717305375L);
	public static final MessageCode CODE_1717370911 = new MessageCode(1717370911L);
	public static final MessageCode CODE_1717436674 = new MessageCode(1717436674L);
	public static final MessageCode CODE_1717502016 = new MessageCode(1717502016L);
	
	public static final MessageCode CODE_1717567746 = new MessageCode(1717567746L);
	public static final MessageCode CODE_1717633282 = new MessageCode(1717633282L);
	public static final MessageCode CODE_1717698563 = new MessageCode(1717698563L);
	public static final MessageCode CODE_1717764354 = new MessageCode(1717764354L);
	public static final MessageCode CODE_1717829663 = new MessageCode(1717829663L);
	public static final MessageCode CODE_1717895426 = new MessageCode(1717895426L);
	
	/**
	 * Six fields, ascending to 1718223106. The last value appears twice, once plain and once as an
	 * alias.
	 */
	public static final MessageCode CODE_1717960962 = new MessageCode(1717960962L);
	public static final MessageCode CODE_1718026498 = new MessageCode(1718026498L);
	public static final MessageCode CODE_1718092034 = new MessageCode(1718092034L);
	public static final MessageCode CODE_1718157570 = new MessageCode(1718157570L);
	public static final MessageCode CODE_1718223106 = new MessageCode(1718223106L);
	/**
	 * A separate object from CODE_1718223106 with the same literal. Changing the number requires
	 * editing both lines.
	 */
	public static final MessageCode CODE_1718223106_ALIAS = new MessageCode(1718223106L);
	
	public static final MessageCode CODE_1718353931 = new MessageCode(1718353931L);
	
	public static final MessageCode CODE_1718616322 = new MessageCode(1718616322L);
	
	public static final MessageCode CODE_1718681620 = new MessageCode(1718681620L);
	
	/**
	 * Ten fields, ascending from 1718747167 to 1719402527. The next group of eleven continues from
	 * 1719468035 to 1720320258.
	 */
	public static final MessageCode CODE_1718747167 = new MessageCode(1718747167L);
	public static final MessageCode CODE_1718812675 = new MessageCode(1718812675L);
	public static final MessageCode CODE_1718878228 = new MessageCode(1718878228L);
	public static final MessageCode CODE_1718944002 = new MessageCode(1718944002L);
	public static final MessageCode CODE_1719009283 = new MessageCode(1719009283L);
	public static final MessageCode CODE_1719074819 = new MessageCode(1719074819L);
	public static final MessageCode CODE_1719140355 = new MessageCode(1719140355L);
	public static final MessageCode CODE_1719206141 = new MessageCode(1719206141L);
	public static final MessageCode CODE_1719336991 = new MessageCode(1719336991L);
	public static final MessageCode CODE_1719402527 = new MessageCode(1719402527L);
	
	public static final MessageCode CODE_1719468035 = new MessageCode(1719468035L);
	public static final MessageCode CODE_1719603458 = new MessageCode(1719603458L);
	public static final MessageCode CODE_1719664894 = new MessageCode(1719664894L);
	public static final MessageCode CODE_1719730207 = new MessageCode(1719730207L);
	public static final MessageCode CODE_1719795743 = new MessageCode(1719795743L);
	public static final MessageCode CODE_1719861251 = new MessageCode(1719861251L);
	public static final MessageCode CODE_1719927042 = new MessageCode(1719927042L);
	public static final MessageCode CODE_1719992384 = new MessageCode(1719992384L);
	public static final MessageCode CODE_1720123650 = new MessageCode(1720123650L);
	public static final MessageCode CODE_1720254722 = new MessageCode(1720254722L);
	public static final MessageCode CODE_1720320258 = new MessageCode(1720320258L);
	
	/**
	 * Alias for 1720320258, although a blank line separates it from CODE_1720320258 at the end of
	 * the previous group. It opens the long final run, which continues to the end of the class
	 * with no blank lines.
	 */
	public static final MessageCode CODE_1720320258_ALIAS = new MessageCode(1720320258L);
	public static final MessageCode CODE_1720385794 = new MessageCode(1720385794L);
	public static final MessageCode CODE_1720451330 = new MessageCode(1720451330L);
	public static final MessageCode CODE_1720516639 = new MessageCode(1720516639L);
	public static final MessageCode CODE_1720582175 = new MessageCode(1720582175L);
	public static final MessageCode CODE_1720647744 = new MessageCode(1720647744L);
	public static final MessageCode CODE_1720713219 = new MessageCode(1720713219L);
	public static final MessageCode CODE_1720779010 = new MessageCode(1720779010L);
	public static final MessageCode CODE_1720844291 = new MessageCode(1720844291L);
	public static final MessageCode CODE_1720909827 = new MessageCode(1720909827L);
	public static final MessageCode CODE_1720975363 = new MessageCode(1720975363L);
	public static final MessageCode CODE_1721040899 = new MessageCode(1721040899L);
	public static final MessageCode CODE_1721106443 = new MessageCode(1721106443L);
	public static final MessageCode CODE_1721171979 = new MessageCode(1721171979L);
	public static final MessageCode CODE_1721237762 = new MessageCode(1721237762L);
	public static final MessageCode CODE_1721303043 = new MessageCode(1721303043L);
	public static final MessageCode CODE_1721368607 = new MessageCode(1721368607L);
	public static final MessageCode CODE_1721434132 = new MessageCode(1721434132L);
	public static final MessageCode CODE_1721499668 = new MessageCode(1721499668L);
	public static final MessageCode CODE_1721565204 = new MessageCode(1721565204L);
	public static final MessageCode CODE_1721630731 = new MessageCode(1721630731L);
	public static final MessageCode CODE_1721761823 = new MessageCode(1721761823L);
	public static final MessageCode CODE_1721827331 = new MessageCode(1721827331L);
	public static final MessageCode CODE_1721892928 = new MessageCode(1721892928L);
	public static final MessageCode CODE_1721958464 = new MessageCode(1721958464L);
	public static final MessageCode CODE_1722023939 = new MessageCode(1722023939L);
	public static final MessageCode CODE_1722089503 = new MessageCode(1722089503L);
	public static final MessageCode CODE_1722155266 = new MessageCode(1722155266L);
	public static final MessageCode CODE_1722220575 = new MessageCode(1722220575L);
	public static final MessageCode CODE_1722286083 = new MessageCode(1722286083L);
	public static final MessageCode CODE_1722351680 = new MessageCode(1722351680L);
	public static final MessageCode CODE_1722417155 = new MessageCode(1722417155L);
	public static final MessageCode CODE_1722482691 = new MessageCode(1722482691L);
	public static final MessageCode CODE_1722548227 = new MessageCode(1722548227L);
	public static final MessageCode CODE_1722613763 = new MessageCode(1722613763L);
	public static final MessageCode CODE_1722679299 = new MessageCode(1722679299L);
	public static final MessageCode CODE_1722744835 = new MessageCode(1722744835L);
	public static final MessageCode CODE_1722810371 = new MessageCode(1722810371L);
	public static final MessageCode CODE_1722875907 = new MessageCode(1722875907L);
	public static final MessageCode CODE_1722941443 = new MessageCode(1722941443L);
	/**
	 * CODE_1723006979 and CODE_1723006996 differ by 17, and the pair that follows, CODE_1723072515
	 * and CODE_1723072532, differs by 17 too. Keep each literal matched to its own name.
	 */
	public static final MessageCode CODE_1723006979 = new MessageCode(1723006979L);
	public static final MessageCode CODE_1723006996 = new MessageCode(1723006996L);
	public static final MessageCode CODE_1723072515 = new MessageCode(1723072515L);
	public static final MessageCode CODE_1723072532 = new MessageCode(1723072532L);
	public static final MessageCode CODE_1723138079 = new MessageCode(1723138079L);
	public static final MessageCode CODE_1723203587 = new MessageCode(1723203587L);
	public static final MessageCode CODE_1723269123 = new MessageCode(1723269123L);
	public static final MessageCode CODE_1724055555 = new MessageCode(1724055555L);
	public static final MessageCode CODE_1724121091 = new MessageCode(1724121091L);
	public static final MessageCode CODE_1724186635 = new MessageCode(1724186635L);
	public static final MessageCode CODE_1724252418 = new MessageCode(1724252418L);
	public static final MessageCode CODE_1724317954 = new MessageCode(1724317954L);
	public static final MessageCode CODE_1728053279 = new MessageCode(1728053279L);
	public static final MessageCode CODE_1728118795 = new MessageCode(1728118795L);
	public static final MessageCode CODE_1728184323 = new MessageCode(1728184323L);
	/**
	 * Alias for 1728184323, declared directly after the plain field. As with the other aliases, it
	 * is a separate instance built from the same repeated literal.
	 */
	public static final MessageCode CODE_1728184323_ALIAS = new MessageCode(1728184323L);
	public static final MessageCode CODE_1728249887 = new MessageCode(1728249887L);
	public static final MessageCode CODE_1728315423 = new MessageCode(1728315423L);
	public static final MessageCode CODE_1728380931 = new MessageCode(1728380931L);
	public static final MessageCode CODE_1728512031 = new MessageCode(1728512031L);
	public static final MessageCode CODE_1728643136 = new MessageCode(1728643136L);
	public static final MessageCode CODE_1728708672 = new MessageCode(1728708672L);
	public static final MessageCode CODE_1728774147 = new MessageCode(1728774147L);
	public static final MessageCode CODE_1728839752 = new MessageCode(1728839752L);
	public static final MessageCode CODE_1729101827 = new MessageCode(1729101827L);
	public static final MessageCode CODE_1729167363 = new MessageCode(1729167363L);
	public static final MessageCode CODE_1729232899 = new MessageCode(1729232899L);
	public static final MessageCode CODE_1729298443 = new MessageCode(1729298443L);
	public static final MessageCode CODE_1729363979 = new MessageCode(1729363979L);
	public static final MessageCode CODE_1729429515 = new MessageCode(1729429515L);
	public static final MessageCode CODE_1729495298 = new MessageCode(1729495298L);
	public static final MessageCode CODE_1729560834 = new MessageCode(1729560834L);
	public static final MessageCode CODE_1729626370 = new MessageCode(1729626370L);
	public static final MessageCode CODE_1729691679 = new MessageCode(1729691679L);
	public static final MessageCode CODE_1729757215 = new MessageCode(1729757215L);
	public static final MessageCode CODE_1729822751 = new MessageCode(1729822751L);
	public static final MessageCode CODE_1730019339 = new MessageCode(1730019339L);
	public static final MessageCode CODE_1730084875 = new MessageCode(1730084875L);
	public static final MessageCode CODE_1730150658 = new MessageCode(1730150658L);
	public static final MessageCode CODE_1730215939 = new MessageCode(1730215939L);
	public static final MessageCode CODE_1730281475 = new MessageCode(1730281475L);
	public static final MessageCode CODE_1732444163 = new MessageCode(1732444163L);
	public static final MessageCode CODE_1732509727 = new MessageCode(1732509727L);
	public static final MessageCode CODE_1732640771 = new MessageCode(1732640771L);
	public static final MessageCode CODE_1732706324 = new MessageCode(1732706324L);
	public static final MessageCode CODE_1732771860 = new MessageCode(1732771860L);
	public static final MessageCode CODE_1732837396 = new MessageCode(1732837396L);
	public static final MessageCode CODE_1732902932 = new MessageCode(1732902932L);
	public static final MessageCode CODE_1732968468 = new MessageCode(1732968468L);
	public static final MessageCode CODE_1733034004 = new MessageCode(1733034004L);
	public static final MessageCode CODE_1733099540 = new MessageCode(1733099540L);
	public static final MessageCode CODE_1733165059 = new MessageCode(1733165059L);
	public static final MessageCode CODE_1733230612 = new MessageCode(1733230612L);
	public static final MessageCode CODE_1733296131 = new MessageCode(1733296131L);
	public static final MessageCode CODE_1733361667 = new MessageCode(1733361667L);
	public static final MessageCode CODE_1733427203 = new MessageCode(1733427203L);
	public static final MessageCode CODE_1733492747 = new MessageCode(1733492747L);
	public static final MessageCode CODE_1733820674 = new MessageCode(1733820674L);
	public static final MessageCode CODE_1733886210 = new MessageCode(1733886210L);
	public static final MessageCode CODE_1733951746 = new MessageCode(1733951746L);
	public static final MessageCode CODE_1734021378 = new MessageCode(1734021378L);
	public static final MessageCode CODE_1735983107 = new MessageCode(1735983107L);
	public static final MessageCode CODE_1736114179 = new MessageCode(1736114179L);
	public static final MessageCode CODE_1736638467 = new MessageCode(1736638467L);
	public static final MessageCode CODE_1739194379 = new MessageCode(1739194379L);
	public static final MessageCode CODE_1743782146 = new MessageCode(1743782146L);
	public static final MessageCode CODE_1744830495 = new MessageCode(1744830495L);
	public static final MessageCode CODE_1744896064 = new MessageCode(1744896064L);
	public static final MessageCode CODE_1744961567 = new MessageCode(1744961567L);
	public static final MessageCode CODE_1745027136 = new MessageCode(1745027136L);
	public static final MessageCode CODE_1745092672 = new MessageCode(1745092672L);
	public static final MessageCode CODE_1745223744 = new MessageCode(1745223744L);
	public static final MessageCode CODE_1745289280 = new MessageCode(1745289280L);
	public static final MessageCode CODE_1745354816 = new MessageCode(1745354816L);
	public static final MessageCode CODE_1745420352 = new MessageCode(1745420352L);
	public static final MessageCode CODE_1749291039 = new MessageCode(1749291039L);
	public static final MessageCode CODE_1749356802 = new MessageCode(1749356802L);
	public static final MessageCode CODE_1749483523 = new MessageCode(1749483523L);
	public static final MessageCode CODE_1749549059 = new MessageCode(1749549059L);
	public static final MessageCode CODE_1749614623 = new MessageCode(1749614623L); 
	public static final MessageCode CODE_1750011907 = new MessageCode(1750011907L);
	public static final MessageCode CODE_1750077698 = new MessageCode(1750077698L);
	public static final MessageCode CODE_1750142979 = new MessageCode(1750142979L);
	public static final MessageCode CODE_1750208770 = new MessageCode(1750208770L);
	public static final MessageCode CODE_1750274051 = new MessageCode(1750274051L);
	public static final MessageCode CODE_1750339842 = new MessageCode(1750339842L);
	public static final MessageCode CODE_1750405123 = new MessageCode(1750405123L);
	public static final MessageCode CODE_1750470914 = new MessageCode(1750470914L);
	public static final MessageCode CODE_1751646272 = new MessageCode(1751646272L);
	public static final MessageCode CODE_1751711747 = new MessageCode(1751711747L);
	public static final MessageCode CODE_1751846915 = new MessageCode(1751846915L); 
	public static final MessageCode CODE_1751908610 = new MessageCode(1751908610L);
	public static final MessageCode CODE_1751973899 = new MessageCode(1751973899L);
	public static final MessageCode CODE_1752039435 = new MessageCode(1752039435L);
	public static final MessageCode CODE_1752104971 = new MessageCode(1752104971L);
	/**
	 * The values jump here by about 127 million, from 1752104971 to 1879113986, with no blank line
	 * to mark the jump.
	 */
	public static final MessageCode CODE_1879113986 = new MessageCode(1879113986L);
	public static final MessageCode CODE_1879179295 = new MessageCode(1879179295L);
	public static final MessageCode CODE_1879244803 = new MessageCode(1879244803L);
	public static final MessageCode CODE_1879310594 = new MessageCode(1879310594L);
	public static final MessageCode CODE_1879376130 = new MessageCode(1879376130L);
	public static final MessageCode CODE_1879441439 = new MessageCode(1879441439L);
	public static final MessageCode CODE_1879506947 = new MessageCode(1879506947L);
	/**
	 * Value shared with the alias on the next line. The run then climbs through 2080 and 2097
	 * million toward the largest values in the class.
	 */
	public static final MessageCode CODE_2080374815 = new MessageCode(2080374815L);
	/**
	 * A separate object from CODE_2080374815; because it is created with new, == between the two
	 * is false.
	 */
	public static final MessageCode CODE_2080374815_ALIAS = new MessageCode(2080374815L);
	public static final MessageCode CODE_2080506114 = new MessageCode(2080506114L);
	public static final MessageCode CODE_2080637186 = new MessageCode(2080637186L);
	public static final MessageCode CODE_2081030155 = new MessageCode(2081030155L);
	public static final MessageCode CODE_2097217539 = new MessageCode(2097217539L);
	public static final MessageCode CODE_2097283330 = new MessageCode(2097283330L);
	public static final MessageCode CODE_2097348611 = new MessageCode(2097348611L);
	public static final MessageCode CODE_2097610755 = new MessageCode(2097610755L);
	public static final MessageCode CODE_2097676546 = new MessageCode(2097676546L);
	/**
	 * Declared out of numeric order. CODE_2147090435 follows the larger 2147156032 and 2147221568.
	 * This matters only to someone reading the file by value, not to the field values themselves.
	 */
	public static final MessageCode CODE_2147156032 = new MessageCode(2147156032L);
	public static final MessageCode CODE_2147221568 = new MessageCode(2147221568L);
	public static final MessageCode CODE_2147090435 = new MessageCode(2147090435L);
	public static final MessageCode CODE_2147287043 = new MessageCode(2147287043L);
	public static final MessageCode CODE_2147352587 = new MessageCode(2147352587L);
	/**
	 * Largest value in the class, 65524 below Integer.MAX_VALUE. Every literal here is positive
	 * and below 2^31, so each would fit a signed 32-bit int, even though all are written as long.
	 */
	public static final MessageCode CODE_2147418123 = new MessageCode(2147418123L);
	/**
	 * Repeats 922943519 rather than referring to CODE_922943519, so it creates a second, distinct
	 * MessageCode instance. The two agree only while both literals stay the same.
	 */
	public static final MessageCode CODE_922943519_ALIAS = new MessageCode(922943519L);	// Same as CODE_922943519
	/**
	 * Separate instance for 923009055, declared far from its plain field. Any edit to that number
	 * has to be made both here and at CODE_923009055.
	 */
	public static final MessageCode CODE_923009055_ALIAS = new MessageCode(923009055L);	// Same as CODE_923009055
	/**
	 * Last field in the class, and out of numeric order like the two before it. It is a distinct
	 * instance carrying 923205663, so compare it with CODE_923205663 by value, not by reference.
	 */
	public static final MessageCode CODE_923205663_ALIAS = new MessageCode(923205663L);	// Same as CODE_923205663

}
