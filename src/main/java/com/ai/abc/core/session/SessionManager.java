/*
 * Process-wide singleton that keeps one Session per thread in a ThreadLocal; callers set it before
 * work and pass null afterwards.
 */
package com.ai.abc.core.session;

/**
 * 会话管理器，保存当前线程的用户会话
 *
 */
public class SessionManager {

	private static final SessionManager instance = new SessionManager();

	private final ThreadLocal<Session> currentSession = new ThreadLocal<Session>();

	public static SessionManager getInstance() {
		return instance;
	}

	public Session getSession() {
		return currentSession.get();
	}

	/**
	 * 设置当前线程的会话，传入null即清除
	 */
	public void setSession(Session session) {
		if (null != session) {
			currentSession.set(session);
		} else {
			// Removes the thread's entry instead of storing null, so the thread keeps no stale
			// session.
			currentSession.remove();
		}
	}
}
