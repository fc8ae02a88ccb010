/*
 * Checks how MGPayInfo reads the pipe-separated pay string: money, role, product, server and unit
 * by position, the notify URL only at exactly 19 fields, the split of the custom field, and what
 * stays unset when the money field does not parse.
 */
package cn.obnovik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayInfoTest {
    /**
     * Eighteen fields, indexes 0 to 17: money 6 at index 3, role r1 at 4, the custom field at 7,
     * product gem6 at 14, server srv9 at 15 and unit 元 at 17.
     */
    static final String FIELDS = "sdk|self|pay|6|r1|Hero|10|ext1!#!ext2|0|vip1|party|s1|game|gem|gem6|srv9|10|元";

    private static MGPayInfo parse(String args) {
        MGPayInfo info = new MGPayInfo(args);
        info.parseArgs();
        return info;
    }

    @Test
    public void readsFieldsThreeToSeventeen() {
        MGPayInfo info = parse(FIELDS);
        assertEquals(6, info.getMoney());
        // Money in fen is the amount times 100: 6 gives 600.
        assertEquals(Long.valueOf(600), info.getMoneyFen());
        assertEquals("r1", info.getRoleId());
        assertEquals("gem6", info.getProductId());
        assertEquals("srv9", info.getServerId());
        assertEquals("元", info.getUnit());
        assertFalse(info.isHasNotifyUrl());
        assertNull(info.getNotifyUrl());
        assertTrue(info.getOrderUrl("sid1").endsWith("/gate/create.do?sid=sid1&serverid=srv9&itemid=gem6&gamerid=r1"));
    }

    @Test
    public void notifyUrlOnlyWithNineteenFields() {
        MGPayInfo info = parse(FIELDS + "|http://game/notify");
        assertTrue(info.isHasNotifyUrl());
        assertEquals("http://game/notify", info.getNotifyUrl());
        // A twentieth field removes the notify URL, so the count must be exactly 19.
        assertNull(parse(FIELDS + "|http://game/notify|extra").getNotifyUrl());
    }

    @Test
    public void customInfoSplitsIntoTwoExtensions() {
        MGPayInfo info = parse(FIELDS);
        // Field 7 is split at "!#!" into ext1 and ext2.
        assertEquals("ext1", info.getAppExt1());
        assertEquals("ext2", info.getAppExt2());
        assertEquals("ext1", info.getCustomInfo());
        assertEquals("", info.getAppExt2());
        assertEquals("", new MGPayInfo("x").getAppExt1());
    }

    @Test
    public void badMoneyLeavesTheFieldsUnset() {
        // "six" does not parse, so money stays 0, fen 0 and the role, read later in the same pass,
        // stays null.
        MGPayInfo info = parse(FIELDS.replace("|6|", "|six|"));
        assertEquals(0, info.getMoney());
        assertNull(info.getRoleId());
        assertEquals(Long.valueOf(0), info.getMoneyFen());
    }
}
