package com.zalterix.basic_frame.constants;

/**
 * 基础常量
 */
public class BaseConstants {
    /**
     * App 状态：MainActivity 启动后置为 1
     */
    public static int APP_STATUS = 0;
}
