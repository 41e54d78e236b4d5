/*
 * Tests that EntityToJsonConverter brings a stored value back with its original type, by saving an
 * Item's tags and reading them back. It also checks that values or stored text that cannot be
 * converted raise a RuntimeException.
 */
package com.ai.abc.jpa.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.abc.jpa.example.ExampleApplication;
import com.ai.abc.jpa.example.Item;
import com.ai.abc.jpa.example.ItemRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class EntityToJsonConverterTest {

	/**
	 * Public fields let the JSON mapper read and write it without accessors.
	 */
	public static class Point {
		public int x;
		public int y;
	}

	@Autowired
	ItemRepository repository;

	Object roundTrip(Object tags) {
		Item item = new Item();
		item.setTags(tags);
		return repository.findById(repository.save(item).getId()).get().getTags();
	}

	@Test
	void collectionsAndObjectsKeepTheirTypes() {
		assertEquals(Arrays.asList(1L, 2L), roundTrip(Arrays.asList(1L, 2L)));
		// Duplicates survive, so lists keep every element in order.
		assertEquals(List.of(1L, 1L), roundTrip(List.of(1L, 1L)));

		Point point = new Point();
		point.x = 3;
		// Element types inside a collection are kept, so the set's member comes back as a Point
		// with x still 3.
		Set<?> set = (Set<?>) roundTrip(Collections.singleton(point));
		assertEquals(3, ((Point) set.iterator().next()).x);

		assertEquals(3, ((Point) roundTrip(point)).x);
	}

	@Test
	void whatCannotBeConvertedIsRefused() {
		// A bare Object has no properties to serialize, so saving it fails.
		assertThrows(RuntimeException.class, () -> roundTrip(new Object()));
		EntityToJsonConverter converter = new EntityToJsonConverter();
		// Both an unknown class name and content that does not parse as the named type are
		// rejected.
		assertThrows(RuntimeException.class, () -> converter.convertToEntityAttribute("{\"className\":\"no.such.Type\",\"content\":\"{}\"}"));
		assertThrows(RuntimeException.class, () -> converter.convertToEntityAttribute("{\"className\":\"java.lang.Long\",\"content\":\"x\"}"));
	}
}
