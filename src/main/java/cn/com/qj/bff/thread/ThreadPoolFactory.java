/*
 * Lazily creates one shared fixed pool of two threads and returns that same pool on every call.
 */
package cn.com.qj.bff.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的线程池
 */
public class ThreadPoolFactory {

	private static ExecutorService storeToDepartThreadPool;

	/** 部门数据导出等后台任务的线程池 */
	public static synchronized ExecutorService createStoreToDepartThreadPoo() {
		// synchronized stops two first callers from each building a pool.
		if (null == storeToDepartThreadPool) {
			storeToDepartThreadPool = Executors.newFixedThreadPool(2);
		}
		return storeToDepartThreadPool;
	}
}
