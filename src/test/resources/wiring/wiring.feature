Feature: Spring wiring for Cucumber

  Scenario: Hooks and a scenario per thread
    Then the hooks set the scenario "Hooks and a scenario per thread" and started a driver
    And another thread sees no scenario
    And two injections of a task are two instances

  Scenario Outline: A page class reads the driver of its scenario
    When the browser shows a page titled "<title>"
    Then the page class named somePage reads the title "<title>"

    Examples:
      | title  |
      | First  |
      | Second |
