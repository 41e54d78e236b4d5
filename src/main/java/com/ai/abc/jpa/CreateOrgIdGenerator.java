/*
 * Fills the ID of the creating operator's organization when an AbstractEntity is inserted. A
 * non-blank entity value wins. Failing that, the organization ID from the current session context
 * is used.
 */
package com.ai.abc.jpa;

import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.jpa.model.AbstractEntity;

import org.hibernate.Session;
import org.hibernate.tuple.ValueGenerator;

public class CreateOrgIdGenerator implements ValueGenerator<String> {
	
	@Override
	public String generateValue(Session session, Object o) {
		AbstractEntity entity = (AbstractEntity) o;
		String entityCreateOrgId = entity.getCreateOrgId();
		// 只有在实体属性未设置的情况下面，才会自动填充
		if (null != entityCreateOrgId && !entityCreateOrgId.trim().isEmpty()) {
			return entity.getCreateOrgId(); // 直接返回
		}
		SessionManager sessionManager = SessionManager.getInstance();
		if (null != sessionManager) {
			com.ai.abc.core.session.Session abcSession = sessionManager.getSession();
			if (null != abcSession) {
				SessionContext sessionContext = abcSession.getSessionContext();
				if (null != sessionContext) {
					String orgId = sessionContext.getOrganizationId();
					if (null != orgId && !orgId.trim().isEmpty()) {
						return orgId;
					}
				}
			}
		}
		// Null when the session chain is incomplete or its organization ID is blank; for example,
		// "  " trims to empty and is ignored.
		return null;
	}
}
