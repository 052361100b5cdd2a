package com.elsanix.beauty.beans;

/**
 * A mall home ad: like a banner, its image opens the goods goods_id.
 */
public class AdBannerBean extends HomeBannerBean {
}
