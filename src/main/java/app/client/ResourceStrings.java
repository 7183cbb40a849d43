/*
 * Looks up string resources by name in the package that owns StringIds.referenceString, so names
 * resolve against that package rather than the caller's.
 */
package app.client;

import android.content.Context;
import android.content.res.Resources;

import resources.StringIds;

/**
 * Adapter class for accessing resource strings.
 */
public class ResourceStrings {

    private final Resources resources;

    private final String packageName;

    public ResourceStrings(Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        this.packageName = this.resources.getResourcePackageName(StringIds.referenceString);
    }

    public String getStringByName(String name) {
        int identifier = this.resources.getIdentifier(name, "string", this.packageName);
        // getIdentifier gives 0 for an unknown name, which becomes null here instead of a lookup
        // error.
        if (identifier == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
