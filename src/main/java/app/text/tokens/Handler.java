package app.text.tokens;

import core.text.format.TextRecord;

/**
 * Receives an article from the engine: phase 0 (dictionary article) or 3 (plain text) first, then
 * phase 1 once per block until it returns false, then phase 2 (only if no call returned false).
 */
public interface Handler {
    boolean onTokens(Source source, TextRecord record, char[] text, int phase, int arg);
}
