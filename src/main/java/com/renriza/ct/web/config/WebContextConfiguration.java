package com.renriza.ct.web.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * Scans the whole web package so components, and aspects through the proxy support, are registered
 * for tests.
 */
@Configuration
@EnableAspectJAutoProxy
@ComponentScan("com.renriza.ct.web")
public class WebContextConfiguration {
}
