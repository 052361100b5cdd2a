package com.elsanix.beauty.enums;

/**
 * Plain tag with no display label, so toString gives the constant name.
 */
public enum EnumWX
{
    /**
     * 一起做活动<br/>
     * 率先开通微商达人空间
     */
    ACT,
    /**
     * 赚钱视频
     */
    VIDEO
}
