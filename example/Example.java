/*
 * Calls each CommonTools helper and two IOTools resource calls once with fixed inputs and prints
 * every result labelled by method name, so their output can be checked by eye. The calls share no
 * state except the map built for the template, whose amount comes from an earlier add call. The
 * last two calls need a resource named example.txt on the classpath; readText still runs when
 * hasResource prints false.
 */
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import com.af.v4.system.plugins.core.CommonTools;
import com.af.v4.system.plugins.io.IOTools;

/**
 * 示例：像宿主脚本一样调用各个工具并打印结果
 */
public class Example {

    public static void main(String[] args) {
        // getInstance takes a class name and a JSON array of constructor arguments; the single
        // string here builds a BigDecimal.
        System.out.println("getInstance: " + CommonTools.getInstance("java.math.BigDecimal", new JSONArray("[\"12.50\"]")));
        System.out.println("getUUID: " + CommonTools.getUUID(true));
        System.out.println("md5: " + CommonTools.md5("abc", "salt"));
        System.out.println("getRandomNumber: " + CommonTools.getRandomNumber(1, 6));
        System.out.println("isNumeric: " + CommonTools.isNumeric("1.5e3"));
        System.out.println("add: " + CommonTools.add(0.1, 0.2));
        System.out.println("sub: " + CommonTools.sub("5.678", "1.2", 2));
        System.out.println("mul: " + CommonTools.mul("1.5", 4));
        System.out.println("div: " + CommonTools.div(1, 3));
        System.out.println("split: " + CommonTools.split("a,b,c", ","));
        System.out.println("url2json: " + CommonTools.url2json("a=1&b=2&c"));
        System.out.println("isContains: " + CommonTools.isContains("system-plugins", "plugin"));
        System.out.println("union: " + CommonTools.union(new JSONArray("[1,2,3]")));
        System.out.println("union(column): " + CommonTools.union(new JSONArray("[{\"id\":\"a\"},{\"id\":\"b\"}]"), "id"));
        Map<String, Object> map = new HashMap<>();
        map.put("name", "张三");
        map.put("amount", CommonTools.add("99.5", "0.5"));
        System.out.println("parametricStr: " + CommonTools.parametricStr("{name}应缴{amount}元", map));
        System.out.println("hasResource: " + IOTools.hasResource("example.txt"));
        System.out.print("readText: " + IOTools.readText("example.txt"));
    }
}
