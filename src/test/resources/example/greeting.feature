@CSV
Feature: Greeting from CSV data

  Scenario Outline: Greet <name>
    Given the greeting page is open
    When I type "<name>" and greet
    Then the page says "<greeting>"

    Examples: src/test/resources/example/names.csv
