/*
 * Holds image loading options; CornerType has ALL as its only value.
 */
package com.evvirel.shoppingguide.util.picload.glide;

/**
 * 图片加载选项
 */
public class GlideOptions {
    /**
     * 圆角位置
     */
    public enum CornerType {
        ALL
    }
}
