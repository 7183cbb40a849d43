/*
 * Static view helpers keyed by the two ids from ResourceIds, which are copied once in the static
 * initializer. The cancel methods walk the views returned by M_2.a or N_2.a and call cancel on
 * each view's TagHolder, creating one under the transition key if none exists. setFlag stores a
 * boxed boolean under the flag key.
 */
package app.view.tags;

import checks.NullChecks;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.M_2;
import androidx.core.view.N_2;

import java.util.Iterator;

public abstract class ViewExtensionsKt {
    private static final int transitionTagKey;
    private static final int flagTagKey;

    static {
        transitionTagKey = ResourceIds.transitionTagKey;
        flagTagKey = ResourceIds.flagTagKey;
    }

    /**
     * The holder is created at most once per view and reused afterwards; a tag of another type
     * under this key makes the cast throw ClassCastException.
     */
    private static final TagHolder getOrCreateTagHolder(View view) {
        TagHolder tagHolder = (TagHolder) view.getTag(transitionTagKey);
        if (tagHolder == null) {
            tagHolder = new TagHolder();
            view.setTag(transitionTagKey, tagHolder);
        }
        return tagHolder;
    }

    public static final void cancelChildTransitions(ViewGroup viewGroup) {
        // "<this>" is the parameter name reported if viewGroup is null.
        NullChecks.checkNotNullParameter(viewGroup, "<this>");
        Iterator it = M_2.a(viewGroup).iterator();
        while (it.hasNext()) {
            getOrCreateTagHolder((View) it.next()).cancel();
        }
    }

    public static final void cancelTransitions(View view) {
        NullChecks.checkNotNullParameter(view, "<this>");
        Iterator it = N_2.a(view).iterator();
        while (it.hasNext()) {
            getOrCreateTagHolder((View) it.next()).cancel();
        }
    }

    public static final void setFlag(View view, boolean flag) {
        NullChecks.checkNotNullParameter(view, "<this>");
        view.setTag(flagTagKey, Boolean.valueOf(flag));
    }
}
