/*
 * Three-way sentiment rating: positive, neutral or negative.
 */
package unnamed;

public enum Sentiment {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
