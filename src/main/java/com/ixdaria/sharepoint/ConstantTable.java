/*
 * Builds a fixed table of PropertyPath objects, each made once from a numeric tag when the class
 * is first initialized, then gives a few chosen entries extra names at the end. By the split the
 * block comment near the end describes, each tag holds one value in its high 16 bits and another
 * in its low 16 bits, so 65539 reads as 0x00010003: high half 1, low half 3. Entries mostly rise
 * in tag order, but several tags are built more than once as separate objects. The aliases are
 * references to existing fields, so Java's textual order of static initialization is the one
 * ordering rule the file relies on.
 */
package com.ixdaria.sharepoint;

/**
 * Every member is a public static final field, so the JVM builds all of these PropertyPath
 * objects, in declaration order, the first time any field of the class is read. Each later read
 * returns the same object. If one PropertyPath constructor throws during that run, class
 * initialization fails with ExceptionInInitializerError, and later reads fail with
 * NoClassDefFoundError, so a single bad entry blocks access to every entry.
 */
public class ConstantTable {

	/**
	 * 65539 = 1 × 65536 + 3, that is 0x00010003. From here through constantZ the high half rises
	 * by exactly one per field, from 1 to 26, while the low half takes only the values 3, 11, 31,
	 * 64 and 258.
	 */
	public static final PropertyPath constantA = new PropertyPath(65539L);

	/**
	 * 131083 = 2 × 65536 + 11, that is 0x0002000B. The high half is one above constantA's, while
	 * the low half changes from 3 to 11 with no link to the step, so the two halves have to be
	 * read separately.
	 */
	public static final PropertyPath constantB = new PropertyPath(131083L);

	/**
	 * 196866 = 3 × 65536 + 258, that is 0x00030102. This is the first low half in the table that
	 * does not fit in one byte. The packing therefore uses the full 16 bits of the low half, and
	 * an edit that masks the low half with 0xFF would change this tag.
	 */
	public static final PropertyPath constantC = new PropertyPath(196866L);

	public static final PropertyPath constantD = new PropertyPath(262175L);

	/**
	 * 327691 = 5 × 65536 + 11 (327680 + 11), that is 0x0005000B. It shares constantB's low half
	 * with a different high half, so two tags can agree in the low half while still being distinct
	 * numbers.
	 */
	public static final PropertyPath constantE = new PropertyPath(327691L);

	public static final PropertyPath constantF = new PropertyPath(393474L);

	public static final PropertyPath constantG = new PropertyPath(459010L);

	public static final PropertyPath constantH = new PropertyPath(524319L);

	public static final PropertyPath constantI = new PropertyPath(589827L);

	public static final PropertyPath constantJ = new PropertyPath(655371L);

	public static final PropertyPath constantK = new PropertyPath(721154L);

	public static final PropertyPath constantL = new PropertyPath(786690L);

	public static final PropertyPath constantM = new PropertyPath(851979L);

	public static final PropertyPath constantN = new PropertyPath(917762L);

	/**
	 * 983104 = 15 × 65536 + 64, that is 0x000F0040. constantP just below has the same low half 64
	 * with high half 16, and constantO and constantP are the first adjacent pair in the run that
	 * share a low half.
	 */
	public static final PropertyPath constantO = new PropertyPath(983104L);

	public static final PropertyPath constantP = new PropertyPath(1048640L);

	public static final PropertyPath constantQ = new PropertyPath(1114115L);

	public static final PropertyPath constantR = new PropertyPath(1179659L);

	public static final PropertyPath constantS = new PropertyPath(1245442L);

	public static final PropertyPath constantT = new PropertyPath(1310731L);

	public static final PropertyPath constantU = new PropertyPath(1376320L);

	public static final PropertyPath constantV = new PropertyPath(1441803L);

	public static final PropertyPath constantW = new PropertyPath(1507331L);

	public static final PropertyPath constantX = new PropertyPath(1573122L);

	public static final PropertyPath constantY = new PropertyPath(1638464L);

	/**
	 * 1703967 = 26 × 65536 + 31, that is 0x001A001F. This closes the unbroken run. The next field
	 * jumps to high half 27 and the one after that to 30.
	 */
	public static final PropertyPath constantZ = new PropertyPath(1703967L);

	/**
	 * 1769730 = 27 × 65536 + 258, that is 0x001B0102. constantUpperB below is 30 × 65536 + 258 =
	 * 1966338, so no entry has high half 28 or 29. A new entry for either would keep the table in
	 * ascending order if declared between these two.
	 */
	public static final PropertyPath constantUpperA = new PropertyPath(1769730L);

	public static final PropertyPath constantUpperB = new PropertyPath(1966338L);

	public static final PropertyPath constantUpperC = new PropertyPath(2031874L);

	public static final PropertyPath constantUpperD = new PropertyPath(2097410L);

	public static final PropertyPath constantUpperE = new PropertyPath(2162946L);

	public static final PropertyPath constantUpperF = new PropertyPath(2228482L);

	public static final PropertyPath constantUpperG = new PropertyPath(2293771L);

	public static final PropertyPath constantUpperH = new PropertyPath(2359554L);

	public static final PropertyPath constantUpperI = new PropertyPath(2425090L);

	public static final PropertyPath constantUpperJ = new PropertyPath(2490371L);

	public static final PropertyPath constantUpperK = new PropertyPath(2556162L);

	public static final PropertyPath constantUpperL = new PropertyPath(2621451L);

	public static final PropertyPath constantUpperM = new PropertyPath(2686987L);

	public static final PropertyPath constantUpperN = new PropertyPath(2752576L);

	public static final PropertyPath constantUpperO = new PropertyPath(2818059L);

	public static final PropertyPath constantUpperP = new PropertyPath(2883842L);

	public static final PropertyPath constantUpperQ = new PropertyPath(2949378L);

	public static final PropertyPath constantUpperR = new PropertyPath(3014659L);

	public static final PropertyPath constantUpperS = new PropertyPath(3080223L);

	public static final PropertyPath constantUpperT = new PropertyPath(3145792L);

	public static final PropertyPath constantUpperU = new PropertyPath(3211522L);

	public static final PropertyPath constantUpperV = new PropertyPath(3276864L);

	public static final PropertyPath constantUpperW = new PropertyPath(3342347L);

	public static final PropertyPath constantUpperX = new PropertyPath(3407875L);

	public static final PropertyPath constantUpperY = new PropertyPath(3473419L);

	public static final PropertyPath constantUpperZ = new PropertyPath(3538947L);

	/**
	 * 3604511 = 55 × 65536 + 31, that is 0x0037001F. constantUpperZ just above is 54 × 65536 + 3 =
	 * 3538944 + 3 = 3538947, so the count of high halves runs on across the change in name pattern
	 * without a gap.
	 */
	public static final PropertyPath constantAa = new PropertyPath(3604511L);

	public static final PropertyPath constantAb = new PropertyPath(3670274L);

	public static final PropertyPath constantAc = new PropertyPath(3735616L);

	public static final PropertyPath constantAd = new PropertyPath(3801119L);

	public static final PropertyPath constantAe = new PropertyPath(3866882L);

	public static final PropertyPath constantAf = new PropertyPath(3932418L);

	public static final PropertyPath constantAg = new PropertyPath(3997727L);

	public static final PropertyPath constantAh = new PropertyPath(4063235L);

	public static final PropertyPath constantAi = new PropertyPath(4129026L);

	public static final PropertyPath constantAj = new PropertyPath(4194335L);

	public static final PropertyPath constantAk = new PropertyPath(4260098L);

	public static final PropertyPath constantAl = new PropertyPath(4325407L);

	public static final PropertyPath constantAm = new PropertyPath(4391170L);

	public static final PropertyPath constantAn = new PropertyPath(4456479L);

	public static final PropertyPath constantAo = new PropertyPath(4522242L);

	public static final PropertyPath constantAp = new PropertyPath(4587778L);

	/**
	 * This field and the next two are each built as new PropertyPath(4653314L), which is 71 ×
	 * 65536 + 258, or 0x00470102. They are three distinct objects with one tag, so == between any
	 * two of them is false. Whether equals treats them as equal depends on PropertyPath's own
	 * equals.
	 */
	public static final PropertyPath constantAq = new PropertyPath(4653314L);

	public static final PropertyPath constantAr = new PropertyPath(4653314L);

	public static final PropertyPath constantAs = new PropertyPath(4653314L);

	/**
	 * 4718656 = 72 × 65536 + 64, that is 0x00480040. The high half goes up by one from the tripled
	 * tag above, so the three copies fill a single position in the sequence.
	 */
	public static final PropertyPath constantAt = new PropertyPath(4718656L);

	public static final PropertyPath constantAu = new PropertyPath(4784159L);

	public static final PropertyPath constantAv = new PropertyPath(4849675L);

	public static final PropertyPath constantAw = new PropertyPath(4915231L);

	public static final PropertyPath constantAx = new PropertyPath(4980994L);

	public static final PropertyPath constantAy = new PropertyPath(5046303L);

	public static final PropertyPath constantAz = new PropertyPath(5111872L);

	public static final PropertyPath constantAupperA = new PropertyPath(5177602L);

	public static final PropertyPath constantAupperB = new PropertyPath(5242911L);

	public static final PropertyPath constantAupperC = new PropertyPath(5308674L);

	public static final PropertyPath constantAupperD = new PropertyPath(5374210L);

	public static final PropertyPath constantAupperE = new PropertyPath(5439746L);

	public static final PropertyPath constantAupperF = new PropertyPath(5505282L);

	public static final PropertyPath constantAupperG = new PropertyPath(5570624L);

	public static final PropertyPath constantAupperH = new PropertyPath(5636354L);

	public static final PropertyPath constantAupperI = new PropertyPath(5701643L);

	public static final PropertyPath constantAupperJ = new PropertyPath(5767179L);

	public static final PropertyPath constantAupperK = new PropertyPath(5832715L);

	public static final PropertyPath constantAupperL = new PropertyPath(5898271L);

	public static final PropertyPath constantAupperM = new PropertyPath(5964034L);

	public static final PropertyPath constantAupperN = new PropertyPath(6029570L);

	public static final PropertyPath constantAupperO = new PropertyPath(6094879L);

	public static final PropertyPath constantAupperP = new PropertyPath(6160642L);

	public static final PropertyPath constantAupperQ = new PropertyPath(6226178L);

	public static final PropertyPath constantAupperR = new PropertyPath(6291520L);

	public static final PropertyPath constantAupperS = new PropertyPath(6357056L);

	public static final PropertyPath constantAupperT = new PropertyPath(6422531L);

	public static final PropertyPath constantAupperU = new PropertyPath(6488075L);

	public static final PropertyPath constantAupperV = new PropertyPath(6553631L);

	public static final PropertyPath constantAupperW = new PropertyPath(6619167L);

	public static final PropertyPath constantAupperX = new PropertyPath(6684703L);

	public static final PropertyPath constantAupperY = new PropertyPath(6750239L);

	public static final PropertyPath constantAupperZ = new PropertyPath(6815775L);

	/**
	 * 6881311 = 105 × 65536 + 31, that is 0x0069001F. constantBb below is 112 × 65536 + 31 =
	 * 7340063, so high halves 106 to 111 have no entry.
	 */
	public static final PropertyPath constantBa = new PropertyPath(6881311L);

	public static final PropertyPath constantBb = new PropertyPath(7340063L);

	public static final PropertyPath constantBc = new PropertyPath(7405826L);

	public static final PropertyPath constantBd = new PropertyPath(7471135L);

	public static final PropertyPath constantBe = new PropertyPath(7536671L);

	public static final PropertyPath constantBf = new PropertyPath(7602207L);

	public static final PropertyPath constantBg = new PropertyPath(7667743L);

	public static final PropertyPath constantBh = new PropertyPath(7733279L);

	public static final PropertyPath constantBi = new PropertyPath(7798815L);

	public static final PropertyPath constantBj = new PropertyPath(7864351L);

	public static final PropertyPath constantBk = new PropertyPath(7929887L);

	public static final PropertyPath constantBl = new PropertyPath(7995423L);

	public static final PropertyPath constantBm = new PropertyPath(8060959L);

	public static final PropertyPath constantBn = new PropertyPath(8126495L);

	public static final PropertyPath constantBo = new PropertyPath(8192031L);

	public static final PropertyPath constantBp = new PropertyPath(8257794L);

	/**
	 * 8323330 = 127 × 65536 + 258, that is 0x007F0102. This is the last entry whose high half is
	 * below 0x0100. The next field leaps to 0x0C00, so the tags do not fill their range densely.
	 */
	public static final PropertyPath constantBq = new PropertyPath(8323330L);

	/**
	 * 201326850 = 3072 × 65536 + 258, and 3072 is 0x0C00, so the tag is 0x0C000102. This opens a
	 * run whose high halves start at 0x0C00 and climb by one, reaching 0x0C1F at constantBupperW.
	 */
	public static final PropertyPath constantBr = new PropertyPath(201326850L);

	public static final PropertyPath constantBs = new PropertyPath(201392131L);

	public static final PropertyPath constantBt = new PropertyPath(201457675L);

	public static final PropertyPath constantBu = new PropertyPath(201523458L);

	public static final PropertyPath constantBv = new PropertyPath(201588739L);

	public static final PropertyPath constantBw = new PropertyPath(201654275L);

	public static final PropertyPath constantBx = new PropertyPath(201719819L);

	public static final PropertyPath constantBy = new PropertyPath(201785347L);

	public static final PropertyPath constantBz = new PropertyPath(201850891L);

	public static final PropertyPath constantBupperA = new PropertyPath(201916674L);

	public static final PropertyPath constantBupperB = new PropertyPath(201981963L);

	public static final PropertyPath constantBupperC = new PropertyPath(202047491L);

	public static final PropertyPath constantBupperD = new PropertyPath(202113027L);

	public static final PropertyPath constantBupperE = new PropertyPath(202178818L);

	public static final PropertyPath constantBupperF = new PropertyPath(202244107L);

	public static final PropertyPath constantBupperG = new PropertyPath(202309643L);

	public static final PropertyPath constantBupperH = new PropertyPath(202375426L);

	public static final PropertyPath constantBupperI = new PropertyPath(202440962L);

	public static final PropertyPath constantBupperJ = new PropertyPath(202506251L);

	public static final PropertyPath constantBupperK = new PropertyPath(202572034L);

	public static final PropertyPath constantBupperL = new PropertyPath(202637343L);

	public static final PropertyPath constantBupperM = new PropertyPath(202702851L);

	public static final PropertyPath constantBupperN = new PropertyPath(202768387L);

	public static final PropertyPath constantBupperO = new PropertyPath(202833931L);

	public static final PropertyPath constantBupperP = new PropertyPath(202899459L);

	public static final PropertyPath constantBupperQ = new PropertyPath(202965250L);

	public static final PropertyPath constantBupperR = new PropertyPath(203030559L);

	public static final PropertyPath constantBupperS = new PropertyPath(203096095L);

	public static final PropertyPath constantBupperT = new PropertyPath(203161603L);

	public static final PropertyPath constantBupperU = new PropertyPath(203227394L);

	public static final PropertyPath constantBupperV = new PropertyPath(203292703L);

	/**
	 * 203358239 = 201326592 + 31 × 65536 + 31, that is 0x0C1F001F. It is the last of the 0x0Cxx
	 * run. The next field starts at 0x0E000014, so no entry has a high half in 0x0C20 to 0x0DFF.
	 */
	public static final PropertyPath constantBupperW = new PropertyPath(203358239L);

	/**
	 * 234881044 = 0x0E000000 (234881024) + 20, that is 0x0E000014. Low half 20 appears here for
	 * the first time. Most of the entries from here to constantCupperU have high halves in 0x0E00
	 * to 0x0E96.
	 */
	public static final PropertyPath constantBupperX = new PropertyPath(234881044L);

	public static final PropertyPath constantBupperY = new PropertyPath(234946571L);

	public static final PropertyPath constantBupperZ = new PropertyPath(235012127L);

	/**
	 * 235077663 = 234881024 + 3 × 65536 + 31, that is 0x0E03001F. constantCb below is one step
	 * higher at 0x0E04001F. The DISPLAY_TO alias points to that field, so swapping the two
	 * arguments would silently move the alias.
	 */
	public static final PropertyPath constantCa = new PropertyPath(235077663L);

	public static final PropertyPath constantCb = new PropertyPath(235143199L);

	public static final PropertyPath constantCc = new PropertyPath(235208735L);

	/**
	 * 235274304 = 234881024 + 6 × 65536 + 64, that is 0x0E060040. Together with constantCe
	 * (0x0E070003) this shows neighbouring high halves carrying different low halves.
	 */
	public static final PropertyPath constantCd = new PropertyPath(235274304L);

	public static final PropertyPath constantCe = new PropertyPath(235339779L);

	/**
	 * constantCf is 235405315 and constantCg is 235405332. Both are 234881024 + 8 × 65536 plus 3
	 * and 20 respectively, so they share the high half 0x0E08 and differ only in the low half:
	 * 0x0E080003 and 0x0E080014. Code that looks entries up by high half alone would find two
	 * matches here.
	 */
	public static final PropertyPath constantCf = new PropertyPath(235405315L);

	public static final PropertyPath constantCg = new PropertyPath(235405332L);

	public static final PropertyPath constantCh = new PropertyPath(235471106L);

	public static final PropertyPath constantCi = new PropertyPath(235536642L);

	/**
	 * 235667467 = 234881024 + 12 × 65536 + 11, that is 0x0E0C000B. constantCi above is 0x0E0A0102
	 * (10 × 65536 + 258 over the base), so high half 0x0E0B has no entry.
	 */
	public static final PropertyPath constantCj = new PropertyPath(235667467L);

	public static final PropertyPath constantCk = new PropertyPath(235733250L);

	public static final PropertyPath constantCl = new PropertyPath(235798539L);

	public static final PropertyPath constantCm = new PropertyPath(235864075L);

	public static final PropertyPath constantCn = new PropertyPath(235929603L);

	public static final PropertyPath constantCo = new PropertyPath(235995139L);

	/**
	 * constantCp here is the object the RECIPIENTS alias refers to. constantCq below is one step
	 * higher at 0x0E13000D (234881024 + 19 × 65536 + 13), so the two differ by exactly 65536.
	 */
	public static final PropertyPath constantCp = new PropertyPath(236060685L);

	public static final PropertyPath constantCq = new PropertyPath(236126221L);

	public static final PropertyPath constantCr = new PropertyPath(236191747L);

	public static final PropertyPath constantCs = new PropertyPath(236257283L);

	public static final PropertyPath constantCt = new PropertyPath(236322819L);

	public static final PropertyPath constantCu = new PropertyPath(236388355L);

	public static final PropertyPath constantCv = new PropertyPath(236453891L);

	/**
	 * 236519444 = 234881024 + 25 × 65536 + 20, that is 0x0E190014. constantCx below is 0x0E1A0014,
	 * and these two are the only neighbours in this stretch whose low half is 20.
	 */
	public static final PropertyPath constantCw = new PropertyPath(236519444L);

	public static final PropertyPath constantCx = new PropertyPath(236584980L);

	public static final PropertyPath constantCy = new PropertyPath(236650507L);

	public static final PropertyPath constantCz = new PropertyPath(236716035L);

	public static final PropertyPath constantCupperA = new PropertyPath(236781599L);

	/**
	 * 236912651 = 234881024 + 31 × 65536 + 11, that is 0x0E1F000B. constantCupperA above is
	 * 0x0E1D001F, the NORMALIZED_SUBJECT alias, so high half 0x0E1E has no entry.
	 */
	public static final PropertyPath constantCupperB = new PropertyPath(236912651L);

	public static final PropertyPath constantCupperC = new PropertyPath(236978179L);

	public static final PropertyPath constantCupperD = new PropertyPath(237043715L);

	public static final PropertyPath constantCupperE = new PropertyPath(237109259L);

	public static final PropertyPath constantCupperF = new PropertyPath(237174787L);

	public static final PropertyPath constantCupperG = new PropertyPath(237240351L);

	public static final PropertyPath constantCupperH = new PropertyPath(237306114L);

	public static final PropertyPath constantCupperI = new PropertyPath(237371650L);

	public static final PropertyPath constantCupperJ = new PropertyPath(237437186L);

	/**
	 * 240648450 = 234881024 + 88 × 65536 + 258, that is 0x0E580102. constantCupperJ above is
	 * 0x0E270102 (39 × 65536 + 258 over the base), so the table skips from 0x0E27 straight to
	 * 0x0E58.
	 */
	public static final PropertyPath constantCupperK = new PropertyPath(240648450L);

	public static final PropertyPath constantCupperL = new PropertyPath(240713986L);

	/**
	 * 241041480 = 234881024 + 94 × 65536 + 72, that is 0x0E5E0048. Low half 72 (0x48) is new here
	 * and shows up again only in a few later entries such as constantEupperE.
	 */
	public static final PropertyPath constantCupperM = new PropertyPath(241041480L);

	public static final PropertyPath constantCupperN = new PropertyPath(241238019L);

	public static final PropertyPath constantCupperO = new PropertyPath(241303563L);

	public static final PropertyPath constantCupperP = new PropertyPath(241369091L);

	public static final PropertyPath constantCupperQ = new PropertyPath(241434627L);

	public static final PropertyPath constantCupperR = new PropertyPath(241565760L);

	public static final PropertyPath constantCupperS = new PropertyPath(241631490L);

	public static final PropertyPath constantCupperT = new PropertyPath(242810883L);

	/**
	 * 244711682 = 234881024 + 150 × 65536 + 258, that is 0x0E960102, the highest 0x0Exx tag in the
	 * table. The next field starts the 0x0FF4 range.
	 */
	public static final PropertyPath constantCupperU = new PropertyPath(244711682L);

	/**
	 * 267649027 = 0x0FF00000 (267386880) + 4 × 65536 + 3, that is 0x0FF40003. It begins the short
	 * 0x0FF4 to 0x0FFF stretch that leads up to the duplicated 0x0FFF0102 pair.
	 */
	public static final PropertyPath constantCupperV = new PropertyPath(267649027L);

	public static final PropertyPath constantCupperW = new PropertyPath(267714563L);

	public static final PropertyPath constantCupperX = new PropertyPath(267780354L);

	public static final PropertyPath constantCupperY = new PropertyPath(267845635L);

	public static final PropertyPath constantCupperZ = new PropertyPath(267911426L);

	public static final PropertyPath constantDa = new PropertyPath(267976962L);

	public static final PropertyPath constantDb = new PropertyPath(268042498L);

	public static final PropertyPath constantDc = new PropertyPath(268108034L);

	public static final PropertyPath constantDd = new PropertyPath(268173570L);

	public static final PropertyPath constantDe = new PropertyPath(268239106L);

	public static final PropertyPath constantDf = new PropertyPath(268304387L);

	/**
	 * constantDg and constantDh are built from the same argument as two separate objects. ENTRY_ID
	 * below holds a reference to constantDg only, so ENTRY_ID == constantDg is true and ENTRY_ID
	 * == constantDh is false.
	 */
	public static final PropertyPath constantDg = new PropertyPath(268370178L);

	public static final PropertyPath constantDh = new PropertyPath(268370178L);

	/**
	 * 268435487 = 0x10000000 (268435456) + 31, that is 0x1000001F. This is the first tag at or
	 * above 2^28. After the 0x0FFF pair the high half rolls over to 0x1000.
	 */
	public static final PropertyPath constantDi = new PropertyPath(268435487L);

	public static final PropertyPath constantDj = new PropertyPath(268501023L);

	public static final PropertyPath constantDk = new PropertyPath(268566786L);

	public static final PropertyPath constantDl = new PropertyPath(268632322L);

	public static final PropertyPath constantDm = new PropertyPath(268697858L);

	public static final PropertyPath constantDn = new PropertyPath(268828675L);

	public static final PropertyPath constantDo = new PropertyPath(268894211L);

	public static final PropertyPath constantDp = new PropertyPath(268959775L);

	public static final PropertyPath constantDq = new PropertyPath(269025538L);

	public static final PropertyPath constantDr = new PropertyPath(269484035L);

	public static final PropertyPath constantDs = new PropertyPath(269549571L);

	public static final PropertyPath constantDt = new PropertyPath(269615362L);

	public static final PropertyPath constantDu = new PropertyPath(269680898L);

	/**
	 * 271581215 = 268435456 + 48 × 65536 + 31, that is 0x1030001F. constantDu above is 0x10130102
	 * (19 × 65536 + 258 over the base), so high halves 0x1014 to 0x102F have no entry.
	 */
	public static final PropertyPath constantDv = new PropertyPath(271581215L);

	public static final PropertyPath constantDw = new PropertyPath(271646751L);

	public static final PropertyPath constantDx = new PropertyPath(271712287L);

	public static final PropertyPath constantDy = new PropertyPath(271777823L);

	public static final PropertyPath constantDz = new PropertyPath(271843331L);

	public static final PropertyPath constantDupperA = new PropertyPath(271908895L);

	public static final PropertyPath constantDupperB = new PropertyPath(271974431L);

	public static final PropertyPath constantDupperC = new PropertyPath(272039967L);

	public static final PropertyPath constantDupperD = new PropertyPath(272105503L);

	public static final PropertyPath constantDupperE = new PropertyPath(272171039L);

	public static final PropertyPath constantDupperF = new PropertyPath(272236575L);

	public static final PropertyPath constantDupperG = new PropertyPath(272302338L);

	public static final PropertyPath constantDupperH = new PropertyPath(272367647L);

	public static final PropertyPath constantDupperI = new PropertyPath(272433410L);

	public static final PropertyPath constantDupperJ = new PropertyPath(272498719L);

	public static final PropertyPath constantDupperK = new PropertyPath(272564482L);

	public static final PropertyPath constantDupperL = new PropertyPath(272629791L);

	public static final PropertyPath constantDupperM = new PropertyPath(272695327L);

	public static final PropertyPath constantDupperN = new PropertyPath(272760863L);

	public static final PropertyPath constantDupperO = new PropertyPath(272826399L);

	public static final PropertyPath constantDupperP = new PropertyPath(272891935L);

	public static final PropertyPath constantDupperQ = new PropertyPath(272957471L);

	/**
	 * constantDupperR, S and T are 0x10800003, 0x10810003 and 0x10820040; for example 276824067 =
	 * 268435456 + 128 × 65536 + 3. S and T are built again later as constantKp and constantKq, and
	 * the LAST_VERB and EDIT_REVISION aliases refer to different copies: LAST_VERB to
	 * constantDupperS, EDIT_REVISION to constantKq.
	 */
	public static final PropertyPath constantDupperR = new PropertyPath(276824067L);

	public static final PropertyPath constantDupperS = new PropertyPath(276889603L);

	public static final PropertyPath constantDupperT = new PropertyPath(276955200L);

	/**
	 * 277872643 = 268435456 + 144 × 65536 + 3, that is 0x10900003. The next two fields are
	 * 0x10950003 and then 0x10910040, so the declaration order is not sorted by tag here. A search
	 * that assumes ascending order would miss constantDupperW.
	 */
	public static final PropertyPath constantDupperU = new PropertyPath(277872643L);

	public static final PropertyPath constantDupperV = new PropertyPath(278200323L);

	/**
	 * 277938240 = 268435456 + 145 × 65536 + 64, that is 0x10910040. It falls between
	 * constantDupperU (0x1090) and constantDupperV (0x1095) by value, although it is declared
	 * after both.
	 */
	public static final PropertyPath constantDupperW = new PropertyPath(277938240L);

	public static final PropertyPath constantDupperX = new PropertyPath(281018626L);

	public static final PropertyPath constantDupperY = new PropertyPath(281083907L);

	public static final PropertyPath constantDupperZ = new PropertyPath(281149698L);

	public static final PropertyPath constantEa = new PropertyPath(281215040L);

	public static final PropertyPath constantEb = new PropertyPath(281280576L);

	public static final PropertyPath constantEc = new PropertyPath(281346112L);

	public static final PropertyPath constantEd = new PropertyPath(281411615L);

	public static final PropertyPath constantEe = new PropertyPath(281477123L);

	public static final PropertyPath constantEf = new PropertyPath(281542914L);

	public static final PropertyPath constantEg = new PropertyPath(281673792L);

	public static final PropertyPath constantEh = new PropertyPath(284229663L);

	public static final PropertyPath constantEi = new PropertyPath(284295179L);

	public static final PropertyPath constantEj = new PropertyPath(284360735L);

	public static final PropertyPath constantEk = new PropertyPath(284426251L);

	public static final PropertyPath constantEl = new PropertyPath(284491787L);

	public static final PropertyPath constantEm = new PropertyPath(284557323L);

	public static final PropertyPath constantEn = new PropertyPath(285212930L);

	public static final PropertyPath constantEo = new PropertyPath(285278466L);

	/**
	 * 805306371 = 0x30000000 (805306368) + 3, that is 0x30000003. constantEo above is 0x11010102,
	 * so every high half from 0x1102 to 0x2FFF has no entry.
	 */
	public static final PropertyPath constantEp = new PropertyPath(805306371L);

	public static final PropertyPath constantEq = new PropertyPath(805371935L);

	public static final PropertyPath constantEr = new PropertyPath(805437471L);

	public static final PropertyPath constantEs = new PropertyPath(805503007L);

	public static final PropertyPath constantEt = new PropertyPath(805568543L);

	public static final PropertyPath constantEu = new PropertyPath(805634051L);

	public static final PropertyPath constantEv = new PropertyPath(805699615L);

	public static final PropertyPath constantEw = new PropertyPath(805765184L);

	public static final PropertyPath constantEx = new PropertyPath(805830720L);

	public static final PropertyPath constantEy = new PropertyPath(805896195L);

	public static final PropertyPath constantEz = new PropertyPath(805961759L);

	public static final PropertyPath constantEupperA = new PropertyPath(806027522L);

	public static final PropertyPath constantEupperB = new PropertyPath(806093058L);

	public static final PropertyPath constantEupperC = new PropertyPath(806158339L);

	/**
	 * 855703583 = 0x33000000 (855638016) + 65536 + 31, that is 0x3301001F. It opens a run of
	 * 0x33xx tags that lasts until constantEupperN jumps to 0x3400000B.
	 */
	public static final PropertyPath constantEupperD = new PropertyPath(855703583L);

	public static final PropertyPath constantEupperE = new PropertyPath(855769160L);

	public static final PropertyPath constantEupperF = new PropertyPath(855834655L);

	public static final PropertyPath constantEupperG = new PropertyPath(855900191L);

	public static final PropertyPath constantEupperH = new PropertyPath(855965727L);

	/**
	 * 856035331 = 855638016 + 6 × 65536 + 4099, and 4099 is 0x1003, so the tag is 0x33061003. Its
	 * low half carries bits above the lowest byte, unlike the small low halves around it.
	 */
	public static final PropertyPath constantEupperI = new PropertyPath(856035331L);

	public static final PropertyPath constantEupperJ = new PropertyPath(856096779L);

	public static final PropertyPath constantEupperK = new PropertyPath(856162335L);

	public static final PropertyPath constantEupperL = new PropertyPath(856227912L);

	public static final PropertyPath constantEupperM = new PropertyPath(856293379L);

	/**
	 * 872415243 = 0x34000000 (872415232) + 11, that is 0x3400000B. The neighbours are 0x3307 below
	 * and 0x3413 above, so this entry starts the 0x34xx range.
	 */
	public static final PropertyPath constantEupperN = new PropertyPath(872415243L);

	public static final PropertyPath constantEupperO = new PropertyPath(873267203L);

	public static final PropertyPath constantEupperP = new PropertyPath(873332739L);

	public static final PropertyPath constantEupperQ = new PropertyPath(873464066L);

	public static final PropertyPath constantEupperR = new PropertyPath(873529602L);

	public static final PropertyPath constantEupperS = new PropertyPath(873595138L);

	public static final PropertyPath constantEupperT = new PropertyPath(873660674L);

	public static final PropertyPath constantEupperU = new PropertyPath(873726210L);

	public static final PropertyPath constantEupperV = new PropertyPath(873791501L);

	public static final PropertyPath constantEupperW = new PropertyPath(903806979L);

	public static final PropertyPath constantEupperX = new PropertyPath(903872770L);

	public static final PropertyPath constantEupperY = new PropertyPath(904003842L);

	public static final PropertyPath constantEupperZ = new PropertyPath(904069378L);

	public static final PropertyPath constantFa = new PropertyPath(904134914L);

	public static final PropertyPath constantFb = new PropertyPath(904200450L);

	public static final PropertyPath constantFc = new PropertyPath(904265986L);

	public static final PropertyPath constantFd = new PropertyPath(904331522L);

	public static final PropertyPath constantFe = new PropertyPath(905969667L);

	public static final PropertyPath constantFf = new PropertyPath(906035203L);

	public static final PropertyPath constantFg = new PropertyPath(906100739L);

	public static final PropertyPath constantFh = new PropertyPath(906166275L);

	public static final PropertyPath constantFi = new PropertyPath(906231821L);

	public static final PropertyPath constantFj = new PropertyPath(906297357L);

	public static final PropertyPath constantFk = new PropertyPath(906428429L);

	public static final PropertyPath constantFl = new PropertyPath(906559499L);

	public static final PropertyPath constantFm = new PropertyPath(906625035L);

	public static final PropertyPath constantFn = new PropertyPath(906690563L);

	public static final PropertyPath constantFo = new PropertyPath(906756127L);

	/**
	 * 906825731 = 0x36000000 (905969664) + 13 × 65536 + 4099, that is 0x360D1003. It sits between
	 * 0x360C001F and 0x360E000D, and like constantEupperI it has the low half 0x1003.
	 */
	public static final PropertyPath constantFp = new PropertyPath(906825731L);

	public static final PropertyPath constantFq = new PropertyPath(906887181L);

	public static final PropertyPath constantFr = new PropertyPath(906952717L);

	public static final PropertyPath constantFs = new PropertyPath(907018253L);

	public static final PropertyPath constantFt = new PropertyPath(907084034L);

	public static final PropertyPath constantFu = new PropertyPath(907149570L);

	public static final PropertyPath constantFv = new PropertyPath(907214879L);

	public static final PropertyPath constantFw = new PropertyPath(907280404L);

	public static final PropertyPath constantFx = new PropertyPath(907346178L);

	public static final PropertyPath constantFy = new PropertyPath(907411714L);

	public static final PropertyPath constantFz = new PropertyPath(907476995L);

	public static final PropertyPath constantFupperA = new PropertyPath(907804930L);

	public static final PropertyPath constantFupperB = new PropertyPath(919601410L);

	public static final PropertyPath constantFupperC = new PropertyPath(919666946L);

	public static final PropertyPath constantFupperD = new PropertyPath(919732482L);

	public static final PropertyPath constantFupperE = new PropertyPath(919798018L);

	public static final PropertyPath constantFupperF = new PropertyPath(919863554L);

	public static final PropertyPath constantFupperG = new PropertyPath(919929090L);

	public static final PropertyPath constantFupperH = new PropertyPath(919994626L);

	public static final PropertyPath constantFupperI = new PropertyPath(920060162L);

	public static final PropertyPath constantFupperJ = new PropertyPath(920129794L);

	public static final PropertyPath constantFupperK = new PropertyPath(920584450L);

	public static final PropertyPath constantFupperL = new PropertyPath(920649986L);

	public static final PropertyPath constantFupperM = new PropertyPath(920715267L);

	public static final PropertyPath constantFupperN = new PropertyPath(920916226L);

	public static final PropertyPath constantFupperO = new PropertyPath(920977439L);

	public static final PropertyPath constantFupperP = new PropertyPath(921042975L);

	public static final PropertyPath constantFupperQ = new PropertyPath(921239563L);

	public static final PropertyPath constantFupperR = new PropertyPath(921436163L);

	public static final PropertyPath constantFupperS = new PropertyPath(921567235L);

	/**
	 * 922747138 = 0x37000000 (922746880) + 258, that is 0x37000102. The next two fields,
	 * 0x3701000D and 0x37010102, share the high half 0x3701 and differ only in the low half (13
	 * against 258).
	 */
	public static final PropertyPath constantFupperT = new PropertyPath(922747138L);

	public static final PropertyPath constantFupperU = new PropertyPath(922812429L);

	public static final PropertyPath constantFupperV = new PropertyPath(922812674L);

	public static final PropertyPath constantFupperW = new PropertyPath(922878210L);

	/**
	 * constantFupperX and constantFupperY here, and constantGa below, are built again at the end
	 * of the table as constantRv, constantRw and constantRx with the same arguments. Each pair is
	 * two separate objects, so == never matches across a pair.
	 */
	public static final PropertyPath constantFupperX = new PropertyPath(922943519L);

	public static final PropertyPath constantFupperY = new PropertyPath(923009055L);

	public static final PropertyPath constantFupperZ = new PropertyPath(923074563L);

	public static final PropertyPath constantGa = new PropertyPath(923205663L);

	public static final PropertyPath constantGb = new PropertyPath(923271199L);

	public static final PropertyPath constantGc = new PropertyPath(923336962L);

	public static final PropertyPath constantGd = new PropertyPath(923402498L);

	public static final PropertyPath constantGe = new PropertyPath(923467779L);

	public static final PropertyPath constantGf = new PropertyPath(923533343L);

	public static final PropertyPath constantGg = new PropertyPath(923598879L);

	public static final PropertyPath constantGh = new PropertyPath(923664415L);

	public static final PropertyPath constantGi = new PropertyPath(923730178L);

	public static final PropertyPath constantGj = new PropertyPath(923926559L);

	public static final PropertyPath constantGk = new PropertyPath(923992095L);

	public static final PropertyPath constantGl = new PropertyPath(924057603L);

	public static final PropertyPath constantGm = new PropertyPath(924188703L);

	public static final PropertyPath constantGn = new PropertyPath(947912962L);

	public static final PropertyPath constantGo = new PropertyPath(956301315L);

	public static final PropertyPath constantGp = new PropertyPath(956432642L);

	public static final PropertyPath constantGq = new PropertyPath(956563714L);

	public static final PropertyPath constantGr = new PropertyPath(972947487L);

	/**
	 * constantGs and constantGt are both 973013023, which is 0x39FF0000 (973012992) + 31, that is
	 * 0x39FF001F. constantGr above is 0x39FE001F, one step of 65536 lower.
	 */
	public static final PropertyPath constantGs = new PropertyPath(973013023L);

	public static final PropertyPath constantGt = new PropertyPath(973013023L);

	public static final PropertyPath constantGu = new PropertyPath(973078559L);

	public static final PropertyPath constantGv = new PropertyPath(973144322L);

	public static final PropertyPath constantGw = new PropertyPath(973209631L);

	public static final PropertyPath constantGx = new PropertyPath(973275147L);

	public static final PropertyPath constantGy = new PropertyPath(973340683L);

	public static final PropertyPath constantGz = new PropertyPath(973406239L);

	public static final PropertyPath constantGupperA = new PropertyPath(973471775L);

	public static final PropertyPath constantGupperB = new PropertyPath(973537311L);

	/**
	 * constantGupperC and constantGupperD are both 973602847, which is 0x3A000000 (973078528) + 8
	 * × 65536 + 31, that is 0x3A08001F. From here the 0x3Axx run repeats tags in pairs several
	 * times.
	 */
	public static final PropertyPath constantGupperC = new PropertyPath(973602847L);

	public static final PropertyPath constantGupperD = new PropertyPath(973602847L);

	public static final PropertyPath constantGupperE = new PropertyPath(973668383L);

	public static final PropertyPath constantGupperF = new PropertyPath(973733919L);

	public static final PropertyPath constantGupperG = new PropertyPath(973799455L);

	public static final PropertyPath constantGupperH = new PropertyPath(973864991L);

	public static final PropertyPath constantGupperI = new PropertyPath(973930527L);

	public static final PropertyPath constantGupperJ = new PropertyPath(973996043L);

	public static final PropertyPath constantGupperK = new PropertyPath(974061599L);

	public static final PropertyPath constantGupperL = new PropertyPath(974127135L);

	public static final PropertyPath constantGupperM = new PropertyPath(974192671L);

	public static final PropertyPath constantGupperN = new PropertyPath(974258434L);

	public static final PropertyPath constantGupperO = new PropertyPath(974323743L);

	public static final PropertyPath constantGupperP = new PropertyPath(974389506L);

	public static final PropertyPath constantGupperQ = new PropertyPath(974454815L);

	public static final PropertyPath constantGupperR = new PropertyPath(974520351L);

	public static final PropertyPath constantGupperS = new PropertyPath(974585887L);

	public static final PropertyPath constantGupperT = new PropertyPath(974651423L);

	public static final PropertyPath constantGupperU = new PropertyPath(974716959L);

	public static final PropertyPath constantGupperV = new PropertyPath(974782495L);

	/**
	 * constantGupperW and X are both 0x3A1B001F (973078528 + 27 × 65536 + 31 = 974848031), and
	 * constantGupperY and Z are both 0x3A1C001F (974913567). That makes four objects carrying two
	 * distinct tags.
	 */
	public static final PropertyPath constantGupperW = new PropertyPath(974848031L);

	public static final PropertyPath constantGupperX = new PropertyPath(974848031L);

	public static final PropertyPath constantGupperY = new PropertyPath(974913567L);

	public static final PropertyPath constantGupperZ = new PropertyPath(974913567L);

	public static final PropertyPath constantHa = new PropertyPath(974979103L);

	public static final PropertyPath constantHb = new PropertyPath(975044639L);

	public static final PropertyPath constantHc = new PropertyPath(975110175L);

	public static final PropertyPath constantHd = new PropertyPath(975175711L);

	/**
	 * constantHe and constantHf are both 975241247, which is 973078528 + 33 × 65536 + 31, that is
	 * 0x3A21001F.
	 */
	public static final PropertyPath constantHe = new PropertyPath(975241247L);

	public static final PropertyPath constantHf = new PropertyPath(975241247L);

	public static final PropertyPath constantHg = new PropertyPath(975307010L);

	public static final PropertyPath constantHh = new PropertyPath(975372319L);

	public static final PropertyPath constantHi = new PropertyPath(975437855L);

	public static final PropertyPath constantHj = new PropertyPath(975503391L);

	/**
	 * From constantHk to constantHv the fields come in six pairs, each pair built from one
	 * argument. The first is 975568927 = 973078528 + 38 × 65536 + 31 (0x3A26001F) and the last is
	 * 975896607 (0x3A2B001F), so twelve objects cover six consecutive high halves.
	 */
	public static final PropertyPath constantHk = new PropertyPath(975568927L);

	public static final PropertyPath constantHl = new PropertyPath(975568927L);

	public static final PropertyPath constantHm = new PropertyPath(975634463L);

	public static final PropertyPath constantHn = new PropertyPath(975634463L);

	public static final PropertyPath constantHo = new PropertyPath(975699999L);

	public static final PropertyPath constantHp = new PropertyPath(975699999L);

	public static final PropertyPath constantHq = new PropertyPath(975765535L);

	public static final PropertyPath constantHr = new PropertyPath(975765535L);

	public static final PropertyPath constantHs = new PropertyPath(975831071L);

	public static final PropertyPath constantHt = new PropertyPath(975831071L);

	public static final PropertyPath constantHu = new PropertyPath(975896607L);

	public static final PropertyPath constantHv = new PropertyPath(975896607L);

	public static final PropertyPath constantHw = new PropertyPath(975962143L);

	public static final PropertyPath constantHx = new PropertyPath(976027679L);

	public static final PropertyPath constantHy = new PropertyPath(976093215L);

	public static final PropertyPath constantHz = new PropertyPath(976158751L);

	public static final PropertyPath constantHupperA = new PropertyPath(976224287L);

	public static final PropertyPath constantHupperB = new PropertyPath(977272843L);

	public static final PropertyPath constantHupperC = new PropertyPath(977338432L);

	public static final PropertyPath constantHupperD = new PropertyPath(977403968L);

	public static final PropertyPath constantHupperE = new PropertyPath(977469471L);

	public static final PropertyPath constantHupperF = new PropertyPath(977535007L);

	public static final PropertyPath constantHupperG = new PropertyPath(977600543L);

	public static final PropertyPath constantHupperH = new PropertyPath(977666079L);

	public static final PropertyPath constantHupperI = new PropertyPath(977731615L);

	/**
	 * constantHupperI and constantHupperJ are both 977731615, which is 973078528 + 71 × 65536 +
	 * 31, that is 0x3A47001F.
	 */
	public static final PropertyPath constantHupperJ = new PropertyPath(977731615L);

	public static final PropertyPath constantHupperK = new PropertyPath(977797151L);

	public static final PropertyPath constantHupperL = new PropertyPath(977862687L);

	public static final PropertyPath constantHupperM = new PropertyPath(977928223L);

	public static final PropertyPath constantHupperN = new PropertyPath(977993759L);

	public static final PropertyPath constantHupperO = new PropertyPath(978059295L);

	public static final PropertyPath constantHupperP = new PropertyPath(978124802L);

	public static final PropertyPath constantHupperQ = new PropertyPath(978190367L);

	public static final PropertyPath constantHupperR = new PropertyPath(978255903L);

	public static final PropertyPath constantHupperS = new PropertyPath(978321439L);

	public static final PropertyPath constantHupperT = new PropertyPath(978386975L);

	public static final PropertyPath constantHupperU = new PropertyPath(978452552L);

	public static final PropertyPath constantHupperV = new PropertyPath(978522370L);

	/**
	 * 978587679 = 973078528 + 84 × 65536 + 4127, and 4127 is 0x101F, so the tag is 0x3A54101F.
	 * From here the low halves switch between 0x101F and the smaller values 3 and 31, so two
	 * neighbours can differ in both halves.
	 */
	public static final PropertyPath constantHupperW = new PropertyPath(978587679L);

	public static final PropertyPath constantHupperX = new PropertyPath(978649091L);

	public static final PropertyPath constantHupperY = new PropertyPath(978718751L);

	public static final PropertyPath constantHupperZ = new PropertyPath(978780191L);

	public static final PropertyPath constantIa = new PropertyPath(978849823L);

	public static final PropertyPath constantIb = new PropertyPath(978911263L);

	public static final PropertyPath constantIc = new PropertyPath(978976799L);

	public static final PropertyPath constantId = new PropertyPath(979042335L);

	public static final PropertyPath constantIe = new PropertyPath(979107871L);

	public static final PropertyPath constantIf = new PropertyPath(979173407L);

	public static final PropertyPath constantIg = new PropertyPath(979238943L);

	public static final PropertyPath constantIh = new PropertyPath(979304479L);

	public static final PropertyPath constantIi = new PropertyPath(979370015L);

	public static final PropertyPath constantIj = new PropertyPath(979435551L);

	public static final PropertyPath constantIk = new PropertyPath(979501087L);

	public static final PropertyPath constantIl = new PropertyPath(979566623L);

	public static final PropertyPath constantIm = new PropertyPath(979632159L);

	public static final PropertyPath constantIn = new PropertyPath(980422914L);

	public static final PropertyPath constantIo = new PropertyPath(980484099L);

	/**
	 * 1023410434 = 0x3D000000 (1023410176) + 258, that is 0x3D000102. constantIo above is
	 * 0x3A700003, so high halves 0x3A71 to 0x3CFF have no entry.
	 */
	public static final PropertyPath constantIp = new PropertyPath(1023410434L);

	public static final PropertyPath constantIq = new PropertyPath(1023475970L);

	public static final PropertyPath constantIr = new PropertyPath(1023541506L);

	public static final PropertyPath constantIs = new PropertyPath(1023672331L);

	public static final PropertyPath constantIt = new PropertyPath(1023742210L);

	public static final PropertyPath constantIu = new PropertyPath(1023803650L);

	public static final PropertyPath constantIv = new PropertyPath(1023869186L);

	public static final PropertyPath constantIw = new PropertyPath(1023934722L);

	public static final PropertyPath constantIx = new PropertyPath(1024000031L);

	public static final PropertyPath constantIy = new PropertyPath(1024065567L);

	public static final PropertyPath constantIz = new PropertyPath(1024131103L);

	public static final PropertyPath constantIupperA = new PropertyPath(1024196866L);

	public static final PropertyPath constantIupperB = new PropertyPath(1024262402L);

	public static final PropertyPath constantIupperC = new PropertyPath(1024327938L);

	public static final PropertyPath constantIupperD = new PropertyPath(1024397343L);

	public static final PropertyPath constantIupperE = new PropertyPath(1024462879L);

	public static final PropertyPath constantIupperF = new PropertyPath(1024524546L);

	public static final PropertyPath constantIupperG = new PropertyPath(1024589855L);

	public static final PropertyPath constantIupperH = new PropertyPath(1025573122L);

	public static final PropertyPath constantIupperI = new PropertyPath(1040187423L);

	public static final PropertyPath constantIupperJ = new PropertyPath(1040253186L);

	public static final PropertyPath constantIupperK = new PropertyPath(1040318467L);

	public static final PropertyPath constantIupperL = new PropertyPath(1040384003L);

	public static final PropertyPath constantIupperM = new PropertyPath(1040449539L);

	public static final PropertyPath constantIupperN = new PropertyPath(1040515330L);

	public static final PropertyPath constantIupperO = new PropertyPath(1040580866L);

	public static final PropertyPath constantIupperP = new PropertyPath(1040646175L);

	public static final PropertyPath constantIupperQ = new PropertyPath(1040711711L);

	public static final PropertyPath constantIupperR = new PropertyPath(1040777227L);

	public static final PropertyPath constantIupperS = new PropertyPath(1040843010L);

	public static final PropertyPath constantIupperT = new PropertyPath(1040908291L);

	public static final PropertyPath constantIupperU = new PropertyPath(1040973855L);

	public static final PropertyPath constantIupperV = new PropertyPath(1041039371L);

	/**
	 * 1056964611 = 0x3F000000 (1056964608) + 3, that is 0x3F000003. The 0x3Exx run ends at
	 * constantIupperV, 0x3E10000B.
	 */
	public static final PropertyPath constantIupperW = new PropertyPath(1056964611L);

	public static final PropertyPath constantIupperX = new PropertyPath(1057030402L);

	public static final PropertyPath constantIupperY = new PropertyPath(1057095683L);

	public static final PropertyPath constantIupperZ = new PropertyPath(1057161219L);

	public static final PropertyPath constantJa = new PropertyPath(1057226755L);

	public static final PropertyPath constantJb = new PropertyPath(1057292291L);

	public static final PropertyPath constantJc = new PropertyPath(1057357827L);

	public static final PropertyPath constantJd = new PropertyPath(1057423618L);

	public static final PropertyPath constantJe = new PropertyPath(1057488899L);

	/**
	 * 1065353236 = 0x3F800000 (1065353216) + 20, that is 0x3F800014. The high half jumps from
	 * 0x3F08 to 0x3F80 at this entry.
	 */
	public static final PropertyPath constantJf = new PropertyPath(1065353236L);

	public static final PropertyPath constantJg = new PropertyPath(1065418772L);

	public static final PropertyPath constantJh = new PropertyPath(1065484308L);

	public static final PropertyPath constantJi = new PropertyPath(1065549888L);

	public static final PropertyPath constantJj = new PropertyPath(1065615391L);

	public static final PropertyPath constantJk = new PropertyPath(1065680899L);

	public static final PropertyPath constantJl = new PropertyPath(1065746690L);

	public static final PropertyPath constantJm = new PropertyPath(1065811971L);

	public static final PropertyPath constantJn = new PropertyPath(1065877524L);

	public static final PropertyPath constantJo = new PropertyPath(1066205215L);

	public static final PropertyPath constantJp = new PropertyPath(1066274847L);

	public static final PropertyPath constantJq = new PropertyPath(1066336287L);

	public static final PropertyPath constantJr = new PropertyPath(1066401794L);

	public static final PropertyPath constantJs = new PropertyPath(1066467586L);

	public static final PropertyPath constantJt = new PropertyPath(1066536991L);

	public static final PropertyPath constantJu = new PropertyPath(1066602527L);

	public static final PropertyPath constantJv = new PropertyPath(1066664194L);

	public static final PropertyPath constantJw = new PropertyPath(1070137602L);

	public static final PropertyPath constantJx = new PropertyPath(1070203138L);

	public static final PropertyPath constantJy = new PropertyPath(1070596354L);

	public static final PropertyPath constantJz = new PropertyPath(1070661890L);

	public static final PropertyPath constantJupperA = new PropertyPath(1070727426L);

	public static final PropertyPath constantJupperB = new PropertyPath(1070792962L);

	public static final PropertyPath constantJupperC = new PropertyPath(1070858498L);

	public static final PropertyPath constantJupperD = new PropertyPath(1070924034L);

	public static final PropertyPath constantJupperE = new PropertyPath(1070989376L);

	public static final PropertyPath constantJupperF = new PropertyPath(1071120415L);

	public static final PropertyPath constantJupperG = new PropertyPath(1071185951L);

	public static final PropertyPath constantJupperH = new PropertyPath(1071251487L);

	public static final PropertyPath constantJupperI = new PropertyPath(1071316995L);

	public static final PropertyPath constantJupperJ = new PropertyPath(1071382786L);

	public static final PropertyPath constantJupperK = new PropertyPath(1071448067L);

	public static final PropertyPath constantJupperL = new PropertyPath(1071513603L);

	public static final PropertyPath constantJupperM = new PropertyPath(1071579139L);

	/**
	 * constantJupperN and constantJupperO are 0x3FE0000D and 0x3FE00102 (1065353216 + 96 × 65536
	 * plus 13 or 258). constantJupperP and Q repeat the pattern one step higher at 0x3FE1, so each
	 * of these high halves appears with two low halves.
	 */
	public static final PropertyPath constantJupperN = new PropertyPath(1071644685L);

	public static final PropertyPath constantJupperO = new PropertyPath(1071644930L);

	public static final PropertyPath constantJupperP = new PropertyPath(1071710221L);

	public static final PropertyPath constantJupperQ = new PropertyPath(1071710466L);

	public static final PropertyPath constantJupperR = new PropertyPath(1071775747L);

	public static final PropertyPath constantJupperS = new PropertyPath(1071841291L);

	public static final PropertyPath constantJupperT = new PropertyPath(1071906827L);

	public static final PropertyPath constantJupperU = new PropertyPath(1071972363L);

	public static final PropertyPath constantJupperV = new PropertyPath(1072037899L);

	public static final PropertyPath constantJupperW = new PropertyPath(1072103427L);

	public static final PropertyPath constantJupperX = new PropertyPath(1072168991L);

	public static final PropertyPath constantJupperY = new PropertyPath(1072234499L);

	public static final PropertyPath constantJupperZ = new PropertyPath(1072300043L);

	public static final PropertyPath constantKa = new PropertyPath(1072365571L);

	public static final PropertyPath constantKb = new PropertyPath(1072431107L);

	public static final PropertyPath constantKc = new PropertyPath(1072496643L);

	public static final PropertyPath constantKd = new PropertyPath(1072562179L);

	public static final PropertyPath constantKe = new PropertyPath(1072627776L);

	public static final PropertyPath constantKf = new PropertyPath(1072693506L);

	public static final PropertyPath constantKg = new PropertyPath(1072758787L);

	public static final PropertyPath constantKh = new PropertyPath(1072824578L);

	public static final PropertyPath constantKi = new PropertyPath(1072890114L);

	public static final PropertyPath constantKj = new PropertyPath(1072955650L);

	public static final PropertyPath constantKk = new PropertyPath(1073020931L);

	public static final PropertyPath constantKl = new PropertyPath(1073086467L);

	public static final PropertyPath constantKm = new PropertyPath(1073152031L);

	public static final PropertyPath constantKn = new PropertyPath(1073217567L);

	public static final PropertyPath constantKo = new PropertyPath(1073283330L);

	/**
	 * constantKp and constantKq are built from the same arguments as constantDupperS and
	 * constantDupperT, so they break the rising order between constantKo (0x3FF90102) and
	 * constantKr (0x3FFA001F). Each is a separate object from its earlier twin.
	 */
	public static final PropertyPath constantKp = new PropertyPath(276889603L);

	public static final PropertyPath constantKq = new PropertyPath(276955200L);

	public static final PropertyPath constantKr = new PropertyPath(1073348639L);

	public static final PropertyPath constantKs = new PropertyPath(1073414402L);

	public static final PropertyPath constantKt = new PropertyPath(1073479711L);

	public static final PropertyPath constantKu = new PropertyPath(1073545219L);

	public static final PropertyPath constantKv = new PropertyPath(1073611010L);

	public static final PropertyPath constantKw = new PropertyPath(1073676299L);

	/**
	 * 1073741827 = 0x40000000 (1073741824) + 3, that is 0x40000003. This is the first tag at or
	 * above 2^30, and a long run of 0x40xx entries with low half 3 follows it.
	 */
	public static final PropertyPath constantKx = new PropertyPath(1073741827L);

	public static final PropertyPath constantKy = new PropertyPath(1073807363L);

	public static final PropertyPath constantKz = new PropertyPath(1073872899L);

	public static final PropertyPath constantKupperA = new PropertyPath(1073938435L);

	public static final PropertyPath constantKupperB = new PropertyPath(1074003971L);

	public static final PropertyPath constantKupperC = new PropertyPath(1074069507L);

	public static final PropertyPath constantKupperD = new PropertyPath(1074135043L);

	public static final PropertyPath constantKupperE = new PropertyPath(1074200579L);

	public static final PropertyPath constantKupperF = new PropertyPath(1074331651L);

	public static final PropertyPath constantKupperG = new PropertyPath(1074397187L);

	public static final PropertyPath constantKupperH = new PropertyPath(1074462723L);

	public static final PropertyPath constantKupperI = new PropertyPath(1074528259L);

	public static final PropertyPath constantKupperJ = new PropertyPath(1074593795L);

	public static final PropertyPath constantKupperK = new PropertyPath(1074659331L);

	public static final PropertyPath constantKupperL = new PropertyPath(1074724867L);

	public static final PropertyPath constantKupperM = new PropertyPath(1074790403L);

	public static final PropertyPath constantKupperN = new PropertyPath(1074856194L);

	public static final PropertyPath constantKupperO = new PropertyPath(1074921475L);

	public static final PropertyPath constantKupperP = new PropertyPath(1074987011L);

	public static final PropertyPath constantKupperQ = new PropertyPath(1075052547L);

	public static final PropertyPath constantKupperR = new PropertyPath(1075118083L);

	public static final PropertyPath constantKupperS = new PropertyPath(1075183619L);

	public static final PropertyPath constantKupperT = new PropertyPath(1075249155L);

	public static final PropertyPath constantKupperU = new PropertyPath(1075380227L);

	public static final PropertyPath constantKupperV = new PropertyPath(1075445763L);

	public static final PropertyPath constantKupperW = new PropertyPath(1075511299L);

	public static final PropertyPath constantKupperX = new PropertyPath(1075576835L);

	public static final PropertyPath constantKupperY = new PropertyPath(1075642371L);

	public static final PropertyPath constantKupperZ = new PropertyPath(1075707907L);

	public static final PropertyPath constantLa = new PropertyPath(1075773443L);

	public static final PropertyPath constantLb = new PropertyPath(1075838979L);

	public static final PropertyPath constantLc = new PropertyPath(1075904523L);

	/**
	 * 1076625666 = 1073741824 + 44 × 65536 + 258, that is 0x402C0102. constantLc above is
	 * 0x4021000B (33 × 65536 + 11 over the base), so high halves 0x4022 to 0x402B have no entry.
	 */
	public static final PropertyPath constantLd = new PropertyPath(1076625666L);

	public static final PropertyPath constantLe = new PropertyPath(1076887583L);

	public static final PropertyPath constantLf = new PropertyPath(1076953119L);

	public static final PropertyPath constantLg = new PropertyPath(1077411871L);

	public static final PropertyPath constantLh = new PropertyPath(1077739551L);

	public static final PropertyPath constantLi = new PropertyPath(1077805087L);

	public static final PropertyPath constantLj = new PropertyPath(1079574531L);

	public static final PropertyPath constantLk = new PropertyPath(1079640067L);

	public static final PropertyPath constantLl = new PropertyPath(1079705603L);

	public static final PropertyPath constantLm = new PropertyPath(1079771139L);

	public static final PropertyPath constantLn = new PropertyPath(1079836675L);

	public static final PropertyPath constantLo = new PropertyPath(1080099074L);

	public static final PropertyPath constantLp = new PropertyPath(1080295682L);

	public static final PropertyPath constantLq = new PropertyPath(1080360963L);

	public static final PropertyPath constantLr = new PropertyPath(1080557826L);

	public static final PropertyPath constantLs = new PropertyPath(1080623362L);

	/**
	 * 1493303299 = 0x59000000 (1493172224) + 2 × 65536 + 3, that is 0x59020003. constantLu below
	 * is 0x59090003, and constantLv then leaps to 0x60010003.
	 */
	public static final PropertyPath constantLt = new PropertyPath(1493303299L);

	public static final PropertyPath constantLu = new PropertyPath(1493762051L);

	public static final PropertyPath constantLv = new PropertyPath(1610678275L);

	/**
	 * 1704984596 = 0x65000000 (1694498816) + 160 × 65536 + 20, that is 0x65A00014. The next two
	 * fields are 0x65C20102 and 0x65E00102, after which the 0x66xx run begins at constantLupperU.
	 */
	public static final PropertyPath constantLw = new PropertyPath(1704984596L);

	public static final PropertyPath constantLx = new PropertyPath(1707213058L);

	public static final PropertyPath constantLy = new PropertyPath(1709179138L);

	public static final PropertyPath constantLz = new PropertyPath(1709244674L);

	public static final PropertyPath constantLupperA = new PropertyPath(1709310210L);

	public static final PropertyPath constantLupperB = new PropertyPath(1709375746L);

	public static final PropertyPath constantLupperC = new PropertyPath(1709441027L);

	public static final PropertyPath constantLupperD = new PropertyPath(1709506571L);

	public static final PropertyPath constantLupperE = new PropertyPath(1709572107L);

	public static final PropertyPath constantLupperF = new PropertyPath(1709637663L);

	public static final PropertyPath constantLupperG = new PropertyPath(1709703179L);

	public static final PropertyPath constantLupperH = new PropertyPath(1709768707L);

	public static final PropertyPath constantLupperI = new PropertyPath(1709834243L);

	public static final PropertyPath constantLupperJ = new PropertyPath(1709899807L);

	public static final PropertyPath constantLupperK = new PropertyPath(1709965343L);

	public static final PropertyPath constantLupperL = new PropertyPath(1710030851L);

	public static final PropertyPath constantLupperM = new PropertyPath(1710096642L);

	public static final PropertyPath constantLupperN = new PropertyPath(1710162178L);

	public static final PropertyPath constantLupperO = new PropertyPath(1710227714L);

	public static final PropertyPath constantLupperP = new PropertyPath(1710292995L);

	public static final PropertyPath constantLupperQ = new PropertyPath(1710358530L);

	public static final PropertyPath constantLupperR = new PropertyPath(1710424067L);

	public static final PropertyPath constantLupperS = new PropertyPath(1710489611L);

	public static final PropertyPath constantLupperT = new PropertyPath(1710555200L);

	public static final PropertyPath constantLupperU = new PropertyPath(1711276035L);

	public static final PropertyPath constantLupperV = new PropertyPath(1711341571L);

	public static final PropertyPath constantLupperW = new PropertyPath(1711407135L);

	public static final PropertyPath constantLupperX = new PropertyPath(1711472671L);

	public static final PropertyPath constantLupperY = new PropertyPath(1711538179L);

	public static final PropertyPath constantLupperZ = new PropertyPath(1711603715L);

	public static final PropertyPath constantMa = new PropertyPath(1711669251L);

	public static final PropertyPath constantMb = new PropertyPath(1711734815L);

	public static final PropertyPath constantMc = new PropertyPath(1711800351L);

	public static final PropertyPath constantMd = new PropertyPath(1711865859L);

	/**
	 * constantMd is 0x66090003 (1711276032 + 9 × 65536 + 3) and constantMe is 0x6609001F, the same
	 * number plus 28. They share one high half with different low halves.
	 */
	public static final PropertyPath constantMe = new PropertyPath(1711865887L);

	public static final PropertyPath constantMf = new PropertyPath(1711931395L);

	public static final PropertyPath constantMg = new PropertyPath(1711996959L);

	public static final PropertyPath constantMh = new PropertyPath(1712062495L);

	public static final PropertyPath constantMi = new PropertyPath(1712128003L);

	public static final PropertyPath constantMj = new PropertyPath(1712193567L);

	public static final PropertyPath constantMk = new PropertyPath(1712259103L);

	public static final PropertyPath constantMl = new PropertyPath(1712324639L);

	public static final PropertyPath constantMm = new PropertyPath(1712390402L);

	public static final PropertyPath constantMn = new PropertyPath(1712455711L);

	public static final PropertyPath constantMo = new PropertyPath(1712525343L);

	public static final PropertyPath constantMp = new PropertyPath(1712586783L);

	public static final PropertyPath constantMq = new PropertyPath(1712652319L);

	public static final PropertyPath constantMr = new PropertyPath(1712717855L);

	public static final PropertyPath constantMs = new PropertyPath(1712783391L);

	public static final PropertyPath constantMt = new PropertyPath(1712848899L);

	/**
	 * constantMt is 0x66180003 (1711276032 + 24 × 65536 + 3) and constantMu is 0x6618000B, 8
	 * higher. This is another same-high-half pair.
	 */
	public static final PropertyPath constantMu = new PropertyPath(1712848907L);

	public static final PropertyPath constantMv = new PropertyPath(1712914435L);

	/**
	 * constantMv is 0x66190003 (1711276032 + 25 × 65536 + 3) and constantMw is 0x66190102, 255
	 * higher, so the pair shares the high half 0x6619.
	 */
	public static final PropertyPath constantMw = new PropertyPath(1712914690L);

	public static final PropertyPath constantMx = new PropertyPath(1712979999L);

	public static final PropertyPath constantMy = new PropertyPath(1713045762L);

	public static final PropertyPath constantMz = new PropertyPath(1713111071L);

	public static final PropertyPath constantMupperA = new PropertyPath(1713176587L);

	public static final PropertyPath constantMupperB = new PropertyPath(1713242370L);

	public static final PropertyPath constantMupperC = new PropertyPath(1713307906L);

	public static final PropertyPath constantMupperD = new PropertyPath(1713373442L);

	public static final PropertyPath constantMupperE = new PropertyPath(1713438978L);

	public static final PropertyPath constantMupperF = new PropertyPath(1713504514L);

	public static final PropertyPath constantMupperG = new PropertyPath(1713569823L);

	/**
	 * constantMupperG is 0x6623001F and constantMupperH is 0x66230102 (1711276032 + 35 × 65536
	 * plus 31 or 258). Their arguments differ by 227.
	 */
	public static final PropertyPath constantMupperH = new PropertyPath(1713570050L);

	public static final PropertyPath constantMupperI = new PropertyPath(1713635586L);

	public static final PropertyPath constantMupperJ = new PropertyPath(1713701122L);

	public static final PropertyPath constantMupperK = new PropertyPath(1713766658L);

	public static final PropertyPath constantMupperL = new PropertyPath(1713832194L);

	public static final PropertyPath constantMupperM = new PropertyPath(1713897730L);

	public static final PropertyPath constantMupperN = new PropertyPath(1713963266L);

	public static final PropertyPath constantMupperO = new PropertyPath(1714028555L);

	public static final PropertyPath constantMupperP = new PropertyPath(1714094338L);

	public static final PropertyPath constantMupperQ = new PropertyPath(1714159629L);

	public static final PropertyPath constantMupperR = new PropertyPath(1714225165L);

	public static final PropertyPath constantMupperS = new PropertyPath(1714290701L);

	public static final PropertyPath constantMupperT = new PropertyPath(1714356237L);

	public static final PropertyPath constantMupperU = new PropertyPath(1714422018L);

	public static final PropertyPath constantMupperV = new PropertyPath(1714487554L);

	public static final PropertyPath constantMupperW = new PropertyPath(1714552843L);

	public static final PropertyPath constantMupperX = new PropertyPath(1714683917L);

	public static final PropertyPath constantMupperY = new PropertyPath(1714749471L);

	public static final PropertyPath constantMupperZ = new PropertyPath(1714815234L);

	public static final PropertyPath constantNa = new PropertyPath(1714880584L);

	public static final PropertyPath constantNb = new PropertyPath(1714946051L);

	public static final PropertyPath constantNc = new PropertyPath(1715011587L);

	public static final PropertyPath constantNd = new PropertyPath(1715077131L);

	public static final PropertyPath constantNe = new PropertyPath(1715142914L);

	public static final PropertyPath constantNf = new PropertyPath(1715208450L);

	public static final PropertyPath constantNg = new PropertyPath(1715273731L);

	public static final PropertyPath constantNh = new PropertyPath(1715339267L);

	public static final PropertyPath constantNi = new PropertyPath(1715404811L);

	public static final PropertyPath constantNj = new PropertyPath(1715470339L);

	public static final PropertyPath constantNk = new PropertyPath(1715535875L);

	public static final PropertyPath constantNl = new PropertyPath(1715601472L);

	public static final PropertyPath constantNm = new PropertyPath(1715666947L);

	public static final PropertyPath constantNn = new PropertyPath(1715732511L);

	public static final PropertyPath constantNo = new PropertyPath(1715798274L);

	public static final PropertyPath constantNp = new PropertyPath(1715863810L);

	public static final PropertyPath constantNq = new PropertyPath(1715929099L);

	public static final PropertyPath constantNr = new PropertyPath(1715994627L);

	public static final PropertyPath constantNs = new PropertyPath(1716060163L);

	public static final PropertyPath constantNt = new PropertyPath(1716125707L);

	public static final PropertyPath constantNu = new PropertyPath(1716191252L);

	public static final PropertyPath constantNv = new PropertyPath(1716518915L);

	public static final PropertyPath constantNw = new PropertyPath(1716584706L);

	public static final PropertyPath constantNx = new PropertyPath(1716650242L);

	public static final PropertyPath constantNy = new PropertyPath(1716715523L);

	public static final PropertyPath constantNz = new PropertyPath(1716781120L);

	public static final PropertyPath constantNupperA = new PropertyPath(1716846850L);

	public static final PropertyPath constantNupperB = new PropertyPath(1717043203L);

	public static final PropertyPath constantNupperC = new PropertyPath(1717108994L);

	public static final PropertyPath constantNupperD = new PropertyPath(1717174283L);

	public static final PropertyPath constantNupperE = new PropertyPath(1717239839L);

	public static final PropertyPath constantNupperF = new PropertyPath(1717305375L);

	public static final PropertyPath constantNupperG = new PropertyPath(1717370911L);

	public static final PropertyPath constantNupperH = new PropertyPath(1717436674L);

	public static final PropertyPath constantNupperI = new PropertyPath(1717502016L);

	public static final PropertyPath constantNupperJ = new PropertyPath(1717567746L);

	public static final PropertyPath constantNupperK = new PropertyPath(1717633282L);

	public static final PropertyPath constantNupperL = new PropertyPath(1717698563L);

	public static final PropertyPath constantNupperM = new PropertyPath(1717764354L);

	public static final PropertyPath constantNupperN = new PropertyPath(1717829663L);

	public static final PropertyPath constantNupperO = new PropertyPath(1717895426L);

	public static final PropertyPath constantNupperP = new PropertyPath(1717960962L);

	public static final PropertyPath constantNupperQ = new PropertyPath(1718026498L);

	public static final PropertyPath constantNupperR = new PropertyPath(1718092034L);

	public static final PropertyPath constantNupperS = new PropertyPath(1718157570L);

	public static final PropertyPath constantNupperT = new PropertyPath(1718223106L);

	/**
	 * constantNupperT and constantNupperU are both 1718223106, which is 1711276032 + 106 × 65536 +
	 * 258, that is 0x666A0102.
	 */
	public static final PropertyPath constantNupperU = new PropertyPath(1718223106L);

	public static final PropertyPath constantNupperV = new PropertyPath(1718353931L);

	public static final PropertyPath constantNupperW = new PropertyPath(1718616322L);

	public static final PropertyPath constantNupperX = new PropertyPath(1718681620L);

	public static final PropertyPath constantNupperY = new PropertyPath(1718747167L);

	public static final PropertyPath constantNupperZ = new PropertyPath(1718812675L);

	public static final PropertyPath constantOa = new PropertyPath(1718878228L);

	public static final PropertyPath constantOb = new PropertyPath(1718944002L);

	public static final PropertyPath constantOc = new PropertyPath(1719009283L);

	public static final PropertyPath constantOd = new PropertyPath(1719074819L);

	public static final PropertyPath constantOe = new PropertyPath(1719140355L);

	/**
	 * 1719206141 = 1711276032 + 121 × 65536 + 253, that is 0x667900FD. Along with constantOj
	 * (0x667F1102) and constantOk (0x668000FE), it carries a low half found nowhere else in the
	 * table.
	 */
	public static final PropertyPath constantOf = new PropertyPath(1719206141L);

	public static final PropertyPath constantOg = new PropertyPath(1719336991L);

	public static final PropertyPath constantOh = new PropertyPath(1719402527L);

	public static final PropertyPath constantOi = new PropertyPath(1719468035L);

	public static final PropertyPath constantOj = new PropertyPath(1719603458L);

	public static final PropertyPath constantOk = new PropertyPath(1719664894L);

	public static final PropertyPath constantOl = new PropertyPath(1719730207L);

	public static final PropertyPath constantOm = new PropertyPath(1719795743L);

	public static final PropertyPath constantOn = new PropertyPath(1719861251L);

	public static final PropertyPath constantOo = new PropertyPath(1719927042L);

	public static final PropertyPath constantOp = new PropertyPath(1719992384L);

	public static final PropertyPath constantOq = new PropertyPath(1720123650L);

	public static final PropertyPath constantOr = new PropertyPath(1720254722L);

	public static final PropertyPath constantOs = new PropertyPath(1720320258L);

	/**
	 * constantOs and constantOt are both 1720320258, which is 1711276032 + 138 × 65536 + 258, that
	 * is 0x668A0102.
	 */
	public static final PropertyPath constantOt = new PropertyPath(1720320258L);

	public static final PropertyPath constantOu = new PropertyPath(1720385794L);

	public static final PropertyPath constantOv = new PropertyPath(1720451330L);

	public static final PropertyPath constantOw = new PropertyPath(1720516639L);

	public static final PropertyPath constantOx = new PropertyPath(1720582175L);

	public static final PropertyPath constantOy = new PropertyPath(1720647744L);

	public static final PropertyPath constantOz = new PropertyPath(1720713219L);

	public static final PropertyPath constantOupperA = new PropertyPath(1720779010L);

	public static final PropertyPath constantOupperB = new PropertyPath(1720844291L);

	public static final PropertyPath constantOupperC = new PropertyPath(1720909827L);

	public static final PropertyPath constantOupperD = new PropertyPath(1720975363L);

	public static final PropertyPath constantOupperE = new PropertyPath(1721040899L);

	public static final PropertyPath constantOupperF = new PropertyPath(1721106443L);

	public static final PropertyPath constantOupperG = new PropertyPath(1721171979L);

	public static final PropertyPath constantOupperH = new PropertyPath(1721237762L);

	public static final PropertyPath constantOupperI = new PropertyPath(1721303043L);

	public static final PropertyPath constantOupperJ = new PropertyPath(1721368607L);

	public static final PropertyPath constantOupperK = new PropertyPath(1721434132L);

	public static final PropertyPath constantOupperL = new PropertyPath(1721499668L);

	public static final PropertyPath constantOupperM = new PropertyPath(1721565204L);

	public static final PropertyPath constantOupperN = new PropertyPath(1721630731L);

	public static final PropertyPath constantOupperO = new PropertyPath(1721761823L);

	public static final PropertyPath constantOupperP = new PropertyPath(1721827331L);

	public static final PropertyPath constantOupperQ = new PropertyPath(1721892928L);

	public static final PropertyPath constantOupperR = new PropertyPath(1721958464L);

	public static final PropertyPath constantOupperS = new PropertyPath(1722023939L);

	public static final PropertyPath constantOupperT = new PropertyPath(1722089503L);

	public static final PropertyPath constantOupperU = new PropertyPath(1722155266L);

	public static final PropertyPath constantOupperV = new PropertyPath(1722220575L);

	public static final PropertyPath constantOupperW = new PropertyPath(1722286083L);

	public static final PropertyPath constantOupperX = new PropertyPath(1722351680L);

	public static final PropertyPath constantOupperY = new PropertyPath(1722417155L);

	public static final PropertyPath constantOupperZ = new PropertyPath(1722482691L);

	public static final PropertyPath constantPa = new PropertyPath(1722548227L);

	public static final PropertyPath constantPb = new PropertyPath(1722613763L);

	public static final PropertyPath constantPc = new PropertyPath(1722679299L);

	public static final PropertyPath constantPd = new PropertyPath(1722744835L);

	public static final PropertyPath constantPe = new PropertyPath(1722810371L);

	public static final PropertyPath constantPf = new PropertyPath(1722875907L);

	public static final PropertyPath constantPg = new PropertyPath(1722941443L);

	public static final PropertyPath constantPh = new PropertyPath(1723006979L);

	/**
	 * constantPh is 0x66B30003 (1711276032 + 179 × 65536 + 3) and constantPi is the same number
	 * plus 17, 0x66B30014. constantPj and constantPk repeat this at 0x66B4, so each of those high
	 * halves appears with low halves 3 and 20.
	 */
	public static final PropertyPath constantPi = new PropertyPath(1723006996L);

	public static final PropertyPath constantPj = new PropertyPath(1723072515L);

	public static final PropertyPath constantPk = new PropertyPath(1723072532L);

	public static final PropertyPath constantPl = new PropertyPath(1723138079L);

	public static final PropertyPath constantPm = new PropertyPath(1723203587L);

	public static final PropertyPath constantPn = new PropertyPath(1723269123L);

	public static final PropertyPath constantPo = new PropertyPath(1724055555L);

	public static final PropertyPath constantPp = new PropertyPath(1724121091L);

	public static final PropertyPath constantPq = new PropertyPath(1724186635L);

	public static final PropertyPath constantPr = new PropertyPath(1724252418L);

	public static final PropertyPath constantPs = new PropertyPath(1724317954L);

	public static final PropertyPath constantPt = new PropertyPath(1728053279L);

	public static final PropertyPath constantPu = new PropertyPath(1728118795L);

	public static final PropertyPath constantPv = new PropertyPath(1728184323L);

	/**
	 * constantPv and constantPw are both 1728184323, which is 0x67000000 (1728053248) + 2 × 65536
	 * + 3, that is 0x67020003.
	 */
	public static final PropertyPath constantPw = new PropertyPath(1728184323L);

	public static final PropertyPath constantPx = new PropertyPath(1728249887L);

	public static final PropertyPath constantPy = new PropertyPath(1728315423L);

	public static final PropertyPath constantPz = new PropertyPath(1728380931L);

	public static final PropertyPath constantPupperA = new PropertyPath(1728512031L);

	public static final PropertyPath constantPupperB = new PropertyPath(1728643136L);

	public static final PropertyPath constantPupperC = new PropertyPath(1728708672L);

	public static final PropertyPath constantPupperD = new PropertyPath(1728774147L);

	public static final PropertyPath constantPupperE = new PropertyPath(1728839752L);

	public static final PropertyPath constantPupperF = new PropertyPath(1729101827L);

	public static final PropertyPath constantPupperG = new PropertyPath(1729167363L);

	public static final PropertyPath constantPupperH = new PropertyPath(1729232899L);

	public static final PropertyPath constantPupperI = new PropertyPath(1729298443L);

	public static final PropertyPath constantPupperJ = new PropertyPath(1729363979L);

	public static final PropertyPath constantPupperK = new PropertyPath(1729429515L);

	public static final PropertyPath constantPupperL = new PropertyPath(1729495298L);

	public static final PropertyPath constantPupperM = new PropertyPath(1729560834L);

	public static final PropertyPath constantPupperN = new PropertyPath(1729626370L);

	public static final PropertyPath constantPupperO = new PropertyPath(1729691679L);

	public static final PropertyPath constantPupperP = new PropertyPath(1729757215L);

	public static final PropertyPath constantPupperQ = new PropertyPath(1729822751L);

	public static final PropertyPath constantPupperR = new PropertyPath(1730019339L);

	public static final PropertyPath constantPupperS = new PropertyPath(1730084875L);

	public static final PropertyPath constantPupperT = new PropertyPath(1730150658L);

	public static final PropertyPath constantPupperU = new PropertyPath(1730215939L);

	public static final PropertyPath constantPupperV = new PropertyPath(1730281475L);

	public static final PropertyPath constantPupperW = new PropertyPath(1732444163L);

	public static final PropertyPath constantPupperX = new PropertyPath(1732509727L);

	public static final PropertyPath constantPupperY = new PropertyPath(1732640771L);

	public static final PropertyPath constantPupperZ = new PropertyPath(1732706324L);

	public static final PropertyPath constantQa = new PropertyPath(1732771860L);

	public static final PropertyPath constantQb = new PropertyPath(1732837396L);

	public static final PropertyPath constantQc = new PropertyPath(1732902932L);

	public static final PropertyPath constantQd = new PropertyPath(1732968468L);

	public static final PropertyPath constantQe = new PropertyPath(1733034004L);

	public static final PropertyPath constantQf = new PropertyPath(1733099540L);

	public static final PropertyPath constantQg = new PropertyPath(1733165059L);

	public static final PropertyPath constantQh = new PropertyPath(1733230612L);

	public static final PropertyPath constantQi = new PropertyPath(1733296131L);

	public static final PropertyPath constantQj = new PropertyPath(1733361667L);

	public static final PropertyPath constantQk = new PropertyPath(1733427203L);

	public static final PropertyPath constantQl = new PropertyPath(1733492747L);

	public static final PropertyPath constantQm = new PropertyPath(1733820674L);

	public static final PropertyPath constantQn = new PropertyPath(1733886210L);

	public static final PropertyPath constantQo = new PropertyPath(1733951746L);

	public static final PropertyPath constantQp = new PropertyPath(1734021378L);

	public static final PropertyPath constantQq = new PropertyPath(1735983107L);

	public static final PropertyPath constantQr = new PropertyPath(1736114179L);

	public static final PropertyPath constantQs = new PropertyPath(1736638467L);

	public static final PropertyPath constantQt = new PropertyPath(1739194379L);

	public static final PropertyPath constantQu = new PropertyPath(1743782146L);

	public static final PropertyPath constantQv = new PropertyPath(1744830495L);

	public static final PropertyPath constantQw = new PropertyPath(1744896064L);

	public static final PropertyPath constantQx = new PropertyPath(1744961567L);

	public static final PropertyPath constantQy = new PropertyPath(1745027136L);

	public static final PropertyPath constantQz = new PropertyPath(1745092672L);

	public static final PropertyPath constantQupperA = new PropertyPath(1745223744L);

	public static final PropertyPath constantQupperB = new PropertyPath(1745289280L);

	public static final PropertyPath constantQupperC = new PropertyPath(1745354816L);

	public static final PropertyPath constantQupperD = new PropertyPath(1745420352L);

	public static final PropertyPath constantQupperE = new PropertyPath(1749291039L);

	public static final PropertyPath constantQupperF = new PropertyPath(1749356802L);

	public static final PropertyPath constantQupperG = new PropertyPath(1749483523L);

	public static final PropertyPath constantQupperH = new PropertyPath(1749549059L);

	public static final PropertyPath constantQupperI = new PropertyPath(1749614623L);

	public static final PropertyPath constantQupperJ = new PropertyPath(1750011907L);

	public static final PropertyPath constantQupperK = new PropertyPath(1750077698L);

	public static final PropertyPath constantQupperL = new PropertyPath(1750142979L);

	public static final PropertyPath constantQupperM = new PropertyPath(1750208770L);

	public static final PropertyPath constantQupperN = new PropertyPath(1750274051L);

	public static final PropertyPath constantQupperO = new PropertyPath(1750339842L);

	public static final PropertyPath constantQupperP = new PropertyPath(1750405123L);

	public static final PropertyPath constantQupperQ = new PropertyPath(1750470914L);

	public static final PropertyPath constantQupperR = new PropertyPath(1751646272L);

	public static final PropertyPath constantQupperS = new PropertyPath(1751711747L);

	public static final PropertyPath constantQupperT = new PropertyPath(1751846915L);

	public static final PropertyPath constantQupperU = new PropertyPath(1751908610L);

	public static final PropertyPath constantQupperV = new PropertyPath(1751973899L);

	public static final PropertyPath constantQupperW = new PropertyPath(1752039435L);

	public static final PropertyPath constantQupperX = new PropertyPath(1752104971L);

	/**
	 * 1879113986 = 0x70000000 (1879048192) + 65536 + 258, that is 0x70010102. constantQupperX
	 * above is 0x6872000B, so high halves 0x6873 to 0x7000 have no entry.
	 */
	public static final PropertyPath constantQupperY = new PropertyPath(1879113986L);

	public static final PropertyPath constantQupperZ = new PropertyPath(1879179295L);

	public static final PropertyPath constantRa = new PropertyPath(1879244803L);

	public static final PropertyPath constantRb = new PropertyPath(1879310594L);

	public static final PropertyPath constantRc = new PropertyPath(1879376130L);

	public static final PropertyPath constantRd = new PropertyPath(1879441439L);

	public static final PropertyPath constantRe = new PropertyPath(1879506947L);

	/**
	 * constantRf and constantRg are both 2080374815, which is 0x7C000000 (2080374784) + 31, that
	 * is 0x7C00001F.
	 */
	public static final PropertyPath constantRf = new PropertyPath(2080374815L);

	public static final PropertyPath constantRg = new PropertyPath(2080374815L);

	public static final PropertyPath constantRh = new PropertyPath(2080506114L);

	public static final PropertyPath constantRi = new PropertyPath(2080637186L);

	public static final PropertyPath constantRj = new PropertyPath(2081030155L);

	/**
	 * 2097217539 = 0x7D000000 (2097152000) + 65536 + 3, that is 0x7D010003, the same offset
	 * pattern as constantLv's 0x60010003.
	 */
	public static final PropertyPath constantRk = new PropertyPath(2097217539L);

	public static final PropertyPath constantRl = new PropertyPath(2097283330L);

	public static final PropertyPath constantRm = new PropertyPath(2097348611L);

	public static final PropertyPath constantRn = new PropertyPath(2097610755L);

	public static final PropertyPath constantRo = new PropertyPath(2097676546L);

	/**
	 * constantRp, constantRq and constantRr are 0x7FFB0040, 0x7FFC0040 and 0x7FFA0003 (for example
	 * 2147090435 = 0x7FFA0000 + 3). constantRr is therefore lower than the two declared before it,
	 * and the run continues rising with constantRs at 0x7FFD0003.
	 */
	public static final PropertyPath constantRp = new PropertyPath(2147156032L);

	public static final PropertyPath constantRq = new PropertyPath(2147221568L);

	public static final PropertyPath constantRr = new PropertyPath(2147090435L);

	public static final PropertyPath constantRs = new PropertyPath(2147287043L);

	public static final PropertyPath constantRt = new PropertyPath(2147352587L);

	/**
	 * 2147418123 = 0x7FFF0000 (2147418112) + 11, that is 0x7FFF000B, the largest tag here. Every
	 * argument lies between 65539 and this value, below 2147483647, so each fits in a signed
	 * 32-bit int with the top bit clear.
	 */
	public static final PropertyPath constantRu = new PropertyPath(2147418123L);

	/**
	 * constantRv, constantRw and constantRx reuse the arguments of constantFupperX,
	 * constantFupperY and constantGa (922943519, 923009055, 923205663). The table therefore ends
	 * with tags far below the 0x7FFF values just above.
	 */
	public static final PropertyPath constantRv = new PropertyPath(922943519L);

	public static final PropertyPath constantRw = new PropertyPath(923009055L);

	public static final PropertyPath constantRx = new PropertyPath(923205663L);

	/*
	 * The MAPI properties ItemPropertyNames names, under their names: the entries above of the same
	 * tag (property id in the high 16 bits, type in the low 16 bits).
	 */
	public static final PropertyPath ENTRY_ID = constantDg;				// 0x0FFF0102 PR_ENTRYID

	/**
	 * LAST_VERB refers to constantDupperS itself, not to constantKp, which holds an equal argument
	 * in a separate object. LAST_VERB == constantDupperS is true and LAST_VERB == constantKp is
	 * false. Because Java rejects a simple-name forward reference in a static initializer, each
	 * alias must stay declared after the field it names.
	 */
	public static final PropertyPath LAST_VERB = constantDupperS;		// 0x10810003 PR_LAST_VERB_EXECUTED

	// Of the tags the table holds twice, the first three are ENTRY_ID (Dg, Dh), LAST_VERB (DupperS,
	// and Kp out of order) and the tag beside it (DupperT, and Kq beside Kp): ItemPropertyNames
	// names these three in that order, the third as EDIT_REVISION.
	public static final PropertyPath EDIT_REVISION = constantKq;		// 0x10820040 PR_LAST_VERB_EXECUTION_TIME

	/**
	 * As a check, 0x0E12000D = 0x0E120000 (236060672) + 13 = 236060685, exactly constantCp's
	 * argument. RECIPIENTS is that same object, not a new PropertyPath.
	 */
	public static final PropertyPath RECIPIENTS = constantCp;			// 0x0E12000D PR_MESSAGE_RECIPIENTS

	/**
	 * As a check, 0x0E070003 = 234881024 + 7 × 65536 + 3 = 235339779, constantCe's argument.
	 * Replacing the reference with a fresh PropertyPath would keep the number but break == against
	 * constantCe.
	 */
	public static final PropertyPath MESSAGE_FLAGS = constantCe;		// 0x0E070003 PR_MESSAGE_FLAGS

	/**
	 * As a check, 0x0E04001F = 234881024 + 4 × 65536 + 31 = 235143199, constantCb's argument.
	 * constantCa, one field earlier, is 65536 lower at 0x0E03001F.
	 */
	public static final PropertyPath DISPLAY_TO = constantCb;			// 0x0E04001F PR_DISPLAY_TO

	/**
	 * As a check, 0x0E1D001F = 234881024 + 29 × 65536 + 31 = 236781599, constantCupperA's
	 * argument. No other field in the table is built from this number, so this alias has a single
	 * object it can match.
	 */
	public static final PropertyPath NORMALIZED_SUBJECT = constantCupperA;	// 0x0E1D001F PR_NORMALIZED_SUBJECT
}
