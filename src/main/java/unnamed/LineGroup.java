package unnamed;

/**
 * One laid-out line of TextLayoutView: the items first..last, its top and its height above and
 * below the baseline.
 */
final class LineGroup {
    int first;
    int last;
    int top;
    int ascent;
    int descent;
}
