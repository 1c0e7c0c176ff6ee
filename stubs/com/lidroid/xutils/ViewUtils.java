package com.lidroid.xutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for xUtils 2's ViewUtils: injection by reflection over the handler's class and its own
 * superclasses (not the android / java ones). @ContentView sets the activity's layout (inject(Activity)
 * only); @ViewInject fields get the view of that id, @OnClick / @OnItemClick methods (any visibility)
 * become the listeners of the views, @ResInject fields get the string. A view that is not found under
 * the root is skipped, so a second inject with a dialog's view keeps the fields found before.
 */
public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		inject(activity, activity.getWindow().getDecorView(), activity);
	}

	public static void inject(Object handler, View view) {
		inject(handler, view, view.getContext());
	}

	private static void inject(final Object handler, View root, Context context) {
		for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android.")
				&& !c.getName().startsWith("java."); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject viewInject = f.getAnnotation(ViewInject.class);
				// The type() of @ResInject is never read, so every such field gets a string,
				// unlike xUtils, which loads the kind of resource named by type.
				ResInject resInject = f.getAnnotation(ResInject.class);
				if (viewInject != null) {
					set(f, handler, root.findViewById(viewInject.value()));
				} else if (resInject != null) {
					// ResType.String is the only kind the code uses
					set(f, handler, context.getString(resInject.id()));
				}
			}
			for (final Method m : c.getDeclaredMethods()) {
				final OnClick onClick = m.getAnnotation(OnClick.class);
				OnItemClick onItemClick = m.getAnnotation(OnItemClick.class);
				if (onClick == null && onItemClick == null) {
					continue;
				}
				m.setAccessible(true);
				for (int id : onClick != null ? onClick.value() : onItemClick.value()) {
					View v = root.findViewById(id);
					if (v != null && onClick != null) {
						v.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								call(m, handler, view);
							}
						});
					} else if (v instanceof AdapterView) {
						((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								call(m, handler, parent, view, position, id);
							}
						});
					}
				}
			}
		}
	}

	private static void set(Field f, Object handler, Object value) {
		if (value == null) {
			return;
		}
		try {
			f.setAccessible(true);
			f.set(handler, value);
		} catch (Exception e) {
			LogUtils.e("inject " + f + ": " + e, e);
		}
	}

	/** Calls the handler method with the listener's arguments (or none if it takes none). */
	private static void call(Method m, Object handler, Object... args) {
		try {
			// A method with no parameters is also accepted here, while xUtils always passes the
			// listener's arguments.
			m.invoke(handler, m.getParameterTypes().length == 0 ? new Object[0] : args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			if (t instanceof Error) {
				throw (Error) t;
			}
			throw new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
