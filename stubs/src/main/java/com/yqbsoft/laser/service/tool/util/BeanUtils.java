/* Stand-in for the maker's library (com.yqbsoft.laser): bean copying on Spring's BeanUtils. */
package com.yqbsoft.laser.service.tool.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class BeanUtils {

	/** copies the properties of orig that dest has too */
	public static void copyAllPropertys(Object dest, Object orig) throws Exception {
		if (null == dest || null == orig) {
			return;
		}
		org.springframework.beans.BeanUtils.copyProperties(orig, dest);
	}

	/** copies the properties of orig that dest has too, leaving out orig's nulls */
	public static void copyAllPropertysNotNull(Object dest, Object orig) throws Exception {
		if (null == dest || null == orig) {
			return;
		}
		BeanWrapper src = new BeanWrapperImpl(orig);
		List<String> nulls = new ArrayList<String>();
		for (PropertyDescriptor pd : src.getPropertyDescriptors()) {
			if (src.isReadableProperty(pd.getName()) && null == src.getPropertyValue(pd.getName())) {
				nulls.add(pd.getName());
			}
		}
		org.springframework.beans.BeanUtils.copyProperties(orig, dest, nulls.toArray(new String[0]));
	}

	/** the value of the property or field, null where there is none */
	public static Object forceGetProperty(Object obj, String name) {
		if (null == obj || null == name) {
			return null;
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).get(name);
		}
		BeanWrapper wrapper = new BeanWrapperImpl(obj);
		return wrapper.isReadableProperty(name) ? wrapper.getPropertyValue(name) : null;
	}

	public static Object newForceGetProperty(Object obj, String name) {
		return forceGetProperty(obj, name);
	}
}
