/*
 * Builds request bodies and shared parameter maps. buildSignedBody draws a fresh random AES key
 * and encrypts the sorted query string of the parameters with it. It signs the parameters with the
 * same key through SignUtils, encrypts that key with the RSA public key, and returns the results
 * as JSON fields data, encryptkey and sign. commonParams and deviceParams gather version and
 * device fields, and deviceParams drops empty entries before returning.
 */
package app.security;

import app.settings.AppSettings;
import app.util.DeviceInfo;
import app.util.ResHelper;
import app.util.StringUtils;
import app.util.VersionUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 请求参数工具,工作于网络请求时的参数
 */
public class ParamUtils {

    //RSA公钥
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcUHSxgIsq4WDSlpLb9AbVJy6X2hlwz0PRDBw74xq7EgLGDkuF6niyYLmYtByxLkWKcD2N5ZTyZylkObyqGZ891/zXqWwAM2NDjBid124ZZtwak+niqUq8QWCYazwkd1tmZ8GgdTIlVG9/HFgQjlxw91XMp/+6/vIweSjXYOA6sQIDAQAB";

    /**
     * 合并两个map
     */
    public static <K, V> Map merge(Map<K, V> map1, Map<K, V> map2) {
        // On equal keys the entry from map2 wins because it is put last; neither input is
        // modified, and a null input makes putAll throw.
        Map map = new HashMap();
        map.putAll(map1);
        map.putAll(map2);
        return map;
    }

    /**
     * 转化数据正文
     */
    public static String buildSignedBody(Map<String, Object> param) {
        // A new key per call; the same key encrypts data, salts the signature and is itself
        // RSA-encrypted as encryptkey, so the three fields only match each other within one body.
        String randomKey = CryptoUtils.randomKey();

        Map<String, Object> sendData = new HashMap<>();
        String encryData = CryptoUtils.encryptAes(toQueryString(param), randomKey);
        try {
            String sign = SignUtils.sign(param, randomKey);
            // The 32-byte key is below the 117-byte RSA chunk limit, so it is encrypted as a
            // single block.
            String encryptKey = RsaUtils.encryptByPublicKey(randomKey.getBytes(), PUBLIC_KEY);
            sendData.put("data", encryData);
            sendData.put("encryptkey", encryptKey);
            sendData.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If signing or RSA encryption throws, none of the three puts has run and the body is
        // "{}".
        JSONObject jsonObject = new JSONObject(sendData);
        return jsonObject.toString();
    }

    public static <K, V> Map commonParams() {
        Map<K, V> map = new HashMap<>();
        map.put((K) "versionName", (V) VersionUtils.getVersionName());
        return map;
    }

    /**
     * map 拼接转 字符串
     */
    public static String toQueryString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // A TreeMap sorts keys in natural String order, e.g. {b=2, a=1} yields "a=1&b=2"; values
        // go in through toString without URL encoding, and a null key makes the TreeMap
        // constructor throw.
        Map<String, Object> treeMap = new TreeMap<>(params);
        for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
            // 空的value，不拼接
            if (!StringUtils.isEmpty(entry.getValue())) {
                if (sb.length() != 0)
                    sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * 获取设备通用参数
     */
    public static <K, V> Map deviceParams() {
        Map<K, V> map = new HashMap<>();
        map.put((K) "app_version", (V) VersionUtils.getVersionName());
        map.put((K) "touchchannel", (V) AppSettings.getAdSource());
        map.put((K) "devicefinger", (V) DeviceInfo.getDeviceFinger());
        map.put((K) "latitude", (V) AppSettings.getLatitude());
        map.put((K) "longitude", (V) AppSettings.getLongitude());
        map.put((K) "city", (V) AppSettings.getLocationCity());
        map.put((K) "macaddress", (V) DeviceInfo.getMacAddress(ResHelper.getContext()));
        map.put((K) "manufacturer", (V) String.valueOf(DeviceInfo.getManufacturer()));
        map.put((K) "mobiletype", (V) String.valueOf(DeviceInfo.getModel()));
        map.put((K) "ip", (V) DeviceInfo.getIpAddress());
        map.put((K) "os", (V) DeviceInfo.getOs());
        map.put((K) "ossdk", (V) String.valueOf(DeviceInfo.getSdkVersion()));
        map.put((K) "nettype", (V) DeviceInfo.getNetType());
        map.put((K) "brand", (V) String.valueOf(DeviceInfo.getManufacturer()));

        // Runs last so that a field whose source returned null or an empty string leaves no key at
        // all, e.g. a null city value removes "city".
        removeEmptyValues(map);

        return map;
    }

    /**
     * 是否为null或字符串形式为空
     */
    public static boolean isEmpty(Object entity) {
        return (entity == null || entity.toString().length() == 0);
    }

    /**
     * 移除空值的引用
     */
    public static void removeEmptyValues(Map entity) {
        Iterator iterator = entity.keySet().iterator();
        while (iterator.hasNext()) {
            // Removal goes through the key-set iterator, which lets the HashMap drop entries
            // during the loop without ConcurrentModificationException.
            removeIfEmpty(entity.get(iterator.next()), iterator);
        }
    }

    /**
     * 为空值时从迭代器中移除
     */
    public static void removeIfEmpty(Object entity, Iterator iterator) {
        // Only null, a zero-length String, an empty Collection or Map, or an empty object array
        // count as empty; values such as 0 or false are kept.
        if (entity instanceof String) {
            if (isEmpty((String) entity)) {
                iterator.remove();
            }
        } else if (entity instanceof Collection) {
            Collection collection = (Collection) entity;
            if (collection == null || collection.isEmpty()) {
                iterator.remove();
            }
        } else if (entity instanceof Map) {
            Map map = (Map) entity;
            if (map == null || map.isEmpty()) {
                iterator.remove();
            }
        } else if (entity instanceof Object[]) {
            Object[] array = (Object[]) entity;
            if (array == null || array.length <= 0) {
                iterator.remove();
            }
        } else if (entity == null) {
            iterator.remove();
        }
    }
}
