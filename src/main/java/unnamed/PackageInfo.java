/*
 * Plain data holder of seven package-private string fields, with no behaviour.
 */
package unnamed;

final class PackageInfo {
    String name;
    String id;
    String url;
    String path;
    String version;
    String date;
    String lang;
}
