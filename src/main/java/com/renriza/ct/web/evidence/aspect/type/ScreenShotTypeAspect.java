package com.renriza.ct.web.evidence.aspect.type;

import com.renriza.ct.web.evidence.ScreenShot;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ScreenShotTypeAspect captures the screenshot around every method of an annotated class.
 */
@Aspect
@Component
public class ScreenShotTypeAspect {

	/** The screen shot. */
	@Autowired
	private ScreenShot screenShot;

	/**
	 * Takes the screenshot before each method of a class annotated with ShotAll or ShotBeforeAll.
	 *
	 * @param joinPoint the join point
	 */
	@Before(value = "@within(ShotAll) || @within(ShotBeforeAll)")
	public void takeScreenShotBefore(final JoinPoint joinPoint) {
		Logger.getLogger(this.getClass().getName())
				.log(Level.INFO, "Take screenshot before >>> \"{0}\" method.",
						joinPoint.getSignature().getName());
		this.screenShot.shotInScenario("evidence_before");
	}

	/**
	 * Takes the screenshot after each method of a class annotated with ShotAfterAll, also when it
	 * throws.
	 *
	 * @param joinPoint the join point
	 */
	@After(value = "@within(ShotAfterAll)")
	public void takeScreenShotAfter(final JoinPoint joinPoint) {
		Logger.getLogger(this.getClass().getName())
				.log(Level.INFO, "Take screenshot after >>> \"{0}\" method.",
						joinPoint.getSignature().getName());
		this.screenShot.shotInScenario("evidence_after");
	}
}
