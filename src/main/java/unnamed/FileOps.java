package unnamed;

import java.nio.file.FileSystem;
import java.nio.file.FileSystemException;
import java.nio.file.Path;

public abstract class FileOps {
    /* 封装文件删除的工具 (生成递归删除错误的异常) */
    public static FileSystemException recursiveDeleteError(final String path) {
        return new FileSystemException(path, null, "can't delete recursively");
    }

    /**
     * The caller is expected to attach each underlying failure as a suppressed exception.
     */
    public static FileSystemException deleteFailure(final String path) {
        return new FileSystemException(path, null, "failed to delete one or more files; see suppressed exceptions for details");
    }

    /**
     * The result is relative to the current directory, so "." comes first.
     */
    public static Path resolvePath(final FileSystem fs, final String[] more) {
        return fs.getPath(".", more);
    }

    public static void noOp() {}

}
