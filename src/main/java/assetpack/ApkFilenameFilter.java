/*
 * Accepts file names that start with the prefix and a hyphen and end in .apk, so with prefix base,
 * base-en.apk passes and base.apk does not.
 */
package assetpack;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFilenameFilter implements FilenameFilter {
    public ApkFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    public final boolean accept(File file, String filename) {
        return filename.startsWith(String.valueOf(prefix).concat("-")) && filename.endsWith(".apk");
    }

    public final String prefix;
}
