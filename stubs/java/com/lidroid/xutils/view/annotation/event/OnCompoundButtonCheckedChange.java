package com.lidroid.xutils.view.annotation.event;

// Stand-in for xUtils 2's @OnCompoundButtonCheckedChange (not served by any registry): marks a
// (CompoundButton, boolean) method that ViewUtils.inject sets as checked-change handler.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnCompoundButtonCheckedChange {
    int[] value();
}
