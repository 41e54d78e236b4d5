package com.ai.abc.jpa.example;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 示例实体的仓库
 *
 */
public interface ItemRepository extends JpaRepository<Item, Long> {
}
