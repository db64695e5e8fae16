/*
 * Runtime annotation for types that is itself marked @Component, so component scanning registers
 * the classes that carry it as Spring beans; value defaults to empty.
 */
package com.renriza.ct.web.cucumber.glue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Component
public @interface InitCucumberClass {

    String value() default "";
}
