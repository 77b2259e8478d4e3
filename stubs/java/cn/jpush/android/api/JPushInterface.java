// Stand-in for the push SDK's JPushInterface: keeps the alias and tags the app sets and answers its
// TagAliasCallback on the main thread, as the push service does once registered. Pushes reach the
// app as broadcasts carrying the ACTION_* actions and EXTRA_* keys below; no push server is used.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION_ID";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTER";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.RICHPUSH_CALLBACK";

	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	private static Context appContext;
	private static String alias;
	private static Set<String> tags;

	public static synchronized void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		// Only the alias changes; the tags already set are kept.
		Set<String> current;
		synchronized (JPushInterface.class) {
			JPushInterface.alias = alias;
			current = tags;
		}
		answer(callback, alias, current);
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		Set<String> copy = tags == null ? null
				: Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
		synchronized (JPushInterface.class) {
			JPushInterface.alias = alias;
			JPushInterface.tags = copy;
		}
		answer(callback, alias, copy);
	}

	private static void answer(final TagAliasCallback callback, final String alias, final Set<String> tags) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// This always reports code 0, while the SDK answers from its service and can
				// report failure codes.
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
