/*
 * Base for service facades that gives each subclass a logger named after its concrete class and an
 * injected HtmlIBaseService for backend calls.
 */
package cn.com.qj.bff.common.send;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 服务的基类：经htmlIBaseService调用后端接口
 */
public abstract class SupperFacade {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	protected HtmlIBaseService htmlIBaseService;
}
