package unnamed;

/**
 * One operator of a country in the SMS purchase data.
 */
final class Link {
    /** Operator name; "default" when the country has no operator to choose. */
    String label;
    /** Id of the operator, unique across the data. */
    int index;
    /** Message count and recipients. */
    LanguageIndex target;
}
