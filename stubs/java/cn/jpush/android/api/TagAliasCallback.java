// Stand-in for the push SDK's TagAliasCallback: answered once an alias/tags request has been handled.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
