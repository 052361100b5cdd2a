package com.lidroid.xutils.view.annotation;

// Stand-in for xUtils 2's @ContentView (not served by any registry): the layout id that
// ViewUtils.inject(Activity) passes to setContentView.

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    int value();
}
