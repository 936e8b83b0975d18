// Stand-in for the push service's client library (see JPushInterface): the callback it answers.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
