/*
 * Runtime marker for fields and types. On a type it carries Spring's component, prototype-scope
 * and lazy annotations, so a scanned class marked with it becomes a lazily created bean with a new
 * instance per lookup.
 */
package com.renriza.ct.web.cucumber.task.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@Component
@Lazy
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Task {

}
