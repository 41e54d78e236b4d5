/*
 * Immutable holder of one SessionContext; SessionManager stores one per thread.
 */
package com.ai.abc.core.session;

/**
 * 用户会话
 *
 */
public class Session {

	private final SessionContext sessionContext;

	public Session(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}
}
