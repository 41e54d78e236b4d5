/*
 * Generic serializable base type that declares no members of its own.
 */
package com.ai.abc.core.model;

import java.io.Serializable;

/**
 * 抽象模型基类
 *
 */
public abstract class AbstractModel<T> implements Serializable {

	private static final long serialVersionUID = 1L;
}
