/*
 * Supplies the region ID that the data belongs to. AbstractEntity runs it on every insert and
 * update, yet a non-blank entity region ID is returned unchanged. The session's region therefore
 * only fills a missing value and never moves existing data to another region.
 */
package com.ai.abc.jpa;

import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.jpa.model.AbstractEntity;

import org.hibernate.Session;
import org.hibernate.tuple.ValueGenerator;

public class RegionIdGenerator implements ValueGenerator<String> {

	@Override
	public String generateValue(Session session, Object o) {
		AbstractEntity entity = (AbstractEntity)o;
		String entityRegionId = entity.getRegionId();
		//只有在实体属性未设置的情况下面，才会自动填充
		if(null!=entityRegionId&&!entityRegionId.trim().isEmpty()) {
			return entity.getRegionId(); //直接返回
		}
		SessionManager sessionManager = SessionManager.getInstance();
		if(null!=sessionManager) {
			com.ai.abc.core.session.Session abcSession = sessionManager.getSession();
			if(null!=abcSession) {
				SessionContext sessionContext = abcSession.getSessionContext();
				if(null!=sessionContext) {
					String regionId = sessionContext.getRegionId();
					if(null!=regionId&&!regionId.trim().isEmpty()) {
						return regionId;
					}
				}
			}
		}
		// Null when no session, context or non-blank region ID is available.
		return null;
	}

}
