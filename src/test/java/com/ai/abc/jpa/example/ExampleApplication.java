/*
 * Spring Boot demo that logs in a session built from the command-line arguments and saves one Item
 * per remaining name. It then renames the first item and prints each item's stamped fields. Next
 * it prints the names visible under one tenant's filter and the renamed item's revision list, and
 * finally that item as JSON. The session is installed after the context starts and is cleared in
 * the outer finally block, whether or not a step fails.
 */
package com.ai.abc.jpa.example;

import com.ai.abc.core.session.Session;
import com.ai.abc.core.session.SessionContext;
import com.ai.abc.core.session.SessionManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.envers.AuditReaderFactory;
import org.springframework.boot.Banner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;

/**
 * 示例：参数为 操作员 组织 地区 租户 名称...
 *
 */
@SpringBootApplication
@EnableJpaAuditing
public class ExampleApplication {

	public static void main(String[] args) throws Exception {
		SpringApplication application = new SpringApplication(ExampleApplication.class);
		application.setBannerMode(Banner.Mode.OFF);
		application.setDefaultProperties(Collections.singletonMap("logging.level.root", "warn"));
		try (ConfigurableApplicationContext context = application.run()) {
			ItemRepository repository = context.getBean(ItemRepository.class);
			// args[0] to args[3] are operator, organization, region and tenant; with fewer
			// arguments this throws ArrayIndexOutOfBoundsException.
			SessionManager.getInstance().setSession(new Session(new SessionContext(args[0], args[1], args[2], args[3])));
			List<Item> items = new ArrayList<Item>();
			// Names start at index 4; for example, the arguments op org r t x y save x with tags
			// [x, X] and y with tags [y, Y].
			for (String name : Arrays.copyOfRange(args, 4, args.length)) {
				Item item = new Item();
				item.setName(name);
				item.setTags(new ArrayList<String>(Arrays.asList(name, name.toUpperCase())));
				items.add(repository.save(item));
			}
			// Needs at least one name after the four session arguments, otherwise get(0) throws.
			Item changed = items.get(0);
			changed.setName(changed.getName() + "-changed");
			changed = repository.save(changed);
			for (Item item : repository.findAll()) {
				System.out.println(item.getName() + " createOpId=" + item.getCreateOpId() + " createOrgId=" + item.getCreateOrgId()
						+ " opId=" + item.getOpId() + " orgId=" + item.getOrgId() + " regionId=" + item.getRegionId()
						+ " tenantCode=" + item.getTenantCode() + " createDate=" + item.getCreateDate()
						+ " doneDate=" + item.getDoneDate() + " tags=" + item.getTags());
			}
			EntityManager entityManager = context.getBean(EntityManagerFactory.class).createEntityManager();
			try {
				// The filter is enabled only on this separate EntityManager, so just this query is
				// limited to the tenant given in args[3].
				entityManager.unwrap(org.hibernate.Session.class).enableFilter("tenantCodeFilter").setParameter("tenantCode", args[3]);
				System.out.println("tenant " + args[3] + ": " + entityManager.createQuery("select i.name from Item i", String.class).getResultList());
				System.out.println("revisions of " + changed.getName() + ": " + AuditReaderFactory.get(entityManager).getRevisions(Item.class, changed.getId()));
			} finally {
				entityManager.close();
			}
			System.out.println(new ObjectMapper().writeValueAsString(changed));
		} finally {
			// Clears the thread's session even when an earlier step throws.
			SessionManager.getInstance().setSession(null);
		}
	}
}
