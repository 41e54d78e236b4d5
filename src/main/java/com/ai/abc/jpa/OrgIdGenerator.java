/*
 * Supplies the latest operator's organization ID on every insert and update. The organization ID
 * in the current session context is preferred. When that chain yields nothing usable, the entity's
 * own non-blank value is kept, else null.
 */
package com.ai.abc.jpa;

import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.jpa.model.AbstractEntity;

import org.hibernate.Session;
import org.hibernate.tuple.ValueGenerator;

/**
 * 默认操作员所属组织ID生成器
 *
 */
public class OrgIdGenerator implements ValueGenerator<String> {
	
	@Override
	public String generateValue(Session session, Object o) {
		AbstractEntity entity = (AbstractEntity) o;
		String entityOrgId = entity.getOrgId();
		// Because the session is checked first, an orgId set on the entity is replaced whenever
		// the session carries a non-blank organization.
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
		// 会话中没有组织时，保留实体属性已设置的值
		if (null != entityOrgId && !entityOrgId.trim().isEmpty()) {
			return entity.getOrgId(); // 直接返回
		}
		return null;
	}
}
