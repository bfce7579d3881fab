package app.text.tokens;

/**
 * The direction that renders an article through a Handler.
 */
public interface Source {
    /** Language id of the article's headwords (a packed four-letter code). */
    int getLanguage();

    /** Number of this direction in the dictionary, from 1; 0 if its kind-1 words lead nowhere. */
    int getIndex();
}
