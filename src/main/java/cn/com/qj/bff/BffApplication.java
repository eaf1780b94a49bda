/*
 * Spring Boot entry point that scans for beans under both cn.com.qj.bff and com.yqbsoft.laser.
 */
package cn.com.qj.bff;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = { "cn.com.qj.bff", "com.yqbsoft.laser" })
public class BffApplication {

	public static void main(String[] args) {
		SpringApplication.run(BffApplication.class, args);
	}
}
