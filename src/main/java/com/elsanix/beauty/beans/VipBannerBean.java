package com.elsanix.beauty.beans;

/**
 * An advert above the video lists: like a master's photo, an image and the page it opens.
 */
public class VipBannerBean extends ImgBean {
}
