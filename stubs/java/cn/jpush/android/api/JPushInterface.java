// Stand-in for the push service's client library, which can't be had: no push server is reached;
// setting an alias and tags answers the callback once, with code 0 and what it was given.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		if (callback != null) {
			// Called before setAliasAndTags returns, on the caller's thread; the real library
			// reports its result later, once its server answers.
			callback.gotResult(0, alias, tags);
		}
	}
}
