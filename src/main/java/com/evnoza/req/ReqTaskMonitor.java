/*
 * Runs each request on a thread from one shared cached pool, reached through a lazily created
 * single instance; callers get that instance, then hand it each request.
 */
package com.evnoza.req;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求任务管理：每个RequestWrap在后台线程中执行，结果由它发给自己的Handler
 */
public class ReqTaskMonitor {

	private static ReqTaskMonitor instance;

	private ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * Synchronized so two threads asking at the same moment still get one instance and one pool.
	 */
	public static synchronized ReqTaskMonitor getInstance() {
		if (instance == null) {
			instance = new ReqTaskMonitor();
		}
		return instance;
	}

	/**
	 * priority is passed by every caller as 1 and not used; each task starts at once on a pooled
	 * thread, so replies may arrive in any order.
	 */
	public void addReqTask(RequestWrap req, int priority) {
		executor.execute(req);
	}
}
