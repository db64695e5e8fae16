package com.renriza.ct.web.evidence.aspect.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Lazy;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * The Interface ShotBefore allow to take the screenshot
 * before the method execution.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Lazy
@Component
@Scope("prototype")
public @interface ShotBefore {

	/**
	 * Evidence's name by default is "evidence_before", if is not defined.
	 *
	 * @return the string
	 */
	String evidenceName() default "evidence_before";

}
