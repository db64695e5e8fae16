package com.renriza.ct.web.config;

import com.renriza.ct.web.lib.DriverManager;

import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;

/**
 * Scans the whole web package so components, and aspects through the proxy support, are registered
 * for tests.
 */
@Configuration
@EnableAspectJAutoProxy
@ComponentScan("com.renriza.ct.web")
public class WebContextConfiguration {

    /**
     * The WebDriver injected into InitCucumberClassProcessor: a proxy that, on every call, answers
     * with the driver DriverManager holds for the calling thread.
     */
    @Bean
    @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE, proxyMode = ScopedProxyMode.INTERFACES)
    public WebDriver webDriver(DriverManager manager) {
        return manager.getDriver();
    }
}
