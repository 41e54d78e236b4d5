/*
 * Immutable value that holds the operator, organization, region and tenant identifiers. They are
 * set once in the constructor and only read through getters, and none is checked, so any may be
 * null or blank.
 */
package com.ai.abc.core.session;

/**
 * 会话上下文：当前操作员、所属组织、地区和租户
 *
 */
public class SessionContext {

	private final String operatorId;
	private final String organizationId;
	private final String regionId;
	private final String tenantCode;

	public SessionContext(String operatorId, String organizationId, String regionId, String tenantCode) {
		this.operatorId = operatorId;
		this.organizationId = organizationId;
		this.regionId = regionId;
		this.tenantCode = tenantCode;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getTenantCode() {
		return tenantCode;
	}
}
