/*
 * Plain data holder: three package-private strings and one int, with no behaviour.
 */
package unnamed;

final class SourceInfo {
    String name, locale, url;
    int size;
}
