/*
 * Supplies the tenant code, on insert only. A non-blank tenant code on the entity is kept.
 * Otherwise the tenant code of the current session context is used, and null results if the
 * session chain or the code is missing. The value feeds the TENANT_CODE column that
 * tenantCodeFilter on AbstractEntity compares against.
 */
package com.ai.abc.jpa;

import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.jpa.model.AbstractEntity;

import org.hibernate.Session;
import org.hibernate.tuple.ValueGenerator;

/**
 *  默认租户生成器
 *
 */
public class TenantCodeGenerator implements ValueGenerator<String> {
	
	@Override
	public String generateValue(Session session, Object o) {
		AbstractEntity entity = (AbstractEntity) o;
		String entityTenantCode = entity.getTenantCode();
		// 只有在实体属性未设置的情况下面，才会自动填充
		if (null != entityTenantCode && !entityTenantCode.trim().isEmpty()) {
			return entity.getTenantCode(); // 直接返回
		}
		SessionManager sessionManager = SessionManager.getInstance();
		if (null != sessionManager) {
			com.ai.abc.core.session.Session abcSession = sessionManager.getSession();
			if (null != abcSession) {
				SessionContext sessionContext = abcSession.getSessionContext();
				if (null != sessionContext) {
					String tenantCode = sessionContext.getTenantCode();
					if (null != tenantCode && !tenantCode.trim().isEmpty()) {
						return tenantCode;
					}
				}
			}
		}
		return null;
	}
}
