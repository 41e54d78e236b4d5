/*
 * Mapped superclass that gives each entity extending it shared audit, validity, status and
 * ownership columns, with history tracked by Hibernate Envers through @Audited. Creation and
 * last-modified dates come from Spring Data's AuditingEntityListener. Operator, organization,
 * region and tenant columns are filled at flush time by the generators in com.ai.abc.jpa, which
 * read the current values back through the getters here. The tenantCodeFilter definition lets a
 * Hibernate session restrict queries to rows whose tenant_Code equals a supplied tenantCode
 * parameter, once that session enables the filter.
 */
package com.ai.abc.jpa.model;

import com.ai.abc.core.model.AbstractModel;
import com.ai.abc.jpa.CreateOpIdGenerator;
import com.ai.abc.jpa.CreateOrgIdGenerator;
import com.ai.abc.jpa.OpIdGenerator;
import com.ai.abc.jpa.OrgIdGenerator;
import com.ai.abc.jpa.RegionIdGenerator;
import com.ai.abc.jpa.TenantCodeGenerator;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.GenerationTime;
import org.hibernate.annotations.GeneratorType;
import org.hibernate.annotations.ParamDef;
import org.hibernate.envers.Audited;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * 抽象JPA实体基类 <br>
 */
@Audited
@MappedSuperclass
@EntityListeners(AuditingEntityListener.class)
@FilterDef(name = "tenantCodeFilter", parameters = { @ParamDef(name = "tenantCode", type = "string") }, defaultCondition = "tenant_Code = :tenantCode")
public abstract class AbstractEntity<T> extends AbstractModel<T> {

	private static final long serialVersionUID = 1L;
	// Extension properties kept only in memory: @Transient keeps them out of the table mapping and
	// the transient modifier keeps them out of Java serialization, so they are not carried through
	// a reload or a serialized copy.
	@Transient
	private transient Map<String, Object> customProperties = new HashMap<String, Object>(); // 用于保存扩展属性
	// Dates are written to JSON as yyyy-MM-dd HH:mm:ss in GMT+8, whatever the server's time zone.
	@ApiModelProperty(value = "生效日期", notes = "生效日期")
	@Column(name = "VALID_DATE")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date validDate;
	@ApiModelProperty(value = "失效日期", notes = "失效日期")
	@Column(name = "EXPIRE_DATE")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date expireDate;
	// Defaults to "1" (in use), so a new entity is live unless set to "0" to mark it deleted.
	@ApiModelProperty(value = "数据状态", notes = "数据状态,1:在用，0：删除")
	@Column(name = "DATA_STATUS")
	private String dataStatus = "1";
	// Set by AuditingEntityListener on creation; updatable=false keeps later updates from
	// rewriting it.
	@ApiModelProperty(value = "创建日期", notes = "创建日期")
	@Column(name = "CREATE_DATE", updatable = false)
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	@CreatedDate
	private Date createDate;
	// Generated on insert only and not updatable, so the first value stays. CreateOpIdGenerator
	// keeps any non-blank value set before the save.
	@ApiModelProperty(value = "创建操作员", notes = "创建操作员")
	@Column(name = "CREATE_OP_ID", updatable = false)
	@GeneratorType(type = CreateOpIdGenerator.class, when = GenerationTime.INSERT)
	private String createOpId;
	// Same insert-only rule as createOpId, filled by CreateOrgIdGenerator.
	@ApiModelProperty(value = "创建组织", notes = "创建时创建操作员所在的组织")
	@Column(name = "CREATE_ORG_ID", updatable = false)
	@GeneratorType(type = CreateOrgIdGenerator.class, when = GenerationTime.INSERT)
	private String createOrgId;
	// Not generated: nothing in this class or its generators fills it, so callers must assign it.
	@ApiModelProperty(value = "事务编号", notes = "事务编号，同一事务内保存的多条数据的版本代号，可据此查询同时保存的数据")
	@Column(name = "DONE_CODE")
	private Long doneCode;
	// Refreshed by AuditingEntityListener on each create and update.
	@ApiModelProperty(value = "操作日期", notes = "最近操作日期")
	@Column(name = "DONE_DATE")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	@LastModifiedDate
	private Date doneDate;
	// Regenerated on every insert and update. OpIdGenerator lets the session's operator override a
	// value set on the entity.
	@ApiModelProperty(value = "操作员", notes = "最近操作员")
	@Column(name = "OP_ID")
	@GeneratorType(type = OpIdGenerator.class, when = GenerationTime.ALWAYS)
	private String opId;
	// As with opId, OrgIdGenerator replaces the entity value with the session's organization
	// whenever one exists.
	@ApiModelProperty(value = "操作组织", notes = "最近操作员所在的组织")
	@Column(name = "ORG_ID")
	@GeneratorType(type = OrgIdGenerator.class, when = GenerationTime.ALWAYS)
	private String orgId;
	// Plain columns with no generator; they change only through their setters.
	@ApiModelProperty(value = "管理地区", notes = "管理地区")
	@Column(name = "MGMT_DISTRICT")
	private String mgmtDistrict;
	@ApiModelProperty(value = "管理县市", notes = "管理县市")
	@Column(name = "MGMT_COUNTY")
	private String mgmtCounty;
	// Generated on every write, but RegionIdGenerator returns an existing non-blank value, so the
	// session region only fills an empty one.
	@ApiModelProperty(value = "数据归属地区", notes = "数据归属地区，用于管理异地操作的数据")
	@Column(name = "REGION_ID")
	@GeneratorType(type = RegionIdGenerator.class, when = GenerationTime.ALWAYS)
	private String regionId;
	// Insert-only, so updates do not run the generator, and an explicit tenant code survives the
	// insert. This column is the one tenantCodeFilter matches.
	@ApiModelProperty(value = "租户编码", notes = "该数据归属的租户")
	@Column(name = "TENANT_CODE")
	@GeneratorType(type = TenantCodeGenerator.class, when = GenerationTime.INSERT)
	private String tenantCode;

	// Returns the held map itself, so a caller's changes affect this entity.
	public Map<String, Object> getCustomProperties() {
		return customProperties;
	}

	// Replaces the map reference; after passing null, getCustomProperties returns null.
	public void setCustomProperties(Map<String, Object> customProperties) {
		this.customProperties = customProperties;
	}


	public String getCreateOpId() {
		return createOpId;
	}

	public void setCreateOpId(String createOpId) {
		this.createOpId = createOpId;
	}

	public String getCreateOrgId() {
		return createOrgId;
	}

	public void setCreateOrgId(String createOrgId) {
		this.createOrgId = createOrgId;
	}

	public String getOpId() {
		return opId;
	}

	public void setOpId(String opId) {
		this.opId = opId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public Date getValidDate() {
		return validDate;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public String getDataStatus() {
		return dataStatus;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public Long getDoneCode() {
		return doneCode;
	}

	public Date getDoneDate() {
		return doneDate;
	}

	public String getMgmtDistrict() {
		return mgmtDistrict;
	}

	public String getMgmtCounty() {
		return mgmtCounty;
	}

	public String getRegionId() {
		return regionId;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setDoneCode(Long doneCode) {
		this.doneCode = doneCode;
	}

	public void setDoneDate(Date doneDate) {
		this.doneDate = doneDate;
	}

	public void setMgmtDistrict(String mgmtDistrict) {
		this.mgmtDistrict = mgmtDistrict;
	}

	public void setMgmtCounty(String mgmtCounty) {
		this.mgmtCounty = mgmtCounty;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
