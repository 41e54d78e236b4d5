/*
 * JPA attribute converter that stores any object in one text column as a JSON envelope holding its
 * class name and its Jackson serialization, and rebuilds the object from that envelope when
 * reading. For a non-empty Set or List, the class of the first element is appended in angle
 * brackets so reading can build a typed collection. A null attribute is stored as null and a blank
 * column reads as null. Jackson and class-loading failures are logged and rethrown as
 * IllegalArgumentException.
 */
package com.ai.abc.jpa.model;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import javax.persistence.AttributeConverter;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实体对象和json互转换
 *
 */
public class EntityToJsonConverter implements AttributeConverter<Object, String> {
	
	private static final Logger log = LoggerFactory.getLogger(EntityToJsonConverter.class);

	/**
	 * One instance serves both directions and every call.
	 */
	ObjectMapper mapper = new ObjectMapper(); // 可以重用

	@Override
	public String convertToDatabaseColumn(Object valueObj) {
		String params = null;
		if (null != valueObj) {
			try {
				String className = valueObj.getClass().getName();
				String innerClassName = null;
				// Only the first element is inspected. An empty collection gets no element type
				// and is stored under its plain class name.
				if (valueObj instanceof Set) { // Set
					Set setObj = (Set) valueObj;
					if (!setObj.isEmpty()) {
						innerClassName = setObj.iterator().next().getClass().getName();
					}
				} else if (valueObj instanceof List) {
					List listObj = (List) valueObj;
					if (!listObj.isEmpty()) {
						innerClassName = listObj.iterator().next().getClass().getName();
					}
				}
				if (null != innerClassName) {
					// For example, an ArrayList of String becomes
					// "java.util.ArrayList<java.lang.String>".
					className = className + "<" + innerClassName + ">";
				}
				/**
				 * 序列化自定义格式：类名和内容
				 */
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("className", className);
				// The content is itself a JSON string, so it sits escaped inside the envelope
				// rather than as a nested object.
				jsonObject.put("content", mapper.writeValueAsString(valueObj));
				params = jsonObject.toString();
			} catch (JsonProcessingException e) {
				log.error("模型对象转换为String出错!",e);
				throw new IllegalArgumentException("模型对象转换为String出错!", e);
			}
		}
		return params;
	}

	@Override
	public Object convertToEntityAttribute(String parametersJson) {
		Object valueObj = null;
		if (null != parametersJson && !parametersJson.trim().isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(parametersJson);
				String clazzType = jsonObject.getString("className");
				// Angle brackets mark a collection. The text before "<" selects List when that
				// class is a List and Set otherwise, and the text between the brackets names the
				// element class.
				if (clazzType.contains("<") && clazzType.contains(">")) {
					int start = clazzType.indexOf("<");
					int end = clazzType.indexOf(">");
					String innerClassName = clazzType.substring(start + 1, end);
					Class iteratorClz = Set.class;
					if (List.class.isAssignableFrom(Class.forName(clazzType.substring(0, start)))) {
						iteratorClz = List.class;
					}
					CollectionType javaType = mapper.getTypeFactory().constructCollectionType(iteratorClz,
							Class.forName(innerClassName));
					valueObj = mapper.readValue(jsonObject.getString("content"), javaType);
				} else {
					// Without brackets, the stored class is loaded and the content is read
					// straight into it; an empty ArrayList saved earlier comes back through this
					// branch.
					Class cls = Class.forName(clazzType);
					valueObj = mapper.readValue(jsonObject.getString("content"), cls);
				}
			} catch (IOException e) {
				log.error("json转模型对象出错!",e);
				throw new IllegalArgumentException("json转模型对象出错!", e);
			} catch (ClassNotFoundException e) {
				log.error("json转模型对象出错!",e);
				throw new IllegalArgumentException("json转模型对象出错!", e);
			}
		}
		return valueObj;
	}
}
