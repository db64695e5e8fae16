package com.renriza.ct.web.ddt.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ATTENTION >>> This annotation must be used on method where you want to run before the Runner execution.
 * <p>
 * Please, check the documentation to know more about annotation configuration and use.
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BeforeSuite {

}
