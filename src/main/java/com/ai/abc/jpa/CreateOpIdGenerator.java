/*
 * Fills the creating operator's ID when an AbstractEntity is inserted. A non-blank value already
 * on the entity is kept. Otherwise the operator ID is read through SessionManager, its current
 * session and that session's context.
 */
package com.ai.abc.jpa;

import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.jpa.model.AbstractEntity;

import org.hibernate.Session;
import org.hibernate.tuple.ValueGenerator;

public class CreateOpIdGenerator implements ValueGenerator<String> {

	@Override
	public String generateValue(Session session, Object o) {
		AbstractEntity entity = (AbstractEntity) o;
		String entityCreateOpId = entity.getCreateOpId();
		// 只有在实体属性未设置的情况下面，才会自动填充
		if (null != entityCreateOpId && !entityCreateOpId.trim().isEmpty()) {
			return entity.getCreateOpId(); // 直接返回
		}
		// Each link of the session chain is null-checked, so a call made outside any session
		// returns null instead of failing.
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
		return null;
	}
}
