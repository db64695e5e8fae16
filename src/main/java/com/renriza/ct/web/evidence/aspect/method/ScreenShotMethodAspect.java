package com.renriza.ct.web.evidence.aspect.method;

import com.renriza.ct.web.evidence.ScreenShot;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ScreenShotMethodAspect capture the screenshot in a method's scope.
 */
@Aspect
@Component
public class ScreenShotMethodAspect {

	/** The screen shot. */
	@Autowired
	private ScreenShot screenShot;
	
	/**
	 * Takes the screenshot before the annotated method runs.
	 *
	 * @param joinPoint the join point
	 */
	@Before(value = "@annotation(ShotBefore)")
	public void takeScreenShotBefore(final JoinPoint joinPoint) {
		// Spring AOP advises only method executions, so the signature cast below always holds for
		// this pointcut.
		Logger.getLogger(this.getClass().getName())
				.log(Level.INFO, "Take screenshot before >>> \"{0}\" method.", 
						joinPoint.getSignature().getName());
		final MethodSignature  methodSignature = (MethodSignature) joinPoint.getSignature();
		final Method method = methodSignature.getMethod();
		// Read from the intercepted method; evidenceName falls back to "evidence_before" when the
		// annotation gives none.
		final ShotBefore shotBefore = method.getAnnotation(ShotBefore.class);
		
		this.screenShot.shotInScenario(shotBefore.evidenceName());
	}
	
	
	/**
	 * Takes the screenshot after the annotated method runs.
	 *
	 * @param joinPoint the join point
	 */
	@After(value = "@annotation(ShotAfter)")
	public void takeScreenShotAfter(final JoinPoint joinPoint) {
		Logger.getLogger(this.getClass().getName())
				.log(Level.INFO, "Take screenshot after >>> \"{0}\" method.", 
						joinPoint.getSignature().getName());
		final MethodSignature  methodSignature = (MethodSignature) joinPoint.getSignature();
		final Method method = methodSignature.getMethod();
		final ShotAfter shotAfter = method.getAnnotation(ShotAfter.class);
		
		// @After runs on normal return and on exception alike, so a throwing annotated method
		// still gets this screenshot.
		this.screenShot.shotInScenario(shotAfter.evidenceName());
	}
	
	/**
	 * Screen shot throwing all methods.
	 *
	 * @param joinPoint the join point
	 * @param e the thrown exception
	 */
	@AfterThrowing(value = "execution(* com.renriza.ct.web.glue.*.*(..)) || execution(* com.renriza.ct.web.stepdefinition.*.*(..))",
			throwing = "e")
	public void screenShotThrowingAllMethods(final JoinPoint joinPoint, final Throwable e) {
		// Runs only when a method in the glue or stepdefinition packages throws, before Cucumber
		// marks the scenario failed, so the shot is taken at once with the label shotWhenFailed
		// gives; the exception still propagates after the screenshot. The evidence is named by
		// method name alone, so same-named methods in different classes share a name.
		Logger.getLogger(this.getClass().getName())
				.log(Level.WARNING, "\n\nFailed on >>> \nClass: \"{0}\",\nMethod: \"{1}\",\n", 
						new Object[] {joinPoint.getSignature().getDeclaringTypeName(),
								joinPoint.getSignature().getName()});
		
		this.screenShot.shotInScenario("evidence_failed_" + joinPoint.getSignature().getName());
	}
}
