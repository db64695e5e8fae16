package com.renriza.ct.web.config;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ContextConfiguration;

/**
 * Base class that handles the Spring TestContext on integration tests.
 *
 */
@SpringBootTest
@ContextConfiguration(classes = {WebContextConfiguration.class})
public class AbstractTestDefinition {
}
