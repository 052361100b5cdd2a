package com.lidroid.mutils.banner;

// Stand-in for MUtils' BaseBannerBean (not served by any registry): what BannerUtils needs from
// a banner item. Serializable, with a no-arg constructor for fastjson.

import java.io.Serializable;

public abstract class BaseBannerBean implements Serializable {

    public BaseBannerBean() {
    }

    public abstract String getBannerBeanID();

    public abstract String getBannerBeanImage();

    public abstract String getBannerBeanTitle();
}
