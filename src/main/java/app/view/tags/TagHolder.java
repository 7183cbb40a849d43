/*
 * Holder stored on a view under a tag key, with an untyped list. cancel looks only at the last
 * entry and returns without effect while the list is empty.
 */
package app.view.tags;

import collections.CollectionUtils;

import java.util.ArrayList;

final class TagHolder {

    public TagHolder() {}

    public final void cancel() {
        int lastIndex = CollectionUtils.lastIndex(items);
        if (-1 < lastIndex) {
            // Any stored entry ends in a NullPointerException.
            android.support.v4.media.session.b_2.a(items.get(lastIndex));
            throw null;
        }
    }

    private final ArrayList items = new ArrayList();
}
