@evidence
Feature: Evidence in the scenario

  Scenario: Shots and attachments
    When I shoot the page, an element and a note into the scenario

  Scenario: Shots on a thread without a scenario or a driver
    When another thread shoots without a scenario, then with this scenario and no driver

  Scenario: Shots around annotated methods
    When I run a step that shoots before and after
    And I run a step that throws

  Scenario: Shots around annotated classes
    When I call a method of each class annotated to shoot
