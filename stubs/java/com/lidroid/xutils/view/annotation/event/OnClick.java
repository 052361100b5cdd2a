package com.lidroid.xutils.view.annotation.event;

// Stand-in for xUtils 2's @OnClick (not served by any registry): marks a method, taking (View)
// or nothing, that ViewUtils.inject sets as click handler of the views with these ids.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int[] value();
}
