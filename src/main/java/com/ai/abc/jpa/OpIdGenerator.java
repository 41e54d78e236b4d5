/*
 * Supplies the latest operator's ID, and AbstractEntity runs it on every insert and update
 * (GenerationTime.ALWAYS). Unlike the create-time generators, the session's operator ID takes
 * priority and the entity's own value is only a fallback.
 */
package com.ai.abc.jpa;

import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.jpa.model.AbstractEntity;

import org.hibernate.Session;
import org.hibernate.tuple.ValueGenerator;

public class OpIdGenerator implements ValueGenerator<String> {

	@Override
	public String generateValue(Session session, Object o) {
		AbstractEntity entity = (AbstractEntity) o;
		// Read before the session lookup but used only when the session has no non-blank operator
		// ID, so a value set by hand is overwritten inside a session.
		String entityOpId = entity.getOpId();
		SessionManager sessionManager = SessionManager.getInstance();
		if (null != sessionManager) {
			com.ai.abc.core.session.Session abcSession = sessionManager.getSession();
			if (null != abcSession) {
				SessionContext sessionContext = abcSession.getSessionContext();
				if (null != sessionContext) {
					String opId = sessionContext.getOperatorId();
					if (null != opId && !opId.trim().isEmpty()) {
						return opId;
					}
				}
			}
		}
		// 会话中没有操作员时，保留实体属性已设置的值
		if (null != entityOpId && !entityOpId.trim().isEmpty()) {
			return entity.getOpId(); // 直接返回
		}
		return null;
	}
}
