package com.zalterix.phutils;

/**
 * 通用判断工具
 */
public class PHUtils {
    /**
     * 判断对象是否为空
     *
     * @param obj 对象
     * @return null 或空字符串时为 true
     */
    public static boolean isEmpty(Object obj) {
        // "".equals matches only a String, so an empty StringBuilder or collection counts as not
        // empty.
        return obj == null || "".equals(obj);
    }
}
