/*
 * Unit tests pin down CommonTools behaviour through exact expected values: reflective
 * construction, UUID formats, MD5 digests, inclusive random ranges, BigDecimal arithmetic with a
 * scale, and string helpers for splitting, query parsing, quoting and placeholder substitution.
 * The test methods share no state; the nested Counter class serves only as a reflection target.
 */
package com.af.v4.system.plugins.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * 通用类测试
 */
public class CommonToolsTest {

    /**
     * 只有私有构造方法的类，参数为基本类型
     */
    static class Counter {
        final int count;
        final String name;

        /**
         * Private, so getInstance can reach it only through reflection that overrides access
         * checks; the JSON number 3 must also be matched to the int parameter.
         */
        private Counter(int count, String name) {
            this.count = count;
            this.name = name;
        }
    }

    @Test
    public void getInstance() {
        Counter counter = (Counter) CommonTools.getInstance(Counter.class.getName(), new JSONArray("[3, \"a\"]"));
        assertEquals(3, counter.count);
        assertEquals("a", counter.name);
        assertEquals(new BigDecimal("12.50"), CommonTools.getInstance("java.math.BigDecimal", new JSONArray("[\"12.50\"]")));
        assertEquals(StringBuilder.class, CommonTools.getInstance("java.lang.StringBuilder").getClass());
        // An unknown class name is expected to surface as an unchecked RuntimeException.
        assertThrows(RuntimeException.class, () -> CommonTools.getInstance("com.af.v4.NoSuchClass"));
    }

    @Test
    public void getUUID() {
        String uuid = CommonTools.getUUID();
        // 36 characters is the 8-4-4-4-12 hyphenated form; dropping its four hyphens gives the 32
        // expected for the simple form.
        assertEquals(36, uuid.length());
        assertTrue(uuid.contains("-"));
        String simple = CommonTools.getUUID(true);
        assertEquals(32, simple.length());
        assertFalse(simple.contains("-"));
    }

    @Test
    public void md5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonTools.md5("abc"));
        assertEquals("10374787ed585803bc4cdb63f92a545b", CommonTools.md5("abc", "salt"));
    }

    @Test
    public void getRandomNumberIncludesBothBounds() {
        // Equal bounds leave only one result, which shows both bounds are inclusive.
        assertEquals(5, CommonTools.getRandomNumber(5, 5));
        boolean sawMin = false;
        boolean sawMax = false;
        // The loop stops early once both values have appeared, so the final assertion fails only
        // if one bound never appears in 1000 draws.
        for (int i = 0; i < 1000 && !(sawMin && sawMax); i++) {
            int n = CommonTools.getRandomNumber(1, 2);
            assertTrue(n == 1 || n == 2);
            sawMin |= n == 1;
            sawMax |= n == 2;
        }
        assertTrue(sawMin && sawMax);
    }

    @Test
    public void isNumeric() {
        // Scientific notation counts as numeric.
        assertTrue(CommonTools.isNumeric("1.5e3"));
        assertFalse(CommonTools.isNumeric("abc"));
    }

    @Test
    public void arithmetic() {
        // BigDecimal equals also compares scale, so every result must carry exactly the scale
        // written here, 0.3 and not 0.30.
        assertEquals(new BigDecimal("0.3"), CommonTools.add(0.1, 0.2));
        // 1.239 at scale 2 becomes 1.23, and -0.199 at scale 1 below becomes -0.1, so add and sub
        // drop extra digits toward zero rather than rounding half up.
        assertEquals(new BigDecimal("1.23"), CommonTools.add("1.2", "0.039", 2));
        assertEquals(new BigDecimal("0.1"), CommonTools.sub("0.3", 0.2));
        assertEquals(new BigDecimal("-0.1"), CommonTools.sub("0.2", "0.399", 1));
        assertEquals(new BigDecimal("0.02"), CommonTools.mul(0.1, 0.2));
        // 3.965 at scale 1 gives 3.9, so mul also cuts toward zero.
        assertEquals(new BigDecimal("3.9"), CommonTools.mul("1.3", "3.05", 1));
        // Without a scale, division is expected to give ten decimal places.
        assertEquals(new BigDecimal("0.3333333333"), CommonTools.div(1, 3));
        // 2/3 at scale 2 gives 0.67, so division rounds up here, unlike the other three
        // operations.
        assertEquals(new BigDecimal("0.67"), CommonTools.div(2, 3, 2));
        // Each of the four operations rejects a negative scale.
        assertThrows(IllegalArgumentException.class, () -> CommonTools.add(1, 2, -1));
        assertThrows(IllegalArgumentException.class, () -> CommonTools.sub(1, 2, -1));
        assertThrows(IllegalArgumentException.class, () -> CommonTools.mul(1, 2, -1));
        assertThrows(IllegalArgumentException.class, () -> CommonTools.div(1, 2, -1));
    }

    @Test
    public void stringHelpers() {
        assertEquals(new JSONArray("[\"a\",\"b\",\"c\"]").toString(), CommonTools.split("a,b,c", ",").toString());
        // An empty value and a key with no '=' both map to empty strings, and a value that holds
        // '=' is kept whole after the first '='.
        JSONObject json = CommonTools.url2json("a=1&b=&c&sign=YQ==");
        assertEquals("1", json.get("a"));
        assertEquals("", json.get("b"));
        assertEquals("", json.get("c"));
        assertEquals("YQ==", json.get("sign"));
        assertTrue(CommonTools.isContains("hello", "ell"));
        assertFalse(CommonTools.isContains("hello", "xyz"));
        // Each element is wrapped in single quotes and the results are joined by commas; an empty
        // array gives an empty string.
        assertEquals("'1','2','3'", CommonTools.union(new JSONArray("[1,2,3]")));
        // The two-argument form takes the named field from each object.
        assertEquals("'a','b'", CommonTools.union(new JSONArray("[{\"id\":\"a\"},{\"id\":\"b\"}]"), "id"));
        assertEquals("", CommonTools.union(new JSONArray()));
        assertEquals("", CommonTools.union(new JSONArray(), "id"));
    }

    @Test
    public void parametricStr() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "张三");
        map.put("age", 18);
        // Every occurrence of a placeholder is replaced, not just the first.
        assertEquals("张三今年18岁，张三好", CommonTools.parametricStr("{name}今年{age}岁，{name}好", map));
        // Placeholders with no map entry stay as written.
        assertEquals("张三的{city}，{age}", CommonTools.parametricStr("{name}的{city}，{age}", map));
        assertEquals("没有占位符", CommonTools.parametricStr("没有占位符", map));
    }
}
