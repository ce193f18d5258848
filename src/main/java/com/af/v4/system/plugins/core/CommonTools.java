/*
 * Static helpers shared by the plugins. They build an object by class name, with constructor
 * arguments taken from a JSON array. They make UUID and MD5 strings and pick a random integer
 * within inclusive bounds. They do decimal arithmetic on any objects through their string forms.
 * They also split strings, parse query strings, join values into quoted lists and fill {key}
 * placeholders from a map. No state is kept, and each overload hands off to its fuller variant.
 */
package com.af.v4.system.plugins.core;

import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.digest.MD5;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用类
 */
public class CommonTools {

    /**
     * 获取实例，可以调用私有构造方法
     * @param className 类名
     * @param param 参数
     */
    public static Object getInstance(String className, JSONArray param) {
        Class<?> classInstance;
        try {
            // Every reflection failure here, including an unknown class name, is rethrown wrapped
            // in an unchecked RuntimeException.
            classInstance = Class.forName(className);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Object object;
        // A null or empty array takes the no-argument constructor branch below.
        if (param != null && param.length() > 0) {
            Object[] objects = new Object[param.length()];
            Class<?>[] paramClasses = new Class[param.length()];

            for (int i = 0; i < param.length(); i++) {
                objects[i] = param.get(i);
                // The constructor is found by the exact runtime classes of the arguments, so a
                // constructor that declares a supertype or interface parameter is not matched.
                Class<?> clazz = objects[i].getClass();
                try {
                    // 包装类型使用其对应的基本类型
                    Field f = clazz.getDeclaredField("TYPE");
                    paramClasses[i] = (Class<?>) f.get(null);
                } catch (NoSuchFieldException e) {
                    // Classes without a TYPE field, such as String or JSONObject, are used as they
                    // are; getDeclaredField does not search superclasses.
                    paramClasses[i] = clazz;
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }

            try {
                Constructor<?> constructor = classInstance.getDeclaredConstructor(paramClasses);
                // Lifting access checks is what lets private constructors be invoked.
                constructor.setAccessible(true);
                object = constructor.newInstance(objects);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                Constructor<?> constructor = classInstance.getDeclaredConstructor();
                constructor.setAccessible(true);
                object = constructor.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return object;
    }

    /**
     * 获取实例，可以调用私有构造方法
     * @param className 类名
     */
    public static Object getInstance(String className) {
        return getInstance(className, null);
    }

    /**
     * 获取UUID
     * @param isSimple 是否去除其中的'-'符号
     */
    public static String getUUID(Boolean isSimple) {
        // With true the hyphens are dropped, giving 32 hex characters; a null Boolean fails on
        // unboxing.
        return UUID.fastUUID().toString(isSimple);
    }

    /**
     * 获取UUID
     */
    public static String getUUID() {
        return getUUID(false);
    }

    /**
     * md5
     * @param param 需要加密的字符串
     */
    public static String md5(String param) {
        return MD5.create().digestHex(param);
    }

    /**
     * md5
     * @param param 需要加密的字符串
     * @param salt 加密的盐
     */
    public static String md5(String param, String salt) {
        // The salt is converted with UTF-8, so the same salt text always gives the same bytes.
        return MD5.create().setSalt(salt.getBytes(StandardCharsets.UTF_8)).digestHex(param);
    }

    /**
     * 获取一个随机整数
     * @param min 最小值
     * @param max 最大值
     * @return 结果包含最小值和最大值
     */
    public static int getRandomNumber(Integer min, Integer max) {
        // Hutool's upper bound is exclusive, hence the +1: min 1 and max 6 calls randomInt(1, 7)
        // and yields 1 to 6.
        return RandomUtil.randomInt(min, max + 1);
    }

    /**
     * 判断字符串是否是数字
     * @param str 需要判断的字符串
     */
    public static boolean isNumeric(String str) {
        try {
            // Anything the BigDecimal constructor parses counts, including "1e3" and "-0.5"; null,
            // blank or text input throws and is reported as false.
            new BigDecimal(str);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 加法
     * @param o1 第一个参数
     * @param o2 第二个参数
     */
    public static BigDecimal add(Object o1, Object o2) {
        // Both operands go through String.valueOf, so any Number or numeric string can be passed.
        return NumberUtil.add(String.valueOf(o1), String.valueOf(o2));
    }

    /**
     * 加法
     * @param o1 第一个参数
     * @param o2 第二个参数
     * @param scale 精度
     */
    public static BigDecimal add(Object o1, Object o2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("精度不能小于0");
        }
        BigDecimal result = add(o1, o2);
        // DOWN truncates toward zero: 1.239 at scale 2 becomes 1.23 and -1.239 becomes -1.23.
        return result.setScale(scale, RoundingMode.DOWN);
    }

    /**
     * 减法
     * @param o1 第一个参数
     * @param o2 第二个参数
     */
    public static BigDecimal sub(Object o1, Object o2) {
        return NumberUtil.sub(String.valueOf(o1), String.valueOf(o2));
    }

    /**
     * 减法
     * @param o1 第一个参数
     * @param o2 第二个参数
     * @param scale 精度
     */
    public static BigDecimal sub(Object o1, Object o2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("精度不能小于0");
        }
        BigDecimal result = sub(o1, o2);
        // Truncation as in add: 5 - 1.239 at scale 2 gives 3.76.
        return result.setScale(scale, RoundingMode.DOWN);
    }

    /**
     * 乘法
     * @param o1 第一个参数
     * @param o2 第二个参数
     */
    public static BigDecimal mul(Object o1, Object o2) {
        return NumberUtil.mul(String.valueOf(o1), String.valueOf(o2));
    }

    /**
     * 乘法
     * @param o1 第一个参数
     * @param o2 第二个参数
     * @param scale 精度
     */
    public static BigDecimal mul(Object o1, Object o2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("精度不能小于0");
        }
        BigDecimal result = mul(o1, o2);
        // Truncation as in add: 1.5 * 1.15 = 1.725 at scale 2 gives 1.72.
        return result.setScale(scale, RoundingMode.DOWN);
    }

    /**
     * 除法，默认精度：10
     * @param o1 第一个参数
     * @param o2 第二个参数
     */
    public static BigDecimal div(Object o1, Object o2) {
        return div(o1, o2, 10);
    }

    /**
     * 除法
     * @param o1 第一个参数
     * @param o2 第二个参数
     * @param scale 精度
     */
    public static BigDecimal div(Object o1, Object o2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("精度不能小于0");
        }
        // Scale is the number of decimal places kept in the quotient.
        return NumberUtil.div(String.valueOf(o1), String.valueOf(o2), scale);
    }

    /**
     * 用指定分隔符切割字符串
     * @param str 需要切割的字符串
     * @param separator 分隔符
     */
    public static JSONArray split(String str, String separator) {
        return new JSONArray(StrUtil.split(str,separator));
    }

    /**
     * 将地址中字符串转换成 json
     * @param urlParams 如：a=1&b=2&c=3
     */
    public static JSONObject url2json(String urlParams) {
        JSONObject result = new JSONObject();
        String[] split = urlParams.split("&");
        for (String entry : split) {
            // The limit of 2 keeps any further '=' in the value: "a=1=2" gives a = "1=2", and a
            // bare "flag" gives flag = "". No URL decoding is done, and a repeated key keeps its
            // last value.
            String[] mapEntry = entry.split("=", 2);
            String value = (mapEntry.length > 1) ? mapEntry[1] : "";
            result.put(mapEntry[0], value);
        }
        return result;
    }

    /**
     * 判断字符串中是否包含另一个字符串
     * @param str 需要判断的字符串
     * @param searchStr 子字符串
     */
    public static boolean isContains(String str, String searchStr) {
        return StrUtil.contains(str, searchStr);
    }

    /**
     * 将数组元素拼接成带引号的逗号分隔字符串
     * @param array 数组
     * @return 返回形如 '1','2','3'
     */
    public static String union(JSONArray array) {
        StringBuilder result = new StringBuilder();
        array.forEach(item -> {
            result.append("'").append(item).append("',");
        });
        if (result.length() > 0) {
            // Removes the trailing comma: [1,2] builds '1','2', and an empty array returns "".
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * 将数组中各对象指定字段的值拼接成带引号的逗号分隔字符串
     * @param array 数组
     * @param column 字段名
     * @return 返回形如 '1','2','3'
     */
    public static String union(JSONArray array, String column) {
        StringBuilder result = new StringBuilder();
        array.forEach(item -> {
            // Each item must be a JSONObject; org.json's get throws when the column is absent.
            result.append("'").append(((JSONObject)item).get(column)).append("',");
        });
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * 参数化字符串
     * @param str 需要参数化的字符串
     * @param parametricMap 字符串中的{key}对应的map中的key，将该占位符转换成val
     */
    public static String parametricStr(String str, Map<?, ?> parametricMap) {
        boolean isReplace = str.contains("{") && str.contains("}");
        if (isReplace) {
            char[] strArray = str.toCharArray();
            StringBuilder replaceStr = new StringBuilder();
            // Each pass takes the first '{' and the first '}' of the current string and reads the
            // key between them. "Hi {name}" with name = Bob becomes "Hi Bob".
            do {
                int start = str.indexOf("{");
                int end = str.indexOf("}");
                for (int i = start + 1; i < end; i++) {
                    replaceStr.append(strArray[i]);
                }
                // String.valueOf turns a missing key or a null value into "null". That ends the
                // method and returns the string with the substitutions made so far.
                String param = String.valueOf(parametricMap.get(replaceStr.toString()));
                if ("null".equals(param)) {
                    return str;
                }
                // Every occurrence of the same placeholder is replaced at once: "{a}-{a}" with a =
                // 1 gives "1-1".
                str = str.replace("{" + replaceStr + "}", param);
                replaceStr.setLength(0);
                // The character array is rebuilt because the next pass reads its key from indexes
                // found in the updated string.
                strArray = str.toCharArray();
                isReplace = start != -1 && end != -1;
            } while (isReplace);
        }
        return str;
    }
}
