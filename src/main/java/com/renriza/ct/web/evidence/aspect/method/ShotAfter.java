package com.renriza.ct.web.evidence.aspect.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Interface ShotAfter allow to take the screenshot
 * after the method execution.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ShotAfter {
	
	/**
	 * Evidence's name by default is "evidence_after", if is not defined.
	 *
	 * @return the string
	 */
	
	String evidenceName() default "evidence_after";
}
