/*
 * Integration tests for what AbstractEntity adds to Item: creator and last-operator stamps taken
 * from the thread's session, the tenant filter, create and done dates, Envers revisions and JSON
 * output. Each test logs in through SessionManager before saving and reloads through the
 * repository, so the asserted values are the stored ones. clear runs after every test to drop the
 * session and all rows, which keeps the tests independent.
 */
package com.ai.abc.jpa.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.abc.core.session.Session;
import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.ai.abc.jpa.example.ExampleApplication;
import com.ai.abc.jpa.example.Item;
import com.ai.abc.jpa.example.ItemRepository;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.envers.AuditReaderFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class AbstractEntityTest {

	@Autowired
	ItemRepository repository;
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@AfterEach
	void clear() {
		// The session is cleared first so the next test starts without a login; deleteAll then
		// empties the table that all tests share.
		SessionManager.getInstance().setSession(null);
		repository.deleteAll();
	}

	static void login(String opId, String orgId, String regionId, String tenantCode) {
		SessionManager.getInstance().setSession(new Session(new SessionContext(opId, orgId, regionId, tenantCode)));
	}

	Item save(String name) {
		Item item = new Item();
		item.setName(name);
		return repository.save(item);
	}

	@Test
	void creatorStampsComeFromSessionUnlessSet() {
		login("op1", "org1", "r1", "t1");
		Item item = new Item();
		// A creator id set by hand is kept; only the missing organization is filled from the
		// session.
		item.setCreateOpId("own");
		item = repository.findById(repository.save(item).getId()).get();
		assertEquals("own", item.getCreateOpId());
		assertEquals("org1", item.getCreateOrgId());

		// Blank or empty session ids are not stored, so both creator stamps stay null.
		login(" ", "", "r1", "t1");
		item = repository.findById(save("blank").getId()).get();
		assertNull(item.getCreateOpId());
		assertNull(item.getCreateOrgId());

		// With no session at all, every stamp stays null, the tenant included.
		SessionManager.getInstance().setSession(null);
		item = repository.findById(save("none").getId()).get();
		assertNull(item.getCreateOpId());
		assertNull(item.getCreateOrgId());
		assertNull(item.getOpId());
		assertNull(item.getOrgId());
		assertNull(item.getRegionId());
		assertNull(item.getTenantCode());
	}

	@Test
	void lastOperatorStampsComeFromSession() {
		login("op2", "org2", "r2", "t2");
		Item item = repository.findById(save("a").getId()).get();
		assertEquals("op2", item.getOpId());
		assertEquals("org2", item.getOrgId());
		assertEquals("r2", item.getRegionId());

		// The second login changes only the last-operator fields; the creator op and the region
		// keep op2 and r2 from the first save.
		login("op3", "org3", "r3", "t3");
		item.setName("b");
		item = repository.findById(repository.save(item).getId()).get();
		assertEquals("op3", item.getOpId());
		assertEquals("org3", item.getOrgId());
		assertEquals("op2", item.getCreateOpId());
		assertEquals("r2", item.getRegionId());
	}

	@Test
	void tenantFilterReturnsOnlyThatTenantsRows() {
		login("op1", "org1", "r1", "t1");
		save("a");
		login("op1", "org1", "r1", "t2");
		// Each save takes its tenant from the current login, so a gets t1 and b gets t2; with the
		// filter set to t1, only a is returned.
		assertEquals("t2", repository.findById(save("b").getId()).get().getTenantCode());
		EntityManager entityManager = entityManagerFactory.createEntityManager();
		try {
			entityManager.unwrap(org.hibernate.Session.class).enableFilter("tenantCodeFilter").setParameter("tenantCode", "t1");
			List<String> names = entityManager.createQuery("select i.name from Item i", String.class).getResultList();
			assertEquals(Arrays.asList("a"), names);
		} finally {
			entityManager.close();
		}
	}

	@Test
	void datesAndHistoryFollowInsertAndChange() throws Exception {
		// Runs with no session; the dates are set anyway.
		Item item = save("a");
		assertNotNull(item.getCreateDate());
		// On insert, both dates hold the same instant.
		assertEquals(item.getCreateDate(), item.getDoneDate());
		// The pause lets the update's done date come out later than the create date.
		Thread.sleep(20);
		item.setName("b");
		Item changed = repository.findById(repository.save(item).getId()).get();
		// Compares milliseconds because the reloaded date may be a Timestamp, whose equals differs
		// from Date's.
		assertEquals(item.getCreateDate().getTime(), changed.getCreateDate().getTime());
		assertTrue(changed.getDoneDate().after(changed.getCreateDate()));

		EntityManager entityManager = entityManagerFactory.createEntityManager();
		try {
			// One revision for the insert and one for the update.
			assertEquals(2, AuditReaderFactory.get(entityManager).getRevisions(Item.class, item.getId()).size());
		} finally {
			entityManager.close();
		}
	}

	@Test
	void jsonViewFormatsDatesInGmt8() throws Exception {
		Item item = save("a");
		// A plain ObjectMapper is used, so the date format and the field names checked below must
		// come from the entity class itself.
		JsonNode json = new ObjectMapper().readTree(new ObjectMapper().writeValueAsString(item));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		assertEquals(format.format(item.getCreateDate()), json.get("createDate").asText());
		assertEquals(format.format(item.getDoneDate()), json.get("doneDate").asText());
		// A new entity's dataStatus is written as 1.
		assertEquals("1", json.get("dataStatus").asText());
	}
}
