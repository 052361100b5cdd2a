package com.lidroid.xutils;

// Stand-in for xUtils 2's ViewUtils (not served by any registry): sets an activity's
// @ContentView layout, fills @ViewInject fields and wires @OnClick / @OnCompoundButtonCheckedChange
// methods by reflection, for the handler's class and its app superclasses.

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    /** setContentView(@ContentView) if present, then injects the activity against its own window. */
    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Views are looked up in root; fields and listeners are only set for ids that are found. */
    public static void inject(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android.")
                && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                View view = viewInject == null ? null : root.findViewById(viewInject.value());
                if (view != null) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, view);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                OnCompoundButtonCheckedChange onChecked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
                if (onClick == null && onChecked == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick != null ? onClick.value() : new int[0]) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(v -> invoke(method, handler, v));
                    }
                }
                for (int id : onChecked != null ? onChecked.value() : new int[0]) {
                    View view = root.findViewById(id);
                    if (view instanceof CompoundButton) {
                        ((CompoundButton) view).setOnCheckedChangeListener((b, checked) -> invoke(method, handler, b, checked));
                    }
                }
            }
        }
    }

    /** Calls method with args, or with none if it takes no parameters; rethrows what it throws. */
    private static void invoke(Method method, Object handler, Object... args) {
        try {
            method.invoke(handler, method.getParameterTypes().length == 0 ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
