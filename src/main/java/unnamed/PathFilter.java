/*
 * Predicate on TreeNode paths. It returns true for a path whose UTF-8 text relative to basePath
 * does not match the checker, so filtering with it keeps the unmatched paths.
 */
package unnamed;

public final class PathFilter implements Function1 {

    public final int mode;

    public final TreeNode basePath;

    public final FileCrawler checker;

    public PathFilter(TreeNode path, FileCrawler checker, int i) {
        this.mode = i;
        this.basePath = path;
        this.checker = checker;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        FileCrawler checker = this.checker;
        TreeNode basePath = this.basePath;
        int i = this.mode;
        TreeNode it = (TreeNode) obj;
        // Every mode value reaches the same computation, because case 0 and the default branch are
        // identical.
        switch (i) {
            case 0:
                FileCrawler.Companion crawlerState = FileCrawler.Companion;
                Intrinsics.checkNotNullParameter(it, "path");
                // A null path throws from checkNotNullParameter before any matching is done.
                return !checker.matches(it.relativeTo(basePath).bytes.utf8());
            default:
                FileCrawler.Companion crawlerState2 = FileCrawler.Companion;
                Intrinsics.checkNotNullParameter(it, "path");
                return !checker.matches(it.relativeTo(basePath).bytes.utf8());
        }
    }
}
