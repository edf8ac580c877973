/*
 * Produces an upper-case MD5 signature over a parameter map. Keys are sorted by their GB2312 byte
 * order, non-empty entries are joined as key=value&, and key=<randomKey> is appended before
 * hashing. A null or empty map yields null instead of a signature.
 */
package app.security;

import app.util.FileLogger;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 签名工具
 */
public class SignUtils {

    /**
     * GbkKeyComparator is an inner class, so this shared instance has to be created through a
     * SignUtils object.
     */
    public static SignUtils.GbkKeyComparator KEY_COMPARATOR = new SignUtils().new GbkKeyComparator();

    public static String sign(Map<String, Object> param, String randomKey) {
        if (param == null || param.size() == 0)
            return null;

        StringBuffer buffer = new StringBuffer();
        List<String> keys = sortedKeys(param);

        for (String key : keys) {
            if (!StringUtils.isEmpty(param.get(key))) {
                buffer.append(key + "=" + param.get(key) + "&");
            }
        }
        // 日志中不输出密钥
        FileLogger.logTrace("签名值:" + buffer.toString());
        // Appended after logging, so the trace never contains the key; e.g. {b=2, a=1} with key K
        // is hashed as "a=1&b=2&key=K".
        buffer.append("key=" + randomKey);

        return Md5Utils.md5(buffer.toString(), "UTF-8").toUpperCase();
    }

    public static List<String> sortedKeys(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            List<String> list = new ArrayList<>();
            list.addAll(map.keySet());
            Collections.sort(list, KEY_COMPARATOR);
            return list;
        }
        return null;
    }

    public class GbkKeyComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            try {
                // Re-reading the GB2312 bytes as ISO-8859-1 maps each byte to one char, so
                // compareTo orders keys by their encoded bytes; ASCII keys therefore sort as in
                // plain String order.
                String gs1 = new String(o1.toString().getBytes("GB2312"), "ISO-8859-1");
                String gs2 = new String(o2.toString().getBytes("GB2312"), "ISO-8859-1");
                return gs1.compareTo(gs2);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}
